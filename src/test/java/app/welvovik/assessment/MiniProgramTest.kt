package app.welvovik.assessment

import app.welvovik.AppTest
import app.welvovik.ui.case_file.CaseFileRelatedPetsActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class MiniProgramTest : AppTest() {

    @Test
    fun theMiniProgramForAPetChosenBeforehandAsksForWechatWhereItIsMissing() {
        userWithPets("13800006701", "Mochi" to 2, "Tom" to 1)
        // A pet's health records open the upload with that pet already chosen.
        val driver = open("/case/case_file_related_pets/activity", "pet_profile_id" to petId("Tom"))
        assertTrue(driver.top() is CaseFileRelatedPetsActivity)
        driver.step("tap:tv_next").step("tap:tv_mini_program").step("tap:前往小程序")
        assertTrue(driver.texts().toString(), driver.shows("温馨提示") && driver.shows("未安装微信，请先安装微信客户端"))
        assertTrue("${driver.top()}", driver.top() is CaseFileRelatedPetsActivity)
    }
}
