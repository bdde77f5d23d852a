/*
 * Adds and removes children of a LinearLayout. It guards against adding a view twice or removing
 * one that is absent, and can space new children apart with a top margin.
 */
package app.welvovik.fragment

import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout

import app.welvovik.utils.DensityUtils

object ViewHelper {

    fun addViewWithMargin(parent: LinearLayout, child: View, resources: Resources, topMarginDp: Float = 14f) {
        // Existing LinearLayout params are reused so their other settings survive. Anything else
        // is replaced with full width and wrapped height.
        val layoutParams = if (child.layoutParams is LinearLayout.LayoutParams) {
            child.layoutParams as LinearLayout.LayoutParams
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // 设置上边距
        if (parent.childCount > 0) {
            // Only children after the first get the gap, for example the default 14 dp converted
            // to pixels.
            layoutParams.topMargin = DensityUtils.dpToPx(resources, topMarginDp)
        }
        child.layoutParams = layoutParams
        parent.addView(child)
    }

    fun safeAddView(parent: LinearLayout, child: View) {
        if (parent.indexOfChild(child) == -1) {
            parent.addView(child)
        }
    }

    fun safeRemoveView(parent: LinearLayout, child: View) {
        if (parent.indexOfChild(child) != -1) {
            parent.removeView(child)
        }
    }
}
