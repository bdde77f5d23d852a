/*
 * Holds a device list result: a top-level success flag, message and error code, plus a nullable
 * list of entries. Each entry nests device details, an ongoing trip and pet details. Most fields
 * are nullable, with empty or zero defaults.
 */
package app.welvovik.bean

/**
 * success and data have no defaults, so each construction must pass them; data may still be null,
 * so callers must handle a missing list.
 */
data class DeviceListBean(
    val message:String? = "",
    val success:Boolean,
    val error_code:Int? = 0,
    val data:List<DataBean>?
) {
    /**
     * device_id and id are non-null and default to 0. The three nested beans have no defaults and
     * may be null.
     */
    data class DataBean(
        val device_id:Int = 0,
        val pet_profile_id:Int? = 0,
        val address:String? = "",
        val location:String? = "",
        val safety_radius:Int? = 0,
        //宠物的状态
        val pet_status:Int? = 0,
        val id:Int = 0,
        val user_uuid:String? = "",
        val mobile_id:String? = "",
        val bind_days:String? = "",
        //删除标志
        val is_del:Int? = 0,
        val created_at:String? = "",
        val updated_at:String? = "",
        //设备信息
        val device_info:DeviceInfoBean?,
        //宠物行程
        val ongoing_travel:OngoingTravelBean?,
        //宠物信息
        val pet_info:PetInfoBean?
    ) {
        /**
         * No range check is made on battery_power or status.
         */
        data class DeviceInfoBean(
            val device_mac:String? = "",
            val status:Int? = 0,
            val os_version:String? = "",
            //设备余电量
            val battery_power:Int? = 0,
            val wifi_name:String? = "",
            val bt_name:String? = ""
        )

        /**
         * This safety_radius is separate from the entry's own safety_radius; no code here links
         * the two.
         */
        data class OngoingTravelBean(
            val id: Int? = 0,
            //外出类型
            val travel_type:Int? = 0,
            val safety_radius:Int? = 0,
            val start_time:String? = ""
        )

        /**
         * gender, pet_type and pet_variety are kept as free strings, not numeric codes.
         */
        data class PetInfoBean(
            val id:Int? = 0,
            //宠物头像
            val avatar:String? = "",
            //宠物名字
            val name:String? = "",
            val birthday:String? = "",
            //宠物性别
            val gender:String? = "",
            //宠物类型
            val pet_type:String? = "",
            //宠物品种
            val pet_variety:String? = ""
        )
    }
}
