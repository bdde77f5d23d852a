package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 性格问题的选项数据类
 */
data class PersonalityOption(
    @SerializedName("text")
    val text: String = "",
    
    @SerializedName("value")
    val value: String = "",
    
    // 选项是否被选中
    var isSelected: Boolean = false
)
