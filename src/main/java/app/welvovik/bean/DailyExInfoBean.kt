/*
 * Describes the JSON response of the daily exercise analysis as nested Gson-mapped data classes.
 * The outer wrapper carries data, message, a success flag and an error code. The data part splits
 * into daily info (scores, health text, care guide, nutrition plan) and motion analysis (timeline,
 * durations, sleep, steps, calories). Each @SerializedName ties a property to its snake_case JSON
 * key, so renaming a Kotlin property keeps the mapping but changing the string breaks it. Because
 * every constructor parameter has a default, Kotlin emits a no-arg constructor, so keys absent
 * from the JSON keep those defaults, while a key sent as null still yields null in nullable
 * fields.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 每日运动分析数据类
 */
data class DailyExInfoBean(
    @SerializedName("data")
    val `data`: DataBean? = DataBean(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("success")
    val success: Boolean? = false,
    @SerializedName("error_code")
    val errorCode: Int? = 0
) {

    /**
     * Holds the server's comparison of the current duration with a recommended range; difference
     * and status are stored as sent, and nothing here computes them from currentDuration,
     * recommendedMin or recommendedMax.
     */
    data class ActivityComparisonBean(
        @SerializedName("current_duration")
        val currentDuration: Double? = 0.0,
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
     * Daily info block whose Int status is separate from the String status in
     * ActivityComparisonBean. Nested beans default to empty instances, so chained reads need null
     * checks only when the JSON sends an explicit null.
     */
    data class DailyExInfoDetailBean(
        @SerializedName("bcs_score")
        val bcsScore: Int? = 0,
        @SerializedName("content_version")
        val contentVersion: Int? = 0,
        @SerializedName("exercise_summary")
        val exerciseSummary: ExerciseSummaryBean? = ExerciseSummaryBean(),
        @SerializedName("has_collar")
        val hasCollar: Boolean? = false,
        @SerializedName("health_assessment")
        val healthAssessment: HealthAssessmentBean? = HealthAssessmentBean(),
        @SerializedName("health_dimension_scores")
        val healthDimensionScores: HealthDimensionScoresBean? = HealthDimensionScoresBean(),
        @SerializedName("health_recommendation")
        val healthRecommendation: String? = "",
        @SerializedName("health_trend_alert")
        val healthTrendAlert: String? = "",
        @SerializedName("life_stage_text")
        val lifeStagText: String? = "",
        @SerializedName("pet_care_guide")
        val petCareGuide: PetCareGuideBean? = PetCareGuideBean(),
        @SerializedName("pet_nutrition_plan")
        val petNutritionPlan: PetNutritionPlanBean? = PetNutritionPlanBean(),
        @SerializedName("status")
        val status: Int = 0
    )

    /**
     * Both parts default to empty beans, so a response that lacks daily_ex_info still yields an
     * object filled with zero and empty values.
     */
    data class DataBean(
        @SerializedName("daily_ex_info")
        val dailyExInfo: DailyExInfoDetailBean? = DailyExInfoDetailBean(),
        @SerializedName("motion_analysis")
        val motionAnalysis: MotionAnalysisBean? = MotionAnalysisBean()
    )

    /**
     * Per-state durations read as JSON numbers; their units come from the server and are not
     * converted here.
     */
    data class DurationBreakdownBean(
        @SerializedName("active")
        val active: Double = 0.0,
        @SerializedName("jumping")
        val jumping: Double = 0.0,
        @SerializedName("running")
        val running: Double = 0.0,
        @SerializedName("sleep")
        val sleep: Double = 0.0,
        @SerializedName("walking")
        val walking: Double = 0.0,
        @SerializedName("rest")
        val rest: Double = 0.0
    )

    /**
     * targets defaults to null rather than an empty list, unlike the list fields of
     * MotionAnalysisBean, so callers that iterate it must handle null.
     */
    data class ExerciseSummaryBean(
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("targets")
        val targets: List<TargetBean>? = null,
        @SerializedName("title")
        val title: String? = ""
    )

    /**
     * Gson fills fields typed Any with whatever JSON shape arrives: a number such as 1200 becomes
     * the Double 1200.0, an object becomes a map and an array a list. The same holds for the
     * elements of hourlyActivity and hourlySteps, so check the runtime type before casting.
     * caloriesChange, caloriesChangePercent and yesterdayCalories are strings and must be parsed
     * before any arithmetic.
     */
    data class MotionAnalysisBean(
        @SerializedName("activity_comparison")
        val activityComparison: ActivityComparisonBean? = ActivityComparisonBean(),
        @SerializedName("activity_timeline")
        val activityTimeline: List<ActivityTimelineBean>? = listOf(),
        @SerializedName("ai_suggestion")
        val aiSuggestion: Any? = null,
        @SerializedName("analysis_date")
        val analysisDate: String? = "",
        @SerializedName("calories_change")
        val caloriesChange: String? = "",
        @SerializedName("calories_change_percent")
        val caloriesChangePercent: String? = "",
        @SerializedName("duration_breakdown")
        val durationBreakdown: DurationBreakdownBean? = DurationBreakdownBean(),
        @SerializedName("hourly_activity")
        val hourlyActivity: List<Any>? = listOf(),
        @SerializedName("hourly_steps")
        val hourlySteps: List<Any>? = listOf(),
        @SerializedName("pet_name")
        val petName: String? = "",
        @SerializedName("pet_profile_id")
        val petProfileId: Int = 0,
        @SerializedName("sleep_analysis")
        val sleepAnalysis: SleepAnalysisBean? = SleepAnalysisBean(),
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
        val yesterdayCalories: String? = "",
        @SerializedName("yesterday_score")
        val yesterdayScore: YesterdayScoreBean? = YesterdayScoreBean(),
        @SerializedName("yesterday_steps")
        val yesterdaySteps: Any? = null
    )

    /**
     * foodGrams and waterMl arrive as strings rather than numbers, so they can be shown directly
     * but must be parsed before calculating.
     */
    data class NutritionRecommendationsBean(
        @SerializedName("food_grams")
        val foodGrams: String? = "",
        @SerializedName("water_ml")
        val waterMl: String? = ""
    )

    data class PetCareGuideBean(
        @SerializedName("advice")
        val advice: String? = "",
        @SerializedName("pet_details")
        val petDetails: PetDetailsBean? = PetDetailsBean(),
        @SerializedName("title")
        val title: String? = ""
    )

    data class PetDetailsBean(
        @SerializedName("age_display")
        val ageDisplay: String? = "",
        @SerializedName("breed")
        val breed: String? = ""
    )

    /**
     * Nutrition plan whose recommendations default to an empty bean with empty amounts.
     */
    data class PetNutritionPlanBean(
        @SerializedName("nutrition_summary")
        val nutritionSummary: String? = "",
        @SerializedName("recommendations")
        val recommendations: NutritionRecommendationsBean? = NutritionRecommendationsBean(),
        @SerializedName("title")
        val title: String? = ""
    )

    /**
     * totalDuration is read from the JSON on its own and is not summed from dayDuration and
     * nightDuration, so the three can disagree.
     */
    data class SleepAnalysisBean(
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
     * value is read as a Float, so a JSON integer such as 30 becomes 30.0f.
     */
    data class TargetBean(
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("value")
        val value: Float? = 0f
    )

    /**
     * score defaults to 0 when missing, which cannot be told apart from a real score of 0.
     */
    data class YesterdayScoreBean(
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("level")
        val level: String? = "",
        @SerializedName("level_cn")
        val levelCn: String? = "",
        @SerializedName("score")
        val score: Int = 0
    )
}
