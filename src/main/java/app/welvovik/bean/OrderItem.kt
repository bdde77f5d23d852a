package app.welvovik.bean

/**
 * 订单商品项Bean
 */
data class OrderItem(
    val product_id: Int,
    val product_name: String,
    val product_image: String?,
    val quantity: Int,
    val unit_price: Int,
    val total_price: Int
)
