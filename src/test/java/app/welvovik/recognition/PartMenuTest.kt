/*
 * Opens the body-part menu straight from an Intent after logging in. The skin part's disease list
 * shows first, and tapping 眼睛 switches it to the eye's list. The photograph button must then pass
 * sub_module_type 8 to VideoAnalysisActivity.
 */
package app.welvovik.recognition

import android.content.Intent
import app.welvovik.AppTest
import app.welvovik.shownTexts
import app.welvovik.start.Driver
import app.welvovik.ui.PartIdentificationActivity
import app.welvovik.ui.VideoAnalysisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PartMenuTest : AppTest() {

    /** The older body-part menu (no screen opens it yet): the part tapped in the menu is the one photographed. */
    @Test
    fun thePartPickedInTheMenuGoesToThePhoto() {
        login("13800006911")
        val d = Driver().apply { open(Intent(app, PartIdentificationActivity::class.java)); settle(1500) }
        assertTrue(d.shownTexts().toString(), d.shownTexts().contains("皮肤区域常见疾病问题"))
        // After the tap, the test waits up to 5 s for the eye list to replace the skin list.
        d.pass(1.0).step("tap:眼睛#1").pass(5.0) { d.shownTexts().contains("眼部区域常见疾病问题") }
        assertTrue(d.shownTexts().toString(), d.shownTexts().contains("眼部区域常见疾病问题"))
        d.step("tap:iv_photograph")
        assertTrue("${d.top()}", d.top() is VideoAnalysisActivity)
        // The default of 0 means an absent extra fails the check rather than passing by chance.
        assertEquals(8, d.top()!!.intent.getIntExtra("sub_module_type", 0))
    }
}
