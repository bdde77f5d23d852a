/*
 * Keeps a NestedScrollView following new content at its bottom unless the user is touching or has
 * just scrolled it. setupScrollListener must be called once to install the touch and scroll
 * listeners. These raise isUserScrolling and clear it again through main-thread timers.
 * smartScroll then posts a check that scrolls smoothly to the end only when forced, or when the
 * user is idle and the view already sits near the bottom.
 */
package app.welvovik.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import com.beltavio.inputview.InputView
import com.beltavio.inputview.notifyHideCurrent
import kotlin.math.absoluteValue

/**
 * 实现智能滚动监听：
 * 识别用户主动滚动行为
 * 判断是否在底部附近
 * 根据状态决定是否自动滚动
 */
class AutoScrollHelper(
    private val scrollView: NestedScrollView,
    private val inputView: InputView
) {
    /**
     * Raised on touch down or on a drag of more than 2 px. Cleared 300 ms after release or 800 ms
     * after the last such drag.
     */
    private var isUserScrolling = false
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private val scrollRunnable = Runnable {
        smoothScrollToBottom()
    }
    private val scrollStateRunnable = Runnable {
        // 滚动结束，重置状态
        isUserScrolling = false
    }

    /**
     * 检查是否接近底部
     */
    private fun isNearBottom(): Boolean {
        // Near means the gap below the viewport is within the larger of 20% of the view height and
        // 100 dp. E.g. a 1000 px view at density 3 gives a 300 px threshold, so 3000 px of content
        // scrolled to 1800 leaves 200 and counts as near. With no child it returns false.
        return scrollView.getChildAt(0)?.let { child ->
            val totalHeight = child.height
            val scrollViewHeight = scrollView.height
            val currentScroll = scrollView.scrollY
            val threshold = maxOf(
                (scrollViewHeight * 0.2).toInt(),
                100.dpToPx(scrollView.context)
            )

            totalHeight - scrollViewHeight - currentScroll <= threshold
        } ?: false
    }

    /**
     * 判断是否应该自动滚动
     */
    private fun shouldAutoScroll(): Boolean {
        return !isUserScrolling && isNearBottom()
    }

    /**
     * 平滑滚动到底部
     */
    private fun smoothScrollToBottom() {
        // Requires a child view; the target is the lowest scroll position, and this method only
        // ever moves the view down.
        val totalHeight = scrollView.getChildAt(0).height
        val scrollViewHeight = scrollView.height
        if (totalHeight > scrollViewHeight) {
            val targetScroll = totalHeight - scrollViewHeight
            if (targetScroll > scrollView.scrollY) {
                scrollView.smoothScrollTo(0, targetScroll)
            }
        }
    }

    /**
     * 对外提供状态查询
     */
    val userScrolling: Boolean
        get() = isNearBottom()

    /**
     * 手动检查是否需要自动滚动（外部调用）
     */
    fun isNearBottomPublic(): Boolean {
        return isNearBottom()
    }

    /**
     * 检查用户是否正在交互
     */
    fun isUserInteracting(): Boolean {
        return isUserScrolling
    }

    /**
     * 设置滚动监听
     */
    fun setupScrollListener() {
        var isTouching = false
        var lastScrollY = scrollView.scrollY

        scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    inputView.editorAdapter.notifyHideCurrent()
                    isTouching = true
                    isUserScrolling = true
                    // Drops any pending bottom scroll so it cannot fight the finger.
                    handler.removeCallbacks(scrollRunnable)
                }
                android.view.MotionEvent.ACTION_UP,
                android.view.MotionEvent.ACTION_CANCEL -> {
                    isTouching = false
                    // 延迟一段时间后重置用户滚动状态
                    handler.postDelayed({
                        isUserScrolling = false
                    }, 300)
                }
            }
            // Returning false leaves the touch to NestedScrollView so its own scrolling still
            // works.
            false // 返回false继续传递事件
        }

        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (isTouching) {
                // Only scroll changes during a touch count, so programmatic scrolls from
                // smartScroll never mark the user as scrolling.
                val scrollDiff = scrollY - lastScrollY
                // 只有当滚动距离较大时才认为是用户主动滚动
                if (scrollDiff.absoluteValue > 2) {
                    isUserScrolling = true

                    // 重置定时器
                    handler.removeCallbacks(scrollStateRunnable)
                    // Restarting the 800 ms timer on every move means the flag clears only after
                    // scrolling has paused that long.
                    handler.postDelayed(scrollStateRunnable, 800)
                }
                lastScrollY = scrollY
            }
        })
    }

    // 智能滚动方法
    fun smartScroll(force: Boolean = false) {
        handler.removeCallbacks(scrollRunnable)

        // Posted so the check runs after pending layout, when heights include newly added content.
        scrollView.post {
            if (scrollView.isLaidOut && scrollView.isAttachedToWindow) {
                // 检查是否可以滚动
                val canScroll = scrollView.canScrollVertically(1)
                // force skips the idle and near-bottom test but not the canScroll check.
                if (force || shouldAutoScroll()) {
                    if (canScroll) {
                        smoothScrollToBottom()
                    }
                }
            }
        }
    }


}
