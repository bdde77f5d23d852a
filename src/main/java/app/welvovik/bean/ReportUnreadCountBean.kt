package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * How many periodic reports of one type the pet has not read yet.
 */
data class ReportUnreadCountBean(
    @SerializedName("data") val data: DataBean? = DataBean(),
    @SerializedName("message") val message: String? = "",
    @SerializedName("success") val success: Boolean = false
) {
    data class DataBean(
        @SerializedName("unread_count") val unreadCount: Int = 0
    ) {
        val hasUnread: Boolean
            get() = unreadCount > 0
    }
}
