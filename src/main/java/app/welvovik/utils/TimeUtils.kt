/*
 * Converts between time strings, epoch values and short Chinese display labels such as relative
 * ages, dates and hour-minute durations. Most methods build a new formatter on each call.
 * formatTime, formatRelativeTimeByRule and toISO8601 use the formatters held as fields of this
 * object, and toISO8601 sets its two formatters to UTC on every call before using them. A
 * "yyyy-MM-dd'T'HH:mm:ss" string is read as UTC by some methods and as device-local time by
 * others, so the same text can map to different instants. On bad input some methods return a
 * fallback text such as "1分钟", "未知" or "", and others let the parse exception reach the caller.
 */
package app.welvovik.utils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

object TimeUtils {

    // 共享的格式化实例，使用默认区域的 Locale
    private val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
        // Fixing this formatter to UTC makes formatTime read its input as a UTC wall-clock time
        // rather than a device-local one.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * These three formatters keep the device default zone, so formatTime shows a UTC instant as
     * local wall-clock text.
     */
    private val localHourMinute = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val localMonthDay = SimpleDateFormat("MM月dd日", Locale.getDefault())
    private val localYearMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * It parses into a LocalDateTime with no zone; formatRelativeTimeByRule assigns UTC only after
     * parsing.
     */
    private val isoLocalDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val monthDayFormatter = DateTimeFormatter.ofPattern("M月d日")
    private val yearMonthDayFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")
    /**
     * This formatter and iso8601Format start in the device default zone; toISO8601 switches both
     * to UTC before each use.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    // ISO8601格式日期时间格式化器
    private val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())

    /**
     * Minutes are truncated, not rounded: 5399.9 seconds gives 89 minutes, which is "1小时29分钟", and
     * anything under 60 seconds gives "0分钟".
     */
    fun formatSecondsToHoursMin(seconds: Double): String {
        val totalMinutes = (seconds / 60).toInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        return when {
            hours > 0 && minutes > 0 -> "${hours}小时${minutes}分钟"
            hours > 0 -> "${hours}小时"
            else -> "${minutes}分钟"
        }
    }

    /**
     * Integer division truncates the same way; 7200 seconds gives 120 minutes, which is "2小时"
     * because a zero remainder drops the minute part.
     */
    fun formatSecondsToHoursMin(seconds: Long): String {
        val minutes = seconds / 60
        val hours = minutes / 60
        val remainingMinutes = minutes % 60

        return when {
            hours > 0 && remainingMinutes > 0 -> "${hours}小时${remainingMinutes}分钟"
            hours > 0 -> "${hours}小时"
            else -> "${remainingMinutes}分钟"
        }
    }

