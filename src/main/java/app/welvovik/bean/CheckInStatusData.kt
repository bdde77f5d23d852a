/*
 * Carries the check-in status payload: today's state, streak and weekly counts, the week calendar,
 * and the next reward's size and multiplier.
 */
package app.welvovik.bean

/**
 * Only week_calendar is nullable; every other field is non-null.
 */
data class CheckInStatusData(
    val today_checked: Boolean,        // 今天是否已签到
    val consecutive_days: Int,         // 连续签到天数
    val week_checkin_days: Int,        // 本周已签到天数
    val current_week_day: Int,         // 当前是周几
    val total_credits: Int,            // 总签到计次
    val week_calendar: List<WeekDayItem>?, // 本周日历
    val next_reward: Int,              // 下次签到奖励次数
    val next_day_multiplier: Int,      // 次日奖励倍率
    val is_next_day_bonus: Boolean     // 次日是否有额外奖励
)
