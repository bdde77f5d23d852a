/*
 * Disconnects all devices right away, waits ten seconds, then calls connectDeviceWithRetry only if
 * temporaryReconnection is still true at that moment.
 */
package app.welvovik.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 连接失败后重连
 */
fun BluetoothDeviceManager.reconnectAfterConnectFail(deviceMac: String, isGetMacAddress: Boolean) {
    managerScope.launch {
        disconnectAllDevice()
        delay(10000)
        LogUtils.e("启动重连========")
        if (temporaryReconnection) {
            connectDeviceWithRetry(deviceMac, isGetMacAddress)
        }
    }
}
