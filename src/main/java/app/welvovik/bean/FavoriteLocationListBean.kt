package app.welvovik.bean

/**
 *
 * <b>@describe</b> 喜爱地点列表响应Bean<br>
 */
data class FavoriteLocationListBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: FavoriteLocationData?
)
