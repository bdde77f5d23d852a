/*
 * Fills the business cooperation form and checks that submit stays disabled while any field is
 * blank. Once every field is filled, sending the form posts contact_info and closes the screen.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.ui.BusinessCooperationActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class BusinessCooperationTest : AppTest() {

    @Test
    fun theFormIsSentOnceEveryFieldIsFilled() {
        login("13800009999")
        val driver = open("/home/business_cooperation/activity")
        val submit = driver.find("tv_submit")
        assertFalse(submit.isEnabled)
        // Each field says what goes in it; the region entry says it picks the region.
        assertNotNull(driver.find("请选择所在地区"))
        // Fields are found by their hint text here, not by their ids.
        driver.step("type:请输入公司名称=爪印宠物用品").step("type:请输入所属行业=宠物零售").step("type:请输入联系电话=13800009999")
        driver.step("type:请描述合作内容（100字以内）=想在门店推广智能项圈").step("type:请输入详细地址=   ")
        // The counter counts characters: the ten-character description gives 10/100.
        assertTrue(driver.texts().toString(), driver.shows("10/100"))
        // A field of spaces counts as empty.
        assertFalse(submit.isEnabled)

        // Replacing the blank address is the only change between the disabled and the sent state.
        driver.step("type:et_address=杭州市西湖区").step("tap:tv_submit")
        assertTrue(ShadowToast.showedToast("提交成功"))
        assertFalse("${driver.top()}", driver.top() is BusinessCooperationActivity)
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/contact_info"))
    }
}
