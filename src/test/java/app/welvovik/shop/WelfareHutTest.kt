/*
 * Checks the welfare shop opened from the personal centre. It shows the balance and products, and
 * its price tabs load products from the server. The last tab holds only products of 3000 credits
 * or more, and the usage rules screen opens. A second test recreates the shop from saved state on
 * that tab and reads the restored page's product list directly.
 */
package app.welvovik.shop

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.FoodStampsUsageRulesActivity
import app.welvovik.ui.coupon.WelfareHutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class WelfareHutTest : AppTest() {

    @Test
    fun theShopListsProductsByPriceRangeAndShowsItsRules() {
        val driver = personalCentre("13800005002").tapText("福利小屋")
        assertTrue("${driver.top()}", driver.top() is WelfareHutActivity)
        // A new user's starting balance is 200 credits.
        assertEquals("200", driver.textOf("tv_total_credits"))
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("冻干鸡胸肉零食 50g"))

        // The last tab holds what costs 3000 credits or more.
        driver.tapText("3000以上")
        assertTrue(server.logLines().toString(), server.logLines().any { it.startsWith("http GET /credits/api/v1/products") })
        // pageTexts reads only the page the pager currently shows, so a product on another page
        // cannot satisfy the check.
        val page = driver.pageTexts()
        assertTrue(page.toString(), page.contains("智能喂食碗") && !page.contains("冻干鸡胸肉零食 50g"))

        driver.step("tap:tv_usage_rules")
        assertTrue("${driver.top()}", driver.top() is FoodStampsUsageRulesActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().any { it.contains("7个工作日内") })
    }
}

/**
 * Recreates the shop from saved state and checks the restored tab's page lists only its price
 * range.
 */
class RestoredPriceTabTest : AppTest() {

    /** The system makes the shop again from its saved state (its process was restored) on a price tab: the tab still lists only its range. */
    @Test
    fun aPriceTabKeepsItsRangeWhenTheScreenIsRestored() {
        val old = personalCentre("13800005003").tapText("福利小屋").tapText("3000以上").top()!!
        val restored = restore(old, WelfareHutActivity::class.java)
        // Thirty rounds of a real 100 ms sleep and 100 ms on the main looper give background
        // loading and posted work about three seconds each.
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val pager = restored.findViewById<ViewPager2>(R.id.viewPager)
        val page = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView as ViewGroup)
        // Rows without a product name yield the string "null", which matches neither name.
        val texts = page.findViewById<RecyclerView>(R.id.recyclerView).let { rv -> (0 until rv.childCount).map { (rv.getChildAt(it).findViewById<TextView>(R.id.tv_product_name))?.text.toString() } }
        assertTrue(texts.toString(), texts.contains("智能喂食碗") && !texts.contains("冻干鸡胸肉零食 50g"))
    }
}
