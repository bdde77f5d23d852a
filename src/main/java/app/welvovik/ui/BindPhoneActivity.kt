/*
 * Links a phone number to an account, either finishing a WeChat registration or binding the phone
 * through the bind endpoint, depending on an intent extra. Two text watchers enable the submit
 * button only when both fields are long enough. The send button starts a 59-second countdown and
 * posts the phone number to the send-code endpoint. Submit posts JSON and, on success, stores
 * results in SharedPreferences, routes to the main screen and finishes. The countdown subscription
 * lives in a CompositeDisposable that is cleared when the countdown ends or the activity is
 * destroyed.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.LoginBean
import app.welvovik.databinding.ActivityBindPhoneBinding
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/home/bind_phone/activity")
class BindPhoneActivity : BaseBindingActivity<ActivityBindPhoneBinding, BasePresenter>() {

    /**
     * Read lazily from the launching intent on first use; wechatBind sends it as the identifier
     * with identity type wechat_unionid.
     */
    private val wechatCode: String? by lazy { intent.getStringExtra("wechat_code") }
    /**
     * Defaults to 1 when the extra is absent, which selects wechatBind on submit; any other value
     * selects bind.
     */
    private val bindStatus: Int by lazy { intent.getIntExtra("bind_status", 1) }

    private val disposables = CompositeDisposable()

    /**
     * Starting value of the countdown; each tick shows count minus the tick index.
     */
    private var count = 59

    override fun getTrackPageName(): String {
        return "BindWeChat"
    }

    override fun initView() {


    }

    override fun initData() {

    }


    override fun initListen() {
        // The countdown starts before the request is sent, so the button stays disabled for the
        // countdown whether or not the request succeeds.
        binding.tvSendCode.setDebounceClickListener {
            timer()
            sendCode()
        }
        binding.tvLogin.setDebounceClickListener {
            if (bindStatus == 1) {
                wechatBind()
            } else {
                bind()
            }
        }
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editText: Editable?) {
                // Requires at least 11 characters of phone and at least 6 of code. Both watchers
                // compute the same condition, so editing either field re-evaluates it, e.g. 11
                // digits plus a 5-character code keeps the button disabled.
                binding.tvLogin.isEnabled =
                    binding.etPhone.text.length > 10 && binding.etCode.text.length > 5

            }

        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editText: Editable?) {
                binding.tvLogin.isEnabled =
                    binding.etPhone.text.length > 10 && binding.etCode.text.length > 5

            }

        })
    }

    private fun bind() {
        showDialog()
        // Only the code is trimmed; the phone is sent exactly as typed, and the same string is
        // saved locally on success.
        val code = binding.etCode.text.toString().trim()
        val phone = binding.etPhone.text.toString()
        val jsonObject = JSONObject()
        jsonObject.put("code", code)
        jsonObject.put("identifier", phone)
        jsonObject.put("identity_type", "phone_number")
        LogUtils.e("绑定传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            // The first lambda receives the response string and parses it; the second runs on
            // failure and only dismisses the loading dialog.
            OkhttpUtils().postJson(Url.bind,
                jsonObject.toString(),
                {
                    LogUtils.e("绑定信息:$it")
                    dismissDialog()
                    // The non-null assertion throws if the response cannot be parsed into
                    // BaseResponseBean.
                    val baseResponseBean: BaseResponseBean =
                        GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
                    if (baseResponseBean.success) {
                        SharedPreferencesUtils.putPhone(phone)
                        ARouter.getInstance().build("/home/main/activity")
                            .navigation()
                        finish()
                    } else {
                        Toaster.show(baseResponseBean.message)
                    }
                },
                {
                    dismissDialog()
                }
            )
        }
    }

    private fun sendCode() {
        showDialog()
        val jsonObject = JSONObject()
        jsonObject.put("phone", binding.etPhone.text.toString())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.send_code,
                jsonObject.toString(),
                {
                    LogUtils.e("发送验证码" + it)
                    dismissDialog()
                    val baseResponseBean: BaseResponseBean =
                        GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
                    // Both branches show the server message, so the user sees the result text
                    // either way.
                    if (baseResponseBean.success) {
                        Toaster.show(baseResponseBean.message)
                    } else {
                        Toaster.show(baseResponseBean.message)
                    }
                },
                {
                    dismissDialog()
                }
            )
        }
    }

    @SuppressLint("AutoDispose")
    private fun timer() {//倒计时定时器
        // Disabling the button here keeps repeated taps from starting overlapping countdowns while
        // one is running.
        binding.tvSendCode.isEnabled = false //重新获取按钮不可点
        val observable =
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe { aLong ->
                val countDownText = count - aLong
                if (countDownText > 0) {
                    binding.tvSendCode.shapeDrawableBuilder
                        .setSolidColor(getColor(R.color.color_151515_30))
                        .intoBackground()
                    binding.tvSendCode.text =
                        String.format(getString(R.string.countdown), countDownText.toString())
                } else {
                    binding.tvSendCode.isEnabled = true //重新获取按钮可点
                    // Clearing disposes the interval subscription so ticks stop, but leaves the
                    // container usable for the next timer call.
                    disposables.clear()
                    binding.tvSendCode.text = getString(R.string.get_verification_code_again)
                    binding.tvSendCode.shapeDrawableBuilder
                        .setSolidColor(getColor(R.color.color_447EFF))
                        .intoBackground()
                    LogUtils.e("重新获取验证码")
                }
            }
        )
    }

    //微信绑定
    private fun wechatBind() {
        LogUtils.e("code:$wechatCode")
        val jsonObject = JSONObject()
        jsonObject.put("identifier", wechatCode)
        jsonObject.put("identity_type", "wechat_unionid")
        jsonObject.put("phone_number", binding.etPhone.text.toString())
        jsonObject.put("confirmation_code", binding.etCode.text.toString())
        LogUtils.e("传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            // Posts the WeChat identifier together with the typed phone and code to the
            // registration endpoint, instead of the bind endpoint.
            OkhttpUtils().postJson(Url.registration,
                jsonObject.toString(),
                {
                    dismissDialog()
                    LogUtils.e("登录")
                    // The response is parsed as LoginBean because a successful registration
                    // returns auth tokens and user data; the non-null assertion throws if parsing
                    // fails.
                    val baseResponseBean: LoginBean =
                        GsonUtils.fromJson(it, LoginBean::class.java)!!
                    if (baseResponseBean.isSuccess) {
                        // All four values are saved before navigation, so the main screen can read
                        // the token, user uuid, phone and login flag.
                        SharedPreferencesUtils.putAccessToken(baseResponseBean.data.auth_tokens.accessToken)
                        SharedPreferencesUtils.putCurrentUUID(baseResponseBean.data.uuid)
                        SharedPreferencesUtils.putPhone(baseResponseBean.data.phone_number)
                        SharedPreferencesUtils.putIsLogin(true)
                        // LoginActivity is finished through ActivityManager before routing to the
                        // main screen and finishing this one.
                        ActivityManager.finishActivity(LoginActivity::class.java)
                        ARouter.getInstance().build("/home/main/activity")
                            .navigation()
                        finish()
                    } else {
                        Toaster.show(baseResponseBean.message)
                    }
                },
                {
                    dismissDialog()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown that is still running so no further ticks update the destroyed
        // activity's views.
        disposables.clear()
    }

}
