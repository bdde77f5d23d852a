package app.welvovik.bean

/**
 * 原始表单数据Bean
 */
data class OriginFormData(
    val items: List<FormField>?
)
