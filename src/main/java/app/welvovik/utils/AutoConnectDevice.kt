/*
 * Launches a coroutine in managerScope that waits one second, logs, then calls
 * connectDeviceWithRetry with isGetMacAddress false.
 */
package app.welvovik.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 自动连接设备
 *
 * @param deviceMac 设备MAC地址
 */
fun BluetoothDeviceManager.autoConnectDevice(deviceMac: String) {
    managerScope.launch {
        delay(1000)
        LogUtils.e("开始自动连接设备: $deviceMac")
        connectDeviceWithRetry(deviceMac, false)
    }
}
