package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 出行记录详情（同出行记录列表项）
 */
data class TravelRecordDetailDataBean(
    @SerializedName("id") val id: Int?,
    @SerializedName("device_id") val deviceId: Int?,
    @SerializedName("pet_profile_id") val petProfileId: Int?,
    @SerializedName("travel_type") val travelType: Int?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("step_count") val stepCount: Int?,
    @SerializedName("calories_burned") val caloriesBurned: Double?,
    @SerializedName("safety_radius") val safetyRadius: Int?,
    // 打卡地点（出行中收藏的喜爱地）
    @SerializedName("checkins") val checkins: List<CheckinsBean>?
)
