/*
 * Shows the stored voice-broadcast switch, saves each toggle straight to SharedPreferencesUtils,
 * and closes on back.
 */
package app.welvovik.ui.bluetooth

import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityPrivacyManagementBinding
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 隐私管理页面：语音播报开关，与权限管理页共用同一个存储的开关
 */
@Route(path = "/bluetooth/privacy_management/activity")
class PrivacyManagementActivity :
    BaseBindingActivity<ActivityPrivacyManagementBinding, DeviceListPresenterContract.Presenter>() {

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        // The stored value is applied before the listener is attached, so restoring it does not
        // write it back.
        binding.btnVoiceBroadcast.isChecked = SharedPreferencesUtils.getVoiceBroadcastSwitch()
        binding.btnVoiceBroadcast.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtils.e("语音播报开关状态: $isChecked")
            // Each toggle is written immediately. The page has no separate save step, so leaving
            // it keeps the last state.
            SharedPreferencesUtils.putVoiceBroadcastSwitch(isChecked)
        }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun initData() {

    }

}
