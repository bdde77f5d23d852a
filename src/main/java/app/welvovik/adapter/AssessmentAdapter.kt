/*
 * Drives a chat-style assessment list in a RecyclerView. Callers append typed cards through the
 * add* methods, which insert at the end of `items`, notify the adapter and post a scroll to the
 * bottom. Upload, loading and summary cards are first removed so that only one of each stays.
 * `onCreateViewHolder` maps each type constant to a holder, and `onBindViewHolder` dispatches on
 * the holder class. Many holders hand their views to `Callback` or to listener lambdas the host
 * registers. Reason-info cards stream text: `appendReasonInfoText` grows the current card's
 * `fullText`, and a main-thread loop reveals it one character every 40 ms.
 * `currentReasonInfoIndex` is kept aligned through `onItemRemovedAt`.
 */
package app.welvovik.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.AiChatMessageDto
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.AnalysisBean
import app.welvovik.databinding.ItemAiLoadingBinding
import app.welvovik.databinding.ItemAiOptionsBinding
import app.welvovik.databinding.ItemAiReplyBinding
import app.welvovik.databinding.ItemIntelligentAgentOperationGuideBinding
import app.welvovik.databinding.ItemIntentionBinding
import app.welvovik.databinding.ItemLoadFailureBinding
import app.welvovik.databinding.ItemMedicalHistoryBinding
import app.welvovik.databinding.ItemMyTextBinding
import app.welvovik.databinding.ItemUploadPictureBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import io.noties.markwon.Markwon
import kotlin.random.Random

/**
 * Keeps a flat list of `AssessmentItem`, and each item's `type` is used directly as its view type.
 * `context` is used for inflation, string resources and Markwon.
 */
