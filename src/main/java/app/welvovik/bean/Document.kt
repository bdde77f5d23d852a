package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 建议的文档结构。
 */
data class Document(
    @SerializedName("advice")
    val adviceList: List<Advice> = emptyList()
) {
    /**
     * 建议条目。
     *
     * @param title 建议标题。
     * @param description 该建议的描述。
     */
    data class Advice(
        @SerializedName("title")
        val title: String = "",

        @SerializedName("description")
        val description: Description = Description()
    )
}
