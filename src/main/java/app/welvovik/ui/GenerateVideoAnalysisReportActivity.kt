/*
 * Drives the screen that turns a recorded video into an analysis report: it opens a session,
 * uploads the video whose path arrives in the intent, asks for analysis of the uploaded file, then
 * polls the medical record every five seconds until the report is ready and opens the report
 * screen. Each presenter callback starts the next step, so the order is sessionStart, uploadVideo,
 * videoReport, then repeated medicalRecord calls. sessionId and medicalRecordId are saved by the
 * first callback and reused by later steps. Failed requests and replies without data show a
 * blocking popup, and a looping floating animation plays on an image while the user waits.
 */
package app.welvovik.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.animation.AccelerateDecelerateInterpolator

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.UploadBean
import app.welvovik.databinding.ActivityGenerateVideoAnalysisReportBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.GenerateVideoAnalysisReportContract
import app.welvovik.presenter.GenerateVideoAnalysisReportContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 生成视频分析报告页面
 *
 */
@Route(path = "/home/generate_video_analysis_report/activity")
class GenerateVideoAnalysisReportActivity :
    BaseBindingActivity<ActivityGenerateVideoAnalysisReportBinding,
            GenerateVideoAnalysisReportContract.Presenter>(),
    GenerateVideoAnalysisReportContract.View {

    /**
     * Read lazily from the intent on first use; it is null when no video_path extra was sent, and
     * sessionStartSuccess asserts it non-null.
     */
    private val videoPath: String? by lazy { intent.getStringExtra("video_path") }

    /**
     * Passed unchanged to sessionStart; defaults to 0 when the extra is missing.
     */
    private val moduleType: Int by lazy { intent.getIntExtra("module_type", 0) }

    private val costType: Int by lazy { intent.getIntExtra("costType", 0) }

    private val petProfileId: Int by lazy { SharedPreferencesUtils.getCurrentPetProfileId() }

    private var currentProgress: Float = 0f

    /**
     * Empty until sessionStartSuccess stores the server's value, which uploadVideoSuccess then
     * passes to videoReport.
     */
    private var sessionId: String = ""

    /**
     * Zero until sessionStartSuccess runs; every polling request in queryProgress asks for this
     * record.
     */
    private var medicalRecordId: Int = 0

    /**
     * Set just before the report screen opens, so onDestroy leaves network requests running.
     */
    private var reportOpened = false

    // 管理RxJava订阅
    private val compositeDisposable = CompositeDisposable()

    // 动画相关的变量
    private var floatingAnimator: AnimatorSet? = null
    /**
     * Checked by each animator end listener; a finished cycle starts another only while this is
     * true, so clearing it stops the loop.
     */
    private var isAnimationRunning = false


    // 主线程Handler
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * 内容不是猫狗时的提示弹窗
     */
    override fun isPetExist() {
        // Both buttons close this screen: the first also opens the home screen and closes
        // VideoRecordingActivity, the second only finishes this activity. Touch-outside and back
        // dismissal are off, so the user must pick one of the two.
        BaseExitPopup(
            this,
            getString(R.string.content_is_not_about_cats_and_dogs),
            getString(R.string.content_is_not_about_cats_and_dogs_content),
            getString(R.string.to_home),
            getString(R.string.again_upload),
            {
                ARouter.getInstance()
                    .build("/home/main/activity")
                    .navigation()
                ActivityManager.finishActivity(VideoRecordingActivity::class.java)
                finish()
            },
            {
                finish()
            }).apply {
            XPopup.Builder(this@GenerateVideoAnalysisReportActivity)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(this).show()
        }
    }

    /**
     * 返回跟踪页面的名称
     */
    override fun getTrackPageName(): String {
        return "GenerateVideoAnalysisReportActivity"
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // mPresenter is asserted non-null, so a presenter must already be assigned through
        // setPresenter when this runs; the session result arrives in sessionStartSuccess.
        mPresenter!!.sessionStart(moduleType)
    }

    /**
     * 初始化点击事件
     */
    override fun initListen() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvToHome.setOnClickListener {
            // 清理资源
            handler.removeCallbacksAndMessages(null)
            // Pending polls, the animation and all OkHttp requests are stopped before leaving, so
            // a pending timer cannot call medicalRecord after the screen is gone.
            compositeDisposable.clear()
            OkhttpUtils.cancelAllRequests()
            stopFloatingAnimation()

            ARouter.getInstance().build("/home/main/activity").navigation()
            // Closes the recording screen too, so going back from home does not return to it.
            ActivityManager.finishActivity(VideoRecordingActivity::class.java)
            finish()
        }
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        // Built with this activity as both context and view, together with lifecycle(); the new
        // object is not stored in a field here.
        GenerateVideoAnalysisReportContractImpl(
            this,
            this,
            lifecycle()
        )
        // 初始化进度条
        initProgressBar()
        // 启动动画
        startFloatingAnimation()
    }

    /**
     * 销毁时清理资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理资源
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
        // Once the report is open, the request in flight is the report screen's own.
        if (!reportOpened) OkhttpUtils.cancelAllRequests()
        stopFloatingAnimation()
    }

    override fun onError() {
        networkPopup()
    }

    override fun reportProgress(result: String) {
        // The safe call on the parse result treats an unparsable reply like a missing data field
        // and shows the network popup.
        val fromJson = GsonUtils.fromJson(result, MedicalRecordBean::class.java)
        if (fromJson?.data == null) {
            LogUtils.e("error")
            networkPopup()
            return
        }
        // Status 0, 1 and any unlisted value keep polling; 2 means ready, so the bar jumps to 100
        // and the report opens; 4 goes to identificationFailure. Example: a reply with
        // report_status 1 schedules another medicalRecord call five seconds later.
        when (fromJson.data?.report_status) {
            0, 1 -> {
                queryProgress()
            }

            2 -> {
                updateProgress(100f)
                // The id from this reply, not medicalRecordId, is what the report screen receives
                // as report_id.
                identificationSuccess(fromJson.data!!.id)
            }

            4 -> {
                identificationFailure()
            }

            else -> {
                queryProgress()
            }
        }
    }

    override fun reportResultSuccess(result: String) {
        // The analysis request was accepted, so polling starts; the response body is not read.
        queryProgress()
    }

    override fun sessionStartSuccess(medicalRecordId: Int, sessionId: String) {
        this.sessionId = sessionId
        this.medicalRecordId = medicalRecordId
        // Uses the lazily read path, which throws here if the intent had no video_path; the
        // outcome returns through uploadVideoSuccess or uploadVideoFailed.
        mPresenter!!.uploadVideo(
            this,
            videoPath!!,
            "2",
            "1"
        )
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException for any presenter that does not implement this
        // screen's contract.
        this.setMPresenter(presenter as GenerateVideoAnalysisReportContract.Presenter)
    }

    /**
     * 手动设置进度值
     */
    fun setProgress(progress: Float) {
        binding.progressBar.setProgressValue(progress)
    }

    /**
     * 设置当前背景色
     */
    fun setProgressBackgroundColor(color: Int) {
        binding.progressBar.setCurrentBackgroundColor(color)
    }

    /**
     * 设置圆角半径
     */
    fun setProgressCornerRadius(radius: Float) {
        binding.progressBar.setCornerRadius(radius)
    }

    /**
     * 设置进度渐变色
     */
    fun setProgressGradient(startColor: Int, endColor: Int) {
        binding.progressBar.setProgressGradient(startColor, endColor)
    }

    override fun showNetworkPopup() {
        super.showNetworkPopup()
        // After the base handling, this screen's own network popup is shown as well.
        networkPopup()
    }

    override fun updateProgress(progress: Float) {
        currentProgress = progress
        // 更新自定义进度条的值
        binding.progressBar.setProgressValue(progress)
    }

    override fun uploadVideoFailed(result: String) {
        networkPopup()
    }

    /**
     * 上传成功回调
     */
    override fun uploadVideoSuccess(result: String) {
        LogUtils.e("视频上传成功:$result")

        // The parse result and show_url are asserted non-null with !!, so a body that fails to
        // parse or lacks show_url ends in a NullPointerException.
        val uploadBean = GsonUtils.fromJson(result, UploadBean::class.java)!!
        // Only code 1 continues to analysis; any other code dismisses the scan loading, and
        // polling never starts.
        if (uploadBean.code == 1) {
            val show_url = uploadBean.data.show_url
            // 上传成功后执行分析视频
            mPresenter!!.videoReport(
                sessionId, show_url!!
            )
        } else {
            dismissScanLoading()
        }
    }

    private fun identificationSuccess(id: Int) {
        // Must be set before finish(), so the onDestroy that follows sees it.
        reportOpened = true
        // 上传完成状态跳转结果页面
        ARouter.getInstance()
            .build("/home/behavioral_analysis_report/activity")
            .withInt("report_id", id)
            .navigation()
        finish()
    }

    private fun identificationFailure() {
    }

    private fun initProgressBar() {
        // 初始化进度条
        binding.progressBar.setProgressValue(0f)
        // 重新计算即将变色的点的位置
        binding.progressBar.recalculateDots()
    }

    /**
     * 启动动画
     */
    private fun startFloatingAnimation() {
        if (isAnimationRunning) return
        // Set before the animators are built. The first sequence lasts 1500 + 1500 + 1200 + 1200 =
        // 5400 ms and ends at translationY -10, exactly where createNextAnimationCycle begins, so
        // the image does not jump.
        isAnimationRunning = true

        // 创建各个方向的位移动画
        val moveDown = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

        val moveUp = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, 0f).apply {
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

        val moveDownFaster = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1200 // 更快
            interpolator = AccelerateDecelerateInterpolator()
        }

        val moveUpFaster = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, -10f).apply {
            duration = 1200 // 更快
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 创建动画序列，设置每段的特定时长
        floatingAnimator = AnimatorSet().apply {
            // 按顺序播放各个动画
            playSequentially(moveDown, moveUp, moveDownFaster, moveUpFaster)

            // 设置监听器，动画结束后继续下一轮，实现循环
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isAnimationRunning) {
                        // 创建新的动画序列
                        createNextAnimationCycle()
                    }
                }
            })

            start()
        }
    }

    /**
     * 创建下一个动画循环
     */
    private fun createNextAnimationCycle() {
        // 重新创建动画
        val moveDown = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", -10f, 10f).apply {
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }

        val moveUp = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 10f, -10f).apply {
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Swings from -10 to 10 and back to -10 over 2 × 1200 = 2400 ms, ending where it started
        // so back-to-back cycles join smoothly; each run replaces floatingAnimator, so
        // stopFloatingAnimation cancels the current set.
        floatingAnimator = AnimatorSet().apply {
            playSequentially(moveDown, moveUp)

            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isAnimationRunning) {
                        // 继续循环
                        createNextAnimationCycle()
                    }
                }
            })

            start()
        }
    }

    /**
     * 停止动画
     */
    private fun stopFloatingAnimation() {
        // Cleared before cancel, because cancelling an AnimatorSet also fires onAnimationEnd, and
        // the listener would otherwise start a new cycle.
        isAnimationRunning = false
        floatingAnimator?.cancel()
        floatingAnimator = null
        // 重置位置
        binding.ivAnim.translationY = 0f
    }

    /**
     * 网络错误弹窗
     */
    private fun networkPopup() {
        // Same two-button layout as isPetExist but with network texts; shown for failed requests,
        // failed uploads and replies without data.
        BaseExitPopup(
            this,
            getString(R.string.network_fluctuations),
            getString(R.string.network_fluctuations_content),
            getString(R.string.to_home),
            getString(R.string.again_upload),
            {
                ARouter.getInstance()
                    .build("/home/main/activity")
                    .navigation()
                ActivityManager.finishActivity(VideoRecordingActivity::class.java)
                finish()
            },
            {
                finish()
            }).apply {
            XPopup.Builder(this@GenerateVideoAnalysisReportActivity)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(this).show()
        }
    }

    /**
     * 查询生成进度
     */
    @SuppressLint("AutoDispose")
    private fun queryProgress() {
        // Each call schedules one medicalRecord request after a five-second delay, delivered on
        // the main thread; the reply reaches reportProgress, which may call this again, forming
        // the polling loop.
        val subscribe = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mPresenter!!.medicalRecord(
                    medicalRecordId
                )
            }
        // Kept so onDestroy and the home button can cancel a delay that is still pending.
        compositeDisposable.add(subscribe) // 保存订阅引用
    }

}
