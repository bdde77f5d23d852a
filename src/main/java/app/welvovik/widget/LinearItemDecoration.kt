package app.welvovik.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：相邻两项之间留 spacing 像素。
 * With includeEdge the first item also gets it before and the last one after.
 */
class LinearItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isLast = position == state.itemCount - 1
        val before = if (position > 0 || includeEdge) spacing else 0
        val after = if (isLast && includeEdge) spacing else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
