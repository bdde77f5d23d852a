package app.welvovik.account

import android.os.Looper
import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.start.Driver
import app.welvovik.ui.BusinessCooperationActivity
import app.welvovik.ui.FeedbackActivity
import app.welvovik.ui.LoginActivity
import app.welvovik.ui.MineActivity
import app.welvovik.ui.MyInfoActivity
import app.welvovik.ui.SettingActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A GET to the server stand-in with the session's token, as the app would send it. */
internal fun serverGet(path: String, token: String): String =
    OkHttpClient().newCall(
        Request.Builder().url(AppTest.server.baseUrl() + path).header("Authorization", "Bearer $token").build()
    ).execute().use { it.body!!.string() }

/** A POST of JSON to the server stand-in, as the operator's back office would send it. */
internal fun serverPost(path: String, json: String): String =
    OkHttpClient().newCall(
        Request.Builder().url(AppTest.server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

/**
 * Lets the app's clock catch up with the time the Driver's steps took (they run the looper but
 * leave the clock still), so a second tap on a button passes its debounce as a user's would.
 */
internal fun Driver.later(): Driver {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return this
}

class PersonalCentreTest : AppTest() {

    @Test
    fun thePersonalCentreAsksForALoginThenOpensItsScreens() {
        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over")
        driver.step("tap:iv_personal_center")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)

        driver.step("type:et_phone=13800002222").step("tap:tv_sendCode")
        driver.step("sms:et_code=13800002222").step("tap:cb_isAgree").step("tap:tv_login")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        driver.step("tap:iv_personal_center")
        assertTrue("${driver.top()}", driver.top() is MineActivity)
        assertTrue(driver.texts().toString(), driver.shows("用户2222"))

        val links = listOf(
            "lin_setting" to SettingActivity::class.java, "iv_avatar" to MyInfoActivity::class.java,
            "lin_feedback" to FeedbackActivity::class.java, "lin_business_cooperation" to BusinessCooperationActivity::class.java
        )
        for ((link, screen) in links) {
            driver.step("tap:$link")
            assertEquals(link, screen, driver.top()!!.javaClass)
            driver.step("back")
            assertTrue("${driver.top()}", driver.top() is MineActivity)
        }
    }
}
