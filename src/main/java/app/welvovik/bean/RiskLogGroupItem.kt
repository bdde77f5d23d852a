package app.welvovik.bean

/**
 * 日志分组项数据类
 * day: 日期（如 "31"），monthYear: 年月（如 "2025/08"），records: 该分组下的风险日志列表
 */
data class RiskLogGroupItem(
    val day: String,
    val monthYear: String,
    val fullDate: String,
    val records: List<AlertRecordItem>
)
