/*
 * Pairs an optional probability list with a tip, both nullable and defaulting to null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class ResultInfo(
    @SerializedName("prob") val prob: List<ProbabilityInfo>? = null,
    @SerializedName("tip") val tip: String? = null
)
