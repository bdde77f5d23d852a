/*
 * Guides the user to put a Bluetooth-connected device on the phone's current Wi-Fi network.
 * Location permission gates scanning, and scans are started from onResume and from a broadcast
 * receiver. Each scan is merged into a map keyed by SSID, and the entry for the connected SSID
 * decides the screen state. The selected state of ivWifiMistake is the shared flag:
 * handleScanResult sets it, and the confirm button reads it to choose between asking for a
 * password and opening system Wi-Fi settings. sendData then writes the SSID and password as one
 * text command to the first writable GATT characteristic of the first connected BLE device.
 */
package app.welvovik.ui.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.provider.Settings

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityWifiSettingBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.BaseTipPopup
import app.welvovik.popup.EnablePermissionsPopup
import app.welvovik.popup.InputWifiPwdPopup
import app.welvovik.utils.LogUtils
import app.welvovik.widget.WifiScanResult
import app.welvovik.widget.setDebounceClickListener

import com.clj.fastble.BleManager

import com.clj.fastble.callback.BleWriteCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.data.BleDevice
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import com.clj.fastble.exception.BleException

@Route(path = "/bluetooth/wifi_setting/activity")
class WifiSettingActivity : BaseBindingActivity<ActivityWifiSettingBinding, BasePresenter>() {

    private lateinit var mWifiManager: WifiManager // Wi-Fi管理对象
    /**
     * Keyed by ScanResult.SSID, so every access point with the same name passes its frequency to
     * the same entry. Nothing here removes entries, so they last for the activity's lifetime.
     */
    private var mWifiScanResults = HashMap<String, WifiScanResult>() // 存储扫描到的Wi-Fi信息
    /**
     * Stays null until registerWifiReceiver runs; onDestroy checks it before unregistering.
     */
    private var mWifiReceiver: BroadcastReceiver? = null // Wi-Fi状态变化的广播接收器

    override fun getTrackPageName() = ""

    override fun initData() {}

