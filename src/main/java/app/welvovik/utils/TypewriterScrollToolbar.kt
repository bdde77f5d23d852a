/*
 * Combines TypewriterScrollHelper with one TypewriterHelper at a time and an optional
 * scroll-to-bottom button. Each scroll method delegates to the helper and then refreshes the
 * button, which is shown only while content lies below the end of the list. startTypewriter
 * records the typed row both here and in the scroll helper, and both are reset when typing
 * completes or stopTypewriter runs. release stops typing and removes both scroll listeners, the
 * helper's and this class's.
 */
package app.welvovik.utils

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TypewriterScrollToolbar(
    private val recyclerView: RecyclerView,
    private val scrollBottomButton: View? = null
) {
    private val scrollHelper = TypewriterScrollHelper(recyclerView)
    private var typewriterHelper: TypewriterHelper? = null
    var isTyping = false
        private set
    var typingPosition = -1
        private set
    /**
     * Keeps the button in step with every scroll, including scrolls started elsewhere.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateScrollBottomButtonVisibility()
        }
    }

    
    init {
        setupScrollBottomButton()
        LogUtils.e("TypewriterScrollToolbar", "工具栏初始化完成")
    }
    
    private fun setupScrollBottomButton() {
        scrollBottomButton?.let { button ->
            // 设置点击事件
            button.setOnClickListener {
                forceScrollToBottom()
            }
            // Registered only when a button exists, so without one no visibility work is done.
            recyclerView.addOnScrollListener(scrollListener)
            
            // 初始检查
            updateScrollBottomButtonVisibility()
        }
    }
    
    private fun updateScrollBottomButtonVisibility() {
        scrollBottomButton?.let { button ->
            val isAtBottom = scrollHelper.isAtBottom()
            val shouldShow = !isAtBottom
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            button.visibility = if (shouldShow) View.VISIBLE else View.GONE
            LogUtils.e("TypewriterScrollToolbar", "滚动按钮可见性: $shouldShow")
        }
    }
    
    fun forceScrollToBottom() {
        LogUtils.e("TypewriterScrollToolbar", "强制滚动到底部")
        scrollHelper.forceScrollToBottom()
        // This check is posted so it runs after the posted scroll.
        recyclerView.post { updateScrollBottomButtonVisibility() }
    }
    
    fun getStatusInfo(): String = "isTyping=$isTyping, typingPosition=$typingPosition, ${scrollHelper.getStatusInfo()}"
    
    fun isAtBottom(): Boolean = scrollHelper.isAtBottom()
    
    fun onNewMessage() {
        LogUtils.e("TypewriterScrollToolbar", "添加新消息")
        // Forces the jump even if the user had scrolled away, and turns following of later output
        // back on.
        scrollHelper.forceScrollToBottom()
        updateScrollBottomButtonVisibility()
    }
    
    fun release() {
        stopTypewriter()
        scrollHelper.release()
        recyclerView.removeOnScrollListener(scrollListener)
        LogUtils.e("TypewriterScrollToolbar", "工具栏资源已释放")
    }
    
    fun scrollToPosition(position: Int) {
        LogUtils.e("TypewriterScrollToolbar", "滚动到指定位置: $position")
        scrollHelper.scrollToPosition(position)
        // The helper's scroll is posted, so this immediate check sees the old position; the
        // onScrolled listener corrects the button once the list moves.
        updateScrollBottomButtonVisibility()
    }
    
    fun smartScrollToBottom() {
        LogUtils.e("TypewriterScrollToolbar", "智能滚动到底部")
        scrollHelper.smartScrollToBottom()
        updateScrollBottomButtonVisibility()
    }
    
    fun smoothScrollToPosition(position: Int) {
        LogUtils.e("TypewriterScrollToolbar", "平滑滚动到指定位置: $position")
        scrollHelper.smoothScrollToPosition(position)
        updateScrollBottomButtonVisibility()
    }
    
    fun startTypewriter(textView: TextView, text: String, position: Int, onComplete: (() -> Unit)? = null) {
        LogUtils.e("TypewriterScrollToolbar", "开始打字机效果: position=$position")

        // Stopping first drops the previous helper's completion callback, so an older run can't
        // clear the state set below.
        stopTypewriter()
        isTyping = true
        typingPosition = position
        scrollHelper.setTypingState(true, position)
        
        // A new helper is made on each call, since it is bound to the given TextView.
        typewriterHelper = TypewriterHelper(textView)
        typewriterHelper?.start(text) {
            isTyping = false
            typingPosition = -1
            scrollHelper.setTypingState(false, -1)
            onComplete?.invoke()
            LogUtils.e("TypewriterScrollToolbar", "打字机效果完成")
        }
    }
    
    fun stopTypewriter() {
        typewriterHelper?.stop()
        typewriterHelper = null
        isTyping = false
        typingPosition = -1
        scrollHelper.setTypingState(false, -1)
        LogUtils.e("TypewriterScrollToolbar", "停止打字机效果")
    }
}
