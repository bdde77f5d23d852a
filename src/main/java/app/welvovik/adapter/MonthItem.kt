package app.welvovik.adapter

/**
 * 月份项数据类
 */
data class MonthItem(
    val month: Int,
    val hasData: Boolean,
    val isSelected: Boolean
)
