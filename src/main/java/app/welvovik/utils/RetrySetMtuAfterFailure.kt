/*
 * Retries setMtu for the same device with 512 after a ten-second delay; each call launches only
 * one attempt.
 */
package app.welvovik.utils

import com.clj.fastble.data.BleDevice

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设置MTU失败后重试
 */
fun BluetoothDeviceManager.retrySetMtuAfterFailure(bleDevice: BleDevice) {
    managerScope.launch {
        // 延迟后重试
        delay(10000)
        setMtu(bleDevice, 512)
    }
}
