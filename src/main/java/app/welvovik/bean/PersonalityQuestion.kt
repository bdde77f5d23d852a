package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 宠物性格问题数据类
 */
data class PersonalityQuestion(
    @SerializedName("dimension")
    val dimension: String = "",
    
    @SerializedName("id")
    val id: Int = 0,
    
    @SerializedName("options")
    val options: List<PersonalityOption> = emptyList(),
    
    @SerializedName("question")
    val question: String = "",
    
    // 存储所选的选项
    var selectedOption: PersonalityOption? = null
)
