package app.welvovik.bean

/**
 *
 * <b>@describe</b> 喜爱地点列表响应Bean（用于处理 data 返回数组的情况）<br>
 */
data class FavoriteLocationListResponseBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: List<FavoriteLocationItem>?
)
