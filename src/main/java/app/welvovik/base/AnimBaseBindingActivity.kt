/*
 * Gives screens a shared base that plays a circular reveal on entry and a shrinking circle on
 * back. It also publishes lifecycle events to RxJava streams and holds lazily built permission and
 * loading popups. The circle's centre comes from the launching intent's sourceBounds, or else from
 * the CLICK_X and CLICK_Y extras; with neither, no animation runs. onCreate sets the content
 * binding, starts the entry reveal and then calls initView, initListen and initData in that order.
 * onNewIntent and onBackPressed reuse the same intent data.
 */
package app.welvovik.base

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator

import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import app.welvovik.R
import app.welvovik.popup.LoadingPopup
import app.welvovik.popup.PermissionsPopup
import app.welvovik.popup.ScanningPopup
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.StatusBarUtil

import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * 动画Activity基类。
 *
 */
abstract class AnimBaseBindingActivity<VB : ViewBinding, T : BasePresenter> :
    AppCompatActivity(),
    ActivityBinding<VB> by ActivityBindingDelegate(),
    LifecycleProvider<ActivityEvent> {

  /**
   * Both keys are read as Int extras, and only when the intent has no sourceBounds.
   */
  companion object {

    /**
     * 点击的坐标在X轴的点。
     */
    val CLICK_X = "CLICK_X"

    /**
     * 点击的坐标在Y轴的点。
     */
    val CLICK_Y = "CLICK_Y"
  }

  var mPresenter: T? = null

  /**
   * BehaviorSubject replays the latest event to each new subscriber, so a stream bound late still
   * knows the current state.
   */
  private val lifecycleSubject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()

  var mAnimReveal: Animator? = null
  var mAnimRevealR: Animator? = null
  private var onGlobalLayout: ViewTreeObserver.OnGlobalLayoutListener? = null

  /**
   * 初始化视图。
   */
  abstract fun initView()

  /**
   * 初始化监听。
   */
  abstract fun initListen()

  /**
   * 初始化数据。
   */
  abstract fun initData()

  /**
   * 是否为竖屏，默认true。
   */
  open fun isPortraitScreen(): Boolean {
    return true
  }

  // 进入时的圆形揭示动画
  private fun circularReveal(intent: Intent?) {
    // A null intent also returns here, because hasExtra then yields null, which is not true.
    if (intent?.sourceBounds == null && intent?.hasExtra(CLICK_X) != true) {
      return
    }
    val rect = intent?.sourceBounds
    val view = window.decorView
    // The window stays hidden until the first layout pass, so no full frame shows before the
    // circle grows.
    view.visibility = View.INVISIBLE
    // The listener is kept in a field so that onAnimationEnd and onDestroy can remove it;
    // otherwise every later layout pass would replay the reveal.
    onGlobalLayout = object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Listeners are removed before cancel, so the old animator's end callback does not run.
        mAnimReveal?.removeAllListeners()
        mAnimReveal?.cancel()
        // The radius grows from 0 to the view height, so a 2000 px tall window ends with a 2000 px
        // circle; sourceBounds' centre wins over the extras, and a missing CLICK_Y falls back to
        // 0.
        mAnimReveal = ViewAnimationUtils.createCircularReveal(
          view,
          rect?.centerX() ?: intent?.getIntExtra(CLICK_X, 0) ?: 0,
          rect?.centerY() ?: intent?.getIntExtra(CLICK_Y, 0) ?: 0,
          0f, view.height.toFloat()
        )
        mAnimReveal?.duration = 400
        mAnimReveal?.interpolator = LinearInterpolator()
        mAnimReveal?.addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animator: Animator) { }
          override fun onAnimationEnd(animator: Animator) {
            onGlobalLayout?.let { it ->
              val currentObserver = view?.viewTreeObserver
              currentObserver?.removeOnGlobalLayoutListener(it)
            }
          }
          override fun onAnimationCancel(animator: Animator) { }
          override fun onAnimationRepeat(animator: Animator) { }
        })
        view.visibility = View.VISIBLE
        mAnimReveal?.start()
      }
    }

    view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayout)
  }

  /**
   * 返回时先播放反向的圆形动画，再退出activity。
   */
  private fun circularRevealReverse(intent: Intent?) {
    if (intent?.sourceBounds == null && intent?.hasExtra(CLICK_X) != true) {
      // Without coordinates, back is handled at once with no animation.
      super.onBackPressed()
      return
    }
    val rect = intent?.sourceBounds
    val decorView = window.decorView
    mAnimRevealR?.removeAllListeners()
    mAnimRevealR?.cancel()
    // This mirrors the entry reveal at the same centre, shrinking from the full height to 0 over
    // 400 ms.
    mAnimRevealR = ViewAnimationUtils.createCircularReveal(
      decorView,
      rect?.centerX() ?: intent?.getIntExtra(CLICK_X, 0) ?: 0,
      rect?.centerY() ?: intent?.getIntExtra(CLICK_Y, 0) ?: 0,
      decorView.height.toFloat(), 0f
    )
    mAnimRevealR?.duration = 400
    mAnimRevealR?.interpolator = LinearInterpolator()
    mAnimRevealR?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) { }
      override fun onAnimationEnd(animator: Animator) {
        // The window stays hidden after the clip ends, until the back action completes.
        decorView.visibility = View.GONE
        // The qualified super skips this class's override, which would only start the reverse
        // animation again.
        super@AnimBaseBindingActivity.onBackPressed()
      }
      override fun onAnimationCancel(animator: Animator) { }
      override fun onAnimationRepeat(animator: Animator) { }
    })
    mAnimRevealR?.start()
  }

  // ==============================================
  // View 生命周期 Start
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // CREATE is emitted after super, while PAUSE, STOP and DESTROY are emitted before super, so
    // bound streams end before the framework tears things down.
    lifecycleSubject.onNext(ActivityEvent.CREATE)
    // Subclasses are fixed to portrait here unless isPortraitScreen returns false.
    if (isPortraitScreen()) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    ActivityManager.addActivity(this)
    // The binding is set before the reveal and the init hooks, so the decor view and content exist
    // when they run.
    setContentViewWithBinding()
    StatusBarUtil.justMDarkMode(this)
    StatusBarUtil.immersive(this)
    circularReveal(intent)
    initView()
    initListen()
    initData()
  }

  override fun onBackPressed() {
    circularRevealReverse(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // The reveal reads the new intent before setIntent stores it, so a later back press uses the
    // same centre.
    circularReveal(intent)
    setIntent(intent)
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
  }

  @CallSuper
  override fun onPause() {
    lifecycleSubject.onNext(ActivityEvent.PAUSE)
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
    // The listeners are dropped first, so a cancelled reverse animation cannot call onBackPressed
    // on a destroyed activity.
    mAnimReveal?.removeAllListeners()
    mAnimReveal?.cancel()
    mAnimRevealR?.removeAllListeners()
    mAnimRevealR?.cancel()
    // This removes the layout listener when the reveal never reached its end.
    onGlobalLayout?.let { window.decorView.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
    super.onDestroy()
  }

  // View 生命周期 End
  // ==============================================

  // ==============================================
  // RxLifecycle
  @CheckResult
  @NonNull
  override fun lifecycle(): Observable<ActivityEvent> {
    // hide() exposes only an Observable, so callers cannot push events into the subject.
    return lifecycleSubject.hide()
  }

  @CheckResult
  @NonNull
  override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
    // The bound stream completes when the given event is emitted.
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
  }

  @CheckResult
  @NonNull
  override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
    // This ends the stream at the event paired with the last one seen; for example, a stream
    // subscribed after RESUME ends at PAUSE.
    return RxLifecycleAndroid.bindActivity(lifecycleSubject)
  }

  // ==============================================
  // 权限申请 Start
  /**
   * 获取RxJava 处理好的 权限请求。
   */
  private val rxPermissions: RxPermissions by lazy {
    RxPermissions(this)
  }

  /**
   * 获取音频权限 Popup。
   */
  val audioPermissionsPopup: PermissionsPopup by lazy {
    // Each popup is built on first access and then reused for the life of the activity.
    PermissionsPopup(this, getString(R.string.microphone_permissions), getString(R.string.microphone_permission_description))
  }

  /**
   * 获取相机权限 Popup。
   */
  val cameraPermissionsPopup: PermissionsPopup by lazy {
    PermissionsPopup(this, getString(R.string.camera_permissions), getString(R.string.camera_permissions_description))
  }

  /**
   * 获取拍照权限 Popup。
   */
  val picturePermissionsPopup: PermissionsPopup by lazy {
    PermissionsPopup(this, getString(R.string.picture_permissions), getString(R.string.picture_permissions_description))
  }

  // ==============================================
  // 全局 Dialog Start
  /**
   * 获取 Loading Popup。
   */
  private val loadingPopup: LoadingPopup by lazy {
    LoadingPopup(this)
  }

  private var scanningLoading: ScanningPopup? = null

  /**
   * 显示LoadingPopup。
   */
  fun showDialog() {
    // A new builder wraps the same lazy popup on each call, and touches outside do not dismiss it.
    XPopup.Builder(this)
      .dismissOnTouchOutside(false)
      .navigationBarColor(getColor(R.color.black))
      .hasShadowBg(true)
      .asCustom(loadingPopup)
      .show()
  }

  /**
   * 显示扫描Popup。
   */
  fun showScanLoading() {
    LogUtils.e("开始扫描")
    // The first call creates and shows the popup through the builder; later calls reuse that
    // instance and call showLoading before show.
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
   * 关闭扫描Popup。
   */
  fun dismissScanLoading() {
    LogUtils.e("停止扫描")
    // This does nothing if the scan popup was never shown.
    scanningLoading?.dismiss()
  }

  /**
   * 关闭LoadingPopup。
   */
  fun dismissDialog() {
    loadingPopup.dismiss()
  }

  /**
   * 内联函数启动指定的页面
   */
  inline fun <reified T : Activity> startActivity() {
    // reified lets T::class.java be read at each call site, so callers pass the target only as a
    // type argument.
    startActivity(Intent(this, T::class.java))
  }
}
