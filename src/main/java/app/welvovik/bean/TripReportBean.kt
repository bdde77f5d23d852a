package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 出行记录列表响应
 */
data class TripReportBean(
    @SerializedName("data") val data: TripReportDataBean?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
