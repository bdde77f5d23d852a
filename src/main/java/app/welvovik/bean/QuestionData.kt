/*
 * Maps a question-set JSON object onto Kotlin properties, renaming snake_case keys with Gson's
 * @SerializedName.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep empty, zero or null values.
 */
data class QuestionData(
    @SerializedName("all_questions")
    val allQuestions: List<Question> = emptyList(),
    @SerializedName("medical_record_id")
    val medicalRecordId: Int = 0,
    @SerializedName("questions_by_category")
    val questionsByCategory: QuestionsByCategory? = null,
    @SerializedName("session_id")
    val sessionId: String = "",
    @SerializedName("total_questions")
    val totalQuestions: Int = 0
)
