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
        assertEquals("300", driver.textOf("tv_food_coupons"))
        assertTrue(!driver.view("tv_insufficient_food_coupons").isShown)

        driver.tapBelow("tv_submit")
        assertTrue("${driver.top()}", driver.top() is ConfirmOrderActivity)
        driver.tapBelow("tv_submit")
        assertTrue(ShadowToast.showedToast("请填写收货地址"))

        driver.tapBelow("tv_address")
        val form = driver.top()!!
        assertTrue("$form", form is WriteDeliveryInfoActivity)
        driver.typeBelow("et_content_details", "张三").typeBelow("et_phone_number", "1381234")
        driver.tapBelow("tv_submit")
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"))
        driver.later().typeBelow("et_phone_number", "13812345678").tapBelow("tv_select_delivery_address")
        driver.tapText("浙江省").tapText("杭州市").tapText("西湖区")
        driver.typeBelow("et_detailed_address", "文三路1号").tapBelow("tv_submit")
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("张三   13812345678"))
        assertEquals("浙江省杭州市西湖区文三路1号", driver.textOf("tv_address"))

        driver.later().tapBelow("tv_submit")
        assertTrue("${driver.top()}", driver.top() is PaymentResultsActivity)
        assertEquals("-300", driver.textOf("tv_food_coupons"))
        assertTrue(server.logLines().any { it.matches(Regex("order OD\\d+ 300 credits")) })
        assertEquals(150, credits())

        driver.tapBelow("tv_view_order")
        assertTrue("${driver.top()}", driver.top() is OrderDetailsActivity)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().containsAll(listOf("已发货", "冻干鸡胸肉零食 50g", "浙江省杭州市西湖区文三路1号")))
    }
}
