/*
 * Gson response wrapper for a RecommendModuleData payload; @SerializedName maps the JSON key
 * error_code onto errorCode.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class IntentionBean(
    @SerializedName("data") val `data`: RecommendModuleData = RecommendModuleData(),
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("message")val message: String = "",
    @SerializedName("success") val success: Boolean = false,
)
