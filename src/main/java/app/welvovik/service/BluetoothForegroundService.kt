/*
 * Runs a foreground service that keeps a saved Bluetooth LE device connected and reconnects it
 * when the link drops. onCreate builds a dedicated HandlerThread with its Handler and a partial
 * wake lock. The first onStartCommand enters the foreground and starts monitoring, which registers
 * a callback with BluetoothDeviceManager and posts ConnectionCheckTask; the task checks the
 * adapter and the saved device, asks the manager to reconnect when needed, and reposts itself.
 * Manager callbacks rewrite the notification text. onDestroy clears serviceRunning before removing
 * callbacks so the task stops reposting, then quits the thread, releases the wake lock and cancels
 * the scope.
 */
package app.welvovik.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import app.welvovik.MainActivity
import app.welvovik.R
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.LogUtils
import com.clj.fastble.BleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 蓝牙连接保持前台服务（基于 Handler 实现）
 *
 * 功能：
 * 1. 后台保持蓝牙设备连接状态
 * 2. 断连自动重连
 * 3. 支持前台服务，避免服务被系统杀死
 * 4. 在服务内持有 WakeLock 防止 CPU 休眠
 * 5. 使用 HandlerThread + Handler 实现后台定时任务
 *
 * 线程模型：
 * ┌─────────────────────────────────────────────────┐
 * │  HandlerThread: "BluetoothServiceThread"        │
 * │  ┌───────────────────────────────────────────┐  │
 * │  │  Handler.postDelayed(checkTask, 10s)      │  │
 * │  │  - 每 10 秒执行一次连接检查                │  │
 * │  │  - 运行在非主线程，不阻塞 UI              │  │
 * │  └───────────────────────────────────────────┘  │
 * └─────────────────────────────────────────────────┘
 *
 * 使用方式：
 * ```
 * // 启动服务
 * BluetoothForegroundService.startService(context)
 *
 * // 停止服务
 * BluetoothForegroundService.stopService(context)
 * ```
 */
class BluetoothForegroundService : Service() {

    companion object {
        // 前台服务通知渠道
        private const val NOTIFICATION_CHANNEL_ID = "bluetooth_service_channel"
        /**
         * Shared by startForeground and updateNotification, so each status update replaces the
         * foreground notification instead of adding a second one.
         */
        private const val NOTIFICATION_ID = 1001
        private const val NOTIFICATION_NAME = "蓝牙连接服务"

        /**
         * 启动蓝牙连接服务
         */
        fun startService(context: Context) {
            val intent = Intent(context, BluetoothForegroundService::class.java)
            // A service started this way must call startForeground soon after, which the first
            // onStartCommand does.
            context.startForegroundService(intent)
        }

        /**
         * 停止蓝牙连接服务
         */
        fun stopService(context: Context) {
            val intent = Intent(context, BluetoothForegroundService::class.java)
            context.stopService(intent)
        }
    }

    /**
     * Filled in onCreate from BluetoothDeviceManager.getInstance(); every use is a safe call, so a
     * null value turns checks and callback registration into no-ops.
     */
    private var deviceManager: BluetoothDeviceManager? = null

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // 服务状态
    private var serviceRunning = false
    private var monitorJob: Job? = null

    // WakeLock 相关
    private var wakeLock: PowerManager.WakeLock? = null

    // ==================== HandlerThread + Handler 配置 ====================

    /**
     * HandlerThread 实例
     * 用于执行后台定时任务，不阻塞主线程
     */
    private var handlerThread: HandlerThread? = null

    /**
     * HandlerThread 的 Handler
     * 用于在后台线程执行定时任务
     */
    private var handler: Handler? = null

    /**
     * 心跳检测间隔（毫秒）
     * 默认 60 秒
     */
    private val heartbeatIntervalMs = 60_000L

    /**
     * 心跳指令
     */
    private val heartbeatCommand = "SWL_cmd_heartbeat"

    /**
     * 连接检查间隔（毫秒）
     */
    private val checkIntervalMs = 10_000L

    /**
     * 检查任务执行次数（用于日志记录）
     */
    private var checkCount = 0

