/*
 * Groups questions into five fixed category lists, each read from its own JSON key.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * A category key missing from the JSON leaves that list empty rather than null.
 */
data class QuestionsByCategory(
    @SerializedName("activity")
    val activity: List<Question> = emptyList(),
    @SerializedName("diet")
    val diet: List<Question> = emptyList(),
    @SerializedName("environment")
    val environment: List<Question> = emptyList(),
    @SerializedName("lifestyle")
    val lifestyle: List<Question> = emptyList(),
    @SerializedName("health")
    val health: List<Question> = emptyList()
)
