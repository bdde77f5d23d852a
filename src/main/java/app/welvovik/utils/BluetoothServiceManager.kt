/*
 * Starts, stops and checks the Bluetooth foreground service, catching and logging every exception
 * so no caller ever sees a failure. The smart variants first read the BluetoothDeviceManager
 * singleton's saved-device and global connection state, then call the plain start or stop. The
 * running state is inferred from this app's active notifications, not asked of the service.
 */
package app.welvovik.utils

import android.app.NotificationManager
import android.content.Context
import app.welvovik.service.BluetoothForegroundService

/**
 * 蓝牙前台服务管理工具类
 */
object BluetoothServiceManager {

    private const val TAG = "BluetoothServiceManager"

    /**
     * 启动蓝牙前台服务
     */
    fun startService(context: Context) {
        try {
            // A failure here is caught below and only logged, so the caller cannot tell whether
            // the service started.
            BluetoothForegroundService.startService(context)
            LogUtils.e("$TAG: 启动蓝牙前台服务成功")
        } catch (e: Exception) {
            LogUtils.e("$TAG: 启动蓝牙前台服务失败: ${e.message}")
        }
    }

    /**
     * 停止蓝牙前台服务
     */
    fun stopService(context: Context) {
        try {
            BluetoothForegroundService.stopService(context)
            LogUtils.e("$TAG: 停止蓝牙前台服务成功")
        } catch (e: Exception) {
            LogUtils.e("$TAG: 停止蓝牙前台服务失败: ${e.message}")
        }
    }

    /**
     * 检查蓝牙前台服务是否正在运行
     */
    fun isServiceRunning(context: Context): Boolean {
        return try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications
            // The service counts as running only when one of this app's active notifications has
            // id 1001, so the result depends on the service posting that id.
            activeNotifications.any { it.id == 1001 }
        } catch (e: Exception) {
            LogUtils.e("$TAG: 检查服务状态失败: ${e.message}")
            // Any error during the check is reported as not running.
            false
        }
    }

    /**
     * 智能启动服务 - 只有在有保存设备时才启动
     */
    fun smartStartService(context: Context) {
        try {
            val bluetoothDeviceManager = BluetoothDeviceManager.getInstance()
            // Only the saved device matters here; the connection state is not checked before
            // starting.
            if (bluetoothDeviceManager.hasSavedDevice()) {
                startService(context)
            } else {
                LogUtils.e("$TAG: 没有保存的设备，不启动蓝牙前台服务")
            }
        } catch (e: Exception) {
            LogUtils.e("$TAG: 智能启动蓝牙服务失败: ${e.message}")
        }
    }

    /**
     * 智能停止服务 - 只有在没有保存设备或蓝牙未连接时才停止
     */
    fun smartStopService(context: Context) {
        try {
            // Saved and connected keeps the service running. Saved but disconnected, or nothing
            // saved, stops it.
            val bluetoothDeviceManager = BluetoothDeviceManager.getInstance()
            // 检查是否有保存的设备
            if (bluetoothDeviceManager.hasSavedDevice()) {
                // 检查设备是否已连接
                if (!bluetoothDeviceManager.isDeviceConnectedGlobally()) {
                    LogUtils.e("$TAG: 蓝牙未与项圈连接，停止蓝牙前台服务")
                    stopService(context)
                } else {
                    LogUtils.e("$TAG: 设备已连接，保持蓝牙前台服务运行")
                }
            } else {
                LogUtils.e("$TAG: 没有保存的设备，停止蓝牙前台服务")
                stopService(context)
            }
        } catch (e: Exception) {
            LogUtils.e("$TAG: 智能停止蓝牙服务失败: ${e.message}")
        }
    }
}
