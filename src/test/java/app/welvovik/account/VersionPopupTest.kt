/*
 * Checks the version popup against the server's app-version record. A newer release with notes is
 * shown with its name and notes. Putting it off hides the popup and keeps later main screens that
 * day from asking again. A release matching the installed version and sent without notes must
 * neither crash the launch nor show a popup.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.start.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionPopupTest : AppTest() {

    @Test
    fun aNewerVersionIsOfferedUntilPutOffForTheDay() {
        serverPost("auth/api/v1.0/auth/app-version",
            """{"version": 5, "min_version": 0, "version_name": "2.0.0", "upgrade_content": "修复了报告页的问题", "store_url": "", "platform": "2"}""")
        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over").step("wait:2")
        assertTrue(driver.texts().toString(), driver.shows("发现新版本 V2.0.0") && driver.shows("修复了报告页的问题"))

        driver.step("tap:tv_later")
        assertFalse(driver.texts().toString(), driver.shows("发现新版本 V2.0.0"))
        // A main screen opened again today doesn't ask the server.
        val asked = server.logLines().count { it == "http GET /auth/api/v1.0/auth/app-version" }
        driver.step("tap:iv_personal_center").step("type:et_phone=13800001111").step("tap:tv_sendCode")
        driver.step("sms:et_code=13800001111").step("tap:cb_isAgree").step("tap:tv_login")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        // The count taken before logging in must be unchanged after MainActivity opens again, so
        // the login flow made no further GET of app-version.
        assertEquals(asked, server.logLines().count { it == "http GET /auth/api/v1.0/auth/app-version" })
    }
}

class ReleaseWithoutNotesTest : AppTest() {

    @Test
    fun aReleaseWithoutNotesOfTheInstalledVersionOffersNothing() {
        serverPost("auth/api/v1.0/auth/app-version",
            """{"version": 1, "min_version": 0, "version_name": "1.0.0", "store_url": "", "platform": "2"}""")
        // On a phone an exception nobody catches on the main thread closes the app.
        val crashes = mutableListOf<Throwable>()
        // Collects any exception reaching this thread's uncaught handler, so the assert below can
        // list what was thrown instead of the launch ending silently.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over").step("wait:2")
        assertTrue(crashes.toString(), crashes.isEmpty())
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertFalse(driver.texts().toString(), driver.shows("发现新版本 V1.0.0"))
    }
}
