/*
 * Answers the ten-question health questionnaire and checks the report built from those answers.
 * Starting opens a session, and confirming the weight popup updates the pet profile and opens the
 * questions. An empty confirm is refused locally, and going back resends the first answer. Screens
 * are reached by moving the app's clock until they appear.
 */
package app.welvovik.assessment

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.ui.assessment.AnswerQuestionsActivity
import app.welvovik.ui.assessment.HealthAssessmentActivity
import app.welvovik.ui.assessment.HealthAssessmentReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HealthAssessmentTest : AppTest() {

    @Test
    fun theAnswersGivenMakeTheReportsScoreAndAdvice() {
        val driver = userWithPets("13800006001", "Mochi" to 2)
        driver.step("tap:btn_tab_fun").step("tap:layout_health_assessment")
        assertTrue(driver.top() is HealthAssessmentActivity)
        driver.step("tap:layout_identify_immediately")
        assertEquals(1, requests("POST /ai/api/v1.0/ai/session-record/session-start-v2").size)
        // pass moves the main looper's clock in 100 ms steps, up to 15 s, until
        // AnswerQuestionsActivity is on top, then half a second more lets its first question draw.
        driver.step("tap:tv_confirm").pass(15.0) { driver.top() is AnswerQuestionsActivity }.pass(0.5)
        assertTrue(requests("PUT /ai/api/v1.0/ai/pet-profile").isNotEmpty())
        assertTrue(driver.texts().toString(), driver.shows("1/10") && driver.shows("Mochi每天的运动时间大约多久？"))

        // No option picked: nothing is sent and the question stays.
        driver.go("tap:btn_confirm")
        assertTrue(ShadowToast.showedToast(app.getString(R.string.please_select_an_option)))
        // requests matches any logged line containing the path, so an empty list means no answer
        // was sent by any method.
        assertTrue(requests("health-check/answer").isEmpty() && driver.shows("1/10"))

        driver.go("tap:几乎不运动", "tap:btn_confirm")
        assertTrue(driver.texts().toString(), driver.shows("2/10") && driver.shows("Mochi玩耍时的体力如何？"))
        // Back to the first question, whose answer is kept and sent again.
        driver.go("tap:上一题")
        assertTrue(driver.shows("1/10"))
        driver.go("tap:btn_confirm")
        assertTrue(driver.shows("2/10"))
        for (option in listOf("精力充沛", "全价主粮", "不吃或偶尔", "每天清洁", "没有", "非常规律", "少于2小时", "半年内", "没有")) {
            driver.go("tap:$option", "tap:btn_confirm")
        }
        // Eleven answers: the first question is sent twice, before and after going back, and the
        // other nine once each.
        assertEquals(11, requests("health-check/answer").size)
        driver.pass(15.0) { driver.top() is HealthAssessmentReportActivity }.pass(3.0)
        assertTrue(requests("POST /ai/api/v1.0/ai/health-check/report").size == 1)

        // Only the first question had a weak answer: activity (25+100)/2 = 63, the rest 100, 93 in all.
        val report = driver.shownTexts()
        assertTrue(report.toString(), report.contains("Mochi的综合健康得分93分，整体状况优秀。"))
        assertTrue(report.toString(), report.any { it.contains("重点改善：Mochi每天的运动时间大约多久？（几乎不运动）") })
    }
}
