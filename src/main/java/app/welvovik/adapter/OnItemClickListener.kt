package app.welvovik.adapter

import android.view.View

/**
 * Business requirements:  item 点击事件回调 Item click callback
 **/
interface OnItemClickListener {
    /**
     * Receives the clicked view, its binding holder and the position.
     */
    fun onItemClick(view: View, holder: XRvBindingHolder, position: Int)
}
