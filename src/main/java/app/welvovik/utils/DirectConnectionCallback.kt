/*
 * Drives the direct-connection path by updating shared BluetoothDeviceManager state
 * (isAutoConnecting, reconnectAttempts) and status notifications at each GATT event. Both a failed
 * connect and a disconnect schedule a reconnectDirect helper for the same deviceMac, so a dropped
 * link keeps cycling back into directConnection while temporaryReconnection allows it. Success
 * clears the attempt counter, requests connection priority and sets up notifications.
 */
package app.welvovik.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

@SuppressLint("MissingPermission")
/**
 * 直接连接回调
 */
class DirectConnectionCallback(
    private val manager: BluetoothDeviceManager,
    private val deviceMac: String
) : BleGattCallback() {
    override fun onStartConnect() {
        LogUtils.e("开始连接")
        // isAutoConnecting stays true until onConnectFail or onConnectSuccess resets it.
        manager.isAutoConnecting = true
        manager.notifyConnectionStatusChanged(false, "正在连接...")
    }

    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
        manager.isAutoConnecting = false
        LogUtils.e("直接连接失败: ${bleDevice?.mac}")
        manager.notifyConnectionStatusChanged(false, "连接失败")

        // 连接失败，尝试重连
        manager.reconnectDirectAfterConnectFail(deviceMac)
    }

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        device: BleDevice?,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        LogUtils.e("设备断开连接")
        manager.notifyConnectionStatusChanged(false, "设备已断开")
        //断开所有设备
        manager.disconnectAllDevice()
        // 设备断开连接，尝试重连
        manager.reconnectDirectAfterDisconnect(deviceMac)
    }

    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
        // 重置重连次数
        manager.reconnectAttempts = 0
        manager.isAutoConnecting = false
        LogUtils.e("直接连接成功: ${bleDevice?.name}")
        //设置低耗模式
        val result = BleManager.getInstance().requestConnectionPriority(bleDevice, 2)
        LogUtils.e("设置低功耗模式是否成功==========: $result")
        // 设置通知监听
        bleDevice?.let {
            manager.setupNotificationForDevice(it, false)
        }

        // 通知连接状态变化
        manager.notifyConnectionStatusChanged(true, bleDevice?.name)

    }
}
