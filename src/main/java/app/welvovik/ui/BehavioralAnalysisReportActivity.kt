/*
 * Loads one behaviour-analysis record by the id from the intent, then fills the page and shows or
 * hides its sections from it. initData starts the request in a main-thread coroutine kept in
 * reportJob, which onDestroy cancels. The response body is parsed into a record, and the record's
 * report string is parsed again into the info that showReport renders. showReport also stores that
 * info in reportInfo, which sharing and the video player read. Music and consultation entries
 * start hidden in initView, and only showReport can reveal them.
 */
package app.welvovik.ui

import android.view.View

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BehaviorAnalysisReportBean
import app.welvovik.bean.BehaviorAnalysisReportInfoBean
import app.welvovik.databinding.ActivityBehavioralAnalysisReportBinding
import app.welvovik.popup.BehaviorRecognitionReportPopup
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 行为数据分析报告页面
 *
 * Reads the medical record of a pet-behaviour video (module 11) and shows the recognised
 * behaviour, breed and emotion, the analysis, the behavioural science and the care advice.
 */
@Route(path = "/home/behavioral_analysis_report/activity")
class BehavioralAnalysisReportActivity :
    BaseBindingActivity<ActivityBehavioralAnalysisReportBinding, BasePresenter>() {

    /**
     * 0 when the extra is absent; it is appended to the request path as it is.
     */
    private val reportId by lazy { intent.getIntExtra("report_id", 0) }

    /**
     * The report as last read; null until the request succeeds, so share and video do nothing
     * before that.
     */
    private var reportInfo: BehaviorAnalysisReportInfoBean? = null

    /**
     * Kept only so onDestroy can cancel the request, because the scope it is launched in is a
     * fresh one that the activity's lifecycle does not end.
     */
    private var reportJob: Job? = null

    override fun getTrackPageName(): String = "BehaviorAnalysisReport"

    override fun initView() {
        // Music and consultation are offered only when the report asks for them.
        binding.layoutMusic.visibility = View.GONE
        // The consultation button and its icon always change together, here and in showReport.
        binding.btnConsultation.visibility = View.GONE
        binding.ivConsultation.visibility = View.GONE
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // 分享报告
        binding.btnShare.setDebounceClickListener { shareReport() }
        binding.layoutShareReport.setDebounceClickListener { shareReport() }

        // 原视频
        binding.layoutCover.setDebounceClickListener { playOriginalVideo() }
        binding.ivPlayVideo.setDebounceClickListener { playOriginalVideo() }
        binding.tvOriginalVideo.setDebounceClickListener { playOriginalVideo() }

        // 舒缓音乐：宠物音乐页按宠物种类选中猫/狗音乐
        binding.layoutPlayMusic.setDebounceClickListener { openPetMusic() }
        binding.layoutPlayOrPause.setDebounceClickListener { openPetMusic() }

        // 去问诊
        binding.btnConsultation.setDebounceClickListener { openConsultation() }
        binding.ivConsultation.setDebounceClickListener { openConsultation() }

        // 宠物换装
        binding.ivDressingUp.setDebounceClickListener {
            ARouter.getInstance().build("/home/pet_dress/activity").navigation()
        }

        // 宠物表情包
        binding.ivEmoticon.setDebounceClickListener {
            ARouter.getInstance().build("/home/emoticon/activity").navigation()
        }

        // 回首页
        binding.tvToHome.setDebounceClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            // finish() after navigating home keeps this report page out of the back stack.
            finish()
        }
    }

    override fun initData() {
        getBehavioralAnalysisReport()
    }

    override fun onDestroy() {
        // Cancels the request coroutine before the page is torn down, since nothing else stops it
        // from outliving the activity.
        reportJob?.cancel()
        super.onDestroy()
    }

    /**
     * 获取行为分析报告：report is itself a JSON string inside the record, so it is parsed twice.
     */
    private fun getBehavioralAnalysisReport() {
        // Every branch of both the success and the failure handlers dismisses this dialog, on
        // success before any parsing.
        showDialog()
        reportJob = CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.medical_record + reportId)
                .onSuccess { responseBody ->
                    dismissDialog()
                    LogUtils.e("行为分析报告:$responseBody")
                    val recordBean = GsonUtils.fromJson(responseBody, BehaviorAnalysisReportBean::class.java)
                    // A body that fails to parse, a failed status and a missing data object all
                    // end here; the server's message is shown when there is one, otherwise the
                    // generic network text.
                    if (recordBean == null || !recordBean.isSuccess || recordBean.data == null) {
                        Toaster.show(recordBean?.message ?: getString(R.string.network_abnormality_reminder))
                        return@onSuccess
                    }
                    // data was checked for null above, so !! cannot throw here; the report field
                    // is parsed as a second JSON document.
                    val info = GsonUtils.fromJson(recordBean.data!!.report, BehaviorAnalysisReportInfoBean::class.java)
                    // An unparsable or empty report leaves every section as initView set it and
                    // reportInfo null.
                    if (info == null) {
                        // A record whose report is not ready yet still shows its summary.
                        binding.tvTip.text = recordBean.data!!.summary
                        return@onSuccess
                    }
                    showReport(info)
                }
                .onFailure {
                    LogUtils.e("获取行为分析报告失败: ${it.message}")
                    dismissDialog()
                    Toaster.show(getString(R.string.network_abnormality_reminder))
                }
        }
    }

    private fun showReport(info: BehaviorAnalysisReportInfoBean) {
        // Stored first, so share and video work as soon as any report has been parsed, even one
        // with a null recognition or analysis.
        reportInfo = info
        val recognition = info.recognition
        val analysis = info.analysis
        binding.tvBehaviorRecognition.text = recognition?.behavior ?: ""
        binding.tvPetBreed.text = recognition?.breed ?: ""
        binding.tvPetEmotion.text = recognition?.emotion ?: ""
        // The tip shows the behaviour analysis here, whereas a record without a usable report puts
        // its summary in the same view.
        binding.tvTip.text = recognition?.behavior_analysis ?: ""
        binding.tvAnalysisRecommendation.text = analysis?.analysis_suggestions ?: ""
        binding.tvBehavioralScience.text = analysis?.behavioral_science ?: ""
        binding.tvMaintenanceAdvice.text = analysis?.maintenance_advice ?: ""
        // A section without text is hidden rather than shown empty.
        binding.layoutAnalysisResult.visibility =
            if (analysis?.analysis_suggestions.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.layoutBehavioralSciencePopularization.visibility =
            if (analysis?.behavioral_science.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.layoutMaintenanceSuggestions.visibility =
            if (analysis?.maintenance_advice.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the cover is hidden when there is no video URL; playOriginalVideo repeats the check
        // because it is also reached from other views.
        binding.layoutCover.visibility = if (info.video_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // need_music: 是否引导背景音乐；need_inquiry: 是否引导去到问诊
        binding.layoutMusic.visibility = if (recognition?.need_music == 1) View.VISIBLE else View.GONE
        // Only the value 1 shows these entries; any other value, or a null recognition, keeps them
        // hidden.
        val inquiry = if (recognition?.need_inquiry == 1) View.VISIBLE else View.GONE
        binding.btnConsultation.visibility = inquiry
        binding.ivConsultation.visibility = inquiry
    }

    private fun shareReport() {
        val info = reportInfo ?: return
        // Each missing recognition field or video URL is passed to the popup as an empty string,
        // and the popup's callback result goes to tasksComplete.
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .asCustom(
                BehaviorRecognitionReportPopup(
                    this,
                    info.recognition?.behavior ?: "",
                    info.recognition?.breed ?: "",
                    info.recognition?.emotion ?: "",
                    info.recognition?.behavior_analysis ?: "",
                    info.video_url ?: ""
                ) { tasksComplete(it) }
            )
            .show()
    }

    private fun playOriginalVideo() {
        val videoUrl = reportInfo?.video_url
        // A null or empty URL returns without navigating, which also covers a page with no report
        // yet.
        if (videoUrl.isNullOrEmpty()) return
        ARouter.getInstance().build("/home/video_play/activity")
            .withString("video_path", videoUrl)
            .navigation()
    }

    private fun openPetMusic() {
        ARouter.getInstance().build("/music/pet_music/activity")
            .withInt("pet_variety", SharedPreferencesUtils.getCurrentPetType())
            .navigation()
    }

    private fun openConsultation() {
        // The current pet type and profile id are read from preferences at tap time, with costType
        // and module_type fixed at 1.
        ARouter.getInstance().build("/home/intelligent_consultation/activity")
            .withInt("option_type", SharedPreferencesUtils.getCurrentPetType())
            .withInt("costType", 1)
            .withInt("module_type", 1)
            .withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
            .navigation()
    }
}
