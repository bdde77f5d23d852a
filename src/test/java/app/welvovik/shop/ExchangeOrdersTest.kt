/*
 * Checks what happens after an order is placed server-side with the user's invite credits. The
 * credits detail lists the transactions, and the exchange-orders tab shows the order. Confirming
 * receipt on the order screen makes the order deletable from the shop's order list. Deleting it
 * leaves that list empty on screen and on the server.
 */
package app.welvovik.shop

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.coupon.MyCouponActivity
import app.welvovik.ui.coupon.OrderDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class ExchangeOrdersTest : AppTest() {

    @Test
    fun myCreditsListTheTransactionsAndTheOrdersAUserReceivesAndDeletes() {
        val driver = personalCentre("13800005005")
        earnInviteReward("13900005005")
        // The shop placed an order for the user's credits.
        call("POST", "credits/api/v1/orders", """{"items":[{"product_id":1,"quantity":1}],"recipient_name":"李四",
            "recipient_phone":"13812345678","recipient_address":"北京市北京市东城区1号"}""")

        driver.tapText("粮券任务").step("tap:粮券明细")
        assertTrue("${driver.top()}", driver.top() is MyCouponActivity)
        val details = driver.shownTexts()
        // Expected entries are the remaining balance of 150, the sign-up reward of +200 and the
        // exchange's -300.
        assertTrue(details.toString(), details.containsAll(listOf("150", "新用户注册奖励", "+200", "积分兑换", "-300")))

        driver.tapText("兑换订单")
        // An order not yet received offers no delete action, so 删除 must be absent here.
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("冻干鸡胸肉零食 50g") && !driver.showsBelow("删除"))
        driver.tapText("冻干鸡胸肉零食 50g")
        assertTrue("${driver.top()}", driver.top() is OrderDetailsActivity)
        // Receipt takes two taps, the receive button and then the dialog's confirm, and is checked
        // by the PUT it logs.
        driver.step("tap:tv_receiving").step("tap:tv_confirm")
        assertTrue(server.logLines().any { it.startsWith("http PUT /credits/api/v1/orders/confirm") })
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().contains("兑换成功"))

        // Back in the shop, the received order can be deleted, which leaves the list empty.
        driver.step("back").step("back").step("tap:tv_view_all").step("tap:tv_my_order")
        // 删除 only appears once the order is received, so this row exists only because of the
        // confirmation above.
        driver.tapText("删除").step("tap:tv_confirm")
        assertTrue(server.logLines().any { it.startsWith("http PUT /credits/api/v1/orders/delete") })
        assertTrue(driver.shownTexts().toString(), !driver.showsBelow("冻干鸡胸肉零食 50g"))
        assertTrue(driver.onPage("layout_empty").isShown)
        // The server's own list must be empty too, so the empty layout is not just a display
        // state.
        assertTrue(call("GET", "credits/api/v1/orders/my-orders").contains("\"items\":[]"))
    }
}
