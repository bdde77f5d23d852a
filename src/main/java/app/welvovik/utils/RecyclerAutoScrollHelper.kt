/*
 * Keeps a RecyclerView pinned to its last item unless the user is scrolling it.
 * setupScrollListener installs a touch listener and a scroll listener that keep four flags:
 * isTouching, isUserScrolling, pendingForceScroll and allowAutoFollow. Delayed resets of these
 * flags run on a main-looper handler. forceScrollToEnd and smartScroll read the flags and then
 * scroll right away, save the request for after the gesture, or drop it. The scroll itself goes
 * through scrollToEndImmediate or smoothScrollToEnd. Until setupScrollListener runs, no input
 * changes the flags.
 */
package app.welvovik.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.inputview.InputView
import com.beltavio.inputview.notifyHideCurrent

/**
 * 增强版RecyclerView滚动助手，支持平滑滚动和智能滚动判断
 */
class RecyclerAutoScrollHelper(
    private val recyclerView: RecyclerView,
    private val inputView: InputView,
    // 距离底部认为是近底部的阈值（像素表示），默认100dp
    private val nearBottomThreshold: Int = 100.dpToPx(recyclerView.context)

) {
    /**
     * Flag resets and scrollRunnable removals are posted on this main-looper handler, so they run
     * on the UI thread together with the listeners.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by touch down, by the DRAGGING and SETTLING states and by touched scrolls. Cleared only
     * by the delayed 600 ms or 800 ms resets. While true, both forceScrollToEnd and smartScroll
     * hold off.
     */
    private var isUserScrolling = false
    /**
     * Holds a force scroll that was asked for during a gesture. The delayed checks after
     * ACTION_UP/ACTION_CANCEL or SCROLL_STATE_IDLE run it once and clear it.
     */
    private var pendingForceScroll = false
    // 标记当前是否有手指按在列表上
    private var isTouching = false
    // 上次的滚动偏移量
    private var lastScrollOffset = 0
    // 记录用户是否仍允许自动跟随（在首次用户手势或用户主动向上滚动后关闭）
    private var allowAutoFollow = true

    // 滚动任务 Runnable，执行智能滚动
    private val scrollRunnable = Runnable {
        smartScroll()
    }

    /**
     * 强制滚动到底部（无条件滚动）
     */
    fun forceScrollToEnd() {
        // Unlike smartScroll, this does not require the list to be near the bottom. During a
        // gesture the request is saved as pending. When allowAutoFollow is off, it is dropped and
        // not saved.
        handler.removeCallbacks(scrollRunnable)
        if (isTouching || isUserScrolling) {
            pendingForceScroll = true
            LogUtils.d("RecyclerScroll", "forceScroll skipped, user scrolling")
            return
        }
        if (!allowAutoFollow) {
            LogUtils.d("RecyclerScroll", "forceScroll skipped, user not at bottom")
            return
        }
        doForceScroll()
    }

    private fun doForceScroll() {
        // Posting moves the itemCount read and the scroll to after the pending layout pass, so
        // newly added items are counted. A null or empty adapter gives -1, and then nothing
        // scrolls.
        recyclerView.post { // 等待布局更新完成
            val targetPosition = recyclerView.adapter?.itemCount?.minus(1) ?: -1
            LogUtils.d(
                "RecyclerScroll",
                "forceScroll target=$targetPosition range=${recyclerView.computeVerticalScrollRange()} extent=${recyclerView.computeVerticalScrollExtent()} offset=${recyclerView.computeVerticalScrollOffset()}"
            )
            if (targetPosition >= 0) {
                scrollToEndImmediate(targetPosition)
            }
        }
    }

    /**
     * Truncates through toInt. For example, 100 dp at density 1.5 gives 150 px.
     */
    private fun Int.dpToPx(context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * 判断是否接近底部
     */
    fun isNearBottom(): Boolean {
        // The distance left to scroll is range − (extent + offset). Example with a 200 px
        // threshold: range 5000, extent 1200 and offset 3650 leave 150 ≤ 200, so the list is near
        // the bottom. Offset 3500 leaves 300, so it is not.
        return recyclerView.computeVerticalScrollRange() -
                (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) <= nearBottomThreshold
    }


    /**
     * 设置滚动监听器
     */
    fun setupScrollListener() {
        // ① 在 Touch 事件阶段区分是否用户手指触发滚动
        recyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Calls notifyHideCurrent on the input view's editorAdapter first. Then it
                    // claims the gesture and discards any force scroll saved earlier.
                    inputView.editorAdapter.notifyHideCurrent()
                    isTouching = true
                    isUserScrolling = true
                    pendingForceScroll = false
                    // Only this line sets allowAutoFollow back to true. After the user scrolls up,
                    // following resumes only once a new touch starts near the bottom.
                    allowAutoFollow = isNearBottom()
                    // 触摸开始时清除尚未执行的延迟滚动，避免刚按下就被拉回
                    handler.removeCallbacks(scrollRunnable)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouching = false
                    // This runnable is not scrollRunnable, so removeCallbacks(scrollRunnable)
                    // never cancels it. After 600 ms it clears the gesture flag and runs a saved
                    // force scroll, but only if auto-follow is still allowed.
                    handler.postDelayed({
                        isUserScrolling = false
                        if (pendingForceScroll && allowAutoFollow) {
                            pendingForceScroll = false
                            doForceScroll()
                        }
                    }, 600)
                }
            }
            false // 不消费事件，滚动继续
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 稍微延迟解除 user scrolling 标记，防止与最后一次 forceScroll 竞争
                        handler.postDelayed({
                            isUserScrolling = false
                            // 用户已完全停止滑动，若有待执行的强制滚动且触摸已结束
                            if (!isTouching && pendingForceScroll) {
                                pendingForceScroll = false
                                doForceScroll()
                            }
                        }, 600)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // Programmatic smooth scrolls also pass through SETTLING, so they set this
                        // flag as well.
                        isUserScrolling = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isTouching) return // 忽略非用户触发的滚动
                // Only offset changes during a touch count. Each one posts a new 800 ms reset and
                // removes any scheduled scrollRunnable.
                val currentOffset = recyclerView.computeVerticalScrollOffset()
                if (currentOffset != lastScrollOffset) {
                    isUserScrolling = true
                    handler.removeCallbacks(scrollRunnable)
                    handler.postDelayed({
                        isUserScrolling = false
                    }, 800)
                    // 若向上滑动（dy<0），立即关闭 allowAutoFollow
                    if (dy < 0) {
                        allowAutoFollow = false
                    }
                    LogUtils.d(
                        "RecyclerScroll",
                        "onScrolled dy=$dy offset=$currentOffset range=${recyclerView.computeVerticalScrollRange()} extent=${recyclerView.computeVerticalScrollExtent()}"
                    )
                }
                // This is stored only while touching, so the first touched scroll compares against
                // the offset left by the previous gesture.
                lastScrollOffset = currentOffset
            }
        })
    }

    /**
     * 智能滚动到底部 - 根据内容长度自动选择滚动方式
     */
    fun smartScroll() {
        // Returns at once during any interaction or when auto-follow is off. Otherwise the posted
        // block runs after layout and checks again through shouldAutoScroll, which also requires
        // the list to be near the bottom.
        handler.removeCallbacks(scrollRunnable)
        if (isTouching || isUserScrolling || !allowAutoFollow) {
            LogUtils.d("RecyclerScroll", "smartScroll skipped, user interacting")
            return
        }
        recyclerView.post {
            val targetPosition = recyclerView.adapter?.itemCount?.minus(1) ?: -1
            LogUtils.d(
                "RecyclerScroll",
                "smartScroll target=$targetPosition range=${recyclerView.computeVerticalScrollRange()} extent=${recyclerView.computeVerticalScrollExtent()} offset=${recyclerView.computeVerticalScrollOffset()} isUser=$isUserScrolling nearBottom=${isNearBottom()}"
            )
            if (shouldAutoScroll() && targetPosition >= 0) {
                if (needSmoothScroll()) {
                    LogUtils.d("RecyclerScroll", "smartScroll -> smoothScrollToEnd")
                    smoothScrollToEnd(targetPosition)
                } else {
                    LogUtils.d("RecyclerScroll", "smartScroll -> scrollToEndImmediate")
                    scrollToEndImmediate(targetPosition)
                }
            }
        }
    }

    /**
     * 判断是否应该自动滚动
     */
    private fun shouldAutoScroll(): Boolean {
        return !isUserScrolling && isNearBottom()
    }


    /**
     * 判断是否需要平滑滚动
     */
    private fun needSmoothScroll(): Boolean {
        // 内容长度较大时使用平滑滚动
        val scrollExtent = recyclerView.computeVerticalScrollRange()
        // Uses the same distance as isNearBottom, compared with twice the threshold. For example,
        // with a 200 px threshold a gap above 400 px picks the smooth scroll.
        val visibleHeight = recyclerView.computeVerticalScrollExtent()
        val currentOffset = recyclerView.computeVerticalScrollOffset()

        // 如果距离底部超过两倍阈值，使用平滑滚动
        return scrollExtent - (visibleHeight + currentOffset) > nearBottomThreshold * 2
    }

    /**
     * 平滑滚动到底部
     */
    private fun smoothScrollToEnd(targetPosition: Int) {
        // Layout managers that are not LinearLayoutManager fall back to the RecyclerView's own
        // smoothScrollToPosition.
        val lm = recyclerView.layoutManager
        if (lm !is LinearLayoutManager) {
            recyclerView.smoothScrollToPosition(targetPosition)
            return
        }

        LogUtils.d("RecyclerScroll", "smoothScrollToEnd target=$targetPosition")
        val smoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                // SNAP_TO_END stops the scroll with the target's end edge aligned to the list's
                // end, not merely with the target brought into view.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_END

            }
        smoothScroller.targetPosition = targetPosition
        lm.startSmoothScroll(smoothScroller)
    }

    /**
     * 立即滚动到底部
     */
    private fun scrollToEndImmediate(targetPosition: Int) {
        val lm = recyclerView.layoutManager
        if (lm !is LinearLayoutManager) {
            recyclerView.scrollToPosition(targetPosition)
            return
        }

        val targetView = lm.findViewByPosition(targetPosition)
        if (targetView != null) {
            // Example: a list height of 1600, paddingBottom 40 and a 300 px item give an offset of
            // 1260. An item taller than the space available gives a negative offset.
            val offset = (recyclerView.height - recyclerView.paddingBottom) - targetView.height
            LogUtils.d(
                "RecyclerScroll",
                "scrollToEndImmediate hit view, height=${targetView.height}, offset=$offset"
            )
            lm.scrollToPositionWithOffset(targetPosition, offset)
        } else {
            LogUtils.d("RecyclerScroll", "scrollToEndImmediate miss view, retry post")
            // The last item has no view yet, so it is first brought into layout with offset
            // recyclerView.height. After the next layout, the exact offset is computed from its
            // real height. If the view is still not found, the retry does nothing.
            lm.scrollToPositionWithOffset(targetPosition, recyclerView.height)
            recyclerView.post {
                val view = lm.findViewByPosition(targetPosition) ?: return@post
                val delayOffset = (recyclerView.height - recyclerView.paddingBottom) - view.height
                LogUtils.d(
                    "RecyclerScroll",
                    "scrollToEndImmediate retry, height=${view.height}, offset=$delayOffset"
                )
                lm.scrollToPositionWithOffset(targetPosition, delayOffset)
            }
        }
    }
}
