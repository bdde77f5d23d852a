/*
 * Shows a pet's weekly health report and restyles it from the report's assessment level. The
 * presenter is built in initView and handed back through setPresenter; initData then asks it for
 * the report. The result returns in onWeeklyReportSuccess or onWeeklyReportFailed.
 * onWeeklyReportSuccess fills the pet header, score gauge, spider chart, risk indicators, trend
 * chart, travel, step and calorie sections, largely from null-guarded fields of the data bean. The
 * only state shared between methods is scoreLevelText, which is set from the report and advanced
 * by the share button; each change recolours the spider view.
 */
package app.welvovik.ui.bluetooth

import android.annotation.SuppressLint
import android.view.View

import androidx.core.content.ContextCompat

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.WeeklyReportDetailBean
import app.welvovik.databinding.ActivityWeeklyBinding
import app.welvovik.presenter.WeeklyReportContract
import app.welvovik.presenter.WeeklyReportContractImpl
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.LineChartView
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

@Route(path = "/bluetooth/weekly/activity")
/**
 * 周报页面。
 */
public class WeeklyActivity : BaseBindingActivity<ActivityWeeklyBinding, WeeklyReportContract.Presenter>(),
    WeeklyReportContract.View {
    /**
     * Resolved on first access; when the intent carries no "pet_profile_id" extra, the pet profile
     * id stored in SharedPreferencesUtils is used instead.
     */
    private val petProfileId: Int by lazy {
        intent.getIntExtra("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
    }
    private val reportId: Int by lazy {
        intent.getIntExtra("report_id", 0)
    }
/**
 * 评分状态文本（good/poor/excellent/normal），由接口返回
 */
private var scoreLevelText: String? = null

/**
 * 根据评分状态应用主题颜色
 */
private fun applyThemeByScore() {
    // A null level is treated as "normal", and the lowercase call makes matching case-insensitive.
    // Any text other than good, poor or excellent, such as "fair", falls to the blue scheme. Each
    // Triple holds, in order, the data fill colour, the stroke and centre-text colour, and the
    // outer circle colour.
    val colorScheme = when (scoreLevelText?.lowercase() ?: "normal") {
        "good" -> Triple(
            getColor(R.color.color_14D9CC_15),
            getColor(R.color.color_14D9CC),
            getColor(R.color.color_F4FFFC)
        )
        "poor" -> Triple(
            getColor(R.color.color_FF6E07_20),
            getColor(R.color.color_FF6E07),
            getColor(R.color.color_FFF8F4)
        )
        "excellent" -> Triple(
            getColor(R.color.color_84D62F_15),
            getColor(R.color.color_84D62F),
            getColor(R.color.color_F4FFF4)
        )
        else -> Triple(
            getColor(R.color.color_447EFF_20),
            getColor(R.color.color_447EFF),
            getColor(R.color.color_F4FAFF)
        )
    }
    // The Triple's positions must match applyTheme's parameter order, or the fill and stroke
    // colours are swapped on the spider view.
    applyTheme(colorScheme.first, colorScheme.second, colorScheme.third)
}

/**
 * 应用指定主题颜色到蜘蛛图
 * @param centerFillColor 中心区域填充色（蜘蛛图数据填充）
 * @param borderStrokeColor 边框线条及中心文字颜色
 * @param outerBackgroundColor 外圈背景色
 */
private fun applyTheme(
    centerFillColor: Int,
    borderStrokeColor: Int,
    outerBackgroundColor: Int
) {
    // 应用到蜘蛛图
    binding.spiderView.apply {
        // The whole scheme is pushed to the spider view on each call, so switching levels leaves
        // no colour from an earlier scheme behind.
        setDataFillColor(centerFillColor)        // 数据填充色
        // The 70% fill gets the same colour as the main fill, so both fill layers are drawn in one
        // colour.
        setDataFillColor70(centerFillColor)      // 数据填充色（70%）- 使用相同的填充色
        setDataStrokeColor(borderStrokeColor)    // 边框线条颜色
        setCenterTextColor(borderStrokeColor)    // 中心文字颜色
        setOuterCircleColor(outerBackgroundColor) // 外圈背景色
    }
}
/**
 * 循环切换颜色方案
 */
private fun cycleTheme() {
    // Steps backwards through the levels: poor goes to excellent, excellent to good, good to
    // normal, and normal to poor. Null or unknown text jumps to "excellent", so the first tap
    // after a report with an unmapped level shows the green scheme.
    val next = when (scoreLevelText?.lowercase()) {
        "normal" -> "poor"
        "good" -> "normal"
        "excellent" -> "good"
        "poor" -> "excellent"
        else -> "excellent"
    }
    // The new level replaces scoreLevelText, so a later call to applyThemeByScore or cycleTheme
    // starts from it.
    scoreLevelText = next
    applyThemeByScore()
}
    /**
     * 格式化距离显示
     * 规则：
     * 1. 小于1000米：显示 "xxx" 小数点后一位，单位为"米"
     * 2. 大于等于1000米：显示 "2.8" 超过一位小数则用四舍五入的方式取一位小数点后，单位为"公里"
     */
    private fun formatDistance(distanceMeters: Double) {
        // Below 1000 the value stays in metres with one decimal, so 850.25 shows as "850.3" with
        // the metre unit string.
        if (distanceMeters < 1000) {
            // 小于1000米，显示小数点后一位，单位为"米"
            binding.tvTotalDistance.text = String.format("%.1f", distanceMeters)
            binding.tvUnits.text = getString(R.string.meter)
        } else {
            // 大于等于1000米，显示一位小数的km，单位为"km"
            val distanceKm = distanceMeters / 1000
            // At 1000 or more the value is divided by 1000 and formatted to one decimal, so 2849 m
            // gives 2.849 and shows "2.8" with the kilometre unit.
            binding.tvTotalDistance.text = String.format("%.1f", distanceKm)
            binding.tvUnits.text = getString(R.string.kilometer)
        }
    }

    /**
     * 格式化时长显示
     * 规则：
     * - 如果有小时和分钟：显示 "x小时x分"
     * - 如果小时为0但分钟大于0：显示 "x分钟"
     * - 如果分钟为0但小时大于0：显示 "x小时"
     * - 如果都为0：显示 "0分钟"
     */
    private fun formatDuration(durationMinutes: Double): String {
        // toInt drops the fraction, so 150.9 becomes 150 minutes, which is 2 hours and 30 minutes
        // and gives "2小时30分".
        val totalMinutes = durationMinutes.toInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        
        return when {
            hours > 0 && minutes > 0 -> "${hours}小时${minutes}分"
            hours > 0 -> "${hours}小时"
            // A negative input gives a negative remainder and no hours, so it ends in the "0分钟"
            // branch.
            minutes > 0 -> "${minutes}分钟"
            else -> "0分钟"
        }
    }

    private fun requestWeeklyReport() {
        // If mPresenter has not been set yet, the safe call skips the request and nothing loads.
        mPresenter?.loadWeeklyReport(petProfileId)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePetInfo(data: WeeklyReportDetailBean.Data) {
        // Pet gender and weight are joined with " | "; a missing gender leaves an empty part
        // before the separator.
        binding.tvPetName.text = data.petName ?: "--"
        val infoItems = listOf(
            data.petGender ?: "",
            data.petWeight
        )
        binding.ivAvatar.setPetAvatar(data.petAvatar)
        binding.tvPetDetail.text = infoItems.joinToString(" | ")

        // 当前体重（从healthAnalysis获取）
        val weightTrend = data.healthAnalysis?.weightTrendAnalysis
        binding.tvCurrentWeight.text = "${weightTrend?.previousWeight}kg"
        // Only the exact string "down" shows the descend icon; any other value, or a missing
        // trend, shows the rise icon.
        if (weightTrend?.direction == "down") {
            binding.ivRise.setBackgroundResource(R.drawable.descend)
        } else {
            binding.ivRise.setBackgroundResource(R.drawable.rise)
        }

        // 体型状态（从healthAnalysis.currentBodyShape获取）
        data.healthAnalysis?.currentBodyShape?.let { bodyShape ->
            binding.tvBodyType.text = bodyShape.status_text
        }

        // 健康评估（从healthAnalysis.healthAssessment获取）
        data.healthAnalysis?.healthAssessment?.let { healthAssessment ->
            binding.tvHealthAssessment.text = healthAssessment.assessmentText
            // This second assignment replaces the raw assessment text set just above with a
            // display word. Codes not listed fall back to "一般".
            binding.tvHealthAssessment.text = when (healthAssessment.assessmentText) {
                "normal" -> "一般"
                "too_long" -> "优秀"
                "too_short" -> "较差"
                "fair" -> "良好"
                else -> "一般"
            }
        }
    }

    /**
     * 更新评分区域（从healthAnalysis.healthAssessment获取，用于应用主题）
     */
    private fun updateScoreSection(data: WeeklyReportDetailBean.Data) {
        // 从healthAnalysis.healthAssessment获取评分状态
        val healthAssessment = data.healthAnalysis?.healthAssessment
        // The same assessment code drives the theme. The key set here is then read by
        // applyThemeByScore.
        scoreLevelText = healthAssessment?.assessmentText
        // 根据状态应用主题
        applyThemeByScore()
    }

    private fun updateTrendChart(data: WeeklyReportDetailBean.Data) {
        val dailyDurationChart = data.weeklySummary?.dailyDurationChart
        // With no chart object, or with both weeks empty, the chart is cleared and given a default
        // 0–100 Y range so old series do not stay drawn.
        if (dailyDurationChart == null) {
            binding.lineChartView.setData(emptyList())
            binding.lineChartView.setXLabels(emptyList())
            binding.lineChartView.setYRange(0f, 100f)
            return
        }

        // 如果两个数组都为空，则不展示图表
        val currentWeekList = dailyDurationChart.currentWeek
        val lastWeekList = dailyDurationChart.lastWeek
        if (currentWeekList.isNullOrEmpty() && lastWeekList.isNullOrEmpty()) {
            binding.lineChartView.setData(emptyList())
            binding.lineChartView.setXLabels(emptyList())
            binding.lineChartView.setYRange(0f, 100f)
            return
        }

        // 数据存在，则进行图表赋值
        // 动态生成X坐标标签 - 优先使用本周的，如果没有则使用上周的，都没有则使用默认
        val currentWeek = dailyDurationChart.currentWeek ?: emptyList()
        val lastWeek = dailyDurationChart.lastWeek ?: emptyList()
        
        // 优先使用本周的day字段，如果没有则使用上周的，都没有则使用默认标签
        val labels = when {
            // Labels come from the current week when it has entries, so if the weeks differ in
            // length the last week's points are still placed by their own indices against these
            // labels.
            currentWeek.isNotEmpty() -> currentWeek.map { it.day ?: "" }
            lastWeek.isNotEmpty() -> lastWeek.map { it.day ?: "" }
            else -> listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        }

        // 设置数据系列
        val dataSeries = mutableListOf<LineChartView.DataSeries>()

        // 本周数据
        if (currentWeek.isNotEmpty()) {
            val currentWeekPoints = mutableListOf<LineChartView.DataPoint>()
            // Each point's X value is its list position, not its weekday, so the two series line
            // up by index.
            currentWeek.forEachIndexed { index, item ->
                currentWeekPoints.add(
                    LineChartView.DataPoint(index, item.duration.toFloat(), item.day ?: "")
                )
            }
            dataSeries.add(
                LineChartView.DataSeries(
                    points = currentWeekPoints,
                    color = getColor(R.color.color_447EFF),
                    label = "本周"
                )
            )
        }

        // 上周数据
        if (lastWeek.isNotEmpty()) {
            val lastWeekPoints = mutableListOf<LineChartView.DataPoint>()
            lastWeek.forEachIndexed { index, item ->
                lastWeekPoints.add(
                    LineChartView.DataPoint(index, item.duration.toFloat(), item.day ?: "")
                )
            }
            dataSeries.add(
                LineChartView.DataSeries(
                    points = lastWeekPoints,
                    color = getColor(R.color.color_FF7F3A),
                    label = "上周"
                )
            )
        }

        // Y轴范围：根据实际数据动态计算
        val allDurations = (currentWeek.map { it.duration } + lastWeek.map { it.duration })
            .filter { it > 0 }
        // Only positive durations count, so a week of zeros still gets the default range of 100.
        val maxDuration = allDurations.maxOrNull() ?: 0.0
        // 如果有最大值，设置为最大值的1.2倍（留出空间），至少为10；如果没有数据，默认为100
        val yMax = if (maxDuration > 0) {
            (maxDuration * 1.2).toFloat().coerceAtLeast(10f)
        } else {
            // Worked values for the Y range: a maximum of 50 gives 60, and a maximum of 5 gives 6,
            // which is raised to the floor of 10.
            100f
        }

        binding.lineChartView.setData(dataSeries)
        binding.lineChartView.setXLabels(labels)
        binding.lineChartView.setYRange(0f, yMax)
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getTrackPageName(): String? {
        return "WeeklyReport"
    }

    override fun initData() {
        requestWeeklyReport()
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.layoutImmediateFeedback.setDebounceClickListener{
            ARouter.getInstance().build("/home/feedback/activity").navigation()
        }
        binding.ivShare.setDebounceClickListener{
            // 切换颜色方案
            cycleTheme()
        }
    }

    override fun initView() {
        // Creating the contract implementation is the only presenter setup here; mPresenter is
        // filled in only when setPresenter is called.
        WeeklyReportContractImpl(this, this, lifecycle())
        binding.apply {
            // 评分范围
            scoreGauge.setScoreRange(0, 100)
            // 文字距离刻度线
            scoreGauge.setScoreDistanceToTick(-2f)
            // 弧线宽度
            scoreGauge.setArcWidth(10f)
            // 刻度线长度
            scoreGauge.setTickLength(4f)
            // 文字距离圆弧：控制文字离圆弧的距离
            scoreGauge.setTextDistanceToArc(12f)
        }
    }


    override fun onWeeklyReportFailed(message: String?) {
        // The failure message is shown as a toast; the page keeps whatever it displayed before.
        Toaster.show(message)
    }

    override fun onWeeklyReportSuccess(data: WeeklyReportDetailBean.Data) {
        // 宠物信息
        updatePetInfo(data)
        // The theme is applied here, before the spider view gets its scores, and stays until the
        // share button cycles it.
        updateScoreSection(data)
        
        // 设置更新时间（使用createdAt字段）
        data.createdAt?.let { createdAt ->
            binding.tvReportTime.text = createdAt
        }
        
        // 更新蜘蛛图
        val healthScores = data.healthAnalysis?.healthDimensionScores
        // Without dimension scores the spider view is hidden entirely, and its centre value is not
        // updated.
        if (healthScores != null) {
            binding.spiderView.setHealthScores(healthScores)
            // 设置中心值为总分（healthAssessment.overallScore）
            val overallScore = data.healthAnalysis?.healthAssessment?.overallScore
            // If overallScore is null, a placeholder is shown.
            binding.spiderView.setCenterValue(overallScore?.toString() ?: "--")
            binding.spiderView.visibility = View.VISIBLE
        } else {
            binding.spiderView.visibility = View.GONE
        }

        // Each risk indicator is updated only when its object exists; a present object with null
        // level text shows an empty status.
        data.healthAnalysis?.riskAssessment?.circadianRhythm?.let { circadianData ->
            binding.healthIndicatorSleepDuration.setStatus(circadianData.levelText?:"")
        }
        data.healthAnalysis?.riskAssessment?.immunity?.let { immunity ->
            binding.healthIndicatorImmunity.setStatus(immunity.levelText?:"")
        }
        data.healthAnalysis?.riskAssessment?.obesity?.let { obesity ->
            binding.healthIndicatorObesity.setStatus(obesity.levelText?:"")
        }

        // 趋势图
        updateTrendChart(data)

        // 宠物健康报告
        val petHealthReport = data.petHealthReport

        // 综合评分 - 使用 ScoreGaugeView
        binding.scoreGauge.apply {
            // 设置标签文本（无则为空）
            setLabelText(petHealthReport?.behaviorAnalysis?.scoreDetails?.label ?: "")
            
            // 设置分数（0-100）
            val score = petHealthReport?.behaviorAnalysis?.scoreDetails?.score ?: 0
            // A missing score is passed as 0, the bottom of the 0–100 range set in initView.
            setCurrentScore(score)
        }

        // 评分内容
        binding.tvScore.text = petHealthReport?.behaviorAnalysis?.assessment ?: ""
        binding.tvScoreContent.text = petHealthReport?.behaviorAnalysis?.advice ?: ""

        // 宠物健康报告 - 日常指标（从dailyMetrics获取）
        binding.tvAverageDailyActiveTime.text = petHealthReport?.dailyMetrics?.activity?.duration ?: ""
        binding.healthIndicatorActiveTime.setStatus(petHealthReport?.dailyMetrics?.activity?.assessment ?: "")
        binding.tvActive.text = petHealthReport?.dailyMetrics?.sleep?.duration ?: ""
        binding.healthIndicatorSleepTime.setStatus(petHealthReport?.dailyMetrics?.sleep?.assessment ?: "")

        // 宠物健康报告 - 运动摘要（从exerciseSummary获取）
        binding.tvExerciseSummary.text = petHealthReport?.exerciseSummary?.content ?: ""

        // 宠物健康报告 - 照护建议（从careAdvice获取）
        binding.tvCareAdvice.text = petHealthReport?.careAdvice?.content ?: ""

        val travelSummary = data.weeklySummary?.travelSummary
        // The travel section is filled only when travelSummary exists; a missing percentage is
        // shown as "0.0%".
        travelSummary?.let { travel ->
            // 更新旅行统计 - 设置数据并更新UI
            binding.tvTotalTravelTime.text = formatDuration(travel.totalDuration!!)
            binding.tvTotalCount.text = travel.totalCount
            binding.tvLongestTravelDay.text = travel.longestTravelDay
            binding.tvDuration.text = String.format("%.1f%%", travel.percentageOfTotalActivity?:0.0)

            formatDistance(travel.totalDistance!!)
        }

        // 运动摘要 - 每日步数（从weeklySummary.dailySteps获取）
        data.weeklySummary?.dailySteps?.let { dailySteps ->
            binding.tvSteps.text = dailySteps.change
            // The wording and icon depend on whether change is negative; change is
            // appended exactly as received.
            if (!isDecrease(dailySteps.change)){
                // The direction is read from a leading minus sign in the change text, and the text
                // itself is appended unchanged. A null change counts as an increase.
                binding.tvChangePercent.text = "较上周上涨" + dailySteps.change
                binding.tvChangePercent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this,R.drawable.rise),null)
            }else{
                binding.tvChangePercent.text = "较上周下降" + dailySteps.change
                binding.tvChangePercent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this,R.drawable.descend),null)
            }
        }

        data.weeklySummary?.dailyCalories?.let { dailyCalories ->
            binding.tvConsumption.text = dailyCalories.lastWeekAvg.toString()
            // Same rule as the step count: direction comes from the sign of change.
            if (dailyCalories.change >= 0){
                binding.tvCaloriesChangePercent.text = "较上周上涨" + dailyCalories.change
                binding.tvCaloriesChangePercent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this,R.drawable.rise),null)
            }else{
                binding.tvCaloriesChangePercent.text = "较上周下降" + dailyCalories.change
                binding.tvCaloriesChangePercent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this,R.drawable.descend),null)
            }
        }

        data.weeklySummary?.dailySteps?.let { dailySteps ->
            binding.tvLastWeekAvg.text = dailySteps.lastWeekAvg.toString()
        }
    }

    private fun isDecrease(change: String?): Boolean {
        // Leading spaces are trimmed first, so " -3%" counts as a decrease; null gives false.
        return change?.trim()?.startsWith("-") == true
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast requires the presenter to implement WeeklyReportContract.Presenter; any other
        // presenter throws ClassCastException here.
        mPresenter = presenter as WeeklyReportContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }
}
