/*
 * Runs a one-tap phone-number login screen on top of the gateway auth SDK. initView creates the
 * auth helper and its token listener in sdkInit, applies the auth-page UI config, and then
 * pre-fetches with accelerateVerify. Each tap on tvLogin re-attaches the listener and asks for a
 * login token. A token with the success code is posted to the server by mobileLogin, and a
 * successful response goes to loginSuccess. The listener is detached after a success, after a
 * failure and on destroy, so sdkInit must run before any other method that uses the helper.
 */
package app.welvovik.ui

import android.graphics.Color
import android.text.TextUtils
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.LoginBean
import app.welvovik.databinding.ActivityMobileLoginBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/home/mobile_login/activity")
class MobileLoginActivity : BaseBindingActivity<ActivityMobileLoginBinding, BasePresenter>() {
    /**
     * Stays null until sdkInit runs, so every `!!` use in this class depends on initView having
     * run first.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Built once in sdkInit and reused on every tap.
     */
    private var mVerifyListener: TokenResultListener? = null
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initListen() {
        binding.tvLogin.setOnClickListener {
            // Both the success and failure paths set the listener to null, so it is attached again
            // here. Without this, a second tap would get no result.
            mPhoneNumberAuthHelper!!.setAuthListener(mVerifyListener)
            // Uses the same 5000 timeout that initView passes to the pre-fetch.
            mPhoneNumberAuthHelper!!.getLoginToken(this, 5000)
        }
    }

    override fun initData() {
    }

    override fun initView() {
        sdkInit()
        // The pre-fetch result is only logged; nothing else depends on whether it succeeds.
        accelerateVerify(5000)
    }

    override fun onDestroy() {
        // Detaches the listener so that no late token callback reaches this activity once it is
        // gone.
        mPhoneNumberAuthHelper?.setAuthListener(null)
        super.onDestroy()
    }

    private fun accelerateVerify(timeout: Int) {
        mPhoneNumberAuthHelper!!.accelerateVerify(
            timeout,
            object : PreLoginResultListener {
                override fun onTokenSuccess(vendor: String) {
                    LogUtils.e("onTokenSuccess:$vendor")
                }

                override fun onTokenFailed(vendor: String, errorMsg: String) {
                    LogUtils.e("onTokenFailed:$vendor")
                    LogUtils.e("errorMsg:$errorMsg")
                }
            })
    }

    /**
     * Posts the body {"login_from":2,"token":token}. Both callbacks dismiss the loading dialog. If
     * parsing returns null, the toast shows an empty string; on a network error the msg is ignored
     * and a fixed string is shown.
     */
    private fun mobileLogin(token: String) {
        showDialog()
        val jsonObject = JSONObject()
        jsonObject.put("login_from", 2)
        jsonObject.put("token", token)
        LogUtils.e("一键登录传参")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.mobile_login, jsonObject.toString(), { str ->
                LogUtils.e("token received")
                dismissDialog()
                val bean = GsonUtils.fromJson(str, LoginBean::class.java)
                if (bean != null && bean.isSuccess) loginSuccess(bean) else Toaster.show(bean?.message ?: "")
            }, { msg ->
                dismissDialog()
                Toaster.show(getString(R.string.network_abnormality_reminder))
            })

        }


    }

    private fun sdkInit() {
        mVerifyListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                LogUtils.e("onTokenSuccess")
                val tokenRet = TokenRet.fromJson(s)
                // "600000" is the SDK's code for a successfully obtained login token
                if ("600000" == tokenRet.code && !TextUtils.isEmpty(tokenRet.token)) {
                    mPhoneNumberAuthHelper!!.setAuthListener(null)
                    mobileLogin(tokenRet.token)
                }
            }

            override fun onTokenFailed(s: String) {
                LogUtils.e("onTokenFailed:$s")
                // Detaches on failure; the next tap attaches the listener again.
                mPhoneNumberAuthHelper!!.setAuthListener(null)
            }
        }
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mVerifyListener)
        mPhoneNumberAuthHelper!!.reporter.setLoggerEnable(true)

        // The image and background names below are passed as plain strings, not as R references.
        val config = AuthUIConfig.Builder()
            .setAppPrivacyOne(getString(R.string.user_agreement), "https://www.baidu.com")
            .setAppPrivacyTwo("《自定义隐私协议》2", "https://baijiahao.baidu.com/s?id=1693920988135022454&wfr=spider&for=pc")
            .setAppPrivacyThree("《自定义隐私协议》3", "http://www.npc.gov.cn/zgrdw/npc/cwhhy/13jcwh/node_35014.htm")
            .setAppPrivacyColor(getColor(R.color.color_858585), getColor(R.color.color_447EFF)) // agreement text color
            .setPrivacyConectTexts(arrayOf(",", "", "和"))
            .setPrivacyOperatorIndex(2)
            .setPrivacyState(false)
            .setNavHidden(true)
            .setSwitchAccHidden(true)
            .setNavReturnHidden(true)
            .setDialogBottom(false)
            .setProtocolAction("com.aliqin.mytel.protocolWeb")
            .setPackageName(this.packageName)
            .setNavColor(0)
            .setWebNavColor(Color.BLUE)
            .setLogoOffsetY(0)
            .setLogoWidth(42)
            .setLogoHeight(42)
            .setLogoImgPath("login_logo")
            .setNumberSizeDp(17)
            .setLogBtnMarginLeftAndRight(15)
            .setLogBtnTextSizeDp(16)
            .setLogBtnBackgroundPath("login_btn_bg")
            .setSloganText("为了您的账号安全，请先绑定手机号")
            .setSloganTextSizeDp(11)
            .setPageBackgroundPath("dialog_page_background")
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .create()
        // The config is applied right after the helper is created, which is before any tap can
        // call getLoginToken.
        mPhoneNumberAuthHelper!!.setAuthUIConfig(config)
    }
}
