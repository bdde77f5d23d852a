/*
 * Shows the call settings screen, reached through its router path. The only action wired here is
 * the back icon, which finishes the activity, and the screen reports an empty tracking page name.
 */
package app.welvovik.ui

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityCallSettingsBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 呼叫设置
 */
@Route(path = "/home/call_settings/activity")
class CallSettingsActivity :
    BaseBindingActivity<ActivityCallSettingsBinding, BasePresenter>() {
    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initView() {
    }

    override fun getTrackPageName(): String {
        return ""
    }
}
