/*
 * Builds an answered health check through the API: two answers and a report. It then opens the
 * answer-complete route with the session and report ids and checks that it leads to the report.
 * The report's question review must fetch the questions a single time and pair each question with
 * the answer given.
 */
package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.assessment.HealthAssessmentReportActivity
import app.welvovik.ui.assessment.QuestionReviewActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QuestionReviewTest : AppTest() {

    @Test
    fun theReportOpensOnceAndItsQuestionReviewShowsTheAnswersGiven() {
        userWithPets("13800006803", "Mochi" to 2)
        val token = SharedPreferencesUtils.accessToken
        // The questionnaire answered and its report asked for, as its screens send them.
        val start = call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2", """{"module_type":18,"pet_profile_id":${petId("Mochi")}}""", token)
        val sessionId = start["data"].asJsonObject["session_id"].asString
        call("POST", "/ai/api/v1.0/ai/health-check/answer", """{"session_id":"$sessionId","question_id":1,"option_id":14,"answer":"几乎不运动"}""", token)
        call("POST", "/ai/api/v1.0/ai/health-check/answer", """{"session_id":"$sessionId","question_id":2,"option_id":11,"answer":"精力充沛"}""", token)
        val report = call("POST", "/ai/api/v1.0/ai/health-check/report", """{"session_id":"$sessionId","pet_profile_id":${petId("Mochi")}}""", token)

        val driver = open("/home/complete_answer/activity", "session_id" to sessionId, "medical_record_id" to report["data"].asJsonObject["report_id"].asInt)
        // Moves the main looper's clock up to 15 s until the report screen is on top, then 3 s
        // more for its content to draw.
        driver.pass(15.0) { driver.top() is HealthAssessmentReportActivity }.pass(3.0)
        assertTrue(driver.shownTexts().contains("问题回顾"))

        driver.step("tap:问题回顾").pass(2.0)
        assertTrue(driver.top() is QuestionReviewActivity)
        // Exactly one questions fetch in the whole log, whichever screen makes it.
        assertEquals(1, requests("GET /ai/api/v1.0/ai/health-check/questions").size)
        val review = driver.shownTexts()
        assertTrue(review.toString(), review.containsAll(listOf("Mochi每天的运动时间大约多久？", "几乎不运动", "Mochi玩耍时的体力如何？", "精力充沛")))
    }
}
