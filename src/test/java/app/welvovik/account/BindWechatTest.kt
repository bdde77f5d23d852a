package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.ui.AccountSettingActivity
import app.welvovik.ui.BindWechatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController

class BindWechatTest : AppTest() {

    @Test
    fun wechatsGrantBindsItAndUnbindUndoesIt() {
        login("13800005555")
        val driver = open("/home/account_setting/activity")
        // The phone is shown masked: its first three and last four digits only.
        assertTrue(driver.texts().toString(), driver.shows("138****5555") && driver.shows("未绑定"))
        driver.step("tap:lin_bindWechat")
        assertTrue("${driver.top()}", driver.top() is BindWechatActivity)

        // WeChat grants the sign-in and the page binds the account it names.
        driver.step("tap:tv_bindWechat")
        // Granting binds the account on the same page instead of leaving it.
        assertTrue("${driver.top()}", driver.top() is BindWechatActivity)
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/bind"))
        assertTrue(driver.texts().toString(), driver.shows("解绑微信") && driver.shows("已绑定微信"))
        driver.step("back")
        assertTrue(driver.top() is AccountSettingActivity && driver.shows("已绑定"))

        // The page's button now unbinds, so the same two taps undo the binding.
        driver.step("tap:lin_bindWechat").step("tap:tv_bindWechat")
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/unbind"))
        assertTrue(driver.texts().toString(), driver.shows("绑定微信") && !driver.shows("解绑微信"))
    }
}
