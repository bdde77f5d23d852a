/*
 * Carries a success flag, error_code and message, with data possibly null.
 */
package app.welvovik.bean

data class DeviceInfoBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: DeviceInfoDataBean?
)
