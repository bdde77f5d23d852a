/*
 * Renders a shared stream of "viewId:text" chunks as typewriter-style Markdown in Android text
 * views. The normal path keeps chunks for one view and reveals them one character per textSpeed
 * milliseconds until the "$" marker. The thinking path routes chunk text by <thinking>/<think>
 * tags. Text inside the tags goes to a separate subject that is typed into the thinking view, and
 * text outside them is collected in normalBuffer. When that subject completes, the thinking view
 * collapses and displayNormalBuffer types out the collected text, then calls loadingComplete.
 * Rendered thinking text is kept per viewId for getSavedThinkingContent.
 */
package app.welvovik.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 文本流处理类
 * 处理普通文本和思考文本的流式显示逻辑
 */
class TextStreamHandler(
    private val textSubject: PublishSubject<String>,
    private val markdownProcessor: Markwon,
    private val autoScrollHelper: AutoScrollUtils,
    private val loadingComplete: () -> Unit
) {
    
    // 文本速度（每个字符的间隔毫秒数）
    val textSpeed = 40L

    
    
    // 保存每个 viewId 的思考文本内容
    private val savedThinkingContentMap = mutableMapOf<Int, CharSequence>()
    
    /**
     * 获取保存的思考文本内容
     */
    fun getSavedThinkingContent(viewId: Int): CharSequence? {
        // Returns null when no thinking text was rendered for that viewId. The map is written
        // while thinking text streams and again on completion, and nothing in this class removes
        // entries, so a later block for the same viewId replaces the earlier one.
        return savedThinkingContentMap[viewId]
    }
    
    /**
     * 设置普通文本流处理
     */
    fun setupNormalTextStream(
        viewId: Int,
        tvContent: CustomTextView,
        compositeDisposable: CompositeDisposable
    ): Disposable {
        // Each character is emitted 40 ms after the previous one, so characters appear one per
        // 40 ms. The scan accumulates them into the running text. takeWhile ends the stream on
        // the first accumulated text containing "$", and that text is not shown. observeOn must
        // come before the view updates because the delay emits off the main thread.
        val disposable = textSubject
            .flatMap { fullText ->
                // 解析文本格式："viewId:文本内容"
                val parts = fullText.split(":", limit = 2)
                // Only chunks whose prefix before the first colon parses to this viewId pass.
                // limit = 2 keeps later colons in the text, so "3:a:b" yields "a:b" for view 3. A
                // non-numeric prefix makes toInt throw, which reaches the error callback and ends
                // the stream.
                if (parts.size == 2 && parts[0].toInt() == viewId) {
                    // fromIterable emits synchronously, so flatMap keeps each chunk's characters
                    // contiguous and in order before concatMap spaces them out.
                    Observable.fromIterable(parts[1].toList())
                } else {
                    // Chunks for other views add nothing, which lets several views share one
                    // textSubject.
                    Observable.empty()
                }
            }
            .concatMap { char ->
                Observable.just(char).delay(textSpeed, TimeUnit.MILLISECONDS)
            }
            .scan(StringBuilder()) { builder, char ->
                builder.append(char)  // 累积文字，逐字显示效果
            }
            .map { it.toString() }
            .doOnNext { }
            .takeWhile { !it.contains("$") }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally also runs on error or on disposal through compositeDisposable, so
                // loadingComplete is reached on every way this stream ends.
                loadingComplete()
            }
            .subscribe(
                { markdownContent ->
                    // 解析 Markdown
                    tvContent.text = markdownProcessor.toMarkdown(markdownContent.toString())
                    
                    // 使用工具类自动滚动
                    tvContent.post {
                        // Posting defers the scroll until after the current main-thread task, once
                        // the new text has been set on the view.
                        autoScrollHelper.smartScroll()
                    }
                },
                { error ->
                    LogUtils.e("MarkdownStream", "Error: ${error.message}")
                }
            )
        
        compositeDisposable.add(disposable)
        // The disposable is returned as well as tracked, so a caller can end this one stream
        // without clearing the whole composite.
        return disposable
    }
    
    /**
     * 显示普通文本缓冲区（用于思考文本处理完成后）
     */
    private fun displayNormalBuffer(
        tvContent: CustomTextView,
        tvDeepThinkingContent: CustomTextView,
        normalBuffer: MutableList<String>,
        handler: TextStreamHandler,
        compositeDisposable: CompositeDisposable
    ) {
        // Reached only from the thinking stream's collapse callback; the normal view takes the
        // place of the collapsed thinking view.
        tvContent.visibility = View.VISIBLE
        tvDeepThinkingContent.visibility = View.GONE
        
        if (normalBuffer.isNotEmpty()) {
            LogUtils.e("ailuo 开始显示normalBuffer内容，共 ${normalBuffer.size} 行")
            
            // 【1】将所有内容拼接
            val fullText = normalBuffer.joinToString("")
            // Each character waits for a tick of interval. For example, "Hi" yields "" (scan's
            // seed), then "H" after about 40 ms and "Hi" after about 80 ms. interval ticks on a
            // background scheduler, so observeOn precedes every view update.
            LogUtils.e("ailuo 完整文本长度: ${fullText.length}")
            
            // 【2】设置打字机效果，逐字显示
            val disposable = Observable.fromIterable(fullText.toList())
                .zipWith(
                    Observable.interval(handler.textSpeed, TimeUnit.MILLISECONDS)
                ) { char, _ -> char }
                .scan(StringBuilder()) { builder, char ->
                    builder.append(char)
                }
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    LogUtils.e("ailuo 打字机效果开始")
                    // doOnSubscribe runs on the subscribing thread, not after observeOn, so the
                    // scroll is posted to the view rather than run inline.
                    tvContent.post { handler.autoScrollHelper.smartScroll() }
                }
                .doOnNext { markdownContent ->
                    // 解析 Markdown
                    tvContent.text = handler.markdownProcessor.toMarkdown(markdownContent)
                    
                    // 滚动到底部
                    tvContent.post { handler.autoScrollHelper.smartScroll() }
                }
                .doOnComplete {
                    LogUtils.e("ailuo 打字机效果完成")
                    // The complete text is rendered once more at the end, so the view finishes
                    // with exactly fullText regardless of the last partial render.
                    tvContent.text = handler.markdownProcessor.toMarkdown(fullText)
                    tvContent.post { handler.autoScrollHelper.smartScroll() }
                    // The buffer is cleared only after its text is shown, so text collected for a
                    // later thinking block starts from empty.
                    normalBuffer.clear()
                    // loadingComplete is reached here on completion, in the error callback, and in
                    // the empty branch. Disposal before completion reaches none of them.
                    handler.loadingComplete()
                }
                .subscribe(
                    { },
                    { error ->
                        LogUtils.e("ailuo 打字机效果出错: ${error.message}")
                        // On error the whole text is shown at once instead of stopping at a
                        // partial typewriter state.
                        tvContent.text = handler.markdownProcessor.toMarkdown(fullText)
                        normalBuffer.clear()
                        handler.loadingComplete()
                    }
                )
            compositeDisposable.add(disposable)
        } else {
            // normalBuffer 为空时，仍然调用收尾
            LogUtils.e("ailuo normalBuffer为空")
            normalBuffer.clear()
            handler.loadingComplete()
        }
    }
    
    /**
     * 设置思考文本流处理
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
        // These locals are captured by the nested functions and by both subscriptions, so each
        // call has its own parser state. Every read and write happens on the main thread, because
        // both subscriptions observe on it and the delayed steps use the main looper.
        var isInThinking = false
        // Holds a trailing fragment that may be the start of a tag, carried into the next chunk.
        val buffer = StringBuilder()
        var pendingComplete = false  // 标记是否等待完成（用于处理最后一行）
        var lastLine: String? = null  // 记录最后一行的唯一标识
        // Counts each thinking piece of the current block as its length plus one, and is reset
        // when a block starts.
        var totalSentLength = 0  // 记录总共发送的thinking内容长度（累计字符数）
        var pendingHandler: android.os.Handler? = null  // 用于取消延迟的handler
        var lastParsedText: CharSequence? = null  // 保存最后一次解析后的 Markdown 内容（用于完成时使用）
        var thinkingCompleted = false  // 标记是否已完成thinking流处理
        // Never reset, so it tracks the length of the string the thinking pipeline accumulates
        // across all blocks.
        var thinkingSentCount = 0  // 累计发送到 thinkingSubject 的字符数
        // Index in that accumulated string where the current block begins, so the view shows each
        // block on its own.
        var blockStartOffset = 0  // 当前思考块在累计文本中的起始位置
        
        
        // 定义标签列表（用于标签处理）
        val tags = listOf("<thinking>", "</thinking>", "<think>", "</think>")
        
        
        // 处理普通内容
        fun appendNormalContent(content: String) {
            if (content.isEmpty()) return
            // Normal text is only queued here; displayNormalBuffer shows it after the thinking
            // stream completes.
            normalBuffer.add(content)
        }
        
        // 处理thinking内容
        fun appendThinkingContent(content: String) {
            if (content.isEmpty()) return
            LogUtils.e("ailuo thinking内容: $content")
            // lastLine is read only by log output.
            lastLine = content
            // The two counters differ: pieces "ab" and "cd" give totalSentLength 6 but
            // thinkingSentCount 4.
            totalSentLength += (content.length + 1)
            thinkingSentCount += content.length
            LogUtils.e("ailuo 更新总发送长度: $totalSentLength (新增: ${content.length + 1})")
            // 发送完整行到Subject
            thinkingSubject.onNext(content)
            
            // 如果之前有等待完成的请求，取消它，因为收到了新的thinking内容
            if (pendingComplete) {
                // New thinking text cancels a pending completion. The flag is cleared and the
                // queued delayed step on pendingHandler is removed, so the completion check in the
                // subscriber must be met again.
                pendingComplete = false
                pendingHandler?.removeCallbacksAndMessages(null)
                pendingHandler = null
                LogUtils.e("ailuo 取消待完成请求，因为收到新的thinking内容")
            }
        }
        
        // 完成thinking流（只允许调用一次）
        fun completeThinkingStream() {
            // Guarded because more chunks containing "$" can arrive for this view after
            // completion.
            if (thinkingCompleted) return
            thinkingCompleted = true
            // Completing the subject lets the thinking pipeline finish once its delayed characters
            // drain, which triggers its doOnComplete.
            thinkingSubject.onComplete()
        }
        
        // 处理思考结束标签
        fun markThinkingEnd() {
            // An end tag only raises pendingComplete and does not complete the subject. Text after
            // the tag in the same chunk therefore goes to normalBuffer.
            isInThinking = false
            // 标记有待处理的结束请求，但不立即调用 onComplete
            // 等待一段时间，确保所有thinking内容都已发送到 Subject
            pendingComplete = true
            LogUtils.e("ailuo </thinking>, isInThinking设置为false，最后一行: $lastLine, 总发送长度: $totalSentLength")
        }
        
        // 处理思考开始标签
        fun markThinkingStart() {
            isInThinking = true
            // 重置状态
            pendingComplete = false
            lastLine = null
            totalSentLength = 0
            // Example: if 12 thinking characters were sent before this block, the display later
            // slices from index 12 and shows only the new block.
            blockStartOffset = thinkingSentCount
            pendingHandler?.removeCallbacksAndMessages(null)
            pendingHandler = null
            
            // 显示思考文本，隐藏普通文本
            tvDeepThinkingContent.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
            // The thinking view is emptied before new characters arrive, so an earlier block's
            // text does not stay visible.
            tvDeepThinkingContent.text = ""
            
            // 旋转图标
            rotateImageView(ivMoreLenovo, 0f, 90f)
            LogUtils.e("ailuo <thinking>, isInThinking设置为true")
        }
        
        // 根据标签处理内容
        fun processContentWithTags(chunk: String) {
            if (chunk.isEmpty()) return
            
            // The carried fragment is joined with the new chunk, and the buffer is emptied so that
            // only a fresh trailing fragment is kept this round.
            buffer.append(chunk)
            var content = buffer.toString()
            buffer.setLength(0)
            
            // Each pass handles the text up to and including the earliest tag, then repeats on the
            // rest. The loop exits once no complete tag remains.
            while (true) {
                // 找到最早的标签
                var earliestTag = ""
                var earliestIndex = -1
                
                // The smallest index among the four tags wins, so in "a</think>b<think>" the end
                // tag is handled first. "<think>" never matches inside "<thinking>" because the
                // character after "think" differs.
                for (tag in tags) {
                    val index = content.indexOf(tag)
                    if (index >= 0 && (earliestIndex == -1 || index < earliestIndex)) {
                        earliestIndex = index
                        earliestTag = tag
                    }
                }
                
                if (earliestIndex == -1) {
                    // 没有找到完整标签，检查是否有未闭合的标签
                    if (content.isNotEmpty()) {
                        // 找到最后一个"<"的位置
                        val lastIndex = content.lastIndexOf('<')
                        if (lastIndex >= 0) {
                            // Example: "abc</thi" holds back "</thi" because both closing tags
                            // start with it. The next chunk "nk>x" then completes "</think>".
                            val possibleTag = content.substring(lastIndex)
                            // 检查是否是标签的开头
                            var isLikelyTag = false
                            // A lone trailing "<" matches every tag and is always held back. In
                            // "a<b", "<b" starts no tag, so the whole text is sent.
                            for (tag in tags) {
                                if (tag.startsWith(possibleTag)) {
                                    isLikelyTag = true
                                    break
                                }
                            }
                            
                            if (isLikelyTag) {
                                // 处理"<"之前的部分
                                val branch = content.substring(0, lastIndex)
                                // Text made only of whitespace is kept. A piece that is just
                                // "\n" therefore reaches the current buffer.
                                if (branch.isNotEmpty()) {
                                    if (isInThinking) {
                                        appendThinkingContent(branch)
                                    } else {
                                        appendNormalContent(branch)
                                    }
                                }
                                // 保留"<"以及之后的内容到缓冲区
                                buffer.append(possibleTag)
                                // The break ends parsing of this chunk. The held fragment waits in
                                // buffer for the next chunk or for the flush on the stop marker.
                                break
                            } else {
                                // 不是标签开头，根据状态发送
                                if (content.isNotEmpty()) {
                                    if (isInThinking) {
                                        appendThinkingContent(content)
                                    } else {
                                        appendNormalContent(content)
                                    }
                                }
                            }
                        } else {
                            // 没有"<"，根据状态发送
                            if (content.isNotEmpty()) {
                                if (isInThinking) {
                                    appendThinkingContent(content)
                                } else {
                                    appendNormalContent(content)
                                }
                            }
                        }
                    }
                    break
                } else {
                    // 找到了标签，处理标签之前的内容
                    val before = content.substring(0, earliestIndex)
                    // Text before a tag is dropped when it is only whitespace, so "\n<think>"
                    // sends nothing for the "\n". This differs from the partial-tag branch above.
                    if (before.isNotEmpty() && before.trim().isNotEmpty()) {
                        if (isInThinking) {
                            appendThinkingContent(before)
                        } else {
                            appendNormalContent(before)
                        }
                    }
                    
                    // 根据标签类型切换状态
                    when (earliestTag) {
                        "<thinking>", "<think>" -> markThinkingStart()
                        "</thinking>", "</think>" -> markThinkingEnd()
                    }
                    
                    // 移除已处理的部分，继续处理剩余内容
                    content = content.substring(earliestIndex + earliestTag.length)
                }
            }
        }
        
        // 监听主文本流，根据标签处理内容
        textSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fullText ->
                val parts = fullText.split(":", limit = 2)
                // Parses the same "viewId:text" chunks as setupNormalTextStream, but routes the
                // text by tags instead of typing it directly.
                if (parts.size == 2 && parts[0].toInt() == viewId) {
                    // Every "$" is removed before parsing, so the marker never reaches either
                    // buffer; its presence only triggers the finishing steps below.
                    val text = parts[1]
                    
                    // 检查是否包含停止标记
                    val hasStopMarker = text.contains("\$")
                    
                    // 根据标签处理内容（处理完整内容）
                    processContentWithTags(text.replace("$", ""))
                    
                    // 如果检测到停止标记，在标签处理完成后完成流
                    if (hasStopMarker) {
                        // A partial tag held back from the last chunk is plain text once the stream ends.
                        if (buffer.isNotEmpty()) {
                            // Example: if the last chunk ends in "<thi", that fragment goes to
                            // whichever target is active instead of staying in buffer.
                            val rest = buffer.toString()
                            buffer.setLength(0)
                            if (isInThinking) appendThinkingContent(rest) else appendNormalContent(rest)
                        }
                        // 如果还在thinking模式中，先标记结束
                        if (isInThinking) {
                            // Closing an unterminated block raises pendingComplete before the
                            // subject is completed.
                            markThinkingEnd()
                        }
                        // 完成thinking流（只允许调用一次）
                        completeThinkingStream()
                    }
                }
            }.let {
                // Tracked so that disposing compositeDisposable also stops tag parsing for this
                // view.
                compositeDisposable.add(it)
            }
        
        // 订阅 thinkingSubject，处理思考文本
        val disposable = thinkingSubject
            .flatMap { line ->
                // 将一行文本拆分为单个字符流
                Observable.fromIterable(line.toList())
            }
            .concatMap { char ->
                Observable.just(char).delay(textSpeed, TimeUnit.MILLISECONDS)
            }
            .scan(StringBuilder()) { builder, char ->
                builder.append(char)
            }
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // 流完成时执行
                LogUtils.e("ailuo流完成时执行======, normalBuffer大小: ${normalBuffer.size}")
                
                // 【1】保存思考文本内容
                    // 使用 postDelayed 确保内容完全渲染后再获取和保存
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The save is deferred by 300 ms plus a post. The rotation and collapse
                        // below are started without waiting for it.
                        tvDeepThinkingContent.post {
                            // 优先使用保存的 lastParsedText（已经解析过 Markdown 的内容）
                            
                            // 先设置思考文本内容，确保 TextView 有内容可以获取
                            if (lastParsedText != null && lastParsedText!!.isNotEmpty()) {
                                // 先设置内容，确保有内容可以获取
                                tvDeepThinkingContent.text = lastParsedText
                                LogUtils.e("ailuo doOnComplete使用lastParsedText重新设置，长度: ${lastParsedText!!.length}")
                                
                                // 保存思考文本到 map - 使用 lastParsedText
                                val length = lastParsedText!!.length
                                // lastParsedText holds only the last rendered block, so the map
                                // ends with the Markdown of the final thinking block.
                                savedThinkingContentMap[viewId] = lastParsedText!!
                                LogUtils.e("ailuo doOnComplete直接保存lastParsedText，viewId: $viewId, 长度: $length, 内容预览: ${lastParsedText!!.take(200)}...")
                            } else {
                                // 如果没有 lastParsedText，尝试从 TextView 获取
                                val thinkingText = tvDeepThinkingContent.text
                                if (!thinkingText.isNullOrEmpty()) {
                                    // 确保内容已显示
                                    tvDeepThinkingContent.text = thinkingText
                                    // Fallback when the subscriber rendered nothing: whatever the
                                    // view shows is saved if it is not empty.
                                    savedThinkingContentMap[viewId] = thinkingText
                                    LogUtils.e("ailuo doOnComplete使用TextView内容保存，长度: ${thinkingText.length}")
                                }
                            }
                            
                            // 再次确认：延迟一小段时间后，从 tvDeepThinkingContent 获取最新内容并保存
                            Handler(Looper.getMainLooper()).postDelayed({
                                tvDeepThinkingContent.post {
                                    val thinkingText = tvDeepThinkingContent.text
                                    // After another 100 ms the displayed text replaces the saved
                                    // copy only when it is longer, so a shorter display never
                                    // overwrites a fuller copy.
                                    val currentSaved = savedThinkingContentMap[viewId]
                                    // 如果当前显示的内容比已保存的长，使用当前显示的
                                    if (thinkingText != null && thinkingText.isNotEmpty() && 
                                        (currentSaved == null || thinkingText.length > currentSaved.length)) {
                                        savedThinkingContentMap[viewId] = thinkingText
                                        LogUtils.e("ailuo doOnComplete最终保存thinking内容到map，viewId: $viewId, 长度: ${thinkingText.length}, 内容预览: ${thinkingText.take(200)}...")
                                    } else {
                                        LogUtils.e("ailuo doOnComplete最终保存时，使用之前保存的内容，长度: ${currentSaved?.length}")
                                    }
                                }
                            }, 100)  // 额外延迟确保内容稳定
                        }
                    }, 300)  // 延迟 300ms 确保内容渲染完成
                
                // 【2】恢复箭头动画（向右旋转）
                rotateImageView(ivMoreLenovo, 90f, 0f)
                
                // 【3】使用 collapseView 来隐藏 tvDeepThinkingContent，完成回调中显示 normalBuffer 内容
                collapseView(tvDeepThinkingContent, {
                    // Runs only when collapseView invokes this callback. this is the
                    // TextStreamHandler, whose speed, Markdown processor and loadingComplete
                    // displayNormalBuffer uses.
                    displayNormalBuffer(tvContent, tvDeepThinkingContent, normalBuffer, this, compositeDisposable)
                })
            }
            .subscribe(
                { markdownContent ->
                    // 解析 Markdown 并直接显示到 tvDeepThinkingContent
                    val blockContent = markdownContent.substring(minOf(blockStartOffset, markdownContent.length))
                    // Slices off earlier blocks. minOf keeps substring in range when the
                    // accumulated string is shorter than the offset, as with scan's empty seed or
                    // a new block whose characters are still delayed; an empty block is shown
                    // then.
                    val contentLength = blockContent.length
                    // Each emission renders the block's full text so far, so partial Markdown
                    // appears as it currently parses.
                    val resolvedText = markdownProcessor.toMarkdown(blockContent)
                    tvDeepThinkingContent.text = resolvedText
                    
                    // 保存最后一次解析后的 Markdown 内容（用于完成时使用）
                    lastParsedText = resolvedText
                    
                    // 保存 thinking 内容到 map - 实时保存
                    savedThinkingContentMap.put(viewId, resolvedText)
                   
                    
                    // 使用工具类自动滚动
                    tvDeepThinkingContent.post {
                        autoScrollHelper.smartScroll()
                    }
                    
                    // 如果收到完成标记，且已经发送了足够多的内容（字符数达到总发送长度），说明最后一行处理完成
                    if (pendingComplete && totalSentLength > 0 && contentLength >= totalSentLength) {
                        LogUtils.e("ailuo 最后一行处理完成，当前长度: $contentLength, 总发送长度: $totalSentLength")
                        // 清除之前的延迟
                        pendingHandler?.removeCallbacksAndMessages(null)
                        
                        // 再次确认：延迟一小段时间，确保所有内容都已更新到 UI
                        pendingHandler = Handler(Looper.getMainLooper())
                        // The completion check is staged as 200 ms, a post, then 150 ms. Each
                        // stage re-reads pendingComplete, so new thinking text stops the chain
                        // even at the inner step, which removeCallbacksAndMessages on
                        // pendingHandler does not reach.
                        pendingHandler?.postDelayed({
                            if (pendingComplete) {
                                // 最后一次确认：从 tvDeepThinkingContent 获取最新的显示内容
                                tvDeepThinkingContent.post {
                                    val finalContent = tvDeepThinkingContent.text
                                    // 确保保存的是最新的内容
                                    savedThinkingContentMap[viewId] = finalContent
                                    LogUtils.e("ailuo 确认最后一行处理完成，保存内容长度: ${finalContent?.length}, 内容预览: ${finalContent?.take(100)}...")
                                    
                                    // 再次延迟确保内容已保存
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if (pendingComplete) {
                                            val finalContentAfterDelay = tvDeepThinkingContent.text
                                            // 再次确认内容已保存
                                            savedThinkingContentMap[viewId] = finalContentAfterDelay
                                            LogUtils.e("ailuo 最终保存内容长度: ${finalContentAfterDelay?.length}, 调用thinkingSubject.onComplete()")
                                            // This completion also leads to doOnComplete. A
                                            // PublishSubject that has already terminated ignores
                                            // further onComplete calls.
                                            thinkingSubject.onComplete()
                                            pendingComplete = false
                                            pendingHandler = null
                                        }
                                    }, 150)  // 最终延迟，确保所有内容稳定
                                }
                            }
                        }, 200)  // 延迟 200ms 确保最后一行已处理并显示
                    }
                },
                { error ->
                    LogUtils.e("ailuo ThinkingStream Error: ${error.message}")
                    // On error, thinkingSubject is completed only if an end tag was pending. This
                    // subscription has already terminated, so its doOnComplete does not run for
                    // that completion.
                    if (pendingComplete) {
                        LogUtils.e("ailuo 流处理出错，但pendingComplete为true，调用onComplete")
                        thinkingSubject.onComplete()
                        pendingComplete = false
                        pendingHandler = null
                    }
                }
            )
        
        // Tracked alongside the parser subscription, so both stop together on disposal.
        compositeDisposable.add(disposable)
    }
}
