package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON keys must match these property names exactly, case included, except the three treatment
 * stages, whose capitalised keys are named in their annotations.
 */
data class Advice(
    val is_urgent: String,
    @SerializedName("Initial_Treatment") val initial_Treatment: Treatment,
    @SerializedName("Persistent_Aggravation") val persistent_Aggravation: Treatment,
    @SerializedName("Intensive_Treatment") val intensive_Treatment: Treatment
)
