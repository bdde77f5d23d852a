/*
 * Drives a whole consultation through the chat screen. A complaint yields a department and
 * reasons, and a follow-up leads to the photo question. Skipping the photo brings a typed-out
 * summary, and the report button opens the report screen. After each stage, the server log must
 * hold exactly one request to that stage's endpoint.
 */
package app.welvovik.assessment

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.AssessmentActivity
import app.welvovik.ui.AssessmentReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConsultationTest : AppTest() {

    @Test
    fun aComplaintIsReasonedAskedAboutAndSummedUpIntoAReport() {
        val driver = userWithPets("13800006801", "Mochi" to 2)
        driver.step("tap:btn_tab_fun").step("tap:sl_inquiry")
        assertTrue(driver.top() is AssessmentActivity)
        // The input comes back each time the AI has finished its part.
        val ready = { driver.find("etMessage") != null }

        driver.step("type:etMessage=狗狗这两天呕吐，不吃东西").step("tap:ivSend").until(30, ready)
        val first = driver.shownTexts()
        assertTrue(first.toString(), first.contains("消化内科") && first.any { it.contains("考虑呕吐，常见原因：饮食不当") })
        assertEquals(1, requests("POST /ai/api/v1.0/ai/session-record/session-start-v2").size)
        assertEquals(1, requests("POST /ai/api/v1.0/ai/aidoc/reason-info").size)

        // The answer leads to the photo question; going on without a photo brings the summary.
        val photoAsked = { driver.shownTexts().contains("请上传一张清晰的呕吐部位照片，便于判断") }
        driver.step("type:etMessage=吐了三次，精神差").step("tap:ivSend").until(30, photoAsked)
        assertTrue(photoAsked())
        // The summary types out: it is read once it has stopped changing.
        var summary = ""
        // The condition runs about every 500 ms and holds only when two checks in a row see the
        // same non-empty summary, so a text still growing between checks keeps the loop waiting.
        driver.step("tap:lin_no_photos").until(30) {
            val now = driver.shownTexts().firstOrNull { it.startsWith("问诊小结") }.orEmpty()
            (now.isNotEmpty() && now == summary).also { summary = now }
        }
        // The complaint line joins both user messages with a single space.
        assertTrue(summary, summary.contains("主诉：狗狗这两天呕吐，不吃东西 吐了三次，精神差") && summary.contains("建议科室：消化内科"))
        assertEquals(1, requests("POST /ai/api/v1.0/ai/aidoc/summary").size)

        driver.step("tap:lin_report").until(20) { driver.top() is AssessmentReportActivity }
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().contains("呕吐相关疾病"))
        assertEquals(1, requests("POST /ai/api/v1.0/ai/aidoc/report-v2").size)
    }
}
