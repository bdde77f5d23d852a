// Stand-in for the swipe-to-reveal RecyclerView helper (not served here): the adapter base. Its
// proxy notifies close the open row first, so a changed row never shows a stale open state.
package touch

import androidx.recyclerview.widget.RecyclerView

abstract class SwipeRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var swipe: SwipeHelper? = null

    fun setWeSwipe(swipe: SwipeHelper) {
        this.swipe = swipe
    }

    fun proxyNotifyDataSetChanged() {
        swipe?.close()
        notifyDataSetChanged()
    }

    fun proxyNotifyItemRemoved(position: Int) {
        swipe?.close()
        notifyItemRemoved(position)
    }

    fun proxyNotifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        swipe?.close()
        notifyItemRangeChanged(positionStart, itemCount)
    }
}
