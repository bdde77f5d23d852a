/*
 * Checks the weekly health reports. One test creates a trip with walkedOutOfTheRing. It then finds
 * this week's entry by its period text under its month header and opens the weekly view. The other
 * starts from a five-minute collar walk and checks the week-over-week rise.
 */
package app.welvovik.collar

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.WeeklyActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class HealthReportTest : AppTest() {

    @Test
    fun theWeeksReportIsListedByMonthAndOpensWithTheWeeksTrips() {
        val driver0 = login()
        bindCollar(addPet("Mochi"))
        driver0.step("tap:iv_personal_center")
        walkedOutOfTheRing(this)

        val driver = open("/bluetooth/health_report/activity")
        // with(MONDAY) moves back to this week's Monday from any later day, since java.time weeks
        // start on Monday.
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        // substring(5) keeps the MM-dd part of the ISO date and the dashes become dots. The period
        // then reads MM.dd-MM.dd, from Monday to the Sunday six days later.
        val period = "报告周期：" + monday.toString().substring(5).replace('-', '.') + "-" + monday.plusDays(6).toString().substring(5).replace('-', '.')
        assertTrue(driver.texts().toString(), driver.shows(period) && driver.shows(monday.year.toString() + "年" + monday.monthValue + "月"))
        driver.step("tap:$period")
        assertTrue(driver.top() is WeeklyActivity)
        val weekly = driver.shownTexts()
        assertTrue(weekly.toString(), weekly.contains("Mochi") && weekly.contains("1") && weekly.any { it.contains("151.3") })
    }
}

class FirstWeekReportTest : AppTest() {

    @Test
    fun theFirstWeekWithTheCollarShowsARiseOverTheEmptyWeekBefore() {
        collarSentAFiveMinuteWalk()
        val driver = open("/bluetooth/weekly/activity").pass(1.0)
        val weekly = driver.shownTexts()
        // 538 steps this week against none the week before: about 76 more a day.
        assertTrue(weekly.toString(), weekly.contains("较上周上涨76") && weekly.none { it.startsWith("较上周下降") })
    }
}
