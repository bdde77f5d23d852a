/*
 * Checks that the user agreement opens from the login screen and the privacy policy from settings,
 * each on the web screen. Both pages get their title and address. Settings is opened by route only
 * after a login through the test base.
 */
package app.welvovik.web

import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.ui.LoginActivity
import app.welvovik.ui.WebViewActivity
import com.evbenor.webview.fragment.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebPagesTest : AppTest() {

    @Test
    fun agreementAndPrivacyOpenFromLoginAndSettingsWithTheirPage() {
        // Opens the login screen by route, without going through the start screens.
        val driver = open("/home/login/activity")
        openPage(driver, "tv_agreement", "用户协议", "https://www.petapp.example/newsem/#/pages/agreement/agreement?tyle=user")
        // The web screen's own back button returns to the login screen.
        driver.step("tap:iv_back")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)

        // Settings needs a logged-in user, so the login happens before settings is opened.
        login("13800005555")
        val settings = open("/home/setting/activity")
        openPage(settings, "tv_privacy", "隐私政策", "https://www.petapp.example/newsem/#/pages/agreement/agreement")
        settings.step("back")
        // After system back, the web screen is no longer on top.
        assertTrue("${settings.top()}", settings.top() !is WebViewActivity)
    }

    /** Taps the item: the web screen shows the title and its WebView loads the page's address. */
    private fun openPage(driver: Driver, item: String, title: String, url: String) {
        driver.step("tap:$item")
        assertTrue("${driver.top()}", driver.top() is WebViewActivity)
        assertEquals(title, (driver.find("tv_title") as android.widget.TextView).text.toString())
        // single() fails unless the web screen holds exactly one WebViewFragment; lastLoadedUrl is
        // the address its WebView last loaded.
        val page = (driver.top() as WebViewActivity).supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals(url, shadowOf(page.webView!!).lastLoadedUrl)
    }
}
