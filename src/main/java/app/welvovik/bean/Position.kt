/*
 * Holds four integer box bounds that Gson maps from the xmin, ymin, xmax and ymax keys, each
 * defaulting to 0.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class Position(
    @SerializedName("xmin") val xmin: Int = 0,
    @SerializedName("ymin") val ymin: Int = 0,
    @SerializedName("xmax") val xmax: Int = 0,
    @SerializedName("ymax") val ymax: Int = 0
)
