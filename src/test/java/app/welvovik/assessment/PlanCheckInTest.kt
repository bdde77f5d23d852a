/*
 * Checks a daily check-in on a rehabilitation plan. A consultation report and a plan on it are
 * made through the API. Day one's plan is then written by a direct POST whose streamed reply is
 * closed unread, and the plan's conversation must show it. Checking in as executed with a note
 * must send one PUT, store the feedback, count one achieved day and hide the check-in entry.
 */
package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.utils.SharedPreferencesUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlanCheckInTest : AppTest() {

    @Test
    fun theDaysPlanIsCheckedInWithANote() {
        userWithPets("13800006511", "Mochi" to 2)
        val mochi = petId("Mochi")
        val reportId = consultationReport(mochi, "狗狗呕吐")
        val token = SharedPreferencesUtils.accessToken
        val plan = call("POST", "/ai/api/v1.0/ai/agent-plan/plan", """{"agent_id":1,"medical_record_id":$reportId,"pet_profile_id":$mochi,
            "form_data":{"item":[{"key_name":"康复目标","value":"改善呕吐"},{"key_name":"治疗方案","value":"少量多餐"}]}}""", token)
        val planId = plan["data"].asJsonObject["id"].asInt
        // The first day's plan was written on an earlier visit (a stream of lines).
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ai/api/v1.0/ai/agent-plan/daily-plan")
            .header("Authorization", "Bearer $token")
            .post("""{"agent_plan_id":$planId,"day":1}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // Back on the plan's conversation, the day's plan offers its check-in.
        val driver = open("/home/health_management/activity", "agent_plan_id" to planId)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().any { it.startsWith("第1天计划：记录基础状态") })
        driver.step("tap:lin_submit_feedback")
        // Submit waits for "executed" or "not yet".
        assertFalse(driver.find("tv_submit")!!.isEnabled)
        // tv_executed picks the outcome that enables submit; the note typed after it is what the
        // server must store as feedback.
        driver.step("tap:tv_executed").step("type:et_content=吃完了").step("tap:tv_submit")

        assertTrue(requests("PUT /ai/api/v1.0/ai/agent-plan-daily").size == 1)
        val days = call("GET", "/ai/api/v1.0/ai/agent-plan?agent_plan_id=$planId", token = token)["data"].asJsonObject
        // Searches the whole JSON text for the feedback, so any day carrying it passes, while
        // achieve_days must be exactly 1.
        assertTrue("$days", days.toString().contains("\"feedback\":\"吃完了\"") && days["achieve_days"].asInt == 1)
        assertFalse(driver.top()!!.findViewById<android.view.View>(R.id.lin_submit_feedback).isShown)
    }
}
