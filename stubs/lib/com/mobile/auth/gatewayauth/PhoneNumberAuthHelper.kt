// Stand-in for Aliyun's one-key login SDK (com.mobile.auth.gatewayauth, a carrier service not
// served here): only what ui/MobileLoginActivity calls. Fetching the phone's own number needs the
// carrier's gateway over mobile data, which can't be had here, so accelerateVerify and
// getLoginToken answer on the main thread with a failure (code NO_NUMBER) and the screen carries on
// as its code does on failure; the auth page configured by setAuthUIConfig is therefore never shown.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class PhoneNumberAuthHelper private constructor(private var tokenListener: TokenResultListener?) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var authUIConfig: AuthUIConfig? = null

    val reporter = PnsReporter()

    fun setAuthListener(listener: TokenResultListener?) {
        tokenListener = listener
    }

    fun setAuthUIConfig(config: AuthUIConfig?) {
        authUIConfig = config
    }

    fun accelerateVerify(timeout: Int, listener: PreLoginResultListener?) {
        mainHandler.post { listener?.onTokenFailed(VENDOR, NO_NUMBER_MSG) }
    }

    fun getLoginToken(context: Context, timeout: Int) {
        val ret = JSONObject().put("code", NO_NUMBER).put("msg", NO_NUMBER_MSG).toString()
        mainHandler.post { tokenListener?.onTokenFailed(ret) }
    }

    /** The SDK's reporter; this stand-in has nothing of its own to log, so the switch changes nothing. */
    class PnsReporter {
        fun setLoggerEnable(enable: Boolean) {
        }
    }

    companion object {
        /** Any code but "600000" is a failure; this one says the number could not be fetched. */
        const val NO_NUMBER = "600011"
        private const val NO_NUMBER_MSG = "无法获取本机号码"
        private const val VENDOR = ""

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?): PhoneNumberAuthHelper =
            PhoneNumberAuthHelper(listener)
    }
}
