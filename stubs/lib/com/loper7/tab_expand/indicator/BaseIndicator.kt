// Stand-in for tab_expand's indicator base (com.loper7.tab_expand, not served here): only what the
// app calls, written from its callers. An indicator is the drawable a TabLayout draws under its
// selected tab (sliding it along as the pages turn): bindTabLayout names the TabLayout, setWidth
// and setHeight its size in pixels, and bind() hands it to the TabLayout. It keeps its own colours
// (the TabLayout's indicator tint is ignored).
package com.loper7.tab_expand.indicator

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout

abstract class BaseIndicator : Drawable() {

    protected var tabLayout: TabLayout? = null
        private set
    /** Width in pixels, centred under the tab; 0 fills the width TabLayout gives. */
    protected var indicatorWidth = 0
        private set
    /** Height in pixels, at the bottom of the tab; 0 keeps the TabLayout's own. */
    protected var indicatorHeight = 0
        private set

    open fun bindTabLayout(tabLayout: TabLayout): BaseIndicator {
        this.tabLayout = tabLayout
        return this
    }

    open fun setWidth(width: Int): BaseIndicator {
        indicatorWidth = width
        return this
    }

    open fun setHeight(height: Int): BaseIndicator {
        indicatorHeight = height
        return this
    }

    open fun bind() {
        val tabLayout = tabLayout ?: return
        tabLayout.setSelectedTabIndicator(this)
        if (indicatorHeight > 0) tabLayout.setSelectedTabIndicatorHeight(indicatorHeight)
        // Puts the new indicator under the tab already selected; tabs added later place it themselves.
        tabLayout.post {
            val selected = tabLayout.selectedTabPosition
            if (selected >= 0) tabLayout.setScrollPosition(selected, 0f, false)
        }
    }

    override fun setTintList(tint: ColorStateList?) {
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
