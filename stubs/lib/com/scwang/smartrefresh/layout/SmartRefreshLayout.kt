// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): only what the app
// calls, written from its callers. It wraps its content (the first child in the layout). Pulling
// the content down from its top past 60dp (times setHeaderTriggerRate) shows a spinner above it and
// calls the refresh listener (autoRefresh does the same, autoRefreshAnimationOnly only shows it);
// scrolling it to its end (with auto load-more, the default) or pulling it up there calls the
// load-more listener with a spinner below it. finishRefresh/finishLoadMore put the content back;
// after finishLoadMoreWithNoMoreData the end shows "no more data" and loads nothing until
// resetNoMoreData.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ScrollingView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), RefreshLayout {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /** Height of the spinner areas above and below the content. */
    private val indicatorHeight = dp(60f)
    private var triggerRate = 1f
    private val header = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
    private val footerProgress = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
    private val footerText = TextView(context).apply {
        text = "没有更多数据了"
        setTextColor(0xFF999999.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    }
    private val footer = FrameLayout(context)
    private var content: View? = null
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var autoLoadMore = true
    private var refreshing = false
    private var loading = false
    private var noMoreData = false
    private var downY = 0f
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private var pulling = 0

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        val target = scrollTarget() ?: return@OnScrollChangedListener
        if (autoLoadMore && loadMoreListener != null && !refreshing && !loading && !noMoreData &&
            target.canScrollVertically(-1) && !target.canScrollVertically(1)
        ) {
            startLoadMore()
        }
    }

    init {
        header.visibility = INVISIBLE
        footer.visibility = INVISIBLE
        footer.addView(footerProgress, LayoutParams(dp(24f), dp(24f), Gravity.CENTER))
        footer.addView(footerText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = getChildAt(0)
        addView(header, 0, LayoutParams(dp(24f), dp(24f), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
            topMargin = (indicatorHeight - dp(24f)) / 2
        })
        addView(footer, 0, LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.BOTTOM))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout {
        refreshListener = listener
        return this
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener): RefreshLayout {
        loadMoreListener = listener
        return this
    }

    override fun setEnableAutoLoadMore(enabled: Boolean): RefreshLayout {
        autoLoadMore = enabled
        return this
    }

    /** Shows the spinner and calls the refresh listener, unless a refresh or load is under way. */
    override fun autoRefresh(): Boolean {
        if (refreshing || loading) return false
        refreshing = true
        post { startRefresh(true) }
        return true
    }

    /** Shows the refreshing spinner without calling the listener; finishRefresh() ends it. */
    override fun autoRefreshAnimationOnly(): Boolean {
        if (refreshing || loading) return false
        refreshing = true
        post { startRefresh(false) }
        return true
    }

    /** How far, as a share of the spinner area's height, the content must be pulled to refresh. */
    override fun setHeaderTriggerRate(rate: Float): RefreshLayout {
        triggerRate = rate
        return this
    }

    override fun finishRefresh(): RefreshLayout = finishRefresh(0)

    override fun finishRefresh(delayed: Int): RefreshLayout {
        postDelayed({
            if (refreshing) {
                refreshing = false
                settle()
            }
        }, delayed.toLong())
        return this
    }

    override fun finishRefresh(success: Boolean): RefreshLayout = finishRefresh(0)

    override fun finishLoadMore(): RefreshLayout {
        if (loading) {
            loading = false
            settle()
        }
        return this
    }

    override fun finishLoadMore(success: Boolean): RefreshLayout = finishLoadMore()

    override fun finishLoadMoreWithNoMoreData(): RefreshLayout {
        noMoreData = true
        loading = false
        settle()
        return this
    }

    override fun resetNoMoreData(): RefreshLayout {
        noMoreData = false
        return this
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (refreshing || loading || content == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                pulling = 0
            }
            MotionEvent.ACTION_MOVE -> return startPull(event.y - downY)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (refreshing || loading || content == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Nothing in the content took the touch, so the whole gesture comes here.
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                pulling = 0
                return refreshListener != null || loadMoreListener != null
            }
            MotionEvent.ACTION_MOVE -> {
                if (pulling == 0 && !startPull(event.y - downY)) return true
                val offset = (event.y - downY) / 2
                moveContent(if (pulling > 0) max(0f, offset) else min(0f, offset))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val offset = content!!.translationY
                when {
                    pulling > 0 && offset >= indicatorHeight * triggerRate -> startRefresh(true)
                    pulling < 0 && -offset >= indicatorHeight * triggerRate && !noMoreData -> startLoadMore()
                    else -> settle()
                }
                pulling = 0
            }
        }
        return true
    }

    private fun startPull(dy: Float): Boolean {
        val target = scrollTarget() ?: return false
        if (abs(dy) <= touchSlop) return false
        pulling = when {
            dy > 0 && refreshListener != null && !target.canScrollVertically(-1) -> 1
            dy < 0 && loadMoreListener != null && !target.canScrollVertically(1) -> -1
            else -> 0
        }
        return pulling != 0
    }

    private fun moveContent(offset: Float) {
        content?.translationY = offset
        header.visibility = if (offset > 0) VISIBLE else INVISIBLE
        header.alpha = min(1f, offset / (indicatorHeight * triggerRate))
        footer.visibility = if (offset < 0) VISIBLE else INVISIBLE
        footerProgress.visibility = if (noMoreData) GONE else VISIBLE
        footerText.visibility = if (noMoreData) VISIBLE else GONE
    }

    private fun startRefresh(notify: Boolean) {
        // finishRefresh() may have come first.
        if (!refreshing && !notify) return
        refreshing = true
        moveContent(content?.translationY ?: 0f)
        header.visibility = VISIBLE
        header.alpha = 1f
        content?.animate()?.translationY(indicatorHeight.toFloat())?.setDuration(150)?.start()
        if (notify) refreshListener?.onRefresh(this)
    }

    private fun startLoadMore() {
        loading = true
        moveContent(content?.translationY ?: 0f)
        footer.visibility = VISIBLE
        content?.animate()?.translationY(-indicatorHeight.toFloat())?.setDuration(150)?.start()
        loadMoreListener?.onLoadMore(this)
    }

    /** Puts the content back in place and hides the spinners. */
    private fun settle() {
        val view = content ?: return
        view.animate().translationY(0f).setDuration(200).withEndAction {
            if (!refreshing && !loading) moveContent(0f)
        }.start()
    }

    /** The scrolling view in the content (a list, a scroll view), or the content itself. */
    private fun scrollTarget(): View? {
        val view = content ?: return null
        return findScrolling(view) ?: view
    }

    private fun findScrolling(view: View): View? {
        if (view.visibility != VISIBLE) return null
        if (view is ScrollingView || view is AbsListView || view is ScrollView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findScrolling(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