    /**
     * SimpleDateFormat.parse(String) needs only a leading part of the text to match, so trailing
     * characters still count as valid; the parsed value is discarded and callers parse again.
     */
    private fun isValidFormat(time: String, format: SimpleDateFormat): Boolean {
        return try {
            format.parse(time)
            true
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * ISO_DATE_TIME is tried first and needs an offset or zone in the text; text without one fails
     * there and is read by the second pattern as UTC.
     */
    private fun parseExpirationTime(expirationTimeStr: String): ZonedDateTime {
        val formatters = listOf(
            DateTimeFormatter.ISO_DATE_TIME,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneId.of("UTC"))
        )

        var expirationTime: ZonedDateTime? = null
        for (formatter in formatters) {
            try {
                expirationTime = ZonedDateTime.parse(expirationTimeStr, formatter)
            } catch (e: Exception) {
                // 尝试下一个格式化器
            }
            // Stopping at the first success means the order of the list decides which reading
            // wins.
            if (expirationTime != null) break
        }
        if (expirationTime == null) {
            // When neither formatter matches, isDateExpired receives this exception uncaught.
            throw IllegalArgumentException("Invalid date format: $expirationTimeStr")
        }
        return expirationTime
    }
    /**
     * 计算两个时间之间的时长，并格式化为中文可读格式。
     *
     * @param startTime 开始时间字符串，格式为 "yyyy-MM-dd'T'HH:mm:ss"
     * @param endTime 结束时间字符串，格式为 "yyyy-MM-dd'T'HH:mm:ss"
     * @return 格式化后的时长字符串，例如 "2小时30分钟"、"45分钟" 等
     *
     * 处理逻辑：
     * 1. 验证输入参数的有效性
     * 2. 计算两个时间之间的毫秒差
     * 3. 将毫秒差转换为分钟（四舍五入）
     * 4. 将分钟转换为小时和分钟
     * 5. 根据时长大小返回不同格式的字符串
     */
    fun calculateDuration(startTime: String?, endTime: String?): String {
        // 参数有效性检查
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            // Null or empty input is logged and mapped to the same "1分钟" fallback that is used for
            // every other failure below.
            LogUtils.e("时长计算失败：开始或结束时间为空")
            return "1分钟" // 默认返回1分钟
        }

        try {
            // 定义时间格式
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

            // 解析时间字符串为Date对象
            val start = dateFormat.parse(startTime)
            // Both strings are parsed in the device default zone, so that zone mostly cancels out
            // in the difference.
            val end = dateFormat.parse(endTime)

            // 空值检查
            if (start == null || end == null) {
                LogUtils.e("时长计算失败：时间解析失败")
                return "1分钟" // 默认返回1分钟
            }

            // 计算时间差（毫秒）
            val diffMillis = end.time - start.time

            // 检查时间差是否为负数
            if (diffMillis < 0) {
                // A reversed pair is not swapped; it is reported as "1分钟".
                LogUtils.e("时长计算失败：结束时间早于开始时间")
                return "1分钟" // 默认返回1分钟
            }

            // 将毫秒转换为分钟，并四舍五入
            val diffMinutes = ((diffMillis / 1000 + 30) / 60).toInt() // 四舍五入秒数后再转分钟

            // 初始化时间单位变量
            var hours = diffMinutes / 60
            // Adding 30 seconds before dividing rounds to the nearest minute: 89 s gives
            // (89+30)/60 = 1, and 9030 s gives 9060/60 = 151, which is 2 hours 31 minutes.
            var minutes = diffMinutes % 60

            // 根据时长大小返回不同格式
            return when {
                hours > 0 && minutes > 0 -> "${hours}小时${minutes}分钟"
                hours > 0 && minutes == 0 -> "${hours}小时"
                // With hours at 0, this branch covers 1 to 59 minutes; a difference under 30
                // seconds rounds to 0 and falls through to "1分钟".
                diffMinutes > 0 -> "${minutes}分钟"
                else -> "1分钟" // 小于1分钟也显示为1分钟
            }
        } catch (e: Exception) {
            // 日志记录异常
            LogUtils.e("时长计算异常: ${e.message}")
            // The exception is logged and printed, then swallowed so the caller still receives a
            // string.
            e.printStackTrace()
            return "1分钟" // 默认返回1分钟
        }
    }

