package app.welvovik.bean

/**
 * 创建订单请求
 */
data class CreateOrderRequest(
    val items: List<OrderItemRequest>,
    val recipient_name: String,
    val recipient_phone: String,
    val recipient_address: String,
    val remark: String? = null
)
