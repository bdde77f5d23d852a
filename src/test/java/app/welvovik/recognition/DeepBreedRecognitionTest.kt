/*
 * Runs the deep breed check on a ragdoll photo and checks the report. The report must name 布偶猫 and
 * show the breed's features. The stored record must have module_type 5 and sub_module_type 1, and
 * exactly one aipic/report-v2 request must be sent.
 */
package app.welvovik.recognition

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.ExoticPetIdentificationReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepBreedRecognitionTest : AppTest() {

    @Test
    fun aDeepLookAtARagdollGivesTheBreedReportWithItsCare() {
        val d = recognitionTab("13800005007", "团团")
        d.step("tap:layout_variety_identification")
        d.step("tap:btn_deep_identification").step("tap:layout_identify_immediately").step("allow").pick("tv_photo_album", photo("ragdoll.jpg"))
        // The test waits up to 45 s for both the report screen and the breed name.
        d.pass(45.0) { d.top() is ExoticPetIdentificationReportActivity && d.has("布偶猫") }
        assertEquals("布偶猫", d.text("tv_variety"))
        assertTrue(d.shownTexts().toString(), d.shownTexts().any { it.contains("蓝眼睛、重点色长毛") })
        val record = lastRecord()
        assertEquals(5, record["module_type"].asInt)
        assertEquals(1, record["sub_module_type"].asInt)
        assertEquals(1, requests("aipic/report-v2"))
    }
}
