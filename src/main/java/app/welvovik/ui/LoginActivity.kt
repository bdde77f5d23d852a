package app.welvovik.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.LoginBean
import app.welvovik.bean.LoginOutEvent
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.bean.WechatEvent
import app.welvovik.databinding.ActivityLoginBinding
import app.welvovik.popup.ProtocolPopup
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 登录页：手机号 + 短信验证码登录、微信登录、一键登录
 *
 * Every way out of a session (log out, account deletion, withdrawing authorization) opens this
 * page, so opening it ends the stored session first. A login stores the token and user the way
 * the other screens read them and returns to the home screen.
 */
@Route(path = "/home/login/activity")
class LoginActivity : BaseBindingActivity<ActivityLoginBinding, BasePresenter>() {

    companion object {
        /**
         * wechat_login answers with this error code when the WeChat account has no phone yet; the
         * phone is then bound on the BindPhone page.
         */
        private const val ERROR_CODE_BIND_PHONE = 4004
    }

    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) }

    private val disposables = CompositeDisposable()

    /**
     * Countdown start in seconds; it never changes, so every countdown starts from 59.
     */
    private val count = 59

    override fun getTrackPageName(): String = "Login"

    override fun initView() {
        // Enabled by the watchers once an 11-digit phone and a 6-digit code are typed.
        binding.tvLogin.isEnabled = false
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initData() {
        endSession()
        // The WeChat code does not come back to sendReq; WXEntryActivity publishes it.
        EventBus.getFlowable(WechatEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                wechatLogin(it.wechatCode)
            }
    }

    override fun initListen() {
        // 获取验证码
        binding.tvSendCode.setDebounceClickListener { sendCode() }
        binding.btnCountDown.setDebounceClickListener { sendCode() }

        // 登录
        binding.tvLogin.setDebounceClickListener {
            withAgreement { smsLogin() }
        }

        // 微信登录
        binding.ivWechatLogin.setDebounceClickListener {
            withAgreement {
                if (!api.isWXAppInstalled) {
                    Toaster.show(getString(R.string.you_have_not_installed_the_wechat_client))
                } else {
                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        state = "wechat_sdk_demo_test_neng"
                    }
                    api.sendReq(req)
                }
            }
        }

        // 一键登录
        binding.ivPhoneLogin.setDebounceClickListener {
            withAgreement {
                ARouter.getInstance().build("/home/mobile_login/activity").navigation()
            }
        }

        // 用户协议
        binding.tvAgreement.setDebounceClickListener {
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.agreement))
                .withString("url", "https://www.petapp.example/newsem/#/pages/agreement/agreement?tyle=user").navigation()
        }

        // 隐私政策
        binding.tvPrivacy.setDebounceClickListener {
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.privacy))
                .withString("url", "https://www.petapp.example/newsem/#/pages/agreement/agreement").navigation()
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule for both fields, so the button is right whichever is edited last.
                binding.tvLogin.isEnabled =
                    binding.etPhone.text.length > 10 && binding.etCode.text.length > 5
            }
        }
        binding.etPhone.addTextChangedListener(watcher)
        binding.etCode.addTextChangedListener(watcher)
    }

    /**
     * Runs [action] once the agreement is ticked. Unticked, the agreement popup asks first;
     * agreeing ticks the box and goes on.
     */
    private fun withAgreement(action: () -> Unit) {
        if (binding.cbIsAgree.isChecked) {
            action()
            return
        }
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .asCustom(ProtocolPopup(this) { agree ->
                if (agree) {
                    binding.cbIsAgree.isChecked = true
                    action()
                }
            })
            .show()
    }

    /**
     * 退出当前账号：token, account and current pet are cleared, and the home chat is reset.
     */
    private fun endSession() {
        if (!SharedPreferencesUtils.getIsLogin() && SharedPreferencesUtils.getAccessToken().isEmpty()) return
        SharedPreferencesUtils.putIsLogin(false)
        SharedPreferencesUtils.putAccessToken("")
        // An empty uuid also unbinds the push account.
        SharedPreferencesUtils.putCurrentUUID("")
        SharedPreferencesUtils.putPhone("")
        SharedPreferencesUtils.clearCurrentPetInfo()
        SharedPreferencesUtils.putAllPet(emptyList())
        EventBus.publishEvent(LoginOutEvent())
    }

    private fun sendCode() {
        val phone = binding.etPhone.text.toString().trim()
        if (phone.length != 11) {
            Toaster.show(getString(R.string.enter_correct_phone_number))
            return
        }
        // The countdown starts whether or not the code request succeeds.
        timer()
        showDialog()
        val jsonObject = JSONObject()
        jsonObject.put("phone", phone)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.send_code, jsonObject.toString(), success = {
                LogUtils.e("发送验证码$it")
                dismissDialog()
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                Toaster.show(bean?.message ?: "")
            }, error = {
                dismissDialog()
                Toaster.show(getString(R.string.network_abnormality_reminder))
            })
        }
    }

    @SuppressLint("AutoDispose")
    private fun timer() {//倒计时定时器
        val buttons = listOf<TextView>(binding.tvSendCode, binding.btnCountDown)
        // Disabled for the whole countdown, so repeated taps cannot stack a second interval.
        buttons.forEach { it.isEnabled = false }
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    val countDownText = count - aLong
                    if (countDownText > 0) {
                        val text = String.format(getString(R.string.countdown), countDownText.toString())
                        buttons.forEach { it.text = text }
                    } else {
                        // clear() ends the interval but keeps the container usable for the next one.
                        disposables.clear()
                        buttons.forEach {
                            it.isEnabled = true
                            it.text = getString(R.string.get_verification_code_again)
                        }
                    }
                }
        )
    }

    //短信验证码登录
    private fun smsLogin() {
        showDialog()
        val jsonObject = JSONObject()
        jsonObject.put("phone_number", binding.etPhone.text.toString().trim())
        jsonObject.put("confirmation_code", binding.etCode.text.toString().trim())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.sms_login, jsonObject.toString(), success = {
                LogUtils.e("登录:$it")
                dismissDialog()
                val bean = GsonUtils.fromJson(it, LoginBean::class.java)
                if (bean != null && bean.isSuccess) {
                    loginSuccess(bean)
                } else {
                    Toaster.show(bean?.message ?: "")
                }
            }, error = {
                dismissDialog()
                Toaster.show(getString(R.string.network_abnormality_reminder))
            })
        }
    }

    //微信登录
    private fun wechatLogin(wechatCode: String) {
        showDialog()
        val jsonObject = JSONObject()
        jsonObject.put("code", wechatCode)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.wechat_login, jsonObject.toString(), success = {
                LogUtils.e("微信登录:$it")
                dismissDialog()
                val bean = GsonUtils.fromJson(it, LoginBean::class.java)
                val errorCode = GsonUtils.fromJson(it, BaseResponseBean::class.java)?.error_code
                when {
                    bean != null && bean.isSuccess && bean.data.phone_number.isNotEmpty() -> loginSuccess(bean)
                    // 未绑定手机号：去绑定手机号（bind_status 1 registers the phone with this WeChat）
                    bean != null && bean.isSuccess || errorCode == ERROR_CODE_BIND_PHONE -> {
                        ARouter.getInstance().build("/home/bind_phone/activity")
                            .withString("wechat_code", wechatCode)
                            .withInt("bind_status", 1)
                            .navigation()
                    }
                    else -> Toaster.show(bean?.message ?: "")
                }
            }, error = {
                dismissDialog()
                Toaster.show(getString(R.string.network_abnormality_reminder))
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it no longer touches binding after the page is gone.
        disposables.clear()
    }
}

/**
 * Stores a login answer (this page's and one-key login's) as the other screens read it, then goes
 * home; MainActivity is single-task, so the screens that led here close with it and it reloads the
 * user's pets.
 */
internal fun Activity.loginSuccess(bean: LoginBean) {
    SharedPreferencesUtils.putAccessToken(bean.data.auth_tokens.accessToken)
    SharedPreferencesUtils.putCurrentUUID(bean.data.uuid)
    SharedPreferencesUtils.putPhone(bean.data.phone_number)
    SharedPreferencesUtils.putIsLogin(true)
    EventBus.publishEvent(RefreshPetEvent())
    ARouter.getInstance().build("/home/main/activity").navigation()
    finish()
}
