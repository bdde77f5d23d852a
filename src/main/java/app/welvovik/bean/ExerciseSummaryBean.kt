package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 运动总结数据结构
 */
data class ExerciseSummaryBean(
    /**
     * 总结正文
     */
    @SerializedName("content")
    val content: String? = "",
    
    /**
     * 目标搜索结果列表（可能为空）
     */
    @SerializedName("targets")
    val targets: List<DailyExInfoBean.TargetBean>? = null,
    
    /**
     * 总结标题
     */
    @SerializedName("title")
    val title: String? = ""
)
