/*
 * Gives a ViewGroup-like add and remove API over a RecyclerView. It owns the view list handed to
 * MessageViewAdapter and sends the matching insert, remove or full-change notification after each
 * edit.
 */
package app.welvovik.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 消息视图列表
 */
class MessageViewList(recyclerView: RecyclerView) {
    private val items = mutableListOf<View>()
    private val adapter = MessageViewAdapter(items)

    init {
        recyclerView.adapter = adapter
    }

    val childCount: Int get() = items.size

    fun getChildAt(index: Int): View? = items.getOrNull(index)

    fun indexOfChild(view: View): Int = items.indexOf(view)

    fun contains(view: View): Boolean = items.contains(view)

    fun addView(view: View) {
        // A view already in the list is ignored, because one view can sit in only one holder at a
        // time.
        if (contains(view)) return
        items.add(view)
        adapter.notifyItemInserted(items.lastIndex)
    }

    fun addViewAt(index: Int, view: View) {
        if (contains(view)) return
        // Out-of-range indexes are clamped: -3 inserts at 0, and 10 on a 4-item list appends at 4.
        val pos = index.coerceIn(0, items.size)
        items.add(pos, view)
        adapter.notifyItemInserted(pos)
    }

    fun removeView(view: View) {
        val idx = items.indexOf(view)
        if (idx == -1) return
        items.removeAt(idx)
        adapter.notifyItemRemoved(idx)
    }

    fun removeAllViews() {
        if (items.isEmpty()) return
        items.clear()
        adapter.notifyDataSetChanged()
    }

    fun lastIndex(): Int = items.lastIndex
}
