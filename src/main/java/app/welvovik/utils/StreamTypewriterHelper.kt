/*
 * Reveals streamed text one character at a time in a CustomTextView inside a RecyclerView.
 * handleStreamingUpdate sends each chunk either to appendContent, which extends fullTextBuilder,
 * or to startNewTypewriter, which resets all state first. A main-thread Rx interval then copies
 * the next character of fullTextBuilder into outputTextBuilder on each tick. When output catches
 * up, the interval is disposed and onEnd fires. On ON_DESTROY, reset clears all state and the
 * callbacks.
 */
package app.welvovik.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.widget.CustomTextView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 *   CustomTextView 打字机效果
 */
class StreamTypewriterHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView
) : LifecycleEventObserver {


    /**
     * In this class the handler is used only to drop queued messages on destroy; scroll requests
     * go through recyclerView.post.
     */
    private val handler = Handler(Looper.getMainLooper())


    private var typewriterDisposable: Disposable? = null
    /**
     * -1 means no message is being typed, which is why scrollToTypingPosition checks for >= 0.
     */
    private var currentTypingPosition = -1
    private var currentTypingTextView: CustomTextView? = null
    private var isTypewriting = false


    /**
     * Milliseconds between characters; 32 gives about 31 characters per second.
     */
    private var typewriterSpeed = 32L

    /**
     * fullTextBuilder holds every character received so far, and outputTextBuilder is the prefix
     * already shown, so its length is the index of the next character.
     */
    private val fullTextBuilder = StringBuilder()
    private val outputTextBuilder = StringBuilder()

    var onTextChanged: ((String) -> Unit)? = null
    var onStart: (() -> Unit)? = null
    var onEnd: (() -> Unit)? = null
    var onScroll: (() -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                reset()
                handler.removeCallbacksAndMessages(null)
            }

            else -> {}
        }
    }

    /**
     * Position and view must both match. Otherwise, for example a recycled view at a new position,
     * the old untyped text is discarded and typing starts over.
     */
    fun handleStreamingUpdate(position: Int, textView: CustomTextView, content: String) {
        val isContinuingSameMessage =
            currentTypingPosition == position && currentTypingTextView == textView
        if (isContinuingSameMessage) {
            appendContent(content)
        } else {
            startNewTypewriter(position, textView, content)
        }
    }

    fun startNewTypewriter(position: Int, textView: CustomTextView, content: String) {
        LogUtils.e("开始新的打字机效果，位置: $position")
        stopTypewriter()
        currentTypingPosition = position
        currentTypingTextView = textView
        isTypewriting = true
        fullTextBuilder.clear()
        outputTextBuilder.clear()
        fullTextBuilder.append(content)
        textView.setText("")
        onStart?.invoke()
        startTypewriterEffect()
    }


    private fun startTypewriterEffect() {
        // Disposing any earlier ticker first keeps two intervals from typing into the same
        // builders.
        typewriterDisposable?.dispose()

        // An initial delay of 0 shows the first character at once, and AutoDispose also ends the
        // stream on ON_DESTROY.
        typewriterDisposable = Observable.interval(0, typewriterSpeed, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                if (outputTextBuilder.length < fullTextBuilder.length) {
                    val nextChar = fullTextBuilder[outputTextBuilder.length]
                    outputTextBuilder.append(nextChar)
                    currentTypingTextView?.setText(outputTextBuilder.toString())
                    onTextChanged?.invoke(outputTextBuilder.toString())
                    // Scrolling fires at lengths 15, 30, 45 and so on, and after every newline,
                    // rather than on each character.
                    if (outputTextBuilder.length % 15 == 0 || nextChar == '\n') {
                        onScroll?.invoke()
                    }
                } else {
                    LogUtils.e("打字机效果完成")
                    isTypewriting = false
                    // Typing ends once output catches up. After that isTypewriting is false until
                    // a later append for the same message restarts it.
                    typewriterDisposable?.dispose()
                    onEnd?.invoke()
                }
            }
    }


    fun stopTypewriter() {
        LogUtils.e("停止打字机效果")
        typewriterDisposable?.dispose()
        isTypewriting = false
        currentTypingPosition = -1
        currentTypingTextView = null
        fullTextBuilder.clear()
        outputTextBuilder.clear()
    }


    fun appendContent(newContent: String) {
        // The view is null only after stopTypewriter or reset. After a normal finish it stays set,
        // so later chunks for that message still append.
        if (currentTypingTextView == null) {
            LogUtils.e("打字机效果未运行，无法追加内容")
            return
        }
        LogUtils.e("追加内容到现有打字机效果: $newContent")
        fullTextBuilder.append(newContent)

        // This is true when the ticker is null or disposed, that is, finished. A running ticker
        // simply picks up the new characters on its next tick.
        if (typewriterDisposable?.isDisposed != false) {
            isTypewriting = true
            startTypewriterEffect()
        }
    }

    /**
     * Posting delays the scroll until after pending layout; an empty adapter is skipped.
     */
    fun forceScrollToBottom() {
        recyclerView.post {
            recyclerView.adapter?.let { adapter ->
                if (adapter.itemCount > 0) {
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
    }


    fun isTypewriting(): Boolean = isTypewriting

    fun getCurrentTypingPosition(): Int = currentTypingPosition

    fun getCurrentTypingTextView(): CustomTextView? = currentTypingTextView

    fun scrollToTypingPosition() {
        if (currentTypingPosition >= 0) {
            recyclerView.post {
                recyclerView.scrollToPosition(currentTypingPosition)
            }
        }
    }


    /**
     * The callbacks are cleared too, so they must be assigned again before the helper is reused.
     */
    fun reset() {
        stopTypewriter()
        onTextChanged = null
        onStart = null
        onEnd = null
        onScroll = null
    }

    /**
     * The new interval is read only when startTypewriterEffect next builds the ticker; a running
     * ticker keeps its old speed.
     */
    fun setSpeed(speed: Long) {
        this.typewriterSpeed = speed
    }
}

fun RecyclerView.createStreamTypewriterHelper(lifecycleOwner: LifecycleOwner): StreamTypewriterHelper {
    return StreamTypewriterHelper(lifecycleOwner, this)
}
