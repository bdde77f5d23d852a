/*
 * Lets a list of timeline items call toChartData directly, delegating to ActivityChartHelper's
 * conversion.
 */
@file:JvmName("ActivityChartHelperKt")

package app.welvovik.utils

import app.welvovik.bean.ActivityTimelineBean
import app.welvovik.widget.PetActivityChartView

/**
 * 为 List<ActivityTimelineBean> 添加转换方法
 */
fun List<ActivityTimelineBean>.toChartData(): List<PetActivityChartView.ActivityData> {
    return ActivityChartHelper.convertToChartData(this)
}
