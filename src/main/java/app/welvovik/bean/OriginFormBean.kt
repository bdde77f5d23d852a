package app.welvovik.bean

/**
 * 获取原始表单字段响应Bean
 */
data class OriginFormBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: OriginFormData?
)
