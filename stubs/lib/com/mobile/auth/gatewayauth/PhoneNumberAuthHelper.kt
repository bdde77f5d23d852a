// Stand-in for Aliyun's one-key login SDK (com.mobile.auth.gatewayauth, a carrier service not
// served here): only what ui/MobileLoginActivity calls. The carrier's gateway knows the phone's own
// number over mobile data; here that number is the `phone.number` setting (the start's
// -Dphone.number, 11 digits). With it, accelerateVerify and getLoginToken answer on the main thread
// with success, the token naming that number (the server stand-in's fast-mobile-login reads it);
// without it, with a failure (code NO_NUMBER) and the screen carries on as its code does on failure.
// The auth page configured by setAuthUIConfig is never shown.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class PhoneNumberAuthHelper private constructor(private var tokenListener: TokenResultListener?) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var authUIConfig: AuthUIConfig? = null

    val reporter = PnsReporter()

    /** The phone's own number as the carrier gives it, or null where there is none. */
    private val number: String?
        get() = System.getProperty("phone.number")?.takeIf { it.matches(Regex("\\d{11}")) }

    fun setAuthListener(listener: TokenResultListener?) {
        tokenListener = listener
    }

    fun setAuthUIConfig(config: AuthUIConfig?) {
        authUIConfig = config
    }

    fun accelerateVerify(timeout: Int, listener: PreLoginResultListener?) {
        mainHandler.post { if (number != null) listener?.onTokenSuccess(VENDOR) else listener?.onTokenFailed(VENDOR, NO_NUMBER_MSG) }
    }

    fun getLoginToken(context: Context, timeout: Int) {
        val phone = number
        val ret = if (phone != null) JSONObject().put("code", TOKEN_OK).put("msg", "").put("token", phone)
            else JSONObject().put("code", NO_NUMBER).put("msg", NO_NUMBER_MSG)
        mainHandler.post { if (phone != null) tokenListener?.onTokenSuccess(ret.toString()) else tokenListener?.onTokenFailed(ret.toString()) }
    }

    /** The SDK's reporter; this stand-in has nothing of its own to log, so the switch changes nothing. */
    class PnsReporter {
        fun setLoggerEnable(enable: Boolean) {
        }
    }

    companion object {
        /** The code of a token obtained. */
        const val TOKEN_OK = "600000"
        /** Any code but "600000" is a failure; this one says the number could not be fetched. */
        const val NO_NUMBER = "600011"
        private const val NO_NUMBER_MSG = "无法获取本机号码"
        private const val VENDOR = ""

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?): PhoneNumberAuthHelper =
            PhoneNumberAuthHelper(listener)
    }
}
