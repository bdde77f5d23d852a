package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * A written template text, used for both outfit and wallpaper descriptions.
 */
class FashionTemplateBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var template: String = ""
    }
}
