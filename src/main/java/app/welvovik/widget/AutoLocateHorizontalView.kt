package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向自动居中的菜单：每屏显示 itemCount 项，滑动停止后最靠近中间的一项吸附到中间并成为选中项。
 * Side padding lets the first and last items reach the middle. The listener hears each new
 * selection; moveToPosition scrolls an item to the middle.
 */
class AutoLocateHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface OnSelectedPositionChangedListener {
        fun selectedPositionChanged(pos: Int)
    }

    private var visibleCount = 5
    private var initPos = 0
    private var selectedPosition = -1
    private var listener: OnSelectedPositionChangedListener? = null
    private val snapHelper = LinearSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
    }

    fun setItemCount(count: Int) {
        visibleCount = count.coerceAtLeast(1)
        requestLayout()
    }

    fun setInitPos(pos: Int) {
        initPos = pos
    }

    fun setOnSelectedPositionChangedListener(listener: OnSelectedPositionChangedListener) {
        this.listener = listener
    }

    fun moveToPosition(pos: Int) {
        if (pos !in 0 until (adapter?.itemCount ?: 0)) return
        val view = layoutManager?.findViewByPosition(pos)
        if (view != null) {
            smoothScrollBy(view.left + view.width / 2 - width / 2, 0)
        } else {
            // Off screen: bring it in first, then centre it on the next frame.
            scrollToPosition(pos)
            post { layoutManager?.findViewByPosition(pos)?.let { smoothScrollBy(it.left + it.width / 2 - width / 2, 0) } }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = (w - w / visibleCount) / 2
        setPadding(side, paddingTop, side, paddingBottom)
        // Items laid out for the old width take their share of the new one.
        for (i in 0 until childCount) getChildAt(i).layoutParams.width = w / visibleCount
        post {
            // Starts on initPos, or keeps the current selection, without a scroll animation.
            val pos = if (selectedPosition >= 0) selectedPosition else initPos
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
            updateSelection(pos)
        }
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // Each item takes an equal share of the width.
        val itemWidth = width / visibleCount
        if (itemWidth > 0 && child.layoutParams.width != itemWidth) {
            child.layoutParams.width = itemWidth
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val center = snapHelper.findSnapView(layoutManager) ?: return
            updateSelection(getChildAdapterPosition(center))
        }
    }

    private fun updateSelection(pos: Int) {
        if (pos == NO_POSITION || pos == selectedPosition) return
        selectedPosition = pos
        listener?.selectedPositionChanged(pos)
    }
}
