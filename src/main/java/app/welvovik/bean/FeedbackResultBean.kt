package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Reply to submitting feedback. data is the stored record, kept untyped since only its presence
 * is checked.
 */
class FeedbackResultBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: Any? = null
}
