/*
 * Shows a generation progress bar while polling the server for a medical record's report status,
 * then opens the report screen. initView resets the bar and makes the first request; each response
 * that is not final schedules the next request five seconds later through queryProgress. While
 * waiting, a linear fake animation creeps the bar toward 85%, and when status 2 arrives a
 * two-second animation carries it to 100% and its end listener navigates away and finishes. The
 * coroutine job, the pending timers and the animator are all torn down in onDestroy.
 */
package app.welvovik.ui.assessment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.Url
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.databinding.ActivityCompleteAnswerBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.AnswerQuestionsContract
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@Route(path = "/home/complete_answer/activity")
class CompleteAnswerActivity : BaseBindingActivity<ActivityCompleteAnswerBinding, AnswerQuestionsContract.Presenter>(){
    /** medical_record_id */
    private val medicalRecordId: Int by lazy {
        // Defaults to 0 when the extra is absent, and that 0 is then sent in the request path.
        intent.getIntExtra("medical_record_id",0)
    }
    private val sessionId: String? by lazy {
        intent.getStringExtra("session_id")
    }
    
    /** 定时查询进度的Disposable */
    private val compositeDisposable = CompositeDisposable()
    
    /** 假进度动画 */
    private var fakeProgressAnimator: ValueAnimator? = null
    
    /** 当前进度值 */
    private var currentFakeProgress = 0f
    
    /** 是否正在执行假进度动画 */
    private var isFakeProgressRunning = false
    
    /** 当前进度请求 */
    private var recordJob: Job? = null
    
