/*
 * Response wrapper for user statistics, with success flag, error code and message; data is
 * nullable.
 */
package app.welvovik.ui.emoticon

data class UserStatsBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: UserStatsData?
)
