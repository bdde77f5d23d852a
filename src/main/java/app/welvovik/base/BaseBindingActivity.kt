/*
 * Wires a screen's layout, lifecycle stream, popups, network watch and tracking into the Activity
 * callbacks. onCreate emits CREATE, inflates the binding, sets up the status bar and the network
 * callback, then runs initView, initListen and initData in that order. Each later callback emits
 * its ActivityEvent into one subject, so RxLifecycle transformers end streams at the matching
 * event. onResume and onPause bracket visible time that adds up in pageDuration; onDestroy queues
 * the total in preferences unless the screen is only being recreated. stayPoint sends the queued
 * durations one at a time and drops each only after the server reports success.
 */
package app.welvovik.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import app.welvovik.R
import app.welvovik.bean.StyleBean
import app.welvovik.bean.TrackEvent
import app.welvovik.fragment.SensitiveWordsChecker
import app.welvovik.popup.DeviceConnectionLoading
import app.welvovik.popup.LoadingPopup
import app.welvovik.popup.ScanningPopup
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.NetworkUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.StatusBarUtil

import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 页面基类：ViewBinding 布局、presenter、RxLifecycle、加载弹窗、埋点和页面停留时长。
 */
abstract class BaseBindingActivity<VB : ViewBinding, T : BasePresenter> :
    AppCompatActivity(),
    ActivityBinding<VB> by ActivityBindingDelegate(),
    LifecycleProvider<ActivityEvent> {

    /**
     * A field without accessors, so that getMPresenter()/setMPresenter() below can stand beside it.
     */
    @JvmField
    var mPresenter: T? = null

    fun getMPresenter(): T? = mPresenter

    fun setMPresenter(presenter: T?) {
        mPresenter = presenter
    }

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * RESUME still learns the current state; bindToLifecycle needs that to pick its closing event.
     */
    private val lifecycleSubject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()
    /**
     * Built on first use, so a dismissDialog call before any showDialog creates the popup just to
     * dismiss it.
     */
    private val loadingPopup by lazy { LoadingPopup(this) }
    private val deviceConnectionLoading by lazy { DeviceConnectionLoading(this) }
    private var scanningLoading: ScanningPopup? = null // 扫描弹框
    /**
     * 0 means no visible stretch is open; pageDuration sums the stretches, e.g. resume at 1000,
     * pause at 4000, resume at 10000, pause at 12500 gives 3000 + 2500 = 5500.
     */
    private var pageStartTime: Long = 0 // 进入页面的时间
    private var pageDuration: Long = 0
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Last known state, so the callbacks below show or hide the tip only when the state actually
     * changes.
     */
    private var networkAvailable = true

    /**
     * 页面名称，用于停留时长埋点；空名称不上报。
     * Screens give it either as `override val trackPageName` or as `override fun getTrackPageName()`.
     * Both compile to a getTrackPageName() method, so the two declarations here have different
     * return types (CharSequence / Any?) to keep them apart; the property falls back to the function.
     */
    open val trackPageName: CharSequence
        get() = getTrackPageName()?.toString() ?: ""

    /**
     * With this default trackPageName is empty, so a screen that overrides neither form reports no
     * stay time.
     */
    open fun getTrackPageName(): Any? = ""

    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 初始化监听事件
     */
    abstract fun initListen()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        // Every screen built on this class is locked to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Paired with removeActivity in onDestroy.
        ActivityManager.addActivity(this)
        // Inflates and sets the binding; initView and the rest read binding, so they run after it.
        setContentViewWithBinding()
        // 初始化沉浸式状态栏
        StatusBarUtil.justMDarkMode(this)
        StatusBarUtil.immersive(this)
        // 注册网络状态监听
        registerNetworkCallback()
        // Sets the flag and the tip from the connection as it is now, before the init hooks run.
        checkNetworkAndShowTip()
        initView()
        initListen()
        initData()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
        // Opens a visible stretch that onPause closes.
        pageStartTime = System.currentTimeMillis()
        // Brings the flag and the tip back in line with the connection each time the screen
        // returns.
        checkNetworkAndShowTip() // 重新检查网络
    }

    /**
     * Closing events go out before super, so bound streams end while the screen is still intact.
     */
    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        // E.g. pageStartTime 1000 and a pause at 4000 add 3000.
        pageDuration += System.currentTimeMillis() - pageStartTime // 累加停留时间
        pageStartTime = 0 // 这一段已计入，避免销毁时重复累加
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        ActivityManager.removeActivity(this)
        // After onPause pageStartTime is 0, so this adds only a stretch that is still open;
        // without the check it would add the whole current clock value.
        if (pageStartTime != 0L) {
            pageDuration += System.currentTimeMillis() - pageStartTime
        }
        // Runs before reporting, so no network callback can touch this screen once destruction has
        // begun.
        unregisterNetworkCallback()
        // 只在真正销毁时上报
        if (!isChangingConfigurations) {
            reportPageDuration(pageDuration)
        }
        super.onDestroy()
    }

    @NonNull
    @CheckResult
    override fun lifecycle(): Observable<ActivityEvent> {
        // hide() keeps callers from casting back to the subject and pushing their own events.
        return lifecycleSubject.hide()
    }

    /**
     * The stream ends when the given event is emitted, e.g. PAUSE for work tied to the visible
     * screen.
     */
    @NonNull
    @CheckResult
    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    /**
     * RxLifecycleAndroid pairs the latest event with its closing one: CREATE with DESTROY, START
     * with STOP, RESUME with PAUSE, PAUSE with STOP, STOP with DESTROY; binding after DESTROY ends
     * the stream with an error.
     */
    @NonNull
    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    /**
     * 显示加载对话框
     */
    fun showDialog() {
        // Touches outside do not close it, so each showDialog needs a matching dismissDialog.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .navigationBarColor(getColor(R.color.black))
            .hasShadowBg(true)
            .asCustom(loadingPopup)
            .show()
    }

    /**
     * 隐藏加载对话框
     */
    fun dismissDialog() {
        loadingPopup.dismiss()
    }

    /**
     * 显示设备连接中弹窗
     */
    fun showDeviceConnectionDialog() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .navigationBarColor(getColor(R.color.black))
            .isLightStatusBar(true)
            .hasShadowBg(true)
            .asCustom(deviceConnectionLoading)
            .show()
    }

    fun dismissDeviceConnectionDialog() {
        deviceConnectionLoading.dismiss()
    }

    /**
     * 显示扫描提示
     */
    fun showScanLoading() {
        LogUtils.e("开始扫描")
        // One popup is built on the first call and reused afterwards by showing it again.
        if (scanningLoading == null) {
            scanningLoading = ScanningPopup(this)
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asCustom(scanningLoading)
                .show()
        } else {
            scanningLoading?.showLoading()
            scanningLoading?.show()
        }
    }

    /**
     * 停止扫描
     */
    fun dismissScanLoading() {
        LogUtils.e("停止扫描")
        // Does nothing if showScanLoading has never run.
        scanningLoading?.dismiss()
    }

    /**
     * 新视界风格列表（风格图、名称、提交的风格值）。
     */
    fun getStyleList(): List<StyleBean> = listOf(
        StyleBean(R.drawable.style_1, getString(R.string.style_1), "free"),
        StyleBean(R.drawable.style_2, getString(R.string.style_2), "office_professional"),
        StyleBean(R.drawable.style_3, getString(R.string.style_3), "festive_holiday"),
        StyleBean(R.drawable.style_4, getString(R.string.style_4), "fashion_trendsetter")
    )

    /**
     * 宠物换装风格列表，与换装页的风格相同。
     */
    fun getOutfitsStyleList(): List<StyleBean> = getStyleList()

    /**
     * 网络是否可用
     */
    fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(this)
    }

    /**
     * 注册网络状态监听：断网时 showNetworkPopup，恢复时 dismissNetworkPopup。
     */
    private fun registerNetworkCallback() {
        // If the service is missing nothing is registered, networkCallback stays null and
        // unregisterNetworkCallback does nothing.
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let { manager ->
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Callbacks arrive off the main thread; the flag is only read and written on it.
                    runOnUiThread {
                        if (!networkAvailable) {
                            networkAvailable = true
                            dismissNetworkPopup()
                        }
                    }
                }

                override fun onLost(network: Network) {
                    runOnUiThread {
                        // Losing one network, e.g. Wi-Fi, does not raise the tip while another
                        // connection still reports as available.
                        if (networkAvailable && !isNetworkAvailable()) {
                            networkAvailable = false
                            showNetworkPopup()
                        }
                    }
                }
            }
            // networkCallback was assigned just above, so it is not null here.
            manager.registerNetworkCallback(request, networkCallback!!)
        }
    }

    /**
     * 取消注册网络状态监听
     */
    private fun unregisterNetworkCallback() {
        // The platform throws if the callback was never registered or was already removed.
        try {
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        } catch (_: Exception) {
        }
    }

    /**
     * 检查网络并显示提示
     */
    private fun checkNetworkAndShowTip() {
        // Used both on create and on resume; unlike the callbacks it calls the tip methods
        // whatever the previous flag was.
        if (isNetworkAvailable()) {
            dismissNetworkPopup()
            networkAvailable = true
        } else {
            showNetworkPopup()
            networkAvailable = false
        }
    }

    /**
     * 显示网络异常提示
     */
    open fun showNetworkPopup() {
        // Subclasses may override this and dismissNetworkPopup together; the default toast goes
        // away on its own, which is why the default dismiss does nothing.
        Toaster.show(getString(R.string.network_abnormality_reminder))
    }

    /**
     * 隐藏网络异常提示
     */
    open fun dismissNetworkPopup() {
    }

    /**
     * 沉浸式状态栏下，把标题栏/标签栏往下挪一个状态栏的高度。
     */
    fun setTabLayoutBelowStatusBar(view: View) {
        // Looks up the platform's status bar height by resource name rather than by a constant id.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns without change when the platform dimension cannot be found.
        if (resourceId <= 0) return
        // Views whose layout params carry no margins are left as they are.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Replaces any top margin already set instead of adding to it.
        params.topMargin = resources.getDimensionPixelSize(resourceId)
        // Setting the params again makes the view lay itself out with the new margin.
        view.layoutParams = params
    }

    /**
     * 完成任务（分享、关注等），领取奖励前上报给积分服务。
     */
    fun tasksComplete(taskId: Int) {
        // E.g. taskId 5 posts {"task_id":5}; the result is only logged and the caller gets no
        // callback.
        val jsonBody = JSONObject()
        jsonBody.put("task_id", taskId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.complete, jsonBody.toString(), {
                LogUtils.e("完成任务:$it")
            }, {
                LogUtils.e("完成任务失败:${it}")
            })
        }
    }

    /**
     * 敏感词检测（白名单过滤后再查敏感词），结果 true 表示含敏感词。
     */
    fun filteringData(content: String, callback: (Boolean) -> Unit) {
        SensitiveWordsChecker.checkSensitiveWords(content, callback)
    }

    /** 埋点-上报页面停留时长 **/
    private fun reportPageDuration(duration: Long) {
        // Pages with an empty name are not tracked; the duration is queued in preferences and sent
        // later by MainActivity through stayPoint.
        val pageName = trackPageName.toString()
        if (!TextUtils.isEmpty(pageName)) {
            LogUtils.e("上报埋点==页面: $pageName, 停留时长: ${duration}ms")
            SharedPreferencesUtils.addTrackEvent(TrackEvent(pageName, duration))
        }
    }

    /** 获取APP版本号 **/
    @SuppressLint("QueryPermissionsNeeded")
    private fun getAppVersion(context: Context): String? {
        // versionName may be null; JSONObject.put with a null value removes the key, so the body
        // then has no "version".
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /** 埋点** **/
    fun point(eventName: String, fromPath: String, toPath: String) {
        // Moving to the same path is not reported.
        if (fromPath == toPath) return
        // E.g. eventName "open", fromPath "home", toPath "chat" sends path "home>chat", an empty
        // button and parameters {"time":"30"}, where time is a string.
        val jsonObject = JSONObject()
        val parameter = JSONObject()
        jsonObject.put("button", "")
        jsonObject.put("event_name", eventName)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        jsonObject.put("path", "$fromPath>$toPath")
        parameter.put("time", "30")
        jsonObject.put("parameters", parameter)
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", getAppVersion(this))
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                jsonObject.toString(),
                { s -> LogUtils.e("埋点信息:$s") },
                { t -> LogUtils.e("埋点失败:${t.message}") }
            )
        }
    }

    /** 添加按钮点击埋点**/
    fun clickPoint(eventName: String, fromPath: String, toPath: String) {
        // Unlike point, a click is reported even when both paths match, button holds toPath and
        // parameters stay empty.
        val jsonObject = JSONObject()
        val parameter = JSONObject()
        jsonObject.put("button", toPath)
        jsonObject.put("event_name", eventName)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        jsonObject.put("path", "$fromPath>$toPath")
        jsonObject.put("parameters", parameter)
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", getAppVersion(this))
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                jsonObject.toString(),
                { s -> LogUtils.e("埋点信息:$s") },
                { t -> LogUtils.e("埋点失败:${t.message}") }
            )
        }
    }

    /** 上报停留时长 **/
    fun stayPoint(path: String, time: Long) {
        // path is the page name alone, without the "from>to" form, and time is the stay in
        // milliseconds as a number.
        val jsonObject = JSONObject()
        val parameter = JSONObject()
        jsonObject.put("button", "")
        jsonObject.put("event_name", "stay")
        jsonObject.put("path", path)
        parameter.put("time", time)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        jsonObject.put("parameters", parameter)
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", getAppVersion(this))
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                jsonObject.toString(),
                { s ->
                    LogUtils.e("停留时间埋点信息:$s")
                    // If the reply cannot be parsed or reports failure, the event stays queued and
                    // the chain stops until the next stayPoint call.
                    GsonUtils.fromJson(s, BaseResponseBean::class.java)?.apply {
                        // The queued event is dropped only after the server reports success.
                        if (success && SharedPreferencesUtils.removeFirstTrackEvent()) {
                            // 如果还有未上报的，继续上报
                            SharedPreferencesUtils.getTrackEvents().firstOrNull()?.let {
                                // Assumes the event just sent was the first one in the queue; e.g.
                                // with [A, B, C] queued and A sent, success removes A and sends B,
                                // and a failure at B leaves [B, C] queued.
                                stayPoint(it.pageName, it.duration)
                            }
                        }
                    }
                },
                { t -> LogUtils.e("埋点失败:${t.message}") }
            )
        }
    }
}
