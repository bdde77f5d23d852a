/*
 * Screen where the user deregisters their account with an SMS code. Tapping the send button starts
 * a one-minute countdown that keeps the button disabled, and it also posts a code request for the
 * stored phone number. Typing six or more characters enables the confirm button. Tapping it sends
 * a PUT with the entered code appended to the user URL. A successful reply opens login and closes
 * every screen. The countdown subscription lives in the shared disposables container, which is
 * cleared either by the countdown's last tick or by onDestroy.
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
import app.welvovik.databinding.ActivityDeregisterAccountSubmitBinding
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

/**
 * desc: 注销账号提交页
 */
@Route(path = "/home/deregister_account_submit/activity")
class DeregisterAccountSubmitActivity :
    BaseBindingActivity<ActivityDeregisterAccountSubmitBinding, BasePresenter>() {

    /**
     * Holds the countdown subscription so it can be stopped when the count ends or the screen is
     * destroyed.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starting countdown value; it is never changed, so each new countdown starts at 59 again.
     */
    private var count = 59


    /**
     * 验证码注销账号
     */
    private fun confirmLogout() {
        // The loading dialog is dismissed in both the success and the error callback.
        showDialog()
        val jsonObject = JSONObject()
        LogUtils.e("注销传参->$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            // The code the user typed is appended directly to the user URL, and the request body
            // is an empty string.
            OkhttpUtils().putJson(Url.user + binding.etCode.text, "", success = {
                LogUtils.e("保存注销->$it")
                dismissDialog()
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)!!

                if (bean.success) {
                    Toaster.show("注销成功!")
                    ARouter.getInstance().build("/home/login/activity").navigation()
                    // Every screen is closed after opening login, so Back cannot return into the
                    // deregistered account.
                    ActivityManager.finishAllActivity()
                } else {
                    // On failure the server's message is shown and the screen stays open, so the
                    // user can try another code.
                    Toaster.show(bean.message)
                }
            }, error = {
                dismissDialog()
            })
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        showDialog()
        val jsonBody = JSONObject()
        // The phone number comes from stored preferences, not from anything entered on this
        // screen.
        jsonBody.put("phone", SharedPreferencesUtils.phone)
        jsonBody.put("state", "deactivated")
        CoroutineScope(Dispatchers.Main).launch {
            // Only the server's message is shown; the result does not affect the countdown, which
            // is already running.
            OkhttpUtils().postJson(Url.send_code, jsonBody.toString(), success = {
                LogUtils.e("发送验证码$it")
                dismissDialog()
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
                Toaster.show(bean.message)

            }, error = {
                dismissDialog()
            })
        }
    }

    @SuppressLint("AutoDispose")
    private fun timer() {

        // Disabled first so repeated taps cannot start overlapping countdowns or requests; only
        // the final tick enables it again.
        binding.tvSendCode.isEnabled = false

        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // interval emits 0, 1, 2, … one per second after an initial one-second wait.
                    // The label therefore shows 59, 58, … 1, and at tick 59 time becomes 0, about
                    // 60 seconds in all.
                    val time = count - it
                    if (time > 0) {
                        binding.tvSendCode.text = String.format(
                            getString(R.string.countdown),
                            time.toString()
                        )
                    } else {
                        binding.tvSendCode.isEnabled = true
                        // Clearing disposes the interval itself, so no further ticks arrive; it
                        // also removes any other subscription held in this container.
                        disposables.clear()
                        binding.tvSendCode.text =
                            getString(R.string.get_verification_code_again)
                        LogUtils.e("重新获取验证码")
                    }
                }
        )
    }

    override fun getTrackPageName(): String? {
        return ""
    }

    override fun onDestroy() {
        // Stops a running countdown so its ticks no longer reach the views after the screen is
        // gone.
        disposables.clear()
        super.onDestroy()
    }

    override fun initData() {

    }

    override fun initListen() {
        // The countdown starts before the code request is sent.
        binding.tvSendCode.setDebounceClickListener {
            timer()
            sendCode()
        }
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled once the code has six or more characters; deleting below that
                // disables it again.
                binding.tvConfirmLogout.isEnabled = s!!.length > 5
            }

        })
        binding.tvConfirmLogout.setDebounceClickListener {
            confirmLogout()
        }
    }

    override fun initView() {
        // Starts disabled until the text watcher sees enough input.
        binding.tvConfirmLogout.isEnabled = false
        binding.tvEnterCodeTitle.text = String.format(
            getString(R.string.please_enter_code, SharedPreferencesUtils.phoneText)
        )
    }
}
