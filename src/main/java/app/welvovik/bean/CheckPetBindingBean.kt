/*
 * Models the JSON response of a pet-binding check. The envelope holds data, message, a success
 * flag and error_code. Its data holds an is_bound flag, the binding record, the device record and
 * an ongoing travel object. Each nested bean gives every property a default, so any of them can be
 * built with no arguments.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Constructor values only seed the annotated properties below. data defaults to an empty DataBean,
 * while message, success and errorCode must be supplied.
 */
class CheckPetBindingBean(data: DataBean? = DataBean(), message: String, success: Boolean, errorCode: Int) {
 
    @SerializedName("data")
    val data: DataBean? = data

    @SerializedName("message")
    val message: String = message

    @SerializedName("success")
    val success: Boolean = success

    @SerializedName("error_code")
    val errorCode: Int = errorCode

 
    /**
     * isBound is an Int, not a Boolean, and defaults to 0. ongoingTravel reuses the travel type
     * nested in DeviceListBean.DataBean instead of one declared here.
     */
    class DataBean( 
        @SerializedName("is_bound")
        val isBound: Int? = 0,
        @SerializedName("binding_info")
        val bindingInfoBean: BindingInfoBean? = BindingInfoBean(),
        @SerializedName("device_info")
        val deviceInfoBean: DeviceInfoBean? = DeviceInfoBean(),

        @SerializedName("ongoing_travel")
        val ongoingTravel: DeviceListBean.DataBean.OngoingTravelBean? = DeviceListBean.DataBean.OngoingTravelBean()

    ) {


    }


    /**
     * Binding record that ties device_id to pet_profile_id. Every field is nullable, and
     * safetyRadius is the only one with a nonzero default, 10.
     */
    class BindingInfoBean(
        @SerializedName("id")
        val id: Int? = 0,

        @SerializedName("device_id")
        val deviceId: Int? = 0,

        @SerializedName("pet_profile_id")
        val petProfileId: Int? = 0,

        @SerializedName("pet_status")
        val petStatus: Int? = 0,

        @SerializedName("address")
        val address: String? = "",

        @SerializedName("placemark")
        val placemark: String? = "",

        @SerializedName("location")
        val location: String? = "",

        @SerializedName("safety_radius")
        val safetyRadius: Int? =  10,

        @SerializedName("created_at")
        val createdAt: String? = "",

        @SerializedName("updated_at")
        val updatedAt: String? = ""

    )

    // 设备信息对象
    class DeviceInfoBean(
        @SerializedName("id")
        val id: Int? = 0,

        @SerializedName("status")
        val status: Int? = 0,
        @SerializedName("os_version")
        val osVersion: Int? = 0,

        @SerializedName("device_mac")
        val device_mac: String? = "",

        @SerializedName("battery_power")
        val batteryPower: Int? = 0,

        @SerializedName("wifi_name")
        val wifiName: String? = "",

        @SerializedName("bt_name")
        val btName: String? = "",

        @SerializedName("device_id")
        val deviceId: Int? = 0,

        @SerializedName("alias")
        val alias: String? = "",



        )


}
