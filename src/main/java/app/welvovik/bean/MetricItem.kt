/*
 * Gson-mapped holder for one metric's status_level text, empty by default.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class MetricItem(
    @SerializedName("status_level") val statusLevel: String = ""
)
