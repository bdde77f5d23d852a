/*
 * Name and feature pair whose fields map to same-named JSON keys via Gson, either possibly null.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class FeatureReport(
    @SerializedName("name") val name: String? = null,
    @SerializedName("feature") val feature: String? = null
)
