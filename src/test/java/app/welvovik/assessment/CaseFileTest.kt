package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.HealthRecordsActivity
import app.welvovik.ui.case_file.CaseFileActivity
import app.welvovik.ui.case_file.CaseFileReportActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CaseFileTest : AppTest() {

    @Test
    fun aFiledCaseIsReadArchivedAndMovedToAnotherPet() {
        val driver = userWithPets("13800006101", "Mochi" to 2, "Tom" to 1)
        val case = fileCase(petId("Mochi"), "瑞鹏宠物医院20250302化验单.jpg")

        driver.step("tap:iv_personal_center").step("tap:lin_medical_records")
        assertTrue(driver.top() is CaseFileActivity)
        // The hospital and the date are read from the file's name.
        assertTrue(driver.texts().toString(), driver.shows("瑞鹏宠物医院20250302化验单.jpg") && driver.shows("就诊医院：瑞鹏宠物医院") && driver.shows("就诊日期：2025-03-02"))

        driver.step("tap:tv_view_ai_analysis")
        assertTrue(driver.top() is CaseFileReportActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().any { it.contains("已整理Mochi的病历《瑞鹏宠物医院20250302化验单.jpg》") })

        // Archiving is sent at once; the popup then leads to the pet's health records.
        driver.step("tap:tv_archive_status")
        assertTrue(requests("POST /ai/api/v1.0/ai/medical-case/set-archive").size == 1)
        driver.step("tap:前往查看")
        assertTrue(driver.top() is HealthRecordsActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().contains("Mochi"))

        // The case moves to Tom: the server keeps it under Tom and the screen closes.
        driver.step("tap:tv_update_related_pets").tapText("Tom").step("tap:tv_confirm")
        val moved = call("GET", "/ai/api/v1.0/ai/medical-case/detail?medical_case_id=${case["id"].asInt}", token = SharedPreferencesUtils.accessToken)
        assertEquals(petId("Tom"), moved["data"].asJsonObject["pet_profile_id"].asInt)
        assertTrue(ShadowToast.showedToast("更新成功") && driver.top() !is HealthRecordsActivity)
    }
}
