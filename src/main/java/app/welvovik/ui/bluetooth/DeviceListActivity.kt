/*
 * Lists the devices bound to the user and gates the way to the add-device and device-setting pages
 * behind Bluetooth, Wi-Fi and runtime-permission checks. initView creates the presenter, which
 * reaches mPresenter only through setPresenter, and attaches the lazily built adapter to the list.
 * Each onStart clears the adapter and asks the presenter for bindings, and pull-to-refresh asks
 * again. getUserBindingSuccess and getUserBindingFailed are the only places that stop the refresh
 * spinner. Row taps and the empty view's buttons reuse the same checks before navigating.
 */
package app.welvovik.ui.bluetooth

import com.clj.fastble.BleManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.DeviceListAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean
import app.welvovik.databinding.ActivityDeviceListBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.EnablePermissionsPopup
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.presenter.DeviceListPresenterContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MacAddressValidator
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

@Route(path = "/bluetooth/device_list/activity")
class DeviceListActivity : BaseBindingActivity<ActivityDeviceListBinding, DeviceListPresenterContract.Presenter>(),
        DeviceListPresenterContract.View {
    /**
     * Assigned in initView, so toAddDevice must not run before initView.
     */
    private lateinit var mWifiManager: WifiManager //WIFI管理器
    /**
     * One adapter instance serves the list, the row-click handler and the empty-view wiring.
     */
    private val deviceListAdapter by lazy { DeviceListAdapter() }

    /**
     * 去添加设备
     */
    private fun toAddDevice() {
        // The checks run in order: Bluetooth on, then Wi-Fi on, then permissions. Each failing
        // check shows one popup and returns, so a tap shows at most one popup. The user must tap
        // again after enabling the radio in settings.
        if (!BleManager.getInstance().isBlueEnable) { //蓝牙未启用
            XPopup.Builder(this).navigationBarColor(getColor(R.color.white)).isLightStatusBar(true).hasShadowBg(true).asCustom(EnablePermissionsPopup(this, 2, callback = {
                // 打开系统蓝牙设置面板。
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            })).show()
            return
        }
        if (!mWifiManager.isWifiEnabled) { //wifi未启用
            // The popup's callback only opens the system Wi-Fi settings and does not resume this
            // flow.
            val popup = EnablePermissionsPopup(this, 1, callback = {
                // 打开系统WIFI设置面板。
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            })
            XPopup.Builder(this).navigationBarColor(getColor(R.color.white)).isLightStatusBar(true).hasShadowBg(true).asCustom(popup).show()
            return
        }
        // On Android 12 and later the user must grant scan, connect and fine location before the
        // add-device page opens; older versions need fine location only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(this).permission(Permission.BLUETOOTH_SCAN).permission(Permission.BLUETOOTH_CONNECT)
                    .permission(Permission.ACCESS_FINE_LOCATION).interceptor(PermissionInterceptor()).request { _, allGranted ->
                        LogUtils.e("allGranted:${allGranted}")
                        // If any permission is refused, this callback does nothing. Bluetooth is
                        // checked again because its state can change while the permission dialog
                        // is open.
                        if (allGranted) {
                            // 判断蓝牙是否开启
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                                // 开启了
                                ARouter.getInstance().build("/bluetooth/add_device/activity").navigation()
                            } else {
                                // 没有开启
                                Toaster.show("请先打开蓝牙")
                            }
                        }
                    }
        } else {
            // Below Android 12, Bluetooth is not checked again after the grant, because the first
            // check in this method already passed.
            XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor()).request { _, allGranted ->
                        if (allGranted) {
                            ARouter.getInstance().build("/bluetooth/add_device/activity").navigation()
                        }
                    }
        }
    }

    override fun initListen() {
        binding.ivAddDevice.setOnClickListener { toAddDevice() }

        // topBar 返回键
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // topBar 标题点击
        binding.tvTitle.setDebounceClickListener {
            finish()
        }

        // The handler reads the tapped row's binding id, device id, pet profile id and MAC. The
        // MAC is null when device_info is null, and MacAddressValidator decides whether that
        // passes.
        deviceListAdapter.setOnItemClickListener { adapter, view, position ->
            val bindingId = deviceListAdapter.data[position].id
            val deviceId = deviceListAdapter.data[position].device_id
            val petProfileId = deviceListAdapter.data[position].pet_profile_id
            val deviceMac = deviceListAdapter.data[position].device_info?.device_mac
            LogUtils.e("bindingId:${bindingId}")
            LogUtils.e("deviceId:${deviceId}")
            LogUtils.e("deviceMac:${deviceMac}")
            // Only a MAC the validator accepts leads to the setting page. Otherwise a toast asks
            // the user to contact support.
            if (MacAddressValidator.isValidMacAddress(deviceMac)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    XXPermissions.with(this).permission(Permission.BLUETOOTH_SCAN).permission(Permission.BLUETOOTH_CONNECT)
                            .interceptor(PermissionInterceptor()).request { _, allGranted ->
                                LogUtils.e("allGranted:${allGranted}")
                                if (allGranted) {
                                    // 判断蓝牙是否开启
                                    if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                                        // 开启了
                                        ARouter.getInstance().build("/bluetooth/device_setting/activity").withInt("binding_id", bindingId).withInt("device_id", deviceId).withString("device_mac", deviceMac).withInt("pet_profile_id", petProfileId ?: 0).navigation()
                                    } else {
                                        // 没有开启
                                        Toaster.show("请先打开蓝牙")
                                    }
                                }
                            }
                } else {
                    // Below Android 12 there is no permission request and no Bluetooth check. A
                    // null pet_profile_id is sent as 0.
                    ARouter.getInstance().build("/bluetooth/device_setting/activity").withInt("binding_id", bindingId).withInt("device_id", deviceId).withString("device_mac", deviceMac).withInt("pet_profile_id", petProfileId ?: 0).navigation()
                }
            }else{
                Toaster.show("设备异常,请联系客服处理")
            }
        }
        // With ?. the wiring is skipped if there is no empty layout at this point or a button is
        // missing from it. The bind button goes through toAddDevice's checks.
        deviceListAdapter.emptyLayout?.apply {
            findViewById<CustomTextView>(R.id.tv_to_bind)?.setOnClickListener {
                toAddDevice()
            }
            findViewById<CustomTextView>(R.id.tv_back)?.setOnClickListener {
                finish()
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // The returned presenter object is not kept here. mPresenter is filled only through
        // setPresenter.
        DeviceListPresenterContractImpl(this, this, lifecycle()) // 绑定P层合约
        mWifiManager = getSystemService(WIFI_SERVICE) as WifiManager

        binding.rvDeviceList.apply {
            layoutManager = LinearLayoutManager(this@DeviceListActivity)
            adapter = deviceListAdapter
        }
        deviceListAdapter.setEmptyView(R.layout.empty_device_layout)
        // The empty view is set before reset so that it is shown while the list is empty.
        deviceListAdapter.reset()

        // The spinner started here stops only in getUserBindingSuccess or getUserBindingFailed.
        binding.refreshLayout.setOnRefreshListener {
            mPresenter!!.getUserBinding()
        }
    }

    override fun getTrackPageName() = ""

    /**
     * On failure the current rows stay unchanged.
     */
    override fun getUserBindingFailed() {
        Toaster.show(R.string.network_fluctuations)
        binding.refreshLayout.finishRefresh()
    }

    override fun getUserBindingSuccess(result: MutableList<DeviceListBean.DataBean>) {
        binding.refreshLayout.finishRefresh()
        // setList replaces every row with the fresh result.
        deviceListAdapter.setList(result)
    }

    override fun getAvailablePetsSuccess(result: MutableList<UserBindingBean.DataBean>) {

    }

    override fun getAvailablePetsFailed() {

    }

    override fun changeBindInfoFailed() {
    }

    override fun changeBindInfoSuccess(result: DeviceBindingBean) {
    }

    /**
     * Runs each time the page becomes visible, so coming back from the add or setting page reloads
     * the list. The !! throws if setPresenter has not run by then.
     */
    public override fun onStart() {
        super.onStart()
        deviceListAdapter.reset()
        mPresenter!!.getUserBinding()
    }

    /**
     * The cast throws ClassCastException for any presenter that is not this contract's type.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as DeviceListPresenterContract.Presenter
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getDeviceInfoSuccess(result: DeviceBindingBean) {
    }

    override fun getDeviceInfoBeanSuccess(result: DeviceInfoBean) {
    }

    override fun getDeviceInfoBeanFailed() {
    }

}
