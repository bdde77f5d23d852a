package app.welvovik.bean

/**
 * 包名导航：app.welvovik.bean
 * 文件说明：后端返回的一条内容记录。
 *
 * 字段解释：
 * - is_open：开放标记
 * - created_at：创建时间
 * - id：记录 ID
 * - content：内容
 */
data class Data(
    val is_open: Int,
    val created_at: String,
    val id: Int,
    val content: String
)
