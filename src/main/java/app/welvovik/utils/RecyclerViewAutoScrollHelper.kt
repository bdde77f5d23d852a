/*
 * Decides when a RecyclerView chat list should follow new content to the bottom. A touch listener
 * and a scroll listener share four flags, and shouldAutoScroll reads two of them: the list follows
 * only while isFollowingBottom is true and isUserScrolling is false. Scrolling up by finger stops
 * following, and reaching the bottom area brings it back. setupScrollListener must be called once
 * before the flags change, and callers use scrollToBottom after adding items.
 */
package app.welvovik.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.inputview.InputView
import com.beltavio.inputview.notifyHideCurrent
import kotlin.math.abs

class RecyclerViewAutoScrollHelper(
    private val recyclerView: RecyclerView,
    private val inputView: InputView? = null
) {
    /**
     * Cleared by upward or off-bottom finger scrolls; set again whenever isNearBottom is true.
     */
    private var isFollowingBottom = true
    private var isUserScrolling = false
    private var isTouching = false
    private var lastScrollOffset = 0
    /**
     * Runs the delayed flag resets on the main thread, after the touch or scroll ends.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun setupScrollListener() {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 手指触摸聊天区域，立即收起键盘/表情面板
                        inputView?.editorAdapter?.notifyHideCurrent()
                        isTouching = true
                        isUserScrolling = true
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        isTouching = false
                        // The 300 ms delay covers fling frames that arrive after the finger lifts;
                        // a new touch down within it keeps isUserScrolling set.
                        handler.postDelayed({
                            if (!isTouching) isUserScrolling = false
                        }, 300)
                    }
                }
                // Returning false never takes the gesture from the list's children or its own
                // scrolling.
                return false
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val currentOffset = rv.computeVerticalScrollOffset()

                if (dy < 0 && isTouching) {
                    // 手指触摸时向上滚动 → 用户想查看历史消息
                    isFollowingBottom = false
                    isUserScrolling = true
                } else if (isTouching) {
                    val isNearBottom = isNearBottom()
                    // Offset changes of 2 px or less leave following unchanged, so tiny finger
                    // movements don't switch it.
                    if (abs(currentOffset - lastScrollOffset) > 2) {
                        if (!isNearBottom) {
                            // 不在底部 → 停止跟随
                            isFollowingBottom = false
                        } else {
                            // 在底部 → 继续跟随
                            isFollowingBottom = true
                        }
                    }
                } else {
                    // 非触摸滚动（惯性滚动、程序化滚动）
                    // 只有滚动到底部才恢复跟随
                    if (isNearBottom()) {
                        isFollowingBottom = true
                    }
                }

                // Saved after every branch, so the 2 px check compares against the previous frame
                // even for non-touch scrolls.
                lastScrollOffset = currentOffset
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 触摸中开始拖拽，标记为用户滚动
                        if (isTouching) {
                            isUserScrolling = true
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (isTouching) {
                            // 惯性滚动，用户正在浏览历史
                            isUserScrolling = true
                        }
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Waits 200 ms after scrolling stops so late layout changes settle before
                        // the bottom is checked again.
                        handler.postDelayed({
                            if (!isTouching) isUserScrolling = false
                            if (isNearBottom()) {
                                isFollowingBottom = true
                            }
                        }, 200)
                    }
                }
            }
        })
    }

    fun shouldAutoScroll(): Boolean = isFollowingBottom && !isUserScrolling

    private fun isNearBottom(): Boolean {
        val range = recyclerView.computeVerticalScrollRange()
        val extent = recyclerView.computeVerticalScrollExtent()
        val offset = recyclerView.computeVerticalScrollOffset()
        // Before measurement or with no content, the list counts as at the bottom, so following
        // stays on.
        if (range <= 0 || extent <= 0) return true
        // Example: range 5000, offset 3900, extent 1000 gives 100 px left; at density 2.0 the
        // threshold is max(150, 160) = 160, so this is near the bottom.
        val distanceFromBottom = range - (offset + extent)
        // 阈值：视图高度的 15% 或 80dp，取较大者
        val thresholdPx = maxOf(
            (extent * 0.15f).toInt(),
            dpToPx(80)
        )
        return distanceFromBottom <= thresholdPx
    }

    private fun dpToPx(dp: Int): Int {
        val density = recyclerView.context.resources.displayMetrics.density
        // Truncates toward zero, so fractional pixels are dropped.
        return (dp * density).toInt()
    }

    fun scrollToBottom(force: Boolean = false) {
        if (force || shouldAutoScroll()) {
            // Posting lets an adapter change made just before this call reach the list before the
            // last index is read.
            recyclerView.post {
                val adapter = recyclerView.adapter ?: return@post
                val count = adapter.itemCount
                if (count <= 0) return@post

                val lm = recyclerView.layoutManager as? LinearLayoutManager
                if (lm == null) {
                    recyclerView.scrollToPosition(count - 1)
                    return@post
                }

                // 先让 RecyclerView 布局子 View 到正确位置
                recyclerView.scrollToPosition(count - 1)

                // 等布局完成后再偏移补偿，确保 bottom 基于正确位置
                recyclerView.post {
                    val lastChild = lm.findViewByPosition(count - 1) ?: return@post
                    val bottomPadding = recyclerView.paddingBottom
                    // Pixels the last child reaches below the padded bottom edge; for example,
                    // height 1000, padding 20 and child bottom 1050 give 70.
                    val scrollDistance = lastChild.bottom - recyclerView.height + bottomPadding
                    if (scrollDistance > 0) {
                        recyclerView.scrollBy(0, scrollDistance)
                    }
                }
            }
        }
    }
}
