package app.welvovik.shop

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.FoodStampsUsageRulesActivity
import app.welvovik.ui.coupon.WelfareHutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WelfareHutTest : AppTest() {

    @Test
    fun theShopListsProductsByPriceRangeAndShowsItsRules() {
        val driver = personalCentre("13800005002").tapText("福利小屋")
        assertTrue("${driver.top()}", driver.top() is WelfareHutActivity)
        assertEquals("200", driver.textOf("tv_total_credits"))
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("冻干鸡胸肉零食 50g"))

        // The last tab holds what costs 3000 credits or more.
        driver.tapText("3000以上")
        assertTrue(server.logLines().toString(), server.logLines().any { it.startsWith("http GET /credits/api/v1/products") })
        val page = driver.pageTexts()
        assertTrue(page.toString(), page.contains("智能喂食碗") && !page.contains("冻干鸡胸肉零食 50g"))

        driver.step("tap:tv_usage_rules")
        assertTrue("${driver.top()}", driver.top() is FoodStampsUsageRulesActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().any { it.contains("7个工作日内") })
    }
}
