/*
 * Holds the JSON reply for one pet's daily motion analysis, read by Gson. Each property's
 * @SerializedName gives its snake_case key, and the nested classes match the nested objects. An
 * outer result wraps one DataBean with totals, hourly lists, a comparison, a score, sleep figures
 * and a report. Every constructor parameter has a default, so Kotlin emits a no-arg constructor
 * and keys missing from the JSON keep these defaults.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Outer result: if "success" or "error_code" is absent, they stay false and 0.
 */
data class MotionAnalysisDailyBean(
    @SerializedName("data")
    val data: DataBean? = DataBean(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("error_code")
    val errorCode: Int = 0
) {
    /**
     * Nested objects default to empty instances, but the three lists default to null, so callers
     * must null-check them. The property reportBean reads the key "report". The step and calorie
     * changes are whole numbers, while stepsChangePercent is a Double.
     */
    data class DataBean(
        @SerializedName("analysis_date")
        val analysisDate: String? = "",
        @SerializedName("pet_profile_id")
        val petProfileId: Int = 0,
        @SerializedName("pet_name")
        val petName: String? = "",
        @SerializedName("total_duration")
        val totalDuration: Double = 0.0,
        @SerializedName("duration_breakdown")
        val durationBreakdown: DurationBreakdownBean? = DurationBreakdownBean(),
        @SerializedName("activity_timeline")
        val activityTimeline: List<ActivityTimelineBean>? = null,
        @SerializedName("hourly_activity")
        val hourlyActivity: List<HourlyActivityBean>? = null,
        @SerializedName("activity_comparison")
        val activityComparison: ActivityComparisonBean? = ActivityComparisonBean(),
        @SerializedName("yesterday_score")
        val yesterdayScore: YesterdayScoreBean? = YesterdayScoreBean(),
        @SerializedName("sleep_analysis")
        val sleepAnalysis: SleepAnalysisBean? = SleepAnalysisBean(),
        @SerializedName("total_steps")
        val totalSteps: Int? = 0,
        @SerializedName("total_calories")
        val totalCalories: Double = 0.0,
        @SerializedName("hourly_steps")
        val hourlySteps: List<HourlyStepsBean>? = null,
        @SerializedName("yesterday_steps")
        val yesterdaySteps: Int? = 0,
        @SerializedName("steps_change")
        val stepsChange: Int? = 0,
        @SerializedName("calories_change")
        val caloriesChange: Int? = 0,
        @SerializedName("steps_change_percent")
        val stepsChangePercent: Double? = 0.0,
        @SerializedName("ai_suggestion")
        val aiSuggestion: String? = "",
        @SerializedName("report")
        val reportBean: ReportBean? = ReportBean()
    )

    /**
     * Five separate duration figures. Nothing here ties their sum to totalDuration.
     */
    data class DurationBreakdownBean(
        @SerializedName("sleep")
        val sleep: Double = 0.0,
        @SerializedName("active")
        val active: Double = 0.0,
        @SerializedName("walking")
        val walking: Double = 0.0,
        @SerializedName("running")
        val running: Double = 0.0,
        @SerializedName("jumping")
        val jumping: Double = 0.0
    )

    /**
     * One element of hourlyActivity. The timestamp stays a raw string and is not parsed into a
     * date.
     */
    data class HourlyActivityBean(
        @SerializedName("timestamp")
        val timestamp: String = "",
        @SerializedName("active_duration")
        val activeDuration: Double = 0.0,
        @SerializedName("sleep_duration")
        val sleepDuration: Double = 0.0
    )

    /**
     * The recommended range, currentDuration and difference are all taken from the JSON as sent.
     * None of them is computed here.
     */
    data class ActivityComparisonBean(
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("status_cn")
        val statusCn: String? = "",
        @SerializedName("current_duration")
        val currentDuration: Double = 0.0,
        @SerializedName("recommended_min")
        val recommendedMin: Double = 0.0,
        @SerializedName("recommended_max")
        val recommendedMax: Double = 0.0,
        @SerializedName("difference")
        val difference: Double = 0.0
    )

    data class YesterdayScoreBean(
        @SerializedName("score")
        val score: Int = 0,
        @SerializedName("level")
        val level: String? = "",
        @SerializedName("level_cn")
        val levelCn: String? = "",
        @SerializedName("description")
        val description: String? = ""
    )

    /**
     * totalDuration is read from its own key, not summed from nightDuration and dayDuration.
     */
    data class SleepAnalysisBean(
        @SerializedName("night_duration")
        val nightDuration: Double = 0.0,
        @SerializedName("day_duration")
        val dayDuration: Double = 0.0,
        @SerializedName("total_duration")
        val totalDuration: Double = 0.0,
        @SerializedName("quality")
        val quality: String? = "",
        @SerializedName("quality_cn")
        val qualityCn: String? = ""
    )

    /**
     * Read from the "report" key and holds only the exercise summary.
     */
    data class ReportBean(
        @SerializedName("exercise_summary")
        val exerciseSummary: ExerciseSummaryBean? = ExerciseSummaryBean()
    )

    data class TargetBean(
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("value")
        val value: String? = ""
    )


    /**
     * The elements of targets use DailyExInfoBean.TargetBean, not the TargetBean in this class.
     * Both the list and its elements may be null.
     */
    data class ExerciseSummaryBean(
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("targets")
        val targets: List<DailyExInfoBean.TargetBean?>? = null,
        @SerializedName("title")
        val title: String? = ""
    )

}
