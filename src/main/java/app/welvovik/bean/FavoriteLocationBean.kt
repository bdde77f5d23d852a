package app.welvovik.bean

/**
 *
 * <b>@describe</b> 喜爱地点响应Bean<br>
 */
data class FavoriteLocationBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: LocationBean?
)
