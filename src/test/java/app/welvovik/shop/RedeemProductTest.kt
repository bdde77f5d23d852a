/*
 * Walks a redemption from the product page through the delivery form to the payment result and
 * order details, checking the balance on screen and on the server. Submitting without an address
 * is refused, and a seven-digit phone number is rejected on the form. A second test opens the
 * delivery form directly by route and checks that an address containing a sensitive word keeps the
 * form open.
 */
package app.welvovik.shop

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.coupon.ConfirmOrderActivity
import app.welvovik.ui.coupon.OrderDetailsActivity
import app.welvovik.ui.coupon.PaymentResultsActivity
import app.welvovik.ui.coupon.ProductDetailActivity
import app.welvovik.ui.coupon.WriteDeliveryInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RedeemProductTest : AppTest() {

    @Test
    fun creditsBuyAProductDeliveredToTheAddressTheUserWrote() {
        val driver = personalCentre("13800005003")
        earnInviteReward("13900005003")
        driver.tapText("福利小屋").tapText("冻干鸡胸肉零食 50g")
        assertTrue("${driver.top()}", driver.top() is ProductDetailActivity)
        // The price shown here, 300, is the amount later logged for the order and subtracted from
        // the balance.
        assertEquals("300", driver.textOf("tv_food_coupons"))
        assertTrue(!driver.view("tv_insufficient_food_coupons").isShown)

        // The product's price and its submit button lie below the picture: the page scrolls to them.
        driver.step("tap:tv_submit")
        assertTrue("${driver.top()}", driver.top() is ConfirmOrderActivity)
        driver.step("tap:tv_submit")
        // Submitting with no address yet is refused with a toast, and the screen does not change.
        assertTrue(ShadowToast.showedToast("请填写收货地址"))

        // The empty address entry says what it is for and opens the delivery form.
        driver.later().step("tap:请填写收货地址")
        val form = driver.top()!!
        assertTrue("$form", form is WriteDeliveryInfoActivity)
        // 1381234 has only seven digits, so the form's phone check rejects it.
        driver.step("type:请填写收货人姓名=张三").step("type:请填写收货人手机号=1381234")
        driver.step("tap:tv_submit")
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"))
        driver.later().step("type:et_phone_number=13812345678").step("tap:请选择收货地址")
        driver.tapText("浙江省").tapText("杭州市").tapText("西湖区")
        driver.step("type:请输入详细地址=文三路1号").step("tap:tv_submit")
        // The confirm screen joins name and phone with three spaces.
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("张三   13812345678"))
        // The address is the picked province, city and district followed by the typed detail, with
        // no separator.
        assertEquals("浙江省杭州市西湖区文三路1号", driver.textOf("tv_address"))

        driver.later().step("tap:tv_submit")
        assertTrue("${driver.top()}", driver.top() is PaymentResultsActivity)
        // The result screen shows the spend as -300, and the server's balance falls to 150.
        assertEquals("-300", driver.textOf("tv_food_coupons"))
        assertTrue(server.logLines().any { it.matches(Regex("order OD\\d+ 300 credits")) })
        assertEquals(150, credits())

        driver.step("tap:tv_view_order")
        assertTrue("${driver.top()}", driver.top() is OrderDetailsActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().containsAll(listOf("已发货", "冻干鸡胸肉零食 50g", "浙江省杭州市西湖区文三路1号")))
        // The order number, below the window, is copied with a tap.
        driver.step("tap:tv_order_number_copy")
        assertTrue(ShadowToast.showedToast("复制成功"))
    }
}

/**
 * Opens the delivery form alone by its route, with no order behind it.
 */
class SensitiveAddressTest : AppTest() {

    @Test
    fun anAddressWithSensitiveWordsIsNotTaken() {
        val driver = open("/food/write_delivery_info/activity")
        val form = driver.top()!!
        driver.step("type:请填写收货人姓名=张三").step("type:请填写收货人手机号=13812345678").step("tap:请选择收货地址")
        driver.tapText("浙江省").tapText("杭州市").tapText("西湖区")
        driver.step("type:请输入详细地址=文三路赌博1号").step("tap:tv_submit")
        // The form must still be on top and not finishing, so the submit was refused rather than
        // closing it.
        assertTrue("${driver.top()}", driver.top() === form && !form.isFinishing)
        assertTrue(ShadowToast.showedToast("内容包含敏感词，请修改后重试"))
    }
}
