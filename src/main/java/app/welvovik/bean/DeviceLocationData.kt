/*
 * Pairs a nullable total with a nullable list of DeviceLocationItem entries.
 */
package app.welvovik.bean

data class DeviceLocationData(
    val total: Int?,
    val items: List<DeviceLocationItem>?
)
