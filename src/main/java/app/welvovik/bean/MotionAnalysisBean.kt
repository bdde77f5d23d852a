/*
 * Gson-mapped response envelope with the payload in data plus error_code, message and success. Its
 * defaults describe an empty, unsuccessful result.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class MotionAnalysisBean(
    @SerializedName("data") val data: MotionDataWrapper = MotionDataWrapper(),
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("success") val success: Boolean = false
)
