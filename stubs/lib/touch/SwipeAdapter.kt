// Stand-in for the swipe-to-reveal RecyclerView helper (not served here): the adapter base under
// this name, the same as SwipeRecyclerAdapter.
package touch

import androidx.recyclerview.widget.RecyclerView

abstract class SwipeAdapter<VH : RecyclerView.ViewHolder> : SwipeRecyclerAdapter<VH>()
