/*
 * Gson-mapped step count for one hour label, defaulting to an empty hour and zero steps.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class HourlyStepsBean(
    @SerializedName("hour")
    val hour: String = "",

    @SerializedName("steps")
    val steps: Int = 0
)
