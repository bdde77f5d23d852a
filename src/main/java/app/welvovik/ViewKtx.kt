/*
 * Visibility shortcuts for any View: show makes it visible, hide also removes it from layout.
 */
package app.welvovik

import android.view.View

/** 显示控件 */
fun View.show() {
    visibility = View.VISIBLE
}

/** 隐藏控件（GONE，不占位） */
fun View.hide() {
    visibility = View.GONE
}
