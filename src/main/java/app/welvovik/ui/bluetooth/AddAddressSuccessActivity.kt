/*
 * A closing screen with three exits, each of which ends in finish(): opening the pet association
 * screen with this screen's binding id, opening the device list, or simply closing.
 */
package app.welvovik.ui.bluetooth

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityAddAddressSuccessBinding
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/bluetooth/add_device_success/activity")
class AddAddressSuccessActivity : BaseBindingActivity<ActivityAddAddressSuccessBinding, BasePresenter>() {
    /**
     * Read once, on first use. It is 0 when the launching intent has no "binding_id" extra, and
     * that 0 is forwarded as is.
     */
    private val bindingId by lazy {
        intent.getIntExtra("binding_id", 0)
    }
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListen() {
        binding.tvSelectPet.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/device_associated_pet/activity")
                .withInt("binding_id", bindingId)
                .navigation()
            // Finishing after navigating means back from the pet screen does not return here.
            finish()
        }

        binding.tvReturnToDeviceList.setDebounceClickListener {
            // Opens the device list, then removes this screen from the back stack.
            ARouter.getInstance().build("/bluetooth/device_list/activity").navigation()
            finish()
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }
}
