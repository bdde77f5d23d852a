package app.welvovik.bean

/**
 * 订单预览请求Bean
 */
data class OrderPreviewRequest(
    val items: List<OrderItemRequest>,
    val recipient_name: String,
    val recipient_phone: String,
    val recipient_address: String,
    val remark: String? = null
)
