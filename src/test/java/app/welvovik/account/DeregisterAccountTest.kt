/*
 * Walks an account deletion from the personal centre. The next button refuses until the deletion
 * agreement is ticked, and the submit screen shows the masked phone. A wrong SMS code is refused;
 * the right one deletes the account, logs out and leaves only the login screen. The token is kept
 * beforehand so the server can be asked afterwards whether it still accepts it.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.ui.DeregisterAccountActivity
import app.welvovik.ui.DeregisterAccountSubmitActivity
import app.welvovik.ui.LoginActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DeregisterAccountTest : AppTest() {

    @Test
    fun deletingTheAccountNeedsTheAgreementAndTheSmsCode() {
        val driver = login("13700001234").step("tap:iv_personal_center").step("tap:lin_setting")
        // Kept before deletion so the server can be checked afterwards to no longer accept it.
        val token = SharedPreferencesUtils.accessToken
        driver.step("tap:tv_accountSetting").step("tap:tv_deregister_account")
        driver.step("tap:tv_next")
        assertTrue(ShadowToast.showedToast("请先阅读并同意注销协议"))
        assertTrue("${driver.top()}", driver.top() is DeregisterAccountActivity)

        // later() lets tv_next's debounce pass, so the second tap counts.
        driver.step("tap:cb_isAgree").later().step("tap:tv_next")
        assertTrue("${driver.top()}", driver.top() is DeregisterAccountSubmitActivity)
        assertTrue(driver.texts().toString(), driver.shows("请输入发送至137****1234的验证码"))

        driver.step("tap:tv_sendCode")
        val code = smsCode("13700001234")
        // The sent code plus one, modulo 1000000 and padded to six digits, cannot match the sent
        // code; the confirm button is found by its text.
        driver.step("type:et_code=" + "%06d".format((code.toInt() + 1) % 1000000)).step("tap:确认注销账号")
        assertTrue(ShadowToast.showedToast("验证码错误或已失效"))
        assertTrue("${driver.top()}", driver.top() is DeregisterAccountSubmitActivity)

        driver.later().step("sms:et_code=13700001234").step("tap:确认注销账号")
        assertTrue(ShadowToast.showedToast("注销成功!"))
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        assertTrue(server.logLines().any { it.startsWith("deregistered ") })
        assertFalse(SharedPreferencesUtils.isLogin)
        // The old token now gets a not-logged-in reply from the profile endpoint.
        assertTrue(serverGet("auth/api/v1.0/auth/user-profile", token).contains("not logged in"))
        driver.step("back")
        // Back from the login screen leaves no screen.
        assertNull("${driver.top()}", driver.top())
    }
}
