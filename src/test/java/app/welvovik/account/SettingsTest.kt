/*
 * Walks a logged-in user through settings: the about page shows the version, each legal page opens
 * in a web view, and logging out lands on the login screen with the session cleared. Every page is
 * left with a back step, so each tap in the sequence starts again from the settings screen.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.ui.AboutUsActivity
import app.welvovik.ui.LoginActivity
import app.welvovik.ui.WebViewActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {

    @Test
    fun settingsOpenTheirPagesAndLogOutEndsTheSession() {
        val driver = login("13800003333").step("tap:iv_personal_center").step("tap:lin_setting")

        driver.step("tap:tv_about_us")
        assertTrue("${driver.top()}", driver.top() is AboutUsActivity)
        assertTrue(driver.texts().toString(), driver.shows("1.0.0"))
        driver.step("back")

        for ((item, title) in listOf("tv_agreement" to "用户协议", "tv_privacy" to "隐私政策", "tv_disclaimer" to "免责声明")) {
            driver.step("tap:$item")
            assertTrue("${driver.top()}", driver.top() is WebViewActivity)
            assertTrue(driver.texts().toString(), driver.shows(title))
            // All three items are expected to carry a url containing "agreement", so this checks
            // only the intent extra, not which page loads; a missing extra fails with a
            // NullPointerException rather than an assertion message.
            assertTrue(driver.top()!!.intent.getStringExtra("url")!!.contains("agreement"))
            driver.step("back")
        }

        driver.step("tap:tv_loginOut")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        assertFalse(SharedPreferencesUtils.isLogin)
        assertEquals("", SharedPreferencesUtils.accessToken)
        // Nothing of the ended session (the personal centre, home) stays under the login screen.
        driver.step("back")
        assertNull("${driver.top()}", driver.top())
    }
}
