/*
 * Power management screen whose only behaviour is a back button that closes it. View setup and
 * data loading are empty, and the tracking page name is blank.
 */
package app.welvovik.ui.bluetooth

import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityPowerManagementBinding
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 电量管理页面
 */
@Route(path = "/bluetooth/power_management/activity")
class PowerManagementActivity : BaseBindingActivity<ActivityPowerManagementBinding, DeviceListPresenterContract.Presenter>() {

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {

    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun initData() {

    }

}
