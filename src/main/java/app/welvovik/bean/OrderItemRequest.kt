package app.welvovik.bean

/**
 * 订单商品项请求Bean
 */
data class OrderItemRequest(
    val product_id: Int,
    val quantity: Int,
    val specifications: Map<String, Any> = emptyMap()
)
