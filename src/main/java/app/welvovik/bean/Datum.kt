package app.welvovik.bean

/**
 * 包名导航：app.welvovik.bean
 * 文件说明：按日期分组的记录条目。
 *
 * 字段解释：
 * - date：日期字符串
 * - records：该日期下的记录列表
 */
data class Datum(
    val date: String,
    val records: List<Records>
)
