/*
 * Reads the active, jumping, running, sleep and walking JSON fields into Long values. Since every
 * field has a default, a field missing from the JSON stays at zero.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class DurationBreakdown(
    @SerializedName("active") val active: Long = 0,
    @SerializedName("jumping") val jumping: Long = 0,
    @SerializedName("running") val running: Long = 0,
    @SerializedName("sleep") val sleep: Long = 0,
    @SerializedName("walking") val walking: Long = 0
)
