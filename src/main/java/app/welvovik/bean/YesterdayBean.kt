/*
 * Gson maps yesterday's activity comparison, score, sleep analysis and timeline; each field
 * defaults to a no-argument instance or an empty list.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class YesterdayBean(
    @SerializedName("activity_comparison")
    val activityComparison: ActivityComparison = ActivityComparison(),

    @SerializedName("yesterday_score")
    val yesterdayScore: YesterdayScore = YesterdayScore(),

    @SerializedName("sleep_analysis")
    val sleepAnalysis: SleepAnalysis = SleepAnalysis(),

    @SerializedName("activity_timeline")
    val activityTimeline: List<ActivityTimelineBean> = emptyList()
)
