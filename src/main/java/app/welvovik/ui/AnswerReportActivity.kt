/*
 * Simulates report generation. A progress bar runs linearly from 0 to 100 over four seconds while
 * a main-thread handler steps through four tip strings, one per second. When the animation
 * finishes, the screen opens the personality test report with the session_id and medical_record_id
 * extras and finishes itself. The animator and the tip runnable share isFakeProgressRunning and
 * currentTipIndex. stopFakeProgressAnimation cancels both, and a per-run cancel flag keeps a
 * stopped run from navigating. The home button also finishes HealthAssessmentActivity.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityAnswerReportBinding
import app.welvovik.ui.assessment.HealthAssessmentActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/mbti/answer_report/activity")
class AnswerReportActivity : BaseBindingActivity<ActivityAnswerReportBinding, BasePresenter>() {
    /**
     * Defaults to 0 when the extra is absent and is passed unchanged to the report screen.
     */
    private val medicalRecordId: Int by lazy { intent.getIntExtra("medical_record_id", 0) }
    private val sessionId: String? by lazy { intent.getStringExtra("session_id") }
    private var fakeProgressAnimator: ValueAnimator? = null
    private var isFakeProgressRunning = false
    /**
     * The animator starts from this value; initProgressBar resets it to 0 before the run.
     */
    private var currentFakeProgress = 0f
    private var currentTipIndex = 0
    private val tipsHandler = Handler(Looper.getMainLooper())
    private var tipsRunnable: Runnable? = null

    // 报告生成提示句列表
    private val tipsList: List<String>
        get() = listOf(
            getString(R.string.report_generation_tip_1),
            getString(R.string.report_generation_tip_2),
            getString(R.string.report_generation_tip_3),
            getString(R.string.report_generation_tip_4)
        )

    override fun initData() {
    }

    override fun getTrackPageName(): String = ""

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvToHome.setDebounceClickListener {
            // Stopping first makes the end listener see a cancel, so the report screen is not
            // opened as well as home.
            stopFakeProgressAnimation()
            ARouter.getInstance().build("/home/main/activity").navigation()
            ActivityManager.finishActivity(HealthAssessmentActivity::class.java)
            finish()
        }
    }

    override fun initView() {
        initProgressBar()
        startFakeProgressAnimation()
    }

    private fun initProgressBar() {
        binding.progressBar.setProgressValue(0f)
        currentFakeProgress = 0f
        binding.progressBar.recalculateDots()
        binding.tvProgress.text =
            String.format(getString(R.string.generation_progress), "0") + "%"
    }

    // 启动假进度动画（4秒内从当前进度走到100%，期间逐句显示提示）
    private fun startFakeProgressAnimation() {
        // The guard prevents a second animator and a second tip chain from running at once.
        if (isFakeProgressRunning) return
        isFakeProgressRunning = true
        currentTipIndex = 0
        // The first tip shows immediately, and the runnable only advances from index 0 after one
        // second.
        binding.tvReportGenerationTips.text = tipsList[0]
        // Going from 0 to 100 in 4000 ms is 25 percent per second, so tips change near 25, 50 and
        // 75 percent, and the fourth tip stays until the end.
        fakeProgressAnimator = ValueAnimator.ofFloat(currentFakeProgress, 100f).apply {
            duration = 4000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                currentFakeProgress = animation.animatedValue as Float
                setProgress(currentFakeProgress)
            }
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator also calls onAnimationEnd after onAnimationCancel. This per-run
                // flag tells a completed run from a cancelled one.
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画完成后跳转
                    isFakeProgressRunning = false
                    stopTipsAnimation()
                    // 被取消（返回、回首页或销毁）时不跳转
                    if (canceled) return
                    ARouter.getInstance().build("/assessment/personality_test_report/activity")
                        .withString("session_id", sessionId)
                        .withInt("medical_record_id", medicalRecordId)
                        .navigation()
                    // Finishing here means Back from the report does not return to this screen.
                    finish()
                }
            })
            start()
        }
        startTipsAnimation()  // 启动提示逐句显示
    }

    // 启动提示逐句动画
    private fun startTipsAnimation() {
        tipsRunnable = object : Runnable {
            override fun run() {
                // With four tips, the index goes 1, 2, 3 at one, two and three seconds. At index 3
                // the runnable stops reposting itself, so the chain ends on its own.
                if (currentTipIndex < tipsList.size - 1) {
                    currentTipIndex++
                    binding.tvReportGenerationTips.text = tipsList[currentTipIndex]
                    tipsHandler.postDelayed(this, 1000L)  // 1秒切换一句
                }
                // 最后一句不再切换，保持显示
            }
        }
        // The first switch is delayed by one second because tip 0 is already shown.
        tipsHandler.postDelayed(tipsRunnable!!, 1000L)
    }

    // 停止假进度动画
    private fun stopFakeProgressAnimation() {
        fakeProgressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // The flag is reset even when the animator had already ended. stopTipsAnimation also runs
        // again through onAnimationEnd after a cancel, and that second call finds tipsRunnable
        // null.
        isFakeProgressRunning = false
        stopTipsAnimation()
    }

    // 停止提示动画
    private fun stopTipsAnimation() {
        // Removing the pending post stops the chain mid-way, and clearing the field makes later
        // calls no-ops.
        tipsRunnable?.let { tipsHandler.removeCallbacks(it) }
        tipsRunnable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here triggers onAnimationEnd with canceled set, so a destroyed activity never
        // navigates. It also drops the queued tip runnable that refers to this activity.
        stopFakeProgressAnimation()
    }

    /**
     * progress.toInt() truncates, so 99.7 shows as 99 until the final frame delivers 100. The
     * percent sign is appended after formatting.
     */
    @SuppressLint("StringFormatMatches")
    fun setProgress(progress: Float) {
        binding.progressBar.setProgressValue(progress)
        binding.tvProgress.text =
            String.format(getString(R.string.generation_progress), progress.toInt()) + "%"
    }
}
