// Stand-in for tab_expand's tab text configuration (com.loper7.tab_expand, not served here): only
// what the app calls, written from its callers. bind() gives every tab of the TabLayout (also the
// tabs added later) a centred TextView showing the tab's text, sized setSelectTextSize (sp) and,
// with setSelectedBold(true), bold while its tab is selected, and setNormalTextSize otherwise, in
// the TabLayout's selected and normal text colours; with setColorGradient(true) the colour and
// size change over 200 ms instead of at once.
package com.loper7.tab_expand.text

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.util.WeakHashMap

class TextConfig {

    private var tabLayout: TabLayout? = null
    private var colorGradient = false
    private var selectTextSize = 16f
    private var normalTextSize = 14f
    private var selectedBold = false
    private val animators = WeakHashMap<TextView, ValueAnimator>()

    fun bindTabLayout(tabLayout: TabLayout): TextConfig {
        this.tabLayout = tabLayout
        return this
    }

    fun setColorGradient(colorGradient: Boolean): TextConfig {
        this.colorGradient = colorGradient
        return this
    }

    fun setSelectTextSize(sp: Float): TextConfig {
        selectTextSize = sp
        return this
    }

    fun setNormalTextSize(sp: Float): TextConfig {
        normalTextSize = sp
        return this
    }

    fun setSelectedBold(bold: Boolean): TextConfig {
        selectedBold = bold
        return this
    }

    fun bind() {
        val tabLayout = tabLayout ?: return
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = style(tab, colorGradient)

            override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, colorGradient)

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Tabs come and go (a TabLayoutMediator fills them in later), so each layout pass styles
        // the tabs that have no text view of ours yet.
        tabLayout.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i) ?: continue
                if (tab.customView?.tag !== this) style(tab, false)
            }
        })
        for (i in 0 until tabLayout.tabCount) tabLayout.getTabAt(i)?.let { style(it, false) }
    }

    private fun style(tab: TabLayout.Tab, animate: Boolean) {
        val tabLayout = tabLayout ?: return
        val textView = textViewOf(tab, tabLayout)
        val selected = tab.isSelected
        val colors = tabLayout.tabTextColors
        val toColor = colors?.getColorForState(if (selected) SELECTED else NORMAL, colors.defaultColor)
            ?: textView.currentTextColor
        val toSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            if (selected) selectTextSize else normalTextSize,
            textView.resources.displayMetrics,
        )
        textView.typeface = if (selected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        animators.remove(textView)?.cancel()
        val fromSize = textView.textSize
        val fromColor = textView.currentTextColor
        if (!animate || (fromSize == toSize && fromColor == toColor)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toSize)
            textView.setTextColor(toColor)
            return
        }
        val evaluator = ArgbEvaluator()
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        animator.addUpdateListener {
            val f = it.animatedFraction
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromSize + (toSize - fromSize) * f)
            textView.setTextColor(evaluator.evaluate(f, fromColor, toColor) as Int)
        }
        animators[textView] = animator
        animator.start()
    }

    /** The tab's text view of ours, made and set as its custom view on first use. */
    private fun textViewOf(tab: TabLayout.Tab, tabLayout: TabLayout): TextView {
        (tab.customView as? TextView)?.takeIf { it.tag === this }?.let { return it }
        val textView = TextView(tabLayout.context).apply {
            // android.R.id.text1 makes the TabLayout keep its text in step with the tab's.
            id = android.R.id.text1
            gravity = Gravity.CENTER
            maxLines = 1
            text = tab.text
            tag = this@TextConfig
        }
        tab.customView = textView
        return textView
    }

    private companion object {
        val SELECTED = intArrayOf(android.R.attr.state_selected)
        val NORMAL = intArrayOf()
    }
}
