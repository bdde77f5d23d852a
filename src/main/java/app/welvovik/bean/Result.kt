package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The two check-item lists come under capitalised keys, named in their annotations.
 */
data class Result(
    val diagnosis: Diagnosis,
    val probability_level: String,
    val externalImage: List<String>,
    val internalImage: List<String>,
    val skeletalImage: List<String>,
    @SerializedName("EssentialCheckItems") val essentialCheckItems: String,
    @SerializedName("RecommendCheckItems") val recommendCheckItems: String,
    val other_suspected_diagnosis: List<OtherDiagnosis>
)
