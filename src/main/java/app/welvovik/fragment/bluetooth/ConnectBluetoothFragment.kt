/*
 * Finds BLE devices whose name contains "CZL_", shows them in a banner pager and connects to the
 * one the user picks, through BluetoothDeviceManager. startScanWithCountdown resets the list,
 * starts a 60-second countdown and after one second calls startScan. startScan asks for
 * permissions and then calls startBleScan, which starts a new pass each time one finishes while
 * isScanning is true. isScanning is the shared flag that every delayed retry checks, and stopScan,
 * onPause and a Bluetooth-off broadcast clear it to end the loop. connect registers a data
 * callback before connecting, and the device's reply, either a WiFi failure text or a MAC address,
 * decides whether the flow moves to the next page.
 */
package app.welvovik.fragment.bluetooth

import com.clj.fastble.BleManager
import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import app.welvovik.adapter.BluetoothBannerAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentConnectBluetoothBinding
import app.welvovik.listener.ConnectionCallback
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.ExitBindingProcessPopup
import app.welvovik.popup.NotFindBluetoothDevicePopup
import app.welvovik.service.BluetoothForegroundService
import app.welvovik.ui.bluetooth.AddDeviceActivity
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MacAddressValidator
import app.welvovik.viewmodel.DeviceConfigViewModel
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.utils.BannerUtils

/**
 * 连接蓝牙Fragment
 * 负责蓝牙设备的扫描、选择和连接功能
 */
class ConnectBluetoothFragment : BaseBindingFragment<FragmentConnectBluetoothBinding, BasePresenter>() {
    
    // 数据列表
    private val deviceList = mutableListOf<BleDevice>()
    // 扫描相关
    private var isScanning = false
    /**
     * Set by the pager's page callback or defaulted to the first found device in stopScan; both
     * connect buttons do nothing while it is null.
     */
    private var selectedDevice: BleDevice? = null // 当前选中的设备
    /**
     * Records whether a scan was running when onPause cleared isScanning, so onResume knows to
     * restart it.
     */
    private var scanInterrupted = false
    
    /**
     * Created lazily on first use, which is the banner setup in initView.
     */
    private val bannerAdapter: BluetoothBannerAdapter by lazy { BluetoothBannerAdapter() }
    /**
     * Taken from the AddDeviceActivity scope in initView, so the MAC written here is seen by the
     * activity's other pages.
     */
    private lateinit var viewModel: DeviceConfigViewModel
    // 设备MAC地址
    private var deviceMac: String = ""
    /**
     * Replaced on every startScanWithCountdown and cancelled by stopScan, onPause and onScanning.
     */
    private var countDownTimer: CountDownTimer? = null
    
    // Handler for delayed operations
    private val handler = Handler()
    
    // 蓝牙设备管理器
    private val bluetoothDeviceManager by lazy { BluetoothDeviceManager.getInstance() }
    
