package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The written part of a motion analysis. A missing section falls back to an empty default object
 * rather than null; an explicit JSON null still sets the nullable ones to null.
 */
data class Report(
    @SerializedName("health_advice") val healthAdvice: String = "",
    @SerializedName("yesterday_evaluation") val yesterdayEvaluation: YesterdayEvaluation = YesterdayEvaluation(),
    @SerializedName("exercise_summary") val exerciseSummary: ExerciseSummaryBean = ExerciseSummaryBean(),
    @SerializedName("health_assessment") val healthAssessment: HealthAssessmentBean? = HealthAssessmentBean(),
    @SerializedName("health_dimension_scores") val healthDimensionScores: HealthDimensionScoresBean? = HealthDimensionScoresBean(),
    @SerializedName("health_recommendation") val healthRecommendation: String? = "",
    @SerializedName("health_trend_alert") val healthTrendAlert: String? = "",
    @SerializedName("life_stage_text") val lifeStageText: String? = "",
    @SerializedName("bcs_score") val bcsScore: Int? = 0
)
