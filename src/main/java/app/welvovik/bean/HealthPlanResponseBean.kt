/*
 * Gson-mapped API response carrying an optional list of health plan items together with an error
 * code, message and success flag.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class HealthPlanResponseBean(
    @SerializedName("data") val data: List<HealthPlanItem>?,
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
