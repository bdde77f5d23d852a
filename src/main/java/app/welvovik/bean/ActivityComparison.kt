package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 运动对比
data class ActivityComparison(
    @SerializedName("current_duration")
    val currentDuration: Double = 0.0,
    @SerializedName("difference")
    val difference: Double = 0.0,
    @SerializedName("recommended_max")
    val recommendedMax: Double = 0.0,
    @SerializedName("recommended_min")
    val recommendedMin: Double = 0.0,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("status_cn")
    val statusCn: String = ""
)
