package app.welvovik.bean

/**
 * 设备配置信息
 *
 */
data class DeviceConfigInfo(
    var deviceMac: String = "",

    var wifiName: String = "",
    var wifiPassword: String = "",

    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String = "",
    var detailedAddress: String = "",
    var safetyRangeRadius: Int = 0,
    var id: Int = 0
)
