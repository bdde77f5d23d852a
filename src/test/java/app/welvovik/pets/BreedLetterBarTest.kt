/*
 * Checks that the breed popup's letter side bar scrolls the breed list by touch. breedRow reports
 * whether a breed row lies inside the list's visible window, so it tells what is on screen rather
 * than what exists in the adapter. The test presses near the bottom of the letter bar with raw
 * MotionEvents and checks the floating letter and that the wanted breed came into view. It then
 * releases, taps the row and reads the chosen breed back on the form.
 */
package app.welvovik.pets

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.start.Driver
import app.welvovik.ui.AddAPetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The breed row showing [name] inside the breed list's window, if any. */
private fun Driver.breedRow(name: String): View? {
    // The list is found through the letter bar's parent, so it is the recyclerView beside
    // slideView and not another list with the same id elsewhere on screen.
    val list = (find("slideView")!!.parent as View).findViewById<RecyclerView>(R.id.recyclerView)
    // A child counts only if some part of it lies between 0 and the list's height; children laid
    // out outside that window are skipped, and null comes back when no visible row shows the name.
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
        row.bottom > 0 && row.top < list.height && row.findViewById<TextView>(R.id.tv_pet_name)?.text?.toString() == name
    }
}

class BreedLetterBarTest : AppTest() {

    /** In the breed popup, a finger on Z of the letter bar brings 中华田园猫 into the list; tapping it picks the breed. */
    @Test
    fun theLetterBarBringsTheBreedIntoTheListToPick() {
        val d = login("13800006767")
        d.step("tap:iv_personal_center").step("tap:tv_addPet").step("tap:lin_category")
        assertNull(d.breedRow("中华田园猫"))

        val bar = d.find("slideView")!!
        val letter = (bar.parent as View).findViewById<TextView>(R.id.tvCharacter)
        fun touch(action: Int) {
            val t = SystemClock.uptimeMillis()
            // The touch lands at 99% of the bar's height, its bottom edge, where Z is expected;
            // each event is recycled after dispatch and the UI gets 500 ms to settle.
            MotionEvent.obtain(t, t, action, bar.width / 2f, bar.height * 0.99f, 0).also { bar.dispatchTouchEvent(it); it.recycle() }
            d.settle(500)
        }
        touch(MotionEvent.ACTION_DOWN)
        assertTrue(letter.isShown)
        assertEquals("Z", letter.text.toString())
        val row = d.breedRow("中华田园猫")
        assertNotNull(row)
        touch(MotionEvent.ACTION_UP)
        assertFalse(letter.isShown)

        // The row found while the finger was down is clicked after release; the test then expects
        // to be back on the form with the breed filled in.
        row!!.performClick()
        d.settle(1500)
        assertTrue("${d.top()}", d.top() is AddAPetActivity)
        assertEquals("中华田园猫", d.text("tv_category"))
    }
}
