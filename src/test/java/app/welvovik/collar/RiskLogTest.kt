/*
 * Seeds one finished walk that left the safe ring and opens the risk log by route. It checks that
 * the risk is listed, and that the cleaning button marks every alert read on the server while the
 * entry stays shown.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

class RiskLogTest : AppTest() {

    @Test
    fun risksAreListedByDayAndCleaningMarksThemRead() {
        login()
        bindCollar(addPet("Mochi"))
        walkedOutOfTheRing(this)

        val driver = open("/bluetooth/risk_log/activity")
        assertTrue(driver.texts().toString(), driver.shows("走失风险") && driver.shows("Mochi已离开安全范围151米"))
        driver.step("tap:iv_cleaning")
        val alerts = api("GET", "hd/api/v1/alert-record/list")
        // Both halves are needed: a read status present and no unread one left.
        assertTrue(alerts, alerts.contains("\"user_status\":\"read\"") && !alerts.contains("\"unread\""))
        assertTrue(driver.shows("走失风险"))
    }
}
