/*
 * Provides a base activity for screens that hold a view model, a ViewBinding and an optional
 * presenter. onCreate locks portrait, registers with ActivityManager, inflates the binding, styles
 * the status bar, starts network monitoring and builds the view model, then runs the subclass
 * hooks initView, initListen and initData in that order. Lifecycle callbacks feed a
 * BehaviorSubject that backs the RxLifecycle transformers, and they also add up the time spent
 * resumed, which is stored as a TrackEvent when the activity is finally destroyed. Network checks
 * keep isNetworkAvailable current and toast when internet is missing, and helper methods show
 * popups and post JSON tracking payloads to Url.user_action.
 */
package app.welvovik.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import app.welvovik.R
import app.welvovik.bean.TrackEvent
import app.welvovik.popup.LoadingPopup
import app.welvovik.popup.ScanningPopup
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.StatusBarUtil
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.RxPermissions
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
 * VM comes from createViewModel and VB comes from the binding delegate; T only types mPresenter,
 * which this class never assigns. Implementing LifecycleProvider lets Rx chains be cut at activity
 * events.
 */
abstract class BaseBluetoothBindingActivity<VM : BaseViewModel, VB : ViewBinding, T : BasePresenter> : AppCompatActivity(), ActivityBinding<VB>, LifecycleProvider<ActivityEvent> {

    /**
     * The binding getter reads from this delegate, so binding is only usable after
     * setContentViewWithBinding has run in onCreate.
     */
    private val delegate = ActivityBindingDelegate<VB>()
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a chain bound while
     * resumed still learns the current state; onCreate emits no event into it.
     */
    private val lifecycleSubject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()
    /**
     * Assigned by initBluetooth during onCreate before initView, so subclass hooks can use it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM  //蓝牙管理类
    private val rxPermissions by lazy { RxPermissions(this) }
    /**
     * Lazy, so one LoadingPopup instance is shared by showDialog and dismissDialog; calling
     * dismissDialog first creates it just to dismiss it.
     */
    private val loadingPopup by lazy { LoadingPopup(this) }
    var mPresenter: T? = null
    /**
     * Created on the first showScanLoading and reused by later calls.
     */
    private var scanningLoading: ScanningPopup? = null // 扫描弹框
    /**
     * A value of 0 marks the current resumed stretch as already counted.
     */
    private var pageStartTime: Long = 0 // 进入页面的时间
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var arCallback: ((resultCode: Int, data: Intent?) -> Unit)? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Holds the last known state so the network callback reacts only to transitions; onCreate
     * overwrites it through checkNetworkAndShowTip.
     */
    private var isNetworkAvailable = true
    /**
     * Total resumed time in ms across pause/resume cycles, e.g. resumed 10 s, paused, then resumed
     * 5 s gives 15000 at destroy.
     */
    private var pageDuration: Long = 0

    /**
     * 获取当前页面名称（子类必须实现）
     */
    abstract val trackPageName: String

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

    /**
     * 初始化Ble
     */
    abstract fun createViewModel(): VM

    /**
     * 页面创建时的生命周期方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ActivityManager.addActivity(this)
        // Must come before initView, because subclasses read binding there.
        setContentViewWithBinding()
        // 初始化沉浸式状态栏
        StatusBarUtil.justMDarkMode(this)
        StatusBarUtil.immersive(this)
        // 注册网络状态监听
        registerNetworkCallback()
        // The callback reports only changes, so this explicit check sets the starting state and
        // toasts at once when the page opens offline.
        checkNetworkAndShowTip()
        // Runs before the init hooks so viewModel is already assigned when they use it.
        initBluetooth()
        initView()
        initListen()
        initData()
    }

    /**
     * 页面恢复时的生命周期方法
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
        pageStartTime = System.currentTimeMillis()
        // Toasts again on every return to the page while offline, even without a network
        // transition.
        checkNetworkAndShowTip() // 重新检查网络
    }

    /**
     * 页面暂停时的生命周期方法
     */
    @CallSuper
    override fun onPause() {
        // The event is emitted before super, so chains bound until PAUSE end before the superclass
        // pause runs.
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        val pageEndTime = System.currentTimeMillis()
        // E.g. resumed at 1000 and paused at 4000 adds 3000 ms.
        val duration = pageEndTime - pageStartTime
        pageDuration += duration // 累加停留时间
        pageStartTime = 0 // 这一段已计入，避免销毁时重复累加
        super.onPause()
    }

