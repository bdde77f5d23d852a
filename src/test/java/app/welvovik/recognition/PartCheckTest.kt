package app.welvovik.recognition

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.shownTexts
import app.welvovik.ui.NewPartIdentificationActivity
import app.welvovik.ui.PartAnalysisReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PartCheckTest : AppTest() {

    /** From the recognition tab's body-part grid: the eye check with the photo [name], up to its report. */
    private fun checkEye(d: app.welvovik.start.Driver, name: String) {
        d.step("tap:眼睛识别")
        assertTrue("${d.top()}", d.top() is NewPartIdentificationActivity)
        d.step("tap:layout_identify_immediately").pick("tv_photo_album", photo(name))
        d.pass(45.0) { d.top() is PartAnalysisReportActivity && (d.has("分泌物增多") || d.has("眼睛健康")) }
        assertTrue("${d.top()}", d.top() is PartAnalysisReportActivity)
    }

    @Test
    fun aSickEyeShowsItsRisksAndAHealthyEyeNone() {
        val d = recognitionTab("13800005002", "团团")
        checkEye(d, "sick_eye.jpg")
        // Two of the eye's three findings are seen, each with its risk; the third is low.
        assertEquals("2", d.text("tv_abnormal_items_size"))
        assertEquals("分泌物增多", d.text("tv_symptom"))
        val texts = d.shownTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("85%", "70%", "16%", "结膜充血", "泪痕明显")))
        assertTrue(texts.toString(), texts.any { it.startsWith("团团的眼部有2项异常") })
        val sick = lastRecord()
        assertEquals(8, sick["sub_module_type"].asInt)
        assertEquals(sick["pet_profile_id"].asInt, sick["pet_info"].asJsonObject["id"].asInt)

        // The report scrolls: its back button, below the health chart, is reached and tapped.
        d.step("tap:iv_back")
        checkEye(d, "normal_eye.jpg")
        val healthy = d.shownTexts()
        assertTrue(healthy.toString(), healthy.contains("眼睛健康") && healthy.contains("未发现眼睛疾病风险"))
        assertTrue(healthy.toString(), healthy.none { it == "85%" })
        assertEquals(2, requests("aipic/report-v2"))

        // Sharing the eye report shows the eye check's line, not another check's.
        d.step("tap:iv_share")
        assertTrue(d.shownTexts().toString(), d.has("轻松拍照检测眼部，预防宠物眼部疾病！"))
    }
}
