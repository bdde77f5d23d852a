/*
 * Nullable assessment text and overall score under snake_case JSON keys, defaulting to an empty
 * string and 0.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class HealthAssessmentBean(
    @SerializedName("assessment_text")
    val assessmentText: String? = "",
    @SerializedName("overall_score")
    val overallScore: Int? = 0
)
