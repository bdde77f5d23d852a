/*
 * After a 1.5-second delay in managerScope, logs and calls directConnection for macAddress without
 * checking temporaryReconnection.
 */
package app.welvovik.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟后强制重连设备
 */
fun BluetoothDeviceManager.forceReconnectAfterDelay(macAddress: String) {
    managerScope.launch {
        delay(1500)
        LogUtils.e("强制重连: 开始连接设备 $macAddress")
        directConnection(macAddress)
    }
}
