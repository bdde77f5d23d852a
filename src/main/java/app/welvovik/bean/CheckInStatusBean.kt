package app.welvovik.bean

/**
 * 签到状态响应
 */
data class CheckInStatusBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: CheckInStatusData?
)
