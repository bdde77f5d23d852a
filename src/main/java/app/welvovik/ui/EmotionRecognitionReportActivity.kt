/*
 * Loads one emotion-recognition report, whose id comes from the launching intent, and renders it
 * into a bound layout. getEmotionRecognitionReport launches a coroutine on the main dispatcher
 * that fetches the record and parses the outer BehaviorAnalysisReportBean. It then parses that
 * bean's report string a second time into EmotionRecognitionReportBean and fills text views, an
 * emotion slider and three RecyclerView adapters. initData must have attached those adapters to
 * their lists for the setList calls to show anything. The launched job is kept in reportJob so
 * onDestroy can cancel it, and the click listeners handle closing, sharing a snapshot of
 * layoutShare, and copying the displayed report number.
 */
package app.welvovik.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.AnalyzeReasonsAdapter
import app.welvovik.adapter.IdentificationItemAdapter
import app.welvovik.adapter.InteractiveSuggestionsAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BehaviorAnalysisReportBean
import app.welvovik.bean.EmotionRecognitionReportBean
import app.welvovik.databinding.ActivityEmotionRecognitionReportBinding
import app.welvovik.popup.PartAnalysisReportSharePopup
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @Package app.welvovik.ui
 * @表情识别评估报告页面
 */
@Route(path = "/report/emotion_recognition_report/activity")
class EmotionRecognitionReportActivity : BaseBindingActivity<ActivityEmotionRecognitionReportBinding, BasePresenter>() {

    /**
     * Read lazily on first use and defaults to 0 when the extra is absent; the value is appended
     * directly to Url.medical_record to form the request path.
     */
    private val reportId by lazy { intent.getIntExtra("report_id", 0) }

    /**
     * 分析原因适配器
     */
    private val analyzeReasonsAdapter by lazy { AnalyzeReasonsAdapter() }
    
    /**
     * 识别项适配器
     */
    private val identificationItemAdapter by lazy { IdentificationItemAdapter() }

    /**
     * 互动话术适配器
     */
    private val interactiveSuggestionsAdapter by lazy { InteractiveSuggestionsAdapter() }

    /**
     * 报告请求任务
     */
    private var reportJob: Job? = null

    override fun onDestroy() {
        // Cancels the coroutine started by getEmotionRecognitionReport before the base class tears
        // down; reportJob is still null if no fetch was ever launched.
        reportJob?.cancel()
        super.onDestroy()
    }

