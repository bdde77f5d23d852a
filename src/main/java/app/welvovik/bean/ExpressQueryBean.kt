package app.welvovik.bean

/**
 * 物流查询完整响应Bean
 */
data class ExpressQueryBean(
    /** 错误提示 */
    val msg: String,
    /** 是否成功 */
    val success: Boolean,
    /** 错误状态码 */
    val code: Int,
    /** 物流信息数据 */
    val data: ExpressQueryData?
)
