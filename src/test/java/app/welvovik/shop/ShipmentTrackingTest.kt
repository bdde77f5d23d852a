/*
 * Places an order through the server for the logged-in user and opens its details screen by route.
 * The test checks that the screen queries the express service and shows the parcel in transit.
 * Tapping the delivery row opens the trace screen, which shows the tracking number from the order
 * reply and the carrier's steps.
 */
package app.welvovik.shop

import app.welvovik.AppTest
import app.welvovik.shownTexts
import app.welvovik.ui.coupon.ExpressDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShipmentTrackingTest : AppTest() {

    @Test
    fun aShippedOrderShowsItsParcelInTransitAndItsTrace() {
        // Logs in without keeping a driver; the app's token set by the login becomes the default
        // for call().
        login("13800005105")
        earnInviteReward("13900005105")
        val order = call("POST", "credits/api/v1/orders", """{"items":[{"product_id":1,"quantity":1}],"recipient_name":"李四",
            "recipient_phone":"13812345678","recipient_address":"北京市北京市东城区1号"}""")
        // The last "id" in the order reply is taken as the order's id; the details route receives
        // it under the key product_id.
        val id = Regex("\"id\":(\\d+)").findAll(order).last().groupValues[1].toInt()
        val tracking = Regex("\"tracking_number\":\"(\\w+)\"").find(order)!!.groupValues[1]

        // The order's screen asks the express host about the parcel by its tracking number.
        val driver = open("/food/order_details/activity", "product_id" to id)
        assertTrue(server.logLines().contains("http POST /api-mall/api/express/query"))
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().containsAll(listOf("已发货", "运输中")))
        // The next arrow marks the delivery row as leading to the trace screen.
        assertTrue(driver.view("iv_next").isShown)

        driver.step("tap:layout_express_delivery_info")
        assertTrue("${driver.top()}", driver.top() is ExpressDetailsActivity)
        // The tracking number is the one the order reply carried, with the screen's label in
        // front.
        assertEquals("物流单号：$tracking", driver.textOf("tv_mail_no"))
        val trace = driver.shownTexts()
        assertTrue(trace.toString(), trace.containsAll(listOf("顺丰速运", "运输中", "已揽收", "商家已发货", "运输中，发往北京市北京市东城区1号")))
    }
}
