/*
 * Holds one alert record and turns its numeric level and type codes into display text and a
 * colour; the handled flag alone decides the status text.
 */
package app.welvovik.bean

import android.graphics.Color

data class AlertRecordItem(
    val id: Int,
    val device_binding_id: Int,
    val pet_profile_id: Int,
    val travel_id: Int?,
    val alert_type: Int,
    val alert_level: Int,
    val location: String?,
    val address: String?,
    val alert_content: String?,
    val alert_title: String?,
    val placemark: String?,
    val push_time: String?, // 推送时间
    val description: String?,
    val handled: Boolean,
    val handled_at: String?,
    val created_at: String,
    val read_time: String,
    val user_status: String,
    val updated_at: String?
) {
    // 风险等级文本映射
    fun getAlertLevelText(): String {
        // Level codes 1 to 3 rise in severity; any other value, including 0, gets the unknown
        // text.
        return when (alert_level) {
            1 -> "低风险"
            2 -> "中风险"
            3 -> "高风险"
            else -> "未知"
        }
    }

    // 风险类型文本映射
    fun getAlertTypeText(): String {
        // Type codes 1 to 4 each have a label; 5 or any other code gives the unknown-risk text.
        return when (alert_type) {
            1 -> "溺水风险"
            2 -> "走失风险"
            3 -> "碰撞风险"
            4 -> "其他风险"
            else -> "未知风险"
        }
    }

    // 风险等级颜色映射
    fun getAlertLevelColor(): Int {
        // Uses the same level codes as the text mapping, so level 2 gives light red; parseColor
        // returns an ARGB int.
        return when (alert_level) {
            1 -> Color.parseColor("#FFA500") // 低风险：橙色
            2 -> Color.parseColor("#FF6B6B") // 中风险：浅红
            3 -> Color.parseColor("#FF0000") // 高风险：红色
            else -> Color.parseColor("#999999") // 未知：灰色
        }
    }

    /**
     * 处理状态文本映射
     * 基于 handled 字段（Boolean类型）
     */
    fun getHandledStatusText(): String {
        // 直接根据 handled 字段判断：true=已处理，false=待处理
        return if (handled) {
            "已处理"
        } else {
            "待处理"
        }
    }
}
