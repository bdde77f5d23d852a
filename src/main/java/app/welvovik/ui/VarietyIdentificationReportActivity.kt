/*
 * Shows one pet breed identification report, fetched by report id and drawn into a view-bound
 * layout. initData starts a coroutine on the main thread whose parent is reportJob. The reply is
 * parsed into BehaviorAnalysisReportBean, and the report JSON nested inside it is parsed a second
 * time, in one of two shapes chosen by module_type. Both branches set the header, the tab-switched
 * advice text and the picture, breed and probability fields, which the share popup and image
 * preview read later from initListen and fillDataToUI. onDestroy cancels reportJob, and initView
 * sets up the reasons list and the title bar that fades in as the page scrolls.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.IdentificationItemAdapter
import app.welvovik.adapter.ReasonAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.AdviceInfo
import app.welvovik.bean.BehaviorAnalysisReportBean
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.Document
import app.welvovik.bean.ProbabilityInfo
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.bean.VarietyIdentificationReportBean
import app.welvovik.bean.VarietyIdentificationResponse
import app.welvovik.databinding.ActivityVarietyIdentificationReportBinding
import app.welvovik.popup.VarietyReportSharingPopup
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ARouter opens this screen by this path; callers supply the "report_id" int extra that reportId
 * reads lazily.
 */
