/*
 * Handles notify-subscription events for one service and characteristic of a device, running
 * follow-up work in the BluetoothDeviceManager's coroutine scope. On success it waits, requests a
 * 512-byte MTU and, when isGetMacAddress is set, sends "notifyenable" a second later. On failure
 * it resubscribes after 2 seconds with retryCount + 1, but only while the device is still
 * connected. Incoming bytes are decoded as UTF-8 and routed either to every registered data
 * callback or to DataExtractor.
 */
package app.welvovik.utils

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotifyCallback(
    private val service: BluetoothGattService,
    private val characteristic: BluetoothGattCharacteristic,
    private val manager: BluetoothDeviceManager,
    private val device: BleDevice,
    private val isGetMacAddress: Boolean,
    private val retryCount: Int
) : BleNotifyCallback() {
    override fun onNotifySuccess() {
        LogUtils.d("订阅成功: service=${service.uuid}, characteristic=${characteristic.uuid}")
        manager.managerScope.launch {
            delay(500)
            manager.setMtu(device, 512)
            // The 1000 ms wait comes after the MTU request was issued, so the command goes out
            // later than it.
            if (isGetMacAddress) {
                delay(1000)
                manager.sendData("notifyenable")
            }
        }
    }

    override fun onNotifyFailure(exception: BleException) {
        LogUtils.e("订阅失败: service=${service.uuid}, characteristic=${characteristic.uuid}, 重试次数: $retryCount")
        manager.managerScope.launch {
            delay(2000)
            // If the connection dropped during the 2 s wait, no further attempt is made.
            if (manager.isDeviceConnectedGlobally()) {
                manager.startNotifyWithRetry(service, characteristic, device, retryCount + 1)
            }
        }
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        val receivedData = String(data, Charsets.UTF_8)
        LogUtils.e("\uD83D\uDCF1 BluetoothDeviceManager: 收到设备返回数据: $receivedData")
        // Lines beginning with either attitude marker or "attitude:" go only to DataExtractor. For
        // example, "attitude:1,2,3" is processed there, while "OK" reaches the callbacks.
        if (!receivedData.startsWith("SWL_data_attitude_start") && !receivedData.startsWith("SWL_data_attitude_end") && !receivedData.startsWith("attitude:")) {
            // Each callback is guarded on its own, so one that throws does not keep the rest from
            // running.
            manager.dataReceivedCallbacks.forEach { callback ->
                try {
                    callback(receivedData)
                } catch (e: Exception) {
                    LogUtils.e("\uD83D\uDCF1 BluetoothDeviceManager: 回调执行异常: ${e.message}")
                }
            }
        } else {
            LogUtils.e("\uD83D\uDCF1 BluetoothDeviceManager: 跳过数据拼接标记的回调处理")
            DataExtractor.processLine(receivedData)
        }
    }
}
