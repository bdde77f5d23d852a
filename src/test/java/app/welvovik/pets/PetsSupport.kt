package app.welvovik.pets

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.welvovik.start.Driver

/** Taps the row showing [text] even where it lies below the window (as a user scrolls to it). */
fun Driver.tapText(text: String): Driver {
    fun walk(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in view.childCount - 1 downTo 0) walk(view.getChildAt(i))?.let { return it }
        return null
    }
    var target = walk(screen()) ?: error("no $text")
    while (!target.isClickable && target.parent is View) target = target.parent as View
    target.performClick()
    settle(1500)
    return this
}

/** Drags a finger over the view [name] by (dx, dy) pixels, as on a wheel or ruler. */
fun Driver.drag(name: String, dx: Float, dy: Float): Driver {
    val view = find(name) ?: error("no $name")
    val t = SystemClock.uptimeMillis()
    val x = view.width / 2f - dx / 2
    val y = view.height / 2f - dy / 2
    for ((action, dt, f) in listOf(Triple(MotionEvent.ACTION_DOWN, 0L, 0f), Triple(MotionEvent.ACTION_MOVE, 100L, 1f),
            Triple(MotionEvent.ACTION_MOVE, 400L, 1f), Triple(MotionEvent.ACTION_UP, 500L, 1f))) {
        MotionEvent.obtain(t, t + dt, action, x + f * dx, y + f * dy, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    }
    settle(1000)
    return this
}

fun Driver.text(name: String) = (find(name) as TextView).text.toString()
