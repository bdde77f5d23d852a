package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 题库中的题目
 */
data class Question(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("category") val category: String = "",
    @SerializedName("question") val question: String = "",
    @SerializedName("options") val options: List<Option> = emptyList(),
    @SerializedName("answer") val answer: Option? = null
)
