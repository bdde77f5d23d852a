/*
 * Ten seconds after a direct-connection drop, calls directConnection if temporaryReconnection is
 * set; the caller has already disconnected all devices.
 */
package app.welvovik.utils

import android.annotation.SuppressLint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
/**
 * 直接连接重连（设备断开后）
 */
fun BluetoothDeviceManager.reconnectDirectAfterDisconnect(deviceMac: String) {
    // 延迟重连
    managerScope.launch {
        delay(10000)
        if (temporaryReconnection) {
            directConnection(deviceMac)
        }
    }
}
