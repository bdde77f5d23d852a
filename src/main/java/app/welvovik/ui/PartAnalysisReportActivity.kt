/*
 * Shows one body-part analysis report for a pet, such as oral, excrement, vomit, skin, ear-canal
 * or eye, chosen by the sub_module_type extra from 3 to 8. getAssessmentReport fetches the record
 * by report id and parses it twice: first the outer response, then the JSON string in its
 * data.report field. The result is stored in currentPartAnalysisReport and drives the whole
 * screen. If abnormal items exist, the screen shows risk bars, the abnormal list, disease tabs,
 * medicine advice and markdown monitoring notes; otherwise it shows a healthy summary and health
 * guidance. The item toggles and the disease tabs only re-read the stored report, so they show
 * empty content until the load has finished.
 */
package app.welvovik.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.HealthGuidanceAdapter
import app.welvovik.adapter.ReportAbnormalAdapter
import app.welvovik.adapter.TreatmentRecommendationsAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BehaviorAnalysisReportBean
import app.welvovik.bean.PartAnalysisReportBean
import app.welvovik.bean.ReportRisk
import app.welvovik.databinding.ActivityPartAnalysisReportBinding
import app.welvovik.popup.PartAnalysisReportSharePopup
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.ZebraProgressBar
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import io.noties.markwon.Markwon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/report/part_analysis_report/activity")
class PartAnalysisReportActivity : BaseBindingActivity<ActivityPartAnalysisReportBinding, BasePresenter>() {
    
    /**
     * All three extras are read lazily from the intent on first use and fall back to 0 when
     * absent, so a missing report_id requests the record with id 0.
     */
    private val reportId by lazy { intent.getIntExtra("report_id", 0) }
    private val subModuleType by lazy { intent.getIntExtra("sub_module_type", 0) }
    private val petProfileId by lazy { intent.getIntExtra("pet_profile_id", 0) }
    private val markwon by lazy { Markwon.builder(this).build() }
    /**
     * Stays null until a report parses successfully; every click handler and
     * updateDiseaseInfoContent read from it and show empty or nothing while it is null.
     */
    private var currentPartAnalysisReport: PartAnalysisReportBean? = null
    private val reportAbnormalAdapter by lazy { ReportAbnormalAdapter() }
    private val treatmentRecommendationsAdapter by lazy { TreatmentRecommendationsAdapter() }
    private val healthGuidanceAdapter by lazy { HealthGuidanceAdapter() }
    /**
     * Parent of the load coroutine; onDestroy cancels it so a response arriving after the activity
     * is gone does not touch the binding.
     */
    private val loadJob = Job()

    /**
     * In this class titleResId is only used to log which tab was selected; the displayed content
     * comes from updateDiseaseInfoContent.
     */
    enum class DiseaseInfoTab(val titleResId: Int) {
        SYMPTOM(R.string.disease_symptom),
        REASON(R.string.disease_reason),
        PRECAUTIONS(R.string.disease_precautions),
        ATTENTION(R.string.disease_attention)
    }

    override fun getTrackPageName(): String = ""

    override fun initView() {
        // 初始化RecyclerView
        binding.reportAbnormalList.layoutManager = LinearLayoutManager(this)
        binding.reportAbnormalList.adapter = reportAbnormalAdapter
        binding.reportAbnormalList.setHasFixedSize(true)
        // Nested scrolling is turned off for each list so it does not scroll on its own inside its
        // parent.
        binding.reportAbnormalList.isNestedScrollingEnabled = false

        binding.treatmentRecommendationsList.layoutManager = LinearLayoutManager(this)
        binding.treatmentRecommendationsList.adapter = treatmentRecommendationsAdapter
        binding.treatmentRecommendationsList.setHasFixedSize(true)
        binding.treatmentRecommendationsList.isNestedScrollingEnabled = false
        binding.treatmentRecommendationsList.addItemDecoration(LinearItemDecoration(12.getDp(), false))

        binding.healthGuidanceList.layoutManager = LinearLayoutManager(this)
        binding.healthGuidanceList.adapter = healthGuidanceAdapter
        binding.healthGuidanceList.setHasFixedSize(true)
        binding.healthGuidanceList.isNestedScrollingEnabled = false
        binding.healthGuidanceList.addItemDecoration(LinearItemDecoration(12.getDp(), false))

        // Looks up the pet among all saved pets by petProfileId; if none matches, the name and
        // avatar are set to empty strings.
        val pet = SharedPreferencesUtils.getAllPet().find { it.id == petProfileId }
        binding.tvPetName.text = pet?.name ?: ""
        binding.ivAvatar.setImageURI(pet?.avatar ?: "")
    }

