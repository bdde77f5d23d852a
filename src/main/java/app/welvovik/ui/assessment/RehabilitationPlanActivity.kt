/*
 * Shows one rehabilitation plan and the pet it belongs to. initData asks the presenter for the
 * plan and for the pet profile; the presenter answers with raw JSON through the success callbacks,
 * which parse it and fill the views. updateAgentPlanUI fills the progress summary, the two
 * RecyclerView lists and the notes, then hands the day-by-day plans to fillCalendarWithPlanData.
 * That method maps each plan day to a calendar date and stores the entries in planDataMap.
 * Calendar taps and the initial fill then look up that map to show one day's content.
 */
package app.welvovik.ui.assessment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.BasicInfoAdapter
import app.welvovik.adapter.ManagementObjectivesAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AgentPlanData
import app.welvovik.bean.PetInfoEditorBean
import app.welvovik.bean.Plan
import app.welvovik.bean.PlanBean
import app.welvovik.databinding.ActivityRehabilitationPlanBinding
import app.welvovik.presenter.RehabilitationPlanContract
import app.welvovik.presenter.RehabilitationPlanContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.necer.enumeration.CheckModel
import com.necer.painter.InnerPainter
import io.noties.markwon.Markwon
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Route(path = "/plan/rehabilitation_plan/activity")
class RehabilitationPlanActivity : BaseBindingActivity<ActivityRehabilitationPlanBinding, RehabilitationPlanContract.Presenter>(),
    RehabilitationPlanContract.View {

    /**
     * Falls back to 0 when the extra is missing, and initData only requests the plan for a
     * positive id.
     */
    private val agentPlanId by lazy { intent.getIntExtra("agent_plan_id", 0) }
    /**
     * Stays empty until updateAgentPlanUI copies session_id from the loaded plan, so the dialogue
     * button sends whatever value is current at the moment it is tapped.
     */
    private var sessionId: String = ""
    /**
     * Uses the same 0 fallback as agentPlanId, and the profile is only fetched for a positive id.
     */
    private val petProfileId by lazy { intent.getIntExtra("pet_profile_id", 0) }
    private val basicInfoAdapter by lazy { BasicInfoAdapter() }
    private val managementObjectivesAdapter by lazy { ManagementObjectivesAdapter() }
    /**
     * Built lazily, so the renderer is only created the first time non-empty notes are shown.
     */
    private val markwon: Markwon by lazy {
        Markwon.builder(this).build()
    }

    // 存储日历数据的映射关系
    private val planDataMap = mutableMapOf<String, Plan>()

    /**
     * Fixed page name passed to the base activity's tracking.
     */
    override fun getTrackPageName(): String = "RehabilitationPlanActivity"

    override fun initView() {
        // Constructs the contract implementation with this activity as its view. mPresenter is
        // only assigned in setPresenter, and initData uses safe calls on it.
        RehabilitationPlanContractImpl(this, this, lifecycle())
        binding.let {
            // 基本信息列表配置
            it.basicInfoList.apply {
                layoutManager = LinearLayoutManager(this@RehabilitationPlanActivity)
                adapter = basicInfoAdapter
                addItemDecoration(LinearItemDecoration(
                    spacing = 12.dp,
                    includeEdge = true // 包含边缘间距
                ))
                // Declares that adapter changes do not resize the RecyclerView itself, which lets
                // it skip a relayout when its list is replaced.
                setHasFixedSize(true)
                // Both lists sit inside the page's scrolling layout, so they hand scrolling to the
                // parent instead of scrolling on their own.
                isNestedScrollingEnabled = false
            }

            // 管理目标列表配置
            it.managementObjectivesList.apply {
                layoutManager = LinearLayoutManager(this@RehabilitationPlanActivity)
                adapter = managementObjectivesAdapter
                addItemDecoration(LinearItemDecoration(
                    spacing = 12.dp,
                    includeEdge = true
                ))
                setHasFixedSize(true)                           // RecyclerView 大小固定
                isNestedScrollingEnabled = false                // 禁止内部滚动
            }
        }
    }

    override fun initListen() {
        binding.let {
            it.ivBack.setOnClickListener {
                finish()
            }
            // Opens the health-management screen for this plan with the session id captured from
            // the last plan load.
            it.tvViewManagementDialogue.setOnClickListener { view ->
                ARouter.getInstance().build("/home/health_management/activity")
                    .withInt("agent_plan_id", agentPlanId)
                    .withString("session_id", sessionId)
                    .withBoolean("is_show", true)
                    .navigation()
            }


            // 日历切换监听器
            binding.layoutNext.setDebounceClickListener {
                // The debounced listener keeps rapid taps from flipping through several pages at
                // once.
                binding.calendar.toNextPager()
            }
            binding.layoutPrevious.setDebounceClickListener {
                binding.calendar.toLastPager()
            }
            // 日历点击事件处理
            binding.calendar.setOnCalendarChangedListener { year, month, day, date, cause ->
                LogUtils.e("日历点击: $year-$month-$day, 行为: ${cause.name}")

                // 显示对应日期的康复计划内容
                if (date != null) {
                    // Must use the same unpadded yyyy-M-d pattern as fillCalendarWithPlanData. A
                    // padded key such as a leading-zero month would never match a planDataMap
                    // entry.
                    val dateString = date.format(DateTimeFormatter.ofPattern("yyyy-M-d"))
                    displayPlanForDate(dateString)
                }

                // 更新顶部显示的年月
                binding.tvTime.text = getString(R.string.current_data).format(
                    "$year",
                    "$month"
                )
            }
        }
    }

    override fun initData() {
        // Switches the calendar's check mode before any data arrives, ahead of the plan being
        // drawn onto it.
        binding.calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
        if (agentPlanId > 0) {
            mPresenter?.getAgentPlan(agentPlanId)
        }

        if (petProfileId > 0) {
            mPresenter?.getPetProfile(petProfileId)
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        this.mPresenter = presenter as RehabilitationPlanContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getAgentPlanSuccess(result: String) {
        LogUtils.e("获取康复计划成功: $result")
        // A null parse result is dropped silently. A response with success false or no data is
        // logged and leaves the page unchanged.
        val planBean = GsonUtils.fromJson(result, PlanBean::class.java)
        planBean?.let {
            val data = it.data
            if (it.success && data != null) {
                updateAgentPlanUI(data)
            } else {
                LogUtils.e("获取康复计划失败: ${it.message}")
            }
        }
    }

    override fun getAgentPlanFailure() {
        LogUtils.e("获取康复计划失败")
    }

    override fun getPetProfileSuccess(result: String) {
        val petInfoEditorBean = GsonUtils.fromJson(result, PetInfoEditorBean::class.java)
        petInfoEditorBean?.let {
            binding.let { binding ->
                val data = it.data
                if (data != null) {
                    // Fields are only written when data is present, so a profile without data
                    // keeps the layout's defaults.
                    binding.tvPetName.text = data.name
                    binding.ivAvatar.setPetAvatar(data.avatar)
                    val age = data.age ?: "未知"
                    val sex = data.gender ?: "未知"
                    val petVariety = data.petVariety ?: "未知"
                    // Produces "age | gender | variety", with 未知 put in place of any null field.
                    // For example, a missing gender yields "age | 未知 | variety".
                    val petInfo = mutableListOf(age, sex, petVariety).joinToString(separator = " | ")
                    binding.tvPetDetail.text = petInfo
                }
            }
        }
    }

    override fun getPetProfileFailure() {
        LogUtils.e("获取宠物档案失败")
    }

    override fun changePetProfileSuccess() {

    }

    override fun changePetProfileFailure() {

    }

    /**
     * 显示指定日期的康复计划内容
     * @param dateString 日期字符串，格式：yyyy-M-d
     */
    private fun displayPlanForDate(dateString: String) {
        try {
            // Keys are produced only by fillCalendarWithPlanData. Before the plan loads, the map
            // is empty and every date falls through to the no-plan message.
            val plan = planDataMap[dateString]
            if (plan != null) {
                // 显示对应日期的康复计划内容
                binding.tvEvent.text = plan.content
                LogUtils.e("显示日期 $dateString 的康复计划内容: ${plan.content}")
            } else {
                // 如果没有对应日期的计划，显示默认内容
                binding.tvEvent.text = "该日期暂无康复计划安排"
                LogUtils.e("日期 $dateString 没有对应的康复计划")
            }
        } catch (e: Exception) {
            LogUtils.e("显示康复计划内容失败: ${e.message}")
            binding.tvEvent.text = "显示计划内容时发生错误"
        }
    }

    /**
     * 根据 plan 数据自动填充日历
     * 按每个 plan 的天数，从 created_at 开始点亮对应日期
     */
    private fun fillCalendarWithPlanData(plans: List<Plan>, createdAt: String?) {
        // Any failure is logged and the fill stops at that point. Entries already put into
        // planDataMap remain, and the point list may not have been set.
        try {
            // 清空之前的数据
            planDataMap.clear()

            val markedDates = mutableListOf<String>()
            // 解析创建时间作为起始日期
            val startDate = parseCreatedAtToStartDate(createdAt)
            // Single-digit months and days are written without a leading zero, matching the key
            // built in the calendar listener.
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-M-d")
            LogUtils.e("计划起始日期: $startDate")
            // 遍历每个 plan，从起始日期开始按天数累加
            for (plan in plans) {
                // 计算当前天的日期
                val currentDate = startDate.plusDays((plan.day - 1).toLong())
                
                // 格式化为 yyyy-M-d 格式（月、日不补零）
                val dateString = currentDate.format(dateFormatter)
                
                // 添加到已标记日期列表
                markedDates.add(dateString)
                
                // 存储日期到plan数据的映射
                planDataMap[dateString] = plan
            }
            // 设置日历的标记点
            (binding.calendar.calendarPainter as InnerPainter).setPointList(markedDates)
            // Counts entries, not distinct dates. Two plans with the same day add the same string
            // twice, and the later plan overwrites the earlier one in planDataMap.
            LogUtils.e("日历数据填充完成，共${markedDates.size}个标记点")
            
            // 自动显示第一个日期的康复计划内容
            if (markedDates.isNotEmpty()) {
                // Shows the plan whose entry was added first, which comes from the list's order
                // rather than from today's date.
                displayPlanForDate(markedDates.first())
            }
            
            // 跳转到今天的日期
            binding.calendar.toToday()
        } catch (e: Exception) {
            LogUtils.e("填充日历数据失败: ${e.message}")
        }
    }

    /**
     * 解析 created_at 字符串，提取日期部分作为起始日期
     * 解析失败时使用当前日期
     * @param createdAt 创建时间字符串，ISO 本地日期时间格式
     * @return LocalDate 对象，只保留日期部分
     */
    private fun parseCreatedAtToStartDate(createdAt: String?): java.time.LocalDate {
        return try {
            // Accepts only ISO local date-time text. A null string makes parse throw, which the
            // catch turns into today's date, so the plan's day 1 then lands on today.
            LocalDateTime.parse(createdAt).toLocalDate()
        } catch (e: Exception) {
            LogUtils.e("解析创建时间失败: ${e.message}，使用当前日期作为起始日期")
            java.time.LocalDate.now()
        }
    }

    private fun updateAgentPlanUI(planData: AgentPlanData) {
        // Updated before anything else so the dialogue button gets the new session id.
        sessionId = planData.session_id
        binding.let {
            it.tvDay.text = planData.total_days.toString()
            // Completion is an integer percentage that rounds down. For example, achieve_days 7
            // and total_days 20 gives 700 / 20 = 35.
            val rate = if (planData.total_days!! > 0) {
                planData.achieve_days?.let { achieveDays ->
                    (achieveDays * 100) / planData.total_days!!
                }
            } else 0
            // A missing achieve_days counts as 0, so the status shows updating until the achieved
            // days reach total_days.
            if ((planData.achieve_days ?: 0) < planData.total_days!!) {
                it.tvStatus.text = getString(R.string.updating)
            } else {
                it.tvStatus.text = getString(R.string.completed)
            }
            it.tvCompletionRate.text = rate.toString()

            val dataUpdateTime =
                getString(R.string.data_update_time).format(TimeUtils.convertToCurrentTimeYYMMHHmm(planData.created_at ?: ""))
            it.tvDataTime.text = dataUpdateTime

            // The basic-info section is hidden entirely when the form has no items, rather than
            // showing an empty list.
            val basicInfoList = planData.complete_form?.items ?: emptyList()
            if (basicInfoList.isNotEmpty()) {
                it.layoutBasicInfo.visibility = View.VISIBLE
                basicInfoAdapter.setList(basicInfoList)
            } else {
                it.layoutBasicInfo.visibility = View.GONE
            }

            // 更新管理目标列表
            val managementObjectivesList = planData.plan_data?.health_plan?.goal ?: emptyList()
            // Always replaces the list, so a plan without goals clears the previous goals.
            managementObjectivesAdapter.setList(managementObjectivesList)

            // 填充日历数据
            planData.plan_data?.health_plan?.let { healthPlan ->
                healthPlan.plan?.let { plans ->
                    LogUtils.e("康复计划数量: ${plans.size}")
                    // The same created_at that labels the update time also serves as the date of
                    // plan day 1.
                    fillCalendarWithPlanData(plans, planData.created_at)
                }

                // A null note and an empty note both hide the precautions section. Only non-empty
                // text is rendered as Markdown into tvDiseaseAttention.
                val diseasePrecautions = healthPlan.notes ?: ""
                if (TextUtils.isEmpty(diseasePrecautions)) {
                    binding.layoutDiseaseAttention.visibility = View.GONE
                } else {
                    binding.layoutDiseaseAttention.visibility = View.VISIBLE
                    markwon.setMarkdown(binding.tvDiseaseAttention, healthPlan.notes ?: "")
                }
            }


        }
    }

}
