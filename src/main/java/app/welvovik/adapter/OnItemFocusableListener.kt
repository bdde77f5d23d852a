package app.welvovik.adapter

import android.view.View

/**
 * Business requirements:  item获取焦点 触发回调Item gets focus to trigger callback
 **/
interface OnItemFocusableListener {
    /**
     * hasFocus is true when focus is gained and false when it is lost.
     */
    fun onItemFocusable(view: View, hasFocus: Boolean, holder: XRvBindingHolder, position: Int)
}
