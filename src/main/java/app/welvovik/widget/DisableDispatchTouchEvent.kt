package app.welvovik.widget

import android.view.MotionEvent
import android.view.Window

private class DisableDispatchTouchEvent constructor(
    private val window: Window,
    private val delegate: Window.Callback = window.callback,
) : Window.Callback by delegate {

    fun attach(): DisableDispatchTouchEvent {
        window.callback = this
        return this
    }

    /**
     * Restores the callback captured at construction.
     */
    fun detach(): DisableDispatchTouchEvent {
        window.callback = delegate
        return this
    }

    // Swallows ACTION_DOWN so that no touch gesture can start
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only DOWN is refused, so a gesture already underway still receives its MOVE and UP.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            return false
        }
        return delegate.dispatchTouchEvent(event)
    }
}

/**
 * false wraps the window callback so new touches are refused; true puts the original back.
 * Repeated calls with the same value change nothing.
 */
fun Window.setDispatchTouchEventEnabled(enabled: Boolean) {
    val current = callback
    if (enabled) {
        (current as? DisableDispatchTouchEvent)?.detach()
    } else if (current !is DisableDispatchTouchEvent) {
        DisableDispatchTouchEvent(this).attach()
    }
}

@JvmName("setDispatchTouchEventEnabledOf")
fun setDispatchTouchEventEnabled(window: Window, enabled: Boolean) =
    window.setDispatchTouchEventEnabled(enabled)
