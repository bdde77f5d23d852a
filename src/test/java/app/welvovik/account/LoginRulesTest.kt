/*
 * Checks the login screen's rules. A seven-digit phone gets an error toast and no SMS, and login
 * stays disabled until a code is typed. With the agreement unticked, login asks first: declining
 * stays on login, agreeing goes to the main screen.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.ui.LoginActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginRulesTest : AppTest() {

    @Test
    fun aShortPhoneGetsNoCodeAndAnUntickedAgreementIsAskedFirst() {
        val driver = open("/home/login/activity")
        assertTrue(driver.texts().toString(), driver.shows("宠物健康助手"))
        // 1380000 has seven digits, so no sms line reaches the server's log.
        driver.step("type:请输入手机号=1380000").step("tap:tv_sendCode")
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"))
        assertFalse(server.logLines().any { it.startsWith("sms ") })

        driver.step("type:et_phone=13800001212").later().step("tap:tv_sendCode")
        // A sent code alone does not enable login; typing it in does.
        assertFalse(driver.find("tv_login").isEnabled)
        driver.step("sms:et_code=13800001212")
        assertTrue(driver.find("tv_login").isEnabled)

        // Login without the box ticked asks for the agreement; disagreeing stays here.
        driver.step("tap:tv_login").step("tap:tv_disagree")
        assertTrue(driver.top() is LoginActivity && !SharedPreferencesUtils.isLogin)
        driver.later().step("tap:tv_login").step("tap:tv_agree")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertTrue(SharedPreferencesUtils.isLogin)
    }
}
