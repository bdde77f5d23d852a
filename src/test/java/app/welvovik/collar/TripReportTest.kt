/*
 * Checks the trip report for a walk seeded by walkedOutOfTheRing. The list shows the distance and
 * an end time. Tapping the row opens the route page with the distance and step count, and its risk
 * button opens the risk log. Cleaning the report brings the server's unread trip count to zero.
 * walkedOutOfTheRing posts over the API what the app reports during a walk, so other tests reuse
 * it.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.shownTexts
import app.welvovik.ui.bluetooth.RiskLogActivity
import app.welvovik.ui.bluetooth.TravelRecordsActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class TripReportTest : AppTest() {

    @Test
    fun aFinishedWalkIsListedWithItsRouteFiguresAndRisks() {
        login()
        bindCollar(addPet("Mochi"))
        walkedOutOfTheRing(this)

        val driver = open("/bluetooth/trip_report/activity")
        assertTrue(driver.texts().toString(), driver.shows("151.3米") && driver.shows("结束时间：") && !driver.shows("结束时间：00:00"))
        driver.step("tap:151.3米").step("tap:tv_confirm") // the location notice, on first use
        assertTrue(driver.top() is TravelRecordsActivity)
        // 151.3 m walked by a dog: 242 steps.
        val figures = driver.shownTexts()
        assertTrue(figures.toString(), listOf("151.3", "242").all { f -> figures.any { it.contains(f) } })
        driver.step("tap:iv_risk_warning")
        assertTrue(driver.top() is RiskLogActivity && driver.shows("Mochi已离开安全范围151米"))
        // The two backs return from the risk log and the route page to the report list, where the
        // cleaning button is.
        driver.step("back").step("back").step("tap:iv_cleaning")
        assertTrue(api("GET", "hd/api/v1/travel-record/unread-count").contains("\"unread_count\":0"))
    }
}

/** A finished walk (as the walk screen reports it): home, then 151 m away, outside the 20 m ring. */
fun walkedOutOfTheRing(test: AppTest) {
    // Device and travel ids are fixed at 1 in every call, so this fits a test with one bound
    // collar and no earlier walk.
    test.api("POST", "hd/api/v1/travel-record/start-with-owner", """{"device_id":1,"safety_radius":20}""")
    test.api("POST", "hd/api/v1/device-location", """{"device_id":1,"travel_id":1,"location":"$HOME"}""")
    // The second fix is the one about 151 m from home, outside the 20 m ring.
    test.api("POST", "hd/api/v1/device-location", """{"device_id":1,"travel_id":1,"location":"114.2363,22.7066"}""")
    test.api("PUT", "hd/api/v1/travel-record/end?travel_id=1", """{"travel_id":1}""")
}
