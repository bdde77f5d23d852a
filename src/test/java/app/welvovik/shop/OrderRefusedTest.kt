/*
 * Checks that a confirm-order screen opened while credits sufficed refuses the order once another
 * order has spent them. On the delivery form, an unsupported region is rejected with the form kept
 * open. Two later() calls let each repeated submit pass the button's debounce.
 */
package app.welvovik.shop

import app.welvovik.AppTest
import app.welvovik.ui.coupon.ConfirmOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class OrderRefusedTest : AppTest() {

    @Test
    fun anOrderTheBalanceNoLongerCoversIsRefusedAndTheFormStays() {
        val driver = personalCentre("13800005007")
        earnInviteReward("13900005007")
        driver.tapText("福利小屋").tapText("冻干鸡胸肉零食 50g").step("tap:tv_submit")
        assertTrue("${driver.top()}", driver.top() is ConfirmOrderActivity)

        // Meanwhile the credits went on another product.
        call("POST", "credits/api/v1/orders", """{"items":[{"product_id":1,"quantity":1}],"recipient_name":"李四",
            "recipient_phone":"13812345678","recipient_address":"北京市北京市东城区1号"}""")

        // Opens the delivery form from the empty address entry; the form instance is kept so the
        // refusal can be checked against that same screen.
        driver.step("tap:tv_address")
        val form = driver.top()!!
        driver.step("type:et_content_details=张三").step("type:et_phone_number=13812345678")
        driver.step("tap:tv_select_delivery_address").tapText("新疆维吾尔自治区").tapText("乌鲁木齐市").tapText("天山区")
        driver.step("type:et_detailed_address=1号").step("tap:tv_submit")
        assertTrue(ShadowToast.showedToast("该地区暂不支持配送"))
        // Identity (===) rather than type shows the same form stayed open instead of a new one
        // being started.
        assertTrue("${driver.top()}", driver.top() === form)

        driver.later().step("tap:tv_select_delivery_address").tapText("浙江省").tapText("杭州市").tapText("西湖区").step("tap:tv_submit")
        // The second submit is on the confirm-order screen, after the form returned with a
        // supported address.
        driver.later().step("tap:tv_submit")
        assertTrue(ShadowToast.showedToast("积分不足"))
        assertTrue("${driver.top()}", driver.top() is ConfirmOrderActivity)
        // Exactly one order line is logged, the server-side order, so the refused submit created
        // none.
        assertEquals(1, server.logLines().count { it.startsWith("order OD") })
    }
}
