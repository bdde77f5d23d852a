/*
 * Runs the Wi-Fi step of adding a Bluetooth device. It checks whether the phone's current network
 * suits the device, collects the Wi-Fi password and sends the credentials over Bluetooth, then
 * reacts to the device's status strings. initView gets the activity-scoped DeviceConfigViewModel,
 * starts a scan and registers the receiver that feeds handleScanResult, which sets the band hint
 * and the connect button. initListen registers a data callback with the shared
 * BluetoothDeviceManager. handleDeviceData turns each reply into a toast, a dismissed dialog, a
 * server binding request or a pager switch in AddDeviceActivity. onDestroy removes the receiver
 * and the callback.
 */
package app.welvovik.fragment.bluetooth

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
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BindDeviceBean
import app.welvovik.databinding.FragmentConnectWifiBinding
import app.welvovik.popup.ExitBindingProcessPopup
import app.welvovik.popup.InputWifiPwdPopup
import app.welvovik.ui.bluetooth.AddDeviceActivity
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MacAddressValidator
import app.welvovik.utils.OkhttpUtils
import app.welvovik.viewmodel.DeviceConfigViewModel
import app.welvovik.widget.WifiScanResult
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectWifiFragment : BaseBindingFragment<FragmentConnectWifiBinding, BasePresenter>() {
    private val mWifiManager by lazy { requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private lateinit var mWifiScanReceiver: BroadcastReceiver
    lateinit var viewModel: DeviceConfigViewModel
    /**
     * Keyed by SSID and kept across scans, with no entries removed here; each later result with
     * the same SSID overwrites the stored frequency.
     */
    private val mWifiScanResults = hashMapOf<String, WifiScanResult>()
    private var currentWifiName = ""
    private var currentWifiPassword = ""
    /**
     * Set true only by the "WiFi_Connected" reply and cleared by every failure reply or binding
     * error; the "binded" reply moves to page 2 only while it is true.
     */
    var wifiConnected = false;
    
    // 蓝牙设备管理工具
    private val bluetoothDeviceManager by lazy { BluetoothDeviceManager.getInstance() }

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    /**
     * 初始化监听
     */
    override fun initListen() {
        binding.tvWifiName.setDebounceClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        binding.tvConnect.setOnClickListener {
            // handleScanResult sets isSelected to true for a hotspot, 2.4 GHz or mixed network and
            // to false for 5 GHz; when it is not selected, the button opens the system Wi-Fi
            // settings instead of asking for a password.
            if (binding.ivWifiMistake.isSelected) {
                val pwdPopup = InputWifiPwdPopup(requireContext(), binding.tvWifiName.text.toString()) { wifiName, WifiPwd ->
                    currentWifiName = wifiName
                    currentWifiPassword = WifiPwd
                    viewModel.updateWifiInfo(wifiName, WifiPwd)
                    // Only the SSID is trimmed in the command, so name "Home " with password "abc"
                    // sends "SWL_cmd_wifi_ssid:Home&&password:abc"; true shows the connection
                    // dialog while the device tries to join.
                    sendData("SWL_cmd_wifi_ssid:${wifiName.trim()}&&password:${WifiPwd}", true); // 发送给设备接入点名称和密码
                }
                XPopup
                    .Builder(requireContext())
                    .navigationBarColor(requireContext().getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(pwdPopup)
                    .show()
            } else {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }

        binding.tvCancelThisAddition.setOnClickListener {
            XPopup
                .Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(
                    ExitBindingProcessPopup(requireContext(),2,"") {
                        // Confirming the exit stops temporary reconnection and clears the saved
                        // device before the activity closes.
                        bluetoothDeviceManager.setTemporaryReconnection(false) 
                        bluetoothDeviceManager.clearSavedDeviceGlobally()
                        requireActivity().finish()
                    }
                )
                .show()
        }
        
        // 注册蓝牙数据接收监听
        bluetoothDeviceManager.addDataReceivedCallback(ConnectWifiFragment::class.java.name) { receivedData ->
            LogUtils.e("✅ ConnectWifiFragment: 收到设备数据: $receivedData")
            // The callback is keyed by this class's name, the same key onDestroy uses to remove
            // it.
            handleDeviceData(receivedData)
        }
    }

    /**
     * 绑定设备
     */
    private fun confirmAddress() {
        // Called only after "WiFi_Connected" with a valid MAC. On success it stores the returned
        // id (0 if absent) and sends "enroll" without a dialog; the device's later "binded" reply
        // finishes the step.
        val param = viewModel.getSubmitParams()
        LogUtils.e("绑定设备传参:$param")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.device_binding, param.toString(), { response ->
                LogUtils.e("绑定设备:$response")
                GsonUtils.fromJson(response, BindDeviceBean::class.java)?.let {
                    if (it.isSuccess()) {
                        viewModel.updateId(it.data?.id ?: 0)
                        sendData("enroll", false);
                    } else {
                        wifiConnected = false;
                        dismissDeviceConnectionDialog()
                        Toaster.show(it.message)
                    }
                }
            }, { errorMsg ->
                wifiConnected = false;
                LogUtils.e("绑定设备失败:$errorMsg")
                // The isAdded check guards getString, which needs the fragment to be attached when
                // the error arrives.
                if (isAdded) Toaster.show(getString(R.string.network_fluctuations))
                dismissDeviceConnectionDialog()
            })
        }
    }

    /**
     * 获取当前连接的 WiFi SSID
     */
    private fun getConnectedWifiSSID(): String {
        val wifiInfo = mWifiManager.connectionInfo
        // The platform reports the SSID wrapped in double quotes, so "\"Home\"" becomes Home;
        // missing info gives an empty string.
        return wifiInfo?.ssid?.replace("\"", "") ?: "" // 去除可能的双引号
    }

    /**
     * 处理设备数据
     */
    private fun handleDeviceData(data: String) {
        // Replies are matched as exact strings; of the four WiFi_Disconnected codes, only _2 shows
        // the wrong-password message.
        when (data) {
            "WiFi_Disconnected_1" -> {
                wifiConnected = false;
                Toaster.show("wifi连接失败");
                dismissDeviceConnectionDialog() // 隐藏设备连接提示弹窗
            }

            "WiFi_Disconnected_2" -> {
                wifiConnected = false;
                Toaster.show("请输入正确的wifi密码");
                dismissDeviceConnectionDialog() // 隐藏设备连接提示弹窗
            }

            "WiFi_Disconnected_3" -> {
                wifiConnected = false;
                Toaster.show("wifi连接失败");
                dismissDeviceConnectionDialog() // 隐藏设备连接提示弹窗
            }

            "WiFi_Disconnected_4" -> {
                wifiConnected = false;
                Toaster.show("wifi连接失败");
                dismissDeviceConnectionDialog() // 隐藏设备连接提示弹窗
            }

            "unbind" -> {//已经绑定了其他
                // "unbind" means the device is already bound elsewhere, so after the toast the
                // pager goes back to page 1.
                wifiConnected = false;
                dismissDeviceConnectionDialog() // 隐藏设备连接提示弹窗
                Toaster.show("设备已被绑定")
                (getActivity() as? AddDeviceActivity)?.setCurrentPager(1)
            }
            
            "WiFi_Connected" -> {//已经连接了
                wifiConnected = true;
                // The MAC must be non-empty and pass the validator; otherwise the reply only logs
                // and dismisses the dialog, and wifiConnected stays true.
                if(TextUtils.isEmpty(viewModel.getMacAddress()) || !MacAddressValidator.isValidMacAddress(viewModel.getMacAddress())){
                    LogUtils.e("未收到设备返回mac地址或mac地址不正确")
                    dismissDeviceConnectionDialog()
                }else{
                    confirmAddress()
                }

            }

            "binded" -> {
                dismissDeviceConnectionDialog()
                // The dialog is always dismissed, but the pager advances only if a
                // "WiFi_Connected" reply came first.
                if (wifiConnected) (getActivity() as? AddDeviceActivity)?.setCurrentPager(2)
            }
            
            else -> {
                // Any unrecognised reply is only logged.
                LogUtils.e("其他返回: $data")
            }
        }
    }


   
    /**
     * 扫描失败时调用
     */
    @SuppressLint("MissingPermission")
    private fun scanFailure() {
        // Reads the last results the system holds, so the UI still updates when a new scan fails
        // or is throttled.
        val scanResults = mWifiManager.scanResults
        handleScanResult(scanResults)
    }

    



    /**
     * 解析扫描结果
     */
    private fun handleScanResult(scanResults: List<ScanResult>) {
        // 处理扫描到的wifi
        if (scanResults.isNotEmpty()) {
            for (item in scanResults) {
                val SSID = item.SSID
                // Each SSID gets one entry, created once and updated by later results.
                if (!mWifiScanResults.containsKey(SSID)) {
                    mWifiScanResults[SSID] = WifiScanResult()
                }
                mWifiScanResults[SSID]?.let { wifiScanResult ->
                    wifiScanResult.frequency = item.frequency
                    // The hotspot check gets both the SSID and the BSSID of each result.
                    wifiScanResult.setIsHotspot(SSID, item.BSSID)
                }
            }
        }

        // 获取当前连接的wifi名称
        val connectedWifiSSID = getConnectedWifiSSID()

        // 设置wifi名称
        binding.tvWifiName.setText("$connectedWifiSSID")
        // The button and selection change only when the connected SSID is in the map; otherwise
        // they keep their earlier state. Hotspot is tested first, so a hotspot counts as usable
        // whatever its band.
        mWifiScanResults[connectedWifiSSID]?.let { wifiScanResult ->
            if (wifiScanResult.isHotspot()) {
                // 当前为热点
                LogUtils.e("手机热点")
                binding.ivWifiMistake.isSelected = true
                binding.tvConnect.text = getString(R.string.connect_now) // 立即连接
            } else if (wifiScanResult.is24G()) {
                LogUtils.e("2.4GHz")
                // 2.4G
                binding.ivWifiMistake.isSelected = true
                binding.tvConnect.text = getString(R.string.connect_now) // 立即连接
            } else if (wifiScanResult.is5G()) {
                LogUtils.e("5GHz")
                // 5G
                binding.ivWifiMistake.isSelected = false
                binding.tvConnect.text = getString(R.string.switch_wifi) // 切换网络
            } else if(wifiScanResult.is245G()) {// 2.4g 和 5g混合型wifi
                binding.ivWifiMistake.isSelected = true
                binding.tvConnect.text = getString(R.string.connect_now) // 立即连接
                LogUtils.e("2.4G+5G")
            }
        }
        binding.tvConnect.visibility = View.VISIBLE
        // The band text follows isSelected, so it can reflect an earlier scan when no entry
        // matched.
        binding.tvFrequencyBand.text = if (binding.ivWifiMistake.isSelected) {
            getString(R.string.frequency_band_success)
        } else {
            getString(R.string.frequency_band_failure)
        }
    }

    /**
     * 接受处理器
     */
    private fun registerWifiScanReceiver() {
        mWifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // A false extra means the system had no fresh results; both paths still read the
                // same cached scanResults.
                val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                if (success) {
                    scanSuccess()
                } else {
                    scanFailure()
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // Registered on the activity, which is why onDestroy unregisters it from
        // requireActivity().
        requireActivity().registerReceiver(mWifiScanReceiver, intentFilter)
    }

    @SuppressLint("MissingPermission")
    private fun scanSuccess() {
        val scanResults = mWifiManager.scanResults
        handleScanResult(scanResults)
    }

    /**
     * 发送数据到设备
     */
    fun sendData(data: String,isShowDialog:Boolean) {
        // The dialog is shown before sending so the failure callback can dismiss it.
        if(isShowDialog){
            showDeviceConnectionDialog()
        }
        bluetoothDeviceManager.sendData(data, {
            LogUtils.e("数据发送成功")
        }, { error ->
            LogUtils.e("数据发送失败: $error")
            dismissDeviceConnectionDialog() // 隐藏设备连接提示弹窗
            Toaster.show(error)
        })
    }

    override fun initView() {
        LogUtils.e("预加载wifi")
        // The view model is scoped to AddDeviceActivity, so other pages share it; the cast
        // requires that host.
        viewModel = ViewModelProvider(activity as AddDeviceActivity).get(DeviceConfigViewModel::class.java)
        // When startScan returns false, cached results are shown at once; the receiver covers
        // later broadcasts.
        startScan()
        // 注册wifi广播
        registerWifiScanReceiver()
    } // 初始化视图

    private fun startScan() {
        // 执行扫描
        if (!mWifiManager.startScan()) {
            scanFailure()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver must have been registered in initView, since unregistering an unknown
        // receiver throws.
        requireActivity().unregisterReceiver(mWifiScanReceiver)
        
        // 清理蓝牙数据接收监听器（但不关闭连接）
        bluetoothDeviceManager.removeDataReceivedCallback(ConnectWifiFragment::class.java.name)
    }
}
