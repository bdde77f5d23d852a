/*
 * Exposes ViewUtils.setLeftTopRightBottom as View extensions that take either four edge
 * coordinates or a Rect's edges.
 */
package androidx.transition

import android.graphics.Rect
import android.view.View

fun View.setLeftTopRightBottomCompat(rect: Rect) {
    setLeftTopRightBottomCompat(rect.left, rect.top, rect.right, rect.bottom)
}

fun View.setLeftTopRightBottomCompat(left: Int, top: Int, right: Int, bottom: Int) {
    ViewUtils.setLeftTopRightBottom(this, left, top, right, bottom)
}
