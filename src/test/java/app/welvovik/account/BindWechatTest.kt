package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.ui.AccountSettingActivity
import app.welvovik.ui.BindWechatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController

/**
 * Ends the screens that finished under another one: the Driver drops a finished screen only once
 * it is on top, so one that opened the next screen and finished stays alive and subscribed.
 */
internal fun Driver.dropFinished() {
    @Suppress("UNCHECKED_CAST")
    val stack = Driver::class.java.getDeclaredField("stack").apply { isAccessible = true }.get(this)
        as java.util.Deque<ActivityController<*>>
    stack.filter { it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
}

class BindWechatTest : AppTest() {

    @Test
    fun wechatsGrantBindsItAndUnbindUndoesIt() {
        login("13800005555").dropFinished()
        val driver = open("/home/account_setting/activity")
        assertTrue(driver.texts().toString(), driver.shows("138****5555") && driver.shows("未绑定"))
        driver.step("tap:lin_bindWechat")
        assertTrue("${driver.top()}", driver.top() is BindWechatActivity)

        // WeChat grants the sign-in and the page binds the account it names.
        driver.step("tap:tv_bindWechat")
        assertTrue("${driver.top()}", driver.top() is BindWechatActivity)
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/bind"))
        assertTrue(driver.texts().toString(), driver.shows("解绑微信") && driver.shows("已绑定微信"))
        driver.step("back")
        assertTrue(driver.top() is AccountSettingActivity && driver.shows("已绑定"))

        driver.step("tap:lin_bindWechat").step("tap:tv_bindWechat")
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/unbind"))
        assertTrue(driver.texts().toString(), driver.shows("绑定微信") && !driver.shows("解绑微信"))
    }
}