    /**
     * The input is parsed and formatted with the same pattern, which normalises it: unpadded month
     * or day fields come out zero-padded, and lenient parsing rolls an out-of-range month or day
     * into the next period.
     */
    fun convertDate(inputDate: String): String {
        // This local formatter shadows the inputFormat field, so the shared instance is not
        // touched.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val date = inputFormat.parse(inputDate)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            outputFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * 将时间戳（秒）转换为 yyyy-MM-dd HH:mm 格式的字符串
     *
     * 实现步骤：
     * 1. 创建一个Date对象，并将时间戳（秒）转换为毫秒
     * 2. 创建一个SimpleDateFormat对象，指定日期时间格式为 yyyy-MM-dd HH:mm
     * 3. 设置时区为 GMT+08:00
     * 4. 将Date对象格式化为字符串并返回
     *
     * @param seconds 时间戳（秒），不大于0时返回 "00:00"
     * @return yyyy-MM-dd HH:mm 格式的日期时间字符串
     */
    fun convertEpochSecondsToYYMMHHmm(seconds: Long): String {
        if (seconds <= 0) return "00:00"
        // Date takes milliseconds, so the seconds value is multiplied by 1000 first.
        val date = Date(seconds * 1000)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // The output is always UTC+8, whatever the device zone.
        format.timeZone = TimeZone.getTimeZone("GMT+08:00")
        return format.format(date)
    }

    // 将UTC时间字符串转换为东八区的 yyyy-MM-dd 日期
    fun convertTimeYYMMHHmm(timeString: String): String {
        // Empty input is returned as given, unlike convertToCurrentTimeYYMMHHmm, which returns
        // "00:00".
        if (TextUtils.isEmpty(timeString)) return timeString
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        originalFormat.timeZone = TimeZone.getTimeZone("GMT")

        return try {
            val originalTime = originalFormat.parse(timeString)
            originalTime?.let {
                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                targetFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
                // Shifting to UTC+8 can change the day: a UTC time of 16:00 or later is shown as
                // the next calendar date.
                targetFormat.format(it)
            } ?: ""
        } catch (e: Exception) {
            // On any failure the caller gets the original text back unchanged.
            timeString
        }
    }

    //将UTC时间转换为东八区时间
    fun convertToCurrentTimeHHmm(timeString: String): String {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        originalFormat.timeZone = TimeZone.getTimeZone("GMT")
        // There is no catch here, so a ParseException or an empty string reaches the caller;
        // formatDateTime relies on this for future times.
        val originalTime = originalFormat.parse(timeString)
        val targetFormat = SimpleDateFormat("HH:mm")
        targetFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        return targetFormat.format(originalTime!!)
    }

    //将UTC时间转换为东八区时间
    fun convertToCurrentTimeYYMMHHmm(timeString: String): String {
        // Empty input returns "00:00" instead of a date-time.
        if (TextUtils.isEmpty(timeString)) return "00:00"
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        originalFormat.timeZone = TimeZone.getTimeZone("GMT")
        val originalTime = originalFormat.parse(timeString)
        val targetFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        targetFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        return targetFormat.format(originalTime!!)
    }

    fun currentTimeMillis(): Long {
        // timeInMillis is the epoch instant whatever the Calendar's zone, so the zone passed here
        // affects only calendar fields and not this value.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT-8:00")).timeInMillis
    }

    /**
     * 格式化日期，将其转换为月.日的形式
     * @param dateString 原始日期字符串，格式为 "yyyy-MM-dd"
     * @return 格式化后的日期字符串，格式为 "M.d"，如果解析失败则返回 "未知"
     */
    fun formatDate(dateString: String): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Date.month is zero-based, hence the +1; an input with month 03 and day 07 yields
            // "3.7".
            val date = dateFormat.parse(dateString) ?: return "未知"
            "${date.month + 1}.${date.date}"
        } catch (e: Throwable) {
            "未知"
        }
    }

    fun formatDateForChart(dateString: String): String {
        // The input is parsed in the device zone, so the month and day shown are the ones written
        // in the string, with no zone shift.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        var date: Date
        return try {
            date = dateFormat.parse(dateString) ?: return "未知"
            "${date.month + 1}.${date.date}"
        } catch (e: Throwable) {
            "未知"
        }
    }

    fun formatDateTime(inputTime: String): String {
        // Instant.parse requires a trailing offset such as Z; text without one throws to the
        // caller.
        val instant = Instant.parse(inputTime)
        val now = Instant.now()

        // 处理未来时间
        if (instant.isAfter(now)) {
            // convertToCurrentTimeHHmm reads only the leading date-time and ignores the offset, so
            // a future time is shown as UTC+8 HH:mm rather than in the device zone.
            return convertToCurrentTimeHHmm(inputTime)
        }

        val zone = ZoneId.systemDefault()
        val dateTime = instant.atZone(zone)
        val currentDateTime = now.atZone(zone)

        val datePart = dateTime.toLocalDate()
        val currentDate = currentDateTime.toLocalDate()
        // Past times give a positive duration, so the branches below go from the newest time to
        // the oldest.
        val duration = Duration.between(dateTime, currentDateTime)

        return when {
            // 60秒内显示"刚刚"
            duration.toMillis() < 60_000 -> "刚刚"
            // This catches 1 to 59 minutes; 59 minutes 59 seconds shows "59分钟前".
            duration.toMinutes() < 60 -> "${duration.toMinutes()}分钟前"
            // Reached only when the time is at least an hour old but still on today's local date.
            datePart == currentDate -> dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            datePart == currentDate.minusDays(1) -> "昨日 ${dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))}"
            // For an older date in another year, the year is shown with unpadded month and day.
            datePart.year != currentDate.year -> dateTime.format(DateTimeFormatter.ofPattern("yyyy-M-d"))
            else -> dateTime.format(DateTimeFormatter.ofPattern("M月d日"))
        }
    }

    /**
     * Minutes are truncated, so 59.9 seconds shows "0分钟" and 3660 seconds shows "1小时1分钟".
     */
    fun formatDuration(seconds: Double): String {
        val totalMinutes = (seconds / 60).toInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        return when {
            hours > 0 && minutes > 0 -> "${hours}小时${minutes}分钟"
            hours > 0 -> "${hours}小时"
            totalMinutes == 0 -> "0分钟"
            else -> "${minutes}分钟"
        }
    }

    fun formatHoursMin(seconds: Double): String {
        // 处理负数或零的情况
        if (seconds <= 0) return "0min"

        // 使用向上取整（不足1分钟按1分钟计算）
        val totalMinutes = (ceil(seconds / 60)).toInt()
        // Ceiling rounding means 61 s becomes 2 minutes ("2min"), 3600 s becomes "1h" and 3601 s
        // becomes 61 minutes, which is "1h1min".
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        return when {
            hours > 0 && minutes > 0 -> "${hours}h${minutes}min"
            hours > 0 -> "${hours}h"  // 整小时时不显示"0min"
            else -> "${minutes}min"    // 包括1-59分钟的情况
        }
    }

    fun formatMMDDDateTime(input: String): String {
        // ISO_LOCAL_DATE_TIME rejects text with an offset and does no zone conversion; a parse
        // failure throws DateTimeParseException to the caller.
        val dateTime = LocalDateTime.parse(input, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val formatter = DateTimeFormatter.ofPattern("MM.dd")
        return dateTime.format(formatter)
    }

    /**
     * 根据指定规则格式化UTC时间字符串
     *
     * 规则：
     * <1分钟：x分钟前
     * 1分钟-1小时：x分钟前
     * 1-24小时：x小时前
     * 1-15天：x天前
     * 16天-365天：M月d日
     * ≥1年：yyyy年M月d日
     * 未来时间：yyyy年M月d日
     *
     * @param rawTime "yyyy-MM-dd'T'HH:mm:ss"格式的UTC时间字符串，例如"2023-05-15T14:30:00"
     * @return 格式化后的时间字符串，如果输入为空或解析失败则返回空字符串
     */
    fun formatRelativeTimeByRule(rawTime: String?): String {
        // Null or blank input returns "" without parsing.
        return if (rawTime.isNullOrBlank()) {
            ""
        } else {
            try {
                // 获取手机当前时区
                val phoneZone = ZoneId.systemDefault()

                val postTime = LocalDateTime.parse(rawTime, isoLocalDateTimeFormatter)
                    // 关键点：将本地时间解析到 UTC 时区
                    .atZone(ZoneId.of("UTC"))
                    // 然后转换到用户设备时区
                    .withZoneSameInstant(phoneZone)
                val now = ZonedDateTime.now(phoneZone)

                // 未来时间处理
                if (postTime.isAfter(now)) {
                    // This return leaves the method at once, so future times skip the relative
                    // rules.
                    return postTime.format(yearMonthDayFormatter)
                }

                // 计算时间差
                val duration = Duration.between(postTime, now)
                val totalMinutes = duration.toMinutes()
                val totalHours = duration.toHours()
                // All three values are truncated. Because the hour branch comes first, 24h30m
                // gives totalHours 24 and shows "24小时前", while 25h gives totalDays 1 and shows
                // "1天前".
                val totalDays = duration.toDays()

                // maxOf(1, …) turns a difference under a minute into "1分钟前"; beyond 365 days the
                // full year form is used.
                when {
                    // <1分钟 或 1分钟-1小时：显示分钟
                    totalMinutes < 60 -> "${maxOf(1, totalMinutes)}分钟前"

                    // 1-24小时：显示小时
                    totalHours in 1..24 -> "${totalHours}小时前"

                    // 1-15天：显示天数
                    totalDays in 1..15 -> "${totalDays}天前"

                    // 16天-365天：显示M月d日
                    totalDays in 16..365 -> postTime.format(monthDayFormatter)

                    // ≥1年：显示yyyy年M月d日
                    else -> postTime.format(yearMonthDayFormatter)
                }
            } catch (e: Throwable) {
                ""
            }
        }
    }

    fun formatTime(utcTimeStr: String): String {
        return try {
            // Only a leading match is needed, so fractional seconds or a trailing Z after the
            // seconds field are ignored.
            utcFormat.parse(utcTimeStr)?.let { date ->
                val now = System.currentTimeMillis()
                val diff = (now - date.time) / 1000
                // diff is in seconds. A future time gives a negative diff and shows "刚刚". "昨日"
                // means the previous calendar day in the device zone, and a bare time means
                // today.
                val day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val today = LocalDate.now()
                return when {
                    diff < 60 -> "刚刚"
                    // Integer division truncates, so a 125-second difference shows "2分钟前".
                    diff < 3600 -> "${diff / 60}分钟前"
                    day == today -> localHourMinute.format(date)
                    day == today.minusDays(1) -> "昨日 ${localHourMinute.format(date)}"
                    else -> {
                        // Both calendars use the device default zone, so the year comparison is
                        // made in local time.
                        val calendarDate = Calendar.getInstance().apply { time = date }
                        val calendarNow = Calendar.getInstance()
                        if (calendarDate.get(Calendar.YEAR) != calendarNow.get(Calendar.YEAR)) {
                            localYearMonthDay.format(date)
                        } else {
                            localMonthDay.format(date)
                        }
                    }
                }
            } ?: utcTimeStr
        } catch (e: Exception) {
            // Any parse or format failure returns the input string as given.
            utcTimeStr
        }
    }

    // 将 ISO 8601 字符串转换为可读的字符串
    fun fromISO8601(isoTime: String): String {
        // ISO_LOCAL_DATE_TIME accepts optional fractional seconds but rejects an offset; the
        // wall-clock fields are copied with no zone shift, and failures throw.
        val isoFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        return LocalDateTime.parse(isoTime, isoFormatter).format(outputFormatter)
    }

    fun fromISO8601YYMMDD(isoTime: String): String {
        val isoFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // This method works like fromISO8601 but keeps only the date part.
        return LocalDateTime.parse(isoTime, isoFormatter).format(outputFormatter)
    }

    //获取当前日期时间，格式为 "yyyy-M-d HH:mm:ss"
    fun getCurrentDateTimeFormatted(): String {
        // The text is device-local time, with month and day not zero-padded.
        val formatter = DateTimeFormatter.ofPattern("yyyy-M-d HH:mm:ss")
        return LocalDateTime.now().format(formatter)
    }

    fun getCurrentYearMonth(): String {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"))
    }

    fun getCurrentYearMonthDay(): String {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    //时间戳转yyyy-MM-dd HH:mm格式
    fun getTimeFormat(time: Long): String {
        // Only negative values are rejected; zero formats the epoch start in the device zone.
        if (time < 0) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // SimpleDateFormat.format treats a Number as epoch milliseconds, so time here is in
        // milliseconds, unlike convertEpochSecondsToYYMMHHmm, which takes seconds.
        return sdf.format(time)
    }

    /**
     * 判断过期时间是否满足功能使用要求的过期日期
     *
     * @param expirationTimeStr now > expirationTime 表示过期
     * @return 过期 true，不过期 false
     */
    fun isDateExpired(expirationTimeStr: String): Boolean {
        // An unparseable string throws IllegalArgumentException from parseExpirationTime rather
        // than returning a result.
        val expirationTime = parseExpirationTime(expirationTimeStr)
        val now = ZonedDateTime.now(ZoneId.of("UTC"))

        // Only a strictly later moment counts as expired; an equal instant in the same zone
        // returns false.
        return now.compareTo(expirationTime) > 0
    }

    fun isExpired(givenTimeStr: String, isISO8601: Boolean): Boolean {
        val formatter = if (isISO8601) {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        } else {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        }
        // Both patterns are read as device-local wall-clock time with no zone; the ISO branch
        // needs seconds and the other form has none. A mismatch throws DateTimeParseException.
        val givenTime = LocalDateTime.parse(givenTimeStr, formatter)
        val now = LocalDateTime.now()
        return now.isAfter(givenTime)
    }

    fun splitDate(dateStr: String): Pair<String, String>? {
        // The anchors force the whole string to match, but the digits are not range-checked, so a
        // month of 13 is still split.
        val regex = Regex("^(\\d{4})-(\\d{2})-(\\d{2})$")
        val matchResult = regex.find(dateStr)
        return matchResult?.let {
            val values = it.groupValues
            if (values.size == 4) {
                // groupValues holds the whole match at index 0 plus three groups, so a match
                // always has size 4; the pair is ("yyyy-MM", "dd").
                Pair("${values[1]}-${values[2]}", values[3])
            } else {
                null
            }
        }
    }
    /*
 *时间字符串转日历实例
 */
    fun stringToCalendar(timeStr: String): Calendar? {
        // 使用SimpleDateFormat解析时间字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        try {
            // 将时间字符串解析为Date对象
            val date = sdf.parse(timeStr) ?: return null

            // 创建Calendar对象并设置时间为刚创建的Date
            val calendar = Calendar.getInstance()
            calendar.time = date

            return calendar
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun timeFormat(time: Long): String {
        if (time < 0) {
            return ""
        }
        // The value is epoch milliseconds, formatted as a device-local date.
        return SimpleDateFormat("yyyy-MM-dd").format(time)
    }

    /**
     * 将"yyyy-MM-dd HH:mm"格式的时间（按UTC解析）转换为ISO8601格式
     * @param inputTime 输入的时间字符串，格式为"yyyy-MM-dd HH:mm"
     * @return 返回ISO8601格式的时间字符串(UTC+0)，格式不匹配时返回空字符串
     */
    fun toISO8601(inputTime: String): String {
        // 设置输入解析器为UTC+0时区
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        // 设置ISO8601格式器为UTC+0时区
        iso8601Format.timeZone = TimeZone.getTimeZone("UTC")

        return try {
            // isValidFormat and the parse below both accept trailing text, so an input with extra
            // characters after the minutes still converts.
            if (isValidFormat(inputTime, inputFormat)) {
                // 是符合要求的输入格式，转换为ISO8601
                val date = inputFormat.parse(inputTime)
                // Pattern XXX writes a zero offset as "Z", so an input ending 08:30 comes out
                // ending "T08:30:00Z".
                iso8601Format.format(date)
            } else {
                // 格式不匹配
                ""
            }
        } catch (e: ParseException) {
            // 解析失败，返回空字符串
            ""
        }
    }

}
