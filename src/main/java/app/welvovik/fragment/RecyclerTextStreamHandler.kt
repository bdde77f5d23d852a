/*
 * Renders text that arrives on a shared subject as "<viewId>:<text>" messages into one list item's
 * text views with a typewriter effect, one character every textSpeed milliseconds, converted
 * through Markwon on the main thread. The plain path keeps only messages for its view id and stops
 * at the first "$". The thinking path splits each chunk at <thinking>/<think> tags, pushes
 * thinking text into a second subject that is typed into the deep-thinking view, and collects the
 * rest in normalBuffer. When the thinking subject completes, the deep-thinking view collapses, and
 * only then is normalBuffer typed into the content view, followed by loadingComplete. Rendered
 * thinking text is kept per view id so callers can read it back.
 */
package app.welvovik.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import app.welvovik.utils.LogUtils
import app.welvovik.utils.RecyclerAutoScrollHelper
import app.welvovik.widget.CustomTextView

import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Apart from savedThinkingContentMap, per-stream state lives in locals of each setup call, and the
 * subscriptions are added to the caller's CompositeDisposable, so disposing that container stops
 * the typing.
 */
class RecyclerTextStreamHandler(
    private val textSubject: PublishSubject<String>,
    private val markdownProcessor: Markwon,
    private val autoScrollHelper: RecyclerAutoScrollHelper,
    private val loadingComplete: () -> Unit
) {
    /**
     * Delay in milliseconds between typed characters; at 40 ms a 500-character reply takes about
     * 20 seconds to type out.
     */
    val textSpeed = 40L
    // 保存每个视图的思考内容，使用LinkedHashMap保证顺序
    private val savedThinkingContentMap = mutableMapOf<Int, CharSequence>()
    
    /**
     * 获取保存的思考内容
     */
    fun getSavedThinkingContent(viewId: Int): CharSequence? {
        // Returns null for a view id whose thinking stream was never set up. The scan seed puts an
        // empty rendering here once the main thread handles the first emission.
        return savedThinkingContentMap[viewId]
    }
    
    /**
     * 设置普通文本流的打字机效果
     */
    fun setupNormalTextStream(
        viewId: Int,
        tvContent: CustomTextView,
        compositeDisposable: CompositeDisposable
    ): Disposable {
        // Each matching message is split into single characters. Zip pairs the n-th character with
        // the n-th interval tick, and scan appends them to one growing StringBuilder, so the
        // subscriber gets ever longer prefixes starting with the empty seed. takeWhile ends at the
        // first prefix containing "$", so the marker is never shown, and doFinally then calls
        // loadingComplete, as it also does on error or disposal.
        val textSubscribe = textSubject
            .flatMap { text ->
                val t = text.split(":", limit = 2)
                // limit = 2 keeps colons inside the text, so "3:a:b" gives id 3 and text "a:b";
                // other ids contribute no characters.
                if (t.size == 2 && t[0].toInt() == viewId) {
                    Observable.fromIterable(t[1].toList())
                } else {
                    Observable.empty()
                }
            }
            .zipWith(
                Observable.interval(textSpeed, TimeUnit.MILLISECONDS),
                BiFunction<Char, Long, Char> { p1, _ -> p1 }
            )
            .scan(StringBuilder(), StringBuilder::append)
            .map { it.toString() }
            .doOnNext { }
            .takeWhile { !it.contains("$") }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingComplete.invoke() }
            .subscribe(
                { text ->
                    tvContent.text = markdownProcessor.toMarkdown(text)
                    // Scrolling is posted so it runs after this text update rather than inside it.
                    tvContent.post { autoScrollHelper.smartScroll() }
                },
                { error -> LogUtils.e("MarkdownStream", "Error: ${error.message}") }
            )

        // Both added to the caller's container and returned, so the caller can dispose this stream
        // alone or with the rest.
        compositeDisposable.add(textSubscribe)
        return textSubscribe
    }
    
    /**
     * 设置带有思考内容的文本流
     */
    fun setupThinkingTextStream(
        viewId: Int,
        tvContent: CustomTextView,
        tvDeepThinkingContent: CustomTextView,
        ivMoreLenovo: ImageView,
        thinkingSubject: PublishSubject<String>,
        normalBuffer: MutableList<String>,
        rotateImageView: (ImageView, Float, Float) -> Unit,
        collapseView: (View, () -> Unit) -> Unit,
        expandView: (View) -> Unit,
        compositeDisposable: CompositeDisposable
    ) {
        // 添加一个标记变量，用于跟踪是否已经完成了完整的thinking流程
        var thinkingStreamComplete = false
        
        // 用于跟踪thinking标签状态的变量
        var isInThinking = false
        // Set by a closing tag; cleared by new thinking text, by a new opening tag, or once the
        // delayed completion in the thinking subscriber has run.
        var hasThinkingEnded = false  // 专门标识是否已经结束thinking
        // Read only by the log in markThinkingEnd.
        var lastThinkingLine: String? = null // 跟踪当前最后一行thinking内容
        // Grows by each thinking chunk's length plus one, e.g. chunks "ab" and "cde" make 3 + 4 =
        // 7; it is compared with the typed length in the thinking subscriber.
        var totalSentLength = 0 // 跟踪总发送内容长度
        // Carries a trailing fragment such as "<thi" from one chunk into the next, so a tag split
        // across two messages is still recognized.
        val pendingThinkingLine = StringBuilder()
        // No tag can start at the same index as another, so the earliest-index search below never
        // sees a tie.
        val thinkingTags = listOf("<thinking>", "</thinking>", "<think>", "</think>")
        
        // 用于取消延迟请求的变量
        var pendingHandler: Handler? = null
        
        // 标记thinking结束的辅助函数
        fun markThinkingEnd() {
            // Only flips flags; the thinking subject is completed elsewhere, by the "$" end
            // handling or by the delayed check in the thinking subscriber.
            isInThinking = false
            hasThinkingEnded = true
            LogUtils.e("ailuo </thinking>, isInThinking设置为false，最后一行: ${lastThinkingLine}, 总发送长度: ${totalSentLength}")
        }
        
        // 标记thinking开始的辅助函数
        fun markThinkingStart() {
            // A new block resets the length count and cancels any delayed completion left from an
            // earlier closing tag, so the same subject keeps receiving text.
            isInThinking = true
            hasThinkingEnded = false  // 重置thinking结束标志
            lastThinkingLine = null  // 重置最后一行记录
            totalSentLength = 0 // 重置总发送长度
            
            // 取消可能存在的待处理请求
            pendingHandler?.removeCallbacksAndMessages(null)
            pendingHandler = null
            
            // 显示深度思考，隐藏普通内容
            tvDeepThinkingContent.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
            // Clears the view, but the typing scan keeps everything accumulated so far, so the
            // next prefix shown still includes earlier thinking text.
            tvDeepThinkingContent.text = ""
            // Turns the icon from 0 to 90 degrees; the completion handler turns it back.
            rotateImageView(ivMoreLenovo, 0f, 90f)
            LogUtils.e("ailuo <thinking>, isInThinking设置为true")
        }
        
        // 保存当前的thinking内容状态
        var renderedThinking: CharSequence? = null
        
        // 安全地完成thinking流的辅助函数
        fun completeThinkingStream() {
            // Keeps this path from completing the thinking subject more than once.
            if (!thinkingStreamComplete) {
                thinkingStreamComplete = true
                thinkingSubject.onComplete()
            }
        }
        
        // 创建安全添加内容方法
        fun appendNormalContent(content: String) {
            // Normal text is only buffered; nothing is shown until the thinking stream completes
            // and displayNormalBuffer types the whole buffer.
            if (content.isEmpty()) return
            normalBuffer.add(content)
        }
        
        fun appendThinkingContent(content: String) {
            if (content.isEmpty()) return
            LogUtils.e("ailuo thinking内容: $content")
            
            // 记录最后一行thinking内容
            lastThinkingLine = content
            
            // 更新总发送长度（每行按多一个字符计）
            totalSentLength += (content.length + 1)
            LogUtils.e("ailuo 更新总发送长度: ${totalSentLength} (新增: ${content.length + 1})")
            
            // Each chunk becomes one item of thinkingSubject, which the pipeline at the end splits
            // into characters.
            thinkingSubject.onNext(content)
            
            // 如果之前设置了hasThinkingEnded标志，现在又收到了新的内容，则取消待处理的完成请求
            if (hasThinkingEnded) {
                // Thinking text after a closing tag cancels the pending completion, so the area is
                // not collapsed while text is still arriving.
                hasThinkingEnded = false
                pendingHandler?.removeCallbacksAndMessages(null)
                pendingHandler = null
                LogUtils.e("ailuo 取消待完成请求，因为收到新的thinking内容")
            }
        }
        
        // 处理内容中的标签
        fun processContentWithTags(content: String) {
            if (content.isEmpty()) return
            
            // A fragment held from the previous chunk is put in front before searching, e.g. held
            // "<thi" plus "nking>x" gives "<thinking>x".
            var remainingContent = pendingThinkingLine.append(content).toString()
            pendingThinkingLine.setLength(0)
            
            // Each pass routes the text before the earliest tag to the current target, applies the
            // tag and continues on the rest; the pass that finds no tag handles the tail and
            // stops.
            while (true) {
                // 查找最早出现的标签
                var earliestTag: String? = null
                var earliestIndex = -1
                
                // Keeps the smallest index over all four tags, so in "</think>a<think>" the
                // closing tag is handled first.
                for (tag in thinkingTags) {
                    val index = remainingContent.indexOf(tag)
                    if (index >= 0 && (earliestIndex == -1 || index < earliestIndex)) {
                        earliestTag = tag
                        earliestIndex = index
                    }
                }
                
                // 如果没有找到标签，将剩余内容作为普通内容处理
                if (earliestIndex == -1) {
                    if (remainingContent.isNotEmpty()) {
                        // 检查是否有可能的标签前缀
                        val lastOpenBracket = remainingContent.lastIndexOf('<')
                        if (lastOpenBracket >= 0) {
                            val potentialTag = remainingContent.substring(lastOpenBracket)
                            // A lone trailing "<" matches every tag prefix, so it is always held
                            // back until the next chunk arrives or the stream ends.
                            val hasPotentialMatch = thinkingTags.any { it.startsWith(potentialTag) }
                            
                            // A tail matching no tag, like "<b" in "x<b", goes out with the rest
                            // unchanged in the branch below.
                            if (hasPotentialMatch) {
                                // 确保处理前有内容
                                val contentBeforeTag = remainingContent.substring(0, lastOpenBracket)
                                // Chunks made only of whitespace are kept, so spaces and blank
                                // lines between words and paragraphs reach the buffers.
                                if (contentBeforeTag.isNotEmpty()) {
                                    if (isInThinking) {
                                        appendThinkingContent(contentBeforeTag)
                                    } else {
                                        appendNormalContent(contentBeforeTag)
                                    }
                                }
                                // Held until the next chunk arrives, or flushed when the end
                                // marker is seen.
                                pendingThinkingLine.append(potentialTag)
                            } else if (remainingContent.isNotEmpty()) {
                                // 确保内容不为空
                                if (isInThinking) {
                                    appendThinkingContent(remainingContent)
                                } else {
                                    appendNormalContent(remainingContent)
                                }
                            }
                        } else if (remainingContent.isNotEmpty()) {
                            // 确保内容不为空
                            if (isInThinking) {
                                appendThinkingContent(remainingContent)
                            } else {
                                appendNormalContent(remainingContent)
                            }
                        }
                    }
                    break
                }
                
                // 处理标签之前的内容
                val contentBeforeTag = remainingContent.substring(0, earliestIndex)
                // 确保内容不为空
                if (contentBeforeTag.isNotEmpty()) {
                    // Text before a tag goes to whichever side the previous tag chose; before any
                    // tag it counts as normal content.
                    if (isInThinking) {
                        appendThinkingContent(contentBeforeTag)
                    } else {
                        appendNormalContent(contentBeforeTag)
                    }
                }
                
                // 处理标签
                when (earliestTag) {
                    "<thinking>", "<think>" -> markThinkingStart()
                    "</thinking>", "</think>" -> markThinkingEnd()
                }
                
                // 处理标签之后的内容
                remainingContent = remainingContent.substring(earliestIndex + earliestTag!!.length)
            }
        }
        
        // 显示普通内容的辅助函数
        fun displayNormalBuffer() {
            // Called from the collapse callback, so the content view is shown only after the
            // thinking area has been collapsed.
            tvContent.visibility = View.VISIBLE
            tvDeepThinkingContent.visibility = View.GONE
            
            if (normalBuffer.isNotEmpty()) {
                LogUtils.e("ailuo 开始显示normalBuffer内容，共 ${normalBuffer.size} 行")
                // Chunks are joined without separators, so they are typed as one continuous text
                // in arrival order.
                val allText = normalBuffer.joinToString("")
                LogUtils.e("ailuo 完整文本长度: ${allText.length}")
                
                // The whole text is known in advance, so typing runs at a steady textSpeed pace;
                // scan's empty seed first clears the view.
                Observable.fromIterable(allText.toList())
                    .zipWith(
                        Observable.interval(textSpeed, TimeUnit.MILLISECONDS),
                        BiFunction<Char, Long, Char> { char, _ -> char }
                    )
                    .scan(StringBuilder(), StringBuilder::append)
                    .map { it.toString() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { 
                        LogUtils.e("ailuo 打字机效果开始")
                        // 开始显示普通内容时，更新滚动状态
                        tvContent.post { autoScrollHelper.smartScroll() }
                    }
                    .doOnNext { text ->
                        tvContent.text = markdownProcessor.toMarkdown(text)
                        // 每次内容更新，触发滚动
                        tvContent.post { autoScrollHelper.smartScroll() }
                    }
                    .doOnComplete { 
                        LogUtils.e("ailuo 打字机效果完成")
                        // 在完成时确保显示完整内容
                        tvContent.text = markdownProcessor.toMarkdown(allText)
                        // 确保最终状态也滚动到底部
                        tvContent.post { autoScrollHelper.smartScroll() }
                        // allText was captured before subscribing, so clearing the buffer here
                        // does not affect what was typed.
                        normalBuffer.clear()
                        loadingComplete.invoke()
                    }
                    .subscribe(
                        { /* 不需要在这里触发，因为已经在doOnNext中处理 */ },
                        { error -> 
                            LogUtils.e("ailuo 打字机效果出错: ${error.message}")
                            tvContent.text = markdownProcessor.toMarkdown(allText)
                            normalBuffer.clear()
                            loadingComplete.invoke()
                        }
                    ).also { disposable ->
                        compositeDisposable.add(disposable)
                    }
            } else {
                // With no normal text, loading is reported complete straight away.
                LogUtils.e("ailuo normalBuffer为空")
                normalBuffer.clear()
                loadingComplete.invoke()
            }
        }

        // 处理普通内容的逻辑
        textSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rawText ->
                val t = rawText.split(":", limit = 2)
                // Messages for other ids or without a colon are skipped, e.g. "4:hi" when viewId
                // is 3.
                if (t.size != 2 || t[0].toInt() != viewId) return@subscribe

                // Process content with tags
                val text = t[1]
                // A "$" anywhere marks the last chunk; it is stripped and the remaining text is
                // still processed, e.g. "end$" processes "end" and then finishes.
                val isEnd = text.contains("$")
                val cleanText = text.replace("$", "")
                
                processContentWithTags(cleanText)
                
                if (isEnd) {
                    // Flushes a held fragment, such as a lone "<" at the end of the reply, since
                    // no later chunk can complete it.
                    if (pendingThinkingLine.isNotEmpty()) {
                        val rest = pendingThinkingLine.toString()
                        pendingThinkingLine.setLength(0)
                        if (isInThinking) appendThinkingContent(rest) else appendNormalContent(rest)
                    }
                    // 如果已经在thinking状态，立即结束thinking
                    if (isInThinking) {
                        // An unclosed thinking block is closed here so the completion steps still
                        // run.
                        markThinkingEnd()
                    }
                    // 完成thinking流
                    completeThinkingStream()
                }
            }.also { disposable ->
                compositeDisposable.add(disposable)
            }
        
        // Zip only completes after it has passed on every character queued before thinkingSubject
        // completed, so doOnComplete runs after typing has caught up.
        thinkingSubject
            .flatMap { line ->
                Observable.fromIterable(line.toList())
            }
            .zipWith(
                Observable.interval(textSpeed, TimeUnit.MILLISECONDS),
                BiFunction<Char, Long, Char> { char, _ -> char }
            )
            .scan(StringBuilder(), StringBuilder::append)
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // 流完成时执行
                LogUtils.e("ailuo流完成时执行======, normalBuffer大小: ${normalBuffer.size}")
                
                // 延迟更新UI
                Handler(Looper.getMainLooper()).postDelayed({
                    // 确保在UI线程中执行所有UI操作
                    tvDeepThinkingContent.post {
                        // 如果有缓存的思考内容，则重新渲染
                        if (renderedThinking != null && renderedThinking!!.isNotEmpty()) {
                            // 300 ms after completion, the last rendered markdown is reapplied and
                            // stored as this view's saved content.
                            tvDeepThinkingContent.text = renderedThinking
                            
                            // 更新保存的思考内容
                            savedThinkingContentMap[viewId] = renderedThinking!!
                        } else {
                            // 获取当前文本然后重新设置
                            val currentText = tvDeepThinkingContent.text
                            // Without a cached rendering, whatever the view shows is reapplied and
                            // saved, if it is not empty.
                            if (currentText != null && currentText.isNotEmpty()) {
                                tvDeepThinkingContent.text = currentText
                                
                                // 更新保存的思考内容
                                savedThinkingContentMap[viewId] = currentText
                            }
                        }
                        
                        // 延迟100毫秒后，再次确认思考内容已缓存
                        Handler(Looper.getMainLooper()).postDelayed({
                            tvDeepThinkingContent.post {
                                // 从TextView中获取最终渲染的内容
                                val finalContent = tvDeepThinkingContent.text
                                
                                // 最后一次更新保存的内容
                                if (finalContent != null && finalContent.isNotEmpty()) {
                                    // 使用文本长度更长的那个
                                    val existingContent = savedThinkingContentMap[viewId]
                                    // 100 ms later, whichever is longer wins: the stored text or
                                    // what the view shows now.
                                    if (existingContent == null || finalContent.length > existingContent.length) {
                                        savedThinkingContentMap[viewId] = finalContent
                                    }
                                }
                            }
                        }, 100)
                    }
                }, 300)
                
                // 处理图标和区域动画
                rotateImageView(ivMoreLenovo, 90f, 0f)
                
                // Normal content starts typing only once collapseView invokes this callback.
                collapseView(tvDeepThinkingContent) {
                    displayNormalBuffer()
                }
            }
            .subscribe(
                { text ->
                    val len = text.length
                    // Each prefix is rendered from scratch, so markup that is still incomplete
                    // shows as it currently stands.
                    val newText = markdownProcessor.toMarkdown(text)
                    tvDeepThinkingContent.text = newText
                    // 在更新UI后立即更新滚动状态
                    tvDeepThinkingContent.post { autoScrollHelper.smartScroll() }
                    
                    // 保存最新的渲染内容到局部变量
                    renderedThinking = newText
                    
                    // 总是更新Map中保存的思考内容
                    savedThinkingContentMap[viewId] = newText
                    
                    // Schedules completion only after a closing tag was seen and the typed length
                    // has reached totalSentLength.
                    if (hasThinkingEnded && totalSentLength > 0 && len >= totalSentLength) {
                        // 取消之前的定时器
                        pendingHandler?.removeCallbacksAndMessages(null)
                        
                        // 创建新的Handler和Runnable
                        pendingHandler = Handler(Looper.getMainLooper())
                        // After 200 ms and then 150 ms more, the subject completes only if
                        // hasThinkingEnded is still set, which new thinking text or an opening tag
                        // would have cleared.
                        pendingHandler?.postDelayed({
                            // 检查当前是否仍然处于thinking结束状态
                            if (hasThinkingEnded) {
                                // 重新保存当前的内容
                                tvDeepThinkingContent.post { 
                                    val currentText = tvDeepThinkingContent.text
                                    
                                    // 确保Map中总是保存最新内容
                                    savedThinkingContentMap[viewId] = currentText
                                    
                                    // 延迟后完成thinking流
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        // 检查仍处于同一状态，确保没有其他内容打断这个流程
                                        if (hasThinkingEnded) {
                                            // 最后一次更新保存的thinking内容数据
                                            val finalText = tvDeepThinkingContent.text
                                            savedThinkingContentMap[viewId] = finalText
                                            
                                            // 现在安全地完成thinking流
                                            thinkingSubject.onComplete()
                                            // Reset so that later prefixes do not schedule another
                                            // completion.
                                            hasThinkingEnded = false
                                            pendingHandler = null
                                        }
                                    }, 150)
                                }
                            }
                        }, 200)
                    }
                },
                { error ->
                    LogUtils.e("ailuo ThinkingStream Error: ${error.message}")
                    // 出错时也确保完成流
                    if (hasThinkingEnded) {
                        // On a typing error, the subject completes only when a closing tag had
                        // already been seen.
                        thinkingSubject.onComplete()
                        hasThinkingEnded = false
                        pendingHandler = null
                    }
                }
            ).also { disposable ->
                compositeDisposable.add(disposable)
            }
    }
}
