/*
 * Disconnects all devices, waits ten seconds, and calls directConnection only if
 * temporaryReconnection is true then, so clearing that flag during the wait cancels the retry.
 */
package app.welvovik.utils

import android.annotation.SuppressLint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
/**
 * 直接连接重连（连接出错后）
 */
fun BluetoothDeviceManager.reconnectDirectAfterConnectFail(deviceMac: String) {
    managerScope.launch {
        disconnectAllDevice()
        delay(10000)
        LogUtils.e("启动重连========")
        if (temporaryReconnection) {
            directConnection(deviceMac)
        }
    }
}
