/*
 * Wraps a nullable AgentPlanData payload with the success, error_code and message fields.
 */
package app.welvovik.bean

data class PlanBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: AgentPlanData?
)
