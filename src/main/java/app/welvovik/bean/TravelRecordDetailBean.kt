package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 纬迹详情实体类
 */
data class TravelRecordDetailBean(
    @SerializedName("data") val data: TravelRecordDetailDataBean?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
