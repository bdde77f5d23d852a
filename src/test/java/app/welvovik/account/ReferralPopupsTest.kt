/*
 * Sets up a friend account directly through the server's SMS endpoints and reads its access token
 * and referral code from the JSON replies. A new user then follows the coupon offer's invite into
 * login and enters first an unknown code, then the friend's. The server's has-referral answer for
 * the new user's token confirms the binding.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.start.Driver
import app.welvovik.ui.LoginActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ReferralPopupsTest : AppTest() {

    @Test
    fun theCouponOfferLeadsToLoginAndTheNewcomerGiftTakesAFriendsCode() {
        // A friend who already uses the app and has a code to give.
        val friendToken = Regex("\"accessToken\":\"(\\w+)\"").find(run {
            serverPost("auth/api/v1.0/auth/send-sms", """{"phone": "13900002222"}""")
            serverPost("auth/api/v1.0/auth/sms-login", """{"phone_number": "13900002222", "confirmation_code": "${smsCode("13900002222")}"}""")
        })!!.groupValues[1]
        // The friend's token fetches the friend's own referral code.
        val friendCode = Regex("\"referral_code\":\"(\\w+)\"").find(serverGet("auth/api/v1.0/auth/referral-code", friendToken))!!.groupValues[1]

        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over").step("wait:4")
        assertTrue(driver.texts().toString(), driver.shows("立即邀请"))
        driver.step("tap:tv_invite_now")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        driver.step("type:et_phone=13900003333").step("tap:tv_sendCode")
        driver.step("sms:et_code=13900003333").step("tap:cb_isAgree").step("tap:tv_login")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertTrue(driver.texts().toString(), driver.shows("填写邀请码"))

        // NOSUCH00 matches no code the server issued, so it is refused.
        driver.step("tap:tv_fill_in_the_invitation_code").step("type:et_input=NOSUCH00").step("tap:tv_confirm")
        assertTrue(ShadowToast.showedToast("邀请码不存在"))
        // later() lets the confirm button's debounce pass before the second code is sent.
        driver.later().step("type:et_input=$friendCode").step("tap:tv_confirm")
        assertTrue(serverGet("auth/api/v1.0/auth/referral/has-referral", SharedPreferencesUtils.accessToken).contains("\"has_referral\":1"))
        // Once a code is accepted, the fill-in prompt no longer shows.
        assertTrue(driver.texts().toString(), !driver.shows("填写邀请码"))
    }
}
