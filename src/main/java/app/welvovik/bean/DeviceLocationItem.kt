/*
 * Carries one tracked location for a device and pet profile, and derives a distance label, a
 * latitude-longitude pair and an outside-zone flag from its nullable fields.
 */
package app.welvovik.bean

data class DeviceLocationItem(
    val id: Int?,
    val device_id: Int?,
    val pet_profile_id: Int?,
    val travel_id: Int?,
    val location: String?,
    val address: String?,
    val is_outside: Int?,
    val is_outside_outer: Int?,
    val distance: Double?,
    val created_at: String?,
    val updated_at: String?
) {
    /**
     * 格式化距离显示（默认格式：米）
     * 如：<1000m → "379米"，≥1000m → "15.23公里"
     */
    fun getFormattedDistance(): String {
        distance ?: return "未知"
        // Distances under 1000 are truncated, not rounded, so 379.9 shows as 379 metres.
        return if (distance < 1000) {
            "${distance.toInt()}米"
        } else {
            // At 1000 and above it shows kilometres to two decimals, so 15234 gives 15.23.
            String.format("%.2f公里", distance / 1000)
        }
    }

    /**
     * 解析经纬度字符串为 (纬度, 经度) 对
     * 格式："经度,纬度"（如"116.30815000,39.98239000" → Pair(39.98239, 116.30815)）
     */
    fun getLatLng(): Pair<Double, Double>? {
        location ?: return null
        if (location.isEmpty()) return null
        try {
            val parts = location.split(",")
            // Any other part count yields null, and so does a non-numeric part, since its
            // exception is caught below.
            if (parts.size == 2) {
                val lng = parts[0].toDouble()
                val lat = parts[1].toDouble()
                // Longitude comes first in the string but second in the returned pair.
                return Pair(lat, lng)
            }
        } catch (e: Exception) {
            // 解析异常
        }
        return null
    }

    /**
     * 判断是否处于安全区域外（使用 is_outside 字段）
     */
    fun isOutsideRange(): Boolean = is_outside == 1
}
