/*
 * Keeps a RecyclerView pinned to its newest item only while the user has not scrolled away, and
 * follows a row that is being typed. A scroll listener keeps isAutoScrollBottom current: dragging
 * clears it, and when the list settles or stops it becomes true only if nothing lies below. Every
 * scroll request is posted to the RecyclerView so it runs after pending layout, and most of them
 * check that flag first; forceScrollToBottom and scrollToBottomForButtonDisplay set it back to
 * true. setTypingState must be called with a position before scrollToTypingPosition does anything,
 * and release removes the listener.
 */
package app.welvovik.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TypewriterScrollHelper(private val recyclerView: RecyclerView) {
    
    // 打字机状态
    private var isTyping = false
    /**
     * -1 means no row is being typed; scrollToTypingPosition returns early in that case.
     */
    private var typingPosition = -1
    
    // 滚动状态
    private var isAutoScrollBottom = true
    
    // 防抖机制
    private var lastScrollTime = 0L
    /**
     * Minimum gap in milliseconds between two smartScrollToBottom calls that get past the time
     * check.
     */
    private val SCROLL_DEBOUNCE_TIME = 50L // 50ms防抖
    
    // 滚动监听器
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // canScrollVertically(1) is false when no content lies below, so resting at
                    // the very end turns following back on.
                    isAutoScrollBottom = !recyclerView.canScrollVertically(1)
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isAutoScrollBottom = false
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    isAutoScrollBottom = !recyclerView.canScrollVertically(1)
                }
            }
        }
    }
    
    init {
        recyclerView.addOnScrollListener(scrollListener)
    }
    

    
    /**
     * Index of the last item, or -1 when the adapter is missing or empty.
     */
    private fun getLastPosition(): Int = (recyclerView.adapter?.itemCount ?: 0) - 1
    
    fun forceScrollToBottom() {
        recyclerView.post {
            recyclerView.scrollToPosition(getLastPosition())
            // This is set inside the posted block, so the flag turns true only when the jump
            // actually runs.
            isAutoScrollBottom = true
            LogUtils.e("TypewriterScrollHelper", "强制滚动到底部")
        }
    }
    
    fun getStatusInfo(): String = "isAutoScrollBottom=$isAutoScrollBottom, isTyping=$isTyping, typingPosition=$typingPosition, isAtBottom=${isAtBottom()}"
    
    fun isAtBottom(): Boolean = !recyclerView.canScrollVertically(1)
    
    fun release() {
        recyclerView.removeOnScrollListener(scrollListener)
        LogUtils.e("TypewriterScrollHelper", "释放资源")
    }
    
    fun scrollToBottomForButtonDisplay() {
        recyclerView.post {
            try {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let { lm ->
                    val lastPosition = getLastPosition()
                    val lastVisibleItem = lm.findLastVisibleItemPosition()
                    
                    // 条件1：最后几条消息可见（接近底部）
                    val isLastItemVisible = lastVisibleItem >= (recyclerView.adapter?.itemCount ?: 0) - 3
                    
                    // 条件2：用户不在底部，且新消息未显示，不执行自动滚动（避免影响用户体验）
                    if (!isLastItemVisible && !isAutoScrollBottom) {
                        LogUtils.d("TypewriterScrollHelper", "用户不在底部，跳过按钮显示滚动，避免影响用户体验")
                        return@post
                    }
                    
                    // 滚动到底部，确保按钮可见
                    recyclerView.scrollToPosition(lastPosition)
                    
                    // 延迟微调滚动，确保按钮完全可见
                    recyclerView.postDelayed({
                        // The first jump can leave part of the last item below the edge, so after
                        // 100 ms it jumps again only if content still lies below.
                        if (recyclerView.canScrollVertically(1)) {
                            recyclerView.scrollToPosition(lastPosition)
                            LogUtils.d("TypewriterScrollHelper", "按钮显示滚动：微调滚动确保按钮可见")
                        }
                    }, 100)
                    
                    // 更新滚动状态
                    isAutoScrollBottom = true
                    
                    LogUtils.d("TypewriterScrollHelper", "按钮显示智能滚动到底部: $lastPosition, 用户接近底部: $isLastItemVisible")
                }
            } catch (e: Exception) {
                LogUtils.e("TypewriterScrollHelper", "按钮显示滚动失败: ${e.message}")
            }
        }
    }
    
    fun scrollToPosition(position: Int) {
        recyclerView.post {
            recyclerView.scrollToPosition(position)
            LogUtils.e("TypewriterScrollHelper", "滚动到指定位置: $position")
        }
    }
    
    fun scrollToTypingPosition() {
        if (typingPosition == -1) {
            LogUtils.e("TypewriterScrollHelper", "打字机位置未设置，跳过滚动")
            return
        }
        
        // Following the typed row is skipped once the user has scrolled away.
        if (!isAutoScrollBottom) {
            return
        }
        
        recyclerView.post {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                val firstVisible = lm.findFirstVisibleItemPosition()
                val lastVisible = lm.findLastVisibleItemPosition()
                
                // A visible row is only nudged by its overflow; a row outside the visible range is
                // jumped to directly.
                if (typingPosition >= firstVisible && typingPosition <= lastVisible) {
                    lm.findViewByPosition(typingPosition)?.let { view ->
                        if (view.bottom > recyclerView.height) {
                            // Overflow plus a 100 px margin: view bottom 1900 and recyclerView
                            // height 1800 scroll by 200.
                            val scrollOffset = view.bottom - recyclerView.height + 100
                            recyclerView.smoothScrollBy(0, scrollOffset)
                            LogUtils.e("TypewriterScrollHelper", "打字机视图超出底部，微调滚动: $scrollOffset")
                        }
                    }
                } else {
                    recyclerView.scrollToPosition(typingPosition)
                    LogUtils.e("TypewriterScrollHelper", "滚动到打字机位置: $typingPosition")
                }
            }
        }
    }
    

    fun setTypingState(isTyping: Boolean, position: Int = -1) {
        this.isTyping = isTyping
        this.typingPosition = position
    }
    

    fun smartScrollToBottom(forceScroll: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        
        // 防抖检查
        if (currentTime - lastScrollTime < SCROLL_DEBOUNCE_TIME) {
            LogUtils.e("TypewriterScrollHelper", "滚动防抖：跳过频繁滚动，时间间隔: ${currentTime - lastScrollTime}ms")
            return
        }
        // The timestamp is set before the isAutoScrollBottom check, so a call rejected there still
        // starts a new debounce window.
        lastScrollTime = currentTime
        
        // 智能滚动检查
        if (!forceScroll && !isAutoScrollBottom) {
            LogUtils.e("TypewriterScrollHelper", "用户不在底部，跳过自动滚动")
            return
        }
        
        // 安全的滚动实现
        recyclerView.post {
            // 再次检查是否可以滚动
            if (recyclerView.canScrollVertically(1)) {
                recyclerView.scrollToPosition(getLastPosition())
            }
        }
    }
    

    fun smoothScrollToPosition(position: Int) {
        recyclerView.post {
            recyclerView.smoothScrollToPosition(position)
            LogUtils.e("TypewriterScrollHelper", "平滑滚动到指定位置: $position")
        }
    }
}
