/*
 * Wraps location data with success, message and error_code; every field is nullable.
 */
package app.welvovik.bean

data class DeviceLocationBean(
    val data: DeviceLocationData?,
    val message: String?,
    val success: Boolean?,
    val error_code: Int?
)
