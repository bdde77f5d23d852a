/*
 * Wraps the user total-session count in the Gson success, error-code and message envelope.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class UserCountResponseBean(
    @SerializedName("data")
    val data: UserCountDataBean,

    @SerializedName("error_code")
    val errorCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("success")
    val success: Boolean
)
