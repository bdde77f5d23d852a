package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 解析运动对比评估
data class ActivityValue(
    @SerializedName("status_text")
    val statusText: String = ""
)
