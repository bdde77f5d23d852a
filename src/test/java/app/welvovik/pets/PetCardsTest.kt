/*
 * Checks the personal centre's pet cards: one card shows at a time, a left swipe moves to the
 * second pet, and tapping that pet opens its health records. swipeLeft builds a horizontal finger
 * swipe from raw MotionEvents. Afterwards the current pet is deleted directly through the API, and
 * the test checks that the personal centre shows the remaining pet on return.
 */
package app.welvovik.pets

import android.os.SystemClock
import android.view.MotionEvent
import app.welvovik.AppTest
import app.welvovik.call
import app.welvovik.shownTexts
import app.welvovik.personality.homeWithPets
import app.welvovik.start.Driver
import app.welvovik.ui.HealthRecordsActivity
import app.welvovik.ui.MineActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test

/** A finger swiping over the view [name] from right to left, most of its width, in small moves. */
private fun Driver.swipeLeft(name: String): Driver {
    val view = find(name) ?: error("no $name")
    val t = SystemClock.uptimeMillis()
    val y = view.height / 2f
    val from = view.width * 0.9f
    val to = view.width * 0.1f
    // All events share one down time t and carry increasing event times, so the view sees one
    // continuous gesture; each event is recycled after dispatch.
    fun send(action: Int, at: Long, x: Float) = MotionEvent.obtain(t, t + at, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    send(MotionEvent.ACTION_DOWN, 0, from)
    // Ten moves, 30 ms apart, cover 90% to 10% of the width evenly; on a 1000 px view x goes 900,
    // 820, … 100, with each step 80 px.
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, i * 30L, from + (to - from) * i / 10)
    // The up comes 30 ms after the last move, at the same x, so release adds no further distance.
    send(MotionEvent.ACTION_UP, 330, to)
    // 1500 ms gives a paging animation time to finish before the caller checks what shows.
    settle(1500)
    return this
}

class PetCardsTest : AppTest() {

    @Test
    fun thePersonalCentresPetCardsSwipeToTheSecondPetWhoseHealthRecordsOpen() {
        val d = homeWithPets("13800008801", "Mochi" to 2, "Tom" to 1)
        d.step("tap:iv_personal_center")
        assertTrue("${d.top()}", d.top() is MineActivity)
        assertTrue(d.texts().toString(), d.shows("Mochi") && !d.shows("Tom"))

        d.swipeLeft("banner")
        assertTrue(d.texts().toString(), d.shows("Tom") && !d.shows("Mochi"))
        d.step("tap:Tom")
        assertTrue("${d.top()}", d.top() is HealthRecordsActivity)
        assertTrue(d.shownTexts().toString(), d.shownTexts().contains("Tom") && !d.shownTexts().contains("Mochi"))

        // The current pet is deleted elsewhere: back on the personal centre the other pet shows.
        val left = if (SharedPreferencesUtils.getCurrentPetName() == "Tom") "Mochi" else "Tom"
        // The pet kept as current is read from shared preferences rather than assumed, and the
        // other name is the one expected after this delete, which goes straight to the API with
        // the stored id and token.
        call("DELETE", "/ai/api/v1.0/ai/pet-profile", """{"pet_profile_id":${SharedPreferencesUtils.getCurrentPetProfileId()}}""", SharedPreferencesUtils.getAccessToken())
        d.step("back")
        assertTrue("${d.top()}", d.top() is MineActivity)
        assertTrue(d.texts().toString(), d.shows(left))
    }
}
