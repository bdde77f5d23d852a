/*
 * Turns BLE GATT connection events into ConnectionCallback calls. It substitutes fallback text
 * when the exception or device name is null. On success it first asks the manager to set up
 * notifications for the device, passing isGetMacAddress through, and only then reports success.
 */
package app.welvovik.utils

import android.bluetooth.BluetoothGatt

import app.welvovik.listener.ConnectionCallback

import com.clj.fastble.callback.BleGattCallback

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

/**
 * 带管理器回调的连接设备回调
 */
class ConnectDeviceWithManagerCallback(
    private val callback: ConnectionCallback,
    private val manager: BluetoothDeviceManager,
    private val isGetMacAddress: Boolean,
    private val deviceMac: String
) : BleGattCallback() {
    override fun onStartConnect() {
        callback.onStartConnect()
    }

    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
        // A null exception gives the fallback failure text instead of a null description.
        callback.onConnectFail(exception?.description ?: "连接失败")
    }

    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
        // 设置通知监听
        bleDevice?.let {
            manager.setupNotificationForDevice(it, isGetMacAddress)
        }
        callback.onConnectSuccess(bleDevice?.name ?: "未知设备")
    }

    override fun onDisConnected(
        isActiveDisconnected: Boolean,
        device: BleDevice?,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        LogUtils.e("设备断开连接${deviceMac}")
        // deviceMac is used only for this log, and the callback gets no detail about why the link
        // dropped.
        callback.onDisconnected()
    }
}
