/*
 * Wraps a question response; Gson maps the JSON key error_code onto errorCode, and data stays null
 * when absent.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class QuestionBean(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: QuestionData? = null
)
