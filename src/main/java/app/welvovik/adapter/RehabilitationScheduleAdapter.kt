/*
 * Drives a chat-style list with three row kinds: a welcome card with suggested questions, a plain
 * user message, and an assistant reply that first shows a loading view and then reveals its text
 * with a typewriter animation. Streamed reply text arrives through updateAssistantContent(String)
 * or appendToAssistantContent. Each routes the change either straight into the running Typer of
 * the row being typed or into a partial notifyItemChanged, which the payload-aware convert sends
 * to the in-place text update. The shared field currentTypingPosition decides between these paths:
 * it is set when a delayed typewriter job starts and cleared in its onEnd callback. Scrolling and
 * live appending do nothing until setAutoScrollRecyclerView has been called, and
 * refreshWelcomeItems draws only from the pool given to setPreQuestionList.
 */
package app.welvovik.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.AgentBean
import app.welvovik.bean.MessageModelBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AutoScrollRecyclerView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.Typer
import app.welvovik.widget.TyperConfig
import app.welvovik.widget.setDebounceClickListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.noties.markwon.Markwon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RehabilitationScheduleAdapter : BaseMultiItemQuickAdapter<MessageModelBean, BaseViewHolder>(null) {

    /**
     * These values are compared with MessageModelBean.itemType; a row whose type is none of them
     * is bound by neither convert branch and stays as its layout was.
     */
    companion object {
        private const val ITEM_WELCOME = 0
        private const val ITEM_USER = 1
        private const val ITEM_ASSISTANT = 2
    }

    /**
     * Receives the text of the option tapped inside a welcome card's nested list.
     */
    private var onQuestionClickListener: ((String) -> Unit)? = null
    /**
     * Pool of candidate questions; refreshWelcomeItems shows at most three of them, chosen at
     * random.
     */
    private val preQuestionList = arrayListOf<String>()
    /**
     * Null until setAutoScrollRecyclerView is called; smartScrollToBottom and
     * appendToCurrentTypewriter return early while it is null.
     */
    private var autoScrollRecyclerView: AutoScrollRecyclerView? = null
    /**
     * Written only from the typewriter coroutine and its onEnd callback, and read whenever new
     * reply text arrives, to pick between live append and partial rebind.
     */
    private var currentTypingPosition = -1 // 当前打字机效果所在的位置，-1表示无



    /**
     * Maps each item type to the layout it inflates; getItemViewType comes from the item's
     * itemType.
     */
    init {
        addItemType(ITEM_WELCOME, R.layout.item_intelligent_agent_operation_guide)
        addItemType(ITEM_USER, R.layout.item_my_text)
        addItemType(ITEM_ASSISTANT, R.layout.item_assistant)
    }

    private var onRefreshClickListener: (() -> Unit)? = null

    /**
     * Full bind; for assistant rows this always restarts the loading view and the delayed
     * typewriter from the item's whole content.
     */
    override fun convert(holder: BaseViewHolder, item: MessageModelBean) {
        when (item.itemType) {
            ITEM_USER -> setupUserItem(holder, item)
            ITEM_ASSISTANT -> setupLoadingItem(holder, item)
            ITEM_WELCOME -> setupWelcomeItem(holder, item)
        }
    }

    /**
     * Payloads are handled in order, so a list such as ["update_options", "x"] first rebuilds the
     * options and then does a full bind for the unknown one. Both assistant payloads lead to the
     * same in-place text set, and user rows ignore payloads entirely.
     */
    override fun convert(helper: BaseViewHolder, item: MessageModelBean, payloads: List<Any>) {
        if (item.itemType == ITEM_ASSISTANT) { // ASSISTANT项
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    when (payload) {
                        "update_content" -> {
                            updateAssistantContent(helper, item)
                        }

                        "append_content" -> {
                            updateAssistantContent(helper, item)
                        }

                        else -> {
                            convert(helper, item)
                        }
                    }
                }
            } else {
                convert(helper, item)
            }
        } else if (item.itemType == ITEM_WELCOME) { // WELCOME项
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    when (payload) {
                        "update_options" -> { // 局部更新
                            updateOptions(helper, item)
                        }

                        "refresh_content" -> {
                            refreshContent(helper, item)
                        }

                        else -> {
                            convert(helper, item)
                        }
                    }
                }
            } else {
                convert(helper, item)
            }
        } else {
            convert(helper, item)
        }
    }

    /**
     * 局部更新assistant项的显示内容（正在打字机效果中的项跳过）
     */
    private fun updateAssistantContent(helper: BaseViewHolder, item: MessageModelBean) {
        // Hides the loading view even on the typing row, so a partial update always leaves the
        // content visible.
        val layoutLoading = helper.getView<View>(R.id.layout_loading)
        val layoutContent = helper.getView<View>(R.id.layout_content)
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)
        layoutLoading.visibility = View.GONE
        layoutContent.visibility = View.VISIBLE
        // The typing row is skipped so the full text is not written over the Typer's partial
        // output, which would make the animation jump.
        if (currentTypingPosition != helper.adapterPosition) {
            tvContent.text = item.content
            LogUtils.e("更新assistant项内容（非打字机模式）: ${item.content}")
        } else {
            LogUtils.e("跳过更新assistant项内容（正在打字机效果中）")
        }
    }

    /**
     * 更新最后一个assistant项目的内容
     */
    fun updateAssistantContent(content: String) {
        // Looks for the last assistant row on a background dispatcher, then writes the new content
        // back on Main. Only the part past the old content is sent to a running Typer: old "Hel"
        // and new "Hello" give "lo". When the new text does not start with the old one,
        // removePrefix returns it unchanged, so the whole text is appended.
        CoroutineScope(Dispatchers.Main).launch {
            val assistantIndex = withContext(Dispatchers.Default) {
                (data.indices.reversed()).find { index ->
                    data[index].itemType == ITEM_ASSISTANT
                }
            }
            assistantIndex?.let { index ->
                val oldContent = data[index].content
                data[index].content = content

                // 检查是否需要使用打字机效果的实时更新
                val isUsingTypewriter = (currentTypingPosition == index)

                if (isUsingTypewriter) {
                    // 如果当前正在使用打字机效果，则更新当前的 Typer 实例
                    appendToCurrentTypewriter(content.removePrefix(oldContent))
                } else {
                    // 否则使用常规的局部更新
                    notifyItemChanged(index, "update_content")
                }

                LogUtils.e("更新assistant项内容: $content")
            }
        }
    }

    /**
     * 追加内容到当前正在运行的打字机效果
     */
    private fun appendToCurrentTypewriter(newContent: String) {
        // The delta is dropped if the row's holder is not currently laid out, because
        // findViewHolderForAdapterPosition then yields null. The Typer is read from the view's
        // untagged slot, while the keyed slot R.id.tv_content holds the coroutine Job.
        val recyclerView = autoScrollRecyclerView ?: return
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(currentTypingPosition) as? BaseViewHolder ?: return
        val tvContent = viewHolder.getView<CustomTextView>(R.id.tv_content)

        // 获取当前正在运行的 Typer 实例
        val typer = tvContent.tag as? TyperConfig
        if (typer != null) {
            // 直接调用 appendDynamic 方法追加新内容
            typer.appendDynamic(newContent)
            LogUtils.e("追加新内容到现有打字机效果: $newContent")
        } else {
            LogUtils.e("当前Typer实例为空，无法追加内容")
        }
    }

    /**
     * 刷新welcome项内容
     */
    private fun refreshContent(helper: BaseViewHolder, item: MessageModelBean) {
        // Re-parses and re-renders the welcome text without touching the options list or the click
        // handler.
        val tvWelcomeContent = helper.getView<CustomTextView>(R.id.tv_welcomeContent)
        setupWelcomeContent(tvWelcomeContent, item)
    }

    /**
     * 设置assistant loading项（带打字机效果）
     */
    private fun setupLoadingItem(holder: BaseViewHolder, item: MessageModelBean) {
        // dataPosition is captured at bind time, so if rows are later inserted above, the
        // coroutine still marks the old index as typing.
        val layoutLoading = holder.getView<View>(R.id.layout_loading)
        val layoutContent = holder.getView<View>(R.id.layout_content)
        val tvContent = holder.getView<CustomTextView>(R.id.tv_content)

        // 获取当前数据位置
        val dataPosition = holder.adapterPosition

        // 由于是loading类型，默认显示loading
        layoutLoading.visibility = View.VISIBLE
        // The content stays hidden until the typewriter coroutine's one-second delay has passed.
        layoutContent.visibility = View.GONE

        // 使用打字机效果显示内容
        startTypewriterEffectWithTyper(tvContent, item.content, layoutLoading, layoutContent, dataPosition)
        LogUtils.e("显示assistant loading动画并启动打字机效果")
    }

    /**
     * 设置用户item
     */
    private fun setupUserItem(holder: BaseViewHolder, item: MessageModelBean) {
        // User messages are shown as plain text, with no markdown and no animation.
        holder.setText(R.id.tv_content, item.content)
    }

    /**
     * 设置welcome项内容（复用逻辑）
     */
    private fun setupWelcomeContent(tvWelcomeContent: CustomTextView, item: MessageModelBean) {
        // The JSON in item.content is decoded off the main thread. If decoding gives null, or the
        // decoded object has no data, the text view is left unchanged. A null description falls
        // back to two string resources joined by a newline.
        CoroutineScope(Dispatchers.Main).launch {
            val data = withContext(Dispatchers.Default) {
                GsonUtils.fromJson<AgentBean>(item.content, AgentBean::class.java)
            }

            if (data != null) {
                val agentData = data.data
                if (agentData != null) {
                    // 使用现有的toMarkdown方法处理描述
                    val markdown = Markwon.create(context)
                    tvWelcomeContent.text = agentData.description?.let { markdown.toMarkdown(it) }
                        ?: "${context.getString(R.string.i_am_your_ai_pet_doctor)}\n${context.getString(R.string.welcome_content)}"
                }
            }
        }
    }

    /**
     * 设置welcome项
     */
    private fun setupWelcomeItem(holder: BaseViewHolder, item: MessageModelBean) {
        // The doctor header is always hidden in this card.
        val tvChange = holder.getView<CustomTextView>(R.id.tv_change)
        val tvWelcomeContent = holder.getView<CustomTextView>(R.id.tv_welcomeContent)
        val tvHeader = holder.getView<CustomTextView>(R.id.tv_doctor)
        val ivChange = holder.getView<ImageView>(R.id.iv_change)
        tvHeader.visibility = View.GONE

        // 加载动画
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation)

        // Each tap spins the icon once and reshuffles the options of every welcome row, not only
        // this one.
        tvChange.setDebounceClickListener {
            // 点击后旋转一圈
            ivChange.startAnimation(rotateAnimation)
            // 调用外部方法
            refreshWelcomeItems()
        }

        // 调用独立方法设置welcome内容
        setupWelcomeContent(tvWelcomeContent, item)
    }

    /**
     * 智能滚动到底部 - 优先滚动到最后一个assistant项，没有时滚动到最后一项
     */
    private fun smartScrollToBottom() {
        // With an empty list, targetPosition is -1 and nothing scrolls; with no assistant row, the
        // last row is targeted.
        val recyclerView = autoScrollRecyclerView ?: return

        // 检查当前是否有assistant消息正在显示
        val lastAssistantIndex = (data.indices.reversed()).find { index ->
            data[index].itemType == ITEM_ASSISTANT
        }

        val targetPosition = lastAssistantIndex ?: (data.size - 1)
        // The target is given to the recycler as its typing position before asking it to scroll,
        // so its scroll follows that row.
        if (targetPosition >= 0) {
            // 在滚动前先设置 typingPosition
            recyclerView.setTypingPosition(targetPosition)
            recyclerView.smartScrollToTypingPosition()

            LogUtils.e("智能滚动到底部，位置: $targetPosition")
        }
    }

    /**
     * 使用 Typer 实现打字机效果
     */
    private fun startTypewriterEffectWithTyper(
        textView: CustomTextView, 
        text: String, 
        layoutLoading: View, 
        layoutContent: View, 
        position: Int
    ) {
        (textView.getTag(R.id.tv_content) as? Job)?.cancel()
        // A recycled view may still own a pending or running job from an earlier item; cancelling
        // it first prevents two animations from writing into the same TextView.
        val job = CoroutineScope(Dispatchers.Main).launch {
            // 延迟执行
            delay(1000)
            
            // 切换显示状态
            layoutLoading.visibility = View.GONE
            layoutContent.visibility = View.VISIBLE
            
            // 设置当前打字机位置
            currentTypingPosition = position
            
            // 创建 Typer 实例并启动打字机效果
            val config = Typer.target(textView)
                .useMarkdown()
            // The text rendered is the content at bind time; later text reaches it only through
            // appendDynamic.
            config.input(text)
            // 50 ms per step; the onStart, onTextChanged and onEnd callbacks each scroll, so the
            // list follows the growing text.
            config.sleep(50) // 50ms 速度
                .onStart {
                    LogUtils.e("打字机效果开始")
                    smartScrollToBottom()
                }
                .onTextChanged { displayedText ->
                    // 文本变化时也可以滚动
                    smartScrollToBottom()
                }
                .onEnd {
                    LogUtils.e("打字机效果完成")
                    // 打字机完成后，清除当前位置标记
                    currentTypingPosition = -1
                    // 完成后再次滚动到底部
                    smartScrollToBottom()
                }
                .start()
        }
        // Kept under the R.id.tv_content key so the next bind of this view can cancel it.
        textView.setTag(R.id.tv_content, job)
    }

    /**
     * 更新选项列表
     */
    private fun updateOptions(helper: BaseViewHolder, item: MessageModelBean) {
        // Each call builds a new option adapter and layout manager, so the nested list loses its
        // earlier scroll and state.
        LogUtils.e("局部刷新: ${item.getAgentOption()}")
        val adapter = AgentOptionAdapter().apply {
            addChildClickViewIds(R.id.tv_question)
            setOnItemChildClickListener { _, _, position ->
                val question = data[position]
                LogUtils.e("去提问:${question}")
                onQuestionClickListener?.invoke(question)
            }
            setList(item.getAgentOption())
        }

        val recyclerView = helper.getView<RecyclerView>(R.id.optionRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /**
     * 追加内容到现有的 assistant 项
     */
    fun appendToAssistantContent(newContent: String) {
        // Unlike updateAssistantContent(String), this runs at once on the calling thread. The
        // delta is concatenated, for example "Hi" plus " there" gives "Hi there", and the list
        // scrolls after every call whichever path was taken.
        val assistantIndex = (data.indices.reversed()).find { index ->
            data[index].itemType == ITEM_ASSISTANT
        }

        if (assistantIndex != null) {
            // 更新数据中的内容
            val item = data[assistantIndex]
            item.content = item.content + newContent

            // 检查是否需要使用打字机效果的追加
            val isUsingTypewriter = (currentTypingPosition == assistantIndex)

            if (isUsingTypewriter) {
                // 如果当前正在使用打字机效果，则追加到现有的 Typer 实例
                appendToCurrentTypewriter(newContent)
                LogUtils.e("追加内容到现有打字机效果: $newContent")
            } else {
                // 否则使用常规的局部更新
                notifyItemChanged(assistantIndex, "append_content")
                LogUtils.e("使用局部刷新追加内容: $newContent")
            }

            // 滚动到底部
            smartScrollToBottom()
            LogUtils.e("追加内容到assistant项，位置: $assistantIndex, 新内容: $newContent")
        } else {
            LogUtils.e("未找到assistant项，无法追加内容")
        }
    }

    /**
     * 通用方法：根据位置刷新单个welcome项的选项
     */
    fun refreshWelcomeItemAt(position: Int) {
        // Only welcome rows are refreshed; any other row type is left alone.
        val item = getItem(position)
        if (item != null && item.itemType == ITEM_WELCOME) {
            notifyItemChanged(position, "update_options") // 使用update_options作为默认payload
        }
    }

    /**
     * 通用方法：根据位置和payload刷新单个welcome项
     */
    fun refreshWelcomeItemWithPayload(position: Int, payload: String) {
        // The payload is passed through unchecked; anything other than "update_options" or
        // "refresh_content" ends in a full bind of the welcome row.
        val item = getItem(position)
        if (item != null && item.itemType == ITEM_WELCOME) {
            notifyItemChanged(position, payload)
        }
    }

    /**
     * 通用方法：随机更换所有welcome项的选项
     */
    fun refreshWelcomeItems() {
        // The pool is shuffled and its first three entries are taken: with five questions, three
        // random ones; with two, both; with none, an empty list. The same list instance is then
        // assigned to every welcome row before each is partially rebound.
        CoroutineScope(Dispatchers.Main).launch {
            // 在后台线程生成随机问题列表
            val randomQuestionList = withContext(Dispatchers.Default) {
                val list = preQuestionList.shuffled() // shuffled返回新列表，不修改原始数据
                if (list.size >= 3) {
                    arrayListOf(list[0], list[1], list[2])
                } else {
                    ArrayList(list)
                }
            }

            // 遍历所有ITEM_WELCOME项进行刷新
            for (i in 0 until itemCount) {
                // Every welcome row is found by scanning all positions, so several welcome cards
                // all get identical options.
                val item = getItem(i)
                if (item != null && item.itemType == ITEM_WELCOME) {
                    item.setAgentOption(randomQuestionList)
                    notifyItemChanged(i, "update_options") // 使用update_options作为默认payload
                }
            }
        }
    }

    /**
     * 通用方法：使用指定payload刷新所有welcome项
     */
    fun refreshWelcomeItemsWithPayload(payload: String) {
        // 遍历所有ITEM_WELCOME项进行刷新
        val welcomePositions = mutableListOf<Int>()
        // Positions are collected first and notified afterwards, so the scan finishes before any
        // rebind is requested.
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item != null && item.itemType == ITEM_WELCOME) {
                welcomePositions.add(i)
            }
        }
        
        // 逐个更新welcome项
        for (position in welcomePositions) {
            notifyItemChanged(position, payload)
        }
    }

    /**
     * 移除所有ITEM_ASSISTANT项（loading项）
     */
    fun removeLoadingItems() {
        // Removal is posted to Main rather than done immediately. Indices are gathered in
        // descending order, so removing 3 before 1 leaves the lower index still valid.
        CoroutineScope(Dispatchers.Main).launch {
            // 在主线程中查找需要移除的项
            val indicesToRemove = run {
                (data.indices.reversed()).filter { index ->
                    data[index].itemType == ITEM_ASSISTANT
                }
            }

            // 从后往前移除，避免索引变化问题
            for (index in indicesToRemove) {
                removeAt(index)
            }

            LogUtils.e("移除了 ${indicesToRemove.size} 个ITEM_ASSISTANT项目")
        }
    }

    /**
     * 移除所有ITEM_WELCOME项
     */
    fun removeWelcomeItems() {
        // Same descending-order removal as for assistant rows, applied to welcome rows.
        CoroutineScope(Dispatchers.Main).launch {
            // 在主线程中查找需要移除的项
            val indicesToRemove = run {
                (data.indices.reversed()).filter { index ->
                    data[index].itemType == ITEM_WELCOME
                }
            }

            // 从后往前移除，避免索引变化问题
            for (index in indicesToRemove) {
                removeAt(index)
            }

            LogUtils.e("移除了 ${indicesToRemove.size} 个ITEM_WELCOME项目")
        }
    }

    /**
     * 设置自动滚动RecyclerView的引用
     * @param autoScrollRecyclerView 自动滚动的RecyclerView
     */
    fun setAutoScrollRecyclerView(autoScrollRecyclerView: AutoScrollRecyclerView) {
        // Turns on follow-typing so the recycler's scrolling tracks the typing position that
        // smartScrollToBottom sets.
        this.autoScrollRecyclerView = autoScrollRecyclerView
        // 启用跟随打字机效果的滚动
        autoScrollRecyclerView.setFollowTyping(true)
        LogUtils.e("RehabilitationScheduleAdapter: 已设置 AutoScrollRecyclerView 并启用跟随打字机效果滚动")
    }

    fun setOnQuestionClickListener(listener: (String) -> Unit) {
        onQuestionClickListener = listener
    }

    fun setOnRefreshClickListener(listener: () -> Unit) {
        onRefreshClickListener = listener
    }

    /**
     * Copies the entries, so later changes to the caller's list do not affect the pool.
     */
    fun setPreQuestionList(list: ArrayList<String>) {
        preQuestionList.clear()
        preQuestionList.addAll(list)
    }
}
