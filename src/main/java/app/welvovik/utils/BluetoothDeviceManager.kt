/*
 * Wraps the FastBle BleManager singleton in one process-wide manager that connects to a single
 * saved device by MAC, subscribes to its notify characteristic and writes UTF-8 command strings to
 * it. The MAC saved in SharedPreferences links the paths: connect methods store it through
 * saveDeviceInfo, and sendData, the connected checks and the status text read it back. Connection
 * events go from BleGattCallback handlers to notifyConnectionStatusChanged, which passes them to
 * tagged listeners. After a connect succeeds, setupNotificationForDevice waits briefly, then finds
 * and subscribes the characteristic. The flags isAutoConnecting, reconnectAttempts and
 * temporaryReconnection are internal so the connection callback classes can share them, and
 * clearAllDevice and stopAllOperations reset them.
 */
package app.welvovik.utils

import com.clj.fastble.BleManager

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Build
import android.text.TextUtils

import app.welvovik.MainApplication
import app.welvovik.listener.ConnectionCallback

import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig

import java.util.Locale
import java.util.UUID

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 蓝牙设备管理器
 * 全局管理蓝牙设备的连接、数据发送等操作
 *
 * 使用方式：
 * ```
 * // 获取单例实例
 * val manager = BluetoothDeviceManager.getInstance()
 *
 * // 扫描设备
 * manager.scanDevices(scanCallback)
 *
 * // 连接设备
 * manager.connectDevice(bleDevice, gattCallback)
 *
 * // 发送数据
 * manager.sendData("0001,02", onSuccess = { /* 成功处理 */ }, onFailure = { /* 失败处理 */ })
 * ```
 */
class BluetoothDeviceManager private constructor() {

    /**
     * Holds the lazily created singleton and the preferences key under which the device MAC is
     * stored.
     */
    companion object {
        // 单例实例
        @Volatile
        private var INSTANCE: BluetoothDeviceManager? = null

        // 存储键名
        private const val KEY_DEVICE_MAC = "bluetooth_device_mac"

        /**
         * 获取单例实例
         */
        fun getInstance(): BluetoothDeviceManager {
            // Double-checked locking. The first read skips the lock once INSTANCE is set,
            // @Volatile makes the assignment visible to other threads, and the second check inside
            // synchronized stops two threads that both read null from building two managers.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BluetoothDeviceManager().also { INSTANCE = it }
            }
        }

