/*
 * Transition screen that asks the presenter for the questions of a session while a floating image
 * bobs and a progress bar fills. A 3 s timeout moves the bar to 90% if no data has arrived yet; a
 * successful reply cancels the timeout, animates the bar from wherever it is to 100% over 3 s,
 * then 500 ms later opens the answer page with the data. A failure or a missing session id shows a
 * popup whose retry runs initData again. The flags isUserNavigatedAway and isNetworkPopupShown are
 * shared by these paths and stop the delayed navigation. onDestroy cancels animators, pending
 * handler work and requests.
 */
package app.welvovik.ui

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
import app.welvovik.databinding.ActivityStartEvaluationBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.StartEvaluationContract
import app.welvovik.presenter.StartEvaluationContractImpl
import app.welvovik.ui.assessment.HealthAssessmentActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

import io.reactivex.disposables.CompositeDisposable

/**=========================================
 * 开始测评过渡界面
 ==========================================*/
@Route(path = "/mbti/start_evaluation/activity")
class StartEvaluationActivity : BaseBindingActivity<ActivityStartEvaluationBinding, StartEvaluationContract.Presenter>(),
    StartEvaluationContract.View {

    /**
     * Nullable and read from the intent on first use; it is only forwarded to the answer page,
     * while initData reads the extra again itself.
     */
    private val sessionId: String? by lazy { intent.getStringExtra("session_id") }
    /**
     * Falls back to 0 when the intent has no such extra, and that 0 is then forwarded as is.
     */
    private val medicalRecordId: Int by lazy { intent.getIntExtra("medical_record_id", 0) }
    private val petProfileId: Int by lazy { intent.getIntExtra("pet_profile_id", 0) }
    /**
     * Guards against starting the floating animation twice and keeps the chain of cycles going;
     * clearing it ends the chain at the next cycle end.
     */
    private var isAnimationRunning = false
    private var floatingAnimator: AnimatorSet? = null
    /**
     * Starting point of the next progress animation, kept current by the update listener, so a
     * timeout run 0→90 followed by a success continues 90→100 instead of restarting from 0.
     */
    private var currentProgress: Float = 0f
    private var progressAnimator: ValueAnimator? = null
    /**
     * Set only by a successful reply; the timeout runnable and the progress end listener both
     * check it.
     */
    private var isDataReceived = false
    private var receivedData: String? = null
    /**
     * Main-thread handler used for the timeout and the delayed navigation; onDestroy removes
     * everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: Runnable? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * True while the failure popup is up; it makes late success replies and pending navigation be
     * skipped, and the popup's retry clears it.
     */
    private var isNetworkPopupShown = false
    /**
     * Set before any exit the user starts, so a navigation already posted by the progress
     * animation does nothing.
     */
    private var isUserNavigatedAway = false

    override fun showLoading() {}

    override fun dismiss() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key finishes the screen and consumes the key;
            // repeats fall through to super.
            if (event.repeatCount == 0) {
                isUserNavigatedAway = true
                this@StartEvaluationActivity.finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        // 开始超时检测
        startTimeoutDetection()

        // A missing or empty session id skips the request and goes straight to the popup;
        // isNetworkPopupShown is not set on this branch.
        val sessionId = intent.getStringExtra("session_id") ?: ""
        if (sessionId.isNotEmpty()) {
            // The timeout was already armed above, so a slow reply still moves the bar; mPresenter
            // must have been set through setPresenter, or !! throws.
            mPresenter!!.questions(sessionId, petProfileId)
        } else networkPopup()
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener {
            isUserNavigatedAway = true
            this@StartEvaluationActivity.finish()
        }
        // Going home marks the user as away before finishing, so the answer page cannot open
        // afterwards.
        binding.tvToHome.setOnClickListener {
            isUserNavigatedAway = true
            ARouter.getInstance().build("/home/main/activity").navigation()
            finish()
        }
    }

    override fun initView() {
        // The instance is not kept here; mPresenter is only assigned through setPresenter.
        StartEvaluationContractImpl(this, this, lifecycle())
        initProgressBar()
        startFloatingAnimation()
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as StartEvaluationContract.Presenter
    }

    /**
     * The progress animator is cancelled before the handler is cleared, so a navigation its end
     * listener might post is removed as well; stopFloatingAnimation clears its flag first so no
     * new cycle starts.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
        OkhttpUtils.cancelAllRequests()
        stopFloatingAnimation()
    }

    /**=========================================
     * dataFlow
     ==========================================*/
    override fun sessionStartFailure(errorMessage: String?) {}

    override fun sessionStartSuccess(sessionId: String, medicalRecordId: Int) {}

    /**
     * A reply that arrives after the popup appeared is dropped, so the screen never moves on
     * behind the popup.
     */
    override fun questionsSuccess(result: String) {
        LogUtils.e("result:$result")

        // 如果网络弹窗已经显示，忽略成功回调
        if (isNetworkPopupShown) {
            LogUtils.e("网络弹窗已显示，忽略成功回调")
            return
        }

        // The data is stored before the animation starts because the end listener reads it when
        // navigating.
        isDataReceived = true
        receivedData = result
        cancelTimeoutDetection()
        // 请求成功，将进度条动画到100%
        startProgressAnimation(100f, 3000) // 3秒动画到100%
    }

    /**
     * Setting the flag before the popup shows also blocks a navigation already posted by a 100%
     * animation.
     */
    override fun questionsFailure() {
        // 设置标志，表示网络弹窗已显示
        isNetworkPopupShown = true
        networkPopup()
    }

    override fun reportSuccess(result: String) {}

    override fun reportFailure() {}

    override fun answerSuccess() {}

    override fun answerFailure() {}

    override fun getTrackPageName(): String {
        return "StartEvaluationActivity"
    }

    /**=========================================
     * customFun
     ==========================================*/
    private fun startFloatingAnimation() {
        if (isAnimationRunning) return
        isAnimationRunning = true
        // The opening sequence goes 0→20→0→20→-10 over 5400 ms and ends at -10, where every
        // repeating cycle starts, so the image does not jump between them.
        val moveDownAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val moveUpAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, 0f).apply {
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val moveDown2Animator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val moveUp2Animator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, -10f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }
        floatingAnimator = AnimatorSet().apply {
            playSequentially(
                moveDownAnimator,
                moveUpAnimator,
                moveDown2Animator,
                moveUp2Animator
            )
            // onAnimationEnd also fires after cancel, so the running flag decides whether the
            // chain goes on.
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

    /**
     * Each cycle is a new set of -10→10→-10 over 2400 ms, stored in floatingAnimator so that
     * stopFloatingAnimation cancels the running cycle.
     */
    private fun createNextAnimationCycle() {
        val moveDownAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", -10f, 10f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val moveUpAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 10f, -10f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
        }
        floatingAnimator = AnimatorSet().apply {
            playSequentially(moveDownAnimator, moveUpAnimator)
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
        // The flag must be cleared before cancel, because cancel fires the end listener, which
        // would otherwise start a new cycle.
        isAnimationRunning = false
        floatingAnimator?.cancel()
        floatingAnimator = null
        // Puts the image back at its resting offset, wherever the cancelled cycle left it.
        binding.ivAnim.translationY = 0f
    }

    /**=========================================
     * 进度条
     ==========================================*/
    private fun initProgressBar() {
        // 初始化进度为0
        setProgress(0f)

        // Dot layout is computed once here, before any progress animation runs.
        binding.progressBar.testDotSpacing()
        // 重新计算并重绘圆点
        binding.progressBar.recalculateDots()
    }

    fun setProgress(progress: Float) {
        // 设置进度条进度
        binding.progressBar.setProgressValue(progress)
    }

    /**=========================================
     * 进度条和导航控制函数
     ==========================================*/

    /**
     * 启动进度条动画
     * @param targetProgress 目标进度值 (0-100)
     * @param duration 动画持续时间 (毫秒)
     */
    private fun startProgressAnimation(targetProgress: Float, duration: Long = 3000) {
        // Cancelling fires the old animator's end listener with that call's own target, so
        // replacing a 90% timeout run causes no navigation because 90 is below 100.
        progressAnimator?.cancel()

        progressAnimator = ValueAnimator.ofFloat(currentProgress, targetProgress).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                currentProgress = animation.animatedValue as Float
                setProgress(currentProgress)
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Navigation is only scheduled for a completed run to 100 with data in hand;
                    // the same exit flags are checked again after the 500 ms delay, since the user
                    // may leave or the popup may appear meanwhile.
                    if (isDataReceived && targetProgress >= 100f &&
                        !isUserNavigatedAway &&
                        !isNetworkPopupShown) {
                        handler.postDelayed({
                            if (!isUserNavigatedAway && !isNetworkPopupShown) {
                                navigateToAnswerQuestions()
                            }
                        }, 500)
                    }
                }
            })
            start()
        }
    }

    /**
     * 启动超时检测
     */
    private fun startTimeoutDetection() {
        // If no data has come after 3 s, the bar moves to 90% over 1 s and stays there; a later
        // success carries it on from 90 to 100.
        timeoutRunnable = Runnable {
            if (!isDataReceived) {
                LogUtils.e("请求超时，进度条卡在90%等待")
                // 请求超时，停在90%
                startProgressAnimation(90f, 1000)
            }
        }
        handler.postDelayed(timeoutRunnable!!, 3000) // 3秒超时
    }

    /**
     * 取消超时检测
     */
    private fun cancelTimeoutDetection() {
        // Removes only the pending timeout; a run to 90% that has already started is left to be
        // replaced by the success animation.
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    /**
     * 导航到答题页面并传递数据
     */
    private fun navigateToAnswerQuestions() {
        // The data, the session id read from the intent and the medical record id go to the answer
        // page, and this screen then closes; with no stored data the popup is shown instead.
        receivedData?.let { data ->
            // 传递数据到答题页面
            ARouter.getInstance().build("/mbti/answer_questions/activity")
                .withString("questionData", data)
                .withString("session_id", sessionId)
                .withInt("medical_record_id",medicalRecordId)
                .navigation()

            // 关闭过渡页面
            finish()
        } ?: run {
            LogUtils.e("没有数据可传递")
            networkPopup()
        }
    }

    /**=========================================
     * 网络弹窗
     ==========================================*/
    private fun networkPopup() {
        // The popup ignores outside taps and back presses, so the user must pick one of its two
        // buttons.
        LogUtils.e("断网")
        // 初始化网络弹窗
        val xPopup = XPopup.Builder(this@StartEvaluationActivity)
            .navigationBarColor(getColor(R.color.white))
            .dismissOnTouchOutside(false) // 禁止点击外部关闭
            .dismissOnBackPressed(false)  // 禁止按返回键关闭
            .isDestroyOnDismiss(true) // 关闭后销毁弹窗
            .asCustom(
                BaseExitPopup(
                    context = this@StartEvaluationActivity,
                    title = getString(R.string.network_fluctuations),
                    content = getString(R.string.network_fluctuations_content),
                    getString(R.string.to_home),
                    getString(R.string.regenerate),
                    {
                        // Going home also finishes HealthAssessmentActivity through
                        // ActivityManager before closing this screen.
                        ARouter.getInstance().build("/home/main/activity").navigation()
                        ActivityManager.finishActivity(HealthAssessmentActivity::class.java)
                        finish()
                    },
                    {
                        // 重新发起请求
                        isNetworkPopupShown = false // 重置标志
                        // Retrying arms a new timeout and sends the request again, but leaves the
                        // progress bar where it is.
                        initData()
                    }
                )
            )
        // 显示网络弹窗
        xPopup.show()
    }
}
