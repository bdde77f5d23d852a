/*
 * Picks a day on the history calendar and checks that the activity screen reloads for it. Today's
 * walk is posted straight to the API, and the activity screen shows its minutes. The calendar is
 * opened from the date text, where tapDate turns a date into a relative tap point on its month's
 * drawn grid.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.shownTexts
import app.welvovik.start.Driver
import app.welvovik.ui.HistoricalDataActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Taps [date] on its month's calendar of the history page (the days are drawn, a grid of weeks from Sunday). */
private fun Driver.tapDate(date: LocalDate) {
    val first = date.withDayOfMonth(1)
    // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 puts Sunday in column 0. In a month
    // starting on a Wednesday (3), the 10th falls in cell 3 + 9 = 12, which is row 1, column 5.
    val cell = first.dayOfWeek.value % 7 + date.dayOfMonth - 1
    // Rows for the leading blanks plus the month's days, rounded up: with 3 blanks and 31 days, (3
    // + 31 + 6) / 7 = 5 rows.
    val rows = (first.dayOfWeek.value % 7 + first.lengthOfMonth() + 6) / 7
    // Taps the cell's centre as fractions of the calendar's width and height. For cell 12 in 5
    // rows that is (5.5/7, 1.5/5).
    step("tap:calendar#${date.monthValue}@${(cell % 7 + 0.5f) / 7},${(cell / 7 + 0.5f) / rows}")
}

class HistoryCalendarTest : AppTest() {

    @Test
    fun aDayPickedOnTheHistoryCalendarLoadsThatDaysActivity() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        // Today the collar sent five minutes of walking.
        val walk = (0 until 300).joinToString(",") { "[${(it % 2) * 1.2},0.0,9.8]" }
        api("POST", "hd/api/v1/imu-data/create-with-jwt", """{"device_mac":"C0:11:22:33:44:55","attitude":[$walk]}""")
        driver.step("tap:iv_personal_center")
        val d = open("/bluetooth/motion_analysis_details/activity").pass(1.0)
        assertEquals(d.shownTexts().toString(), 2, d.shownTexts().count { it == "4分钟" })

        val today = LocalDate.now()
        // A day other than today. On the year's first day the next day is used instead, so the
        // pick stays within the current year.
        val day = if (today.dayOfYear > 1) today.minusDays(1) else today.plusDays(1)
        d.step("tap:tv_time")
        val history = d.top()!!
        assertTrue("$history", history is HistoricalDataActivity)
        d.tapDate(day)
        assertTrue(d.texts().toString(), d.shows(day.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))))

        d.step("tap:iv_back").pass(1.0)
        val texts = d.shownTexts()
        assertTrue(texts.toString(), texts.contains(day.format(DateTimeFormatter.ofPattern("yyyy/M/d日"))) && !texts.contains("4分钟"))
        // One analysis request came when the screen first opened and one after returning with the
        // picked day. That day shows none of today's walking minutes.
        assertEquals(2, motionAnalysisRequests())
    }
}
