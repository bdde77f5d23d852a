/*
 * Maps snake_case JSON keys onto camelCase properties through Gson's SerializedName annotations.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must null-check each one; batteryPower and the timestamps
 * are typed String, not parsed numbers or dates.
 */
data class DeviceInfoDataBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("device_mac")
    val deviceMac: String?,
    @SerializedName("bt_name")
    val btName: String?,
    @SerializedName("bt_uuid")
    val btUuid: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("battery_power")
    val batteryPower: String?,
    @SerializedName("os_version")
    val osVersion: String?,
    @SerializedName("wifi_name")
    val wifiName: String?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
