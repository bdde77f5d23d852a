/*
 * Opens the related-pets screen by route with Tom's pet id. Going on to the mini program must log
 * a WeChat launch whose path ends with that id, while the app stays on the same screen.
 */
package app.welvovik.assessment

import app.welvovik.AppTest
import app.welvovik.ui.case_file.CaseFileRelatedPetsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.hosts.Hosts

class MiniProgramTest : AppTest() {

    @Test
    fun theMiniProgramOpensInWechatForAPetChosenBeforehand() {
        userWithPets("13800006701", "Mochi" to 2, "Tom" to 1)
        // A pet's health records open the upload with that pet already chosen.
        val driver = open("/case/case_file_related_pets/activity", "pet_profile_id" to petId("Tom"))
        assertTrue(driver.top() is CaseFileRelatedPetsActivity)
        driver.step("tap:tv_next").step("tap:tv_mini_program").step("tap:前往小程序")
        // Only the logged line's prefix and its trailing pet id are checked.
        assertTrue(Hosts.log().toString(), Hosts.log().any {
            it.startsWith("wechat: mini program YOUR_MINI_PROGRAM_ID pagesApp/ocr/ocr?") && it.endsWith("&pet_profile_id=${petId("Tom")}")
        })
        assertTrue("${driver.top()}", driver.top() is CaseFileRelatedPetsActivity)
    }
}
