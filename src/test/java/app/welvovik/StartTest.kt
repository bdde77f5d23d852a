/*
 * Drives the app from a cold launch as a new user. It covers agreeing on the splash screen, the
 * guide, the main screen's tabs and popups, the back key, declining the agreement, and an SMS
 * login. Each test starts from Driver.launch or the login helper and chains step commands, so the
 * order of steps is the order a user would take. Assertions pass the top screen or its texts as
 * the message, so a failure shows where the driver ended up.
 */
package app.welvovik

import app.welvovik.start.Driver
import app.welvovik.ui.FirstLoginActivity
import app.welvovik.ui.LoginActivity
import app.welvovik.ui.SplashActivity
import app.welvovik.utils.SharedPreferencesUtils
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {

    @Test
    fun newUserAgreesThenGoesThroughTheGuideToTheMainScreen() {
        val driver = Driver.launch()
        assertTrue(driver.top() is SplashActivity)
        driver.step("tap:tv_agree")
        assertTrue("${driver.top()}", driver.top() is FirstLoginActivity)
        // The guide's pages follow the finger.
        assertEquals(1, (driver.step("swipe:banner=left").find("banner") as BannerViewPager<*>).currentItem)
        driver.step("tap:tv_jump_over")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertTrue(driver.texts().toString(), driver.shows("首页") && driver.shows("识别") && driver.shows("趣玩"))
        // The coupon offer ends its show with a close button.
        driver.step("wait:3").step("tap:iv_dismiss").step("tap:tv_ok")
        assertTrue(driver.texts().toString(), driver.step("tap:btn_tab_fun").shows("输入症状"))
        // The play tab and the personal centre ask a new user to log in first.
        assertTrue("${driver.top()}", driver.step("tap:btn_tab_play").top() is LoginActivity)
        // Back leaves the login screen for the main screen, so the home tab can be picked again.
        driver.step("back").step("tap:btn_tab_home")
        assertTrue(driver.texts().toString(), driver.step("tap:iv_more").shows("对话历史"))
        assertTrue("${driver.top()}", driver.step("tap:iv_personal_center").top() is LoginActivity)
    }

}

class BackKeyTest : AppTest() {

    @Test
    fun backTwiceInQuickSuccessionOnTheHomeScreenClosesTheApp() {
        // Follows the first test's path up to the main screen with the coupon offer closed, so
        // back reaches the main screen itself.
        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over").step("wait:3").step("tap:iv_dismiss").step("tap:tv_ok")
        driver.step("back")
        assertTrue(ShadowToast.showedToast("再按一次退出应用"))
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        // A second back soon after the first leaves no screen on top, so top() is null.
        assertNull(driver.step("back").top())
    }
}

class DeclineAgreementTest : AppTest() {

    @Test
    fun decliningTheAgreementClosesTheApp() {
        // Rejecting on the splash screen leaves no screen at all.
        val driver = Driver.launch().step("tap:tv_reject")
        assertNull(driver.top())
        assertEquals(false, SharedPreferencesUtils.isAgree)
    }

}

class LoginTest : AppTest() {

    @Test
    fun loginStoresTheTokenTheServerGave() {
        // The login helper sends a code, reads it from the server's log and ticks the agreement
        // before tapping login.
        val driver = login("13900001111")
        // The message carries the last eight server log lines, so a failed login shows which
        // requests were made.
        assertTrue(driver.texts().toString() + server.logLines().takeLast(8), SharedPreferencesUtils.isLogin)
        assertTrue(server.logLines().any { it.startsWith("http POST") && it.contains("sms-login") })
        assertTrue(SharedPreferencesUtils.accessToken.isNotEmpty())
    }
}
