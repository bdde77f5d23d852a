/*
 * Keeps a NestedScrollView pinned to its bottom as content grows, unless the user is touching it.
 * smartScroll posts a check to the view's queue; when no user scroll is flagged and the view is
 * near the bottom, it either animates or jumps to the end. setupScrollListener must be called to
 * install the touch and scroll listeners. Those listeners set the shared isUserScrolling flag,
 * cancel currentAnimator and pending scrollRunnable callbacks, and clear the flag again after a
 * delay.
 */
package app.welvovik.utils

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.widget.NestedScrollView
import app.welvovik.MainApplication
import com.beltavio.inputview.InputView
import com.beltavio.inputview.notifyHideCurrent
import kotlin.math.abs

class AutoScrollUtils(
    private val scrollView: NestedScrollView,
    private val inputView: InputView,
    private val nearBottomThreshold: Int = 100.dpToPx()
) {
    companion object {
        // 将 dp 转换为 px
        fun Int.dpToPx(context: Context = MainApplication.context): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var isUserScrolling = false
    private var lastScrollY = 0
    /**
     * Holds the last started animation so a new scroll or a touch can cancel it before starting
     * its own.
     */
    private var currentAnimator: ValueAnimator? = null

    private val scrollRunnable = Runnable {
        // 触发智能滚动
        smartScroll()
    }

    // 平滑滚动到底部
    fun smoothScrollToBottom() {
        // 获取 NestedScrollView 的实际内容高度和可见高度
        val mContentHeight = scrollView.getChildAt(0).height
        // With content 3000 px and a 1000 px view, maxScroll is 2000; from scrollY 1700 the
        // distance is 300, so the animation lasts 400 ms.
        val mScreenHeight = scrollView.height

        // 如果内容高度大于可见高度，则需要滚动
        if (mContentHeight > mScreenHeight) {
            // 计算目标滚动位置
            val maxScroll = (mContentHeight - mScreenHeight).coerceAtLeast(0)

            // 只有当我们不在底部时才进行滚动
            if (maxScroll > scrollView.scrollY) {
                // 取消之前的动画
                currentAnimator?.cancel()

                // 创建滚动动画
                val animator = ValueAnimator.ofInt(scrollView.scrollY, maxScroll).apply {
                    duration = calculateDuration(scrollView.scrollY, maxScroll)
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { animation ->
                        val targetValue = animation.animatedValue as Int
                        // Each animation frame moves the view directly, so a touch must cancel the
                        // animator or it keeps pulling the view down.
                        scrollView.scrollTo(0, targetValue)
                    }
                }

                animator.start()
                // Stored only after start, so the field always refers to the animation now
                // running.
                currentAnimator = animator
            }
        }
    }

    private fun calculateDuration(startY: Int, endY: Int): Long {
        val distance = abs(endY - startY)
        return when {
            // A distance of 50 gives 200 ms, 300 gives 400 ms and 1200 gives 600 ms; the clamp
            // keeps every result within 200 to 800 ms.
            distance < 100 -> 200L
            distance < 500 -> 400L
            else -> 600L
        }.coerceIn(200, 800)
    }

    // 根据情况选择滚动方式
    fun smartScroll() {
        // 移除所有等待中的滚动任务
        handler.removeCallbacks(scrollRunnable)
        // Runs the check later on the main thread, so the heights are read after work that was
        // already queued, such as a pending layout.
        scrollView.post {
            if (this.shouldAutoScroll()) {
                if (this.needSmoothScroll()) {
                    this.smoothScrollToBottom()
                } else {
                    // 距离底部较近，直接滚动到底部
                    val mContentHeight = scrollView.getChildAt(0).height
                    scrollView.scrollTo(0, mContentHeight)
                }
            }
        }
    }

    private fun needSmoothScroll(): Boolean {
        val contentHeight = scrollView.getChildAt(0).height
        val currentScroll = scrollView.scrollY
        // At density 2, the 100 dp default threshold is 200 px, so smooth scrolling is chosen only
        // when more than 400 px remain below the view.
        val distanceToBottom = contentHeight - currentScroll - scrollView.height

        // 如果距离底部超过阈值的两倍，使用平滑滚动
        return distanceToBottom > nearBottomThreshold * 2
    }

    private fun shouldAutoScroll(): Boolean {
        // 不自动滚动的情况：
        // 1. 用户正在拖动
        // 2. 消息不在底部附近
        return !isUserScrolling && isNearBottom()
    }

    fun setupScrollListener() {
        var isTouching = false  // 标记是否正在触摸

        // 触摸监听 - 区分触摸滚动和惯性滚动
        scrollView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Any finger down calls notifyHideCurrent with the input view's editor
                    // adapter, then stops automatic scrolling at once.
                    notifyHideCurrent(inputView.editorAdapter)
                    isTouching = true
                    isUserScrolling = true
                    currentAnimator?.cancel()
                    handler.removeCallbacks(scrollRunnable)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    isTouching = false
                    // 延迟移除滚动标记
                    handler.postDelayed({
                        // The flag is cleared only if no new touch began during the 300 ms, so a
                        // quick second tap keeps it set.
                        if (!isTouching) isUserScrolling = false
                    }, 300)
                }
            }
            // Returning false leaves the event to NestedScrollView, so normal dragging and
            // flinging still work.
            false
        }

        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (isTouching) {
                // This runs only while a finger is down; any vertical change schedules another 800
                // ms clear, and earlier scheduled clears are not removed.
                if (scrollY > lastScrollY || scrollY < lastScrollY) {
                    isUserScrolling = true
                    currentAnimator?.cancel()
                    handler.removeCallbacks(scrollRunnable)

                    // 预测惯性滚动结束时间
                    val delay = 800L // 估计的惯性滚动持续时间

                    // 在预计的惯性滚动结束后清除滚动标记
                    handler.postDelayed({
                        if (!isTouching) isUserScrolling = false
                    }, delay)
                }
                lastScrollY = scrollY
            }
        })
    }

    fun isNearBottom(): Boolean {
        // Returns false when the view has no child. With content 2000, view 800 and scrollY 1150,
        // 50 px remain, which counts as near the default threshold.
        val contentHeight = scrollView.getChildAt(0)?.height ?: return false
        val scrollViewHeight = scrollView.height
        val scrollY = scrollView.scrollY

        return contentHeight - scrollViewHeight - scrollY <= nearBottomThreshold
    }
}
