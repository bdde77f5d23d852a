/*
 * Vibrates the device for a fixed duration when a RecyclerView starts dragging or settling and
 * cancels it once scrolling goes idle.
 */
package app.welvovik.listener

import android.os.Vibrator
import androidx.recyclerview.widget.RecyclerView

class ScrollVibrateListener(
    private val vibrator: Vibrator,
    private val milliseconds: Long,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // A drag then fling vibrates twice, once per state.
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                vibrator.vibrate(milliseconds)
            }
            else -> vibrator.cancel()
        }
    }
}
