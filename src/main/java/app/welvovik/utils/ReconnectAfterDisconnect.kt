/*
 * After ten seconds calls connectDeviceWithRetry. Unlike the connect-fail variant, it neither
 * disconnects first nor checks temporaryReconnection.
 */
package app.welvovik.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 处理设备断开连接后的重连
 */
fun BluetoothDeviceManager.reconnectAfterDisconnect(deviceMac: String, isGetMacAddress: Boolean) {
    // 延迟后尝试重连
    managerScope.launch {
        delay(10000)
        connectDeviceWithRetry(deviceMac, isGetMacAddress)
    }
}
