/*
 * Wraps a response envelope of success flag, error code, message and an optional
 * PersonalityTestData payload.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * data stays null when its key is absent.
 */
data class QuestionsBean(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: PersonalityTestData? = null
)
