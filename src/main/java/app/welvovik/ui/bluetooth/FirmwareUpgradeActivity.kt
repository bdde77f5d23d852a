package app.welvovik.ui.bluetooth

import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityFirmwareUpgradeBinding
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 固件升级页面
 *
 * The collar takes no firmware over Bluetooth and the server offers no firmware version, so the
 * page only tells that the collar is up to date, with the change log and upgrade notice.
 */
@Route(path = "/bluetooth/firmware_upgrade/activity")
class FirmwareUpgradeActivity :
    BaseBindingActivity<ActivityFirmwareUpgradeBinding, DeviceListPresenterContract.Presenter>() {

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        binding.findNewVersion.text = "已是最新版本"
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvConfirm.setDebounceClickListener {
            finish()
        }
    }

    override fun initData() {

    }

}
