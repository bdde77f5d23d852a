package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Whether the consultation needs a photo. is_pic arrives as the text "True"/"true" or
 * "False"/"false"; pic_explain says what to photograph, or why none is needed.
 */
class NeedImageBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var is_pic: String? = null
        var pic_explain: String = ""
    }
}
