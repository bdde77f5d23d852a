/*
 * Shows one exotic-pet breed identification report fetched by id. initData starts a network
 * request whose JSON reply carries the report as an inner JSON string, which is parsed a second
 * time into a VarietyIdentificationResponse. fillDataToUI and its helpers then fill the picture,
 * top breed match, three-way ring chart and advice tabs, while the request callback fills the two
 * lists, report time and report number. initView must attach adapters before the reply arrives.
 * reportJob is the only handle on the request and is cancelled in onDestroy.
 */
package app.welvovik.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.IdentificationItemAdapter
import app.welvovik.adapter.ReasonAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.AdviceInfo
import app.welvovik.bean.BehaviorAnalysisReportBean
import app.welvovik.bean.ProbabilityInfo
import app.welvovik.bean.VarietyIdentificationResponse
import app.welvovik.databinding.ActivityExoticPetIdentificationReportBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 异宠识别报告
 * 显示异宠识别的详细报告，包括识别出的宠物品种、特征分析和适养建议
 */
@Route(
    path = "/report/exotic_pet_identification_report/activity",
)

class ExoticPetIdentificationReportActivity :
    BaseBindingActivity<ActivityExoticPetIdentificationReportBinding, BasePresenter>() {

    // 从路由参数获取报告ID
    private val reportId: Int by lazy { intent.getIntExtra("report_id", 0) }

    // 从路由参数获取图片URL
    private val imageUrl: String by lazy { intent.getStringExtra("image_url") ?: "" }

    // 分析原因列表适配器
    private val analyzeReasonsAdapter by lazy { ReasonAdapter() }

    // 识别项适配器
    private val identificationItemAdapter by lazy { IdentificationItemAdapter() }

    // 报告请求任务，页面销毁时取消
    private var reportJob: Job? = null

    override fun onDestroy() {
        // The scope is created per request, so cancelling this job is the only thing that stops a
        // pending reply from touching views after the activity is destroyed.
        reportJob?.cancel()
        super.onDestroy()
    }



    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        getEmotionRecognitionReport()
    }

    /**
     * 格式化建议内容
     */
    private fun buildAdviceContent(advice: AdviceInfo): String {
        // A null description gives empty text even when a title exists; otherwise the parts are
        // joined as title, blank line, summaryWords, explanation, blank line, summaryWords2,
        // explanation2, each null part being skipped with its line breaks.
        val description = advice.description ?: return ""
        val builder = StringBuilder()

        builder.append("${advice.title}\n\n")

        description.summaryWords?.let { builder.append("$it\n") }
        description.explanation?.let { builder.append("$it\n\n") }
        description.summaryWords2?.let { builder.append("$it\n") }
        description.explanation2?.let { builder.append(it) }

        return builder.toString()
    }

    /**
     * 填充数据到UI
     */
    private fun fillDataToUI(data: VarietyIdentificationResponse) {
        // A null image URL becomes an empty string, and the click handler opens the big-picture
        // page with that same string.
        val imgUrl = data.imgUrl ?: ""
        binding.ivPicture.setImageURI(imgUrl)
        binding.ivPicture.setDebounceClickListener {
            ARouter.getInstance().build("/home/big_picture/activity").withString("picture", imgUrl)
                .navigation()
        }

        // Only the first probability entry feeds the headline breed and match; an empty or null
        // list leaves those views and the ring chart untouched.
        data.result?.prob?.takeIf { it.isNotEmpty() }?.let { probList ->
            val firstProb = probList[0]
            binding.tvVariety.text = firstProb.breed ?: "未知品种"
            binding.tvMatch.text = "${firstProb.pct}%"
            setupRingProgressView(probList)
        }

        // A null advice list leaves the radio group without a listener, so switching tabs changes
        // nothing.
        data.advice?.let { adviceList ->
            setupAdviceContent(adviceList)
        }
    }

    private fun getEmotionRecognitionReport() {
        showDialog()

        var okhttpUtils = OkhttpUtils()

        // Dispatchers.Main makes the success and failure callbacks run on the main thread, where
        // the binding views can be written.
        val scope = CoroutineScope(Dispatchers.Main)
        // Any earlier request is cancelled first, so only one reply can fill the page.
        reportJob?.cancel()
        reportJob = scope.launch {
            // The id is appended as text, e.g. reportId 57 requests Url.medical_record followed by
            // "57".
            okhttpUtils.get(Url.medical_record+reportId)
                .onSuccess {
                    dismissDialog()

                    LogUtils.e("获取报告:$it")

                    val result = GsonUtils.fromJson(it, BehaviorAnalysisReportBean::class.java)

                    // The outer bean's data.report is itself a JSON string, hence the second
                    // fromJson below; a missing report becomes "" for that parse.
                    val report =result?.data?.report ?: ""

                    val reportBean = GsonUtils.fromJson(report, VarietyIdentificationResponse::class.java)

                    if (reportBean != null) {
                        fillDataToUI(reportBean)

                        // 设置分析原因
                        val analyzeReasons = reportBean.result?.prob ?: emptyList()
                        // The reasons list reuses the same probability entries shown in the ring
                        // chart.
                        if (analyzeReasons.isNotEmpty()) {
                            binding.layoutAnalyzeReasons.visibility = View.VISIBLE
                            analyzeReasonsAdapter.setList(analyzeReasons)
                        } else {
                            binding.layoutAnalyzeReasons.visibility = View.GONE
                        }

                        val reportList = reportBean.recg?.report ?: emptyList()
                        if (reportList.isNotEmpty()) {
                            binding.layoutIdentificationItem.visibility = View.VISIBLE
                            identificationItemAdapter.setList(reportList)
                        } else {
                            binding.layoutIdentificationItem.visibility = View.GONE
                        }

                        // Errors from time formatting or id building are swallowed here so they
                        // cannot undo the views already filled above.
                        runCatching {
                            // report_time is preferred, falling back to created_at, then
                            // updated_at; an empty or missing value leaves the time text as it
                            // was.
                            val reportTime = result?.data?.report_time ?: result?.data?.created_at ?: result?.data?.updated_at
                            if (!reportTime.isNullOrEmpty()) {
                                binding.tvReportTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(reportTime)
                            }

                            result?.data?.session_id?.let { sessionId ->
                                if (sessionId.isNotEmpty()) {
                                    val generatedId = generateReportId(sessionId)
                                    binding.tvReportNumber.text = generatedId
                                }
                            }
                        }
                    } else {
                        Toaster.show("数据解析失败")
                    }
                }
                .onFailure {
                    LogUtils.e("获取评估报告详情失败: ${it.message}")
                    dismissDialog()
                }
        }
    }

    /**
     * 根据 session_id 生成报告ID
     * 取 session_id 中第一个"-"前的数据，然后拼接 session_id 的后八位
     * 例如：631828e7-7b4d-4ee0-8cde-38b52a31 --->631828e738b52a31
     */
    private fun generateReportId(sessionId: String): String {
        // With no "-" the split yields one part and the session id is returned unchanged, e.g.
        // "abc123" stays "abc123".
        return try {
            val parts = sessionId.split("-")
            if (parts.size >= 2) {
                val part1 = parts[0]
                val last8 = sessionId.takeLast(8)
                part1 + last8
            } else {
                sessionId
            }
        } catch (e: Exception) {
            LogUtils.e("生成报告ID失败: ${e.message}")
            sessionId
        }
    }

    /**
     * 设置报告适养建议
     */
    private fun setupAdviceContent(adviceList: List<AdviceInfo>) {
        // The first tab is checked before the listener is attached, so this check does not fire
        // it; the initial text comes from index 0 instead of a title lookup.
        binding.radioGroup.check(R.id.btn_health_status)

        if (adviceList.isNotEmpty()) {
            binding.tvVarietyIntroduction.text = buildAdviceContent(adviceList[0])
        }

        // Each tab looks up advice by its exact title; if no entry matches, the text is cleared to
        // empty.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val content = when (checkedId) {
                R.id.btn_health_status -> adviceList.find { it.title == "品种特征" }?.let {
                    buildAdviceContent(it)
                } ?: ""

                R.id.btn_behavioral_manifestations -> adviceList.find { it.title == "性格特点" }?.let {
                    buildAdviceContent(it)
                } ?: ""

                R.id.btn_dietary_recommendations -> adviceList.find { it.title == "基因缺陷" }?.let {
                    buildAdviceContent(it)
                } ?: ""

                R.id.btn_training_effect -> adviceList.find { it.title == "适养建议" }?.let {
                    buildAdviceContent(it)
                } ?: ""

                else -> ""
            }

            binding.tvVarietyIntroduction.text = content
        }
    }

    /**
     * 设置环形进度条
     */
    private fun setupRingProgressView(probList: List<ProbabilityInfo>) {
        // With fewer than three entries the ring chart, its labels and the analysis sentence keep
        // their layout defaults.
        if (probList.size >= 3) {
            // pct is a string; "62.5" becomes 62.5f, and a null or non-numeric value becomes 0f
            // for the chart while the label below still shows the raw string.
            val progress1 = probList[0].pct?.toFloatOrNull() ?: 0f
            val progress2 = probList[1].pct?.toFloatOrNull() ?: 0f
            val progress3 = probList[2].pct?.toFloatOrNull() ?: 0f

            binding.customRingProgressView.setProgress(progress1, progress2, progress3)

            // Colours are given in the same order as the three progress values, so entry one uses
            // the first colour.
            binding.customRingProgressView.setColors(
                getColor(R.color.color_3571F6),
                getColor(R.color.color_12C9F8),
                getColor(R.color.color_31EFB4)
            )

            binding.tvPct1.text = "${probList[0].pct}%"
            binding.tvPct2.text = "${probList[1].pct}%"
            binding.tvPct3.text = "${probList[2].pct}%"

            binding.tvBreed1.text = probList[0].breed ?: ""
            binding.tvBreed2.text = probList[1].breed ?: ""
            binding.tvBreed3.text = probList[2].breed ?: ""

            // The sentence uses only the top entry's categories, breed and hairColor.
            binding.tvAnalysisResults.text =
                "根据分析，这只${probList[0].categories}的品种最有可能是${probList[0].breed}，花色是${probList[0].hairColor}。"
        }
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener { finish() }

        binding.ivShare.setOnClickListener {}

        binding.tvCopy.setOnClickListener {
            // Copies whatever report number is displayed, which may be the layout's own text if no
            // session id arrived.
            Helper.setPrimaryClip(this, binding.tvReportNumber.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }

        binding.tvToHome.setOnClickListener { finish() }
    }

    override fun initView() {
        binding.analyzeReasonsList.setLayoutManager(LinearLayoutManager(this))
        binding.analyzeReasonsList.setAdapter(analyzeReasonsAdapter)
        // Adds 12 dp spacing between reason items; the report list gets no decoration.
        binding.analyzeReasonsList.addItemDecoration(LinearItemDecoration(12.getDp(), true))
        binding.analyzeReasonsList.setHasFixedSize(true)
        // Nested scrolling is turned off on both lists so scrolling is not handled by each list
        // separately.
        binding.analyzeReasonsList.setNestedScrollingEnabled(false)

        binding.reportList.setLayoutManager(LinearLayoutManager(this))
        binding.reportList.setAdapter(identificationItemAdapter)
        binding.reportList.setHasFixedSize(true)
        binding.reportList.setNestedScrollingEnabled(false)
    }
}
