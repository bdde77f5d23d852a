package app.welvovik.adapter

import android.view.View

/**
 * Business requirements: item长按回调Item LongClick callback
 **/
interface OnItemLongClickListener {
    /**
     * The Boolean result reports whether the long press was handled.
     */
    fun onItemLongClick(view: View, holder: XRvBindingHolder, position: Int): Boolean
}
