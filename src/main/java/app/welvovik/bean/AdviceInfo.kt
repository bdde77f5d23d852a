package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 解析症状初步分析
data class AdviceInfo(
    @SerializedName("title")
    val title: String? = null,

    /**
     * 症状描述详情
     */
    @SerializedName("description")
    val description: DescriptionInfo? = null
)
