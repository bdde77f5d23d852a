/*
 * Account settings screen that shows the stored phone text and links to the account-deletion and
 * WeChat-binding screens through ARouter paths, recording each tap with clickPoint or point. Every
 * onResume fetches bind info from the server and sets a bound or unbound label. That request runs
 * in a main-dispatcher coroutine kept in bindInfoJob, which is replaced on each resume and
 * cancelled in onDestroy.
 */
package app.welvovik.ui

import android.text.TextUtils
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BindInfoBean
import app.welvovik.databinding.ActivityAccountSettingBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/home/account_setting/activity")
class AccountSettingActivity :
    BaseBindingActivity<ActivityAccountSettingBinding, BasePresenter>() {
    override fun getTrackPageName(): String = "AccountManagement"

    /**
     * The latest bind-info request, kept so a later resume or onDestroy can cancel it. It is null
     * until the first onResume.
     */
    private var bindInfoJob: Job? = null

    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
        binding.tvDeregisterAccount.setDebounceClickListener {
            LogUtils.e("注销")
            ARouter.getInstance().build("/home/deregister_account/activity").navigation()
            clickPoint("click", "AccountManagement", "DeleteAccount")
        }
        binding.linBindWechat.setDebounceClickListener {
            ARouter.getInstance().build("/home/bind_wechat/activity")
                .navigation()
            point("jump", "AccountManagement", "BindWeChat")
        }
    }

    private fun getBindInfo() {
        // Cancelling first keeps at most one request in flight when the screen resumes repeatedly,
        // for example after returning from the binding screen, so a slower earlier response cannot
        // overwrite the label.
        bindInfoJob?.cancel()
        // The main dispatcher lets the success block write to binding views directly. The scope is
        // not tied to the lifecycle, which is why onDestroy cancels the job.
        bindInfoJob = CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.bind_info).onSuccess {
                LogUtils.e("绑定信息:$it")
                val bean = GsonUtils.fromJson<BindInfoBean>(it, BindInfoBean::class.java)
                if (bean!!.isSuccess) {
                    bean.data?.apply {
                        // The label reads bound only when both phone_number and wechat_unionid are
                        // non-empty, so a phone number without a unionid shows unbound. A
                        // non-success response or null data leaves the label as it was.
                        if (TextUtils.isEmpty(phone_number) || TextUtils.isEmpty(wechat_unionid)) {
                            binding.tvBindStatus.text = getString(R.string.unbound)
                        } else
                            binding.tvBindStatus.text = getString(R.string.bound)
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.tvPhone.text = SharedPreferencesUtils.getPhoneText()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here, not in initData, updates the status after the user comes back from the
        // binding screen.
        getBindInfo()
    }

    override fun onDestroy() {
        bindInfoJob?.cancel()
        super.onDestroy()
    }
}
