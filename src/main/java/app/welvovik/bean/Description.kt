package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 包名导航：app.welvovik.bean
// 文件说明：描述信息载体，包含摘要与解释性文本。
/**
 * Description：描述信息实体。
 * 字段全部提供默认值（空字符串）。
 */
data class Description(
        // 中文：描述摘要文本
        @SerializedName("summary_words")
        val summaryWords: String = "",
        // 中文：解释性文本
        @SerializedName("explaination")
        val explanation: String = "",
        // 中文：第二段描述摘要文本
        @SerializedName("summary_words2")
        val summaryWords2: String = "",
        // 中文：第二段解释性文本
        @SerializedName("explaination2")
        val explanation2: String = ""
)
