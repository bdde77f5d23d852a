/*
 * Covers the schedule from two sides. The first test posts a plan straight to the API, opens the
 * schedule on today and checks the plan's entry and the toast from its check. It then checks that
 * a new event whose reminder time is not ahead of now cannot be saved and sends nothing. The
 * second test drives ScheduleAdapter by hand, binding one holder first to a reminder and then to a
 * plan item, as RecyclerView does when it recycles a row. Any visibility or enabled state left by
 * the reminder binding would then show on the plan item's check.
 */
package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.adapter.ScheduleAdapter
import app.welvovik.bean.ScheduleBean
import app.welvovik.ui.ScheduleActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ScheduleTest : AppTest() {

    @Test
    fun todaysPlanItemsAreListedAndANewEventNeedsATimeAhead() {
        userWithPets("13800006701", "Mochi" to 2)
        val mochi = petId("Mochi")
        val reportId = consultationReport(mochi, "狗狗呕吐")
        // The plan is created through the API with the stored access token. This gives the
        // schedule a plan to list without going through the drafting screens.
        call("POST", "/ai/api/v1.0/ai/agent-plan/plan", """{"agent_id":1,"medical_record_id":$reportId,"pet_profile_id":$mochi,
            "form_data":{"item":[{"key_name":"康复目标","value":"改善呕吐"},{"key_name":"治疗方案","value":"少量多餐"}]}}""", SharedPreferencesUtils.accessToken)

        val driver = open("/home/schedule/activity")
        assertTrue(driver.top() is ScheduleActivity)
        // The calendar opens on today, where the plan's first day stands.
        assertTrue(driver.texts().toString(), driver.shows("Mochi改善呕吐计划") && driver.shows("记录基础状态，围绕改善呕吐（少量多餐）"))
        driver.step("tap:tv_system_check")
        assertTrue(ShadowToast.showedToast("计划还未开始"))

        // A reminder time that is not ahead of now blocks saving.
        driver.step("tap:tv_new_event").step("type:et_title=喂药").step("type:et_content_details=饭后半小时")
        // Confirming the time picker at once keeps its first value, which the test expects to fail
        // the ahead-of-now rule.
        driver.step("tap:请选择提醒时间").step("tap:btn_confirm")
        val popup = driver.screen()
        assertTrue(popup.findViewById<android.view.View>(R.id.tv_expiration_reminder).isShown)
        assertFalse(popup.findViewById<android.view.View>(R.id.tv_save).isEnabled)
        assertTrue(requests("POST /ai/api/v1.0/ai/schedule").isEmpty())
    }

    @Test
    fun aRowReusedFromAReminderShowsThePlanItemsCheck() {
        // One holder shows my own reminder (type 1) and then, scrolled on, a plan item (type 2).
        val context = android.view.ContextThemeWrapper(app, R.style.AppTheme)
        val adapter = ScheduleAdapter()
        val list = androidx.recyclerview.widget.RecyclerView(context).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context); this.adapter = adapter
        }
        adapter.setList(listOf(1, 2).map { type ->
            ScheduleBean.DataBean().apply { schedule_type = type; schedule_title = "喂药"; show_time = "08:00" }
        })
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // Binding row 1 into the holder that just showed row 0 is the step under test. The check
        // must end up visible and enabled whatever row 0 left behind.
        adapter.onBindViewHolder(holder, 1)
        val check = holder.getView<android.view.View>(R.id.layout_system_check)
        assertEquals(android.view.View.VISIBLE, check.visibility)
        assertTrue(check.isEnabled && holder.getView<android.view.View>(R.id.tv_system_check).isEnabled)
    }
}
