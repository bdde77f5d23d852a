/*
 * Keeps programmatic scrolling of a RecyclerView toward a tracked "typing" position from fighting
 * the user's own touch scrolling. An item touch listener watches every gesture without consuming
 * it. A press stops any running auto scroll and pauses further ones. A drag records whether it
 * went past 50dp and whether the typing row is still on screen. Release posts a 500ms reset and
 * may post a resumed scroll to that row. smartScrollToPosition does the scrolling behind a 100ms
 * debounce and several guards, and a 50ms poll clears isAutoScrolling once the list is idle.
 */
package app.welvovik.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 滚动辅助类
 * 处理自动滚动和用户滑动的冲突逻辑，以及防抖动机制
 */
class RecyclerViewScrollHelper(private val recyclerView: RecyclerView) {
    
    // 状态标志
    private var isUserScrolling = false
    
    /**
     * True from the point smartScrollToPosition passes its guards until the completion poll,
     * stopAutoScroll, stopAllScrolling, release or a branch that starts no scroll clears it;
     * scrollToTypingPosition refuses to start while it is set.
     */
    private var isAutoScrolling = false
    
    // 打字机区域跟踪
    private var currentTypingPosition = -1
    /**
     * In every path here it is set and cleared together with isUserScrolling, and both are checked
     * as a pair before any automatic scroll.
     */
    private var shouldPauseAllScrolling = false
    /**
     * Holds the latest result of checkIfUserAtTypingArea during a drag and is cleared on each
     * press, so it only describes the current or most recent gesture.
     */
    private var isUserAtTypingArea = false
    
    // 滑动阈值（像素）
    private var scrollThreshold = 5f
    /**
     * Written only on ACTION_DOWN, so each move is measured from where the finger first landed.
     * For example, a press at y=400 and a move at 460 gives a delta of 60px.
     */
    private var lastTouchY = 0f
    
    // 延迟重置用户滚动状态的任务
    private val resetUserScrollRunnable = Runnable {
        isUserScrolling = false
        shouldPauseAllScrolling = false
        isUserAtTypingArea = false
        isUserScrolledBeyondThreshold = false
        LogUtils.e("重置用户滚动状态")
    }
    
    // 用户滑动距离跟踪
    private var isUserScrolledBeyondThreshold = false
    /**
     * With a density of 3.0 this is 150px. It is fixed at construction and compared against the
     * distance from the press point.
     */
    private val scrollDistanceThreshold = 50f * recyclerView.resources.displayMetrics.density // 50dp转换为像素
    
    // 防抖动相关
    private var lastScrollTime = 0L
    /**
     * A call within 100ms of the last call that actually started is dropped, not queued.
     * lastScrollTime only moves when a call gets past every guard.
     */
    private val scrollDebounceTime = 100L // 100ms防抖时间
    /**
     * Non-null only while a completion poll is pending; a new Handler is created for each scroll
     * and dropped on cancel.
     */
    private var scrollCompletionHandler: Handler? = null
    private var scrollCompletionRunnable: Runnable? = null
    
    /**
     * 初始化滚动辅助类
     */
    init {
        // The listener is registered at construction, so gesture tracking starts as soon as the
        // helper exists.
        setupTouchListener()
    }
    
