/*
 * Drives the assessment flow from a consultation report, in the order a user would take it. The
 * report screen opens with its diagnosis. Accepting the risk agreement reveals the treatment
 * section. The recovery-plan button leads to drafting and then submitting a plan. Server effects
 * are checked against the request log, so each tap has to come before the check that follows it.
 * Drafting needs the health-history field filled first.
 */
package app.welvovik.assessment

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.ui.AssessmentReportActivity
import app.welvovik.ui.assessment.GenerateRehabilitationPlanActivity
import app.welvovik.ui.assessment.RehabilitationPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RehabPlanTest : AppTest() {

    @Test
    fun theReportsRiskAgreementThenAPlanDraftedFromTheDiagnosis() {
        userWithPets("13800006401", "Mochi" to 2)
        val mochi = petId("Mochi")
        val reportId = consultationReport(mochi, "狗狗这两天呕吐，不吃东西")
        val driver = open("/report/assessment_report/activity", "report_id" to reportId, "pet_profile_id" to mochi)
        assertTrue(driver.top() is AssessmentReportActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().contains("呕吐相关疾病"))

        // The treatment is shown once the risk agreement is accepted.
        val treatment = driver.top()!!.findViewById<android.view.View>(R.id.layout_treatment_details)
        // Pins the starting state: treatment hidden while the agreement block shows. The same view
        // reference is checked again after agreeing, so the check sees that exact view become
        // visible.
        assertTrue(!treatment.isShown && driver.top()!!.findViewById<android.view.View>(R.id.layout_risk_agreement).isShown)
        driver.step("tap:tv_click_to_view").step("tap:tv_agree")
        assertEquals(1, requests("POST /ai/api/v1.0/ai/agreement-event").size)
        assertTrue(treatment.isShown)

        driver.step("tap:tv_develop_a_recovery_plan")
        assertTrue(driver.top() is GenerateRehabilitationPlanActivity)
        // No health history: nothing is drafted.
        driver.step("tap:layout_start_generate")
        assertTrue(ShadowToast.showedToast(app.getString(R.string.please_fill_in_your_health_history)))
        // An empty health history stops drafting before any request goes out, so no agent-plan
        // form call appears in the log.
        assertTrue(requests("agent-plan/form").isEmpty())

        driver.step("type:et_health_history=去年做过绝育手术").step("tap:layout_start_generate")
        val draft = driver.shownTexts()
        assertTrue(draft.toString(), draft.contains("改善呕吐") && draft.any { it.startsWith("暂停喂食4-6小时") })

        driver.step("tap:tv_submit")
        assertTrue(driver.top() is RehabilitationPlanActivity)
        val plan = driver.shownTexts()
        // The plan screen keeps the draft's goal, shows a bare "7" text and a first-day item built
        // around the goal. The health history typed before drafting travels into the plan.
        assertTrue(plan.toString(), plan.contains("改善呕吐") && plan.contains("7") && plan.any { it.startsWith("记录基础状态，围绕改善呕吐") })
        assertTrue(plan.toString(), plan.contains("去年做过绝育手术"))
    }
}
