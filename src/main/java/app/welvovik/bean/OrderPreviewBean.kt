package app.welvovik.bean

/**
 * 订单预览响应Bean
 */
data class OrderPreviewBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: OrderPreviewData?
)
