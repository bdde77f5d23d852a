/*
 * Checks the health-plan list from empty to one plan. With no plan, the empty view shows. A
 * consultation report and a plan built on it are then made through the API. Reopening the list
 * shows the pet's plan, whose details and management dialogue present the plan's text and the
 * first day's plan with a check-in.
 */
package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.ui.HealthManagementActivity
import app.welvovik.ui.HealthPlanActivity
import app.welvovik.ui.assessment.RehabilitationPlanActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test

class HealthPlanTest : AppTest() {

    @Test
    fun myPlansAreListedAndOpenOnTheDaysPlan() {
        val driver = userWithPets("13800006501", "Mochi" to 2)
        driver.step("tap:iv_personal_center").step("tap:lin_health")
        assertTrue(driver.top() is HealthPlanActivity)
        assertTrue(driver.top()!!.findViewById<android.view.View>(R.id.rel_empty).isShown)
        // Leaving and tapping lin_health again makes the list load afresh once the plan exists.
        driver.step("back")

        // The plan submitted on the consultation report's plan screen.
        val mochi = petId("Mochi")
        val reportId = consultationReport(mochi, "狗狗呕吐")
        val token = SharedPreferencesUtils.accessToken
        call("POST", "/ai/api/v1.0/ai/agent-plan/plan", """{"agent_id":1,"medical_record_id":$reportId,"pet_profile_id":$mochi,
            "form_data":{"item":[{"key_name":"确诊疾病","value":"呕吐相关疾病"},{"key_name":"康复目标","value":"改善呕吐"},{"key_name":"治疗方案","value":"少量多餐"}]}}""", token)

        driver.step("tap:lin_health")
        assertTrue(driver.texts().toString(), driver.shows("Mochi") && driver.shows("计划目标"))
        driver.step("tap:tv_check_details")
        assertTrue(driver.top() is RehabilitationPlanActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().any { it.startsWith("记录基础状态，围绕改善呕吐（少量多餐）") })

        // The day's plan is written for the pet from the plan, with its check-in offered.
        driver.step("tap:tv_view_management_dialogue")
        assertTrue(driver.top() is HealthManagementActivity)
        val checkIn = { driver.top()!!.findViewById<android.view.View?>(R.id.lin_submit_feedback)?.isShown == true }
        val dayPlan = { driver.shownTexts().any { it.contains("第1天计划：记录基础状态，围绕改善呕吐") } }
        // Waits up to 30 s until both the check-in button and the day-one text are shown; the two
        // asserts below then tell which one was missing.
        driver.until(30) { checkIn() && dayPlan() }
        assertTrue(checkIn())
        assertTrue(driver.shownTexts().toString(), dayPlan())
    }
}
