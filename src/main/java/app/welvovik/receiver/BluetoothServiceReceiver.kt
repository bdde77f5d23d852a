/*
 * Starts, stops or restarts the Bluetooth foreground service in response to broadcasts.
 * `onReceive` dispatches on the intent action. Two custom actions restart or stop the service.
 * Boot completed, package restarted and package replaced start it only if `BluetoothDeviceManager`
 * reports a saved device. Every helper catches its own exceptions and logs them, so no failure
 * escapes `onReceive`. A restart stops the service at once and posts the start one second later on
 * the main looper.
 */
package app.welvovik.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.welvovik.service.BluetoothForegroundService
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.LogUtils

/**
 * 蓝牙服务广播接收器
 * 监听蓝牙服务相关的广播事件
 */
class BluetoothServiceReceiver : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, or a null action, matches no branch and does nothing.
        when (intent.action) {
            "app.welvovik.RESTART_BLUETOOTH_SERVICE" -> {
                LogUtils.e("BluetoothServiceReceiver: 收到重启蓝牙服务广播")
                restartService(context)
            }
            "app.welvovik.STOP_BLUETOOTH_SERVICE" -> {
                LogUtils.e("BluetoothServiceReceiver: 收到停止蓝牙服务广播")
                stopBluetoothService(context)
            }
            Intent.ACTION_BOOT_COMPLETED -> {
                LogUtils.e("BluetoothServiceReceiver: 系统启动完成，检查是否需要启动蓝牙服务")
                // 检查是否有保存的设备，如果有则启动后台服务
                startServiceIfDeviceSaved(context)
            }
            Intent.ACTION_PACKAGE_RESTARTED -> {
                LogUtils.e("BluetoothServiceReceiver: 应用重启，检查是否需要启动蓝牙服务")
                startServiceIfDeviceSaved(context)
            }
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                LogUtils.e("BluetoothServiceReceiver: 应用更新完成，检查是否需要启动蓝牙服务")
                startServiceIfDeviceSaved(context)
            }
        }
    }
    
    /**
     * 如果有保存的设备则启动蓝牙服务
     */
    fun startServiceIfDeviceSaved(context: Context) {
        // If the saved-device check throws, the service is not started and only the message is
        // logged.
        try {
            // 检查是否有保存的设备信息
            if (BluetoothDeviceManager.getInstance().hasSavedDevice()) {
                LogUtils.e("BluetoothServiceReceiver: 发现保存的设备，启动蓝牙服务")
                startBluetoothService(context)
            } else {
                LogUtils.e("BluetoothServiceReceiver: 没有保存的设备，无需启动蓝牙服务")
            }
        } catch (e: Exception) {
            LogUtils.e("BluetoothServiceReceiver: 检查设备状态失败: ${e.message}")
        }
    }

    /**
     * 重启蓝牙服务
     * @param context 上下文
     */
    fun restartService(context: Context) {
        try {
            // 先停止服务
            stopBluetoothService(context)

            // 延迟启动服务
            Handler(Looper.getMainLooper()).postDelayed({
                startBluetoothService(context)
            }, 1000)

            // This is logged once the start has been scheduled, before it has actually run.
            LogUtils.e("BluetoothServiceReceiver: 蓝牙服务重启成功")
        } catch (e: Exception) {
            LogUtils.e("BluetoothServiceReceiver: 蓝牙服务重启失败: ${e.message}")
        }
    }

    /**
     * 启动蓝牙服务
     * @param context 上下文
     */
    fun startBluetoothService(context: Context) {
        try {
            // Any exception thrown while starting the service is caught below and logged, so
            // callers never see it.
            BluetoothForegroundService.startService(context)
            LogUtils.e("BluetoothServiceReceiver: 蓝牙服务启动成功")
        } catch (e: Exception) {
            LogUtils.e("BluetoothServiceReceiver: 蓝牙服务启动失败: ${e.message}")
        }
    }

    /**
     * 停止蓝牙服务
     * @param context 上下文
     */
    fun stopBluetoothService(context: Context) {
        try {
            // As with start, failures here are only logged, so a stop that throws leaves
            // `restartService` to go on and schedule the start.
            BluetoothForegroundService.stopService(context)
            LogUtils.e("BluetoothServiceReceiver: 蓝牙服务停止成功")
        } catch (e: Exception) {
            LogUtils.e("BluetoothServiceReceiver: 蓝牙服务停止失败: ${e.message}")
        }
    }
}
