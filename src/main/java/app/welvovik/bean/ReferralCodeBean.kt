/*
 * Wraps a response whose data, error_code, success and message keys come from JSON, with data
 * holding the referral code.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

class ReferralCodeBean {
    /**
     * Private setters leave these read-only to other Kotlin code, so only Gson's reflection fills
     * them.
     */
    @SerializedName("data")
    var data: DataBean? = null
        private set

    @SerializedName("error_code")
    var errorCode: Int = 0
        private set

    @SerializedName("success")
    var success: Boolean = false
        private set

    @SerializedName("message")
    val message: String = ""

    class DataBean {
        @SerializedName("referral_code")
        val referralCode: String = ""
    }
}
