/*
 * Immutable record for one day's check, today, bonus and multiplier flags.
 */
package app.welvovik.bean

data class WeekDayItem(
    val day: Int,
    val date: String,
    val checked: Boolean,
    val is_today: Boolean,
    val is_bonus_day: Boolean,
    val reward_multiplier: Int
)
