/*
 * Gson-mapped pair of activity and sleep metrics, each defaulting to an empty MetricItem.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class Metrics(
    @SerializedName("activity") val activity: MetricItem = MetricItem(),
    @SerializedName("sleep") val sleep: MetricItem = MetricItem()
)