    /**
     * 设置触摸监听器来检测用户滑动
     */
    private fun setupTouchListener() {
        // onInterceptTouchEvent always returns false, so the listener only observes and the
        // RecyclerView still handles the gesture itself. The empty onTouchEvent is therefore never
        // reached for this listener.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchY = e.y
                        isUserScrolling = true
                        shouldPauseAllScrolling = true
                        // 重置状态
                        isUserAtTypingArea = false
                        isUserScrolledBeyondThreshold = false
                        // 开始触摸时立即停止自动滚动和打字机滚动
                        stopAutoScroll()
                        // 取消任何待处理的恢复自动滚动
                        cancelResumeAutoScroll()
                        // A reset still pending from the previous gesture would otherwise clear
                        // the pause in the middle of this touch.
                        recyclerView.removeCallbacks(resetUserScrollRunnable)
                        LogUtils.e("用户开始触摸，停止自动滚动，暂停所有滚动操作")
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Measured from the press point, not from the previous move, so the delta
                        // grows over the whole drag; anything up to 5px counts as a tap jitter and
                        // changes nothing.
                        val deltaY = Math.abs(e.y - lastTouchY)
                        if (deltaY > scrollThreshold) {
                            isUserScrolling = true
                            shouldPauseAllScrolling = true
                            stopAutoScroll()
                            // 检查是否滑动距离超过阈值
                            if (deltaY > scrollDistanceThreshold) {
                                isUserScrolledBeyondThreshold = true
                                LogUtils.e("用户滑动距离超过阈值: ${deltaY}px > ${scrollDistanceThreshold}px")
                            }
                            // 检查用户是否滑动到打字机区域
                            checkIfUserAtTypingArea()
                        }
                    }
                    // The flags are not cleared here; the pause lasts another 500ms, and a new
                    // press within that window cancels the reset.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 延迟重置状态，给用户滑动操作时间
                        recyclerView.postDelayed(resetUserScrollRunnable, 500)
                        // 检查用户是否在打字机区域且滑动距离未超过阈值，如果是则安排恢复自动滚动
                        if (isUserAtTypingArea && !isUserScrolledBeyondThreshold) {
                            LogUtils.e("用户滑动到打字机区域且距离未超过阈值，安排恢复自动滚动")
                            scheduleResumeAutoScroll()
                        } else {
                            LogUtils.e("用户滑动距离超过阈值或不在打字机区域，不恢复自动滚动")
                        }
                    }
                }
                return false
            }
            
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }
            
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }
    
    /**
     * 检查用户是否滑动到打字机区域
     */
    private fun checkIfUserAtTypingArea() {
        // -1 means no typing position is set, so there is nothing to be near.
        if (currentTypingPosition == -1) {
            isUserAtTypingArea = false
            return
        }
        
        val layoutManager = recyclerView.layoutManager ?: return
        val childCount = layoutManager.childCount
        
        var firstVisible = -1
        var lastVisible = -1
        
        // 找到可见区域的第一个和最后一个位置
        for (index in 0 until childCount) {
            layoutManager.getChildAt(index)?.let {
                val position = layoutManager.getPosition(it)
                if (firstVisible == -1) {
                    firstVisible = position
                }
                lastVisible = position
            }
        }
        
        // With no attached children the flag is left as is, which after a press is false.
        if (firstVisible == -1 || lastVisible == -1) {
            return
        }
        
        // 检查打字机位置是否在可视区域内
        isUserAtTypingArea = currentTypingPosition in firstVisible..lastVisible
        
        LogUtils.e("用户滑动检查 - 打字机位置: $currentTypingPosition, 可视区域: $firstVisible-$lastVisible, 在打字机区域: $isUserAtTypingArea")
    }
    
    // 待执行的恢复自动滚动任务
    private var resumeAutoScrollRunnable: Runnable? = null
    
    /**
     * 安排延迟恢复自动滚动
     */
    private fun scheduleResumeAutoScroll() {
        // Only one resume is kept pending; a later release replaces the earlier one.
        cancelResumeAutoScroll()
        
        resumeAutoScrollRunnable = Runnable {
            // Checked again when it runs, because a new press may have started in the meantime.
            if (currentTypingPosition != -1 && !isUserScrolling) {
                LogUtils.e("用户滑动到打字机区域，恢复自动滚动")
                smartScrollToPosition(currentTypingPosition)
            }
        }
        
        // The reset runnable was posted just before with the same 500ms delay, so it normally runs
        // first and has cleared the pause flags that this check and smartScrollToPosition test.
        recyclerView.postDelayed(resumeAutoScrollRunnable, 500) // 500ms延迟
    }
    
    /**
     * 取消延迟恢复自动滚动
     */
    private fun cancelResumeAutoScroll() {
        resumeAutoScrollRunnable?.let {
            recyclerView.removeCallbacks(it)
            resumeAutoScrollRunnable = null
        }
    }
    
    /**
     * 检查用户是否正在滚动
     */
    fun isUserScrolling(): Boolean = isUserScrolling
    
    /**
     * 检查是否正在自动滚动
     */
    fun isAutoScrolling(): Boolean = isAutoScrolling
    
    /**
     * 检查用户是否在打字机区域
     */
    fun isUserAtTypingArea(): Boolean = isUserAtTypingArea
    
    /**
     * 检查用户滑动是否超过阈值
     */
    fun isUserScrolledBeyondThreshold(): Boolean = isUserScrolledBeyondThreshold
    
    /**
     * 设置当前打字机位置
     */
    fun setCurrentTypingPosition(position: Int) {
        // No check is made here. -1 turns off typing scrolls, and other negative values are
        // rejected later by smartScrollToPosition.
        currentTypingPosition = position
        LogUtils.e("设置打字机位置: $position")
    }
    
    /**
     * 重置用户滚动状态
     */
    fun resetUserScrolling() {
        // Unlike the delayed reset, this also drops a pending resume. It leaves a posted reset and
        // any running auto scroll alone.
        isUserScrolling = false
        shouldPauseAllScrolling = false
        isUserAtTypingArea = false
        isUserScrolledBeyondThreshold = false
        cancelResumeAutoScroll()
    }
    
    /**
     * 安全地停止自动滚动
     */
    private fun stopAutoScroll() {
        // Only acts while an auto scroll is flagged, so a scroll the user started is not stopped
        // by this call.
        if (isAutoScrolling) {
            try {
                recyclerView.stopScroll()
                isAutoScrolling = false
                cancelScrollCompletionListener()
                LogUtils.e("用户手势检测到，停止自动滚动")
            } catch (e: Exception) {
                LogUtils.e("停止自动滚动失败: ${e.message}")
            }
        }
    }
    
    /**
     * 安全滚动到指定位置（包含防抖动机制）
     * @param position 目标位置
     */
    fun smartScrollToPosition(position: Int) {
        // 检查目标位置是否有效
        if (position < 0) {
            // Only negative positions are rejected; nothing here compares the position with the
            // adapter's item count.
            LogUtils.e("无效的目标位置: $position")
            return
        }
        
        // 防抖动检查
        val currentTime = System.currentTimeMillis()
        // If the last started scroll was at 1000ms, a call at 1080 is skipped because 80 < 100,
        // and a call at 1100 goes on.
        if (currentTime - lastScrollTime < scrollDebounceTime) {
            LogUtils.e("滚动防抖：距离上次滚动时间过短，跳过")
            return
        }
        
        // Calls rejected here or below do not update lastScrollTime, so they do not push back the
        // debounce window.
        if (isUserScrolling || shouldPauseAllScrolling) {
            LogUtils.e("用户正在滚动或暂停滚动，跳过自动滚动")
            return
        }
        
        // 检查 RecyclerView 是否正在被操作
        if (recyclerView.hasOnClickListeners() || recyclerView.isPressed) {
            LogUtils.e("RecyclerView正在被用户操作，跳过自动滚动")
            return
        }
        
        if (recyclerView.isComputingLayout || recyclerView.isLayoutSuppressed) {
            LogUtils.e("RecyclerView正在布局中，跳过滚动")
            return
        }
        
        // 标记开始自动滚动
        isAutoScrolling = true
        lastScrollTime = currentTime
        
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            val childCount = layoutManager.childCount
            var firstVisible = -1
            var lastVisible = -1
            
            // 找到可见区域的第一个和最后一个位置
            for (index in 0 until childCount) {
                layoutManager.getChildAt(index)?.let {
                    val pos = layoutManager.getPosition(it)
                    if (firstVisible == -1) {
                        firstVisible = pos
                    }
                    lastVisible = pos
                }
            }
            
            // No attached children means no range to compare with, so it scrolls straight to the
            // target.
            if (firstVisible == -1 || lastVisible == -1) {
                // 如果无法获取可见区域，直接滚动
                try {
                    recyclerView.smoothScrollToPosition(position)
                    LogUtils.e("无法获取可见区域，直接滚动到位置: $position")
                    // 设置自动滚动完成监听
                    setupScrollCompletionListener()
                } catch (e: Exception) {
                    LogUtils.e("滚动到位置 $position 失败: ${e.message}")
                    isAutoScrolling = false
                }
                return
            }
            
            // 如果目标位置在可视区域内，只进行微调
            if (position in firstVisible..lastVisible) {
                val targetView = layoutManager.findViewByPosition(position)
                if (targetView != null) {
                    // 目标视图底部超出 RecyclerView 底部时才微调滚动
                    if (targetView.bottom > recyclerView.height) {
                        try {
                            recyclerView.smoothScrollToPosition(position)
                            LogUtils.e("微调滚动到位置: $position")
                            // 设置自动滚动完成监听
                            setupScrollCompletionListener()
                        } catch (e: Exception) {
                            LogUtils.e("微调滚动到位置 $position 失败: ${e.message}")
                            isAutoScrolling = false
                        }
                    } else {
                        isAutoScrolling = false
                        LogUtils.e("目标位置已在可视区域内，无需滚动")
                    }
                } else {
                    // 如果找不到view，标记自动滚动完成
                    isAutoScrolling = false
                    LogUtils.e("找不到目标view，标记自动滚动完成")
                }
            } else {
                // 目标位置不在可视区域内，需要大范围滚动
                try {
                    recyclerView.smoothScrollToPosition(position)
                    LogUtils.e("自动滚动到位置: $position")
                    // 设置自动滚动完成监听
                    setupScrollCompletionListener()
                } catch (e: Exception) {
                    LogUtils.e("滚动到位置 $position 失败: ${e.message}")
                    isAutoScrolling = false
                }
            }
        } else {
            // 如果没有layoutManager，标记自动滚动完成
            isAutoScrolling = false
            LogUtils.e("没有layoutManager，标记自动滚动完成")
        }
    }
    
    /**
     * 设置自动滚动完成监听器
     */
    private fun setupScrollCompletionListener() {
        // 取消之前的监听
        cancelScrollCompletionListener()
        
        // 使用 Handler 定期检查滚动状态
        scrollCompletionHandler = Handler(Looper.getMainLooper())
        // Polls every 50ms and clears the flag at the first tick where the list is idle and layout
        // is neither being computed nor suppressed.
        scrollCompletionRunnable = object : Runnable {
            // Each tick clears the flag at the first check that finds the list idle and its layout
            // neither being computed nor suppressed; otherwise it reposts itself 50ms later with
            // no limit on attempts.
            override fun run() {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                    !recyclerView.isComputingLayout && !recyclerView.isLayoutSuppressed) {
                    // 滚动完成，重置状态
                    isAutoScrolling = false
                    LogUtils.e("滚动完成，重置自动滚动标志")
                } else {
                    // 继续检查
                    scrollCompletionHandler?.postDelayed(this, 50)
                }
            }
        }
        
        // 开始检查
        scrollCompletionHandler?.postDelayed(scrollCompletionRunnable!!, 50)
    }
    
    /**
     * 取消滚动完成监听器
     */
    private fun cancelScrollCompletionListener() {
        // Removing the callback before dropping both references stops an old poll from clearing
        // the flag of a newer scroll.
        scrollCompletionRunnable?.let { runnable ->
            scrollCompletionHandler?.removeCallbacks(runnable)
        }
        scrollCompletionRunnable = null
        scrollCompletionHandler = null
    }
    
    /**
     * 滚动到当前打字机位置（如果需要）
     */
    fun scrollToTypingPosition() {
        // The same pause and press guards as smartScrollToPosition apply, plus a refusal while a
        // scroll is in flight, so repeated calls during a scroll are dropped rather than
        // restarting it.
        if (isUserScrolling || shouldPauseAllScrolling) {
            LogUtils.e("用户正在滚动或暂停滚动，跳过打字机滚动")
            return
        }
        
        // 检查 RecyclerView 是否正在被操作
        if (recyclerView.hasOnClickListeners() || recyclerView.isPressed) {
            LogUtils.e("RecyclerView正在被用户操作，跳过打字机滚动")
            return
        }
        
        // 如果正在自动滚动，跳过
        if (isAutoScrolling) {
            LogUtils.e("正在自动滚动中，跳过打字机滚动")
            return
        }
        
        // Nothing happens while no typing position is set.
        if (currentTypingPosition != -1) {
            smartScrollToPosition(currentTypingPosition)
        }
    }
    
    /**
     * 强制停止所有滚动操作
     */
    fun stopAllScrolling() {
        // Clears every flag and pending task but keeps currentTypingPosition, so later typing
        // scrolls still have a target. A reset already posted by the touch listener is not
        // removed.
        try {
            // 停止RecyclerView滚动
            recyclerView.stopScroll()
            // 同时重置自动滚动状态，避免状态不同步
            isAutoScrolling = false
            // 重置用户滚动状态
            isUserScrolling = false
            shouldPauseAllScrolling = false
            isUserAtTypingArea = false
            isUserScrolledBeyondThreshold = false
            cancelResumeAutoScroll()
            // 取消滚动完成监听
            cancelScrollCompletionListener()
            LogUtils.e("强制停止所有滚动")
        } catch (e: Exception) {
            LogUtils.e("停止滚动失败: ${e.message}")
        }
    }
    
    /**
     * 清理资源
     */
    fun release() {
        // Clearing the typing position makes any later resume or typing scroll do nothing. The
        // touch listener stays registered on the RecyclerView.
        currentTypingPosition = -1
        isUserScrolling = false
        isAutoScrolling = false
        shouldPauseAllScrolling = false
        isUserAtTypingArea = false
        isUserScrolledBeyondThreshold = false
        cancelResumeAutoScroll()
        cancelScrollCompletionListener()
        try {
            recyclerView.stopScroll()
        } catch (e: Exception) {
            LogUtils.e("清理时停止滚动失败: ${e.message}")
        }
    }
}
