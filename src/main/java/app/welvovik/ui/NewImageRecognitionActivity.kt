/*
 * Runs one image-recognition pass for a picture handed in by intent. The screen shows a scan
 * animation, opens a session through the presenter and uploads the image. It then asks for a
 * summary and a report, and polls the report status every 5 seconds until the report is ready or
 * fails. Presenter callbacks run in order (sessionStartSuccess, then an upload callback, then
 * summarySuccess and reportProgress) and switch the screen between the identifying,
 * streaming-summary, failure and network-outage layouts. subModuleType picks the scan style, the
 * report route and the tracking names; 19 with petType 0 takes a breed-image upload that ends in a
 * popup. The flag imageRecognitionCompleted is shared by all these steps: it stops polling and
 * decides whether leaving needs confirmation.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.UploadBean
import app.welvovik.bean.UploadBreedImageBean
import app.welvovik.databinding.ActivityImageRecognitionNewBinding
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.popup.VarietyIdentificationPopup
import app.welvovik.presenter.ImageAnalysisContract
import app.welvovik.presenter.ImageAnalysisContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.RotationAnimationManager
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Route(path = "/home/image_recognition/activity")
class NewImageRecognitionActivity :
    BaseBindingActivity<ActivityImageRecognitionNewBinding, ImageAnalysisContract.Presenter>(),
    ImageAnalysisContract.ImageAnalysisView {

    /**
     * Picture path or URI from the intent; it can be null, but sessionStartSuccess and the breed
     * popup unwrap it with !!, so the caller must always pass "picture".
     */
    private val picture by lazy { intent.getStringExtra("picture") }
    /**
     * Launch value; getTrackPageName reads this one, so the tracking page name stays tied to how
     * the screen was opened even after deep identification switches subModuleType to 1.
     */
    private val defaultSubModuleType by lazy { intent.getIntExtra("sub_module_type", 0) }
    /**
     * Working sub module; initView copies the launch value into it, and the deep-identification
     * button later sets it to 1 before rerunning.
     */
    private var subModuleType = 1
    /**
     * Passed unchanged to sessionStart on every run.
     */
    private val costType by lazy { intent.getIntExtra("costType", 0) }
    private val petProfileId by lazy { SharedPreferencesUtils.getCurrentPetProfileId() }
    /**
     * 1 selects the exotic-pet branches: session type 9, exotic tracking names and the exotic
     * report route.
     */
    private val petType by lazy { intent.getIntExtra("pet_type", 0) }
    /**
     * Filled by sessionStartSuccess and cleared by identifying; summary, report and
     * uploadBreedImage all send it back to the presenter.
     */
    private var sessionId = ""

    /**
     * Set once a run reaches an end state (report ready, failure, network outage or confirmed
     * breed popup). queryProgress stops scheduling once it is set, isExit then leaves without
     * asking, and the summary stream uses it to decide whether to show tvTip.
     */
    private var imageRecognitionCompleted = false
    /**
     * Record id returned by session start; queryProgress polls with it and checkReport sends it as
     * report_id.
     */
    private var medicalRecordId = 0
    /**
     * Highest progress shown so far; updateProgress ignores lower values, so a 60 that arrives
     * after 70 leaves "70" on screen.
     */
    private var currentMaxProgress: Float = 0f

    private val rotationAnimationManager by lazy { RotationAnimationManager() }

    /**
     * Last report_status parsed in reportProgress; summarySuccess checks it for 3 or 4 before
     * streaming text.
     */
    private var reportStatus = 1
    private var getSummaryResult = false

    /**
     * Renders the summary text as Markdown into tvSummary.
     */
    private val markwon by lazy { Markwon.builder(this).build() }

    /**
     * Holds the poll timers and the typewriter stream; onDestroy clears it so their callbacks no
     * longer run against the binding once the screen is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Opens the report screen for the current subModuleType, sends a "jump" tracking event, then
     * closes the capture activities and this one so that Back from the report does not return into
     * the recognition flow.
     */
    private fun checkReport() {
        // 1 goes to the exotic identification report, 2 to the emotion report with the pet profile
        // id, and any other value to the part analysis report, which also receives sub_module_type
        // so it knows which part was checked.
        when (subModuleType) {
            1 -> {
                // For subModuleType 1 both petType branches build the same route, with only
                // report_id attached.
                if (petType == 1) {
                    ARouter.getInstance()
                        .build("/report/exotic_pet_identification_report/activity")
                        .withInt("report_id", medicalRecordId)
                        .navigation()
                } else {
                    ARouter.getInstance()
                        .build("/report/exotic_pet_identification_report/activity")
                        .withInt("report_id", medicalRecordId)
                        .navigation()

                }
            }

            2 -> {
                ARouter.getInstance()
                    .build("/report/emotion_recognition_report/activity")
                    .withInt("report_id", medicalRecordId)
                    .withInt("pet_profile_id", petProfileId)
                    .navigation()
            }

            else -> {
                ARouter.getInstance()
                    .build("/report/part_analysis_report/activity")
                    .withInt("report_id", medicalRecordId)
                    .withInt("pet_profile_id", petProfileId)
                    .withInt("sub_module_type", subModuleType)
                    .navigation()
            }
        }
        // 猫狗品种识别、外宠识别、情绪识别、口腔测评、便便监测、呕吐监测、皮毛监测、耳道监测、眼睛监测
        if (petType == 1) {
            // 外宠识别
            point(
                "jump",
                "ExoticPetIdentification",
                "ExoticPetIdentificationReport",
            )
        } else {
            // petType 1 always tracks as exotic identification whatever the sub module; otherwise
            // values 1 to 8 each map to a page name, and any other value, such as 19, sends no
            // event.
            when (subModuleType) {
                // 猫狗品种识别
                1 -> {
                    point(
                        "jump",
                        "BreedIdentification",
                        "BreedReport",
                    )
                }
                // 情绪识别
                2 -> {
                    point(
                        "jump",
                        "EmotionRecognition",
                        "EmotionReport",
                    )
                }
                // 口腔测评
                3 -> {
                    point(
                        "jump",
                        "OralEvaluation",
                        "OralReport",
                    )
                }
                // 便便监测
                4 -> {
                    point(
                        "jump",
                        "ExcrementCheck",
                        "ExcrementReport",
                    )
                }
                // 呕吐监测
                5 -> {
                    point(
                        "jump",
                        "VomitCheck",
                        "VomitReport",
                    )
                }
                // 皮毛监测
                6 -> {
                    point(
                        "jump",
                        "SkinCheck",
                        "SkinReport",
                    )
                }
                // 耳道监测
                7 -> {
                    point(
                        "jump",
                        "EarCanalCheck",
                        "EarCanalReport",
                    )
                }
                // 眼睛监测
                8 -> {
                    point(
                        "jump",
                        "EyeCheck",
                        "EyeReport",
                    )
                }
            }
        }
        // Closed by class, so the earlier steps of the capture flow are removed before this screen
        // finishes.
        ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
        ActivityManager.finishActivity(NewPartIdentificationActivity::class.java)
        finish()
    }

    /**
     * Turns a polled report_status into the next step. 0, 1 and any other non-null value schedule
     * another poll 5 s later; 2 completes and opens the report; 3 and 4 show the failure layout;
     * null is only logged, and polling stops because nothing is rescheduled.
     */
    private fun handleReportStatus(reportStatus: Int?, emotionRecognition: Boolean) {
        when (reportStatus) {
            0, 1 -> queryProgress()
            2 -> {
                // Forcing 100 makes updateProgress hide the progress layout, as long as 100 is
                // above the current maximum.
                updateProgress(100f)
                // Set before navigating so that any later queryProgress call schedules nothing
                // more.
                imageRecognitionCompleted = true
                rotationAnimationManager.resetToOriginalPosition(
                    binding.ivForwardRotation, binding.ivReverseRotation, 800L
                )
                // The 19 breed flow shows its result in the popup from uploadBreedImageSuccess, so
                // it never navigates from here.
                if (subModuleType == 19 && petType == 0) {
                    // 若已展示，此时不再跳转
                } else {
                    checkReport()
                }
            }

            3, 4 -> {
                identificationFailure()
                if (emotionRecognition) {
                    binding.tvWaite.visibility = View.GONE
                }
            }

            null -> {
                LogUtils.e("error")
            }

            else -> {
                queryProgress()
            }
        }
    }

    /**
     * Moves to the failure layout and marks the run complete, which stops polling and lets Back
     * leave without confirmation. It also swaps in the error rotation images, resets the rotation
     * and stops the scan. summarySuccess calls this and then overwrites tvFailure with its own
     * text.
     */
    private fun identificationFailure() {
        imageRecognitionCompleted = true
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetworkOutage.visibility = View.GONE
        binding.layoutProgress.visibility = View.GONE
        binding.layoutIdentificationFailed.visibility = View.VISIBLE
        binding.tvCauseFailure.visibility = View.VISIBLE
        binding.tvFailure.visibility = View.VISIBLE
        binding.tvFailure.text = getString(R.string.unrecognized)
        binding.ivReverseRotation.setBackgroundResource(R.drawable.reverse_rotation_error)
        binding.ivForwardRotation.setBackgroundResource(R.drawable.forward_rotation_error)
        binding.tvDataSources.visibility = View.GONE
        if (subModuleType == 19) {
            // 图片识别异常
            binding.tvTryAgain.visibility = View.GONE
            // The deep identification layout's listener reruns the same picture as breed
            // identification (subModuleType 1).
            binding.deepIdentification.visibility = View.VISIBLE
        } else {
            // 图片识别异常
            binding.tvTryAgain.visibility = View.VISIBLE
        }
        binding.tvToHome.visibility = View.GONE
        binding.tvWaite.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        rotationAnimationManager.resetToOriginalPosition(
            binding.ivForwardRotation,
            binding.ivReverseRotation,
            800L
        )
        LogUtils.e("停止扫描")
        stopScan()
    }

    /**
     * The cast throws if any other presenter type is passed in.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as ImageAnalysisContract.Presenter
    }

    override fun initView() {
        // The instance is not stored here; mPresenter is assigned only in setPresenter, and later
        // calls use mPresenter!!, so it has to be set before initData starts recognition.
        ImageAnalysisContractImpl(this, this, this.lifecycle())
        subModuleType = defaultSubModuleType
    }

    /**
     * Resets the per-run state (completion flag, sessionId, record id) and shows the loading
     * layout; showLoading calls it at the start of every run, including the deep-identification
     * rerun.
     */
    private fun identifying() {
        imageRecognitionCompleted = false
        sessionId = ""
        medicalRecordId = 0
        binding.layoutLoading.visibility = View.VISIBLE
        binding.tvSummary.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.deepIdentification.visibility = View.GONE
        binding.ivReverseRotation.setBackgroundResource(R.drawable.reverse_rotation)
        binding.ivForwardRotation.setBackgroundResource(R.drawable.forward_rotation)
        binding.layoutIdentificationFailed.visibility = View.GONE
        binding.layoutNetworkOutage.visibility = View.GONE
        binding.tvToHome.visibility = View.VISIBLE
        // For 19, tvWaite is left alone here; showLoading hides it right after for that case.
        if (subModuleType == 19) {
            // 数据来源
            binding.tvDataSources.visibility = View.VISIBLE
        } else {
            binding.tvWaite.visibility = View.VISIBLE
            binding.tvDataSources.visibility = View.GONE
        }
    }

    /**
     * While a run is still going, a confirmation popup is shown and only a true callback result
     * leaves through toHome; after completion it leaves at once.
     */
    private fun isExit() {
        if (!imageRecognitionCompleted) {
            XPopup.Builder(this)
                .asCustom(
                    BaseCenterPopup(
                        context = this,
                        title = getString(R.string.hint),
                        content = getString(R.string.image_is_being_identified),
                        leftText = getString(R.string.keep_waiting),
                        rightText = getString(R.string.confirm_to_leave),
                        callback = { result ->
                            if (result) {
                                toHome()
                            }
                        },
                    )
                ).show()
        } else {
            toHome()
        }
    }

    override fun initData() {
        startRecognition()
    }

    /**
     * Schedules a single medicalRecord request 5 s later on the main thread. Its answer comes back
     * through reportProgress and handleReportStatus, which call this again, so polling keeps going
     * until the completion flag is set.
     */
    @SuppressLint("AutoDispose")
    private fun queryProgress() {
        if (!imageRecognitionCompleted) {
            Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mPresenter!!.medicalRecord(medicalRecordId)
                }.also { compositeDisposable.add(it) }
        }
    }

    /**
     * Final image once scanning stops: part modules 3 to 8 show their "_n" drawables, and every
     * other value shows the picture itself. It pairs with the "_y" drawables in setScanPicture.
     */
    private fun setScanEndPicture() {
        when (subModuleType) {
            3 -> {
                binding.ivPicture.setImage(R.drawable.tooth_n)
            }

            4 -> {
                binding.ivPicture.setImage(R.drawable.viscus_n)
            }

            5 -> {
                binding.ivPicture.setImage(R.drawable.excrement_n)
            }

            6 -> {
                binding.ivPicture.setImage(R.drawable.hair_n)
            }

            7 -> {
                binding.ivPicture.setImage(R.drawable.ear_n)
            }

            8 -> {
                binding.ivPicture.setImage(R.drawable.eye_n)
            }
            // 猫狗品种识别、外宠识别、情绪识别
            1, 2, 19 -> {
                binding.ivPicture.setImageURI(picture)
            }

            else -> {
                binding.ivPicture.setImageURI(picture)
            }
        }
    }

    /**
     * Image shown while scanning: modules 3 to 8 use fixed "_y" drawables, and any other value
     * shows the picture from the intent.
     */
    private fun setScanPicture() {
        LogUtils.e("subModuleType:$subModuleType")
        when (subModuleType) {
            3 -> {
                binding.ivPicture.setImage(R.drawable.tooth_y)
            }

            4 -> {
                binding.ivPicture.setImage(R.drawable.viscus_y)
            }

            5 -> {
                binding.ivPicture.setImage(R.drawable.excrement_y)
            }

            6 -> {
                binding.ivPicture.setImage(R.drawable.hair_y)
            }

            7 -> {
                binding.ivPicture.setImage(R.drawable.ear_y)
            }

            8 -> {
                binding.ivPicture.setImage(R.drawable.eye_y)
            }
            // 猫狗品种识别、外宠识别、情绪识别
            1, 2, 19 -> {
                binding.ivPicture.setImageURI(picture)
            }

            else -> {
                LogUtils.e("subModuleType:$subModuleType")
                binding.ivPicture.setImageURI(picture)
            }
        }
    }

    /**
     * Order of a run: picture first, then session start and scan, then rotation. initData and the
     * deep-identification button both use it.
     */
    private fun startRecognition() {
        setScanPicture()
        showLoading()
        startAnimation()
    }

    /**
     * Starts a session whose type argument depends on the case, with petType checked first.
     * petType 1 gives 9 (even with sub module 19), subModuleType 19 gives 19, and anything else
     * gives 5. For example, petType 0 with sub module 3 calls sessionStart("", id, cost, 5, 3).
     */
    fun showLoading() {
        LogUtils.e("开始扫描:$petType")
        identifying()
        if (petType == 1) {
            mPresenter!!.sessionStart("", petProfileId, costType, 9, subModuleType)
        } else if (subModuleType == 19) {
            binding.tvWaite.visibility = View.GONE
            mPresenter!!.sessionStart("", petProfileId, costType, 19, subModuleType)
        } else {
            mPresenter!!.sessionStart("", petProfileId, costType, 5, subModuleType)
        }
        // Sub modules 1, 2 and 19 use the glow animation and show no numeric progress; the others
        // show the progress layout and a radar scan.
        if (subModuleType == 1 || subModuleType == 2 || subModuleType == 19) {
            binding.glowAnimationView.startAnimation()
            binding.layoutProgress.visibility = View.GONE
        } else {
            binding.layoutProgress.visibility = View.VISIBLE
            binding.glowAnimationView.visibility = View.GONE
            // 等布局完成后再启动雷达扫描
            binding.scanView.post {
                LogUtils.e("ScanView 宽度: ${binding.scanView.width}, 高度: ${binding.scanView.height}")
                if (binding.scanView.width > 0 && binding.scanView.height > 0) {
                    LogUtils.e("布局完成，启动扫描")
                    binding.scanView.startRadar()
                } else {
                    LogUtils.e("布局未完成，延迟启动扫描")
                    binding.scanView.postDelayed({
                        LogUtils.e("延迟启动扫描")
                        binding.scanView.startRadar()
                    }, 200L)
                }
            }
        }
    }

    /**
     * Follows the same 1/2/19 split as showLoading, so it stops whichever animation was started,
     * and it switches to the end picture.
     */
    private fun stopScan() {
        setScanEndPicture()
        LogUtils.e("subModuleType:$subModuleType")
        LogUtils.e("petType:$petType")

        // 猫狗品种
        if (subModuleType == 1 || subModuleType == 2 || subModuleType == 19) {
            binding.glowAnimationView.stopAnimation()
        } else {
            binding.scanView.stopRadar()
            LogUtils.e("停止扫描:")
        }
    }

    /**
     * Same cleanup as checkReport, but it goes to the main screen instead of a report.
     */
    private fun toHome() {
        ARouter.getInstance().build("/home/main/activity").navigation()
        ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
        ActivityManager.finishActivity(NewPartIdentificationActivity::class.java)
        finish()
    }

    /**
     * Only the first Back key-down (repeatCount 0) goes through isExit and is consumed; repeats
     * from a held key fall through to super. event!! throws if the event is null.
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

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            isExit()
        }
        // Closes only this screen, unlike toHome, which also closes the earlier capture
        // activities.
        binding.tvTryAgain.setDebounceClickListener {
            finish()
        }
        binding.tvViewReport.setDebounceClickListener {
            checkReport()
        }
        // Leaves at once even while a run is going, with no confirmation. It uses the same sub
        // module to page-name mapping as checkReport, but with "Home" as the target.
        binding.tvToHome.setDebounceClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
            ActivityManager.finishActivity(NewPartIdentificationActivity::class.java)
            // 外宠识别
            if (petType == 1) {
                point(
                    "jump",
                    "ExoticPetIdentification",
                    "Home",
                )
            } else {
                when (subModuleType) {
                    1 -> {
                        point(
                            "jump",
                            "BreedIdentification",
                            "Home",
                        )
                    }
                    // 情绪识别
                    2 -> {
                        point(
                            "jump",
                            "EmotionRecognition",
                            "Home",
                        )
                    }
                    // 口腔测评
                    3 -> {
                        point(
                            "jump",
                            "OralEvaluation",
                            "Home",
                        )
                    }
                    // 便便监测
                    4 -> {
                        point(
                            "jump",
                            "ExcrementCheck",
                            "Home",
                        )
                    }
                    // 呕吐监测
                    5 -> {
                        point(
                            "jump",
                            "VomitCheck",
                            "Home",
                        )
                    }
                    // 皮毛监测
                    6 -> {
                        point(
                            "jump",
                            "SkinCheck",
                            "Home",
                        )
                    }
                    // 耳道监测
                    7 -> {
                        point(
                            "jump",
                            "EarCanalCheck",
                            "Home",
                        )
                    }
                    // 眼睛监测
                    8 -> {
                        point(
                            "jump",
                            "EyeCheck",
                            "Home",
                        )
                    }
                }
            }
            finish()
        }

        // Reruns the full flow as breed identification with the same picture; identifying clears
        // the old session and record ids, and with petType 0 the new session uses type 5.
        binding.layoutDeepIdentification.setDebounceClickListener {
            subModuleType = 1
            startRecognition()
        }

        binding.tvBack.setDebounceClickListener {
            finish()
        }
    }

    override fun pictureResultSuccess(result: String) {
    }

    /**
     * Hides the waiting text first and then takes one of three paths: failure text, nothing, or a
     * streamed summary.
     */
    @SuppressLint("AutoDispose")
    override fun summarySuccess(result: String) {
        LogUtils.e("result:$result")
        getSummaryResult = true
        // 隐藏等待
        binding.tvWaite.visibility = View.GONE
        // A summary containing "~" is a recognition failure: its text is shown as the reason.
        if (result.contains("~")) {
            identificationFailure()
            // Dollar signs are stripped before the text is shown as the failure reason.
            binding.tvFailure.text = result.toString().replace("$", "")
        } else {
            // Statuses 3 and 4 already put up the failure layout through handleReportStatus, so in
            // that case no summary text is streamed over it.
            if (reportStatus == 3 || reportStatus == 4) {

            } else {
                LogUtils.e("图片正常")
                val newResult = result.replace("$", "")

                binding.layoutLoading.visibility = View.VISIBLE
                binding.tvSummary.visibility = View.VISIBLE
                binding.tvLoading.visibility = View.VISIBLE

                // Typewriter effect: zipWith pairs each character with a 40 ms interval tick, and
                // scan grows one StringBuilder, emitting the seed first. For example, "ab" renders
                // "" at once, then "a" at about 40 ms and "ab" at about 80 ms, and Markwon
                // re-renders the whole text each time.
                val charList = newResult.toCharArray().asList()

                // RxJava 流式输出 - 添加延迟模拟打字机效果
                Observable.fromIterable(charList)
                    .zipWith(
                        Observable.interval(40, TimeUnit.MILLISECONDS),
                        { letter, _ -> letter })  // 每 40ms 输出一个字符
                    .scan(StringBuilder()) { sb, letter -> sb.append(letter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        // When streaming ends the home button is shown, and the tip is shown only
                        // if the report is still pending.
                        binding.tvToHome.visibility = View.VISIBLE
                        if (imageRecognitionCompleted) {
                            binding.tvTip.visibility = View.GONE
                        } else {
                            binding.tvTip.visibility = View.VISIBLE
                        }
                    }
                    .subscribe {
                        markwon.setMarkdown(binding.tvSummary, it.toString())
                    }.also { compositeDisposable.add(it) }
            }
        }
    }

    override fun summaryFailed() {
    }

    /**
     * Both rings rotate with 15 s durations; completion, failure and network paths reset them with
     * an 800 ms animation.
     */
    fun startAnimation() {
        rotationAnimationManager.startRotation(
            binding.ivForwardRotation,
            binding.ivReverseRotation,
            15000L,
            15000L
        )
    }

    /**
     * Progress only moves forward, and the text is truncated, so 99.7 shows "99"; reaching 100 or
     * more hides the progress layout.
     */
    override fun updateProgress(progress: Float) {
        if (progress > currentMaxProgress) {
            currentMaxProgress = progress
            binding.tvProgress.text = progress.toInt().toString()
            if (progress >= 100f) {
                binding.layoutProgress.visibility = View.GONE
            }
        } else {
            LogUtils.e("进度回退被阻止: 当前最大进度 $currentMaxProgress, 尝试设置进度 $progress")
        }
    }

    override fun reportProgress(result: String) {
        val medicalRecordBean = GsonUtils.fromJson(result, MedicalRecordBean::class.java)
        // A failed parse, missing data or a missing status all become 0, which handleReportStatus
        // treats as still running, so polling continues.
        reportStatus = medicalRecordBean?.data?.report_status ?: 0
        // subModuleType情绪识别
        if (subModuleType == 1 || subModuleType == 2 || subModuleType == 19) {
            // The two branches differ only in the flag passed, which is true for sub modules 1, 2
            // and 19.
            handleReportStatus(reportStatus, true)
        }
        // 图片进度
        else {
            handleReportStatus(reportStatus, false)
        }
    }

    /**
     * Starts the status polling once the report request succeeds; the first check runs 5 s later.
     */
    override fun reportResultSuccess(result: String) {
        queryProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        rotationAnimationManager.release()
    }

    override fun aiInputText() {

    }

    /**
     * The ids are stored before uploading because the upload callbacks, the summary, the report
     * and polling all read them. 19 with petType 0 sends the picture to the breed upload with the
     * session id; every other case uses the generic upload.
     */
    override fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String) {
        this.sessionId = sessionId
        this.medicalRecordId = medicalRecordId
        if (subModuleType == 19 && petType == 0) {
            mPresenter?.uploadBreedImage(picture!!, sessionId)
        } else {
            mPresenter?.uploadImage(this, picture!!, "2", "1")
        }
    }

    /**
     * Uses the launch value of the sub module; any value outside 1 to 8, such as 19, gives an
     * empty name unless petType is 1.
     */
    override fun getTrackPageName(): String {
        return when (petType == 1) {
            true -> "ExoticPetIdentification"
            else -> {
                when (defaultSubModuleType) {
                    1 -> "BreedIdentification"
                    2 -> "EmotionRecognition"
                    3 -> "OralEvaluation"
                    4 -> "ExcrementCheck"
                    5 -> "VomitCheck"
                    6 -> "SkinCheck"
                    7 -> "EarCanalCheck"
                    8 -> "EyeCheck"
                    else -> ""
                }
            }
        }
    }

    // 上传图片进阶识别失败
    override fun uploadBreedImageFailed() {
        showNetworkPopup()
    }

    // 上传图片进阶识别
    override fun uploadBreedImageSuccess(data: UploadBreedImageBean.DetectionData) {
        // Either of the two class names ends the run as a failure. Otherwise the result popup
        // cannot be dragged, tapped outside of, or closed with Back. A true result marks the run
        // complete, and false closes the screen. This path never requests a summary or report, so
        // no status polling runs for it.
        if (data.result?.className == "no_cat_dog" || data.result?.className == "no_recg") {
            identificationFailure()
        } else {
            XPopup.Builder(this)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(getColor(R.color.black))
                .isLightStatusBar(true)
                .asCustom(VarietyIdentificationPopup(this, picture!!, data, medicalRecordId, {
                    if (it) {
                        imageRecognitionCompleted = true
                    } else {
                        finish()
                    }
                })).show()
        }
    }

    override fun uploadImageFailed(result: String) {
        showNetworkPopup()
    }

    @SuppressLint("AutoDispose")
    // 上传图片
    override fun uploadImageSuccess(result: String) {
        // The parse is unwrapped with !!, so an unparsable response throws. Code 1 is the only
        // success, and both URLs are then unwrapped with !!. The summary gets only showUrl, while
        // the report gets both URLs.
        val uploadBean = GsonUtils.fromJson(result, UploadBean::class.java)!!
        if (uploadBean.code == 1) {
            val showUrl = uploadBean.data.show_url!!
            val reportUrl = uploadBean.data.url!!
            mPresenter!!.summary(petType, showUrl, petProfileId, sessionId, subModuleType)
            mPresenter!!.report(
                petType = petType,
                imgUrl = showUrl,
                reportUrl = reportUrl,
                petProfileId = petProfileId,
                sessionId = sessionId,
                subModuleType = subModuleType,
            )
        } else {
            // Any other code is shown as a network outage.
            showNetworkPopup()
        }
    }

    override fun onError() {
        showNetworkPopup()
    }

    // 网络断开
    override fun showNetworkPopup() {
        // Final network-outage state, reached from onError, both upload-failure callbacks and a
        // bad upload code. It stops the rotation and scan and hides every layout except the outage
        // view and the try-again button.
        super.showNetworkPopup()
        LogUtils.e("NewImageRecognitionActivity: 网络断开")

        rotationAnimationManager.resetToOriginalPosition(
            binding.ivForwardRotation,
            binding.ivReverseRotation,
            800
        )
        LogUtils.e("停止扫描")
        stopScan()

        binding.layoutProgress.visibility = View.GONE
        binding.layoutNetworkOutage.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.GONE
        binding.layoutIdentificationFailed.visibility = View.GONE
        binding.tvToHome.visibility = View.GONE
        binding.tvWaite.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.tvSummary.visibility = View.GONE

        binding.tvTryAgain.visibility = View.VISIBLE

        // Marks the run complete, which stops polling and lets Back leave without the confirmation
        // popup.
        imageRecognitionCompleted = true
        binding.tvDataSources.visibility = View.GONE
        binding.deepIdentification.visibility = View.GONE

        binding.ivReverseRotation.setBackgroundResource(R.drawable.reverse_rotation_error)
        binding.ivForwardRotation.setBackgroundResource(R.drawable.forward_rotation_error)
    }

    // 恢复网络
    override fun dismissNetworkPopup() {
        // Only logs after super; the outage layout stays on screen until the user presses try
        // again, which closes this screen.
        super.dismissNetworkPopup()
        LogUtils.e("NewImageRecognitionActivity: 网络恢复")
    }
}
