package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 出行记录分页数据
 */
data class TripReportDataBean(
    @SerializedName("items") val items: List<DewormingRecordItemBean>?,
    @SerializedName("total") val total: Int?,
    @SerializedName("unread_count") val unreadCount: Int?
)
