/*
 * Reveals a string in a TextView one character at a time on the main thread, by reposting one
 * Runnable every 50 ms until the index reaches the text length. start resets the state and posts
 * the first step, and appendText lengthens the text mid-run so the same loop keeps going. stop
 * cancels pending steps and drops the completion callback, so that callback never fires after a
 * stop.
 */
package app.welvovik.utils

import android.os.Handler
import android.os.Looper
import android.widget.TextView

class TypewriterHelper(
    private val textView: TextView
) {
    
    private val handler = Handler(Looper.getMainLooper())
    private var currentText = ""
    private var currentIndex = 0
    private var isRunning = false
    private var onCompleteCallback: (() -> Unit)? = null

    
    // 打字机效果的Runnable
    private val typingRunnable = object : Runnable {
        override fun run() {
            // The length is read on each tick, so text added by appendText is typed without a
            // restart; once the end is reached, the loop ends and the callback runs once.
            if (isRunning && currentIndex < currentText.length) {
                textView.text = currentText.substring(0, currentIndex + 1)
                currentIndex++
                handler.postDelayed(this, 50) // 50ms间隔
            } else {
                isRunning = false
                onCompleteCallback?.invoke()
            }
        }
    }
    

    
    /**
     * 开始打字机效果
     * @param text 要显示的文本
     * @param onComplete 完成回调
     */
    fun start(text: String, onComplete: (() -> Unit)? = null) {
        // Clears any earlier run first, so two loops never post the same Runnable at once.
        stop() // 停止当前效果
        currentText = text
        currentIndex = 0
        isRunning = true
        onCompleteCallback = onComplete
        
        textView.text = ""
        handler.post(typingRunnable)
        
        LogUtils.e("TypewriterHelper", "开始打字机效果，文本长度: ${text.length}")
    }
    
    /**
     * 追加打字机效果
     * @param newText 新增的文本
     */
    fun appendText(newText: String) {
        if (isRunning) {
            // 如果正在打字，追加新文本到当前文本
            currentText += newText
            LogUtils.e("TypewriterHelper", "追加文本，新文本长度: ${newText.length}")
        } else {
            // 如果没有在打字，开始新的打字机效果
            start(newText)
        }
    }
    /**
     * 停止打字机效果
     */
    fun stop() {
        isRunning = false
        handler.removeCallbacks(typingRunnable)
        onCompleteCallback = null
        LogUtils.e("TypewriterHelper", "停止打字机效果")
    }

    /**
     * 获取打字机状态
     */
    fun isRunning(): Boolean = isRunning
}
