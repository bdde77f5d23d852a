/*
 * Runs the quick breed check on a shiba photo for a dog and follows it to the report. The photo is
 * picked from the album, and the result screen must name 柴犬, with the server log confirming the
 * same answer for that file. Generating the report must then reach the report screen, store a
 * record with module_type 19 and send exactly one pet-breed/report request.
 */
package app.welvovik.recognition

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.VarietyIdentificationReportActivity
import app.welvovik.ui.VarietySelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BreedRecognitionTest : AppTest() {

    @Test
    fun aQuickLookAtAShibaShowsTheBreedThenItsReport() {
        val d = recognitionTab("13800005004", "旺财", 2)
        d.step("tap:layout_variety_identification")
        assertTrue("${d.top()}", d.top() is VarietySelectionActivity)
        d.step("tap:btn_quick_experience").step("tap:layout_identify_immediately").step("allow").pick("tv_photo_album", photo("shiba.jpg"))
        d.pass(20.0) { d.has("点击生成你的专属报告") }
        assertEquals("柴犬", d.text("tv_variety"))
        // The log line ties the shown breed to the server's answer for this file.
        assertTrue(AppTest.server.logLines().contains("breed shiba.jpg -> 柴犬"))

        d.step("tap:tv_generating")
        // The wait ends only when the report screen is on top and shows 柴犬, up to 20 s.
        d.pass(20.0) { d.top() is VarietyIdentificationReportActivity && d.has("柴犬") }
        assertTrue("${d.top()}", d.top() is VarietyIdentificationReportActivity)
        assertEquals("柴犬", d.text("tv_variety"))
        val record = lastRecord()
        assertEquals(19, record["module_type"].asInt)
        assertEquals(1, requests("pet-breed/report"))
    }
}
