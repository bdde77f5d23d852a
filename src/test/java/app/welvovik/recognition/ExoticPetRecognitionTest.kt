/*
 * Checks the exotic pet check on a Persian photo. The report must name the breed and list three
 * candidates whose percentages add up to 100, with the first shown as the match. The stored record
 * must have module_type 9, with one summary request and one report request, and tapping the
 * picture must open it full screen.
 */
package app.welvovik.recognition

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.BigPictureActivity
import app.welvovik.ui.ExoticPetIdentificationReportActivity
import app.welvovik.ui.ExoticPetRecognitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExoticPetRecognitionTest : AppTest() {

    @Test
    fun aPersianPhotoIsNamedWithItsLikelihoodsAndOpensFullScreen() {
        val d = recognitionTab("13800005003", "团团")
        d.step("tap:layout_exotic_pet_identification")
        assertTrue("${d.top()}", d.top() is ExoticPetRecognitionActivity)
        d.step("tap:layout_identify_immediately").step("allow").pick("tv_photo_album", photo("persian.jpg"))
        d.pass(45.0) { d.top() is ExoticPetIdentificationReportActivity && d.has("波斯猫") }

        assertEquals("波斯猫", d.text("tv_variety"))
        assertEquals(listOf("波斯猫", "缅因猫", "狸花猫"), listOf(d.text("tv_breed_1"), d.text("tv_breed_2"), d.text("tv_breed_3")))
        // Each percentage is read without its % sign, e.g. "62%" becomes 62, so the three can be
        // summed; tv_match must then read the first one again, e.g. "62%".
        val pcts = listOf("tv_pct_1", "tv_pct_2", "tv_pct_3").map { d.text(it).removeSuffix("%").toInt() }
        assertEquals(100, pcts.sum())
        assertEquals("${pcts[0]}%", d.text("tv_match"))
        val record = lastRecord()
        assertEquals(9, record["module_type"].asInt)
        assertEquals(1, requests("aipic-exotic/summary-app"))
        assertEquals(1, requests("aipic-exotic/report-app"))

        d.step("tap:iv_picture")
        assertTrue("${d.top()}", d.top() is BigPictureActivity)
    }
}
