/*
 * Turns activity timeline items into chart entries. Each item is checked, then its motion state is
 * mapped to a chart type and a Chinese label. Its seconds become a short Chinese duration, and its
 * optional start and end times are joined into a bubble caption.
 */
package app.welvovik.utils

import app.welvovik.bean.ActivityTimelineBean
import app.welvovik.widget.PetActivityChartView.ActivityData

/**
 * 活动数据转换工具类
 * 用于将活动数据转换为图表所需的数据格式
 */
object ActivityChartHelper {

    /**
     * 将活动时间表转换为图表数据
     * @param timelineList 活动时间表
     * @return 图表数据列表
     */
    fun convertToChartData(timelineList: List<ActivityTimelineBean>): List<ActivityData> {
        // Invalid items return null and are dropped, so the result can be shorter than the input,
        // and it keeps the input order.
        return timelineList.mapNotNull { item -> convertSingleItem(item) }
    }

    /**
     * 将单个活动项转换为图表数据
     */
    private fun convertSingleItem(item: ActivityTimelineBean): ActivityData? {
        // 跳过无效数据
        if (item.motionState.isNullOrEmpty() || item.duration <= 0) {
            // Items without a motion state, or with zero or negative duration, never reach the
            // chart.
            return null
        }

        // Safe to force-unwrap because the check above returned for null or empty states.
        val type = mapMotionStateToType(item.motionState!!)
        val durationStr = formatDuration(item.duration)
        val timeRange = formatTimeRange(item.startTime, item.endTime)
        // The server's Chinese name wins; the built-in label is used only when motionStateCn is
        // null.
        val displayName = item.motionStateCn ?: getDefaultDisplayName(item.motionState!!)
        val bubbleText = buildBubbleText(displayName, durationStr, timeRange)

        return ActivityData(
            type = type,
            duration = item.duration,
            bubbleText = bubbleText
        )
    }

    /**
     * 映射运动状态到显示类型
     */
    private fun mapMotionStateToType(motionState: String): ActivityData.Type {
        // Matching ignores case, so "Sleep" and "sleep" give the same type; any unlisted state is
        // logged and falls back to WALKING.
        return when (motionState.lowercase()) {
            "active", "walking" -> ActivityData.Type.RUNNING
            "rest" -> ActivityData.Type.WALKING
            "sleep" -> ActivityData.Type.JUMPING
            else -> {
                LogUtils.e("ActivityChartHelper: 未知的活动类型 '$motionState'，默认使用 WALKING")
                ActivityData.Type.WALKING
            }
        }
    }

    /**
     * 获取默认的中文显示名称
     */
    private fun getDefaultDisplayName(motionState: String): String {
        return when (motionState.lowercase()) {
            "active", "walking" -> "活跃"
            "rest" -> "休息"
            "sleep" -> "睡眠"
            else -> "活跃"
        }
    }

    /**
     * 格式化时长显示
     * @param durationSeconds 秒数
     * @return 格式化的时长字符串
     */
    private fun formatDuration(durationSeconds: Double): String {
        // Fractions and leftover seconds are dropped: 4500.7 becomes 4500 seconds, 75 minutes,
        // then 1 hour 15 minutes, shown as "1小时15分".
        val totalMinutes = durationSeconds.toInt() / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        // Durations under 60 seconds give 0 hours and 0 minutes and fall to the else branch, so 59
        // seconds shows as "1分钟".
        return when {
            hours > 0 && minutes > 0 -> "${hours}小时${minutes}分"
            hours > 0 -> "${hours}小时"
            minutes > 0 -> "${minutes}分钟"
            else -> "1分钟"  // 最小显示1分钟
        }
    }

    /**
     * 格式化时间范围
     * @param startTime 开始时间（可为null）
     * @param endTime 结束时间（可为null）
     * @return 时间范围字符串
     */
    private fun formatTimeRange(startTime: String?, endTime: String?): String {
        // A range is shown only when both ends are present; one missing end drops the whole range.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            return ""
        }
        return "$startTime-$endTime"
    }

    /**
     * 构建气泡文字
     * @param displayName 状态显示名称
     * @param durationStr 时长字符串
     * @param timeRange 时间范围字符串
     * @return 完整的气泡文字
     */
    private fun buildBubbleText(displayName: String, durationStr: String, timeRange: String): String {
        // An empty range means the caption is a single line with no trailing newline.
        return if (timeRange.isNotEmpty()) {
            // 有时间范围：显示"活跃 20分钟\n10:49:10-11:08:56"
            "$displayName $durationStr\n$timeRange"
        } else {
            // 无时间范围：显示"活跃 20分钟"
            "$displayName $durationStr"
        }
    }

}