    /**
     * 页面启动时的生命周期方法
     */
    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    /**
     * 页面停止时的生命周期方法
     */
    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    /**
     * 页面销毁时的生命周期方法
     */
    @CallSuper
    override fun onDestroy() {
        // Emitted first so bound streams end before the rest of the teardown.
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        ActivityManager.removeActivity(this)
        // 累加最后一段停留时间
        if (pageStartTime != 0L) {
            // After a normal onPause, pageStartTime is 0 and nothing is added here.
            pageDuration += System.currentTimeMillis() - pageStartTime
        }
        unregisterNetworkCallback()
        // 只在真正销毁时上报
        if (!isChangingConfigurations) {
            // Stores the total rather than sending it: reportPageDuration hands it to
            // SharedPreferencesUtils, and stayPoint is what posts stored events.
            reportPageDuration(pageDuration)
        }
        super.onDestroy()
    }

    /**
     * 设置视图绑定
     */
    @SuppressLint("InflateParams")
    override fun Activity.setContentViewWithBinding() {
        delegate.run { setContentViewWithBinding() }
    }

    /*这个方法适合 Android Lifecycle 方法*/
    @NonNull
    @CheckResult
    override fun lifecycle(): Observable<ActivityEvent> {
        // hide() exposes a plain Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide()
    }

    /**
     * 绑定到指定生命周期
     *//** 生命周期绑定 **/
    @NonNull
    @CheckResult
    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        // The returned transformer ends the stream when the given event is emitted, e.g.
        // bindUntilEvent(ActivityEvent.PAUSE).
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    /**
     * 绑定生命周期
     */
    @NonNull
    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // RxLifecycleAndroid chooses the closing event from the latest emitted one, e.g. a chain
        // bound after RESUME ends at PAUSE and one bound after START ends at STOP.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    /**
     * 获取视图绑定对象
     */
    override val binding: VB
        get() = delegate.binding

