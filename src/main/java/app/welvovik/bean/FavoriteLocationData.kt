package app.welvovik.bean

/**
 * 喜爱地点数据
 */
data class FavoriteLocationData(
    val items: List<FavoriteLocationItem>?,
    val total: Int,
    val page: Int,
    val limit: Int
)
