/*
 * Response envelope whose data, a HasRewardData, may be null, unlike its other fields.
 */
package app.welvovik.bean

data class HasRewardBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: HasRewardData?
)
