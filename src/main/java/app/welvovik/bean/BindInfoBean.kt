package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The account's phone and WeChat bindings. Either id may be null when that side is unbound.
 */
class BindInfoBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var phone_number: String? = null
        var wechat_unionid: String? = null
        var wechat_openid: String? = null
    }
}