    override fun initListen() {
        // 确定按钮点击事件
        binding.tvConfirmAddress.setDebounceClickListener {
            // With Bluetooth off, nothing is sent, and the popup leads to system Bluetooth
            // settings instead.
            if (BleManager.getInstance().isBlueEnable) {
                // The flag is true only when handleScanResult accepted the connected network. The
                // popup is prefilled with the shown SSID and builds the command from what the user
                // confirms, e.g. ssid Home and password abc give
                // "SWL_cmd_wifi_ssid:Home&&password:abc".
                if (binding.ivWifiMistake.isSelected) {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(InputWifiPwdPopup(this,binding.tvWifiName.text.toString()) { wifiSsid, wifiPwd ->
                            sendData("SWL_cmd_wifi_ssid:$wifiSsid&&password:$wifiPwd")
                        })
                        .show()
                } else {
                    // The flag is false when the current network was not accepted, so the user is
                    // sent to switch networks in system settings.
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            } else {
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(EnablePermissionsPopup(this,2) {
                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    })
                    .show()
            }
        }
        // 取消按钮点击事件
        binding.tvCancel.setDebounceClickListener {
            // Cancel asks for confirmation and closes only when the popup reports true, while the
            // back button at 98 closes at once.
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(
                    BaseTipPopup(
                        this,
                        getString(R.string.do_you_want_to_exit_this_modification),
                        getString(R.string.Information_is_not_retained)
                    ) { confirm ->
                        if (confirm) {
                            finish()
                        }
                    })
                .show()
        }
        // 返回按钮点击事件
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    /**
     * mWifiManager must be assigned before registerWifiReceiver, because the receiver callbacks
     * and startScan read it. The receiver is registered whatever the permission result is.
     */
    override fun initView() {
        // 获取Wi-Fi管理对象
        mWifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        // 请求位置信息权限
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                LogUtils.e("allGranted:"+allGranted)
                // If permission is denied nothing more happens here, and the isGranted checks
                // elsewhere then keep any scan from starting.
                if (allGranted) {
                    if (!mWifiManager.isWifiEnabled) {
                        XPopup.Builder(this)
                            .navigationBarColor(getColor(R.color.white))
                            .isLightStatusBar(true)
                            .hasShadowBg(true)
                            .asCustom(EnablePermissionsPopup(this,1) {
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            })
                            .show()
                    }
                }
            }
        // 注册Wi-Fi状态变化的广播接收器
        registerWifiReceiver()
    }

    /**
     * 注册Wi-Fi状态变化的广播接收器
     */
    private fun registerWifiReceiver() {
        // Three of the four handled actions lead to a new scan, and only
        // SCAN_RESULTS_AVAILABLE_ACTION feeds results into handleScanResult.
        mWifiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                        // 处理扫描结果
                        if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                            // 成功收到 Wi-Fi 扫描结果
                            scanSuccess()
                        } else {
                            // EXTRA_RESULTS_UPDATED false means no fresh results. The branch still
                            // reads scanResults, so the UI is rebuilt from whatever list the
                            // system currently holds.
                            scanFailure()
                        }
                    }
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        // WiFi状态变化
                        val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN)
                        LogUtils.e("WiFi状态变化 - wifiState: $wifiState")
                        when (wifiState) {
                            // Only the enabled state acts; disabling, disabled and unknown states
                            // are only logged.
                            WifiManager.WIFI_STATE_ENABLED -> {
                                LogUtils.e("WiFi已启用")
                                if (XXPermissions.isGranted(this@WifiSettingActivity,Permission.ACCESS_FINE_LOCATION))
                                    startScan()
                            }
                        }
                    }
                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                        // 网络连接状态变化
                        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        LogUtils.e("网络状态变化 - networkInfo: ${networkInfo?.state}")
                        when (networkInfo?.state) {
                            NetworkInfo.State.CONNECTED -> {
                                LogUtils.e("WiFi已连接")
                                if (XXPermissions.isGranted(this@WifiSettingActivity,Permission.ACCESS_FINE_LOCATION))
                                    startScan()
                            }
                            // A disconnect resets the screen to the not-accepted state at once,
                            // without waiting for a scan, so confirm then opens Wi-Fi settings.
                            NetworkInfo.State.DISCONNECTED -> {
                                LogUtils.e("WiFi已断开")
                                binding.tvConfirmAddress.text = getString(R.string.switch_wifi)
                                binding.ivWifiMistake.isSelected = false
                            } else -> {

                            }
                        }
                    }
                    // Signal strength changes also request a scan, so scans can be requested often
                    // while this screen is open.
                    WifiManager.RSSI_CHANGED_ACTION -> {
                        // WiFi信号强度变化
                        LogUtils.e("WiFi信号强度变化")
                        if (XXPermissions.isGranted(this@WifiSettingActivity,Permission.ACCESS_FINE_LOCATION))
                            startScan()
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.RSSI_CHANGED_ACTION)
        }
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mWifiReceiver, filter)
    }

    /**
     * 获取当前连接的 Wi-Fi 名称
     */
    private fun getConnectedWifiSSID(): String {
        val connectionInfo = mWifiManager.connectionInfo
        // The connected SSID comes wrapped in double quotes, e.g. "\"Home\"", and stripping them
        // gives Home, which can match a ScanResult.SSID key. A null connectionInfo or SSID gives
        // "", and a name with no map entry falls to the run block.
        return connectionInfo?.ssid?.replace("\"", "") ?: ""
    }

    @SuppressLint("MissingPermission")
    private fun scanSuccess() {
        val scanResults = mWifiManager.scanResults
        handleScanResult(scanResults)
    }

    @SuppressLint("MissingPermission")
    private fun scanFailure() {
        // 扫描失败时也处理结果
        val scanResults = mWifiManager.scanResults
        handleScanResult(scanResults)
    }

    /**
     * 处理扫描结果
     */
    private fun handleScanResult(scanResults: List<ScanResult>) {
        // Existing entries are reused, so results from earlier scans stay in the map alongside new
        // ones.
        for (scanResult in scanResults) {
            if (!mWifiScanResults.containsKey(scanResult.SSID)) {
                mWifiScanResults[scanResult.SSID] =  WifiScanResult()
            }
            mWifiScanResults[scanResult.SSID]?.setFrequency(scanResult.frequency)
        }
        val connectedWifiSSID = getConnectedWifiSSID()
        binding.tvWifiName.text = connectedWifiSSID
        mWifiScanResults[connectedWifiSSID]?.let {
            // The first check that passes wins, so the order of these branches decides the state
            // whenever an entry passes more than one check.
            when {
                it.isHotspot() -> {
                    LogUtils.e("手机热点")
                    binding.ivWifiMistake.isSelected = true
                    binding.tvConfirmAddress.text = getString(R.string.connect_now)
                }
                it.is24G() -> {
                    LogUtils.e("2.4GHz")
                    binding.ivWifiMistake.isSelected = true
                    binding.tvConfirmAddress.text = getString(R.string.connect_now)
                }
                it.is5G() -> {
                    LogUtils.e("2.5GHz")
                    binding.ivWifiMistake.isSelected = false
                    binding.tvConfirmAddress.text = getString(R.string.switch_wifi)
                }
                it.is245G() -> {
                    binding.ivWifiMistake.isSelected = true
                    binding.tvConfirmAddress.text = getString(R.string.connect_now)
                    LogUtils.e("2.4G+2.5G")
                }
                else -> {
                    binding.ivWifiMistake.isSelected = false
                    binding.tvConfirmAddress.text = getString(R.string.switch_wifi)
                }
            }
        } ?: run {
            // The connected SSID was not in any scan, for example with permission missing or
            // results empty, so the screen shows the switch-network state.
            binding.tvConfirmAddress.text = getString(R.string.switch_wifi)
            binding.ivWifiMistake.isSelected = false
        }
        // The band message follows the flag alone, whichever branch above set it.
        if (binding.ivWifiMistake.isSelected)binding.tvFrequencyBand.text = getString(R.string.frequency_band_success)
        else binding.tvFrequencyBand.text = getString(R.string.frequency_band_failure)
    }

    /**
     * 开始扫描Wi-Fi
     */
    private fun startScan() {
        // A false return means the scan request was not accepted. The cached results are then
        // processed right away, so the screen still updates.
        if (!mWifiManager.startScan()) {
            scanFailure()
        }
    }

    // 通过第一个已连接设备的可写特征发送Wi-Fi配置
    private fun sendData(wifiConfig: String) {
        // The dialog is shown first, and every exit path below dismisses it: no connected device,
        // no writable characteristic, or either write callback.
        showDeviceConnectionDialog()
        if (BleManager.getInstance().allConnectedDevice.isNullOrEmpty()) {
            Toaster.show("设备断开连接")
            dismissDeviceConnectionDialog()
            return
        }
        // Only the first connected device is used, even when several are connected.
        val device: BleDevice? = BleManager.getInstance().allConnectedDevice.firstOrNull()
        val gattServices = BleManager.getInstance().getBluetoothGattServices(device)
        var writeFlag = false
        if (!gattServices.isNullOrEmpty()) {
            for (service in gattServices) {
                val characteristics = service.characteristics
                if (!characteristics.isNullOrEmpty()) {
                    for (characteristic in characteristics) {
                        val charaProp = characteristic.properties
                        // The test requires the PROPERTY_WRITE bit, e.g. properties 0x0A (READ
                        // 0x02 plus WRITE 0x08) gives 0x08 and is chosen. A characteristic with
                        // only PROPERTY_WRITE_NO_RESPONSE is skipped.
                        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            BleManager.getInstance().write(device,
                                service.uuid.toString(),
                                characteristic.uuid.toString(),
                                wifiConfig.toByteArray(), false, object : BleWriteCallback() {
                                    override fun onWriteSuccess(
                                        current: Int,
                                        total: Int,
                                        justWrite: ByteArray,
                                    ) {
                                        LogUtils.e("current:$current")
                                        LogUtils.e("total:$total")
                                        dismissDeviceConnectionDialog()
                                    }

                                    override fun onWriteFailure(exception: BleException) {
                                        // The toast shown is chosen by the device's connection
                                        // state at the moment the write fails.
                                        if (!BleManager.getInstance().isConnected(device))  Toaster.show("蓝牙已断开连接")
                                        else  Toaster.show("密码错误")
                                        dismissDeviceConnectionDialog()
                                    }

                                })
                            // The flag is set once the write is issued, not when it succeeds, and
                            // the breaks at 312 and 315 then stop both loops, so the command is
                            // written to only one characteristic.
                            writeFlag = true
                        }
                        if (writeFlag) break
                    }
                }
                if (writeFlag) break
            }
        }
        // The flag is still false only when no service had a writable characteristic, including
        // when the service list was null or empty.
        if (!writeFlag) {
            Toaster.show("未找到可用的写入特征")
            dismissDeviceConnectionDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rescanning on resume refreshes the screen after the user returns from the system Wi-Fi
        // or Bluetooth settings.
        if (XXPermissions.isGranted(this,Permission.ACCESS_FINE_LOCATION)) startScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁时取消注册广播接收器
        if (mWifiReceiver != null) {
            // The receiver is registered in initView, so the null check covers only an activity
            // torn down before that ran.
            unregisterReceiver(mWifiReceiver)
        }
    }
}
