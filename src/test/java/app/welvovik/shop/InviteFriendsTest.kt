/*
 * Checks the invite screen. It shows the user's own referral code as the server issues it, and it
 * rejects a malformed code without any request. A valid friend's code is bound on the server and
 * removes the code entry from the page. The friend's code comes from a second user logged in only
 * through direct server calls.
 */
package app.welvovik.shop

import app.welvovik.AppTest
import app.welvovik.ui.coupon.InviteFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class InviteFriendsTest : AppTest() {

    @Test
    fun theReferralPageShowsMyCodeAndBindsAnInvitersCode() {
        val friend = tokenOf("13900005006")
        // The friend's token is passed explicitly, because the default token belongs to whoever
        // the app last logged in.
        val friendCode = Regex("\"referral_code\":\"(\\w+)\"").find(call("GET", "auth/api/v1.0/auth/referral-code", token = friend))!!.groupValues[1]
        val driver = personalCentre("13800005006").tapText("邀请好友")
        assertTrue("${driver.top()}", driver.top() is InviteFriendsActivity)
        // Read after personalCentre, so the default token is the user's and the code must equal
        // the one on screen.
        val mine = Regex("\"referral_code\":\"(\\w+)\"").find(call("GET", "auth/api/v1.0/auth/referral-code"))!!.groupValues[1]
        assertEquals(mine, driver.textOf("tv_invitation_code"))
        assertTrue(driver.view("tv_no_friends").isShown)

        // Too short a code is refused without asking the server.
        driver.step("type:请输入好友的邀请码=AB1").step("tap:tv_confirm")
        assertTrue(ShadowToast.showedToast("邀请码不存在"))
        // No logged request path contains referral/bind, so the three-character code was refused
        // on the device.
        assertTrue(server.logLines().none { it.contains("referral/bind") })

        // The field is addressed by its id here, where the first entry used its hint text.
        driver.step("type:et_invitation_code=" + friendCode).step("tap:tv_confirm")
        assertTrue(ShadowToast.showedToast("绑定成功"))
        assertTrue(call("GET", "auth/api/v1.0/auth/referral/has-referral").contains("\"has_referral\":1"))
        // Once bound, the code entry is gone with its container.
        assertTrue(!driver.view("layout_help_ta").isShown && driver.find("et_invitation_code") == null)
    }
}
