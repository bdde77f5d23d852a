package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 动态预警信息。
 *
 * @param active 预警是否处于激活状态。
 * @param alertText 预警提示文字（可能为 null）。
 */
data class DynamicAlert(
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("alert_text") val alertText: String? = null
)
