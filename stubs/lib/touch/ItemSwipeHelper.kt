// Stand-in for the swipe-to-reveal RecyclerView helper (not served here): the row contract under
// this name, the same as SwipeHelper.SwipeViewHolder.
package touch

object ItemSwipeHelper {
    interface SwipeViewHolder : SwipeHelper.SwipeViewHolder
}
