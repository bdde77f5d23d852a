package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 推荐模块数据
 */
data class RecommendModuleData(
    @SerializedName("modules")
    val modules: List<String> = emptyList(),
    @SerializedName("reason")
    val reason: String = "",
    @SerializedName("show_recommendation")
    val showRecommendation: Int = 0
)
