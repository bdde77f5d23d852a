/*
 * Checks the agreement dialog on the first launch. Each of its two named texts is a clickable span
 * that opens the web screen with its title and page address. Going back from a page returns to the
 * splash screen, so the dialog keeps waiting. Agreeing then leads on to the first-login screen.
 */
package app.welvovik.web

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.ui.FirstLoginActivity
import app.welvovik.ui.SplashActivity
import app.welvovik.ui.WebViewActivity
import com.evbenor.webview.fragment.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AgreementLinksTest : AppTest() {

    /** The first launch's agreement names both texts as links: each opens its page, and the choice waits for the user. */
    @Test
    fun theAgreementsLinksOpenTheirPagesBeforeTheUserAgrees() {
        val d = Driver.launch()
        // Finds the clickable span over the key's characters, and single() fails unless exactly
        // one span covers them.
        fun readLink(key: String, title: String, url: String) {
            val content = d.find("tv_content") as TextView
            val text = content.text as Spanned
            val start = text.indexOf(key)
            text.getSpans(start, start + key.length, ClickableSpan::class.java).single().onClick(content)
            d.settle(1500)
            assertTrue("${d.top()}", d.top() is WebViewActivity)
            assertEquals(title, (d.find("tv_title") as TextView).text.toString())
            // The page address is read from the web fragment's WebView through its Robolectric
            // shadow.
            val page = (d.top() as WebViewActivity).supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
            assertEquals(url, shadowOf(page.webView!!).lastLoadedUrl)
            d.step("back")
            // Back lands on the splash screen again, showing that following a link did not count
            // as agreeing.
            assertTrue("${d.top()}", d.top() is SplashActivity)
        }
        readLink("《用户服务协议》", "用户协议", "https://www.agreements.example/newsem/#/pages/agreement/agreement?tyle=user")
        readLink("《隐私政策》", "隐私政策", "https://www.agreements.example/newsem/#/pages/agreement/agreement")

        // Agreeing is the only step that leaves the splash screen here.
        d.step("tap:tv_agree")
        assertTrue("${d.top()}", d.top() is FirstLoginActivity)
    }
}
