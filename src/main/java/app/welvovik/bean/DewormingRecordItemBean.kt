package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// --- 单条驱虫记录 ---
data class DewormingRecordItemBean(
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
    @SerializedName("is_read") val isRead: Int?,
    @SerializedName("created_at") val createdAt: String?
)
