/*
 * Holds a health assessment report that Gson fills from JSON, matching each snake_case key given
 * in @SerializedName to its property. The report nests three groups: scores per area, a review
 * conclusion with a diagnosis-push flag, and text suggestions for improvement. Alongside these it
 * keeps an integer overall score and a percentage held as a string.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class HealthAssessmentReportBean(
    @SerializedName("scores")
    val scores: Scores,
    @SerializedName("review_conclusion")
    val reviewConclusion: ReviewConclusion,
    @SerializedName("comprehensive_score")
    val comprehensiveScore: Int,
    @SerializedName("health_percentage")
    val healthPercentage: String,
    @SerializedName("improvement_suggestions")
    val improvementSuggestions: ImprovementSuggestions
) {
    data class ImprovementSuggestions(
        @SerializedName("diet_nutrition")
        val dietNutrition: String,
        @SerializedName("living_environment")
        val livingEnvironment: String,
        @SerializedName("daily_care")
        val dailyCare: String,
        @SerializedName("exercise_advice")
        val exerciseAdvice: String,
        @SerializedName("health_advice")
        val healthAdvice: String
    )

    data class ReviewConclusion(
        @SerializedName("conclusion")
        val conclusion: String,
        @SerializedName("maintenance_advice")
        val maintenanceAdvice: String,
        @SerializedName("health_alert")
        val healthAlert: String,
        @SerializedName("intelligent_diagnosis_push")
        val intelligentDiagnosisPush: Boolean
    )

    /**
     * Each area score is a Float, unlike the integer comprehensiveScore, and nothing here checks
     * their range or links them to that total.
     */
    data class Scores(
        @SerializedName("diet_management")
        val dietManagement: Float,
        @SerializedName("daily_activity")
        val dailyActivity: Float,
        @SerializedName("living_habits")
        val livingHabits: Float,
        @SerializedName("cleaning_care")
        val cleaningCare: Float,
        @SerializedName("health_status")
        val healthStatus: Float
    )
}
