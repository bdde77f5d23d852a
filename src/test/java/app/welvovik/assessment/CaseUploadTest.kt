/*
 * Follows the case upload path for a user with no case files: the list shows none, and upload
 * opens the pet chooser. Next is refused until a pet is picked, then the mini-program option warns
 * that the app is about to leave for WeChat.
 */
package app.welvovik.assessment

import app.welvovik.AppTest
import app.welvovik.ui.case_file.CaseFileActivity
import app.welvovik.ui.case_file.CaseFileRelatedPetsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CaseUploadTest : AppTest() {

    @Test
    fun withNoCaseFilesTheUploadAsksForThePetThenOffersTheMiniProgram() {
        val driver = userWithPets("13800006601", "Mochi" to 2, "Tom" to 1)
        driver.step("tap:iv_personal_center").step("tap:lin_medical_records")
        assertTrue(driver.top() is CaseFileActivity)
        assertTrue(driver.texts().toString(), driver.shows("共0份") && driver.shows("暂无病历"))

        driver.step("tap:tv_upload")
        assertTrue(driver.top() is CaseFileRelatedPetsActivity)
        // Next needs the pet the case belongs to.
        driver.step("tap:tv_next")
        // The toast alone shows the refusal; the next line picks Tom and goes on through next to
        // the mini-program entry.
        assertTrue(ShadowToast.showedToast("请选择关联宠物"))
        driver.tapText("Tom").step("tap:tv_next").step("tap:tv_mini_program")
        assertTrue(driver.texts().toString(), driver.shows("即将离开本应用，打开微信小程序"))
    }
}
