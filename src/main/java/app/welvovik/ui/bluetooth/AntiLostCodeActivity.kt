/*
 * Shows a pet's anti-lost code screen, filling its items with fixed text and the avatar stored in
 * SharedPreferencesUtils. The back button finishes the activity, and the scan button opens a route
 * for a result with REQUEST_CODE_SCAN. onActivityResult only forwards to super, so that result is
 * not read.
 */
package app.welvovik.ui.bluetooth

import android.content.Intent
import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityAntiLostCodeBinding
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/bluetooth/anti_lost_code/activity")
class AntiLostCodeActivity :
    BaseBindingActivity<ActivityAntiLostCodeBinding, DeviceListPresenterContract.Presenter>() {
    
    companion object {
        /**
         * Passed with the scan navigation. onActivityResult does not check it.
         */
        private const val REQUEST_CODE_SCAN = 1001
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initView() {
        
    }

    override fun initListen() {
        // These values are set in initListen, and the screen shows them whatever intent started
        // it.
        binding.itemAntiLostCode.setDesc("12300000000")
        binding.itemPetBreed.setDesc("英短银渐层")
        binding.itemPetGender.setDesc("弟弟")
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.getAvatar())
        binding.ivBack.setDebounceClickListener { 
            finish()
        }
        binding.tvScan.setDebounceClickListener {
            // 扫一扫
            ARouter.getInstance()
            .build("/bluetooth/anti_lost_code/activity")
            .navigation(this, REQUEST_CODE_SCAN)
        }

        

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    
}
