package app.welvovik.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动到列表最后一项；列表为空或没有 adapter 时不动。
 */
fun RecyclerView.scrollToBottom() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}
