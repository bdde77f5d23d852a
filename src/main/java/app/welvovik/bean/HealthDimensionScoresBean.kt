/*
 * Every parameter has a default, so Gson keeps 0.0 for a missing key, but an explicit JSON null
 * still makes that score null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class HealthDimensionScoresBean(
    @SerializedName("body_condition")
    val bodyCondition: Double? = 0.0,
    @SerializedName("daily_activity")
    val dailyActivity: Double? = 0.0,
    @SerializedName("sleep")
    val sleep: Double? = 0.0,
    @SerializedName("vitality")
    val vitality: Double? = 0.0,
    @SerializedName("weight")
    val weight: Double? = 0.0
)
