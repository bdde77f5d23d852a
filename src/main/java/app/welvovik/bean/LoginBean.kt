package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Reply to a registration or login. data and its auth_tokens default to empty instances, so a
 * reply without them reads empty strings rather than failing.
 */
class LoginBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var uuid: String = ""
        var phone_number: String = ""
        var auth_tokens: AuthTokensBean = AuthTokensBean()

        class AuthTokensBean {
            var accessToken: String = ""
        }
    }
}
