package app.welvovik.assessment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.welvovik.call
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class NewEventTest : AppTest() {

    /** A finger drawn up over the wheel, turning it on to later values. */
    private fun spin(wheel: View) {
        val t = SystemClock.uptimeMillis()
        for ((action, dt, dy) in listOf(Triple(MotionEvent.ACTION_DOWN, 0L, 0f), Triple(MotionEvent.ACTION_MOVE, 100L, -200f),
                Triple(MotionEvent.ACTION_MOVE, 400L, -200f), Triple(MotionEvent.ACTION_UP, 500L, -200f)))
            MotionEvent.obtain(t, t + dt, action, wheel.width / 2f, wheel.height / 2f + 100 + dy, 0).also { wheel.dispatchTouchEvent(it); it.recycle() }
    }

    @Test
    fun aReminderSetAheadIsKeptOnItsDay() {
        userWithPets("13800006711", "Mochi" to 2)
        val driver = open("/home/schedule/activity")
        driver.step("tap:tv_new_event").step("type:et_title=打疫苗").step("type:et_content_details=带上疫苗本")
        driver.step("tap:请选择提醒时间")
        val window = driver.top()!!.window.decorView
        spin(window.findViewById(R.id.year))
        // The picker lies under the form's window: its frames are drawn here as the wheel settles.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(10) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); window.draw(frame) }
        window.findViewById<View>(R.id.btn_confirm).performClick()
        driver.settle(1500)

        val form = driver.screen()
        val time = form.findViewById<TextView>(R.id.tv_select_time).text.toString()
        assertTrue(time, time.take(4).toInt() > LocalDate.now().year)
        assertTrue(form.findViewById<View>(R.id.tv_save).isEnabled)
        form.findViewById<View>(R.id.tv_save).performClick()
        driver.settle(1500)

        val (y, m, d) = time.take(10).split("-").map { it.toInt() }
        val day = call("GET", "/ai/api/v1.0/ai/schedule?year=$y&month=$m&day=$d", token = SharedPreferencesUtils.accessToken)
        assertTrue("$day", day.toString().contains("\"schedule_title\":\"打疫苗\"") && day.toString().contains("带上疫苗本"))
    }
}
