/*
 * After login, putting off the newcomer gift brings a guide over the home screen. The test checks
 * that iv_dismiss closes the guide and that the personal centre's icon then opens its screen.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.ui.MineActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class InviteGuideTest : AppTest() {

    @Test
    fun theNewcomerGiftPutOffLeadsToTheGuideToThePersonalCentre() {
        // wait:4 gives the invite popup time to show before it is tapped.
        val driver = login("13800004412").step("wait:4").step("tap:tv_invite_now")
        assertTrue(driver.texts().toString(), driver.shows("填写邀请码"))
        driver.step("tap:稍后再说")
        // The guide lies over the home screen, the personal centre's icon left clear.
        assertNotNull(driver.texts().toString(), driver.find("iv_dismiss"))
        driver.step("tap:iv_dismiss")
        assertNull(driver.find("iv_dismiss"))
        driver.step("tap:iv_personal_center")
        assertTrue("${driver.top()}", driver.top() is MineActivity)
    }
}