@Route(path = "/report/variety_identification_report/activity")
class VarietyIdentificationReportActivity :
    BaseBindingActivity<ActivityVarietyIdentificationReportBinding, BasePresenter>() {

    // 报告ID，从Intent获取
    private val reportId: Int by lazy { intent.getIntExtra("report_id", 0) }


    /**
     * Set by the advice tabs to 4 or 0; the tvGoNow click reads it at click time to choose between
     * the personality test and the home screen.
     */
    private var agentId = 0

    // 分析依据适配器
    private val analyzeReasonsAdapter: ReasonAdapter by lazy { ReasonAdapter() }

    // 品种识别项适配器
    private val identificationItemAdapter: IdentificationItemAdapter by lazy { IdentificationItemAdapter() }


    /**
     * Image URL shared with the share popup and the big-picture preview; either parse branch may
     * overwrite it.
     */
    private var picture = ""

    /**
     * Breed name handed to the share popup; it keeps its initial value until a report has been
     * parsed.
     */
    private var breed = ""

    /**
     * Match text with a "%" suffix, such as "92.5%", shown in tvMatch and handed to the share
     * popup.
     */
    private var probability = ""

    /**
     * Parent job of the fetch coroutine, so cancelling it in onDestroy also cancels that request's
     * coroutine.
     */
    private val reportJob = Job()

    /**
     * Only starts the fetch; all report rendering happens later, inside the request callback.
     */
    override fun initData() {
        getEmotionRecognitionReport()

    }

    /**
     * Requests Url.medical_record with reportId appended and keeps the loading dialog up until
     * either the success or the failure callback runs.
     */
    private fun getEmotionRecognitionReport() {
        showDialog()
        // Dispatchers.Main lets both callbacks touch binding views directly.
        CoroutineScope(Dispatchers.Main + reportJob).launch {
            // The success lambda receives the response body as a string, which GsonUtils parses.
            OkhttpUtils().get(Url.medical_record + reportId).onSuccess {
                dismissDialog()
                LogUtils.e("获取报告:" + it)
                val beanRaw = GsonUtils.fromJson(it, BehaviorAnalysisReportBean::class.java)
                // Default layout for the non-19 branch: the reasons list is shown and the
                // characteristics text is hidden; the module 19 branch swaps the two.
                binding.tvVarietyCharacteristics.visibility = View.GONE
                binding.analyzeReasonsList.visibility = View.VISIBLE
                var varietyReport: String? = null

                // Any error while formatting the time or the report number is swallowed, so the
                // report content below still renders.
                try {
                    // 格式化并显示报告时间
                    val reportTime = beanRaw?.data?.report_time
                        ?: beanRaw?.data?.created_at
                        ?: beanRaw?.data?.updated_at

                    // report_time is preferred, then created_at, then updated_at; if all are null
                    // or empty, tvReportTime keeps its layout text.
                    if (!reportTime.isNullOrEmpty()) {
                        binding.tvReportTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(reportTime)
                    }

                    // 处理并显示报告编号
                    val sessionId = beanRaw?.data?.session_id
                    if (!sessionId.isNullOrEmpty()) {
                        // For example, session id "abc-123456789" is shown as "abc23456789".
                        val formattedReportNumber = generateReportId(sessionId)
                        binding.tvReportNumber.text = formattedReportNumber
                    }


                } catch (e: Throwable) {
                    // 时间或编号显示失败时忽略，继续展示报告内容
                }

                // module_type 为 19 的品种识别报告
                if (beanRaw?.data?.module_type == 19) {
                    // The report field holds JSON text, so it is parsed a second time, here as
                    // VarietyIdentificationReportBean.
                    varietyReport = beanRaw.data?.report ?: ""
                    val data = GsonUtils.fromJson(
                        varietyReport,
                        VarietyIdentificationReportBean::class.java
                    )
                    binding.ivPicture.setImageURI(data?.imageUrl ?: "")
                    binding.tvVarietyCharacteristics.visibility = View.VISIBLE
                    binding.analyzeReasonsList.visibility = View.GONE
                    data?.let { reportBean ->
                        breed = reportBean.cnName ?: ""
                        // cleanDouble strips trailing zeros, so "92.500" becomes "92.5%" and
                        // "100.00" becomes "100%"; a non-numeric probability throws from
                        // BigDecimal.
                        probability = cleanDouble(reportBean.probability) + "%"
                        binding.tvVariety.text = reportBean.cnName ?: ""
                        LogUtils.e("probability:" + reportBean.probability)
                        binding.tvMatch.text = probability
                        var breedInfo = reportBean.breedInfo
                        val document = breedInfo.document
                        val adviceList = document.adviceList
                        // Advice entries are matched by exact equality with a string resource, so
                        // the server titles must equal the text of the current locale.
                        val advice = adviceList.find { it.title == getString(R.string.variety_characteristics) }
                        advice?.let {
                            // The four description parts are joined with newlines in a fixed
                            // order.
                            binding.tvVarietyCharacteristics.text =
                                it.description.summaryWords  + "\n" +
                                        it.description.explanation + "\n" +
                                        it.description.summaryWords2 + "\n" +
                                        it.description.explanation2
                        }

                        // The tab is checked before the listener is attached, so the listener does
                        // not fire for this first selection; the initial text is set on the next
                        // lines instead.
                        binding.radioGroup.check(R.id.btn_training_effect)
                        binding.tvVarietyIntroductionContent.text =
                            adviceList
                                .find { it.title == getString(R.string.suitable_breeding_suggestions) }
                                ?.buildAdviceContent() ?: ""
                        // Each tab swaps the agent block's labels, image and agentId, along with
                        // the advice text it shows.
                        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                            val adviceContent = when (checkedId) {
                                R.id.btn_behavioral_manifestations -> {
                                    binding.layoutIntelligentAgent.visibility = View.VISIBLE
                                    // 更新按钮文本
                                    binding.tvPetEncyclopedia.text = getString(R.string.personality_test)
                                    binding.tvScientificFeedingCare.text = getString(R.string.personality_test_content)
                                    // agentId 4 makes tvGoNow open the personality test instead of
                                    // the home screen.
                                    agentId = 4
                                    binding.ivPetCareGuidance.setBackgroundResource(R.drawable.report_mbti)
                                    LogUtils.e("性格特点")
                                    adviceList
                                        .find { it.title == getString(R.string.personality_traits) }
                                        ?.buildAdviceContent() ?: ""
                                }

                                R.id.btn_dietary_recommendations -> {
                                    binding.layoutIntelligentAgent.visibility = View.VISIBLE
                                    binding.tvPetEncyclopedia.text = getString(R.string.disease_consultation)
                                    binding.tvScientificFeedingCare.text = getString(R.string.scientific_feeding_care)
                                    // Reset to 0 so that tvGoNow goes back to the home screen.
                                    agentId = 0
                                    binding.ivPetCareGuidance.setBackgroundResource(R.drawable.inquiry_logo)
                                    LogUtils.e("基因缺陷")
                                    adviceList
                                        .find { it.title == getString(R.string.genetic_defects) }
                                        ?.buildAdviceContent() ?: ""
                                }

                                R.id.btn_training_effect -> {
                                    LogUtils.e("适养建议")
                                    binding.layoutIntelligentAgent.visibility = View.VISIBLE
                                    binding.tvPetEncyclopedia.text = getString(R.string.pet_encyclopedia)
                                    binding.tvScientificFeedingCare.text = getString(R.string.scientific_feeding_care)              // 恢复原始文本
                                    binding.ivPetCareGuidance.setBackgroundResource(R.drawable.inquiry_logo) // 恢复原始图片
                                    // Restores the default state that the personality tab may have
                                    // changed.
                                    agentId = 0
                                    adviceList
                                        .find { it.title == getString(R.string.suitable_breeding_suggestions) }
                                        ?.buildAdviceContent() ?: ""
                                }

                                else -> {
                                    // Any other id falls back to the suitable-breeding advice.
                                    LogUtils.e("else")
                                    adviceList
                                        .find { it.title == getString(R.string.suitable_breeding_suggestions) }
                                        ?.buildAdviceContent() ?: ""
                                }
                            }
                            binding.tvVarietyIntroductionContent.text = adviceContent
                        }
                    }

                    // Opens the add-pet screen in create mode with the identified cnName passed as
                    // "variety".
                    binding.ivToCreateAnArchive.setDebounceClickListener {
                        ARouter.getInstance()
                            .build("/home/add_a_pet/activity")
                            .withInt(Parameters.type, Parameters.create)
                            .withString("variety", data?.cnName)
                            .navigation()

                    }

                    // Set after the branch finishes, so later share clicks use this report's
                    // image.
                    picture = data?.imageUrl ?: ""

                } else {
                    // 处理其他类型的报告
                    varietyReport = beanRaw?.data?.report ?: ""
                    // 使用标准解析类型
                    val data = GsonUtils.fromJson(
                        varietyReport,
                        VarietyIdentificationResponse::class.java
                    )
                    LogUtils.e("品种报告详情:" + beanRaw?.data?.report)

                    // If parsing yields null, only a toast appears and the views keep their
                    // defaults.
                    if (data != null) {
                        fillDataToUI(data)
                        // 处理 result.prob（查询结果列表）
                        val items = data.result?.prob ?: emptyList()

                        // An empty prob list hides the whole reasons section; otherwise the list
                        // adapter receives every entry.
                        if (items.isEmpty()) {
                            binding.layoutAnalyzeReasons.visibility = View.GONE
                        } else {
                            binding.layoutAnalyzeReasons.visibility = View.VISIBLE
                            analyzeReasonsAdapter.setList(items)
                        }

                    } else {
                        // 解析失败，提示错误
                        Toaster.show("数据解析失败")


                    }


                }


            }.onFailure {
                // On failure the error is logged and the dialog is closed; the page keeps its
                // layout defaults.
                LogUtils.e("获取评估报告详情失败: ${it.message}")
                dismissDialog()
            }
        }
    }

    // 扩展函数，格式化建议内容
    private fun Document.Advice.buildAdviceContent(): String {
        // Null parts are skipped; summaryWords "A", explanation "B", summaryWords2 null and
        // explanation2 "D" give "A\nB\n\nD". Unlike the AdviceInfo version, it adds no title and
        // reads description without a null check.
        val description = this.description
        val stringBuilder = StringBuilder()

        description.summaryWords?.let { stringBuilder.append("$it\n") }
        description.explanation?.let { stringBuilder.append("$it\n\n") }
        description.summaryWords2?.let { stringBuilder.append("$it\n") }
        description.explanation2?.let { stringBuilder.append(it) }

        return stringBuilder.toString()
    }

    /**
     * Configures views that exist before any data arrives; the list adapter is attached here and
     * filled later by the fetch callback.
     */
    override fun initView() {
        // 设置RecyclerView
        binding.analyzeReasonsList.layoutManager = LinearLayoutManager(this)
        binding.analyzeReasonsList.adapter = analyzeReasonsAdapter

        // Adds 12dp spacing between list items.
        binding.analyzeReasonsList.addItemDecoration(
            LinearItemDecoration(
                getDp(12),
                true
            )
        )
        binding.analyzeReasonsList.setHasFixedSize(true)
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the list together
        // with the rest of the page.
        binding.analyzeReasonsList.isNestedScrollingEnabled = false

        // 初始化标题背景为透明
        binding.layoutTitle.setBackgroundColor(0x00000000)

        // 为ScrollView添加滚动监听
        setupScrollListener()


    }

    /**
     * The subscribe result is not stored; bindToLifecycle ends the subscription instead.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    override fun initListen() {
        binding.apply {
            // 返回按钮
            ivBack.setOnClickListener { finish() }
            // The popup receives picture, breed and probability as they stand at click time, so a
            // click before the fetch finishes passes the initial values.
            layoutShareReport.setDebounceClickListener {
                val customPopup = VarietyReportSharingPopup(
                    this@VarietyIdentificationReportActivity,
                    picture,
                    breed,
                    probability
                ) { tasksComplete(it) }

                XPopup.Builder(this@VarietyIdentificationReportActivity)
                    .navigationBarColor(getColor(R.color.white))
                    .asCustom(customPopup)
                    .show()
            }
            // Opens the upload screen with module_type 17, then finishes this report.
            tvTryItNow.setDebounceClickListener {
                ARouter.getInstance()
                    .build("/home/new_pet_vision_upload_image/activity")
                    .withInt("module_type", 17)
                    .navigation()

                finish()
            }

            // Chooses the destination from agentId, which the advice tabs set; the pet profile id
            // comes from shared preferences.
            tvGoNow.setDebounceClickListener {

                // Opens the personality test with module_type 20 and a blank session id.
                if (agentId == 4) {
                    ARouter.getInstance()
                        .build("/assessment/personality_test/activity")
                        .withInt("module_type", 20)
                        .withInt("pet_profile_id", SharedPreferencesUtils.currentPetProfileId)
                        .withString("session_id", "")
                        .navigation()

                } else {


                    // 1. 发送页面切换事件
                    EventBus.publishEvent(CurrentPageEvent())
                    // 2. 跳转到主页
                    ARouter.getInstance()
                        .build("/home/main/activity")
                        .navigation()

                }

                // Runs after either branch, so this screen always closes after navigating.
                finish()
            }

            ivCancelFile.setDebounceClickListener {
                layoutEstablishArchives.visibility = View.GONE
            }
            // The create-archive prompt is shown only when no pets are stored; a RefreshPetEvent
            // or the cancel button hides it.
            if (SharedPreferencesUtils.allPet.isEmpty()) {
                layoutEstablishArchives.visibility = View.VISIBLE
            } else {
                layoutEstablishArchives.visibility = View.GONE
            }

            tvCopy.setOnClickListener {
                // Copies the report number as currently displayed, trimmed of surrounding
                // whitespace.
                Helper.setPrimaryClip(this@VarietyIdentificationReportActivity, tvReportNumber.text.toString().trim())
                Toaster.show(getString(R.string.copy_success))

            }

            binding.tvToHome.setOnClickListener {
                finish()
            }

            // bindToLifecycle ends the subscription with this activity, and observeOn moves
            // delivery to the main thread because the handler changes a view.
            EventBus.getFlowable(RefreshPetEvent::class.java)
                .bindToLifecycle(this@VarietyIdentificationReportActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    LogUtils.e("收到刷新")
                    binding.layoutEstablishArchives.visibility = View.GONE
                }

        }
    }


    // 填充数据到 UI
    private fun fillDataToUI(data: VarietyIdentificationResponse) {
        // 填充品种图片
        picture = data.imgUrl ?: ""
        // Cleared first so that a result with no prob entries leaves breed empty for the share
        // popup.
        breed = ""
        binding.ivPicture.setImageURI(data.imgUrl ?: "")


        // The preview reads the picture field when clicked, not when this listener is set.
        binding.ivPicture.setDebounceClickListener {
            // 跳转到图片预览页面
            ARouter.getInstance()
                .build("/home/big_picture/activity")
                .withString("picture", picture)
                .navigation()
        }

        // 填充品种信息
        data.result?.let { result ->
            val prob = result.prob
            // The first prob entry is taken as the top match, so the server's list order decides
            // the breed shown.
            if (!prob.isNullOrEmpty()) {
                val firstItem = prob.first()
                // "未知品种" replaces a null breed in both the field and the label.
                breed = firstItem.breed ?: "未知品种"
                binding.tvVariety.text = firstItem.breed ?: "未知品种"
                // pct is shown as received; unlike the module 19 path, it does not pass through
                // cleanDouble.
                probability = "${firstItem.pct}%"
                binding.tvMatch.text = probability
                // 填充品种识别项
                setupRingProgressView(prob)

            }
        }

        // 填充适养建议
        data.advice?.let { advice ->
            setupAdviceContent(advice)

        }
    }

    /**
     * Same tab switching as the module 19 branch, but it leaves the agent block and agentId
     * unchanged.
     */
    private fun setupAdviceContent(adviceList: List<AdviceInfo>) {
        // Checked before the listener is attached, so the first selection does not trigger it.
        binding.radioGroup.check(R.id.btn_training_effect)
        binding.tvVarietyIntroductionContent.text  =
            adviceList
                .find { it.title == getString(R.string.suitable_breeding_suggestions) }
                ?.buildAdviceContent() ?: ""

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val adviceContent = when (checkedId) {

                R.id.btn_behavioral_manifestations -> {
                    LogUtils.e("性格特点")
                    adviceList
                        .find { it.title == getString(R.string.personality_traits) }
                        ?.buildAdviceContent() ?: ""
                }
                R.id.btn_dietary_recommendations -> {
                    LogUtils.e("基因缺陷")
                    adviceList
                        .find { it.title == getString(R.string.genetic_defects) }
                        ?.buildAdviceContent() ?: ""
                }

                R.id.btn_training_effect -> {
                    LogUtils.e("适养建议")
                    adviceList
                        .find { it.title == getString(R.string.suitable_breeding_suggestions) }
                        ?.buildAdviceContent() ?: ""
                }

                else -> {
                    LogUtils.e("else")
                    adviceList
                        .find { it.title == getString(R.string.suitable_breeding_suggestions) }
                        ?.buildAdviceContent() ?: ""
                }
            }
            binding.tvVarietyIntroductionContent.text = adviceContent
        }
    }

    /**
     * A null description yields an empty string; otherwise the title and a blank line come first,
     * so title "T" with only summaryWords "S" gives "T\n\nS\n".
     */
    private fun AdviceInfo.buildAdviceContent(): String {
        val description = this.description ?: return ""

        return buildString {
            append("${this@buildAdviceContent.title}\n\n") // 标题前缀

            description.summaryWords?.let {
                append("$it\n")
            }
            description.explanation?.let {
                append("$it\n\n")
            }
            description.summaryWords2?.let {
                append("$it\n")
            }
            description.explanation2?.let {
                append(it)
            }
        }
    }

    private fun setupRingProgressView(probList: List<ProbabilityInfo>) {
        val itemCount = probList.size

    }


    /**
     * 设置滚动监听器，实现标题栏随滚动逐渐显示
     */
    private fun setupScrollListener() {
        // 获取透明度计算的阈值（滚动到该距离时完全显示背景色）
        val scrollThreshold = getDp(24)

        // 获取目标颜色的RGB分量
        val targetColor = Color.parseColor("#72B1FF")
        // The color components are computed once here, not on every scroll event.
        val red = Color.red(targetColor)
        val green = Color.green(targetColor)
        val blue = Color.blue(targetColor)
        // alpha is scrollY divided by the threshold, clamped to 0–1; if getDp(24) returns 72, a
        // scrollY of 36 gives 0.5 and an alpha byte of 127.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // 计算透明度（0-1之间）
            val alpha = (scrollY.toFloat() / scrollThreshold).coerceIn(0f, 1f)

            // 使用计算出的透明度创建新的ARGB颜色
            val backgroundColor = Color.argb((alpha * 255).toInt(), red, green, blue)

            // 设置标题栏背景颜色
            binding.layoutTitle.setBackgroundColor(backgroundColor)
        })
    }

    /**
     * Builds the displayed number from the text before the first dash plus the last eight
     * characters of the whole session id; a session id with no dash is returned unchanged.
     */
    private fun generateReportId(sessionId: String): String {
        return try {
            val parts = sessionId.split("-")
            if (parts.size >= 2) {
                parts[0] + sessionId.takeLast(8)
            } else {
                sessionId
            }
        } catch (e: Exception) {
            LogUtils.e("生成报告ID失败: ${e.message}")
            sessionId
        }
    }

    /**
     * Turns a decimal string into its shortest plain form, with no exponent; input that is not a
     * number throws NumberFormatException.
     */
    fun cleanDouble(d: String): String {
        return BigDecimal(d).stripTrailingZeros().toPlainString()
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so an unfinished request does not go on to update this
        // activity's views.
        reportJob.cancel()
        super.onDestroy()
    }
}
