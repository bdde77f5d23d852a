/*
 * Runs a typewriter animation for one message at a time in a RecyclerView while its content
 * streams in. Streaming and completion updates either start a new TypewriterHelper for a new
 * adapter position or append to the one already running. The running helper is reached only
 * through the current TextView's tag. Position, TextView and tag are set together, and they are
 * cleared together on completion, stop or reset. Typing state is passed to TypewriterScrollHelper
 * so scrolling follows the message being typed.
 */
package app.welvovik.utils

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.widget.CustomTextView

/**
 * 消息打字机效果助手类
 * 管理消息流式更新时的打字机效果
 */
class MessageTypewriterHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView
) {
    // 当前打字位置的记录
    private var currentTypingPosition = -1

    // 当前正在打字的TextView（其tag保存TypewriterHelper实例）
    private var currentTypingTextView: TextView? = null
    
    // 创建打字机滚动助手
    private val typewriterScrollHelper = TypewriterScrollHelper(recyclerView)

    /**
     * 处理流式更新的消息内容
     * 确保同一个消息只有一个打字机实例在工作
     */
    fun handleStreamingUpdate(
        position: Int,
        tvContent: CustomTextView,
        analyzeResultLines: List<String>?
    ) {
        // A null or empty line list returns here without starting or interrupting anything.
        val normalBuffer = analyzeResultLines?.toList() ?: emptyList()
        if (normalBuffer.isEmpty()) return
        
        // 如果是同一个消息位置
        if (currentTypingPosition == position) {
            // 追加到现有打字机效果
            appendToExistingTypewriter(normalBuffer)
        } else {
            // 开始新的打字机效果
            startNewTypewriter(position, tvContent, normalBuffer)
        }
    }

    /**
     * 开始新的打字机效果
     */
    private fun startNewTypewriter(
        position: Int,
        tvContent: CustomTextView,
        normalBuffer: List<String>
    ) {
        LogUtils.e("开始新的打字机效果，位置: $position")
        // 停止其他正在打字的消息
        stopCurrentTypewriter()
        // 更新当前打字位置
        currentTypingPosition = position
        // 通知滚动助手打字状态开始
        typewriterScrollHelper.setTypingState(true, position)
        // 保存当前打字机TextView
        currentTypingTextView = tvContent
        // 启动打字机效果
        startSimpleTypewriter(tvContent, normalBuffer.joinToString("\n"))
    }
    
    /**
     * 追加内容到现有打字机效果
     */
    private fun appendToExistingTypewriter(newLines: List<String>) {
        LogUtils.e("追加内容到现有打字机效果，新行数: ${newLines.size}")
        
        // 获取当前关联的TextView
        val textView = currentTypingTextView
        
        // 尝试从TextView tag中获取原始的TypewriterHelper实例
        val existingHelper = textView?.tag as? TypewriterHelper
        
        // 如果有原始实例，直接追加内容
        if (existingHelper != null) {
            // 将新行转换为字符串并直接追加到现有实例
            val newText = newLines.joinToString("\n")
            // Lines within a batch are joined with newlines, but nothing here adds a separator
            // between the earlier text and the new batch.
            existingHelper.appendText(newText)
        } else {
            // 如果没有原始实例，则记录日志
            LogUtils.e("当前TypewriterHelper实例为空，无法追加内容")
        }
    }
    
    /**
     * 启动简单文本的打字机效果
     */
    private fun startSimpleTypewriter(
        textView: TextView,
        text: String
    ) {
        // A new helper is created on every start, and the tag is the only place it is stored, so
        // append and stop can find it only while the tag is intact; if the tag is replaced,
        // appends are only logged.
        val helper = TypewriterHelper(textView)
        // 存储TypewriterHelper实例的引用，用于后续追加内容
        textView.tag = helper
        // On completion the position goes back to -1, so a later update for the same position
        // starts a new typewriter instead of appending.
        helper.start(
            text = text,
            onComplete = {
                LogUtils.e("打字机效果结束")
                // 清除当前打字位置记录
                currentTypingPosition = -1
                // 通知滚动助手打字状态结束
                typewriterScrollHelper.setTypingState(false, -1)
                // 清除当前打字机TextView引用
                currentTypingTextView = null
                // 清除helper实例引用
                textView.tag = null
            }
        )
        // The scroll runs right after start, while the scroll helper already holds the typing
        // position set in startNewTypewriter.
        typewriterScrollHelper.scrollToTypingPosition()
    }

    /**
     * 强制滚动到底部
     */
    fun forceScrollToBottom() {
        typewriterScrollHelper.forceScrollToBottom()
    }

    /**
     * 处理消息完成状态
     */
    fun handleMessageSuccess(
        position: Int,
        tvContent: CustomTextView,
        analyzeResultLines: List<String>?
    ) {
        val normalBuffer = analyzeResultLines?.toList() ?: emptyList()
        if (normalBuffer.isNotEmpty()) {
            // 如果不是当前正在打字的消息，开始新的打字机效果
            if (currentTypingPosition != position) {
                // This is the streaming logic with the branches swapped: a completed message for
                // the position being typed is appended, not restarted.
                startNewTypewriter(position, tvContent, normalBuffer)
            } else {
                // 追加到现有打字机效果
                appendToExistingTypewriter(normalBuffer)
            }
        }
    }

    /**
     * 检查是否有正在进行的打字效果
     */
    fun isTypewriting(): Boolean {
        // -1 is the idle marker; every path that ends or stops typing sets it.
        return currentTypingPosition != -1
    }

    /**
     * 重置打字状态
     */
    fun reset() {
        // This has to run before the fields are cleared, because it finds the running helper
        // through currentTypingTextView.
        stopCurrentTypewriter()
        // Unlike stopCurrentTypewriter, reset also releases the scroll helper that this instance
        // keeps using afterwards.
        typewriterScrollHelper.release()
        currentTypingPosition = -1
        currentTypingTextView = null
    }

    /**
     * 停止当前打字机效果
     */
    fun stopCurrentTypewriter() {
        // 获取当前TextView
        val textView = currentTypingTextView
        
        // 尝试从TextView tag中获取原始的TypewriterHelper实例
        val existingHelper = textView?.tag as? TypewriterHelper
        // The animation is stopped before the tag is cleared; clearing the tag first would leave
        // the helper unreachable while it keeps running.
        existingHelper?.stop()
        textView?.tag = null
        
        // 重置状态
        currentTypingPosition = -1
        // The scroll helper is told typing has ended, matching the true passed when a typewriter
        // starts.
        typewriterScrollHelper.setTypingState(false, -1)
        
        // 清除当前打字机TextView引用
        currentTypingTextView = null
    }

    /**
     * 获取当前打字位置
     */
    fun getCurrentTypingPosition(): Int {
        return currentTypingPosition
    }
    
    /**
     * 获取当前正在打字的TextView
     */
    fun getCurrentTypingTextView(): TextView? {
        // Returns null whenever isTypewriting() is false.
        return currentTypingTextView
    }
}
