package app.welvovik.assessment

import android.view.View
import android.widget.TextView
import app.welvovik.call
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.ui.ScheduleActivity
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import app.welvovik.popup.TestNewEventPopup
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class NewEventTest : AppTest() {

    @Test
    fun aReminderSetAheadIsKeptOnItsDay() {
        userWithPets("13800006711", "Mochi" to 2)
        val driver = open("/home/schedule/activity")
        driver.step("tap:tv_new_event").step("type:et_title=打疫苗").step("type:et_content_details=带上疫苗本")
        // The picker opens over the form; the year wheel is turned on to later years.
        driver.step("tap:请选择提醒时间").step("swipe:year=up").step("tap:btn_confirm")

        val form = driver.screen()
        val time = form.findViewById<TextView>(R.id.tv_select_time).text.toString()
        assertTrue(time, time.take(4).toInt() > LocalDate.now().year)
        assertTrue(form.findViewById<View>(R.id.tv_save).isEnabled)
        driver.step("tap:tv_save")

        val (y, m, d) = time.take(10).split("-").map { it.toInt() }
        val day = call("GET", "/ai/api/v1.0/ai/schedule?year=$y&month=$m&day=$d", token = SharedPreferencesUtils.accessToken)
        assertTrue("$day", day.toString().contains("\"schedule_title\":\"打疫苗\"") && day.toString().contains("带上疫苗本"))
    }
}

class RestoredEventFormTest : AppTest() {

    /** The system makes the schedule again from its saved state (its process was restored) while the form is open: no crash, and the form is gone. */
    @Test
    fun theFormClosesWhenTheScreenIsRestored() {
        userWithPets("13800006713", "Mochi" to 2)
        val old = open("/home/schedule/activity").step("tap:tv_new_event").top()!!
        val restored = restore(old, ScheduleActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(restored.supportFragmentManager.fragments.toString(), restored.supportFragmentManager.fragments.none { it is TestNewEventPopup })
    }
}

class SavedEventTest : AppTest() {

    @Test
    fun aSavedEventOpensWithItsTime() {
        userWithPets("13800006712")
        val today = LocalDate.now().toString()
        // The time in the form the app's presenter sends it (UTC, with a Z).
        call("POST", "/ai/api/v1.0/ai/schedule", """{"schedule_title":"喂药","schedule_content":"饭后半小时",
            "schedule_time":"${TimeUtils.toISO8601("$today 23:59")}"}""", SharedPreferencesUtils.accessToken)
        val driver = open("/home/schedule/activity").step("tap:自定义检查")
        assertEquals("$today 23:59", driver.screen().findViewById<TextView>(R.id.tv_select_time).text.toString())
    }
}
