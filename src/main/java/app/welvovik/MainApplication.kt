/*
 * Sets up process-wide state on start. The application publishes itself through the companion's
 * context and instance. It then initialises routing, toasts, the custom edit text, BLE, push and
 * the music notification channel, in that order. Both fields are set before any initialiser runs,
 * so code calling getContext() during them already gets a value. flutterEngine is only held here;
 * this class never creates it.
 */
package app.welvovik

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomShapeEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.clj.fastble.BleManager
import com.hjq.toast.Toaster

import io.flutter.embedding.engine.FlutterEngine

/**
 * 应用入口：保存全局 Context，初始化路由、Toast、输入框字体、蓝牙、推送和音乐通知渠道。
 */
class MainApplication : Application() {

    /**
     * Flutter 引擎，只有 NewMainActivity 使用；这里不创建，为 null 直到有地方创建它。
     */
    var flutterEngine: FlutterEngine? = null

    companion object {
        /**
         * 全局 Application，onCreate 里最先赋值，之后的单例（SharedPreferencesUtils 等）都读它。
         */
        lateinit var context: Application
            private set

        /**
         * Same object as context, typed as MainApplication; being lateinit, reading it before
         * onCreate throws.
         */
        lateinit var instance: MainApplication
            private set

        @JvmStatic
        fun getContext(): Context = context

        /**
         * 音乐播放通知渠道，MusicService 的通知发在这里。
         */
        private const val MUSIC_CHANNEL_ID = "MusicNotification"

        /**
         * ARouter 生成的路由表：本应用的分组表和 arouter-api 自带的（拦截器服务）表。
         */
        private val ROUTE_TABLES = setOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"
        )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        initRouter()
        Toaster.init(this)
        CustomShapeEditText.init(this)
        BleManager.getInstance().init(this)
        initPush()
        createMusicChannel()
    }

    /**
     * ARouter 新装或升级后扫描 APK 的 dex 找路由表，再把表名连同版本号缓存起来，版本不变时从缓存加载。
     * 没有 dex 时（JVM 上运行）扫描会失败，所以先把已知的路由表名和当前版本写进它的缓存，
     * init 就走“从缓存加载”这条路，和扫描得到的结果相同。
     */
    @Suppress("DEPRECATION")
    private fun initRouter() {
        val info = packageManager.getPackageInfo(packageName, 0)
        // apply updates the in-memory preferences at once, so ARouter.init, reading the same file
        // right after, already sees these entries.
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, ROUTE_TABLES)
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .apply()
        ARouter.init(this)
    }

    /**
     * 初始化阿里云推送并注册设备；登录后 SharedPreferencesUtils.putCurrentUUID 再绑定账号。
     */
    private fun initPush() {
        PushServiceFactory.init(this)
        // The result arrives later through the callback; both outcomes are only logged, so a
        // failed registration does not stop startup.
        PushServiceFactory.getCloudPushService().register(this, object : CommonCallback {
            override fun onSuccess(response: String) {
                LogUtils.e("推送注册成功:$response")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                LogUtils.e("推送注册失败:$errorCode $errorMessage")
            }
        })
    }

    /**
     * 音乐通知渠道，重要性与 MusicService 通知的 PRIORITY_HIGH 一致。
     */
    private fun createMusicChannel() {
        val channel = NotificationChannel(MUSIC_CHANNEL_ID, getString(R.string.pet_music), NotificationManager.IMPORTANCE_HIGH)
        // Creating a channel whose id already exists adds no second channel, so this can run on
        // every start; nothing is created if the manager lookup gives null.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
