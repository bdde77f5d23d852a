/*
 * Posts an app version and an open notice to the server before launch, so the first start sees
 * both. It then checks that the update dialog and the notice show together, that the update offers
 * no way to put it off, and that tapping update keeps the dialog and shows a progress bar.
 */
package app.welvovik.account

import android.view.View
import app.welvovik.AppTest
import app.welvovik.start.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ForcedUpdateAndNoticeTest : AppTest() {

    @Test
    fun aForcedUpdateCannotBePutOffAndAnOpenNoticeIsShown() {
        serverPost("auth/api/v1.0/auth/app-version",
            """{"version": 5, "min_version": 3, "version_name": "3.0.0", "upgrade_content": "必须升级", "store_url": "", "platform": "2"}""")
        serverPost("auth/api/v1.0/auth/app-notice", """{"is_open": 1, "content": "服务器维护中，预计两小时后恢复"}""")
        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over").step("wait:2")
        assertTrue(driver.texts().toString(), driver.shows("发现新版本 V3.0.0") && driver.shows("服务器维护中，预计两小时后恢复"))
        assertFalse(driver.shows("稍后再说"))

        driver.step("tap:tv_update_now")
        assertTrue(driver.shows("发现新版本 V3.0.0"))
        assertEquals(View.VISIBLE, driver.find("progressBar").visibility)
    }
}
