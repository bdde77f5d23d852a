/*
 * Submits an uploaded case file for analysis, polls the case detail until the server reports it
 * finished or failed, and meanwhile animates a floating image and a progress bar. initData starts
 * a 3-second timeout and calls submit. submitSuccess starts a 10-second polling loop. Status 3
 * stops polling and the timeout, then calls changePetProfile, whose success runs the bar to 100%
 * and opens the report page 500 ms later. Failures go through networkPopup, and
 * isNetworkPopupShown suppresses repeats in the detail and pet-change failure paths. onDestroy
 * cancels the coroutines, the animations and this screen's requests.
 */
package app.welvovik.ui.case_file

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.animation.AccelerateDecelerateInterpolator

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.CaseFileReportBean
import app.welvovik.bean.MedicalCaseListBean
import app.welvovik.databinding.ActivityFileAnalysisBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.CaseFileContract
import app.welvovik.presenter.CaseFileContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/case/file_analysis/activity")
class FileAnalysisActivity : BaseBindingActivity<ActivityFileAnalysisBinding, CaseFileContract.Presenter>(),
    CaseFileContract.View {
    /**
     * All polling, timeout and delayed-navigation jobs run on the main thread in this scope.
     * SupervisorJob keeps one failing child from cancelling the others, and onDestroy cancels the
     * whole scope.
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var pollingJob: Job? = null
    /**
     * Set only when the detail reports status 3. It stops the timeout from animating, allows the
     * delayed navigation, and decides whether onDestroy still cancels detail requests.
     */
    private var isDataReceived = false
    private val compositeDisposable = CompositeDisposable()
    private var isAnimationRunning = false // 控制动画状态
    private var floatingAnimator: AnimatorSet? = null // 存储动画对象以便控制
    private var progressAnimator: ValueAnimator? = null // 进度条动画对象
    private var timeoutJob: Job? = null // 超时检测协程
    /**
     * Empty when the extra is missing, in which case initData shows the network popup instead of
     * submitting.
     */
    private val sessionId: String by lazy {
        intent.getStringExtra("session_id") ?: ""
    }
    private val fileUrl: String by lazy {
        intent.getStringExtra("file_url") ?: ""
    }
    /**
     * Defaults to 0, and the polling loop only runs while this is above 0, so a missing id means
     * no detail request is ever sent.
     */
    private val medicalCaseId: Int by lazy {
        intent.getIntExtra("medical_case_id", 0)
    }
    private val petProfileId: Int by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }
    /**
     * Each progress animation starts from this value, and it is updated every frame. A later
     * animation therefore continues from where the previous one stopped, for example from 90 to
     * 100.
     */
    private var currentProgress = 0.0f // 当前进度值
    private var delayNavigationJob: Job? = null // 延迟跳转协程
    /**
     * Set by the back button, the home button and the back key. It ends the polling loop and
     * blocks the delayed jump to the report.
     */
    internal var isUserNavigatedAway = false // 标记用户是否已经导航离开
    internal var isNetworkPopupShown = false // 标记网络弹窗是否已显示，防止重复弹窗
    /**
     * Read by the popup's retry button to decide whether polling must be restarted there.
     */
    private var submitIsSuccess = false // 标记submit是否成功


    override fun setPresenter(presenter: BasePresenter) {
        setMPresenter(presenter as CaseFileContract.Presenter)
    }

    override fun getTrackPageName(): String {
        return "FileAnalysisActivity"
    }

    override fun initView() {
        // The created instance is not stored here; mPresenter is only assigned through
        // setPresenter.
        CaseFileContractImpl(this, this)
        // 初始化进度条
        initProgressBar()
        // 启动向上悬浮动画
        startFloatingAnimation()
    }

    /**
     * Also re-run by the popup's retry button, so each retry restarts the 3-second timeout before
     * submitting again.
     */
    override fun initData() {
        // 启动超时检测
        startTimeoutDetection()
        
        if (sessionId.isNotEmpty()) {
            mPresenter?.submit(fileUrl, sessionId)
        } else {
            // 如果没有sessionId，直接显示网络弹窗
            networkPopup()
        }
    }

    override fun initListen() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            isUserNavigatedAway = true
            finish()
        }

        // 返回首页按钮点击事件
        binding.tvToHome.setOnClickListener {
            isUserNavigatedAway = true
            ARouter.getInstance().build("/home/main/activity").navigation()
            finish()
        }

    }

    override fun dismissLoading() {

    }

    override fun showLoading() {
    }

    override fun setArchiveSuccess() {
    }

    override fun setArchiveFailure() {
    }

    override fun deleteCaseFileSuccess() {
    }

    override fun deleteCaseFileFailure() {
    }

    override fun getMedicalCaseListSuccess(medicalCaseListBean: MedicalCaseListBean.DataBean) {
    }

    override fun getMedicalCaseListFailure() {
    }

    override fun submitSuccess() {
        submitIsSuccess = true
        startPollingMedicalCaseDetail()
    }

    override fun submitFailure() {
        submitIsSuccess = false
        // submit失败时，显示网络弹窗
        isNetworkPopupShown = true
        networkPopup()
    }

    /**
     * Statuses other than 3 and 4 are ignored, so polling simply continues until the next
     * 10-second tick.
     */
    override fun getMedicalCaseDetailSuccess(result: CaseFileReportBean.DataBean) {
        when (result.status) {
            3 -> { // 状态为3：表示数据已完成
                // 如果网络弹窗已显示，不再处理成功回调
                if (isNetworkPopupShown) {
                    LogUtils.e("网络弹窗已显示，忽略成功回调")
                    return
                }
                
                // Marked before anything else so the timeout and the end of the progress animation
                // both see the data as received.
                isDataReceived = true
                cancelTimeoutDetection()
                stopPollingMedicalCaseDetail()
                // 调用 宠物切换接口
                this.mPresenter?.changePetProfile(medicalCaseId, petProfileId)
            }
            // Status 4 is handled as a failed analysis and goes through the same single-popup path
            // as a request failure.
            4 -> {
                stopPollingMedicalCaseDetail()
                getMedicalCaseDetailFailure()
            }
        }
    }

    override fun changePetProfileSuccess() {
        // 宠物切换成功后，用2秒动画将进度推到100%，动画结束后跳转
        startProgressAnimation(100.0f, 2000) // 2秒动画到100%
        // 不在这里设置延迟跳转，在动画完成后触发
    }

    override fun changePetProfileFailure() {
        // 如果网络弹窗已显示，不再重复显示
        if (isNetworkPopupShown) {
            LogUtils.e("网络弹窗已显示，忽略重复的网络错误")
            return
        }
        isNetworkPopupShown = true
        networkPopup()
    }

    override fun getMedicalCaseDetailFailure() {
        // 如果网络弹窗已显示，不再重复显示
        if (isNetworkPopupShown) {
            LogUtils.e("网络弹窗已显示，忽略重复的网络错误")
            return
        }
        isNetworkPopupShown = true
        networkPopup()
    }


    /**
     * The report page receives medicalCaseId under the key "id", and this screen closes so back
     * does not return to the analysis.
     */
    internal fun navigateToAnswerQuestions() {
        // 跳转到报告页面
        ARouter.getInstance().build("/case/case_file_report/activity")
            .withInt("id", medicalCaseId)
            .navigation()
        this@FileAnalysisActivity.finish()
    }


    /** 断网弹窗 */
    private fun networkPopup() {
        // The popup cannot be dismissed by touching outside or pressing back, so the user must
        // pick one of its two buttons.
        LogUtils.e("断网")
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                BaseExitPopup(
                    this,
                    getString(R.string.network_fluctuations),
                    getString(R.string.network_fluctuations_content),
                    getString(R.string.to_home),
                    getString(R.string.regenerate),
                    {
                        ARouter.getInstance().build("/home/main/activity").navigation()
                        // 跳转首页时，关闭病例文件活动
                        ActivityManager.finishActivity(CaseFileActivity::class.java)
                        this@FileAnalysisActivity.finish()
                    },
                    {
                        // 重新生成时，如果submit未成功，重新开始轮询
                        if (!submitIsSuccess) {
                            startPollingMedicalCaseDetail()
                        }
                        // The flag is cleared before initData so that failures from the new
                        // attempt can show the popup again.
                        isNetworkPopupShown = false
                        initData()
                    },
                )
            )
            .show()
    }


    override fun onDestroy() {
        super.onDestroy()
        stopPollingMedicalCaseDetail()
        cancelTimeoutDetection() // 清理超时检测协程
        delayNavigationJob?.cancel() // 清理延迟跳转协程
        // The scope is cancelled after the individual jobs, which stops any child still running,
        // including one launched later by an animation callback.
        coroutineScope.cancel()
        compositeDisposable.clear()
        // 只取消本页的网络请求（提交、更换宠物、数据返回前的详情轮询），首页、报告页等其他页面的请求不动；
        // 数据返回后的病历详情请求是跳转后的报告页发出的
        OkhttpUtils.cancelRequests {
            // The query string is stripped so the comparison is by path only. Because && binds
            // tighter than ||, the isDataReceived check applies only to the detail URL. Submit and
            // pet-change requests are always cancelled.
            val url = it.url.toString().substringBefore('?')
            url == Url.case_submit || url == Url.change_pet_profile || url == Url.medical_case_detail && !isDataReceived
        }
        stopFloatingAnimation()
        progressAnimator?.cancel() // 清理进度条动画
    }

    /**
     * The first detail request is sent 10 seconds after start, not immediately, and then roughly
     * every 10 seconds. The loop ends on cancellation, when the user leaves, or when medicalCaseId
     * is 0 or less.
     */
    private fun startPollingMedicalCaseDetail() {
        // 停止之前的轮询
        stopPollingMedicalCaseDetail()
        pollingJob = coroutineScope.launch {
            while (isActive && !isUserNavigatedAway && medicalCaseId > 0) {
                try {
                    // 等待10秒后再发起下一次请求
                    delay(10000)
                    // The conditions are checked again after the delay because the user may have
                    // left during the 10-second wait.
                    if (isActive && !isUserNavigatedAway && medicalCaseId > 0) {
                        LogUtils.e("定时轮询：调用 getMedicalCaseDetail，medicalCaseId=$medicalCaseId")
                        mPresenter?.getMedicalCaseDetail(medicalCaseId)
                    }
                } catch (e: CancellationException) {
                    LogUtils.e("轮询协程已取消")
                    break
                } catch (e: Exception) {
                    LogUtils.e("轮询异常: ${e.message}", e)
                    // 轮询异常时调用失败回调
                    getMedicalCaseDetailFailure()
                }
            }
        }
    }

    private fun stopPollingMedicalCaseDetail() {
        pollingJob?.cancel()
        pollingJob = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Checking repeatCount == 0 means a held back key triggers only one finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            isUserNavigatedAway = true
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initProgressBar() {
        binding.progressBar.setProgressValue(0f)
        // 测试点数和间距的计算
        binding.progressBar.testDotSpacing()
        // 手动触发重新计算
        binding.progressBar.recalculateDots()
    }

    /**
     * The intro moves the image 0→20→0→20→-10 px over 5.4 s. After that, createNextAnimationCycle
     * swings it between -10 and 10 px, taking 2.4 s per round.
     */
    private fun startFloatingAnimation() {
        // 如果动画已经在运行，直接返回
        if (isAnimationRunning) {
            return
        }
        
        isAnimationRunning = true
        
        // 第一阶段：从0到20，1.5秒
        val upAnimator1 = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 第二阶段：从20到0，1.5秒
        val upAnimator2 = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, 0f).apply {
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 第三阶段：从0到20，1.2秒
        val upAnimator3 = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 第四阶段：从20到-10，1.2秒
        val upAnimator4 = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, -10f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 创建第一个动画集：4个动画依次播放
        val firstAnimatorSet = AnimatorSet().apply {
            playSequentially(upAnimator1, upAnimator2, upAnimator3, upAnimator4)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // cancel() on an AnimatorSet also fires onAnimationEnd, so this flag check is
                    // what keeps stopFloatingAnimation from starting a new cycle.
                    if (isAnimationRunning) {
                        // 进入循环动画
                        createNextAnimationCycle()
                    }
                }
            })
        }

        floatingAnimator = firstAnimatorSet
        firstAnimatorSet.start()
    }

    private fun createNextAnimationCycle() {
        // 在-10和10之间往返的循环动画
        val repeatAnimator2 = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", -10f, 10f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val repeatAnimator3 = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 10f, -10f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Each cycle builds a fresh set and starts the next one from its end listener, which
        // repeats without limit while isAnimationRunning stays true.
        val repeatAnimatorSet = AnimatorSet().apply {
            playSequentially(repeatAnimator2, repeatAnimator3)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isAnimationRunning) {
                        // 继续下一个循环，直到动画被停止
                        createNextAnimationCycle()
                    }
                }
            })
        }

        // The reference is replaced on every cycle, so stopFloatingAnimation always cancels the
        // set that is currently playing.
        floatingAnimator = repeatAnimatorSet
        repeatAnimatorSet.start()
    }

    private fun stopFloatingAnimation() {
        // The flag is cleared before cancel because cancel synchronously fires the end listener,
        // which checks it.
        isAnimationRunning = false // 标记动画应该停止
        floatingAnimator?.cancel()
        floatingAnimator = null
        // 重置位置
        binding.ivAnim.translationY = 0f
    }

    override fun showNetworkPopup() {
        super.showNetworkPopup()
        // 设置网络弹窗已显示标志，防止重复弹窗
        isNetworkPopupShown = true
        networkPopup()
    }

    /** 设置进度条值 */
    fun setProgress(value: Float) {
        binding.progressBar.setProgressValue(value)
    }

    /** 带动画的进度条更新 */
    private fun startProgressAnimation(targetProgress: Float, duration: Long = 3000) {
        // Cancelling the previous animator fires its end listener with its own target. A cancelled
        // 90% run therefore never triggers navigation.
        progressAnimator?.cancel()

        progressAnimator = ValueAnimator.ofFloat(currentProgress, targetProgress).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                currentProgress = value
                setProgress(currentProgress)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Navigation is only scheduled when the target was at least 100, the data has
                // arrived, the user is still here and no popup is shown. The timeout's 90%
                // animation only moves the bar.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 如果数据已返回，并且动画完成后进度条是100，并且用户没有导航离开，且网络弹窗未显示，直接开始延迟跳转
                    if (isDataReceived && targetProgress >= 100f && !isUserNavigatedAway && !isNetworkPopupShown) {
                        // 取消之前的延迟跳转协程（如果存在）
                        delayNavigationJob?.cancel()
                        
                        // 数据已返回，延迟500毫秒后跳转到报告页面
                        delayNavigationJob = coroutineScope.launch {
                            try {
                                // The same conditions are checked again after the 500 ms pause,
                                // since the user or a popup may have intervened in between.
                                delay(500) // 延迟500ms
                                // 再次检查用户是否已导航离开或网络弹窗是否显示，以及协程是否仍然活跃
                                if (!isUserNavigatedAway && !isNetworkPopupShown && isActive) {
                                    navigateToAnswerQuestions()
                                }
                            } catch (e: CancellationException) {
                                LogUtils.e("延迟跳转协程已取消")
                            } catch (e: Exception) {
                                LogUtils.e("延迟跳转异常: ${e.message}")
                            }
                        }
                    }
                }
            })
            start()
        }
    }

    /** 启动超时检测 */
    private fun startTimeoutDetection() {
        // If status 3 has not arrived within 3 seconds, the bar eases to 90% over another 3
        // seconds and waits there. For example, with data at 4.5 s it is midway and then runs to
        // 100 from that point.
        timeoutJob?.cancel()
        timeoutJob = coroutineScope.launch {
            try {
                delay(3000) // 3秒超时
                // isDataReceived is set on status 3, which also cancels this job, so the check
                // covers completion that happens right at the deadline.
                if (!isDataReceived && isActive) {
                    // 超过3秒没有获取到数据，进度条卡在90%等待
                    LogUtils.e("请求超时，进度条卡在90%等待")
                    startProgressAnimation(90.0f, 3000) // 3秒内卡住到90%
                }
            } catch (_: CancellationException) {
                LogUtils.e("超时检测协程已取消")
            } catch (e: Exception) {
                LogUtils.e("超时检测异常: ${e.message}")
            }
        }
    }

    /** 取消超时检测 */
    private fun cancelTimeoutDetection() {
        // Clearing the reference makes a repeated cancel a no-op.
        timeoutJob?.cancel()
        timeoutJob = null
    }
}