        /**
         * 销毁实例，释放资源
         */
        fun destroyInstance() {
            // destroy runs on the old instance before the reference is cleared, so its scope is
            // cancelled and its listeners are dropped. The next getInstance call then builds a new
            // manager with a new scope.
            INSTANCE?.destroy()
            INSTANCE = null
        }
    }

    // 协程作用域
    internal val managerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 重连相关变量
    internal var isAutoConnecting = false
    private var isScanning = false
    /**
     * Zeroed when an auto-connect starts, when a direct connect succeeds and on reset. Any value
     * above 0 makes getConnectionStatusDescription report a reconnect in progress.
     */
    internal var reconnectAttempts = 0
    /**
     * Set through setTemporaryReconnection and cleared by clearAllDevice. It is internal so the
     * connection callbacks in this package can read it.
     */
    internal var temporaryReconnection = false

    // 连接状态回调列表和标签
    private val connectionStatusCallbacks = mutableListOf<(Boolean, String?) -> Unit>()
    /**
     * The tag map lets a listener be removed by name, and the list above keeps registration order
     * for dispatch. Both must change together, as the set and remove methods do.
     */
    private val connectionStatusCallbackTags = mutableMapOf<String, (Boolean, String?) -> Unit>()

    // 数据接收回调列表和标签
    internal val dataReceivedCallbacks = mutableListOf<(String) -> Unit>()
    /**
     * Tag map for data listeners. The list above is internal so code in this package can walk it
     * in registration order.
     */
    private val dataReceivedCallbackTags = mutableMapOf<String, (String) -> Unit>()

    // ==================== 连接状态管理 ====================

    /**
     * 添加连接状态回调，支持指定回调标签
     * @param tag 回调标签，用于区分不同的回调。如果不提供，将使用默认标签
     * @param callback 连接状态回调函数
     *
     * 示例：
     * ```
     * // 设置匿名回调（自动使用默认标签）
     * manager.setConnectionStatusCallback { isConnected, message -> ... }
     *
     * // 设置命名回调（推荐）
     * manager.setConnectionStatusCallback("home_page") { isConnected, message -> ... }
     * manager.setConnectionStatusCallback("device_page") { isConnected, message -> ... }
     *
     * // 后续可以方便地移除特定回调
     * manager.removeConnectionStatusCallback("home_page")
     * ```
     */
    fun setConnectionStatusCallback(tag: String? = null, callback: (isConnected: Boolean, message: String?) -> Unit) {
        // 如果没有提供标签，使用默认标签
        val callbackTag = tag ?: "default"

        // 如果已经存在相同标签的回调，先移除它
        removeConnectionStatusCallback(callbackTag)

        // 保存新的回调和标签
        connectionStatusCallbackTags[callbackTag] = callback
        // Re-registering a tag such as "home_page" first drops the old lambda from both
        // structures. Each tag therefore maps to at most one entry, and the new lambda moves to
        // the end of the dispatch order.
        connectionStatusCallbacks.add(callback)
    }

    /**
     * 移除连接状态回调
     * @param tag 回调标签，如果为null则移除所有回调
     */
    fun removeConnectionStatusCallback(tag: String? = null) {
        // A null tag empties everything, including a listener stored under "default". An unknown
        // tag changes nothing.
        if (tag == null) {
            // 移除所有回调
            connectionStatusCallbacks.clear()
            connectionStatusCallbackTags.clear()
        } else {
            // 移除特定标签的回调
            val callbackToRemove = connectionStatusCallbackTags[tag]
            if (callbackToRemove != null) {
                // The list entry is removed by lambda equality, so the first list entry equal to
                // the tagged lambda is the one removed.
                connectionStatusCallbacks.remove(callbackToRemove)
                connectionStatusCallbackTags.remove(tag)
            }
        }
    }

    /**
     * 通知连接状态变化
     */
    internal fun notifyConnectionStatusChanged(isConnected: Boolean, deviceName: String?) {
        // Each listener runs in its own try block, so an exception in one is logged and the others
        // still get the event. In this class the second argument is a device name, a MAC or a
        // status text, depending on the caller.
        connectionStatusCallbacks.forEach {
            try {
                it.invoke(isConnected, deviceName)
            } catch (e: Exception) {
                LogUtils.e("连接状态回调执行异常: ${e.message}")
            }
        }
    }

    /**
     * 清除所有连接状态回调
     */
    fun clearConnectionStatusCallback() {
        removeConnectionStatusCallback(null)
    }

    // ==================== 数据接收回调管理 ====================

    /**
     * 添加数据接收回调，支持指定回调标签
     * @param tag 回调标签，用于区分不同的回调
     * @param callback 数据接收回调函数
     *
     * 示例：
     * ```
     * // 设置命名回调
     * manager.addDataReceivedCallback("home_page") { data ->
     *     LogUtils.d("首页收到数据: $data")
     *     // 处理数据...
     * }
     *
     * manager.addDataReceivedCallback("device_page") { data ->
     *     LogUtils.d("设备页收到数据: $data")
     *     // 处理数据...
     * }
     *
     * // 页面销毁时移除特定回调
     * manager.removeDataReceivedCallback("home_page")
     * ```
     */
    fun addDataReceivedCallback(tag: String, callback: (String) -> Unit) {
        // 如果已经存在相同标签的回调，先移除它
        removeDataReceivedCallback(tag)

        // 保存新的回调和标签
        dataReceivedCallbackTags[tag] = callback
        // As with connection listeners, a repeated tag replaces its old lambda and moves the new
        // one to the end of dispatch.
        dataReceivedCallbacks.add(callback)
    }

    /**
     * 移除数据接收回调
     * @param tag 回调标签
     */
    fun removeDataReceivedCallback(tag: String) {
        // 移除特定标签的回调
        val callbackToRemove = dataReceivedCallbackTags[tag]
        if (callbackToRemove != null) {
            dataReceivedCallbacks.remove(callbackToRemove)
            dataReceivedCallbackTags.remove(tag)
        }
    }

    // ==================== 重连机制 ====================

    /**
     * 设置临时重连状态，同时重置自动连接标记
     */
    fun setTemporaryReconnection(status: Boolean) {
        // Changing the temporary state also clears isAutoConnecting, so the next autoConnectDevice
        // or directConnection call is not skipped by its in-progress guard.
        temporaryReconnection = status
        isAutoConnecting = false
    }

    /**
     * 手动触发重连
     * 使用当前保存的设备MAC地址进行重连
     */
    fun autoConnectDevice() {
        val deviceMac = getSavedDeviceMac()
        // isNullOrEmpty covers both a missing preference and the empty default from
        // getSavedDeviceMac, so nothing is attempted without a stored MAC.
        if (deviceMac.isNullOrEmpty()) {
            LogUtils.e("没有保存的设备MAC地址")
            return
        }

        // 检查设备是否已在连接列表中
        val connectedDevice = BleManager.getInstance()
            .getAllConnectedDevice()!!
            .find { it.mac.equals(deviceMac, ignoreCase = true) }
        // If the saved device is already in BleManager's connected list, listeners hear
        // "connected" with its name and no second connect is issued. The comparison ignores case,
        // so a saved uppercase MAC matches a lowercase one from the library.
        if (connectedDevice != null) {
            LogUtils.e("设备已连接")
            isAutoConnecting = false
            notifyConnectionStatusChanged(true, connectedDevice.name)
            return
        }

        // This guard keeps a second autoConnectDevice(mac) from starting while one is running. The
        // flag is set right below, before the launch.
        if (isAutoConnecting) {
            LogUtils.e("正在自动连接中，跳过")
            return
        }
        // Each new auto-connect run starts counting attempts from zero.
        isAutoConnecting = true
        reconnectAttempts = 0
        isScanning = false

        autoConnectDevice(deviceMac)
    }

    /**
     * 通过MAC地址直接连接设备，连接失败或断开后继续重试
     * @param deviceMac 设备MAC地址
     * @param isGetMacAddress 是否需要获取MAC地址
     */
    internal fun connectDeviceWithRetry(deviceMac: String, isGetMacAddress: Boolean = false) {
        LogUtils.e("尝试直接连接设备: $deviceMac")
        // The MAC is stored before connecting, so sendData and the status checks target this
        // device even when the connect fails.
        saveDeviceInfo(deviceMac)
        BleManager.getInstance()
            .connect(
                deviceMac.uppercase(Locale.ROOT),
                object : BleGattCallback() {
                    override fun onStartConnect() {
                        LogUtils.e("开始连接")
                        notifyConnectionStatusChanged(false, "正在连接...")
                        // The flag is set again here because the failure and disconnect handlers
                        // below clear it on every pass through this callback.
                        isAutoConnecting = true
                    }

                    // A failed connect reports "not connected" with the MAC as the message and
                    // clears the in-progress flag. It then passes the original MAC and
                    // isGetMacAddress to reconnectAfterConnectFail.
                    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                        LogUtils.e("直接连接失败: ${bleDevice?.mac}")
                        notifyConnectionStatusChanged(false, bleDevice?.mac)
                        isAutoConnecting = false
                        reconnectAfterConnectFail(deviceMac, isGetMacAddress)
                    }

                    // Success resets the counters before notification setup. That setup runs after
                    // a 500 ms delay, so listeners hear "connected" before the characteristic
                    // subscription starts.
                    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                        reconnectAttempts = 0
                        isAutoConnecting = false
                        LogUtils.e("直接连接成功: ${bleDevice?.name}")
                        if (bleDevice != null) {
                            setupNotificationForDevice(bleDevice, isGetMacAddress)
                        }
                        notifyConnectionStatusChanged(true, bleDevice?.name)
                    }

                    override fun onDisConnected(
                        isActiveDisConnected: Boolean,
                        device: BleDevice?,
                        gatt: BluetoothGatt?,
                        status: Int,
                    ) {
                        // Every disconnect, active or not, is handled the same way. Listeners are
                        // told, every BleManager link is dropped, and reconnectAfterDisconnect
                        // gets the MAC this connect began with.
                        isAutoConnecting = false
                        LogUtils.e("设备断开连接======================")
                        LogUtils.e("isActiveDisConnected:$isActiveDisConnected")
                        LogUtils.e("status:$status")
                        LogUtils.e("设备断开连接======================")
                        notifyConnectionStatusChanged(false, "设备已断开")
                        disconnectAllDevice()
                        reconnectAfterDisconnect(deviceMac, isGetMacAddress)
                    }
                }
            )
    }

    // ==================== 核心功能实现 ====================

    /**
     * 初始化扫描规则
     */
    fun initScanRule() {
        // With fuzzy name matching on, only devices whose name contains "CZL_" pass the scan.
        // autoConnect is enabled and the scan times out after 60 000 ms. This must run before
        // scanDevices for the filter to apply.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceName(true, "CZL_")
            .setAutoConnect(true)
            .setScanTimeOut(60000L)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * 扫描设备
     * @param callback 扫描回调
     */
    fun scanDevices(callback: BleScanCallback) {
        BleManager.getInstance()
            .scan(callback)
    }

    /**
     * 停止扫描
     */
    fun cancelScan() {
        BleManager.getInstance()
            .cancelScan()
    }

    /**
     * 连接设备
     * @param device 要连接的设备
     * @param callback 连接回调
     */
    fun connectDevice(device: BleDevice, callback: BleGattCallback) {
        BleManager.getInstance().connect(device, callback)
    }

    /**
     * 连接设备（通过MAC地址）
     * @param deviceMac 设备MAC地址
     * @param callback 连接回调
     */
    fun connectDevice(deviceMac: String, callback: BleGattCallback) {
        // The MAC is uppercased the same way saveDeviceInfo stores it, so both forms compare equal
        // in the connected-list lookups.
        BleManager.getInstance().connect(deviceMac.uppercase(Locale.ROOT), callback)
    }

    /**
     * 连接设备，已在连接列表中时直接回调成功
     * @param deviceMac 设备MAC地址
     * @param isGetMacAddress 是否需要获取MAC地址（默认false）
     * @param callback 连接回调
     */
    fun connectDeviceWithManager(
        deviceMac: String,
        isGetMacAddress: Boolean = false,
        callback: ConnectionCallback,
    ) {
        // set 本地
        saveDeviceInfo(deviceMac)
        // The MAC was saved above either way. If the device is already linked, success is reported
        // at once with its name and no new GATT connect starts.
        val connectedDevices = BleManager.getInstance()
            .getAllConnectedDevice()!!
        val existDevice = connectedDevices.find { it.mac.equals(deviceMac, ignoreCase = true) }
        if (existDevice != null) {
            LogUtils.e("BluetoothDeviceManager: 设备已在连接列表中")
            callback.onConnectSuccess(existDevice.name)
            return
        }
        BleManager.getInstance()
            .connect(
                deviceMac.uppercase(Locale.ROOT),
                ConnectDeviceWithManagerCallback(
                    callback = callback,
                    manager = this@BluetoothDeviceManager,
                    isGetMacAddress = isGetMacAddress,
                    deviceMac = deviceMac,
                )
            )
    }

    /**
     * 连接已扫描到的设备 保存数据 （通过MAC地址）
     * @param deviceMac 设备MAC地址
     */
    fun directConnection(
        deviceMac: String,
    ) {
        // set 本地
        saveDeviceInfo(deviceMac)

        // 如果已经在自动连接中，则不重复启动
        if (isAutoConnecting) {
            LogUtils.e("正在自动连接中，跳过")
            return
        }
        LogUtils.e("开始自动连接设备: $deviceMac")

        // The flag is set before the coroutine starts, so a second call during the one-second
        // delay hits the guard above and returns.
        isAutoConnecting = true
        reconnectAttempts = 0
        isScanning = false

        // The connect waits 1000 ms on the main dispatcher. clearAllDevice cancels the scope's
        // children, so a connect still in this delay is dropped and never reaches BleManager.
        managerScope.launch {
            delay(1000)
            // 保存设备信息
            saveDeviceInfo(deviceMac)
            BleManager.getInstance()
                .connect(
                    deviceMac.uppercase(Locale.ROOT),
                    DirectConnectionCallback(
                        manager = this@BluetoothDeviceManager,
                        deviceMac = deviceMac,
                    )
                )
        }
    }

    /**
     * 强制重连设备
     * 先断开当前连接，清除本地连接记录，然后重新连接
     * @param macAddress 设备MAC地址
     */
    fun forceReconnectDevice(macAddress: String) {
        // Order matters. clearAllDevice also erases the saved MAC, resets the flags, cancels
        // pending coroutines and by default stops the foreground service. The MAC must therefore
        // be saved again after that step, before the delayed reconnect.
        LogUtils.e("强制重连设备: $macAddress")
        // 1. 先断开所有设备
        disconnectAllDevice()
        // 2. 清除本地连接记录
        clearAllDevice()
        // 3. 保存设备信息
        saveDeviceInfo(macAddress)
        // 4. 立即重连
        forceReconnectAfterDelay(macAddress)
    }

    /**
     * 写入数据到特征
     */
    fun writeToCharacteristic(
        device: BleDevice,
        serviceUUID: String,
        characteristicUUID: String,
        data: ByteArray,
        split: Boolean,
        callback: BleWriteCallback,
    ) {
        // Thin pass-through. split decides whether BleManager may chunk the payload, and the
        // outcome arrives only through callback.
        BleManager.getInstance().write(
            device,
            serviceUUID,
            characteristicUUID,
            data,
            split,
            callback,
        )
    }

    /**
     * 断开所有设备连接
     */
    fun disconnectAllDevice() {
        LogUtils.d("主动断开连接===================")
        // Drops every link BleManager holds, not only the one for the saved MAC.
        BleManager.getInstance().disconnectAllDevice()
    }

    /**
     * 订阅特征的通知
     * @param device 蓝牙设备
     * @param serviceUUID 服务UUID
     * @param characteristicUUID 特征UUID
     * @param callback 通知回调
     */
    fun notifyCharacteristic(
        device: BleDevice,
        serviceUUID: String,
        characteristicUUID: String,
        callback: BleNotifyCallback,
    ) {
        BleManager.getInstance().notify(device, serviceUUID, characteristicUUID, callback)
    }

    /**
     * 获取所有服务和特征
     */
    fun getBluetoothGattServices(device: BleDevice): List<BluetoothGattService>? {
        return BleManager.getInstance().getBluetoothGattServices(device)
    }

    /**
     * 检查设备是否已连接
     * @param deviceMac 要检查的设备MAC地址
     * @return 设备是否已连接，MAC地址为空或格式不合法时返回false
     */
    fun isDeviceConnected(
        deviceMac: String
    ): Boolean {
        // An empty or malformed MAC returns false before BleManager is asked. A valid one is
        // uppercased to match the stored form.
        if (TextUtils.isEmpty(deviceMac) || !MacAddressValidator.isValidMacAddress(deviceMac)) {
            LogUtils.e("设备校验未通过:$deviceMac")
            return false
        }
        return BleManager.getInstance().isConnected(deviceMac.uppercase(Locale.ROOT))
    }

    /**
     * 获取所有已连接设备
     */
    fun getAllConnectedDevices(): List<BleDevice> {
        return BleManager.getInstance().getAllConnectedDevice()
    }

    /**
     * 蓝牙是否开启
     */
    fun isBluetoothEnabled(): Boolean {
        return BleManager.getInstance().isBlueEnable()
    }

    /**
     * 设置MTU
     */
    fun setMtuGlobally(device: BleDevice, mtu: Int, callback: BleMtuChangedCallback) {
        BleManager.getInstance().setMtu(
            device,
            mtu,
            callback
        )
    }

    /**
     * 设置MTU，失败时在协程中处理
     */
    internal fun setMtu(bleDevice: BleDevice, mtu: Int) {
        // Success only logs the new MTU. A failure passes the same device to
        // retrySetMtuAfterFailure.
        BleManager.getInstance().setMtu(
            bleDevice,
            mtu,
            object : BleMtuChangedCallback() {
                override fun onMtuChanged(mtu: Int) {
                    LogUtils.d("onMtuChanged:$mtu")
                }

                override fun onSetMTUFailure(exception: BleException) {
                    LogUtils.e("onSetMTUFailure")
                    retrySetMtuAfterFailure(bleDevice)
                }
            }
        )
    }

    // ==================== 通知订阅 ====================

    /**
     * 为设备订阅通知特征，找不到特征时断开所有设备
     */
    fun setupNotificationForDevice(device: BleDevice, isGetMacAddress: Boolean = false) {
        // Runs on managerScope after 500 ms, before services and characteristics are read. If no
        // matching characteristic is found, every link is dropped instead of keeping a connection
        // that cannot subscribe.
        managerScope.launch {
            delay(500)
            val notifyCharacteristic = findNotifyCharacteristic(device)
            if (notifyCharacteristic != null) {
                val (service, characteristic) = notifyCharacteristic
                LogUtils.d("尝试订阅特征: ${characteristic.uuid}")
                // A manufacturer check picks the path that first looks for the configuration
                // descriptor. Other phones subscribe directly.
                if (isHuaweiDevice()) {
                    handleHuaweiDeviceNotify(device, service, characteristic, isGetMacAddress)
                } else {
                    startNotifyWithRetry(service, characteristic, device, isGetMacAddress = isGetMacAddress)
                }
            } else {
                LogUtils.e("找不到订阅特征==== 断开设备重连")
                disconnectAllDevice()
            }
        }
    }

    /**
     * 查找可写且可通知、UUID以0000ff01开头的特征
     */
    private fun findNotifyCharacteristic(device: BleDevice): Pair<BluetoothGattService, BluetoothGattCharacteristic>? {
        // Services are checked in the order BleManager returns them, and the first service with a
        // matching characteristic wins. null is returned when the service list is null or nothing
        // matches.
        getBluetoothGattServices(device)?.forEach { service ->
            val characteristic = service.characteristics?.find { isNotifyCharacteristic(it!!) }
            if (characteristic != null) {
                return Pair(service, characteristic)
            }
        }
        return null
    }

    /**
     * Bitmask test on the Android property constants WRITE (8) and NOTIFY (16). Properties 24 with
     * a UUID starting "0000ff01" pass, while 16 alone fails the write check. UUID.toString gives
     * lowercase hex, so the lowercase prefix compares correctly.
     */
    private fun isNotifyCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        // 需要同时支持写入和通知
        return (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) > 0 &&
            (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0 &&
            characteristic.uuid.toString().startsWith("0000ff01")
    }

    private fun isHuaweiDevice(): Boolean {
        // Locale.ROOT keeps the lowercase conversion independent of the phone's language settings.
        return Build.MANUFACTURER.lowercase(Locale.ROOT).contains("huawei")
    }

    /**
     * 华为设备：特征带有CCCD描述符时先写入通知开启值，再订阅
     */
    private fun handleHuaweiDeviceNotify(
        device: BleDevice,
        service: BluetoothGattService,
        characteristic: BluetoothGattCharacteristic,
        isGetMacAddress: Boolean = false,
    ) {
        // 00002902-... is the standard Client Characteristic Configuration descriptor UUID. The
        // extra write happens only when the characteristic carries that descriptor.
        if (characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) != null) {
            writeDescriptorForHuawei(device, service, characteristic, isGetMacAddress)
            return
        }
        startNotifyWithRetry(service, characteristic, device, isGetMacAddress = isGetMacAddress)
    }

    private fun writeDescriptorForHuawei(
        device: BleDevice,
        service: BluetoothGattService,
        characteristic: BluetoothGattCharacteristic,
        isGetMacAddress: Boolean = false,
    ) {
        // Writes the bytes {1, 0} through writeToCharacteristic, addressed by the characteristic's
        // own service and UUID. Both success and failure go on to startNotifyWithRetry at count 0,
        // so the write result never blocks subscription.
        writeToCharacteristic(
            device,
            service.uuid.toString(),
            characteristic.uuid.toString(),
            byteArrayOf(1, 0),
            false,
            object : BleWriteCallback() {
                override fun onWriteFailure(exception: BleException) {
                    LogUtils.e("描述符写入失败: ${exception.description}")
                    startNotifyWithRetry(service, characteristic, device, isGetMacAddress = isGetMacAddress)
                }

                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    LogUtils.e("描述符写入成功")
                    startNotifyWithRetry(service, characteristic, device, isGetMacAddress = isGetMacAddress)
                }
            }
        )
    }

    /**
     * 订阅通知，最多重试5次
     */
    internal fun startNotifyWithRetry(
        service: BluetoothGattService,
        characteristic: BluetoothGattCharacteristic,
        device: BleDevice,
        retryCount: Int = 0,
        isGetMacAddress: Boolean = false,
    ) {
        // Counts 0 through 4 give five subscribe attempts. NotifyCallback receives the current
        // count, and at 5 this method only logs and returns, leaving the link as it is.
        if (retryCount >= 5) {
            LogUtils.e("订阅重试次数已达上限 断开设备")
            return
        }
        notifyCharacteristic(
            device,
            service.uuid.toString(),
            characteristic.uuid.toString(),
            NotifyCallback(
                service = service,
                characteristic = characteristic,
                manager = this@BluetoothDeviceManager,
                device = device,
                isGetMacAddress = isGetMacAddress,
                retryCount = retryCount,
            )
        )
    }

    // ==================== 设备信息管理 ====================

    /**
     * 保存设备信息
     * @param mac 设备MAC地址，以大写形式保存
     */
    fun saveDeviceInfo(
        mac: String
    ) {
        // Stored uppercase, so every reader gets one canonical form whatever case the caller
        // passed.
        SharedPreferencesUtils.putString(
            KEY_DEVICE_MAC,
            mac.uppercase(Locale.ROOT)
        )
    }

    /**
     * 检查是否有保存的设备信息
     */
    fun hasSavedDevice(): Boolean {
        val mac = getSavedDeviceMac()
        return !mac.isNullOrEmpty()
    }

    /**
     * 获取保存的设备MAC地址
     */
    fun getSavedDeviceMac(): String? {
        // The default is empty rather than null, so callers test with isNullOrEmpty.
        return SharedPreferencesUtils.getString(KEY_DEVICE_MAC, "")
    }

    /**
     * 清除保存的设备信息
     */
    fun clearSavedDevice() {
        SharedPreferencesUtils.remove(KEY_DEVICE_MAC)
    }

    /**
     * 全局清除设备信息：断开仍连接的设备，停止蓝牙前台服务并清除保存的MAC地址
     */
    fun clearSavedDeviceGlobally() {
        LogUtils.e("全局清除设备信息")
        val deviceMac = getSavedDeviceMac()
        // The disconnect happens only if the saved MAC is currently linked. Stopping the service,
        // including reading MainApplication.context, is guarded, so the saved MAC is cleared even
        // when that fails.
        if (!deviceMac.isNullOrEmpty() && isDeviceConnected(deviceMac)) {
            LogUtils.e("检测到设备仍处于连接状态，开始断开连接")
            disconnectAllDevice()
            LogUtils.e("已断开所有设备连接")
        }
        try {
            val context: Application = MainApplication.context
            BluetoothServiceManager.stopService(context)
        } catch (e: Exception) {
            LogUtils.e("获取Application Context失败: ${e.message}")
        }
        clearSavedDevice()
    }

    /**
     * 全局阻止重连
     */
    fun clearAllDevice(isClosedService: Boolean = true) {
        LogUtils.e("清空所有设备连接和重连机制")
        disconnectAllDevice()
        temporaryReconnection = false
        isAutoConnecting = false
        reconnectAttempts = 0
        isScanning = false
        // cancelChildren stops pending delayed connects and notification setups but keeps
        // managerScope usable for later launches.
        managerScope.coroutineContext.cancelChildren()
        clearSavedDevice()
        // 停止蓝牙前台服务
        if (isClosedService) {
            // Passing false keeps the foreground service running while the links, flags and saved
            // MAC are still wiped.
            BluetoothServiceManager.stopService(MainApplication.context)
        }
    }

    private fun stopBluetoothForegroundService(context: Context) {
        try {
            BluetoothServiceManager.stopService(context)
            LogUtils.e("停止蓝牙前台服务成功")
        } catch (e: Exception) {
            LogUtils.e("停止蓝牙前台服务失败: ${e.message}")
        }
    }

    // ==================== 状态查询和工具方法 ====================

    /**
     * 获取当前会话中的设备MAC地址
     * @return 保存的设备MAC地址
     */
    fun getDeviceMacGlobally(): String? {
        return getSavedDeviceMac()
    }

    /**
     * 获取当前会话中是否有已保存的设备
     * @return 是否有已保存的设备
     */
    fun hasSavedDeviceGlobally(): Boolean {
        return hasSavedDevice()
    }

    /**
     * 检查当前会话中保存的设备是否已连接
     * @return 保存的设备是否已连接
     */
    fun isDeviceConnectedGlobally(): Boolean {
        // Without a saved MAC the answer is false and no validation is logged.
        val mac = getSavedDeviceMac()
        if (mac.isNullOrEmpty()) {
            return false
        }
        return isDeviceConnected(mac)
    }

    /**
     * 获取蓝牙连接状态描述
     */
    fun getConnectionStatusDescription(): String {
        // 首先检查当前会话中是否有保存的设备信息
        val session = getSavedDeviceMac()

        val isEnabled = BleManager.getInstance()
            .isBlueEnable()

        // The first matching branch wins. For example, with Bluetooth on, a saved MAC that is not
        // linked, isAutoConnecting false and reconnectAttempts 2, the result is "正在重连设备".
        // Bluetooth being off overrides every other state.
        return when {
            !isEnabled -> "蓝牙未开启"
            session.isNullOrEmpty() -> "没有保存的设备"
            isDeviceConnected(session) -> "设备已连接"
            isAutoConnecting -> "正在自动连接"
            reconnectAttempts > 0 -> "正在重连设备"
            else -> "蓝牙未与项圈连接"
        }
    }

    /**
     * 停止所有操作
     */
    fun stopAllOperations() {
        LogUtils.e("停止所有蓝牙操作")
        reconnectAttempts = 0
        isScanning = false
        isAutoConnecting = false
        // cancel() cancels the scope's SupervisorJob itself, so this scope cannot start coroutines
        // afterwards. clearAllDevice uses cancelChildren for that reason.
        managerScope.cancel()
    }

    /**
     * 释放资源
     */
    fun destroy() {
        LogUtils.e("销毁蓝牙设备管理器")
        // Operations stop first, then both tag maps and both dispatch lists are emptied so no
        // listener outlives the manager.
        stopAllOperations()
        connectionStatusCallbacks.clear()
        connectionStatusCallbackTags.clear()
        dataReceivedCallbacks.clear()
        dataReceivedCallbackTags.clear()
    }

    // ==================== 数据发送功能 ====================

    /**
     * 发送数据到已连接的设备
     * @param data 要发送的数据字符串
     * @param onSuccess 发送成功回调
     * @param onFailure 发送失败回调
     */
    fun sendData(
        data: String,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null,
    ) {
        // 获取保存的设备MAC地址
        val deviceMac = getSavedDeviceMac()
        // The checks run in order: stored MAC, live link, characteristic. Each failure ends with
        // one onFailure message and no write.
        if (deviceMac.isNullOrEmpty()) {
            LogUtils.e("没有可用的设备MAC地址")
            onFailure?.invoke("没有可用的设备")
            return
        }

        // 检查设备是否已连接
        if (!isDeviceConnected(deviceMac)) {
            LogUtils.e("蓝牙未与项圈连接，无法发送数据:$data---$deviceMac")
            onFailure?.invoke("蓝牙未与项圈连接")
            return
        }

        // 查找写入特征
        val writeCharacteristic = findWriteCharacteristic(
            deviceMac
        )
        if (writeCharacteristic == null) {
            LogUtils.e("未找到可用的写入特征")
            onFailure?.invoke("未找到可用的写入特征")
            return
        }

        // 发送数据到特征
        sendDataToCharacteristic(
            data,
            writeCharacteristic,
            onSuccess,
            onFailure
        )
    }

    /**
     * 在已连接设备中查找UUID以0000ff01开头的写入特征
     */
    private fun findWriteCharacteristic(deviceMac: String): Pair<BluetoothGattService, BluetoothGattCharacteristic>? {
        // The device must be in BleManager's connected list, matched ignoring case.
        val device = BleManager.getInstance()
            .getAllConnectedDevice()!!
            .find { it.mac.equals(deviceMac, ignoreCase = true) }
        if (device == null) {
            LogUtils.e("在连接列表中未找到设备: $deviceMac")
            return null
        }
        BleManager.getInstance().getBluetoothGattServices(device)?.forEach { service ->
            val characteristic = service.characteristics?.find { it.uuid.toString().startsWith("0000ff01") }
            if (characteristic != null) {
                return Pair(service, characteristic)
            }
        }
        return null
    }

    /**
     * 将数据以UTF-8编码写入连接列表中已保存设备的指定特征
     */
    private fun sendDataToCharacteristic(
        data: String,
        writeCharacteristic: Pair<BluetoothGattService, BluetoothGattCharacteristic>,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null,
    ) {
        val (service, characteristic) = writeCharacteristic
        // The write goes to the connected device matching the saved MAC, the same device the
        // service and characteristic come from.
        val savedMac = getSavedDeviceMac()
        // The connected device is looked up again at write time. If the link dropped after
        // findWriteCharacteristic, the caller gets the not-connected failure instead of a write.
        val device = BleManager.getInstance()
            .getAllConnectedDevice()!!
            .find { it.mac.equals(savedMac, ignoreCase = true) }
        if (device == null) {
            LogUtils.e("连接列表中没有设备")
            onFailure?.invoke("蓝牙未与项圈连接")
            return
        }
        LogUtils.d("发送数据到设备: $data ${device.name} - ${device.mac}")
        // The string is sent as UTF-8 in one call with split false. For example, "0001,02" becomes
        // 7 bytes. SendDataWriteCallback receives the caller's onSuccess and onFailure.
        BleManager.getInstance().write(
            device,
            service.uuid.toString(),
            characteristic.uuid.toString(),
            data.toByteArray(Charsets.UTF_8),
            false,
            SendDataWriteCallback(onSuccess = onSuccess, onFailure = onFailure),
        )
    }
}
