package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile. A freshly built instance reads as unsuccessful with no data.
 */
class UserProfileBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var user_uuid: String? = null
        var user_name: String? = null
        var avatar: String? = null
        var gender: String? = null
    }
}
