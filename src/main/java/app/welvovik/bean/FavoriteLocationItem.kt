/*
 * Holds one favorite-location record from the server and derives map and display values from it.
 * getLatLng parses the stored coordinate text, and the text helpers fall back across their fields
 * so callers always get a non-null String.
 */
package app.welvovik.bean

import com.amap.api.maps.model.LatLng

/**
 * 喜爱地点项数据
 */
data class FavoriteLocationItem(
    val id: Int,
    val location: String?,           // "经度,纬度"
    val address: String?,            // 详细地址
    val placemark: String?,          // 地址标记
    val image_url: String?,          // 图片URL
    val from_type: Int,              // 数据来源类型
    val is_default: Int,             // 是否默认
    val title: String?,              // 标题
    val content: String?,            // 详细描述
    val device_binding_id: Int,      // 设备绑定ID
    val travel_id: Int,              // 旅行ID
    val visit_count: Int,            // 访问次数
    val last_visit_time: String?,    // 最后访问时间
    val created_at: String?,         // 创建时间
    val updated_at: String?,         // 更新时间
    val distance: Double,            // 距离
    var isCheck: Boolean = false
) {
    /**
     * 解析位置坐标
     * @return LatLng 或 null
     */
    fun getLatLng(): LatLng? {
        return try {
            // Exactly two parts are required: "120.1,30.2" gives LatLng(30.2, 120.1), while a one-
            // or three-part string yields null.
            location?.split(",")?.let { parts ->
                if (parts.size == 2) {
                    // The stored text puts longitude first, but LatLng takes latitude first.
                    val longitude = parts[0].toDouble()
                    val latitude = parts[1].toDouble()
                    LatLng(latitude, longitude)
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取完整地址
     */
    fun getFullAddress(): String {
        val sb = StringBuilder()
        if (placemark != null) {
            sb.append(placemark)
        }
        if (address != null) {
            // The space is added only after a placemark, so an address alone has no leading space.
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(address)
        }
        return sb.toString()
    }

    /**
     * 获取显示标题
     */
    fun getDisplayTitle(): String {
        // An empty or null title falls through to address, then to the fixed default text.
        return title?.takeIf { it.isNotEmpty() } ?: address ?: "喜爱地"
    }

    /**
     * 获取显示内容
     */
    fun getDisplayContent(): String {
        // Content falls back to address, then to an empty string rather than default text.
        return content?.takeIf { it.isNotEmpty() } ?: address ?: ""
    }
}
