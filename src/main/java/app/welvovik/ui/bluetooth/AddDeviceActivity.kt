/*
 * Hosts a three-step device setup flow in a ViewPager2 whose pages are the Bluetooth, Wi-Fi and
 * home-site fragments. Swiping is off, so steps change only through setCurrentItem. Each page
 * change repaints the step header: icons, label colours and two progress bars. The back button
 * depends on the current step. The first step closes the screen directly, while the later two
 * first show an ExitBindingProcessPopup whose callback either returns to step one or finishes. The
 * DeviceConfigViewModel is obtained in initView.
 */
package app.welvovik.ui.bluetooth

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityAddDeviceBinding
import app.welvovik.fragment.bluetooth.ConnectBluetoothFragment
import app.welvovik.fragment.bluetooth.ConnectWifiFragment
import app.welvovik.fragment.bluetooth.HomeSiteSelectionFragment
import app.welvovik.popup.ExitBindingProcessPopup
import app.welvovik.viewmodel.DeviceConfigViewModel
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup

@Route(path = "/bluetooth/add_device/activity")
class AddDeviceActivity : BaseBindingActivity<ActivityAddDeviceBinding, BasePresenter>() {
    /**
     * Scoped to this activity by ViewModelProvider(this), so the same instance lives as long as
     * the activity, across configuration changes.
     */
    private lateinit var viewModel: DeviceConfigViewModel
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[DeviceConfigViewModel::class.java]
    }

    override fun initData() {

    }

    override fun initListen() {
        binding.viewPager.adapter = AddDeviceAdapter()
        // With swipes disabled, pages change only when code calls setCurrentItem, as
        // setCurrentPager and the back popup's callback do.
        binding.viewPager.isUserInputEnabled = false
        // With only three pages, a limit of 3 keeps every page within range of the current one, so
        // no page is torn down when it goes off screen.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each branch sets all three step icons, all three labels and both progress bars, so
            // the header depends only on the new position and not on what was shown before. For
            // example, position 1 shows connect_wifi_y, darkens only the Wi-Fi label, and sets the
            // bars to add_progress_3 and add_progress_2.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.ivConnectBluetooth.isSelected = true

                        // The Wi-Fi step icon is driven by a background drawable rather than
                        // isSelected, and it uses a different drawable on each of the three pages.
                        binding.ivConnectWifi.setBackgroundResource(R.drawable.connect_wifi_n)

                        binding.ivHomeSiteSelection.isSelected = false

                        binding.tvConnectBluetooth.setTextColor(getColor(R.color.color_333333))
                        binding.tvConnectWifi.setTextColor(getColor(R.color.color_333333_50))
                        binding.tvHomeSiteSelection.setTextColor(getColor(R.color.color_333333_50))

                        binding.ivAddProgress1.setBackgroundResource(R.drawable.add_progress_2)
                        binding.ivAddProgress2.setBackgroundResource(R.drawable.add_progress_1)

                    }

                    1 -> {
                        binding.ivConnectBluetooth.isSelected = false

                        binding.ivConnectWifi.setBackgroundResource(R.drawable.connect_wifi_y)

                        binding.ivHomeSiteSelection.isSelected = false

                        binding.tvConnectWifi.setTextColor(getColor(R.color.color_333333))
                        binding.tvConnectBluetooth.setTextColor(getColor(R.color.color_333333_50))
                        binding.tvHomeSiteSelection.setTextColor(getColor(R.color.color_333333_50))

                        binding.ivAddProgress1.setBackgroundResource(R.drawable.add_progress_3)
                        binding.ivAddProgress2.setBackgroundResource(R.drawable.add_progress_2)
                    }

                    2 -> {
                        binding.ivConnectBluetooth.isSelected = false

                        binding.ivConnectWifi.setBackgroundResource(R.drawable.connect_wifi)

                        binding.ivHomeSiteSelection.isSelected = true

                        binding.tvHomeSiteSelection.setTextColor(getColor(R.color.color_333333))
                        binding.tvConnectBluetooth.setTextColor(getColor(R.color.color_333333_50))
                        binding.tvConnectWifi.setTextColor(getColor(R.color.color_333333_50))

                        binding.ivAddProgress1.setBackgroundResource(R.drawable.add_progress_3)
                        binding.ivAddProgress2.setBackgroundResource(R.drawable.add_progress_3)
                    }
                }
            }
        })

        binding.ivBack.setDebounceClickListener {
            // The dialog gets 2 on the Wi-Fi page and 3 on the home-site page; on the Bluetooth
            // page, or any other position, the screen closes with no dialog.
            when (binding.viewPager.currentItem) {
                1 -> {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(
                            ExitBindingProcessPopup(
                                this, 2, ""
                            ) {
                                // Confirming on the Wi-Fi step returns to the Bluetooth step
                                // instead of leaving the flow.
                                binding.viewPager.setCurrentItem(0)
                            }).show()
                }

                2 -> {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(
                            ExitBindingProcessPopup(
                                this, 3, ""
                            ) {
                                // On the home-site step, confirming leaves the whole flow.
                                finish()
                            }).show()
                }

                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * Public way to move between steps; a page change fires onPageSelected, which repaints the
     * header.
     */
    fun setCurrentPager(page: Int) {
        binding.viewPager.setCurrentItem(page)
    }

    inner class AddDeviceAdapter : FragmentStateAdapter(this@AddDeviceActivity) {
        /**
         * Must match the three positions handled in onPageSelected and in the back handler.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): BaseBindingFragment<out ViewBinding, BasePresenter> {
            // Touches the activity's lateinit viewModel, so it must be initialized before pages are created
            return when (position) {
                0 -> ConnectBluetoothFragment().apply {
                    this@AddDeviceActivity.viewModel = this@AddDeviceActivity.viewModel
                }
                1 -> ConnectWifiFragment().apply {
                    this@AddDeviceActivity.viewModel = this@AddDeviceActivity.viewModel
                }
                else -> HomeSiteSelectionFragment().apply {
                    this@AddDeviceActivity.viewModel = this@AddDeviceActivity.viewModel
                }
            }
        }

    }
}
