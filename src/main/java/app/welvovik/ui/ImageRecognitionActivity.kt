/*
 * Runs one image analysis for a picture passed in the launching intent, from session start to a
 * result screen with routes to the report or home. Control moves through presenter callbacks in a
 * fixed chain: showLoading starts a session, sessionStartSuccess stores the session and record ids
 * and uploads the picture, uploadImageSuccess requests both the summary and the report,
 * summarySuccess types the summary out, and reportResultSuccess starts polling reportProgress
 * every five seconds until a final status. The ids, imageRecognitionCompleted and
 * compositeDisposable are shared across these callbacks. Errors replace the screen with a retry
 * view, and onDestroy cancels pending polls and typing.
 */
package app.welvovik.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.UploadBean
import app.welvovik.bean.UploadBreedImageBean
import app.welvovik.databinding.ActivityImageRecognitionBinding
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.presenter.ImageAnalysisContract
import app.welvovik.presenter.ImageAnalysisContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup

import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Route(path = "/home/ImageRecognition/activity")
class ImageRecognitionActivity :
    BaseBindingActivity<ActivityImageRecognitionBinding, ImageAnalysisContract.Presenter>(),
    ImageAnalysisContract.ImageAnalysisView {
    /**
     * Loaded by Glide in initView and uploaded with !! in sessionStartSuccess, so the intent must
     * carry it.
     */
    private val picture by lazy { intent.getStringExtra("picture") }

    /**
     * Picks the report route, tracking names and failure text; the default 0 uses the
     * part-analysis route and sends no tracking event.
     */
    private val subModuleType by lazy { intent.getIntExtra("sub_module_type", 0) }
    private val costType by lazy { intent.getIntExtra("costType", 0) }
    /**
     * Sent with the session start, summary and report calls, and passed on to the emotion and
     * part-analysis reports.
     */
    private val petProfileId by lazy {
        SharedPreferencesUtils.getCurrentPetProfileId()
    }

    private val petType by lazy { intent.getIntExtra("pet_type", 0) }
    private val markwon: Markwon by lazy { Markwon.builder(this).build() }
    /**
     * Both stay empty or 0 until sessionStartSuccess; medicalRecordId is what the polling and the
     * report screens query.
     */
    private var sessionId = ""
    private var medicalRecordId = 0
    /**
     * Set by both final outcomes; when true, back and the back icon go home without the confirm
     * popup, and the summary's completion hides the tip.
     */
    private var imageRecognitionCompleted = false
    private var getSummaryResult = false
    /**
     * Holds the typing subscription and every polling timer; each poll adds one more, and all are
     * cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Lazy because binding.ivLoading only exists after the binding is inflated; startAnimation
     * sets duration and repeat before starting it.
     */
    private val mAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.ivLoading,
            "rotation",
            0f,
            360f
        )
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as ImageAnalysisContract.Presenter
    }

    /**
     * Clearing the disposables stops a pending poll or typing step from touching views after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()  // 取消所有轮询
        OkhttpUtils.cancelAllRequests()
        mAnimator.cancel()
    }

    /**
     * Reached from onError, uploadImageFailed and a non-1 upload code; it leaves
     * imageRecognitionCompleted unchanged, so back still asks for confirmation.
     */
    override fun showNetworkPopup() {
        super.showNetworkPopup()
        LogUtils.e("ImageRecognitionActivity: 网络断开")
        mAnimator.pause()
        LogUtils.e("停止扫描")
        binding.scanView.stopRadar()
        binding.layoutNetworkOutage.visibility = View.VISIBLE
        binding.tvFailure.visibility = View.GONE
        binding.tvCauseFailure.visibility = View.GONE
        binding.tvToHome.visibility = View.GONE
        binding.tvWaite.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.tvSummary.visibility = View.GONE
        binding.tvTryAgain.visibility = View.VISIBLE
        // Swaps the ring to the failed border; pausing keeps the current angle rather than
        // resetting it.
        binding.ivLoading.setBackgroundResource(R.drawable.icon_identify_failed_borders);
    }

    override fun dismissNetworkPopup() {
        super.dismissNetworkPopup()
        LogUtils.e("ImageRecognitionActivity: 网络恢复")
    }

    override fun onError() {
        showNetworkPopup()
    }

    override fun initListen() {
        // Sets the normal border at start, which the failure paths later replace.
        binding.ivLoading.setBackgroundResource(R.drawable.icon_identify_borders);

        binding.ivBack?.setDebounceClickListener {
            isExit()
        }

        // Retry only finishes this screen, returning to the one that launched it.
        binding.tvTryAgain?.setDebounceClickListener {
            finish()
        }

        // The route follows subModuleType alone; petType only affects the tracking event sent
        // below.
        binding.tvViewReport?.setDebounceClickListener {
            LogUtils.e("查看报告=================")
            LogUtils.e("subModuleType=================" + subModuleType)
            LogUtils.e("查看报告=================")
            when (subModuleType) {
                1 -> {
                    ARouter.getInstance().build("/report/exotic_pet_identification_report/activity")
                        .withInt("report_id", medicalRecordId).navigation()
                }

                2 -> {
                    ARouter.getInstance().build("/report/emotion_recognition_report/activity")
                        .withInt("report_id", medicalRecordId)
                        .withInt("pet_profile_id", petProfileId).navigation()
                }

                else -> {
                    ARouter.getInstance().build("/report/part_analysis_report/activity")
                        .withInt("report_id", medicalRecordId)
                        .withInt("pet_profile_id", petProfileId)
                        .withInt("sub_module_type", subModuleType).navigation()
                }
            }
            // petType 1 gives one fixed event; otherwise subModuleType 1 to 8 each map to their
            // own pair, and any other value sends nothing.
            if (petType == 1) {
                point("jump", "ExoticPetIdentification", "ExoticPetIdentificationReport")
            } else {
                when (subModuleType) {
                    1 -> {
                        point("jump", "BreedIdentification", "BreedReport")
                    }

                    2 -> {
                        point("jump", "EmotionRecognition", "EmotionReport")
                    }

                    3 -> {
                        point("jump", "OralEvaluation", "OralReport")
                    }

                    4 -> {
                        point("jump", "ExcrementCheck", "ExcrementReport")
                    }

                    5 -> {
                        point("jump", "VomitCheck", "VomitReport")
                    }

                    6 -> {
                        point("jump", "SkinCheck", "SkinReport")
                    }

                    7 -> {
                        point("jump", "EarCanalCheck", "EarCanalReport")
                    }

                    8 -> {
                        point("jump", "EyeCheck", "EyeReport")
                    }
                }
            }
            // Closes these two activities through ActivityManager before finishing, the same as
            // the home button and toHome.
            ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
            ActivityManager.finishActivity(NewPartIdentificationActivity::class.java)
            finish()
        }

        // Same tracking mapping as the report button, but with "Home" as the target.
        binding.tvToHome?.setDebounceClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
            ActivityManager.finishActivity(NewPartIdentificationActivity::class.java)
            if (petType == 1) {
                point("jump", "ExoticPetIdentification", "Home")
            } else {
                when (subModuleType) {
                    1 -> {
                        point("jump", "BreedIdentification", "Home")
                    }

                    2 -> {
                        point("jump", "EmotionRecognition", "Home")
                    }

                    3 -> {
                        point("jump", "OralEvaluation", "Home")
                    }

                    4 -> {
                        point("jump", "ExcrementCheck", "Home")
                    }

                    5 -> {
                        point("jump", "VomitCheck", "Home")
                    }

                    6 -> {
                        point("jump", "SkinCheck", "Home")
                    }

                    7 -> {
                        point("jump", "EarCanalCheck", "Home")
                    }

                    8 -> {
                        point("jump", "EyeCheck", "Home")
                    }
                }
            }
            finish()
        }
    }

    override fun initData() {

    }

    /**
     * Runs the whole flow: builds the presenter, loads the preview, then starts the session
     * through showLoading.
     */
    override fun initView() {
        // showLoading dereferences mPresenter with !!, and setPresenter is the only shown place
        // that assigns it, so this construction must stay before showLoading.
        ImageAnalysisContractImpl(this, this, lifecycle())
        // RoundedCorners takes its radius in pixels, so 45 is not scaled by screen density.
        Glide.with(this@ImageRecognitionActivity)
            .load(picture)
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .apply(RequestOptions.bitmapTransform(RoundedCorners(45)))
            .into(binding.ivPicture)
        // Starts the network session, sets the in-progress text and starts both the ring animation
        // and the radar.
        showLoading()

        // 确保 ScanView 填满父布局
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Forces the scan view to fill its parent before the radar measures it in showLoading.
        binding.scanView.layoutParams = params

        binding.scanView.post {
            LogUtils.e("ScanView 布局完成，宽度: ${binding.scanView.width}, 高度: ${binding.scanView.height}")
        }
    }


    override fun pictureResultSuccess(result: String) {

    }

    @SuppressLint("AutoDispose")
    override fun uploadImageSuccess(result: String) {
        // A null parse throws here; only code 1 continues, and any other code shows the retry
        // view.
        val imageResult: UploadBean = GsonUtils.fromJson(result, UploadBean::class.java)!!
        if (imageResult.code == 1) {
            // showUrl goes to both calls, and url goes only to the report; both are forced
            // non-null.
            val showUrl = imageResult.data.show_url
            val report = imageResult.data.url

            // 获取总结接口
            mPresenter!!.summary(petType, showUrl!!, petProfileId, sessionId, subModuleType)

            // 获取报告接口
            mPresenter!!.report(
                petType,
                showUrl,
                report!!,
                petProfileId,
                sessionId,
                subModuleType
            )
        } else {
            // The summary and the report are never requested on this path, so polling never
            // starts.
            showNetworkPopup()
        }
    }

    override fun uploadImageFailed(result: String) {
        showNetworkPopup()
    }

    override fun updateProgress(progress: Float) {
    }

    /**
     * Saves the ids before the upload so that the later summary, report and polling calls can use
     * them.
     */
    override fun sessionStartSuccess(
        content: String,
        medicalRecordId: Int,
        sessionId: String
    ) {
        this.sessionId = sessionId
        this.medicalRecordId = medicalRecordId
        // The two string arguments are passed through to the presenter unchanged.
        mPresenter!!.uploadImage(this, picture!!, "2", "1")
    }

    /**
     * Uses the same mapping as the tracking events; an unknown subModuleType gives an empty page
     * name.
     */
    override fun getTrackPageName(): String {
        return if (petType == 1) {
            "ExoticPetIdentification"
        } else {
            when (subModuleType) {
                1 -> {
                    "BreedIdentification"
                }

                2 -> {
                    "EmotionRecognition"
                }

                3 -> {
                    "OralEvaluation"
                }

                4 -> {
                    "ExcrementCheck"
                }

                5 -> {
                    "VomitCheck"
                }

                6 -> {
                    "SkinCheck"
                }

                7 -> {
                    "EarCanalCheck"
                }

                8 -> {
                    "EyeCheck"
                }

                else -> {
                    ""
                }
            }
        }
    }

    override fun uploadBreedImageSuccess(data: UploadBreedImageBean.DetectionData) {
    }

    override fun uploadBreedImageFailed() {
    }

    override fun aiInputText() {
    }

    override fun summaryFailed() {

    }

    /**
     * A summary containing "~" counts as a failed recognition and skips the typing effect.
     * Otherwise every "$" is removed and the text is typed out through Markwon.
     */
    @SuppressLint("AutoDispose")
    override fun summarySuccess(result: String) {
        LogUtils.e("result:" + result)
        // 获取总结成功后设置标记
        getSummaryResult = true

        binding.tvWaite.visibility = View.GONE
        if (result.contains("~")) {
            // 识别失败
            identificationFailure()
            return
        }
        LogUtils.e("图片正常")

        // 首先去除所有 "$" 符号

        val cleanedString = result.replace("$", "")

        // Each character is zipped with a 40 ms tick, so "ab$c" becomes "abc" and scan emits "",
        // "a", "ab" and "abc" at about 0, 40, 80 and 120 ms.
        binding.tvSummary.visibility = View.VISIBLE
        // An empty cleaned string still emits the seed "" and then completes, so the home button
        // still appears.
        val characters = cleanedString.toCharArray().asList()
        val letters = Observable.fromIterable(characters)
        val interval = Observable.interval(40, TimeUnit.MILLISECONDS)
        // The zip completes when the finite character list runs out, even though the interval
        // never ends on its own.
        val sequence = letters.zipWith(interval) { letter, _ ->
            letter
        }
        val stringBuilder = StringBuilder()
        // A single StringBuilder is appended to in place; the map to toString below renders each
        // step as a separate string.
        val accumulated = sequence.scan(stringBuilder) { accumulator, letter ->
            accumulator.append(letter)
        }
        // The interval ticks off the main thread, so this switch is needed before touching the
        // views.
        val doOnComplete = accumulated.map { it.toString() }.observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                binding.tvToHome.visibility = View.VISIBLE
                // If the report finished first, the tip stays hidden; otherwise it remains visible
                // while polling continues.
                if (imageRecognitionCompleted) {
                    binding.tvTip.visibility = View.GONE
                } else {
                    binding.tvTip.visibility = View.VISIBLE
                }
            }
        compositeDisposable.add(doOnComplete.subscribe { fullString ->
            markwon.setMarkdown(binding.tvSummary, fullString)
        })
    }

    /**
     * The report request only starts the polling loop; its result string is not read.
     */
    override fun reportResultSuccess(result: String) {
        queryProgress()
    }

    /**
     * A null bean or data logs and stops polling, because no new timer is scheduled on that path.
     */
    override fun reportProgress(result: String) {
        val medicalRecordBean = GsonUtils.fromJson(result, MedicalRecordBean::class.java)
        // Both branches poll the same way: statuses 0, 1 and any unlisted value schedule another
        // check, 2 ends in success and 4 ends in failure.
        when (subModuleType) {
            // 1:品种识别 2:情绪识别 3:口腔测评 4:大便检测 5:呕吐物检测 6:皮肤检测 7:耳道检测 8:眼部检测
            1, 2 -> {
                val data = medicalRecordBean?.data
                if (data != null) {
                    val reportStatus = data.report_status  // 2:识别完成 4:识别失败，其余状态继续轮询
                    LogUtils.e("report_status:" + reportStatus)
                    when (reportStatus) {
                        0, 1 -> {
                            queryProgress()
                        }

                        2 -> {
                            // 识别完成
                            identificationSuccess()
                        }

                        // identificationFailure also hides tvWaite, so this line repeats that
                        // step.
                        4 -> {
                            identificationFailure()
                            binding.tvWaite.visibility = View.GONE
                        }

                        else -> {
                            queryProgress()
                        }
                    }
                } else {
                    LogUtils.e("error")
                }

            }

            else -> {
                val data = medicalRecordBean?.data
                if (data != null) {
                    val reportStatus = data.report_status  // 2:识别完成 4:识别失败，其余状态继续轮询
                    when (reportStatus) {
                        0, 1 -> {
                            queryProgress()
                        }

                        2 -> {
                            // 识别完成
                            identificationSuccess()
                        }

                        4 -> {
                            identificationFailure()
                        }

                        else -> {
                            queryProgress()
                        }
                    }
                } else {
                    LogUtils.e("error")
                }

            }
        }
    }

    /**
     * Schedules only one check; the loop continues because reportProgress calls this again, giving
     * a five-second gap between each response and the next request.
     */
    @SuppressLint("AutoDispose")
    private fun queryProgress() {
        // 5 秒后查询一次进度，Activity 销毁时统一取消
        compositeDisposable.add(
            Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    //进行progress查询
                    mPresenter!!.medicalRecord(medicalRecordId)
                }
        )
    }

    /**
     * Only the first back event goes to isExit; repeats from a held key fall through to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.repeatCount == 0) {
                isExit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Posting through Observable.just applies the UI changes on the main thread after the current
     * callback returns, not inline.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun identificationSuccess() {
        Observable.just("") // 创建一个 Observable
            .subscribeOn(Schedulers.io()) // 在后台线程发出
            .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程更新 UI
            .subscribe {
                binding.tvWaite.visibility = View.GONE
                // Reuses tvFailure as the status line, switching it back to the neutral colour.
                binding.tvFailure.text = getString(R.string.identification_completed)
                binding.tvFailure.visibility = View.VISIBLE
                binding.tvFailure.setTextColor(getColor(R.color.color_151515))
                binding.tvCauseFailure.visibility = View.GONE
                mAnimator.pause()
                LogUtils.e("停止扫描")
                binding.scanView.stopRadar()
                binding.tvViewReport.visibility = View.VISIBLE
                binding.tvToHome.visibility = View.VISIBLE
                // The summary is hidden here, but any typing still running keeps writing into it.
                binding.tvTip.visibility = View.INVISIBLE
                binding.tvSummary.visibility = View.INVISIBLE
                // Lets back go straight home and makes a still-running summary hide the tip when
                // it completes.
                imageRecognitionCompleted = true
            }
    }

    /**
     * Runs synchronously from summarySuccess or reportProgress, so either source can end the
     * screen in the failed state.
     */
    private fun identificationFailure() {
        binding.tvFailure.setTextColor(getColor(R.color.color_F44336))
        binding.tvFailure.visibility = View.VISIBLE
        binding.tvCauseFailure.visibility = View.VISIBLE
        binding.tvFailure.text = getString(R.string.identification_failure)
        // subModuleType 1 gets the variety-specific reason; every other value, including 0, gets
        // the part-recognition reason.
        if (subModuleType == 1) {
            binding.tvCauseFailure.text = getString(R.string.reasons_for_failure_in_variety_identification)
        } else {
            binding.tvCauseFailure.text = getString(R.string.causes_of_failure_in_part_recognition)
        }

        // Only retry is offered, since the home button is hidden on failure.
        binding.tvTryAgain.visibility = View.VISIBLE
        binding.tvToHome.visibility = View.GONE
        binding.tvWaite.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.ivLoading.setBackgroundResource(R.drawable.icon_identify_failed_borders);
        mAnimator.pause()
        LogUtils.e("停止扫描")
        binding.scanView.stopRadar()
        // Marks the flow as finished, so a later poll result or summary is not waited on by the
        // exit check.
        imageRecognitionCompleted = true
    }

    /**
     * While the analysis is running, the user must confirm before leaving; after a final outcome
     * they leave immediately.
     */
    private fun isExit() {
        if (!imageRecognitionCompleted) {
            val title = getString(R.string.hint)
            val content = getString(R.string.image_is_being_identified)
            val cancelString = getString(R.string.keep_waiting)
            val confirmString = getString(R.string.confirm_to_leave)
            XPopup.Builder(this)
                .asCustom(
                    BaseCenterPopup(
                        context = this@ImageRecognitionActivity,
                        title = title,
                        content = content,
                        leftText = cancelString,
                        rightText = confirmString,
                        callback = {
                            if (it) {
                                // Only a true callback leaves; false keeps the user waiting on
                                // this screen.
                                toHome()
                            }
                        }
                    )
                ).show()
        } else {
            toHome()
        }
    }

    /**
     * Unlike the buttons, this path sends no tracking event.
     */
    private fun toHome() {
        ARouter.getInstance().build("/home/main/activity").navigation()
        ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
        ActivityManager.finishActivity(NewPartIdentificationActivity::class.java)
        finish()
    }

    /**
     * Reconfigures on every call; resume continues an animator that was paused by failure or by
     * the retry view, and start runs it the first time.
     */
    fun startAnimation() {
        // One full turn takes 15 seconds and repeats without end at a constant speed.
        mAnimator.setDuration(15000)
        mAnimator.repeatCount = ObjectAnimator.INFINITE
        mAnimator.repeatMode = ObjectAnimator.RESTART
        mAnimator.interpolator = LinearInterpolator()
        if (mAnimator.isStarted) {
            mAnimator.resume()
        } else {
            mAnimator.start()
        }
    }

    /**
     * Must run after the presenter is set, because it calls it with !!.
     */
    fun showLoading() {
        LogUtils.e("开始扫描")
        // petType 1 and all other pet types send different fixed values as the fourth argument;
        // the empty first argument is constant.
        if (petType == 1) {
            mPresenter!!.sessionStart("", petProfileId, costType, 9, subModuleType)
        } else {
            mPresenter!!.sessionStart("", petProfileId, costType, 5, subModuleType)
        }
        // Resets the status line and hides the report button until identificationSuccess shows it.
        binding.tvFailure.text = getString(R.string.identification_in_progress)
        binding.tvFailure.visibility = View.VISIBLE
        binding.tvFailure.setTextColor(getColor(R.color.color_151515))
        binding.tvViewReport.visibility = View.INVISIBLE
        startAnimation()
        // 确保布局完成后再启动扫描
        binding.scanView.post {
            LogUtils.e("ScanView 宽度: ${binding.scanView.width}, 高度: ${binding.scanView.height}")
            // The radar needs a measured size, so it waits until after layout; a zero size gets
            // one retry 200 ms later.
            if (binding.scanView.width > 0 && binding.scanView.height > 0) {
                LogUtils.e("布局完成，启动扫描")
                binding.scanView.startRadar()
            } else {
                LogUtils.e("布局未完成，延迟启动扫描")
                // The retry starts the radar without checking the size again.
                binding.scanView.postDelayed({
                    LogUtils.e("延迟启动扫描")
                    binding.scanView.startRadar()
                }, 200)
            }
        }
    }
}
