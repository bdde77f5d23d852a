package app.welvovik.bean

/**
 * 订单预览数据Bean
 */
data class OrderPreviewData(
    val total_amount: Int,
    val total_credits: Int,
    val shipping_fee: Int,
    val items: List<OrderItem>?
)
