package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 问卷选项数据类
 * @param optionId 选项ID
 * @param text 选项文本
 * @param isSelected 是否选中
 */
data class Option(
    @SerializedName("option_id")
    val optionId: Int = 0,
    @SerializedName("text")
    val text: String = "",
    var isSelected: Boolean = false
)
