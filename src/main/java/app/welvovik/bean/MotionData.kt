/*
 * Holds one pet's daily activity summary as parsed from JSON. Gson binds each property to the
 * snake_case key named in its annotation, and each nested section is kept in its own bean type.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson can
 * build the object through it so that keys missing from the JSON keep their defaults. The change
 * fields are nullable but default to 0.0, so an absent key reads as zero while an explicit JSON
 * null stays null.
 */
data class MotionData(
    @SerializedName("activity_comparison") val activityComparison: ActivityComparison = ActivityComparison(),
    @SerializedName("today") val today: TodayBean = TodayBean(),
    @SerializedName("yesterday") val yesterday: YesterdayBean = YesterdayBean(),
    @SerializedName("ai_suggestion") val aiSuggestion: String? = null,
    @SerializedName("analysis_date") val analysisDate: String = "",
    @SerializedName("duration_breakdown") val durationBreakdown: DurationBreakdown = DurationBreakdown(),
    @SerializedName("hourly_steps") val hourlySteps: List<HourlyStepsBean> = emptyList(),
    @SerializedName("pet_name") val petName: String = "",
    @SerializedName("pet_profile_id") val petProfileId: Int = 0,
    @SerializedName("sleep_analysis") val sleepAnalysis: SleepAnalysis = SleepAnalysis(),
    @SerializedName("steps_change") val stepsChange: Double? = 0.0,
    @SerializedName("calories_change") val caloriesChange: Double? = 0.0,
    @SerializedName("steps_change_percent") val stepsChangePercent: Double? = 0.0,
    @SerializedName("total_calories") val totalCalories: Double = 0.0,
    @SerializedName("total_duration") val totalDuration: Double = 0.0,
    @SerializedName("total_jump_count") val totalJumpCount: Int = 0,
    @SerializedName("total_steps") val totalSteps: Int = 0,
    @SerializedName("yesterday_score") val yesterdayScore: YesterdayScore = YesterdayScore(),
    @SerializedName("yesterday_steps") val yesterdaySteps: Double? = 0.0
)
