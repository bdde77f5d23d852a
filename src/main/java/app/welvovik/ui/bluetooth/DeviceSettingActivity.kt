/*
 * Shows and edits the settings of one bound device, identified by the binding, device and pet ids
 * and an optional MAC address taken from the launching intent. initView creates the presenter,
 * gets the WifiManager, registers a Wi‑Fi broadcast receiver and starts a Bluetooth connection to
 * the given MAC. Each onResume triggers the pull-to-refresh listener, which asks the presenter for
 * binding and device info. The presenter's View callbacks then fill the screen and cache the
 * address fields and bind days that later navigation passes on. Commands go to the device as plain
 * strings through BluetoothDeviceManager, and replies arrive through class-name-keyed callbacks
 * that onDestroy removes.
 */
package app.welvovik.ui.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean
import app.welvovik.databinding.ActivityDeviceSettingBinding
import app.welvovik.popup.DeleteDevicePopup
import app.welvovik.popup.EnablePermissionsPopup
import app.welvovik.popup.SampleDeliveryModePopup
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.presenter.DeviceListPresenterContractImpl
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.BluetoothServiceManager
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.NetworkUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.WifiScanResult
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import org.json.JSONObject

/**
 * Other screens open this activity through ARouter by this path and supply the extras read by the
 * lazy properties below.
 */