    /**
     * 蓝牙状态变化监听器
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        // Only adapter state changes are handled; other states such as STATE_TURNING_ON fall
        // through the when without effect.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    // Waits one second after the adapter reports on before scanning, and checks
                    // isAdded because the fragment may be gone by then.
                    BluetoothAdapter.STATE_ON -> {
                        // 蓝牙开启，自动开始扫描
                        handler.postDelayed({
                            if (isAdded) {
                                startScanWithCountdown()
                            }
                        }, 1000)
                    }
                    // Clearing the scan flag here makes any pending retry or loop callback in
                    // startBleScan return without scanning.
                    BluetoothAdapter.STATE_OFF -> {
                        // 蓝牙关闭，停止扫描
                        stopScan()
                    }
                }
            }
        }
    }
    
    /**
     * 连接指定蓝牙设备
     * @param bleDevice 要连接的蓝牙设备
     */
    private fun connect(bleDevice: BleDevice) {
        // The scan is cancelled before connecting and temporary reconnection is turned on; only
        // the cancel-addition popup turns it back off.
        bluetoothDeviceManager.cancelScan()
        bluetoothDeviceManager.setTemporaryReconnection(true)
        // 显示加载对话框
        showDeviceConnectionDialog()
        // 设置数据接收回调，监听WiFi结果
        setupDataReceivedCallback()
        
        // 延迟1500ms执行蓝牙连接操作
        handler.postDelayed({
            // 检查Fragment是否已经被销毁，避免崩溃
            if (!isAdded) return@postDelayed
            
            // 使用蓝牙设备管理器连接设备
            bluetoothDeviceManager.connectDeviceWithManager(bleDevice.mac, true, object :
                ConnectionCallback {
                // The loading dialog stays open on success; it is dismissed later by
                // handleDeviceData when the device sends its reply.
                override fun onConnectSuccess(deviceName: String) {
                    //连接成功
                    LogUtils.e("ConnectBluetoothFragment: 连接成功: $deviceName")
                    if (isAdded) {
                        binding.searchDeviceBluetooth.text =
                            requireContext().getString(R.string.current_select_device)
                        binding.layoutSearchAgain.visibility = View.VISIBLE
                        binding.tvConnectNow.visibility = View.INVISIBLE
                        binding.tvSearchAgain.visibility = View.GONE
                    }
                }
                
                // A failed connect closes the dialog and shows a toast, but only while the
                // fragment is still attached.
                override fun onConnectFail(errorMessage: String) {
                    //连接失败
                    LogUtils.e("ConnectBluetoothFragment: 连接失败: $errorMessage")
                    // 检查Fragment是否已经被销毁
                    if (isAdded) {
                        dismissDeviceConnectionDialog()
                        Toaster.show(getString(R.string.bluetooth_connection_failed))
                    }
                }
                
                                override fun onStartConnect() { LogUtils.e("ConnectBluetoothFragment: 开始连接") }
                
                // Unlike the other callbacks, this dismiss runs without an isAdded check.
                override fun onDisconnected() {
                    // 设备断开连接
                    LogUtils.e("ConnectBluetoothFragment: 设备断开连接")
                    dismissDeviceConnectionDialog()
                }
            })
        }, 1500)
    }
    
    /**
     * 处理设备返回的数据
     * @param data 设备返回的数据字符串
     */
    private fun handleDeviceData(data: String) {
        // Only two replies change the UI: the exact WiFi retry-limit failure text and a valid MAC
        // address. Anything else is only logged, and the dialog stays open.
        LogUtils.e("收到设备返回信息:" + data)
        if (data == "WiFi连接失败：达到最大重试次数") {
            dismissDeviceConnectionDialog()
            // Shows the failure popup in mode 4 with an empty confirm action, so the user stays on
            // this page.
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(
                    ExitBindingProcessPopup(requireContext(), 4, requireContext().getString(R.string.device_failed_to_connect_to_wifi_successfully)) {
                    }
                ).show()
        } else if (MacAddressValidator.isValidMacAddress(data)) {
            // A valid MAC ends the binding step in this order: close the dialog, store the MAC in
            // the view model and the manager, move the activity to page 1, then start the
            // foreground service.
            dismissDeviceConnectionDialog()
            LogUtils.e("Mac地址校验成功: " + data)
            viewModel.updateDeviceMac(data)
            bluetoothDeviceManager.saveDeviceInfo(data)
            (activity as? AddDeviceActivity)?.setCurrentPager(1)
            Toaster.show(getString(R.string.bluetooth_connection_successful))
            startBluetoothForegroundService()
        } else {
            LogUtils.e("其他返回: $data")
        }
    }
    
    /**
     * 开始BLE设备扫描
     */
    private fun startBleScan() {
        // 如果不在扫描状态，直接返回
        if (!isScanning) {
            // Guards the entry from all three callers (startScan, the start-failure retry and the
            // loop), so a scan that was stopped never restarts.
            return
        }
        
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                // 扫描开始回调
                LogUtils.e("扫描开始:" + success)
                // 如果扫描开始失败，尝试重新扫描
                if (!success) {
                    // If the library could not start the scan, it retries after one second as long
                    // as scanning is still wanted and the fragment is attached.
                    handler.postDelayed({
                        if (isScanning && isAdded) {
                            startBleScan()
                        }
                    }, 1000)
                }
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
                // 扫描到设备回调
            }