    override fun initListen() {
        // 返回
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 分享
        binding.ivShare.setOnClickListener {
            // Renders layoutShare into a bitmap; when this returns null, no share popup is opened.
            val shareBitmap = DownLoadPicture.saveViewToLocal(binding.layoutShare, this)
            shareBitmap?.let {
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .asCustom(PartAnalysisReportSharePopup(this, it, 2))
                    .show()
            }
        }

        // 复制
        binding.tvCopy.setOnClickListener {
            // Copies whatever tvReportNumber shows at the moment, so before the report loads this
            // is the layout's initial text rather than a generated number.
            Helper.setPrimaryClip(this, binding.tvReportNumber.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }

        // 去首页
        binding.tvToHome.setOnClickListener {
            // Going home only finishes this activity, the same as the back button.
            finish()
        }
    }

    override fun initView() {
        getEmotionRecognitionReport()
    }

    override fun initData() {
        // 初始化分析原因列表
        binding.analyzeReasonsList.layoutManager = LinearLayoutManager(this)
        binding.analyzeReasonsList.adapter = analyzeReasonsAdapter
        binding.analyzeReasonsList.addItemDecoration(
            LinearItemDecoration(12.dp, true)
        )
        // The lists are laid out with nested scrolling turned off, so an enclosing scroll
        // container scrolls them as one page instead of each list scrolling on its own.
        binding.analyzeReasonsList.setHasFixedSize(true)
        binding.analyzeReasonsList.isNestedScrollingEnabled = false
        
        // 初始化互动话术列表
        binding.interactiveSuggestionsList.layoutManager = LinearLayoutManager(this)
        binding.interactiveSuggestionsList.adapter = interactiveSuggestionsAdapter
        binding.interactiveSuggestionsList.addItemDecoration(
            LinearItemDecoration(12.dp, true)
        )
        binding.interactiveSuggestionsList.setHasFixedSize(true)
        binding.interactiveSuggestionsList.isNestedScrollingEnabled = false
        
        // 初始化报告列表
        binding.reportList.layoutManager = LinearLayoutManager(this)
        binding.reportList.adapter = identificationItemAdapter
        // Unlike the other two lists, reportList gets no LinearItemDecoration, so its rows have no
        // added spacing.
        binding.reportList.setHasFixedSize(true)
        binding.reportList.isNestedScrollingEnabled = false
    }

    override fun getTrackPageName(): String  = ""

    /**
     * 生成报告ID：第一段加上会话ID的最后8位
     */
    private fun generateReportId(sessionId: String) : String{
        // Keeps the text before the first hyphen and appends the last 8 characters of the whole
        // id, not of the second part: "ab12-cd34-ef567890" splits into three parts and yields
        // "ab12ef567890". An id without a hyphen is returned unchanged. takeLast on an id shorter
        // than 8 characters returns the entire id, so "a-b" becomes "aa-b".
        return try {
            val parts = sessionId.split("-")
            if (parts.size >= 2) {
                val secondPart = sessionId.takeLast(8)
                "${parts[0]}${secondPart}"
            } else {
                sessionId
            }
        } catch (e: Exception) {
            LogUtils.e("生成报告ID失败: ${e.message}")
            sessionId
        }
    }

    /**
     * 获取表情识别评估报告详情
     */
    private fun getEmotionRecognitionReport(){
        showDialog()
        // Creates a new scope on the main dispatcher, so the callbacks below touch views directly;
        // the returned Job is stored for cancellation in onDestroy.
        reportJob = CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.medical_record + reportId)
                .onSuccess { responseBody ->
                    dismissDialog()
                    LogUtils.e("获取报告:$responseBody")
                    val reportBean = GsonUtils.fromJson(responseBody, BehaviorAnalysisReportBean::class.java)
                    reportBean?.let { behaviorReport ->
                        binding.tvSummary.text = behaviorReport.data?.summary ?: ""
                        LogUtils.e("获取报告:${behaviorReport.data?.report}")
                        // The outer data.report field carries a JSON string, which is decoded a
                        // second time here into the emotion-specific bean.
                        val bean = GsonUtils.fromJson(behaviorReport.data?.report ?: "", EmotionRecognitionReportBean::class.java)
                        bean?.let {
                            // A missing emotion falls back to "开心", which later selects the happy
                            // summary text. The breed below similarly defaults to "小猫" and is used
                            // as the format argument for that summary.
                            val emotion = bean.result.emotion ?: "开心"
                            binding.tvEmotion.text = emotion
                            binding.tvAdvice.text = bean.result.advice ?: ""
                            val breed = bean.result?.breed ?: "小猫"
                            binding.ivPicture.setImageURI(bean.report_url ?: "")
                            //概率列表
                            val probList = bean.result?.prob ?: emptyList()
                            // The probability section is shown only when at least one entry
                            // exists; otherwise it is hidden and the adapter keeps its previous
                            // list.
                            if (probList.isNotEmpty()){
                                binding.layoutNecessaryInspectionItems.visibility = View.VISIBLE
                                analyzeReasonsAdapter.setList(probList)
                            }else{
                                binding.layoutNecessaryInspectionItems.visibility = View.GONE
                            }
                            // 设置识别项列表
                            identificationItemAdapter.setList(bean.recg?.report ?: emptyList())
                            // 设置互动话术列表
                            interactiveSuggestionsAdapter.setList(bean.advice?.options ?: emptyList())
                            
                            // 设置分数
                            bean.result.prob?.let { probList ->
                                // 嘴巴
                                binding.tvMouthConditionScore.text = probList.firstOrNull { it.part == getString(R.string.mouth) }?.pct ?: "0"
                                // 眼睛
                                binding.tvEyeConditionScore.text = probList.firstOrNull { it.part == getString(R.string.eye) }?.pct ?: "0"
                                // 胡须
                                binding.tvBeardStatusScore.text = probList.firstOrNull { it.part == getString(R.string.beard) }?.pct ?: "0"
                                // 耳朵
                                binding.tvEarConditionScore.text = probList.firstOrNull { it.part == getString(R.string.ear) }?.pct ?: "0"
                            }

                            // 设置情绪
                            binding.emotionSliderView.setEmotionByText(emotion)

                            //行为识别items
                            val itemList = bean.recg.report
                            //行为识别建议
                            val suggestions = bean.advice.options

                            // 解析和显示时间和编号
                            runCatching {
                                // The report timestamp falls back from report_time to created_at
                                // to updated_at. If all three are null or empty, tvReportTime
                                // keeps its layout text.
                                val reportTime = behaviorReport.data?.report_time 
                                    ?: behaviorReport.data?.created_at 
                                    ?: behaviorReport.data?.updated_at
                                // Both lookups sit inside runCatching, so an exception from time
                                // conversion or id generation is discarded and only the texts set
                                // before it are kept.
                                if (!reportTime.isNullOrEmpty()) {
                                    binding.tvReportTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(reportTime)
                                }

                                val sessionId = behaviorReport.data?.session_id
                                if (!sessionId.isNullOrEmpty()) {
                                    val reportNumber = generateReportId(sessionId)
                                    binding.tvReportNumber.text = reportNumber
                                }
                            }
                            // 先显示消息区域
                            binding.tvSummary.visibility = View.VISIBLE
                            // 根据情绪显示不同的消息
                            when (emotion) {
                                "开心" -> {
                                    // This replaces the server summary assigned earlier with a
                                    // localized description that embeds the breed. For an emotion
                                    // outside the eight listed, the else branch hides tvSummary,
                                    // so the server summary is not shown either.
                                    binding.tvSummary.text = getString(R.string.emotion_happy_desc, breed)
                                }
                                "兴奋" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_excited_desc, breed)
                                }
                                "悲伤" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_sadness_desc, breed)
                                }
                                "愤怒" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_anger_desc, breed)
                                }
                                "好奇" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_curious_desc, breed)
                                }
                                "惊吓" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_surprised_desc, breed)
                                }
                                "平静" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_calm_desc, breed)
                                }
                                "满足" -> {
                                    binding.tvSummary.text = getString(R.string.emotion_satisfied_desc, breed)
                                }
                                else -> {
                                    // 如果情绪不匹配任何已知情绪，隐藏消息区域
                                    binding.tvSummary.visibility = View.GONE
                                }
                            }
                        
                        }
                    }

                }.onFailure {
                    LogUtils.e("获取评估报告详情失败: ${it.message}")
                    // The loading dialog is dismissed on both the success and the failure path. A
                    // failure is logged and a short message is shown to the user.
                    dismissDialog()
                    // The failure text is a fixed literal rather than a string resource, so it
                    // does not follow the app's localization.
                    Toaster.show("获取评估报告详情失败")
                }
        }
    }
}