    /**
     * 注册网络状态监听
     */
    private fun registerNetworkCallback() {
        // The safe cast yields null when the service is missing; let then skips registration,
        // networkCallback stays null, and unregisterNetworkCallback copes with that.
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let { manager ->
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Network callbacks arrive off the main thread, so each one hops to the UI
                    // thread before touching isNetworkAvailable or showing a toast.
                    runOnUiThread {
                        // Only a change from offline acts; repeated onAvailable calls for more
                        // networks do nothing.
                        if (!isNetworkAvailable) {
                            isNetworkAvailable = true
                            dismissNetworkPopup()
                        }
                    }
                }

                override fun onLost(network: Network) {
                    runOnUiThread {
                        // onLost fires per network, e.g. Wi-Fi dropping while mobile data remains,
                        // so the active network is checked to avoid toasting while another network
                        // still has internet.
                        val active = manager.getNetworkCapabilities(manager.activeNetwork)
                        val stillOnline = active?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                        if (isNetworkAvailable && !stillOnline) {
                            isNetworkAvailable = false
                            showNetworkPopup()
                        }
                    }
                }
            }
            // The !! holds because networkCallback is assigned just above.
            connectivityManager?.registerNetworkCallback(request, networkCallback!!)
        }
    }

    /**
     * 取消注册网络状态监听
     */
    private fun unregisterNetworkCallback() {
        // Swallows errors such as the IllegalArgumentException thrown when the callback was never
        // registered.
        try {
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        } catch (_: Exception) {
        }
    }

    /**
     * 检查网络并显示提示
     */
    private fun checkNetworkAndShowTip() {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = manager?.activeNetwork
        val capabilities = manager?.getNetworkCapabilities(network)
        // == true turns null (no manager, no active network or no capabilities) into false, so
        // that case counts as offline.
        val available = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (available) {
            dismissNetworkPopup()
            isNetworkAvailable = true
        } else {
            showNetworkPopup()
            isNetworkAvailable = false
        }
    }

    /**
     * 显示网络异常提示
     */
    private fun showNetworkPopup() {
        Toaster.show(getString(R.string.network_abnormality_reminder))
    }

    /**
     * 隐藏网络异常提示
     */
    private fun dismissNetworkPopup() {
    }

    /**
     * 是否为竖屏
     */
    open fun isPortraitScreen(): Boolean {
        return true
    }

    /**
     * 创建ViewModel
     */
    private fun <VM : BaseViewModel> createViewModel(owner: ViewModelStoreOwner, viewModel: VM): VM {
        // The passed instance supplies only its class; the result comes from the owner's store,
        // either existing or built by the provider's factory, so any state set on the passed
        // instance is not carried over.
        val provider = ViewModelProvider(owner)
        return provider[viewModel.javaClass]
    }

    /**
     * 显示加载对话框
     */
    fun showDialog() {
        // dismissOnTouchOutside(false) keeps users from closing it by tapping outside; repeated
        // calls reuse the same LoadingPopup.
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
     * 显示扫描提示
     */
    fun showScanLoading() {
        LogUtils.e("开始扫描")
        // The first call builds the popup and shows it through XPopup; later calls reuse that
        // instance and call showLoading and then show.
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
     * 初始化蓝牙
     */
    private fun initBluetooth() {
        // The two-argument private overload is chosen over the abstract no-argument one by its
        // argument count.
        viewModel = this.createViewModel(this, createViewModel())
    }

    /** 埋点-上报页面停留时长 **/
    private fun reportPageDuration(duration: Long) {
        // An empty trackPageName skips storage, so a subclass can opt out by returning "".
        if (!TextUtils.isEmpty(trackPageName)) {
            LogUtils.e("上报埋点==页面: $trackPageName, 停留时长: ${duration}ms")
            SharedPreferencesUtils.addTrackEvent(TrackEvent(trackPageName, duration))
        }
    }

    /** 获取APP版本号 **/
    @SuppressLint("QueryPermissionsNeeded")
    private fun getAppVersion(context: Context): String? {
        // A null versionName makes JSONObject.put remove the "version" key, so the payload then
        // omits it.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * 启动Activity
     */
    inline fun <reified T : Activity> startActivity() {
        // Reified T lets callers write startActivity<SomeActivity>() without passing a Class.
        startActivity(Intent(this, T::class.java))
    }

    /** 埋点** **/
    fun point(eventName: String, fromPath: String, toPath: String) {
        // Posts nothing when both paths match, e.g. point("e", "home", "home"); clickPoint has no
        // such check.
        if (fromPath == toPath) return
        val jsonObject = JSONObject()
        val parameter = JSONObject()
        jsonObject.put("button", "")
        jsonObject.put("event_name", eventName)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        // The path is the two names joined by ">", e.g. "home>detail".
        jsonObject.put("path", "$fromPath>$toPath")
        // The time is put here as the string "30", while stayPoint puts a Long.
        parameter.put("time", "30")
        jsonObject.put("parameters", parameter)
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", getAppVersion(this))
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        // The response and any error are only logged; nothing is retried.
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
        val jsonObject = JSONObject()
        val parameter = JSONObject()
        // The button key carries toPath here, while point and stayPoint send "".
        jsonObject.put("button", toPath)
        jsonObject.put("event_name", eventName)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        jsonObject.put("path", "$fromPath>$toPath")
        jsonObject.put("parameters", parameter)
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", getAppVersion(this))
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        LogUtils.e("埋点传参:$jsonObject")
        LogUtils.e("埋点接口:" + Url.user_action)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                jsonObject.toString(),
                { s -> LogUtils.e("埋点信息:$s") },
                { t -> LogUtils.e("埋点失败:${t.message}") }
            )
        }
    }

    /**
     * Maps a list position to a type code; any position outside 0..5, negative numbers included,
     * gives 0.
     */
    fun getSubModuleType(position: Int): Int {
        return when (position) {
            0 -> 8
            1 -> 6
            2 -> 3
            3 -> 7
            4 -> 5
            5 -> 4
            else -> 0
        }
    }

    /** 上报停留时长 **/
    fun stayPoint(path: String, time: Long) {
        val jsonObject = JSONObject()
        val parameter = JSONObject()
        jsonObject.put("button", "")
        jsonObject.put("event_name", "stay")
        // The path is sent as given, not joined with ">" as point and clickPoint do.
        jsonObject.put("path", path)
        // For stored events this is the ms total recorded by reportPageDuration.
        parameter.put("time", time)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        jsonObject.put("parameters", parameter)
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", getAppVersion(this))
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        LogUtils.e("停留时间埋点传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                jsonObject.toString(),
                { s ->
                    LogUtils.e("停留时间埋点信息:$s")
                    // An unparsable response takes the run branch; a parsed response without
                    // success does nothing more, and stored events stay for a later call.
                    GsonUtils.fromJson(s, BaseResponseBean::class.java)?.apply {
                        // && short-circuits, so an entry is removed only after a successful
                        // response.
                        if (success && SharedPreferencesUtils.removeFirstTrackEvent()) {
                            // 如果还有未上报的，继续上报
                            SharedPreferencesUtils.getTrackEvents().firstOrNull()?.let {
                                // Keeps posting while queued events remain, each with its own page
                                // and duration. The loop stops on a failed or unparsable response,
                                // a failed removal, or an empty queue.
                                stayPoint(it.pageName, it.duration)
                            }
                        }
                    } ?: run {
                        // The error is only logged; the remaining stored events wait for the next
                        // stayPoint call.
                        LogUtils.e("埋点报错")
                    }
                },
                { t -> LogUtils.e("埋点失败:${t.message}") }
            )
        }
    }
}
