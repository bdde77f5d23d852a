package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The message history of an agent chat session, oldest first. role is "user" or "ai"; a user
 * entry with content_type 2 is a picture whose path is in image.
 */
class RecordBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var history: List<HistoryBean> = emptyList()

        class HistoryBean {
            var id: Int = 0
            var role: String = ""
            var content: String = ""
            var content_type: Int = 0
            var image: String = ""
            var evaluation: Int = 0
        }
    }
}
