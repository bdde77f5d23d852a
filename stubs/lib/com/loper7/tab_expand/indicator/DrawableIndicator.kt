// Stand-in for tab_expand's drawable indicator (com.loper7.tab_expand, not served here): only what
// the app calls, written from its callers. Draws the drawable resource given to setDrawable, at
// the width and height given, centred at the bottom of the selected tab.
package com.loper7.tab_expand.indicator

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class DrawableIndicator : BaseIndicator() {

    @DrawableRes
    private var drawableRes = 0
    private var drawable: Drawable? = null

    fun setDrawable(@DrawableRes resId: Int): DrawableIndicator {
        drawableRes = resId
        drawable = null
        return this
    }

    override fun draw(canvas: Canvas) {
        val context = tabLayout?.context ?: return
        if (drawableRes == 0) return
        val picture = drawable ?: ContextCompat.getDrawable(context, drawableRes)?.mutate()?.also { drawable = it } ?: return
        val width = if (indicatorWidth > 0) indicatorWidth else bounds.width()
        val height = if (indicatorHeight > 0) indicatorHeight else bounds.height()
        val left = bounds.centerX() - width / 2
        picture.setBounds(left, bounds.bottom - height, left + width, bounds.bottom)
        picture.draw(canvas)
    }
}
