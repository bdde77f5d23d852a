/*
 * Edits the profile on the my-info screen. A nickname with a masked word is refused before any
 * profile POST. The gender picker is confirmed, an avatar is uploaded, and a clean nickname saves
 * and closes the screen. The saved profile is then read back from the server with the session's
 * token.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.MyInfoActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class MyInfoTest : AppTest() {

    @Test
    fun nicknameGenderAndAvatarAreSavedToTheProfile() {
        login("13800004444")
        val driver = open("/home/my_info/activity")
        // A new user's default nickname ends with the phone's last four digits.
        assertTrue(driver.texts().toString(), driver.shows("用户4444") && driver.shows("138****4444"))

        // A nickname the word check masks is refused before anything is saved.
        driver.step("type:tv_nickname=你去死吧").step("tap:tv_save")
        assertTrue(ShadowToast.showedToast("内容包含敏感词，请修改后重试"))
        assertTrue(driver.top() is MyInfoActivity)
        assertFalse(server.logLines().any { it == "http POST /auth/api/v1.0/auth/user-profile" })

        driver.step("tap:lin_select_gender").step("tap:btn_confirm")
        // Confirming the picker without choosing sets 公.
        assertTrue(driver.texts().toString(), driver.shows("公"))

        driver.pick("iv_avatar", photo("avatar.jpg"))
        assertTrue(driver.top().toString(), driver.top() is MyInfoActivity)
        assertTrue(server.logLines().takeLast(10).toString(), server.logLines().any { it.startsWith("upload ") })

        driver.step("type:tv_nickname=小橘的主人").step("tap:tv_save")
        assertFalse(driver.top() is MyInfoActivity)
        val profile = serverGet("auth/api/v1.0/auth/user-profile", SharedPreferencesUtils.accessToken)
        assertTrue(profile, profile.contains("\"user_name\":\"小橘的主人\"") && profile.contains("\"gender\":\"公\""))
        // The avatar is saved in the profile as a path under the server's /files/.
        assertTrue(profile, profile.contains("/files/"))
    }
}
