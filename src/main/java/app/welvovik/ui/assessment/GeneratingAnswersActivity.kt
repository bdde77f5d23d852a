/*
 * Shows a waiting screen while a question set is fetched for a session, then forwards the result
 * to the answer-questions screen. initView sets up the presenter and starts a decorative bobbing
 * animation. initData starts a three-second timer and asks the presenter for questions, and the
 * presenter's callbacks drive the progress bar. Progress always animates from its current value:
 * the timer pushes it to 90, questionsSuccess pushes it to 100, and a 500 ms delay then leads to
 * navigation. Shared flags for data received, user left and popup shown gate each step, so a late
 * success, a back press or the error popup stops the jump to the next screen.
 */
package app.welvovik.ui.assessment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.animation.AccelerateDecelerateInterpolator
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityGeneratingAnswersBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.AnswerQuestionsContract
import app.welvovik.presenter.AnswerQuestionsContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import io.reactivex.disposables.CompositeDisposable

@Route(
    path = "/assessment/generating_answers/activity"
)
/**
 * Serves as both the screen and the View the presenter calls back into; mPresenter is assigned
 * only in setPresenter, and initData relies on that having happened before it calls questions.
 */
class GeneratingAnswersActivity : BaseBindingActivity<ActivityGeneratingAnswersBinding, AnswerQuestionsContract.Presenter>(), AnswerQuestionsContract.View {
    private val handler = Handler(Looper.getMainLooper())
    private var isAnimationRunning = false
    /**
     * Last value written to the bar, from 0 to 100. Each progress animation starts here, so a run
     * to 100 after the timeout continues from where the bar stopped instead of restarting at zero.
     */
    private var currentProgress = 0f
    private var progressAnimator: ValueAnimator? = null
    private var floatingAnimator: AnimatorSet? = null
    /**
     * Read once on first use; 0 when the intent lacks the extra.
     */
    private val petProfileId by lazy { intent.getIntExtra("pet_profile_id", 0) }

    override fun initView() {
        AnswerQuestionsContractImpl(this, this, lifecycle())
        initProgressBar()
        startFloatingAnimation()
    }

    private var timeoutRunnable: Runnable? = null
    private var receivedData: String? = null
    /**
     * Set only by questionsSuccess and never cleared, so once it is true the timeout runnable does
     * nothing.
     */
    private var isDataReceived = false
    /**
     * Set by the back arrow, the home link and the back key, and checked both before and after the
     * 500 ms delay so that leaving the screen cancels the automatic navigation.
     */
    private var isUserNavigatedAway = false
    /**
     * True while the error popup is up. A success that arrives then is ignored, and the retry
     * button clears the flag before it reruns initData.
     */
    private var isNetworkPopupShown = false

    override fun onDestroy() {
        super.onDestroy()
        // Stops the bar animator, every pending handler post (the timeout and any delayed
        // navigation), the disposables, the HTTP requests and the floating loop.
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
        OkhttpUtils.cancelAllRequests()
        stopFloatingAnimation()
    }

    private val compositeDisposable = CompositeDisposable()
    override fun initData() {
        // 启动超时检测：如果3秒没有收到回调，进度条卡在90%
        startTimeoutDetection()
        // A missing or empty session id skips the request and shows the error popup; the timeout
        // started above still runs.
        val sessionId = intent.getStringExtra("session_id")?:""
        if (sessionId.isNotEmpty()){
            // The !! throws if setPresenter has not yet assigned a presenter.
            mPresenter!!.questions(sessionId,petProfileId)
        }else{
            networkPopup()
        }
    }

    private fun startTimeoutDetection() {
        // Example: with no reply within 3000 ms, the bar moves from 0 to 90 over one second, and a
        // later success animates it from 90 to 100 over three seconds.
        timeoutRunnable = Runnable {
            if (!isDataReceived) {
                LogUtils.e("请求超时，进度条卡在90%等待")
                // 卡在90%，等待数据返回
                startProgressAnimation(90f, 1000L)
            }
        }
        handler.postDelayed(timeoutRunnable!!, 3000)
    }

    /**
     * Called on success so the 90 animation cannot start after the data is in. Nulling the field
     * makes a second call a no-op.
     */
    private fun cancelTimeoutDetection() {
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener {
            isUserNavigatedAway = true
            finish()
        }
        binding.tvToHome.setOnClickListener {
            isUserNavigatedAway = true
            ARouter.getInstance().build("/home/main/activity").navigation()
            finish()
        }
    }

    private fun initProgressBar() {
        // 设置初始进度为0
        binding.progressBar.setProgressValue(0f)
        // 验证间距设置
        binding.progressBar.testDotSpacing()

        // 重新计算点的分布
        binding.progressBar.recalculateDots()
    }

    private fun startFloatingAnimation() {
        // Keeps repeated calls from stacking a second animation set on the same view.
        if (isAnimationRunning) return
        isAnimationRunning = true

        // 创建上下浮动的动画（多阶段缓慢变速）
        val upAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

        val downAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, 0f).apply {
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

        val up2Animator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }

        val down2Animator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, -10f).apply {
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 创建动画集合，依次执行四种动画
        floatingAnimator = AnimatorSet().apply {
            playSequentially(upAnimator, downAnimator, up2Animator, down2Animator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isAnimationRunning) {
                        // 循环动画
                        createNextAnimationCycle()
                    }
                }
            })
            start()
        }
    }

    /**
     * Loops between -10 and 10 in 2.4 s per pass. Each end listener builds a fresh set and
     * replaces floatingAnimator, so only the latest set is kept for cancelling.
     */
    private fun createNextAnimationCycle() {
        val upAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", -10f, 10f).apply {
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }

        val downAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 10f, -10f).apply {
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }

        floatingAnimator = AnimatorSet().apply {
            playSequentially(upAnimator, downAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isAnimationRunning) {
                        createNextAnimationCycle()
                    }
                }
            })
            start()
        }
    }

    private fun stopFloatingAnimation() {
        // The flag is cleared before cancel because cancel triggers onAnimationEnd, whose check
        // would otherwise schedule another cycle.
        isAnimationRunning = false
        floatingAnimator?.cancel()
        floatingAnimator = null
        binding.ivAnim.translationY = 0f
    }

    /**
     * 平滑启动进度条动画
     * @param targetProgress 目标进度
     * @param duration 动画时长（毫秒）
     */
    private fun startProgressAnimation(targetProgress: Float, duration: Long = 3000) {
        // 取消之前的动画
        progressAnimator?.cancel()

        // 创建平滑的进度条动画
        progressAnimator = ValueAnimator.ofFloat(currentProgress, targetProgress).apply {
            // The duration defaults to 3000 ms. Because the start value is currentProgress,
            // consecutive calls chain smoothly.
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                currentProgress = animation.animatedValue as Float
                setProgress(currentProgress)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 如果目标进度是100%，数据已接收，用户未导航离开，且未显示网络弹窗，则延迟跳转到结果页面
                    if (isDataReceived && targetProgress >= 100f && !isUserNavigatedAway && !isNetworkPopupShown) {
                        handler.postDelayed({
                            // 双重检查，确保在延迟期间用户没有导航离开且未显示网络弹窗
                            if (!isUserNavigatedAway && !isNetworkPopupShown) {
                                navigateToAnswerQuestions()
                            }
                        }, 500) // 延迟500ms，让用户看到100%
                    }
                }
            })
            start()
        }
    }

    fun setProgress(progress: Float) {
        binding.progressBar.setProgressValue(progress)
    }

    override fun questionsSuccess(result: String) {
        LogUtils.e("result:$result")
        // 如果网络弹窗已显示，说明可能已超时，忽略成功回调
        if (isNetworkPopupShown) {
            LogUtils.e("网络弹窗已显示，忽略成功回调")
            return
        }
        // 标记数据已接收
        isDataReceived = true
        // Kept for navigateToAnswerQuestions, which sends it as the questionData extra.
        receivedData = result
        // 取消超时检测
        cancelTimeoutDetection()
        // 直接启动进度条动画到100%（从当前进度平滑过渡）
        startProgressAnimation(100f, 3000)
    }

    private fun navigateToAnswerQuestions() {
        receivedData?.let { data ->
            ARouter.getInstance()
                .build("/assessment/answer_questions/activity")
                .withString("questionData", data)
                .navigation()
            // Finishing removes this waiting screen, so going back from the questions does not
            // return here.
            finish()
        } ?: run {
            // 如果没有数据，自动返回到网络异常弹窗
            LogUtils.e("没有数据可传递")
            networkPopup()
        }
    }

    override fun showNetworkPopup() {
        super.showNetworkPopup()
        // Setting the flag blocks both a late questionsSuccess and a pending delayed navigation.
        isNetworkPopupShown = true
        networkPopup()
    }

    override fun questionsFailure() {
        // Same handling as showNetworkPopup, but without the base-class call.
        isNetworkPopupShown = true
        networkPopup()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down of a held back key finishes the screen; repeats fall through
            // to the default handling.
            if (event.repeatCount == 0) {
                isUserNavigatedAway = true
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override val trackPageName: String
        get() = "GeneratingAnswersActivity"

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if a presenter from another contract is passed.
        this.mPresenter = presenter as AnswerQuestionsContract.Presenter
    }

    override fun showLoading() {

    }

    override fun dismiss() {
    }

    private fun networkPopup() {
        LogUtils.e("断网")
        // Touch-outside and back dismissal are off, so only the two buttons close the popup.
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
                        // 导航到首页，需要清除Activity栈
                        ARouter.getInstance().build("/home/main/activity").navigation()
                        // Also asks ActivityManager to finish HealthAssessmentActivity, so going
                        // home leaves neither screen behind.
                        ActivityManager.finishActivity(HealthAssessmentActivity::class.java)
                        finish()
                    }
                ) {
                    // 重新执行方法，需要重置状态
                    isNetworkPopupShown = false
                    // Retry reruns the whole start sequence: a new timeout and a new request with
                    // the same session id and profile id.
                    initData()
                }
            ).show()
    }

    /**
     * This screen leaves the remaining callbacks of the shared contract empty.
     */
    override fun answerSuccess() {

    }

    override fun answerFailure() {

    }

    override fun profileInfoSuccess(result: String) {

    }

    override fun healthReportDetailsSuccess(result: String) {

    }

    override fun healthReportDetailsFailure() {

    }

    override fun reportSuccess() {

    }

    override fun reportFailure() {

    }
}
