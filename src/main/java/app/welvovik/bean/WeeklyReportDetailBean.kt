package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 周报详情响应数据类
 */
data class WeeklyReportDetailBean(
    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("message")
    val message: String? = "",

    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("error_code")
    val errorCode: Int = 0
) {
    /**
     * 周报核心数据
     */
    data class Data(
        @SerializedName("created_at")
        val createdAt: String? = "",

        @SerializedName("daily_data")
        val dailyData: List<DailyData>? = emptyList(),

        @SerializedName("data_date")
        val dataDate: String? = "",

        @SerializedName("health_analysis")
        val healthAnalysis: HealthAnalysis? = HealthAnalysis(),

        @SerializedName("period")
        val period: Period? = Period(),

        @SerializedName("pet_health_report")
        val petHealthReport: PetHealthReport? = PetHealthReport(),

        @SerializedName("pet_name")
        val petName: String? = "",

        @SerializedName("pet_avatar")
        val petAvatar: String? = "",

        @SerializedName("pet_gender")
        val petGender: String? = "",

        @SerializedName("pet_weight")
        val petWeight: String? = "",

        @SerializedName("pet_age")
        val petAge: String? = "",

        @SerializedName("pet_profile_id")
        val petProfileId: Int = 0,

        @SerializedName("report_type")
        val reportType: String? = "",

        @SerializedName("report_type_name")
        val reportTypeName: String? = "",

        @SerializedName("status")
        val status: Int = 0,

        @SerializedName("status_name")
        val statusName: String? = "",

        @SerializedName("sub_report_statuses")
        val subReportStatuses: List<Int>? = emptyList(),

        @SerializedName("summary")
        val summary: Summary? = Summary(),

        @SerializedName("total_sub_reports")
        val totalSubReports: Int = 0,

        @SerializedName("updated_at")
        val updatedAt: String? = "",

        @SerializedName("weekly_summary")
        val weeklySummary: WeeklySummary? = WeeklySummary(),

        @SerializedName("pet_species")
        val petSpecies: String? = "",

        @SerializedName("time_range")
        val timeRange:String?=""
    )
    
    /**
     * 时间范围数据
     */
    data class Period(
        @SerializedName("end_date")
        val endDate: String? = "",

        @SerializedName("start_date")
        val startDate: String? = "",
        
        @SerializedName("total_days")
        val totalDays: Int = 0
    )
    
    /**
     * 汇总数据
     */
    data class Summary(
        @SerializedName("failed_days")
        val failedDays: Int = 0,

        @SerializedName("success_days")
        val successDays: Int = 0
    )
    
    /**
     * 周度汇总数据
     */
    data class WeeklySummary(
        @SerializedName("daily_calories")
        val dailyCalories: DailyCaloriesChange? = DailyCaloriesChange(),
        
        @SerializedName("daily_duration")
        val dailyDuration: DailyDurationChange? = DailyDurationChange(),
        
        @SerializedName("daily_duration_chart")
        val dailyDurationChart: DailyDurationChart? = DailyDurationChart(),
        
        @SerializedName("daily_steps")
        val dailySteps: DailyStepsChange? = DailyStepsChange(),

        @SerializedName("pet_name")
        val petName: String? = "",

        @SerializedName("pet_profile_id")
        val petProfileId: Int = 0,
        
        @SerializedName("travel_summary")
        val travelSummary: TravelSummary? = TravelSummary(),

        @SerializedName("week_end_date")
        val weekEndDate: String? = "",

        @SerializedName("week_start_date")
        val weekStartDate: String? = ""
    )
    
    /**
     * 每日数据
     */
    data class DailyData(
        @SerializedName("date")
        val date: String? = "",
        
        @SerializedName("data")
        val data: DailyDetail? = DailyDetail()
    )
    
    /**
     * 每日详细数据
     */
    data class DailyDetail(
        @SerializedName("activity_comparison")
        val activityComparison: ActivityComparison? = ActivityComparison(),

        @SerializedName("activity_timeline")
        val activityTimeline: List<ActivityTimelineItem>? = emptyList(),

        @SerializedName("ai_suggestion")
        val aiSuggestion: Any? = null,

        @SerializedName("analysis_date")
        val analysisDate: String? = "",

        @SerializedName("calories_change")
        val caloriesChange: Any? = null,

        @SerializedName("calories_change_percent")
        val caloriesChangePercent: Any? = null,

        @SerializedName("duration_breakdown")
        val durationBreakdown: DurationBreakdown? = DurationBreakdown(),

        @SerializedName("hourly_activity")
        val hourlyActivity: List<HourlyActivityItem>? = emptyList(),

        @SerializedName("hourly_steps")
        val hourlySteps: List<HourlyStepItem>? = emptyList(),

        @SerializedName("pet_name")
        val petName: String? = "",

        @SerializedName("pet_profile_id")
        val petProfileId: Int = 0,

        @SerializedName("sleep_analysis")
        val sleepAnalysis: SleepAnalysis? = SleepAnalysis(),

        @SerializedName("steps_change")
        val stepsChange: Any? = null,

        @SerializedName("steps_change_percent")
        val stepsChangePercent: Any? = null,

        @SerializedName("total_calories")
        val totalCalories: Double = 0.0,

        @SerializedName("total_duration")
        val totalDuration: Double = 0.0,

        @SerializedName("total_jump_count")
        val totalJumpCount: Int = 0,

        @SerializedName("total_steps")
        val totalSteps: Int = 0,

        @SerializedName("yesterday_calories")
        val yesterdayCalories: Any? = null,

        @SerializedName("yesterday_score")
        val yesterdayScore: YesterdayScore? = YesterdayScore(),

        @SerializedName("yesterday_steps")
        val yesterdaySteps: Any? = null
    )
    
    /**
     * 睡眠分析
     */
    data class SleepAnalysis(
        @SerializedName("day_duration")
        val dayDuration: Double = 0.0,
        
        @SerializedName("night_duration")
        val nightDuration: Double = 0.0,
        
        @SerializedName("quality")
        val quality: String? = "",
        
        @SerializedName("quality_cn")
        val qualityCn: String? = "",

        @SerializedName("total_duration")
        val totalDuration: Double = 0.0
    )

    /**
     * 昨日得分
     */
    data class YesterdayScore(
        @SerializedName("description")
        val description: String? = "",

        @SerializedName("level")
        val level: String? = "",

        @SerializedName("level_cn")
        val levelCn: String? = "",

        @SerializedName("score")
        val score: Int = 0
    )

    /**
     * 活动对比
     */
    data class ActivityComparison(
        @SerializedName("current_duration")
        val currentDuration: Double = 0.0,

        @SerializedName("difference")
        val difference: Double = 0.0,

        @SerializedName("recommended_max")
        val recommendedMax: Double = 0.0,

        @SerializedName("recommended_min")
        val recommendedMin: Double = 0.0,

        @SerializedName("status")
        val status: String? = "",

        @SerializedName("status_cn")
        val statusCn: String? = ""
    )

    /**
     * 活动时间线项
     */
    data class ActivityTimelineItem(
        @SerializedName("duration")
        val duration: Double = 0.0,

        @SerializedName("end_time")
        val endTime: String? = "",

        @SerializedName("motion_state")
        val motionState: String? = "",

        @SerializedName("motion_state_cn")
        val motionStateCn: String? = "",

        @SerializedName("start_time")
        val startTime: String? = ""
    )

    /**
     * 时长分布总计
     */
    data class DurationBreakdown(
        @SerializedName("active")
        val active: Double = 0.0,

        @SerializedName("jumping")
        val jumping: Double = 0.0,

        @SerializedName("running")
        val running: Double = 0.0,

        @SerializedName("sleep")
        val sleep: Double = 0.0,

        @SerializedName("walking")
        val walking: Double = 0.0
    )
    
    /**
     * 每小时步数数据
     */
    data class HourlyStepItem(
        @SerializedName("steps")
        val steps: Int = 0,

        @SerializedName("timestamp")
        val timestamp: String? = ""
    )
    
    /**
     * 每小时活动数据
     */
    data class HourlyActivityItem(
        @SerializedName("active_duration")
        val activeDuration: Double = 0.0,
        
        @SerializedName("sleep_duration")
        val sleepDuration: Double = 0.0,

        @SerializedName("timestamp")
        val timestamp: String? = ""
    )
    
    /**
     * 每日卡路里变化
     */
    data class DailyCaloriesChange(
        @SerializedName("change")
        val change: Double = 0.0,
        
        @SerializedName("change_percent")
        val changePercent: Double = 0.0,

        @SerializedName("current_week_avg")
        val currentWeekAvg: Double = 0.0,
        
        @SerializedName("last_week_avg")
        val lastWeekAvg: Double = 0.0
    )
    
    /**
     * 每日运动时长变化
     */
    data class DailyDurationChange(
        @SerializedName("change")
        val change: Double = 0.0,
        
        @SerializedName("change_percent")
        val changePercent: Double = 0.0,

        @SerializedName("current_week_avg")
        val currentWeekAvg: Double = 0.0,
        
        @SerializedName("last_week_avg")
        val lastWeekAvg: Double = 0.0
    )
    
    /**
     * 每日运动时长图表数据
     */
    data class DailyDurationChart(
        @SerializedName("current_week")
        val currentWeek: List<DurationChartItem>? = emptyList(),
        
        @SerializedName("last_week")
        val lastWeek: List<DurationChartItem>? = emptyList()
    )
    
    /**
     * 运动时长图表项
     */
    data class DurationChartItem(
        @SerializedName("day")
        val day: String? = "",
        
        @SerializedName("duration")
        val duration: Double = 0.0,
        
        @SerializedName("steps")
        val steps: Int = 0
    )
    
    /**
     * 每日步数变化
     */
    data class DailyStepsChange(
        @SerializedName("change")
        val change: String="",
        
        @SerializedName("change_percent")
        val changePercent: Double = 0.0,

        @SerializedName("current_week_avg")
        val currentWeekAvg: Int = 0,
        
        @SerializedName("last_week_avg")
        val lastWeekAvg: Int = 0
    )
    
    /**
     * 外出汇总
     */
    data class TravelSummary(
        @SerializedName("percentage_of_total_activity")
        val percentageOfTotalActivity: Double? = 0.0,

        @SerializedName("total_count")
        val totalCount: String? = "",
        
        @SerializedName("total_distance")
        val totalDistance: Double? = 0.0,

        @SerializedName("total_duration")
        val totalDuration: Double? = 0.0,
        
        @SerializedName("longest_travel_day")
        val longestTravelDay: String? = ""
    )
    
    /**
     * 健康分析报告
     */
    data class HealthAnalysis(
        @SerializedName("health_assessment")
        val healthAssessment: HealthAssessment? = HealthAssessment(),

        @SerializedName("health_dimension_scores")
        val healthDimensionScores: HealthDimensionScores? = HealthDimensionScores(),

        @SerializedName("health_recommendation")
        val healthRecommendation: String? = "",
        
        @SerializedName("health_trend_alert")
        val healthTrendAlert: HealthTrendAlert? = HealthTrendAlert(),

        @SerializedName("risk_assessment")
        val riskAssessment: RiskAssessment? = RiskAssessment(),
        
        @SerializedName("weight_trend_analysis")
        val weightTrendAnalysis: WeightTrendAnalysis? = WeightTrendAnalysis(),

        @SerializedName("current_body_shape")
        val currentBodyShape: CurrentBodyShapeBean? = CurrentBodyShapeBean(),
    )
    
    /**
     * 当前体型
     */
    data class CurrentBodyShapeBean(
        @SerializedName("status_text")
        val status_text: String? = "",
    )
    /**
     * 健康维度分数
     */
    data class HealthDimensionScores(
        @SerializedName("body_condition")
        val bodyCondition: Double = 0.0,
        
        @SerializedName("daily_activity")
        val dailyActivity: Double = 0.0,

        @SerializedName("sleep")
        val sleep: Double = 0.0,

        @SerializedName("vitality")
        val vitality: Double = 0.0,
        
        @SerializedName("weight")
        val weight: Double = 0.0
    )
    
    /**
     * 风险评估
     */
    data class RiskAssessment(
        @SerializedName("circadian_rhythm")
        val circadianRhythm: RiskItem? = RiskItem(),
        
        @SerializedName("immunity")
        val immunity: RiskItem? = RiskItem(),

        @SerializedName("obesity")
        val obesity: RiskItem? = RiskItem()
    )
    
    /**
     * 风险项
     */
    data class RiskItem(
        @SerializedName("label")
        val label: String? = "- -",

        @SerializedName("level_text")
        val levelText: String? = "",

        @SerializedName("score")
        val score: Int = 0
    )
    
    /**
     * 健康趋势提醒
     */
    data class HealthTrendAlert(
        @SerializedName("description")
        val description: String? = "",

        @SerializedName("title")
        val title: String? = ""
    )
    
    /**
     * 健康评估
     */
    data class HealthAssessment(
        @SerializedName("assessment_text")
        val assessmentText: String? = "",
        
        @SerializedName("direction")
        val direction: String? = "",

        @SerializedName("overall_score")
        val overallScore: Int = 0
    )
    
    /**
     * 体重趋势分析
     */
    data class WeightTrendAnalysis(
        @SerializedName("direction")
        val direction: String? = "",

        @SerializedName("latest_weight")
        val latestWeight: Double = 0.0,
        
        @SerializedName("previous_weight")
        val previousWeight: String? = ""
    )
    
    /**
     * 宠物健康报告
     */
    data class PetHealthReport(
        @SerializedName("behavior_analysis")
        val behaviorAnalysis: BehaviorAnalysis? = BehaviorAnalysis(),
        
        @SerializedName("care_advice")
        val careAdvice: CareAdvice? = CareAdvice(),

        @SerializedName("daily_metrics")
        val dailyMetrics: DailyMetrics? = DailyMetrics(),
        
        @SerializedName("exercise_summary")
        val exerciseSummary: ExerciseSummary? = ExerciseSummary()
    )
    
    /**
     * 每日指标
     */
    data class DailyMetrics(
        @SerializedName("activity")
        val activity: MetricItem? = MetricItem(),
        
        @SerializedName("sleep")
        val sleep: MetricItem? = MetricItem()
    )
    
    /**
     * 指标项
     */
    data class MetricItem(
        @SerializedName("assessment")
        val assessment: String? = "",
        
        @SerializedName("duration")
        val duration: String? = "",
        
        @SerializedName("title")
        val title: String? = ""
    )
    
    /**
     * 运动总结
     */
    data class ExerciseSummary(
        @SerializedName("content")
        val content: String? = "",

        @SerializedName("title")
        val title: String? = ""
    )
    
    /**
     * 行为分析
     */
    data class BehaviorAnalysis(
        @SerializedName("advice")
        val advice: String? = "",

        @SerializedName("assessment")
        val assessment: String? = "",

        @SerializedName("score_details")
        val scoreDetails: ScoreDetails? = ScoreDetails(),

        @SerializedName("title")
        val title: String? = ""
    )
    
    /**
     * 评分详情
     */
    data class ScoreDetails(
        @SerializedName("label")
        val label: String? = "",
        
        @SerializedName("score")
        val score: Int = 0
    )
    
    /**
     * 护理建议
     */
    data class CareAdvice(
        @SerializedName("content")
        val content: String? = "",

        @SerializedName("title")
        val title: String? = ""
    )

    /**
     * 最长出游日
     */
    data class LongestTravelDayBean(
       @SerializedName("travel_date")
       val travelDate: String? = "",
       @SerializedName("duration")
       val duration: Double? = 0.0,
        @SerializedName("steps")
        val steps: String? ="",
    )
}