            // Called for each advertisement seen during a pass; this is the only place devices are
            // added to deviceList.
            override fun onScanning(bleDevice: BleDevice) {
                LogUtils.e("扫描结束:" + bleDevice.name)
                // 检查Fragment是否已经被销毁
                if (!isAdded) return
                
                // Drops devices with a null or empty name and names without "CZL_". For example
                // "CZL_A1" passes and "Phone" is dropped; TextUtils.isEmpty also covers null
                // names.
                if (TextUtils.isEmpty(bleDevice.name) || bleDevice.name?.contains("CZL_") == false) return
                // Duplicates are detected by MAC, so a device seen again in the same or a later
                // pass is not added twice.
                var flag = true
                for (device in deviceList) {
                    if (device.mac == bleDevice.mac){
                        flag = false
                        break
                    }
                }
                if (!flag) return
                binding.searchDeviceBluetooth.text = getString(R.string.search_device_bluetooth)
                deviceList.add(bleDevice)

                // The banner is refreshed with the whole list each time a new device is accepted.
                binding.bannerBleDevices.refreshData(deviceList)
                // stopScan only clears the flag and updates the UI. The library pass itself keeps
                // running until it finishes, so more devices can still arrive through this
                // callback.
                stopScan()
                countDownTimer?.cancel()
            }

