/*
 * Groups an activity comparison, a duration breakdown and a timeline into one object read from
 * snake_case keys.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so TodayBean() builds an empty instance.
 */
data class TodayBean(
    @SerializedName("activity_comparison")
    val activityComparison: ActivityComparison = ActivityComparison(),
    
    @SerializedName("duration_breakdown")
    val durationBreakdown: DurationBreakdown = DurationBreakdown(),
    
    @SerializedName("activity_timeline")
    val activityTimeline: List<ActivityTimelineBean> = emptyList()
)
