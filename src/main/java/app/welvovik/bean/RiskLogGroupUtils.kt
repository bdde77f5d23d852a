/*
 * Groups alert records into one bucket per day for display. groupByDate cuts each record's
 * push_time, or created_at when that is null, to its date prefix and groups on it. It then sorts
 * the keys descending as strings, which puts the newest day first for yyyy-MM-dd keys, and splits
 * each key into day and year/month labels. Both helpers return fallback values instead of
 * throwing.
 */
package app.welvovik.bean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 风险日志分组工具类
 * 将风险日志按日期分组，返回格式化后的分组数据
 */
object RiskLogGroupUtils {
    
    /**
     * 从时间字符串提取日期部分
     * @param timeStr 时间字符串，格式如 "2025-08-31 10:15:30"
     * @return 日期部分，格式如 "2025-08-31"
     */
    private fun extractDateFromTimeString(timeStr: String): String {
        // With neither T nor a space, indexOf gives -1 and substring throws, so the record is
        // filed under today's date.
        return try {
            // T is tested first, so 2025-08-31T10:15:30 yields 2025-08-31.
            if (timeStr.contains("T")) {
                // ISO格式时间
                timeStr.substring(0, timeStr.indexOf("T"))
            } else {
                // 标准格式时间
                timeStr.substring(0, timeStr.indexOf(" "))
            }
        } catch (e: Exception) {
            // 如果解析失败，返回当前日期
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        }
    }
    
    /**
     * 将日期字符串格式化为显示格式
     * @param dateStr 日期字符串，格式如 "2025-08-31"
     * @return Pair(day, monthYear)，如 Pair("31", "2025/08")
     */
    private fun formatDateForDisplay(dateStr: String): Pair<String, String> {
        return try {
            val parts = dateStr.split("-")
            // Parts beyond the third are ignored, and 2025-08-31 gives Pair(31, 2025/08).
            if (parts.size >= 3) {
                val year = parts[0]
                val month = parts[1]
                val day = parts[2]
                Pair(day, "$year/$month")
            } else {
                // 如果格式不正确，返回默认值
                Pair("01", "2025/01")
            }
        } catch (e: Exception) {
            Pair("01", "2025/01")
        }
    }
    
    /**
     * 将风险日志按日期分组
     * @param records 风险日志记录列表
     * @return 分组后的数据列表，按日期倒序排列
     */
    fun groupByDate(records: List<AlertRecordItem>): List<RiskLogGroupItem> {
        // 按日期分组
        val grouped = records.groupBy { record ->
            val timeStr = record.push_time ?: record.created_at
            extractDateFromTimeString(timeStr)
        }
        
        // 转换为RiskLogGroupItem列表，按日期倒序排列
        return grouped.keys.sortedDescending().map { dateStr ->
            val records = grouped[dateStr] ?: emptyList()
            val (day, monthYear) = formatDateForDisplay(dateStr)
            
            // fullDate keeps the raw grouping key alongside the split labels.
            RiskLogGroupItem(
                day = day,
                monthYear = monthYear,
                fullDate = dateStr,
                records = records
            )
        }
    }
}
