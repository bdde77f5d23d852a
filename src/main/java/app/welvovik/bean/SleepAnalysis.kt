/*
 * Sleep summary whose properties map, through Gson SerializedName, to snake_case keys such as
 * day_duration. Each value defaults to zero or an empty string.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class SleepAnalysis(
    @SerializedName("day_duration")
    val dayDuration: Double = 0.0,
    
    @SerializedName("night_duration")
    val nightDuration: Double = 0.0,
    
    @SerializedName("quality")
    val quality: String = "",
    
    @SerializedName("quality_cn")
    val qualityCn: String = "",
    
    @SerializedName("total_duration")
    val totalDuration: Double = 0.0
)
