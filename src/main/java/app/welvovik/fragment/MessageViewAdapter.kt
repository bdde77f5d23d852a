/*
 * Shows a list of prebuilt views in a RecyclerView by placing each one inside a plain FrameLayout
 * holder, with no layout inflation per row. The list is passed in by the caller, who edits it and
 * must send the change notifications.
 */
package app.welvovik.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 适配器
 */
class MessageViewAdapter(
    private val items: MutableList<View>
) : RecyclerView.Adapter<MessageViewAdapter.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    class ViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val container = FrameLayout(parent.context)
        /**
         * -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row takes the full width and the
         * height of its content.
         */
        container.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val child = items[position]
        // 先从旧父 移除，避免重复添加
        val parent = child.parent as? ViewGroup
        if (parent != null && parent !== holder.container) {
            parent.removeView(child)
        }
        holder.container.removeAllViews()
        holder.container.addView(child)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // 以视图 hashCode 作为稳定 ID
        return items[position].hashCode().toLong()
    }
}
