/*
 * Checks a WeChat sign-in for an account with no phone. It goes through the bind-phone screen,
 * where a wrong SMS code is refused and the right one binds the phone and logs in. Once bound, the
 * same WeChat account signs straight in after logging out.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.ui.BindPhoneActivity
import app.welvovik.ui.LoginActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class BindPhoneTest : AppTest() {

    @Test
    fun aNewWechatSignInBindsAPhoneThenSignsStraightIn() {
        val driver = open("/home/login/activity").step("tap:cb_isAgree").step("tap:iv_wechatLogin")
        assertTrue("${driver.top()}", driver.top() is BindPhoneActivity)

        driver.step("type:et_phone=13800006666").step("tap:tv_sendCode")
        val code = smsCode("13800006666")
        // The wrong code is the sent one plus one, wrapped to six digits, so it always differs:
        // 123456 gives 123457, 999999 gives 000000.
        driver.step("type:et_code=" + "%06d".format((code.toInt() + 1) % 1000000)).step("tap:tv_login")
        assertTrue(ShadowToast.showedToast("验证码错误或已失效"))
        assertFalse(SharedPreferencesUtils.isLogin)

        // later() moves the clock on so the second login tap passes the button's debounce.
        driver.later().step("sms:et_code=13800006666").step("tap:tv_login")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertTrue(SharedPreferencesUtils.isLogin)
        assertEquals("13800006666", SharedPreferencesUtils.getPhone())

        // The same WeChat account now has a phone: its next sign-in goes straight home.
        driver.step("tap:iv_personal_center").step("tap:lin_setting").step("tap:tv_loginOut")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        driver.step("tap:cb_isAgree").step("tap:iv_wechatLogin")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertTrue(SharedPreferencesUtils.isLogin)
    }
}
