package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**顶层结构：对应整个 JSON 返回 */
data class CategoriesResponseBean(
    @SerializedName("data") val data: CategoriesDataBean,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error_code") val errorCode: Int
)
