/*
 * Checks the report records list reached from the personal centre. Two earlier checks are stored
 * with earlierCheck before the list is opened. The list must show both 图像识别 and 趣味识别 entries, with
 * advice naming the pet. After filtering, only 图像识别 stays, and the details button opens the part
 * report with its symptom.
 */
package app.welvovik.recognition

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.AnalyzeRecordsActivity
import app.welvovik.ui.PartAnalysisReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyzeRecordsTest : AppTest() {

    @Test
    fun theRecordsListBothChecksFiltersToPhotoChecksAndOpensTheReport() {
        val d = recognitionTab("13800005006", "团团")
        earlierCheck(5, 8, "sick_eye.jpg")
        earlierCheck(9, 1, "persian.jpg")
        d.step("tap:iv_personal_center").step("tap:报告记录")
        // The list fills in after opening, so the test waits up to 5 s for the 趣味识别 entry before
        // reading texts.
        d.pass(5.0) { d.has("趣味识别") }
        assertTrue("${d.top()}", d.top() is AnalyzeRecordsActivity)
        var texts = d.shownTexts()
        assertTrue(texts.toString(), texts.contains("图像识别") && texts.contains("趣味识别"))
        assertTrue(texts.toString(), texts.any { it.startsWith("指导建议：") && it.contains("团团的眼部状况") })

        // After these three taps and a 3 s wait, only 图像识别 entries may remain shown.
        d.step("tap:lin_report").step("tap:lin_image_recognition").step("tap:tv_save")
        d.pass(3.0)
        texts = d.shownTexts()
        assertTrue(texts.toString(), texts.contains("图像识别"))
        assertFalse(texts.toString(), texts.contains("趣味识别"))

        d.step("tap:tv_check_details")
        d.pass(10.0) { d.has("分泌物增多") }
        assertTrue("${d.top()}", d.top() is PartAnalysisReportActivity)
        assertEquals("分泌物增多", d.text("tv_symptom"))
    }
}
