/*
 * Holds the same three goal fields as non-null strings; @SerializedName maps the key time_range
 * onto timeRange.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class GoalBean(
    @SerializedName("detail")
    val detail: String,
    @SerializedName("time_range")
    val timeRange: String,
    @SerializedName("title")
    val title: String
)