    /** 报告是否已生成 */
    private var isReportReady = false
    
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvToHome.setDebounceClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            ActivityManager.finishActivity(HealthAssessmentActivity::class.java)
            finish()
        }
    }

    override fun initView() {
        initProgressBar()
        medicalRecord()
    }

    
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so isDestroyed is already true when cancel fires the
        // completion animator's end listener, and the guard there skips navigation.
        stopFakeProgressAnimation()
        // Cancelling makes ensureActive in medicalRecord throw once the request returns, so no
        // response is handled after destroy.
        recordJob?.cancel()
        // dispose rather than clear: a disposed CompositeDisposable immediately disposes anything
        // added later, so a poll scheduled by a late callback never fires.
        compositeDisposable.dispose()
    }

    /**
     * 初始化进度条
     */
    private fun initProgressBar() {
        binding.progressBar.setProgressValue(0f)
        currentFakeProgress = 0f
        binding.progressBar.recalculateDots()
        // Shows 0% before the first response so the label matches the bar that was just reset.
        binding.tvProgress.text = "${String.format(getString(R.string.generation_progress), "${0.toInt()}")}%"
    }


    /**
     * 动画到100%完成
     */
    private fun animateToComplete(fromValue: Float) {
        // Duration is fixed, so the speed depends on the start: from 40 the bar covers 60 points
        // in 2000 ms, 30 points per second; from 85 only 15 points.
        val targetValue = 100f
        val duration = 2000L
        val animator = ValueAnimator.ofFloat(fromValue, targetValue)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        
        animator.addUpdateListener { valueAnimator ->
            currentFakeProgress = valueAnimator.animatedValue as Float
            setProgress(currentFakeProgress)
        }
        
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            // Android calls this after cancel() as well as on a normal end, so cancelling this
            // animator still opens the report unless the screen is destroyed.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Each poll that finds the report ready animates to 100%: only the first opens it.
                if (isFinishing || isDestroyed) return
                currentFakeProgress = targetValue
                isFakeProgressRunning = false
                ARouter.getInstance()
                    .build("/assessment/health_assessment_report/activity")
                    .withString("session_id", sessionId)
                    .withInt("medical_record_id",medicalRecordId)
                    .navigation()
                finish()
            }
        })
        
        // Stored in the same field as the waiting animation, so stopFakeProgressAnimation, and
        // therefore onDestroy, cancels this one too.
        fakeProgressAnimator = animator
        animator.start()
    }

    private fun medicalRecord(){
        LogUtils.e("获取诊断报告进度reportId:${medicalRecordId}")
        // Runs on the main thread so the branches below can touch views and animators directly;
        // the scope is not tied to the activity, which is why the job is kept and cancelled in
        // onDestroy.
        recordJob = CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.medical_record + "${medicalRecordId}")
            // Checked after the suspension so a job cancelled during the request stops here
            // instead of updating a finishing screen.
            ensureActive()
            result.onSuccess {
                LogUtils.e("获取诊断报告进度:${it}")
                // A null parse result schedules another poll.
                val bean = GsonUtils.fromJson(it, MedicalRecordBean::class.java) ?: return@onSuccess queryProgress()
                if (bean.isSuccess) {
                    val result = bean.data
                    if (result != null) {
                        // Statuses 0, 1 and any unlisted value keep waiting and polling; 2
                        // completes and 4 shows a popup, and neither of those two calls
                        // queryProgress, so polling stops there.
                        when(result.report_status){
                            0->{
                                // 开始假进度动画
                                startFakeProgressAnimation()
                                queryProgress()
                            }
                            1->{
                                // 开始假进度动画
                                startFakeProgressAnimation()
                                queryProgress()
                            }
                            2->{
                                // Set before animating so a reconnect in dismissNetworkPopup does
                                // not restart waiting progress or polling over the completion
                                // animation.
                                isReportReady = true
                                // 停止假进度动画
                                stopFakeProgressAnimation()
                                // 从当前位置动画到100%，结束后打开报告（报告已生成时也从0开始）
                                animateToComplete(currentFakeProgress)
                            }
                            4->{// 停止假进度动画
                                stopFakeProgressAnimation()
                                // No poll is scheduled in this branch, so requests stop unless
                                // dismissNetworkPopup later restarts them.
                                BaseExitPopup(
                                    this@CompleteAnswerActivity,
                                    getString(R.string.network_fluctuations),
                                    getString(R.string.network_fluctuations_content),
                                    getString(R.string.to_home),
                                    getString(R.string.again_upload),
                                    {
                                        ARouter.getInstance().build("/home/main/activity").navigation()
                                        finish()
                                    },{
                                        LogUtils.e("重试调接口")
                                    }
                                )
                            }
                            else->{
                                // 其他状态继续假进度动画并轮询
                                startFakeProgressAnimation()
                                queryProgress()
                            }
                        }
                    } else {
                        LogUtils.e("error")
                        queryProgress()
                    }
                } else {
                    // A server-side failure message is shown but still followed by another poll.
                    Toaster.show(bean.message)
                    queryProgress()
                }
            }.onFailure {
                // Transport failures retry the same way, every five seconds, with no limit on
                // attempts.
                queryProgress()
            }
        }
    }
    
    /**
     * 查询进度
     */
    @SuppressLint("AutoDispose")
    private fun queryProgress() {
        // Delays the next request by five seconds; the handle is kept in compositeDisposable so
        // onDestroy or a reconnect can drop a pending poll.
        Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                medicalRecord()
            }.let { compositeDisposable.add(it) }
    }
    
    /**
     * 开始假进度动画
     * 从当前进度缓慢增加到85%，给用户"正在等待"的感觉
     */
    private fun startFakeProgressAnimation() {
        // Each poll calls this, so the flag keeps a running animation from being restarted and the
        // bar keeps a steady pace.
        if (isFakeProgressRunning) {
            return
        }
        
        isFakeProgressRunning = true
        val startValue = currentFakeProgress // 从当前进度开始
        // Ceiling below 100 so the bar never looks complete before status 2. From 0 it climbs
        // 85/12 ≈ 7.1 points per second; a restart from a higher value covers fewer points in the
        // same 12 s, and a restart at 85 just holds it there.
        val endValue = 85f // 最大到85%
        val duration = 12000L // 动画时长（12秒）


        fakeProgressAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                currentFakeProgress = progress
                setProgress(progress)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Fires after 12 s or on cancel; clearing the flag lets the next poll start a new
                // animation from currentFakeProgress.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 动画结束后重置运行标记
                    isFakeProgressRunning = false
                }
            })

            start()
        }
    }
    
    /**
     * 停止假进度动画
     */
    private fun stopFakeProgressAnimation() {
        fakeProgressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // Cleared here too so a call made right after stopping is not blocked by the guard.
        isFakeProgressRunning = false
    }

    override fun dismissNetworkPopup() {
        super.dismissNetworkPopup()
        LogUtils.e("断网重连")
        if (isReportReady) return
        // Resumes after reconnecting, replacing any pending poll; a request still in flight
        // schedules the next poll itself. The running flag keeps an active animation from being
        // duplicated.
        compositeDisposable.clear()
        startFakeProgressAnimation()
        if (recordJob?.isActive != true) queryProgress()
    }

    @SuppressLint("StringFormatMatches")
    fun setProgress(progress: Float) {
        binding.progressBar.setProgressValue(progress)
        // toInt truncates, so 84.9 shows as 84%, and the label reads 100% only on the final frame
        // of the completion animation.
        binding.tvProgress.text = (String.format(getString(R.string.generation_progress), progress.toInt())) + "%"
        }
}
