/*
 * Checks that with only the starting 200 credits the product's detail page shows the shortfall
 * notice and a disabled submit button.
 */
package app.welvovik.shop

import app.welvovik.AppTest
import app.welvovik.ui.coupon.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NotEnoughCreditsTest : AppTest() {

    @Test
    fun aProductDearerThanTheBalanceCannotBeRedeemed() {
        val driver = personalCentre("13800005004").tapText("粮券任务")
        driver.tapText("冻干鸡胸肉零食 50g")
        assertTrue("${driver.top()}", driver.top() is ProductDetailActivity)
        assertTrue(driver.view("tv_insufficient_food_coupons").isShown)
        assertFalse(driver.view("tv_submit").isEnabled)
        // tapBelow clicks only enabled views. Staying on the detail screen with 200 credits left
        // confirms that no order was placed.
        driver.tapBelow("tv_submit")
        assertTrue("${driver.top()}", driver.top() is ProductDetailActivity)
        assertEquals(200, credits())
    }
}
