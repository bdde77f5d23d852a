package app.welvovik.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格间距：列与列、行与行之间留 spacing 像素，外边缘不留。
 * Each column gives up an equal share, so all cells keep the same width. A linear list gets the
 * spacing between neighbours along its orientation.
 */
class GridItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount: Int
        val column: Int
        var spanSize = 1
        val firstRow: Boolean
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = layoutManager.spanCount
                column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
                firstRow = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
            }
            is StaggeredGridLayoutManager -> {
                spanCount = layoutManager.spanCount
                column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                firstRow = position < spanCount
            }
            is LinearLayoutManager -> {
                if (position > 0) {
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                        outRect.left = spacing
                    } else {
                        outRect.top = spacing
                    }
                }
                return
            }
            else -> return
        }
        // For 3 columns and spacing 12: left/right are 0/8, 4/4, 8/0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + spanSize) * spacing / spanCount
        if (!firstRow) {
            outRect.top = spacing
        }
    }
}