    /**
     * 连接检查任务
     * 每次执行一次连接状态检查并重新调度自己
     */
    private inner class ConnectionCheckTask : Runnable {
        override fun run() {
            try {
                // startMonitoring resets this to 0, so the logged number counts checks since the
                // last restart of monitoring.
                checkCount++
                LogUtils.d("BluetoothForegroundService: 执行第 $checkCount 次连接检查（Handler）")

                // 执行连接状态检查
                checkConnection()

            } catch (e: Exception) {
                // Catching here lets the finally block still repost the task, so one failing check
                // does not end monitoring.
                LogUtils.e("BluetoothForegroundService: 连接检查异常: ${e.message}")
            } finally {
                // 重新调度下一次检查
                if (serviceRunning && handler != null) {
                    // The delay starts after a check finishes, so the spacing is 10 s plus the
                    // time the check took. Once onDestroy clears serviceRunning or nulls the
                    // handler, the chain stops.
                    handler?.postDelayed(this, checkIntervalMs)
                }
            }
        }
    }

    /**
     * One shared instance lets hasCallbacks and removeCallbacks find the queued posting by
     * identity.
     */
    private val connectionCheckTask = ConnectionCheckTask()

    // ==================== 服务生命周期方法 ====================

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * 服务创建时调用
     */
    override fun onCreate() {
        super.onCreate()
        LogUtils.d("BluetoothForegroundService: 服务创建 onCreate()")

        // 初始化通知渠道
        createNotificationChannel()

        // 初始化设备管理器
        deviceManager = BluetoothDeviceManager.getInstance()

        // 创建 HandlerThread
        handlerThread = HandlerThread("BluetoothServiceThread").apply {
            // The thread must be started before its looper is read on the next step; started,
            // getLooper waits until the looper exists.
            start()
        }

        // 创建 Handler 并关联到 HandlerThread 的 Looper
        handler = Handler(handlerThread!!.looper)

        LogUtils.d("BluetoothForegroundService: HandlerThread 已创建")

        // 创建 WakeLock 防止 CPU 休眠
        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "BluetoothForegroundService::WakeLock"
            ).apply {
                // Without reference counting, one release frees the lock however many times it was
                // acquired.
                setReferenceCounted(false)
            }
            LogUtils.d("BluetoothForegroundService: WakeLock 已创建")
        } catch (e: Exception) {
            LogUtils.e("BluetoothForegroundService: 创建 WakeLock 失败: ${e.message}")
        }
    }

    /**
     * 服务销毁时调用
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("BluetoothForegroundService: 服务销毁 onDestroy()")
        // Cleared first so a check that is already running ends without reposting itself.
        serviceRunning = false

        // 停止监控
        stopMonitoring()

        // 清理 HandlerThread 和 Handler
        try {
            // A null token removes every pending callback and message on this handler, not only
            // the check task.
            handler?.removeCallbacksAndMessages(null)
            // quitSafely lets messages already due run before the looper stops.
            handlerThread?.quitSafely()
            handlerThread = null
            handler = null
            LogUtils.d("BluetoothForegroundService: HandlerThread 已清理")
        } catch (e: Exception) {
            LogUtils.e("BluetoothForegroundService: 清理 HandlerThread 失败: ${e.message}")
        }

        // 释放 WakeLock
        try {
            // Released only while held, since the timed acquire may already have run out.
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
                LogUtils.d("BluetoothForegroundService: WakeLock 已释放")
            }
        } catch (e: Exception) {
            LogUtils.e("BluetoothForegroundService: 释放 WakeLock 失败: ${e.message}")
        }

        // 取消协程
        scope.cancel()
    }

    /**
     * 服务启动时调用
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("BluetoothForegroundService: 服务启动 onStartCommand(), isServiceRunning=$serviceRunning")

        try {
            // 获取 WakeLock
            if (!serviceRunning && wakeLock?.isHeld == false) {
                // 10 × 60 × 60 × 1000 = 36,000,000 ms; after 10 hours the lock lapses on its own
                // even if the service is still running.
                wakeLock?.acquire(10 * 60 * 60 * 1000L) // 最多持有 10 小时
                LogUtils.d("BluetoothForegroundService: WakeLock 已获取")
            }

            // A new instance, including one the system recreates under START_STICKY, starts with
            // serviceRunning false and takes this branch; later startService calls on a live
            // instance go to the else branch.
            if (!serviceRunning) {
                // 启动前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Android 14 需要指定 serviceType
                    startForeground(
                        NOTIFICATION_ID,
                        buildNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    )
                } else {
                    // API 34 and later need the connected-device foreground type passed
                    // explicitly; older versions use the two-argument overload.
                    startForeground(NOTIFICATION_ID, buildNotification())
                }

                // Set only after startForeground returns, so if it throws, the catch logs it,
                // serviceRunning stays false and the next start command tries again.
                serviceRunning = true

                // 启动连接监控
                startMonitoring()

                LogUtils.d("BluetoothForegroundService: 前台服务已启动，监控已开始")
            } else {
                // 服务已运行，检查 Handler 任务是否存活
                val taskAlive = handler?.hasCallbacks(connectionCheckTask) ?: false
                // hasCallbacks is true only while a posting of the task waits in the queue, so a
                // chain that stopped after onDestroy-style cleanup or a dropped post is restarted
                // here.
                if (!taskAlive) {
                    LogUtils.e("BluetoothForegroundService: 检测到监控任务未运行，重新启动")
                    startMonitoring()
                } else {
                    LogUtils.d("BluetoothForegroundService: 监控任务正在运行中")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("BluetoothForegroundService: 启动服务异常: ${e.message}")
        }

        // Asks the system to recreate the service after its process is killed, calling
        // onStartCommand with a null intent; the intent is never read, so that path behaves like a
        // normal start.
        return START_STICKY
    }

    // ==================== 蓝牙连接监控（基于 Handler）====================

    /**
     * 启动蓝牙连接监控
     *
     * 工作流程：
     * 1. 注册连接状态监听器
     * 2. 启动 Handler 定时任务（在后台线程执行）
     * 3. 定时任务定期检查连接状态
     */
    private fun startMonitoring() {
        // Calling stopMonitoring first removes any queued posting and the callback under this
        // class name, so repeated starts leave one chain. The first check runs after 2 s, and each
        // later one 10 s after the previous ends.
        LogUtils.d("BluetoothForegroundService: 启动蓝牙连接监控（使用Handler）")

        // 停止旧的监控
        stopMonitoring()

        // 注册连接状态监听器
        deviceManager?.setConnectionStatusCallback(this::class.java.name) { isConnected, deviceName ->
            onConnectionStateChanged(isConnected, deviceName)
        }

        // 重置检查计数
        checkCount = 0

        // 首次检查
        handler?.postDelayed(connectionCheckTask, 2_000) // 延迟2秒执行

        LogUtils.d("BluetoothForegroundService: Handler 定时任务已启动")
    }

    /**
     * 停止蓝牙连接监控
     */
    private fun stopMonitoring() {
        LogUtils.e("BluetoothForegroundService: 停止蓝牙连接监控")

        // 移除所有定时任务
        handler?.removeCallbacks(connectionCheckTask)

        // 移除连接状态监听器，不再回调本服务
        deviceManager?.removeConnectionStatusCallback(this::class.java.name)

        // 取消监控任务
        monitorJob?.cancel()
        monitorJob = null

        onDeviceDisconnected()
    }

    /**
     * 检查连接状态
     */
    private fun checkConnection() {
        try {
            // 检查蓝牙是否可用
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // No adapter means no Bluetooth hardware; the check returns, but the task still
            // reposts, so checks keep running.
            if (bluetoothAdapter == null) {
                LogUtils.e("设备不支持蓝牙")
                return
            }
            // While Bluetooth is off every check stops here, and reconnecting resumes on the first
            // check after it is turned on.
            if (!bluetoothAdapter.isEnabled) {
                LogUtils.e("蓝牙未开启，无法进行连接操作")
                return
            }

            // A null manager skips the whole check without logging.
            deviceManager?.let { manager ->
                // 检查是否有保存的设备
                if (!manager.hasSavedDevice()) {
                    LogUtils.d("没有保存的设备信息，尝试从服务器获取绑定设备")
                    return
                }

                // 检查当前连接状态
                val targetMac = manager.getSavedDeviceMac()!!
                // The !! assumes a saved device always has a MAC; a null would throw, be caught
                // below and skip this check.
                val isConnected = manager.isDeviceConnected(targetMac)
                LogUtils.d("检查连接状态: MAC=$targetMac, 已连接=$isConnected")

                if (!isConnected) {
                    // 当前未连接，先检查是否有其他已连接的设备
                    val connectedDevices = BleManager.getInstance().getAllConnectedDevice()
                    if (connectedDevices.isNotEmpty()) {
                        // 有其他设备已连接，判断是否是保存的设备
                        val connectedMac = connectedDevices[0].mac
                        LogUtils.d("检测到设备已连接: $connectedMac，但保存的设备是: $targetMac")

                        // 检查连接的设备是否和保存的设备一致
                        if (connectedMac.equals(targetMac, ignoreCase = true)) {
                            LogUtils.d("已连接的设备匹配保存的设备，无需重连")
                            onDeviceConnected()
                            return
                        }
                    }

                    // 当前未连接，尝试连接项圈
                    LogUtils.d("蓝牙未与项圈连接，开始自动连接")
                    // Runs on the handler thread and is requested again on every check while the
                    // saved device stays disconnected, about every 10 s.
                    manager.autoConnectDevice()
                    onDeviceDisconnected()
                } else {
                    LogUtils.d("设备已连接，无需操作")
                    onDeviceConnected()
                }
            }
        } catch (e: Exception) {
            // Logged at debug level; the task's finally block still schedules the next check.
            LogUtils.d("检查连接状态异常: ${e.message}")
        }
    }

    /**
     * 连接状态变化回调（由 BluetoothDeviceManager 触发）
     */
    private fun onConnectionStateChanged(isConnected: Boolean, deviceName: String?) {
        // Each callback from the manager rewrites the notification text, whether or not the state
        // actually changed.
        LogUtils.d("BluetoothForegroundService: 蓝牙连接状态变化: 连接=$isConnected, 设备=$deviceName")

        // 更新通知
        updateNotification(isConnected, deviceName)

        if (isConnected) {
            onDeviceConnected()
        } else {
            onDeviceDisconnected()
        }
    }

    /**
     * 设备已连接
     */
    private fun onDeviceConnected() {
        // 可以在这里添加连接成功的逻辑，如记录日志、上传状态等
    }

    /**
     * 设备已断开
     */
    private fun onDeviceDisconnected() {
        // 可以在这里添加断开后的逻辑，如重连、记录日志等
    }

    /**
     * 更新通知
     */
    private fun updateNotification(isConnected: Boolean, deviceName: String?) {
        val notificationManager = getSystemService(NotificationManager::class.java)
        // A null device name shows as an empty name after the label.
        val text = if (isConnected) "已连接设备: ${deviceName ?: ""}" else "蓝牙设备未连接，正在尝试重连..."
        // recoverBuilder rebuilds a platform builder from a freshly built base notification, so
        // only the content text changes while channel, icon, tap intent and ongoing flag are kept.
        val notification = Notification.Builder.recoverBuilder(this, buildNotification())
            .setContentText(text)
            .build()
        notificationManager?.notify(NOTIFICATION_ID, notification)
    }

    // ==================== 通知相关 ====================

    /**
     * 构建前台服务通知
     */
    private fun buildNotification(): Notification {
        // 点击通知打开应用
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK clears
            // the existing task, so a tap always opens a fresh MainActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every build;
        // FLAG_IMMUTABLE keeps the intent from being altered by whoever fires it.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle("宠物智能管理")
            .setContentText("正在保持蓝牙设备连接...")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /**
     * 创建通知渠道（Android 8.0+）
     */
    private fun createNotificationChannel() {
        // Runs on every onCreate; creating a channel whose ID already exists does not reset
        // settings the user changed, such as its importance.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_NAME,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "保持蓝牙设备连接"
            setShowBadge(false)
            enableLights(false)
            enableVibration(false)
        }

        val notificationManager = getSystemService(NotificationManager::class.java)
        // The channel must exist before startForeground posts on it, which holds because onCreate
        // runs before onStartCommand.
        notificationManager?.createNotificationChannel(channel)
    }
}
