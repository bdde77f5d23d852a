/*
 * Models the JSON reply to a device binding request for Gson: an envelope holds a success flag, a
 * message and a data record, which nests the bound device's hardware details and the pet's
 * profile. SerializedName ties each property to its snake_case JSON key, so Kotlin names can
 * change freely but the annotation strings must match the server.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Message and success have no defaults, so the data default applies only when code calls this
 * constructor directly.
 */
class DeviceBindingBean(
    @SerializedName("data")
    val data: PetDeviceData = PetDeviceData(),
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use; keys
     * missing from the JSON keep these defaults, while an explicit JSON null still sets nullable
     * fields to null.
     */
    data class PetDeviceData(
        @SerializedName("device_id")
        val deviceId: String? = "",
        @SerializedName("pet_profile_id")
        val petProfileId: Int? = 0,
        @SerializedName("address")
        val address: String? = "",
        @SerializedName("placemark")
        val placemark: String? = "",
        @SerializedName("location")
        val location: String? = "",
        @SerializedName("safety_radius")
        val safetyRadius: Int? = 0,
        @SerializedName("mobile_id")
        val mobileId: String? = "",
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("pet_status")
        val petStatus: Int? = 0,
        @SerializedName("user_uuid")
        val userUuid: String? = "",
        @SerializedName("bind_days")
        val bindDays: Int? = 0,
        @SerializedName("is_del")
        val isDel: Int = 0,
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("ongoing_travel")
        val ongoingTravel: String? = "",
        @SerializedName("device_info")
        val deviceInfo: DeviceInfo? = DeviceInfo(),
        @SerializedName("pet_info")
        val petInfo: PetInfo? = PetInfo()
    )

    /**
     * The device's hardware state uses the same pattern, with empty or zero defaults for keys the
     * reply leaves out.
     */
    data class DeviceInfo(
        @SerializedName("device_mac")
        val deviceMac: String? = "",
        @SerializedName("status")
        val status: Int? = 0,
        @SerializedName("os_version")
        val osVersion: String? = "",
        @SerializedName("battery_power")
        val batteryPower: Int? = 0,
        @SerializedName("wifi_name")
        val wifiName: String? = "",
        @SerializedName("bt_name")
        val btName: String? = "",
        @SerializedName("bt_uuid")
        val btUuid: String? = "",
        @SerializedName("alias")
        val alias: String? = ""
    )

    /**
     * Weight is read as a Double, so fractional values are kept, while isNeutered and
     * isVaccination stay raw Int codes.
     */
    data class PetInfo(
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("avatar")
        val avatar: String? = "",
        @SerializedName("birthday")
        val birthday: String? = "",
        @SerializedName("gender")
        val gender: String? = "",
        @SerializedName("is_neutered")
        val isNeutered: Int? = 0,
        @SerializedName("is_vaccination")
        val isVaccination: Int? = 0,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("pet_type")
        val petType: String? = "",
        @SerializedName("pet_variety")
        val petVariety: String? = "",
        @SerializedName("weight")
        val weight: Double? = 0.0
    )
}