class AssessmentAdapter(private val context: Context, private val owner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every constant has exactly one branch in `onCreateViewHolder`; any other value makes it
     * throw. `TYPE_AI_OPTIONS` and `TYPE_AI_SELECT` inflate the same `ItemAiOptionsBinding` but
     * use different holders.
     */
    companion object {
        const val TYPE_MY_TEXT = 0x01
        const val TYPE_AI_REPLY = 0x02
        const val TYPE_AI_OPTIONS = 0x03
        const val TYPE_UPLOAD_PICTURE = 0x04
        const val TYPE_AI_LOADING = 0x05
        const val TYPE_INTENTION = 0x06
        const val TYPE_LOAD_FAILURE = 0x07
        const val TYPE_MEDICAL_HISTORY = 0x08
        const val TYPE_INTELLIGENT_AGENT_OPERATION_GUIDE = 0x09
        const val TYPE_REASON_INFO = 0x0A
        const val TYPE_AI_SELECT = 0x0B
        const val TYPE_SEND_IMAGE = 0x0C
        const val TYPE_REPORT = 0x0D
        const val TYPE_REPORT_ERROR = 0x0E
        const val TYPE_SUMMARY = 0x0F
        const val TYPE_PAST_MEDICAL_HISTORY = 0x10
    }

    /**
     * This state is mutable and is changed in place inside its item. `fullText` grows as chunks
     * arrive, and `displayedLength` counts the characters revealed so far. When `renderMarkdown`
     * is true, the whole text is shown at once as markdown and nothing is typed out. `evaluation`
     * is only forwarded to `Callback.onBindReasonInfo`.
     */
    data class ReasonInfoState(
        var title: String,
        var fullText: String = "",
        var displayedLength: Int = 0,
        var evaluation: Int = 1,
        var renderMarkdown: Boolean = false
    )

    // 列表数据项
    data class AssessmentItem(
        val type: Int,
        val data: Any? = null,
        val content: String? = null,
        val options: List<String>? = null,
        val aiOptions: List<AiOptionsBean>? = null,
        val analysisBean: AnalysisBean? = null,
        val imagePath: String? = null,
        val reasonInfoState: ReasonInfoState? = null,
        val errorTitle: String? = null,
        val errorContent: String? = null
    )

    /**
     * The host renders the bodies of most cards. The adapter passes only the root view or binding
     * plus the item's strings. These methods run on every bind, so the same view can receive them
     * again after it is recycled or rebound.
     */
    interface Callback {
        fun onBindUploadPicture(binding: ItemUploadPictureBinding)
        fun onBindMedicalHistory(binding: ItemMedicalHistoryBinding)
        fun onBindReasonInfo(view: View, content: String, evaluation: Int)
        fun onBindLoadFailure(view: View, title: String, content: String)
        fun onBindReport(view: View)
        fun onBindReportError(view: View)
        fun onBindSummary(view: View, content: String)
        fun onBindPastMedicalHistory(root: View)
    }

    /**
     * Each adapter position indexes this list. Every method that changes it sends the matching
     * notify call.
     */
    private val items = mutableListOf<AssessmentItem>()
    private var recyclerView: RecyclerView? = null
    /**
     * When this is unset, `smartScrollToBottom` treats it as true and scrolls.
     */
    private var shouldAutoScrollProvider: (() -> Boolean)? = null
    private var callback: Callback? = null
    /**
     * Holds the position of the reason card that receives streamed text, or -1 when there is none.
     * `addReasonInfoCard` sets it, and `onItemRemovedAt` shifts or resets it.
     */
    private var currentReasonInfoIndex: Int = -1
    private var onEditReplyListener: ((String) -> Unit)? = null
    /**
     * When set, this replaces the built-in smooth scroll entirely and receives the `force` flag.
     */
    private var onAutoScrollListener: ((Boolean) -> Unit)? = null
    private var onWelcomeViewBind: ((View) -> Unit)? = null
    private var onAiSelectReferencesListener: ((String) -> Unit)? = null
    /**
     * Holds the holder currently showing the card at `currentReasonInfoIndex`. The typing loop
     * writes only into this holder, and `onViewRecycled` clears it.
     */
    private var currentReasonInfoHolder: ReasonInfoViewHolder? = null
    /**
     * Uses the main looper, so each typing tick runs on the UI thread whichever thread appended
     * the text.
     */
    private val reasonInfoHandler = Handler(Looper.getMainLooper())
    /**
     * Ensures only one typing loop runs at a time. The loop sets it back to false when it stops.
     */
    private var reasonInfoTypingRunning = false

    /**
     * Built on the first markdown render and then shared by all holders.
     */
    private val mMarkDown by lazy {
        Markwon.builder(context).build()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Scrolling depends on this reference. Without it, the add* methods still insert items but
     * their posted scroll is skipped.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setShouldAutoScrollProvider(provider: () -> Boolean) {
        shouldAutoScrollProvider = provider
    }

    fun setOnEditReplyListener(listener: (String) -> Unit) {
        onEditReplyListener = listener
    }

    fun setOnAutoScrollListener(listener: (Boolean) -> Unit) {
        onAutoScrollListener = listener
    }

    fun setOnWelcomeViewBindListener(listener: (View) -> Unit) {
        onWelcomeViewBind = listener
    }

    fun setOnAiSelectReferencesListener(listener: (String) -> Unit) {
        onAiSelectReferencesListener = listener
    }

    /**
     * Because the type is returned unchanged, an item built with an unknown type reaches the
     * `else` branch of `onCreateViewHolder` and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Items are inflated with `attachToRoot` false, since the RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MY_TEXT -> {
                val binding = ItemMyTextBinding.inflate(LayoutInflater.from(context), parent, false)
                MyTextViewHolder(binding)
            }
            TYPE_AI_REPLY -> {
                val binding = ItemAiReplyBinding.inflate(LayoutInflater.from(context), parent, false)
                AiReplyViewHolder(binding)
            }
            TYPE_AI_OPTIONS -> {
                val binding = ItemAiOptionsBinding.inflate(LayoutInflater.from(context), parent, false)
                AiOptionsViewHolder(binding)
            }
            TYPE_UPLOAD_PICTURE -> {
                val binding = ItemUploadPictureBinding.inflate(LayoutInflater.from(context), parent, false)
                UploadPictureViewHolder(binding)
            }
            TYPE_AI_LOADING -> {
                val binding = ItemAiLoadingBinding.inflate(LayoutInflater.from(context), parent, false)
                AiLoadingViewHolder(binding)
            }
            TYPE_INTENTION -> {
                val binding = ItemIntentionBinding.inflate(LayoutInflater.from(context), parent, false)
                IntentionViewHolder(binding)
            }
            TYPE_LOAD_FAILURE -> {
                val binding = ItemLoadFailureBinding.inflate(LayoutInflater.from(context), parent, false)
                LoadFailureViewHolder(binding)
            }
            TYPE_MEDICAL_HISTORY -> {
                val binding = ItemMedicalHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
                MedicalHistoryViewHolder(binding)
            }
            TYPE_INTELLIGENT_AGENT_OPERATION_GUIDE -> {
                val binding = ItemIntelligentAgentOperationGuideBinding.inflate(LayoutInflater.from(context), parent, false)
                IntelligentAgentOperationGuideViewHolder(binding)
            }
            TYPE_REASON_INFO -> {
                // From here on, several types inflate a layout by id and look up their views with
                // `findViewById` instead of using a binding class.
                val view = LayoutInflater.from(context).inflate(R.layout.item_reason_info, parent, false)
                ReasonInfoViewHolder(view)
            }
            TYPE_AI_SELECT -> {
                val binding = ItemAiOptionsBinding.inflate(LayoutInflater.from(context), parent, false)
                AiSelectViewHolder(binding)
            }
            TYPE_SEND_IMAGE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_send_image, parent, false)
                SendImageViewHolder(view)
            }
            TYPE_REPORT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false)
                ReportViewHolder(view)
            }
            TYPE_REPORT_ERROR -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_report_error, parent, false)
                ReportErrorViewHolder(view)
            }
            TYPE_SUMMARY -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_summary, parent, false)
                SummaryViewHolder(view)
            }
            TYPE_PAST_MEDICAL_HISTORY -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_past_medical_history, parent, false)
                PastMedicalHistoryViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * For `TYPE_AI_REPLY` items, `data` must be an `AiChatMessageDto`, or the cast throws;
     * `addAiReply` guarantees this. Several holders ignore `item` and re-read it through
     * `bindingAdapterPosition`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is MyTextViewHolder -> holder.bind(item.content ?: "")
            is AiReplyViewHolder -> holder.bind(item.data as AiChatMessageDto, position)
            is AiOptionsViewHolder -> holder.bind(item.options ?: emptyList())
            is UploadPictureViewHolder -> holder.bind()
            is AiLoadingViewHolder -> holder.bind()
            is IntentionViewHolder -> holder.bind()
            is LoadFailureViewHolder -> holder.bind()
            is MedicalHistoryViewHolder -> holder.bind()
            is IntelligentAgentOperationGuideViewHolder -> holder.bind()
            is ReasonInfoViewHolder -> holder.bind()
            is AiSelectViewHolder -> holder.bind(item.analysisBean)
            is SendImageViewHolder -> holder.bind(item.imagePath)
            is ReportViewHolder -> holder.bind()
            is ReportErrorViewHolder -> holder.bind()
            is SummaryViewHolder -> holder.bind(item.content ?: "")
            is PastMedicalHistoryViewHolder -> holder.bind()
        }
    }

    /**
     * Dropping the reference stops the typing loop from writing into a view that now shows another
     * item. The loop ends on its next tick, and a later bind of the card restarts it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder === currentReasonInfoHolder) {
            currentReasonInfoHolder = null
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Refreshes the whole list, because individual positions no longer apply.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * `position` is read before `add`, so it equals the new item's index. The scroll is posted so
     * that it runs after the insertion has been laid out.
     */
    fun addMyText(content: String) {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_MY_TEXT, content = content))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addAiReply(aiChatMessageDto: AiChatMessageDto) {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_AI_REPLY, data = aiChatMessageDto))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addAiOptions(options: List<String>) {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_AI_OPTIONS, options = options))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Keeps at most one upload card and moves it to the bottom. For example, `[A, U, B]` becomes
     * `[A, B]`, and then `U` is appended at index 2.
     */
    fun addUploadPicture(content: String? = null) {
        val uploadPictureIndex = items.indexOfFirst { it.type == TYPE_UPLOAD_PICTURE }
        if (uploadPictureIndex >= 0) {
            items.removeAt(uploadPictureIndex)
            onItemRemovedAt(uploadPictureIndex)
            notifyItemRemoved(uploadPictureIndex)
        }
        val position = items.size
        items.add(AssessmentItem(type = TYPE_UPLOAD_PICTURE, content = content))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Calling `removeAiLoading` first leaves at most one loading row, always the last one.
     */
    fun addAiLoading() {
        removeAiLoading()
        val position = items.size
        items.add(AssessmentItem(type = TYPE_AI_LOADING))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun removeAiLoading() {
        // Removing from the highest index down keeps the remaining indices valid. With loading
        // rows at 2 and 5, index 5 is removed first and then 2. Going upward would shift the
        // second row to 4.
        val indicesToRemove = items.indices.reversed().filter { items[it].type == TYPE_AI_LOADING }
        indicesToRemove.forEach {
            items.removeAt(it)
            onItemRemovedAt(it)
            notifyItemRemoved(it)
        }
    }

    /**
     * Keeps `currentReasonInfoIndex` on the same card after a removal. With the current index at
     * 4, removing 1 gives 3, removing 4 gives -1 (streaming stops), and removing 6 leaves it at 4.
     * Call this after each `removeAt` and before the notify.
     */
    private fun onItemRemovedAt(index: Int) {
        if (index < currentReasonInfoIndex) {
            currentReasonInfoIndex -= 1
        } else if (index == currentReasonInfoIndex) {
            currentReasonInfoIndex = -1
        }
    }

    fun addIntention() {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_INTENTION))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * A null title or content is shown as an empty string when the card is bound.
     */
    fun addLoadFailure(title: String? = null, content: String? = null) {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_LOAD_FAILURE, errorTitle = title, errorContent = content))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addMedicalHistory() {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_MEDICAL_HISTORY))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addPastMedicalHistory() {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_PAST_MEDICAL_HISTORY))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Logs before and after the insert and after the notify.
     */
    fun addIntelligentAgentOperationGuide() {
        LogUtils.e("AssessmentAdapter: 添加智能代理操作指南")
        val position = items.size
        items.add(AssessmentItem(type = TYPE_INTELLIGENT_AGENT_OPERATION_GUIDE))
        LogUtils.e("AssessmentAdapter: 添加完成，当前项目数量: ${items.size}")
        notifyItemInserted(position)
        LogUtils.e("AssessmentAdapter: 通知适配器更新")
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Removes only the first guide card found, and does nothing if there is none.
     */
    fun removeIntelligentAgentOperationGuide() {
        val index = items.indexOfFirst { it.type == TYPE_INTELLIGENT_AGENT_OPERATION_GUIDE }
        if (index >= 0) {
            items.removeAt(index)
            onItemRemovedAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Starts an empty streaming card and makes it the target of `appendReasonInfoText`, so any
     * earlier card stops receiving text. Typing starts only when text is appended or the card is
     * bound.
     */
    fun addReasonInfoCard(title: String) {
        val safeTitle = title
        val position = items.size
        items.add(AssessmentItem(
            type = TYPE_REASON_INFO,
            reasonInfoState = ReasonInfoState(title = safeTitle)
        ))
        currentReasonInfoIndex = position
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Shows saved text in full as markdown. It is never made current, so a card that is still
     * streaming keeps receiving chunks. `Random.nextInt(100) + 1` fills the title format with a
     * number from 1 to 100.
     */
    fun addHistoryReasonInfo(content: String, evaluation: Int) {
        val locateType=context.getString(R.string.citation_medical_data, (Random.nextInt(100)+1).toString())
        val position = items.size
        items.add(
            AssessmentItem(
                type = TYPE_REASON_INFO,
                reasonInfoState = ReasonInfoState(
                    title = locateType,
                    fullText = content,
                    displayedLength = content.length,
                    evaluation = evaluation,
                    renderMarkdown = true
                )
            )
        )
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Returns without effect when there is no current card or the index is out of range. No notify
     * is sent, because the typing loop updates the view directly.
     */
    fun appendReasonInfoText(text: String) {
        if (currentReasonInfoIndex < 0 || currentReasonInfoIndex >= items.size) {
            return
        }
        val item = items[currentReasonInfoIndex]
        val reasonInfoState = item.reasonInfoState ?: return
        // Empty chunks are dropped; whitespace-only chunks, including a lone newline, reach fullText.
        if (text.isEmpty()) {
            return
        }
        // For example, with `fullText` "abc" and `displayedLength` 3, appending "de" makes the
        // loop show "abcd" at once and "abcde" 40 ms later.
        reasonInfoState.fullText += text
        startReasonInfoTyping()
    }

    fun addAnalysisOptions(analysisBean: AnalysisBean) {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_AI_SELECT, analysisBean = analysisBean))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addSendImage(imagePath: String) {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_SEND_IMAGE, imagePath = imagePath))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addReport() {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_REPORT))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    fun addReportError() {
        val position = items.size
        items.add(AssessmentItem(type = TYPE_REPORT_ERROR))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * Keeps a single summary card at the bottom, the same way `addUploadPicture` keeps one upload
     * card.
     */
    fun addSummary(content: String) {
        // 检查是否已经存在总结项，如果存在则移除
        val existingIndex = items.indexOfFirst { it.type == TYPE_SUMMARY }
        if (existingIndex >= 0) {
            items.removeAt(existingIndex)
            onItemRemovedAt(existingIndex)
            notifyItemRemoved(existingIndex)
        }
        
        // 添加新的总结项
        val position = items.size
        items.add(AssessmentItem(type = TYPE_SUMMARY, content = content))
        notifyItemInserted(position)
        recyclerView?.post { smartScrollToBottom() }
    }

    /**
     * After the removal, `items.size` equals the old last index. With 5 items, index 4 is removed,
     * the size becomes 4, and `notifyItemRemoved(4)` follows.
     */
    fun removeLastItem() {
        if (items.isNotEmpty()) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }
    }

    /**
     * `force` bypasses the provider. If `onAutoScrollListener` is set, its call returns `Unit`,
     * which is non-null, so the `run` fallback is skipped. Otherwise the fallback posts a smooth
     * scroll to the last position, or does nothing when the list is empty.
     */
    fun smartScrollToBottom(force: Boolean = false) {
        val shouldScroll = shouldAutoScrollProvider?.invoke() ?: true
        if (force || shouldScroll) {
            onAutoScrollListener?.invoke(force)
                ?: run {
                    recyclerView?.post {
                        val lastPosition = items.size - 1
                        if (lastPosition >= 0) {
                            recyclerView?.smoothScrollToPosition(lastPosition)
                        }
                    }
                }
        }
    }

    // MyTextViewHolder
    inner class MyTextViewHolder(private val binding: ItemMyTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(content: String) {
            binding.tvContent.text = content
        }
    }

    // AiReplyViewHolder
    inner class AiReplyViewHolder(private val binding: ItemAiReplyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the question as plain text and renders reasoning and reply as markdown. It then
         * registers change callbacks on the dto so streamed updates re-render in place.
         */
        fun bind(data: AiChatMessageDto, position: Int) {
            binding.questionContentTv.text = data.question ?: ""
            
            // 渲染思考内容
            mMarkDown.setMarkdown(binding.reasoningContentTv, data.reasoning_content ?: "")
            
            // 渲染回复内容
            mMarkDown.setMarkdown(binding.replyContentTv, data.content ?: "")
            
            // 设置点击编辑问题功能
            binding.questionContentTv.setOnClickListener {
                val questionText = data.question ?: ""
                if (questionText.isNotEmpty()) {
                    onEditReplyListener?.invoke(questionText)
                }
            }
            
            // Each callback re-renders only when its argument equals `data.solevar` and the item
            // at this holder's current position is still this same dto, so a recycled holder
            // ignores updates from its old dto. The scroll check uses the position captured at
            // bind time.
            data.setReasonChange {
                if (it == data.solevar && items.getOrNull(bindingAdapterPosition)?.data === data){
                    mMarkDown.setMarkdown(binding.reasoningContentTv, data.reasoning_content ?: "")
                    if (position == items.size - 1) {
                        smartScrollToBottom()
                    }
                }
            }
            data.setReplyChange {
                if (it == data.solevar && items.getOrNull(bindingAdapterPosition)?.data === data){
                    mMarkDown.setMarkdown(binding.replyContentTv, data.content ?: "")
                    if (position == items.size - 1) {
                        smartScrollToBottom()
                    }
                }
            }
        }
    }

    // AiOptionsViewHolder
    inner class AiOptionsViewHolder(private val binding: ItemAiOptionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Creates a fresh `AgentOptionAdapter` and layout manager on every bind.
         */
        fun bind(options: List<String>) {
            binding.recyclerView.apply {
                val adapter = AgentOptionAdapter()
                layoutManager = LinearLayoutManager(this@AssessmentAdapter.context)
                setAdapter(adapter)
                adapter.setList(options)
            }
        }
    }

    // AiSelectViewHolder - 使用 ItemAiOptionsBinding
    inner class AiSelectViewHolder(private val binding: ItemAiOptionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A null bean returns before any views are touched. Auto-measure and the smooth scrollbar
         * are turned off on the inner layout manager.
         */
        fun bind(analysisBean: AnalysisBean?) {
            if (analysisBean == null) return
            
            val recyclerView = binding.recyclerView
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            layoutManager.isSmoothScrollbarEnabled = false
            layoutManager.isAutoMeasureEnabled = false
            
            // The lambda given to `AiSelectAdapter` calls `smartScrollToBottom`.
            val aiSelectAdapter = AiSelectAdapter {
                smartScrollToBottom()
            }
            
            recyclerView.adapter = aiSelectAdapter
            
            // 从 analysisBean 中获取 QuestionsItem 列表
            analysisBean.data?.questions?.let { questions ->
                aiSelectAdapter.setList(questions)
            }
            
            // 设置引用按钮点击事件
            aiSelectAdapter.addChildClickViewIds(R.id.tv_references)
            // Builds one formatted line per option from its `title` and `choice` and joins the
            // lines with newlines. For example, two options give "line1\nline2". Empty text is not
            // delivered, so an item without options sends nothing.
            aiSelectAdapter.setOnItemChildClickListener { adapter, view, position ->
                val questionsItem = aiSelectAdapter.data.getOrNull(position)
                questionsItem?.let { item ->
                    var content = ""
                    item.options?.forEach {
                        val line = String.format(context.resources.getString(R.string.text_formatting), it.title, it.choice)
                        content = if (content.isEmpty()) line else content + "\n" + line
                    }
                    LogUtils.e("AssessmentAdapter: AiSelectAdapter 点击引用，内容: $content")
                    content.takeIf { it.isNotEmpty() }?.let { safeContent ->
                        onAiSelectReferencesListener?.invoke(safeContent)
                    }
                }
            }
        }
    }

    // UploadPictureViewHolder
    inner class UploadPictureViewHolder(private val binding: ItemUploadPictureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The markdown is set after the callback has run, and only when the item's content is not
         * blank.
         */
        fun bind() {
            val content = items.getOrNull(bindingAdapterPosition)?.content ?: ""
            callback?.onBindUploadPicture(binding)
            if (content.isNotBlank()) {
                mMarkDown.setMarkdown(binding.tvContent, content)
            }
        }
    }

    // AiLoadingViewHolder
    inner class AiLoadingViewHolder(private val binding: ItemAiLoadingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The loading and intention rows show static layouts and bind no data.
         */
        fun bind() {
        }
    }

    // IntentionViewHolder
    inner class IntentionViewHolder(private val binding: ItemIntentionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
        }
    }

    // LoadFailureViewHolder
    inner class LoadFailureViewHolder(private val binding: ItemLoadFailureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Title and content come from the item at the holder's current position, and a missing
         * item gives empty strings.
         */
        fun bind() {
            val position = bindingAdapterPosition
            val item = items.getOrNull(position)
            val title = item?.errorTitle ?: ""
            val content = item?.errorContent ?: ""
            callback?.onBindLoadFailure(binding.root, title, content)
        }
    }

    // MedicalHistoryViewHolder
    inner class MedicalHistoryViewHolder(private val binding: ItemMedicalHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            callback?.onBindMedicalHistory(binding)
        }
    }

    inner class PastMedicalHistoryViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind() {
            callback?.onBindPastMedicalHistory(itemView)
        }
    }

    // IntelligentAgentOperationGuideViewHolder
    inner class IntelligentAgentOperationGuideViewHolder(private val binding: ItemIntelligentAgentOperationGuideBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A view tag keyed by `R.id.optionRecyclerView` marks this view as initialized.
         * `onWelcomeViewBind` therefore runs once per inflated view, not on every rebind; a newly
         * created holder runs it again.
         */
        fun bind() {
            if (binding.root.getTag(R.id.optionRecyclerView) != true) {
                onWelcomeViewBind?.invoke(binding.root)
                binding.root.setTag(R.id.optionRecyclerView, true)
            }
        }
    }

    /**
     * `boundIndex` records the position seen at the last bind. A pending position (`NO_POSITION`)
     * leaves the views untouched.
     */
    inner class ReasonInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: CustomTextView = view.findViewById(R.id.tv_title)
        val tvContent: CustomTextView = view.findViewById(R.id.tv_content)
        var boundIndex: Int = -1

        fun bind() {
            boundIndex = bindingAdapterPosition
            if (boundIndex == RecyclerView.NO_POSITION) {
                return
            }
            val item = items.getOrNull(boundIndex)
            val reasonInfoState = item?.reasonInfoState
            if (reasonInfoState == null) {
                tvTitle.text = ""
                tvContent.text = ""
                return
            }
            tvTitle.text = reasonInfoState.title
            // Markdown cards show all of `fullText`. Plain cards show the revealed prefix, clamped
            // to the text length, so `displayedLength` 12 on 10 characters shows all 10.
            if (reasonInfoState.renderMarkdown) {
                mMarkDown.setMarkdown(tvContent, reasonInfoState.fullText)
            } else {
                val safeLength = reasonInfoState.displayedLength.coerceIn(0, reasonInfoState.fullText.length)
                tvContent.text = reasonInfoState.fullText.substring(0, safeLength)
                // Set only for the card at currentReasonInfoIndex, the one the loop writes to.
                if (boundIndex == currentReasonInfoIndex) {
                    currentReasonInfoHolder = this
                    startReasonInfoTyping()
                }
            }
            // The callback receives the full text, not only the revealed prefix.
            callback?.onBindReasonInfo(itemView, reasonInfoState.fullText, reasonInfoState.evaluation)
        }
    }

    inner class SendImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: AppImageView = view.findViewById(R.id.iv_picture)

        /**
         * A null or blank path sets no image.
         */
        fun bind(imagePath: String?) {
            if (!imagePath.isNullOrBlank()) {
                imageView.setImageURI(imagePath)
            }
        }
    }

    inner class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            callback?.onBindReport(itemView)
        }
    }

    inner class ReportErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            callback?.onBindReportError(itemView)
        }
    }

    inner class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(content: String) {
            callback?.onBindSummary(itemView, content)
        }
    }

    /**
     * The first tick is posted at once, and each later tick follows 40 ms after the previous one,
     * which is about 25 characters a second, so 100 new characters take roughly 4 s. Each tick
     * reveals one more character of the current card in `currentReasonInfoHolder` and asks for a
     * scroll. The loop stops once the text is caught up.
     */
    private fun startReasonInfoTyping() {
        if (reasonInfoTypingRunning) {
            return
        }
        reasonInfoTypingRunning = true
        val delayMs = 40L
        reasonInfoHandler.post(object : Runnable {
            override fun run() {
                val index = currentReasonInfoIndex
                val holder = currentReasonInfoHolder
                val reasonInfoState = when {
                    index in items.indices -> items[index].reasonInfoState
                    else -> null
                }
                // While the card is off screen, recycled or not yet bound, the loop stops; binding
                // the current card or appending text starts it again.
                if (reasonInfoState == null || holder == null || holder.bindingAdapterPosition != index) {
                    reasonInfoTypingRunning = false
                    return
                }
                if (reasonInfoState.displayedLength >= reasonInfoState.fullText.length) {
                    reasonInfoTypingRunning = false
                    return
                }
                // The TextView is written directly with no notify, so the item is not rebound on
                // each tick. A later rebind reads `displayedLength` and continues from there.
                reasonInfoState.displayedLength += 1
                holder.tvContent.text = reasonInfoState.fullText.substring(0, reasonInfoState.displayedLength)
                smartScrollToBottom()
                reasonInfoHandler.postDelayed(this, delayMs)
            }
        })
    }
}