    override fun initListen() {
        // radioGroup.check runs inside initDiseaseInfoTabs before its listener is attached, so the
        // default SYMPTOM selection does not fire a tab switch.
        initDiseaseInfoTabs()
        binding.tvAbnormalItems.setOnClickListener {
            // Abnormal and normal toggles share reportAbnormalAdapter; each click restyles both
            // buttons as selected or unselected and swaps the adapter's list.
            binding.tvAbnormalItems.shapeDrawableBuilder.setSolidColor(getColor(R.color.color_3571F6)).intoBackground()
            binding.tvNormalItems.shapeDrawableBuilder.setSolidColor(getColor(R.color.color_F0F5FF)).intoBackground()
            binding.tvAbnormalItems.setTextColor(getColor(R.color.white))
            binding.tvNormalItems.setTextColor(getColor(R.color.color_6E6E77))
            // Reads the stored report rather than fetching again; before the load finishes this
            // sets an empty list.
            val abnormalList = currentPartAnalysisReport?.recg?.report_abnormal ?: emptyList()
            reportAbnormalAdapter.setList(abnormalList)
        }

        binding.tvNormalItems.setOnClickListener {
            binding.tvAbnormalItems.shapeDrawableBuilder.setSolidColor(getColor(R.color.color_F0F5FF)).intoBackground()
            binding.tvNormalItems.shapeDrawableBuilder.setSolidColor(getColor(R.color.color_3571F6)).intoBackground()
            binding.tvAbnormalItems.setTextColor(getColor(R.color.color_6E6E77))
            binding.tvNormalItems.setTextColor(getColor(R.color.white))
            val normalList = currentPartAnalysisReport?.recg?.report_normal ?: emptyList()
            reportAbnormalAdapter.setList(normalList)
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvToHome.setOnClickListener { finish() }

        binding.tvCopy.setOnClickListener {
            // Copies the report number currently shown, trimmed, which is the value set from
            // generateReportId once the report has loaded.
            Helper.setPrimaryClip(this, binding.tvReportNumber.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }
        binding.ivShare.setDebounceClickListener {
            // Renders layoutShare into a local image file; when no file comes back, the share
            // popup simply does not open.
            val file = DownLoadPicture.saveViewToLocal(binding.layoutShare, this)
            if (file != null) {
                XPopup.Builder(this).navigationBarColor(getColor(R.color.white)).asCustom(PartAnalysisReportSharePopup(this, file, subModuleType)).show()
            }
        }
    }

    override fun initData() {
        getAssessmentReport()
    }

    override fun onDestroy() {
        // The job is cancelled before super.onDestroy so the coroutine stops before the view is
        // torn down.
        loadJob.cancel()
        super.onDestroy()
    }

    private fun getAssessmentReport() {
        // The loading dialog is dismissed in both the success and the failure callbacks, so every
        // completed request closes it.
        showDialog()
        // Runs on the main dispatcher, so the binding updates inside the result callbacks happen
        // on the UI thread; loadJob ties the coroutine to this activity.
        CoroutineScope(Dispatchers.Main + loadJob).launch {
            val request = OkhttpUtils()
            val result = request.get(Url.medical_record + reportId)
            result.onSuccess {
                // Dismissed before parsing, so the dialog also closes when the body fails to parse
                // and nothing else is shown.
                dismissDialog()
                LogUtils.e("获取报告:$it")
                val bean = GsonUtils.fromJson(it, BehaviorAnalysisReportBean::class.java)
                bean?.let {
                    // Selects the logo and title drawables by sub-module type; any value outside 3
                    // to 8 leaves them as the layout defines them.
                    when (subModuleType) {
                        3 -> {
                            binding.ivLogo.setBackgroundResource(R.drawable.logo_oral_analysis_report)
                            binding.ivReportType.setBackgroundResource(R.drawable.oral_analysis_report)
                        }

                        4 -> {
                            binding.ivLogo.setBackgroundResource(R.drawable.logo_excrement_analysis_report)
                            binding.ivReportType.setBackgroundResource(R.drawable.excrement_analysis_report)
                        }

                        5 -> {
                            binding.ivLogo.setBackgroundResource(R.drawable.logo_vomit_analysis_report)
                            binding.ivReportType.setBackgroundResource(R.drawable.vomit_analysis_report)
                        }

                        6 -> {
                            binding.ivLogo.setBackgroundResource(R.drawable.logo_skin_analysis_report)
                            binding.ivReportType.setBackgroundResource(R.drawable.text_skin_analysis_report)
                        }

                        7 -> {
                            binding.ivLogo.setBackgroundResource(R.drawable.logo_ear_canal_analysis_report)
                            binding.ivReportType.setBackgroundResource(R.drawable.ear_canal_analysis_report)
                        }

                        8 -> {
                            binding.ivLogo.setBackgroundResource(R.drawable.logo_eye_analysis_report)
                            binding.ivReportType.setBackgroundResource(R.drawable.eye_analysis_report)
                        }
                    }
                    LogUtils.e("获取报告:${bean.data?.report}")
                    // The report itself arrives as a JSON string inside data.report and is parsed
                    // a second time; a null parse result skips all UI filling below.
                    val report = GsonUtils.fromJson(bean.data?.report ?: "", PartAnalysisReportBean::class.java)
                    report?.let {
                        currentPartAnalysisReport = it
                        val abnormalList = currentPartAnalysisReport?.recg?.report_abnormal ?: emptyList()
                        val normalList = currentPartAnalysisReport?.recg?.report_normal ?: emptyList()

                        // The presence of abnormal items alone chooses the layout, for example
                        // three abnormal items show the abnormal panels with a counter of 3, while
                        // zero items switch to the healthy panels even if risk data exists.
                        if (abnormalList.isNotEmpty()) {
                            // 有异常项，展示异常项
                            binding.ivPicture.setImageURI(it.img_url ?: "")
                            // Fills the three risk rows before the layout sections are shown; a
                            // report without report_risk hides all three rows.
                            fillRiskData(it.report_risk)
                            binding.layoutHealthCheck.visibility = View.GONE
                            binding.layoutHealthGuidance.visibility = View.GONE

                            binding.layoutProgress.visibility = View.VISIBLE
                            binding.identificationItem.visibility = View.VISIBLE
                            binding.tvAbnormalItemsSize.visibility = View.VISIBLE
                            binding.layoutSuspectedSymptoms.visibility = View.VISIBLE
                            binding.layoutTreatmentRecommendations.visibility = View.VISIBLE

                            // 设置异常项数量
                            binding.tvAbnormalItemsSize.text = abnormalList.size.toString()

                            // 设置异常项列表
                            reportAbnormalAdapter.setList(abnormalList)

                            // 设置疾病信息
                            updateDiseaseInfoContent(DiseaseInfoTab.SYMPTOM)

                            // 设置诊疗建议
                            treatmentRecommendationsAdapter.setList(it.suggest?.medicine_info ?: emptyList())

                            // 设置监护要领
                            markwon.setMarkdown(binding.tvMonitoringEssentials, it.suggest?.monitoring_essentials ?: "")

                            // 设置总结
                            binding.tvSummary.text = it.suggest?.summary ?: ""
                            // Shows the name of the first risk entry as the headline symptom, or
                            // an empty string when there are no risks.
                            binding.tvSymptom.text = report.report_risk?.firstOrNull()?.name ?: ""

                        } else {
                            // Healthy case: the same adapter now lists normal items, and
                            // health_guide fills the guidance list in place of medicine advice.
                            binding.tvAbnormalItemsSize.visibility = View.GONE
                            // 没有异常项，显示正常项
                            LogUtils.e("宠物健康")
                            binding.layoutProgress.visibility = View.GONE
                            binding.layoutHealthCheck.visibility = View.VISIBLE

                            binding.identificationItem.visibility = View.GONE
                            binding.layoutSuspectedSymptoms.visibility = View.GONE
                            binding.layoutHealthGuidance.visibility = View.VISIBLE
                            binding.layoutTreatmentRecommendations.visibility = View.GONE
                            reportAbnormalAdapter.setList(normalList)
                            healthGuidanceAdapter.setList(currentPartAnalysisReport?.suggest?.health_guide ?: emptyList())
                            // Headline and "no disease risk" sentence are chosen per sub-module
                            // type, with the body part name inserted into a shared format string;
                            // other type values leave both texts unchanged.
                            when (subModuleType) {
                                3 -> {
                                    binding.tvOverallHealthStatus.text = "口腔健康"
                                    binding.tvNoDiseaseRiskFound.text = String.format(getString(R.string.no_disease_risk_found), getString(R.string.oral))
                                }

                                4 -> {
                                    binding.tvOverallHealthStatus.text = "排泄物健康"
                                    binding.tvNoDiseaseRiskFound.text =String.format(getString(R.string.no_disease_risk_found),getString(R.string.excrement))
                                }

                                5 -> {
                                    binding.tvOverallHealthStatus.text = "呕吐物健康"
                                    binding.tvNoDiseaseRiskFound.text = String.format(getString(R.string.no_disease_risk_found), getString(R.string.vomit))
                                }

                                6 -> {
                                    binding.tvOverallHealthStatus.text = "皮肤健康"
                                    binding.tvNoDiseaseRiskFound.text = String.format(getString(R.string.no_disease_risk_found),  getString(R.string.skin))
                                }

                                7 -> {
                                    binding.tvOverallHealthStatus.text = "耳道健康"
                                    binding.tvNoDiseaseRiskFound.text = String.format(getString(R.string.no_disease_risk_found),  getString(R.string.ear_canal))
                                }

                                8 -> {
                                    binding.tvOverallHealthStatus.text = "眼睛健康"
                                    binding.tvNoDiseaseRiskFound.text = String.format(getString(R.string.no_disease_risk_found),  getString(R.string.eye))
                                }
                            }
                        }
                        // runCatching keeps an exception from time conversion or id formatting
                        // from escaping the coroutine; whatever was set before the failure stays
                        // on screen.
                        result.runCatching {
                            val reportTime =
                                bean.data?.report_time ?: bean.data?.created_at ?: bean.data?.updated_at
                            if (!reportTime.isNullOrEmpty()) binding.tvReportTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(
                                reportTime
                            )
                            val sessionId = bean.data?.session_id
                            if (!sessionId.isNullOrEmpty()) {
                                // A blank or missing session_id leaves the report number
                                // unchanged, so the copy button copies whatever text the view
                                // already holds.
                                val formattedReportId = generateReportId(sessionId)
                                binding.tvReportNumber.text = formattedReportId
                            }
                        }
                    }
                }
            }
            result.onFailure {
                LogUtils.e("获取评估报告详情失败: ${it.message}")
                dismissDialog()
            }
        }
    }

    /**
     * 生成报告ID，格式：session_id中第一个"-"之前的前缀 + session_id末尾8位
     */
    private fun generateReportId(sessionId: String): String {
        // Example: "abc-1234-5678-90abcdef" splits into four parts, so the result is prefix "abc"
        // plus the last eight characters "90abcdef", giving "abc90abcdef". A short id such as
        // "ab-cd" gives "ab" plus "ab-cd", giving "abab-cd", because takeLast returns the whole
        // string when it has fewer than eight characters.
        return try {
            val parts = sessionId.split("-")
            if (parts.size >= 2) {
                val prefix = parts[0]
                val lastPart = sessionId.takeLast(8)

                "$prefix$lastPart"
            } else {
                sessionId // 如果格式不匹配，返回原始值
            }
        } catch (e: Exception) {
            LogUtils.e("生成报告ID失败: ${e.message}")
            sessionId // 出错时返回原始值
        }
    }

    /**
     * Maps up to three ReportRisk entries onto three fixed rows in order; rows without a matching
     * entry are hidden, and entries past the third are not shown.
     */
    private fun fillRiskData(reportRiskList: List<ReportRisk>?) {
        // Groups each row's container, name text, percentage text and progress bar so the rows can
        // be filled in one indexed loop.
        data class RiskItem(
            val layout: ConstraintLayout,
            val nameTv: CustomTextView,
            val valueTv: CustomTextView,
            val progressBar: ZebraProgressBar
        )

        val riskItems = listOf(
            RiskItem(binding.layoutSkinCondition, binding.tvRiskNameOne, binding.tvRiskOne, binding.riskProgressBar1),
            RiskItem(binding.layoutPoreCondition, binding.tvRiskNameTwo, binding.tvRiskOne2, binding.riskProgressBar2),
            RiskItem(binding.layoutOtherCondition, binding.tvRiskNameThree, binding.tvRiskOne3, binding.riskProgressBar3)
        )

        // Both null and empty lists hide every row and return early.
        if (reportRiskList.isNullOrEmpty()) {
            // 如果没有风险数据，隐藏所有风险项
            riskItems.forEach { it.layout.isVisible = false }
            return
        }

        // Example: a list with two risks shows rows one and two and hides row three.
        riskItems.forEachIndexed { index, riskItem ->
            if (index < reportRiskList.size) {
                riskItem.layout.isVisible = true
                val riskData = reportRiskList[index]
                riskItem.nameTv.text = riskData.name ?: "未知风险"
                // A risk of "35" shows "35%" and sets progress to 35; a null risk shows "0%"; a
                // non-numeric value such as "high" shows "high%" but sets progress to 0 through
                // toIntOrNull.
                val riskValue = riskData.risk ?: "0"
                riskItem.valueTv.text = "$riskValue%"
                try {
                    riskItem.progressBar.setProgress(riskValue.toIntOrNull() ?: 0)
                } catch (e: Exception) {
                    LogUtils.e("风险值转换失败: ${riskData.risk}")
                    riskItem.progressBar.setProgress(0)
                }
            } else {
                riskItem.layout.isVisible = false
            }
        }
    }

    private fun initDiseaseInfoTabs() {
        // 默认选中第一个选项
        binding.radioGroup.check(R.id.rb_symptom)

        // Maps each radio button id to its tab; ids not listed are ignored.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_symptom -> {
                    showDiseaseInfoTab(DiseaseInfoTab.SYMPTOM)
                }

                R.id.rb_reason -> {
                    showDiseaseInfoTab(DiseaseInfoTab.REASON)
                }

                R.id.rb_precautions -> {
                    showDiseaseInfoTab(DiseaseInfoTab.PRECAUTIONS)
                }

                R.id.rb_attention -> {
                    showDiseaseInfoTab(DiseaseInfoTab.ATTENTION)
                }
            }
        }
    }

    private fun showDiseaseInfoTab(tab: DiseaseInfoTab) {
        // 使用当前疾病信息，不需要再从API获取
        LogUtils.e("切换到标签页: ${getString(tab.titleResId)}")
        // Content comes only from the stored report, so switching tabs before the load has
        // finished just logs and returns.
        updateDiseaseInfoContent(tab)
    }

    /**
     * All four tabs fill the same four text views from their own section's title, content, title2
     * and content2; a missing section or field shows empty text.
     */
    private fun updateDiseaseInfoContent(tab: DiseaseInfoTab) {
        val disease = currentPartAnalysisReport?.disease
        // A report without a disease object leaves the tab texts as they were.
        if (disease == null) {
            LogUtils.e("疾病信息为空")
            return
        }

        when (tab) {
            DiseaseInfoTab.SYMPTOM -> {
                binding.tvTitle.text = disease.symptom?.title ?: ""
                binding.tvContent.text = disease.symptom?.content ?: ""
                binding.tvTitle2.text = disease.symptom?.title2 ?: ""
                binding.tvContent2.text = disease.symptom?.content2 ?: ""
            }

            DiseaseInfoTab.REASON -> {
                binding.tvTitle.text = disease.reason?.title ?: ""
                binding.tvContent.text = disease.reason?.content ?: ""
                binding.tvTitle2.text = disease.reason?.title2 ?: ""
                binding.tvContent2.text = disease.reason?.content2 ?: ""
            }

            DiseaseInfoTab.PRECAUTIONS -> {
                binding.tvTitle.text = disease.precautions?.title ?: ""
                binding.tvContent.text = disease.precautions?.content ?: ""
                binding.tvTitle2.text = disease.precautions?.title2 ?: ""
                binding.tvContent2.text = disease.precautions?.content2 ?: ""
            }

            DiseaseInfoTab.ATTENTION -> {
                binding.tvTitle.text = disease.attention?.title ?: ""
                binding.tvContent.text = disease.attention?.content ?: ""
                binding.tvTitle2.text = disease.attention?.title2 ?: ""
                binding.tvContent2.text = disease.attention?.content2 ?: ""
            }
        }
    }
}
