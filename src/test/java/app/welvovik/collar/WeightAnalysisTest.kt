/*
 * Opens the weight analysis screen directly with has_collar set and checks the title, a weight
 * shown as "8" and ".0", and the body-condition text. It then pulls to refresh and checks that the
 * server logged a further analysis request while the same texts stay shown.
 */
package app.welvovik.collar

import app.welvovik.shownTexts
import app.welvovik.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

class WeightAnalysisTest : AppTest() {

    @Test
    fun theDogsWeightIsShownWithItsBodyCondition() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        driver.step("tap:iv_personal_center")
        val screen = open("/bluetooth/weight_analysis_details/activity", "has_collar" to true).pass(1.0)
        val texts = screen.shownTexts()
        // The whole and decimal parts of the weight are matched as separate texts.
        assertTrue(texts.toString(), texts.contains("体重分析详情") && texts.contains("8") && texts.contains(".0") && texts.contains("体型标准"))
        // Pulling the screen down asks for the analysis again and keeps it shown.
        val asked = motionAnalysisRequests()
        val again = screen.step("swipe:refresh_layout=down").pass(1.0).shownTexts()
        assertTrue(server.logLines().toString(), motionAnalysisRequests() > asked)
        assertTrue(again.toString(), again.contains("体重分析详情") && again.contains("8") && again.contains("体型标准"))
    }
}
