package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 运动详情
data class ActivityTimelineBean (
    @SerializedName("start_time")
    val startTime: String? = "",
    @SerializedName("end_time")
    val endTime: String? = "",
    @SerializedName("motion_state")
    val motionState: String? = "",
    @SerializedName("motion_state_cn")
    val motionStateCn: String? = "",
    @SerializedName("duration")
    val duration: Double = 0.0
        )
