package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 昨日评分判断
 */
data class YesterdayScore(
    @SerializedName("description") val description: String = "",
    @SerializedName("level") val level: String = "",
    @SerializedName("level_cn") val levelCn: String = "", //昨日评分判断中文
    @SerializedName("score") val score: Int = 0, //昨日分数
)
