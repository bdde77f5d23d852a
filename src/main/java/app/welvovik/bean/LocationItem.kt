/*
 * Tracked location point whose coordinates come either as separate latitude and longitude fields
 * or as one comma-joined string; getLatLng turns either form into a latitude-first pair, or null.
 */
package app.welvovik.bean

/**
 * 位置记录项
 */
data class LocationItem(
    val id: Int?,
    val longitude: Double?,
    val latitude: Double?,
    val location: String?, // 逗号分隔的 "经度,纬度" 字符串
    val address: String?,
    val is_outside: Boolean?,
    val distance: Double?,
    val accuracy: Double?,
    val speed: Double?,
    val battery_level: Int?,
    val created_at: String?
) {

    /**
     * 获取纬度和经度
     * 优先从独立字段获取，如果不存在则从location字段中解析
     */
    fun getLatLng(): Pair<Double, Double>? {
        // 优先使用独立字段
        if (longitude != null && latitude != null) {
            // The pair is latitude first, the reverse of the longitude-first string order.
            return Pair(latitude, longitude)
        }
        
        // 从location字段解析
        if (!location.isNullOrEmpty()) {
            // This is reached when either numeric field is null, even if the other is set;
            // "116.397128,39.916527" yields Pair(39.916527, 116.397128).
            try {
                // 解析格式: "116.397128,39.916527"
                val parts = location.split(",")
                // Any other part count, such as "116.3,39.9,0", falls through to null.
                if (parts.size == 2) {
                    // A non-numeric part throws, the catch absorbs it, and the method returns
                    // null.
                    val lng = parts[0].toDouble()
                    val lat = parts[1].toDouble()
                    return Pair(lat, lng)
                }
            } catch (e: Exception) {
                // 解析失败，返回null
            }
        }
        return null
    }
}
