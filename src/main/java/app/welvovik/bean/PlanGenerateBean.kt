/*
 * Wraps a nullable PlanGenerateData payload with the success, error_code and message fields.
 */
package app.welvovik.bean

data class PlanGenerateBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: PlanGenerateData?
)
