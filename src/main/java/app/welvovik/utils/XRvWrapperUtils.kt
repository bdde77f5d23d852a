/*
 * Helpers for adapters that wrap other adapters in grid layouts: one routes grid span sizes
 * through a callback, and the other stretches a staggered-grid item across all columns.
 */
package app.welvovik.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.jvm.JvmStatic

object XRvWrapperUtils {
    @JvmStatic
    fun onAttachedToRecyclerView(recyclerView: RecyclerView, callback: SpanSizeCallback) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val oldLookup = layoutManager.spanSizeLookup
            // The earlier lookup is captured before it is replaced and is handed to the callback
            // each time, so the callback can defer to it for positions it doesn't handle.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                        return callback.getSpanSize(layoutManager, oldLookup!!, position)
                }
            }
            layoutManager.spanCount = layoutManager.spanCount
        }
    }
    
    @JvmStatic
    fun setFullSpan(holder: RecyclerView.ViewHolder) {
        val layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
        // Other layout params are left unchanged, so the call does nothing outside a
        // StaggeredGridLayoutManager.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val lp = layoutParams
            lp.isFullSpan = true
        }
    }
    
    interface SpanSizeCallback {
        fun getSpanSize(layoutManager: GridLayoutManager, oldLookup: GridLayoutManager.SpanSizeLookup, position: Int): Int
    }
}
