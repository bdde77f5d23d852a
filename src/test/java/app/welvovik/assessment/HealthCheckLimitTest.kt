/*
 * Checks the monthly health-check quota: after three sessions started through the API, tapping
 * start on the assessment screen must show the limit toast and open no weight popup.
 */
package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.AppTest
import app.welvovik.ui.assessment.HealthAssessmentActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HealthCheckLimitTest : AppTest() {

    @Test
    fun aFourthHealthCheckInAMonthIsRefused() {
        val driver = userWithPets("13800006201", "Mochi" to 2)
        // Three sessions with module_type 18, the health check, fill the quota the toast names.
        repeat(3) {
            call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2",
                """{"module_type":18,"pet_profile_id":${petId("Mochi")}}""", SharedPreferencesUtils.accessToken)
        }
        driver.step("tap:btn_tab_fun").step("tap:layout_health_assessment").step("tap:layout_identify_immediately")
        assertTrue(ShadowToast.showedToast("您本月的健康检测使用次数已达上限(3次)，请下个月再试"))
        // No weight popup: the user stays on the start screen.
        assertTrue(driver.top() is HealthAssessmentActivity && driver.find("tv_confirm") == null)
    }
}