@Route(path = "/bluetooth/device_setting/activity")
class DeviceSettingActivity : BaseBindingActivity<ActivityDeviceSettingBinding, DeviceListPresenterContract.Presenter>(),
    DeviceListPresenterContract.View {

    /**
     * Each id is read on first access and falls back to 0 when the extra is missing.
     */
    private val petProfileId: Int by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }
    private val bindingId: Int by lazy {
        intent.getIntExtra("binding_id", 0)
    }
    private val mDeviceId: Int by lazy {
        intent.getIntExtra("device_id", 0)
    }
    /**
     * When null, initView makes no direct connection and the delete action always ends in the "not
     * connected" toast.
     */
    private val deviceMac: String? by lazy {
        intent.getStringExtra("device_mac")
    }
    
    /**
     * Set from getDeviceInfoSuccess and forwarded as binding_day to the related-pets screen; stays
     * 0 until the first response arrives.
     */
    private var bindDays: Int = 0
    
    // 全局蓝牙设备管理器
    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
        BluetoothDeviceManager.getInstance()
    }

    /**
     * These four are cached from getDeviceInfoSuccess and handed to the address-setting screen, so
     * before the first response it receives empty strings and a radius of 10.
     */
    private var location = ""
    private var address = ""
    private var placemark = ""
    private var safetyRadius = 10

    /**
     * Keyed by SSID and kept across scans: a later result for the same SSID reuses the existing
     * entry and passes it the new frequency.
     */
    private val mWifiScanResults: HashMap<String, WifiScanResult> = HashMap()

    /**
     * Assigned in initView; any use before that throws because it is lateinit.
     */
    private lateinit var mWifiManager: WifiManager

    /**
     * Registered in registerWifiScanReceiver and unregistered in onDestroy.
     */
    private lateinit var mWifiScanReceiver : BroadcastReceiver

    /**
     * 直接连接传递过来的设备
     */
    private fun connectDeviceDirectly(deviceMac: String) {
        // 设置临时连接标识
        bluetoothDeviceManager.setTemporaryReconnection(true)
        
        // The status shows "connecting" until either the already-connected branch below or the
        // connection status callback replaces it.
        binding.tvConnectStatus.text = getString(R.string.connecting)
        binding.tvConnectStatus.setTextColor(getColor(R.color.color_447EFF))
        binding.tvBleName.text = ""
        
        // Check if device is already connected using MAC address
        val connectedDevices = BleManager.getInstance().allConnectedDevice
        // The MAC is matched ignoring case, so "aa:bb:…" and "AA:BB:…" are treated as the same
        // device.
        val connectedDevice = connectedDevices.find { it.mac.equals(deviceMac, ignoreCase = true) }
        
        // In the not-connected branch every saved device is cleared before this MAC is saved, so
        // the manager then holds only this device. The connection result is reported later through
        // the connection status callback.
        if (connectedDevice == null) {
            // Device not connected, try to connect directly using MAC address
            LogUtils.e("尝试直接连接设备: $deviceMac")
            bluetoothDeviceManager.clearAllDevice()
            bluetoothDeviceManager.saveDeviceInfo(deviceMac)
            // 智能启动蓝牙前台服务
            BluetoothServiceManager.smartStartService(this)
        } else {
            // Device is connected
            LogUtils.e("设备已连接: ${connectedDevice.name}")
            
            // 直接更新已连接设备的UI
            binding.tvConnectStatus.text = getString(R.string.connected)
            // Already connected: the UI is set to connected at once, but the MAC is still saved
            // and the service started so the manager keeps tracking the device.
            binding.tvConnectStatus.setTextColor(getColor(R.color.color_447EFF))
            binding.tvBleName.text = connectedDevice.name
            LogUtils.e("设备连接成功，已保存设备信息到全局管理器: ${connectedDevice.mac}")
            
            // 保存设备信息到全局管理器并智能启动蓝牙前台服务
            bluetoothDeviceManager.saveDeviceInfo(connectedDevice.mac)
            BluetoothServiceManager.smartStartService(this)
            LogUtils.e("启动蓝牙前台服务")
        }
    }
    
    /**
     * WifiInfo reports the SSID wrapped in quotes, for example "\"Home\"", and stripping them
     * gives "Home", which matches the ScanResult.SSID keys. An empty string is returned when there
     * is no connection info.
     */
    private fun getConnectedWifiSSID(): String {
        val wifiInfo = mWifiManager.connectionInfo
        return wifiInfo?.ssid?.replace("\"", "") ?: ""
    }
    
    /**
     * Merges the scan list into mWifiScanResults, then classifies the currently connected network
     * by its cached entry.
     */
    private fun handleScanResult(scanResults: List<ScanResult>) {
        for (result in scanResults) {
            val ssid = result.SSID
            mWifiScanResults.getOrPut(ssid) { WifiScanResult() }.apply {
                setFrequency(result.frequency)
            }
        }

        // The Wi‑Fi name is shown even when the lookup below finds no entry.
        val connectedWifiSSID = getConnectedWifiSSID()
        binding.tvWifiName.text = connectedWifiSSID
        // Returns early when the connected SSID did not appear in any scan, for example when it is
        // empty.
        if (mWifiScanResults[connectedWifiSSID] == null) return
        // Only the first matching branch runs, with hotspot checked first and then single band
        // before dual band. The result is only logged.
        when {
            mWifiScanResults[connectedWifiSSID]?.isHotspot() ?: false -> {
                LogUtils.e("手机热点")
            }
            mWifiScanResults[connectedWifiSSID]?.is24G() ?: false -> {
                LogUtils.e("2.4GHz")
            }
            mWifiScanResults[connectedWifiSSID]?.is5G() ?: false -> {
                LogUtils.e("2.5GHz")
            }
            mWifiScanResults[connectedWifiSSID]?.is245G() ?: false -> {
                LogUtils.e("2.4G+2.5G")
            }
            else -> {
                LogUtils.e("else")
            }
        }
    }

    /**
     * A failed or rejected scan still reads scanResults, which then holds the last available
     * results rather than fresh ones.
     */
    @SuppressLint("MissingPermission")
    private fun scanFailure() {
        LogUtils.e("WiFi扫描失败")
        val scanResults = mWifiManager.scanResults
        handleScanResult(scanResults)
    }

    @SuppressLint("MissingPermission")
    private fun scanSuccess() {
        LogUtils.e("WiFi扫描成功")
        val scanResults = mWifiManager.scanResults
        handleScanResult(scanResults)
    }

    private fun registerWifiScanReceiver() {
        mWifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The filter below registers three actions, and each is handled here. Any other
                // action is ignored.
                when (intent.action) {
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                        // EXTRA_RESULTS_UPDATED is false when the scan did not produce fresh
                        // results.
                        val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                        if (success) {
                            scanSuccess()
                        } else {
                            scanFailure()
                        }
                    }
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                        LogUtils.e("WiFi状态变化 - wifiState: $wifiState")
                        when (wifiState) {
                            // Only the enabled state marks the Wi‑Fi icon. Every other state is
                            // just logged.
                            WifiManager.WIFI_STATE_ENABLED -> {
                                LogUtils.e("WiFi已启用")
                                binding.ivConnectWifi.isSelected = true
                            }
                        }
                    }
                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                        val networkInfo = intent.getParcelableExtra<android.net.NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        // On CONNECTED a scan starts only if fine location is granted, because
                        // scan results need that permission. On DISCONNECTED the icon is cleared,
                        // and other states change nothing.
                        if (networkInfo?.state == android.net.NetworkInfo.State.CONNECTED) {
                            // WiFi已连接，有定位权限时开始扫描
                            LogUtils.e("WiFi已连接")
                            binding.ivConnectWifi.isSelected = true
                            if (XXPermissions.isGranted(this@DeviceSettingActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                startScan()
                            }
                        } else if (networkInfo?.state == android.net.NetworkInfo.State.DISCONNECTED) {
                            LogUtils.e("WiFi已断开")
                            binding.ivConnectWifi.isSelected = false
                        }
                    }
                }
            }
        }
        
        val filter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        // The receiver stays registered until onDestroy unregisters it.
        registerReceiver(mWifiScanReceiver, filter)
    }

    /**
     * Used for the delete command. Success or failure of the write is shown as a toast, while the
     * device's answer arrives separately through the data callback registered in initListen.
     */
    private fun sendData(wifiConfig : String) {
        showLoading()
        // 使用全局蓝牙管理器发送数据
        bluetoothDeviceManager.sendData(
            wifiConfig,
            onSuccess = {
                LogUtils.e("全局发送数据成功")
                Toaster.show("数据发送成功")
            },
            onFailure = { error ->
                LogUtils.e("全局发送数据失败: $error")
                Toaster.show("数据发送失败: $error")
            }
        )
    }
    
    /**
     * 发送数据到设备
     */
    private fun sendDataToDevice(data: String) {
        // Unlike sendData, the outcome is only logged and the user sees nothing.
        LogUtils.e("发送数据到设备: $data")
        bluetoothDeviceManager.sendData(
            data,
            onSuccess = {
                LogUtils.e("数据发送成功: $data")
            },
            onFailure = { error ->
                LogUtils.e("数据发送失败: $error")
            }
        )
    }

    private fun startScan() {
        // When startScan returns false, the cached results are processed through scanFailure
        // instead.
        if (!mWifiManager.startScan()){
            scanFailure()
        }
    }

    /**
     * Bluetooth is checked before Wi‑Fi. The first disabled one shows a popup whose action opens
     * that system settings page and then stops, so navigation happens only when both are on.
     */
    private fun toAddDevice() {
        if (!bluetoothDeviceManager.isBluetoothEnabled()) {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(
                    EnablePermissionsPopup(this,2){
                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                ).show()
            return
        }

        if(!mWifiManager.isWifiEnabled){
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(
                    EnablePermissionsPopup(this,1){
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                ).show()
            return
        }
        ARouter.getInstance().build("/bluetooth/wifi_setting/activity")
            .navigation()
    }


    /**
     * The contract requires these View callbacks, and the ones this screen does not act on are
     * left empty.
     */
    override fun changeBindInfoFailed() {
    }

    override fun changeBindInfoSuccess(result: DeviceBindingBean) {
        if (result.data.isDel == 1){//当值是1的时候说明项圈已经恢复出厂 这时直接解绑手机
            bluetoothDeviceManager.clearAllDevice()
            finish()
            return
        }
        // When the device was not reset, the id, radius and placemark are refreshed from the
        // change response.
        binding.tvDeviceId.text = result.data.deviceId
        binding.tvSafetyRange.text =  String.format(getString(R.string.safety_range_radius_), result.data.safetyRadius.toString())
        binding.tvAddress.text = result.data.placemark

        // The pet is looked up in the locally stored pet list by petProfileId. When none is found
        // the avatar is hidden, but the name text keeps its previous value.
        var item = SharedPreferencesUtils.getAllPet().find { it.id == result.data.petProfileId }
        item?.let{
            LogUtils.e("it.avatar:${it.avatar}")
            binding.ivAvatar.setImageURI(it.avatar)
            binding.ivAvatar.visibility = View.VISIBLE
            binding.tvPetName.text = it.name
        }?:let{
            binding.ivAvatar.visibility = View.GONE
        }
    }

    override fun dismissLoading() {
    }

    override fun getAvailablePetsFailed() {
    }

    override fun getAvailablePetsSuccess(result: MutableList<UserBindingBean.DataBean>) {
    }

    override fun getDeviceInfoBeanFailed() {
    }

    override fun getDeviceInfoBeanSuccess(result: DeviceInfoBean) {
        // A missing osVersion is shown as "v1.0", and otherwise the version gets a "v" prefix, so
        // "2.3" becomes "v2.3".
        if (result.data?.osVersion == null) {
            binding.itemFirmwareUpgrade.setDesc("v1.0")
        } else {
            binding.itemFirmwareUpgrade.setDesc("v${result.data?.osVersion}")
        }
    }

    override fun getDeviceInfoSuccess(result: DeviceBindingBean) {
        // 更新设备ID
        binding.tvDeviceId.text = result.data.deviceId
        // A null radius shows as 0 here, while the cached safetyRadius below falls back to 10
        // instead.
        val radius = result.data.safetyRadius?.toInt() ?: 0
        binding.tvSafetyRange.text = String.format(getString(R.string.safety_range_radius_), "$radius")
        
        // 更新地址信息
        binding.tvAddress.text = result.data.placemark ?: result.data.address
        
        // 更新绑定天数
        bindDays = result.data.bindDays?.toInt() ?: 0
        
        // 更新地址相关信息
        location = result.data.location ?: ""
        address = result.data.address ?: ""
        placemark = result.data.placemark ?: ""
        safetyRadius = result.data.safetyRadius?.toInt() ?: 10
        
        // 更新关联宠物信息
        val petInfo = result.data.petInfo
        // The avatar visibility set here is what the click listener below reads to choose between
        // the view screen and the bind screen.
        if (petInfo != null) {
            binding.ivAvatar.setImageURI(petInfo.avatar)
            binding.ivAvatar.visibility = View.VISIBLE
            binding.tvPetName.text = petInfo.name
        } else {
            binding.ivAvatar.visibility = View.GONE
            binding.tvPetName.text = getString(R.string.not_yet_bound)
        }
        
        // 设置关联宠物点击事件
        binding.layoutRelatedPets.setDebounceClickListener {
            if (binding.ivAvatar.visibility == View.VISIBLE) {
                // 已有关联宠物，跳转到查看页面
                // 格式化宠物信息
                val birthday = petInfo?.birthday ?: "未知"
                val gender = petInfo?.gender ?: "未知"
                val petVariety = petInfo?.petVariety ?: "未知"
                val petInfoText = "$birthday" + " | " + "$gender" + " | " + "$petVariety"
                
                ARouter.getInstance().build("/bluetooth/related_pets/activity")
                    .withInt("binding_id", bindingId)
                    .withInt("binding_day", bindDays)
                    .withString("name", petInfo?.name ?: "")
                    .withString("pet_info", petInfoText)
                    .withString("avatar", petInfo?.avatar)
                    .navigation()
            } else {
                // 未关联宠物，跳转到绑定页面
                ARouter.getInstance().build("/bluetooth/device_associated_pet/activity")
                    .withInt("binding_id", bindingId)
                    .navigation()
            }
        }
        
        // 更新设备电量信息
        result.data.deviceInfo?.let { deviceInfo ->
            deviceInfo.batteryPower?.let { battery ->
                binding.batteryProgress.progress = battery.toInt()
                binding.tvProgress.text = "${battery.toInt()}%"
            }
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun getUserBindingFailed() {
    }

    override fun getUserBindingSuccess(result: MutableList<DeviceListBean.DataBean>) {
    }

    /**
     * Makes the pet with petProfileId the current pet. Nothing changes when no stored pet has that
     * id, including the default 0.
     */
    override fun initData() {
        val item = SharedPreferencesUtils.getAllPet().find {
            petProfileId == it.id
        }
        item?.let {
            SharedPreferencesUtils.putCurrentPetInfo(it)
        }
    }

    override fun initListen() {
        // 复制设备ID
        binding.layoutDeviceId.setDebounceClickListener {
            // An empty id is not copied. Otherwise it is trimmed, put on the clipboard and
            // confirmed with a toast.
            if (TextUtils.isEmpty(binding.tvDeviceId.text)) return@setDebounceClickListener
            Helper.setPrimaryClip(this, binding.tvDeviceId.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener { layout ->
            mPresenter!!.getDeviceBindingInfo(bindingId)
            // Both requests are asynchronous and their results come back through the View
            // callbacks. mPresenter must already be set through setPresenter.
            mPresenter!!.getDeviceInfo(mDeviceId)
            // 更新蓝牙状态
            binding.ivConnectBluetooth.isSelected = bluetoothDeviceManager.isBluetoothEnabled()
            
            // 延迟关闭下拉刷新，让用户能看到刷新效果
            binding.refreshLayout.finishRefresh(1500)
        }

        // 删除设备
        binding.tvDeleteDevice.setDebounceClickListener {
            // A network is required first because the device's reply to the delete command leads
            // to a changeBindInfo request through the presenter.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toaster.show("网络不可用，请检查网络连接")
                return@setDebounceClickListener
            }
            
            // The confirmation popup appears only when a MAC was given and that device is
            // connected. Confirming sends the command, and the device's reply is handled in the
            // data callback below. Every other case falls through to the "not connected" toast.
            deviceMac?.let { mac ->
                if (bluetoothDeviceManager.isDeviceConnected(mac)) {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .isLightStatusBar(true)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .asCustom(
                            DeleteDevicePopup(this,true){
                                LogUtils.e("开始执行删除设备")
                                sendData("SWL_cmd_init_device")
                            }
                        ).show()
                    return@setDebounceClickListener
                }
            }
            
            Toaster.show(getString(R.string.bluetooth_not_connected_to_collar))
            LogUtils.e("蓝牙未与项圈连接:${deviceMac}")
        }

        // WiFi信息
        binding.layoutWifiInfo.setDebounceClickListener {
            toAddDevice()
        }

        // 蓝牙信息
        binding.layoutBluetoothInfo.setDebounceClickListener {

        }

        // 地址设置
        binding.layoutAddress.setDebounceClickListener {
            // The cached values from getDeviceInfoSuccess are passed on, and onResume refreshes
            // them when this screen comes back.
            ARouter.getInstance().build("/bluetooth/address_setting/activity")
                .withString("location", location)
                .withString("address", address)
                .withString("placemark", placemark)
                .withInt("safety_radius", safetyRadius)
                .withInt("pet_profile_id", petProfileId)
                .withInt("binding_id", bindingId)
                .navigation()
        }

        // 固件升级
        binding.itemFirmwareUpgrade.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/firmware_upgrade/activity").navigation()
        }

        // 隐私管理
        binding.itemPrivacyManagement.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/privacy_management/activity").navigation()
        }

        // 防走失码
        binding.itemAntiLostCode.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/anti_lost_code/activity").navigation()
        }
        
        // 电源管理
        binding.itemPowerManagement.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/power_management/activity").navigation()
        }

        // 返回按钮
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        
        // 语音播报开关
        binding.btnVoiceBroadcast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 按钮切换到开启显示弹窗
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(
                        SampleDeliveryModePopup(this) { isConfirmed ->
                            if (isConfirmed) {
                                // 点击开启后发送设置
                                sendDataToDevice("SWL_cmd_power_mode:1")
                            } else {
                                // Changing isChecked here also fires this listener again with
                                // false, which runs its else branch.
                                binding.btnVoiceBroadcast.isChecked = isConfirmed
                                sendDataToDevice("SWL_cmd_power_mode:0")
                            }
                        }
                    ).show()
            } else {
                sendDataToDevice("SWL_cmd_power_mode:0")

            }
        }
        
        // 注册数据接收回调 - 使用BluetoothDeviceManager
        val callbackKey = DeviceSettingActivity::class.java.name
        // The class name is the key, and onDestroy uses the same key to remove the callback.
        bluetoothDeviceManager.addDataReceivedCallback(callbackKey) { data ->
            LogUtils.e("收到设备返回数据: $data")
            
            // 处理不同类型的回调数据
            when {
                // Only exact string matches are handled, and any other data is just logged.
                data == "SWL_data_init_status:1" -> {
                    // 设备已恢复出厂设置，提交删除绑定
                    val jsonObject = JSONObject()
                    jsonObject.put("is_del",1)
                    mPresenter!!.changeBindInfo(bindingId,jsonObject.toString())
                }
                data == "unbind" -> {
                    binding.tvConnectStatus.text = getString(R.string.not_connected)
                    binding.tvConnectStatus.setTextColor(getColor(R.color.color_666666))
                    binding.tvBleName.text = ""
                }
            }
        }
        val connectionStatusCallbackKey = DeviceSettingActivity::class.java.name
        // A disconnect is shown as "connecting" rather than "not connected", while "not connected"
        // comes from the "unbind" data or from Bluetooth being off.
        bluetoothDeviceManager.setConnectionStatusCallback(connectionStatusCallbackKey) { connected, deviceName ->
            LogUtils.e("蓝牙连接状态变化: 连接=$connected, 设备=$deviceName")
            if (connected) {
                binding.tvConnectStatus.text = getString(R.string.connected)
                binding.tvConnectStatus.setTextColor(getColor(R.color.color_447EFF))
                binding.tvBleName.text = deviceName
            } else {
                binding.tvConnectStatus.text = getString(R.string.connecting)
                binding.tvConnectStatus.setTextColor(getColor(R.color.color_447EFF))
                binding.tvBleName.text = ""
            }
        }
        
    }

    override fun initView() {
        // Constructs the presenter implementation with this activity as its view.
        DeviceListPresenterContractImpl(this,this,lifecycle())
        // mWifiManager must be assigned before the receiver is registered, because the receiver's
        // callbacks call startScan and read scanResults through it.
        mWifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

        registerWifiScanReceiver()

        // 直接连接传递过来的设备
        deviceMac?.let { mac ->
            connectDeviceDirectly(mac)
        }
        
        // 蓝牙未开启时显示"未连接"状态
        if (!bluetoothDeviceManager.isBluetoothEnabled()) {
            binding.tvConnectStatus.text = getString(R.string.not_connected)
            binding.tvConnectStatus.setTextColor(getColor(R.color.color_666666))
            binding.tvBleName.text = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册WiFi扫描广播接收器
        unregisterReceiver(mWifiScanReceiver)
        // 移除数据接收和连接状态回调
        val callbackKey = DeviceSettingActivity::class.java.name
        // Both removals use the same class-name key that initListen registered with.
        bluetoothDeviceManager.removeDataReceivedCallback(callbackKey)
        bluetoothDeviceManager.removeConnectionStatusCallback(DeviceSettingActivity::class.java.name)

    }

    override fun onResume() {
        super.onResume()
        // Triggers the refresh listener on every resume, so device and binding data reload after
        // returning from screens such as address setting.
        binding.refreshLayout.autoRefresh()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The presenter must implement DeviceListPresenterContract.Presenter, and any other type
        // makes this cast throw.
        mPresenter = presenter as DeviceListPresenterContract.Presenter
    }

    override fun showLoading() {
    }
}
