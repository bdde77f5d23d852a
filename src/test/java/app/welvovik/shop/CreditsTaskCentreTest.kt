package app.welvovik.shop

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.coupon.FoodCouponsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CreditsTaskCentreTest : AppTest() {

    @Test
    fun checkingInAndClaimingATaskRewardAddCredits() {
        val driver = personalCentre("13800005001").tapText("粮券任务")
        assertTrue("${driver.top()}", driver.top() is FoodCouponsActivity)
        // A freshly registered user's account opens at 200 credits.
        assertEquals("200", driver.textOf("tv_total_credits"))

        driver.step("tap:签到")
        assertTrue(server.logLines().contains("http POST /credits/api/v1/tasks/check-in"))
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("+10"))
        driver.step("tap:tv_confirm")
        // The total is read after the reward dialog is confirmed: 200 + 10 from the check-in gives
        // 210.
        assertEquals("210", driver.textOf("tv_total_credits"))
        assertTrue(driver.view("tv_signed_in").isShown && !driver.view("tv_sign_in").isShown)
        assertEquals("1", driver.textOf("tv_sign_in_days"))

        // Following the official account (the fourth newbie task's 去完成) completes its task; its reward is then claimed.
        driver.step("tap:btn_complete#4")
        assertTrue(server.logLines().contains("http POST /credits/api/v1/tasks/complete"))
        driver.step("tap:iv_dismiss")
        driver.step("tap:领取")
        assertTrue(ShadowToast.showedToast("领取成功"))
        // 210 + 20 from the claimed task gives 230, and credits() reads the same 230 back from the
        // server.
        assertEquals("230", driver.textOf("tv_total_credits"))
        assertEquals(230, credits())
    }
}
