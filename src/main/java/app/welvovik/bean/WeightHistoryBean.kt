/*
 * One dated weight point, with weight read as a Float that defaults to 0f.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

class WeightHistoryBean(
    @SerializedName("date")
    val date: String = "",

    @SerializedName("weight")
    val weight: Float = 0f
)