            // Restarts scanning one second after each pass ends while the flag is still set, which
            // turns single passes into a loop bounded by the countdown.
            override fun onScanFinished(scanResultList: MutableList<out BleDevice>) {
                // 扫描结束回调
                if (isScanning) {
                    // 如果还在扫描状态，延迟1秒后重新开始扫描，实现循环扫描
                    handler.postDelayed({
                        if (isScanning && isAdded) {
                            startBleScan()
                        }
                    }, 1000)
                }
            }
        })
    }
    
    /**
     * 启动蓝牙前台服务
     */
    private fun startBluetoothForegroundService() {
        // Failures to start the service are caught and logged so that they do not break the
        // successful binding step.
        try {
            val serviceIntent = Intent(requireContext(), BluetoothForegroundService::class.java)
            
            // startForegroundService requires API 26 or higher.
            requireContext().startForegroundService(serviceIntent)
            LogUtils.e("ConnectBluetoothFragment: 蓝牙前台服务启动请求已发送")
        } catch (e: Exception) {
            LogUtils.e("ConnectBluetoothFragment: 启动蓝牙前台服务失败: ${e.message}")
            e.printStackTrace()
        }
    }
    
    override fun initData() {
    }
    
    /**
     * The connect and next buttons run the same path: connect only when a device is selected and
     * Bluetooth is enabled.
     */
    @SuppressLint("AutoDispose")
    override fun initListen() {
        // 设置连接按钮点击监听器
        binding.tvConnectNow.setOnClickListener {
            selectedDevice?.let { device ->
                if (BleManager.getInstance().isBlueEnable)
                    connect(device)
                else
                    Toaster.show("蓝牙已断开连接")
            }
        }
        
        // 设置重新搜索按钮点击监听器
        binding.tvSearchAgain.setOnClickListener {
            // This button is shown by stopScan when nothing was found.
            startScanWithCountdown()
            binding.radarView.restartAnimation()
        }
        // 设置重新搜索按钮点击监听器
        binding.searchAgain.setOnClickListener {
            // This button lives in layoutSearchAgain, which is shown after a successful connect.
            // It resets the labels and buttons before scanning again.
            binding.searchDeviceBluetooth.text = requireContext().getString(R.string.current_select_device)
            binding.layoutSearchAgain.visibility = View.GONE
            binding.tvConnectNow.visibility = View.INVISIBLE
            binding.tvSearchAgain.visibility = View.GONE
            startScanWithCountdown()
            binding.radarView.restartAnimation()
        }
        
        // 设置下一步按钮点击监听器
        binding.tvNext.setOnClickListener {
            // 检查是否选中了设备
            selectedDevice?.let { device ->
                if (BleManager.getInstance().isBlueEnable)
                    // selectedDevice is already non-null inside let, so the device passed here is
                    // the selected one.
                    connect(device!!)
                else
                    Toaster.show("蓝牙已断开连接")
            }
        }

      
    }
    
    override fun initView() {
        // The view model is scoped to the hosting activity; the cast throws if the host is not
        // AddDeviceActivity.
        viewModel = ViewModelProvider(activity as AddDeviceActivity).get(DeviceConfigViewModel::class.java)
        // 清除设备信息
            LogUtils.e("清除设备信息")
            // Saved device data is cleared and the scan rule set up before the first scan, which
            // is started at the end of this method.
            bluetoothDeviceManager.clearAllDevice()
            // 初始化BLE扫描规则
            bluetoothDeviceManager.initScanRule()
        
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The receiver is registered here and unregistered in onDestroy.
        requireContext().registerReceiver(bluetoothStateReceiver, filter)
        
        // Both margins use the same dimension and are passed as the two indicator slider widths.
        val rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_8)
        val leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_8)
        
        binding.bannerBleDevices
            .setIndicatorSliderGap(BannerUtils.dp2px(6f))  //圆点之间的距离
            .setAdapter(bannerAdapter)
            .setIndicatorView(binding.indicatorView)
            .setIndicatorStyle(0)
            .registerLifecycleObserver(lifecycle)
            .setCanLoop(false)
            .setIndicatorSlideMode(4)
            .setOnPageClickListener { _, _ ->
            }.setIndicatorSliderWidth(leftMargin,rightMargin).setIndicatorSliderColor(
                resources.getColor(R.color.color_447EFF_20),
                resources.getColor(R.color.color_447EFF))
        .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps selectedDevice and deviceMac in step with the visible page. The size check
                // skips positions that refer to a list already cleared by a new scan.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if(position < deviceList.size){
                        selectedDevice =  if(deviceList.isNotEmpty()) deviceList[position] else null
                        deviceMac= if(deviceList.isNotEmpty()) deviceList[position].mac else ""
                    }

                }
        }).create()

        // 设置取消本次添加点击监听器
        binding.tvCancelThisAddition.setOnClickListener {
            // 显示退出确认弹窗
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(ExitBindingProcessPopup(requireContext(), 1, "") {
                    // 结束绑定流程且清除设备数据
                    bluetoothDeviceManager.setTemporaryReconnection(false)
                    // Cancelling clears the saved device everywhere and closes the activity,
                    // ending the binding flow.
                    bluetoothDeviceManager.clearSavedDeviceGlobally()
                    requireActivity().finish()
                }).show()
        }
        // 自动开始扫描
        startScanWithCountdown()
        // Scanning starts automatically as soon as the view is set up.
        binding.radarView.restartAnimation()

    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 移除数据接收回调监听器
        try {
            // Uses the same class-name key as setupDataReceivedCallback, so the callback added by
            // connect is removed.
            bluetoothDeviceManager.removeDataReceivedCallback(this.javaClass.name)
            LogUtils.e("ConnectBluetoothFragment: 已移除数据接收回调监听器")
        } catch (e: Exception) {
            LogUtils.e("ConnectBluetoothFragment: 移除监听器失败: ${e.message}")
        }
        
        try {
            // Wrapped in a try block because unregistering a receiver that is not registered
            // throws.
            requireContext().unregisterReceiver(bluetoothStateReceiver)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    
    override fun onPause() {
        super.onPause()
        // Clearing isScanning stops the retry and loop callbacks during the pause, and saving the
        // old value lets onResume restart.
        scanInterrupted = isScanning
        isScanning = false
        countDownTimer?.cancel()
        binding.radarView.stopAnimation()
    }
    
    override fun onResume() {
        super.onResume()
        // On resume the scan starts again from an empty list with a new 60-second countdown; it
        // does not pick up where it stopped.
        if (scanInterrupted) {
            scanInterrupted = false
            startScanWithCountdown()
            binding.radarView.restartAnimation()
        }
    }
    
    /**
     * 开始扫描
     */
    private fun startScan() {
        // 根据系统版本申请扫描所需权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and above, scan and connect permissions are requested; older versions
            // need fine location. If they are denied nothing scans, and the countdown still runs
            // to onFinish.
            XXPermissions.with(requireContext())
                .permission(Permission.BLUETOOTH_SCAN)
                .permission(Permission.BLUETOOTH_CONNECT)
                .interceptor(PermissionInterceptor())//自定义的拦截器
                .request { _, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    if (allGranted) {
                        // The adapter is checked again because Bluetooth may have been turned off
                        // while the permission dialog was open.
                        val adapter = BluetoothAdapter.getDefaultAdapter()
                        if (!adapter.isEnabled) {
                            Toaster.show("请先打开蓝牙")
                            return@request
                        }
                        startBleScan()
                    }
                }
        } else {
            XXPermissions.with(requireContext())
                .permission(Permission.ACCESS_FINE_LOCATION)
                .interceptor(PermissionInterceptor())//自定义的拦截器
                .request { _, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    if (allGranted) {
                        val adapter = BluetoothAdapter.getDefaultAdapter()
                        if (!adapter.isEnabled) {
                            Toaster.show("请先打开蓝牙")
                            return@request
                        }
                        startBleScan()
                    }
                }
        }
    }
    
    /**
     * 开始扫描并启动倒计时
     */
    private fun startScanWithCountdown() {
        // 正在扫描时不重复启动
        if (isScanning) return
        
        // Calls while a scan is already running are ignored, and nothing starts while Bluetooth is
        // off.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (!adapter.isEnabled) {
            Toaster.show("请先打开蓝牙")
            return
        }
        
        // 有权限时取消正在进行的设备发现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Any classic discovery in progress is cancelled only when the permission is granted,
            // since cancelDiscovery needs it.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED) {
                if (adapter.isDiscovering) {
                    adapter.cancelDiscovery()
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                if (adapter.isDiscovering) {
                    adapter.cancelDiscovery()
                }
            }
        }
        
        // The flag is set before the list is cleared and the delayed start is posted, so the guard
        // above blocks a second start from a quick double tap.
        isScanning = true
        deviceList.clear()
        selectedDevice = null
        binding.bannerBleDevices.refreshData(deviceList)
        binding.layoutSearchDevice.visibility = View.VISIBLE
        // "60" matches the 60000 ms length of the timer below.
        binding.searchDeviceBluetooth.text = String.format(getString(R.string.search_device_bluetooth),"60")
        binding.tvConnectNow.visibility = View.INVISIBLE
        binding.tvDeviceStartup.visibility = View.VISIBLE
        
        // 创建倒计时器，每秒更新一次UI
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新倒计时显示
                binding.searchDeviceBluetooth.text = String.format(getString(R.string.search_device_bluetooth),(millisUntilFinished / 1000).toString())
            }
            
            // The not-found popup appears only when the countdown runs out with an empty list;
            // stopScan then shows the search-again button.
            override fun onFinish() {
                // 倒计时结束，停止扫描并更新UI
                if (deviceList.isEmpty()) {
                    XPopup.Builder(requireContext())
                        .navigationBarColor(requireContext().getColor(R.color.white))
                        .asCustom(
                            NotFindBluetoothDevicePopup(requireContext())
                        )
                        .show()
                }
                stopScan()
            }
        }
        countDownTimer?.start()
        
        // 延迟1秒后开始扫描
        handler.postDelayed({
            // The scan starts one second after the countdown. The flag check lets a stop or pause
            // during that second cancel the start.
            if (isScanning && isAdded) {
                startScan()
            }
        }, 1000)
    }
    
    /**
     * Shared end point for the countdown, onScanning, pause and Bluetooth-off. It decides between
     * the connect button and the search-again button from the list size.
     */
    private fun stopScan() {
        isScanning = false
        countDownTimer?.cancel()
        binding.radarView.stopAnimation()
        binding.tvDeviceStartup.visibility = View.GONE
        if (deviceList.isNotEmpty()) {
            // 找到设备，显示连接按钮
            binding.layoutSearchDevice.visibility = View.GONE
            binding.tvConnectNow.visibility = View.VISIBLE
            binding.tvSearchAgain.visibility = View.GONE
            binding.tvDeviceStartup.visibility = View.GONE
            // 确保有选中的设备，默认选中第一个设备
            if (selectedDevice == null) {
                // A device is selected by default, so the connect button works even if the user
                // never swipes the pager.
                selectedDevice = deviceList.first()
            }
            // The found-count label is filled with the list size, for example "2" for two devices.
            binding.searchDeviceBluetooth.text = String.format(getString(R.string._collar_device_found),deviceList.size.toString())
        } else {
            // 没有找到设备
            // 隐藏连接按钮
            binding.tvConnectNow.visibility = View.INVISIBLE
            // 显示重新搜索按钮
            binding.tvSearchAgain.visibility = View.VISIBLE
            // With an empty list the connect button stays hidden and the not-found text is shown.
            binding.searchDeviceBluetooth.text = getString(R.string.not_find_device)
        }
    }
    
    /**
     * 设置数据接收回调监听器
     */
    private fun setupDataReceivedCallback() {
        // Keyed by class name, matching the removal in onDestroy; each reply goes to
        // handleDeviceData.
        bluetoothDeviceManager.addDataReceivedCallback(this.javaClass.name) { data ->
            handleDeviceData(data)
        }
    }
}
