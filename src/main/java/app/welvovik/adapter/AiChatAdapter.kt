/*
 * Renders a chat list with three row kinds: a welcome card, the user's question, and an AI answer
 * that can show a collapsible reasoning section above the reply. getBindingItemViewType picks the
 * kind for each message, and onCreateViewHolder inflates the matching layout. A full bind sets
 * visibility from the reasoning text, the reply text and localReplyState, and registers
 * per-message change callbacks that rerender Markdown into the row. A payload bind refreshes a
 * single text view and holds RecyclerView layout until the next frame. Expand state is kept in
 * expandedStates keyed by solevar, so it survives view recycling and rebinding, while the host
 * supplies scroll, expand and welcome callbacks through the setters.
 */
package app.welvovik.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.AgentBean
import app.welvovik.bean.AiChatMessageDto
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.JustifyTextView
import io.noties.markwon.Markwon

/**
 * AI对话适配器
 */
class AiChatAdapter(val context: Context, val owner: LifecycleOwner) :
    XRvBindingPureDataAdapter<AiChatMessageDto>(R.layout.item_ai_reply) {

    /**
     * 欢迎视图绑定回调
     */
    var onWelcomeViewBind: ((itemView: View, data: AiChatMessageDto) -> Unit)? = null

    /**
     * One Markwon instance, built on first use, renders the reasoning and reply text of every
     * answer row.
     */
    private val mMarkDown: Markwon by lazy { Markwon.builder(context).build() }

    /**
     * Called with true after each streamed reasoning or reply update and by smartScrollToBottom;
     * while it is set, smartScrollToBottom delegates to it and does not scroll by itself.
     */
    private var onAutoScrollListener: ((isAiReply: Boolean) -> Unit)? = null

    /**
     * Read only by smartScrollToBottom, as the fallback when no auto-scroll listener is set.
     */
    private var recyclerView: RecyclerView? = null

    // 展开状态管理：key=solevar, value=是否展开
    private val expandedStates = mutableMapOf<String, Boolean>()

    // 展开/折叠回调：参数为(tvDeepThinkingContent, ivMoreLenovo, isExpanded)
    private var onExpandCollapseListener: ((View, ImageView, Boolean) -> Unit)? = null

    /**
     * The two refresh strings are matched against the first payload in the payload overload of
     * onBindViewHolder, so callers pass one of them to notifyItemChanged for a partial refresh.
     */
    companion object {
        // 刷新类型常量
        const val REFRESH_CONTENT_REASONING = "refresh_content_reasoning"
        const val REFRESH_CONTENT_REPLY = "refresh_content_reply"

        // View类型常量
        const val VIEW_TYPE_WELCOME = 1
        const val VIEW_TYPE_MY_TEXT = 2
        const val VIEW_TYPE_AGENT_ANSWER = 3
    }

    /**
     * Each known type wraps its plain inflated view in SimpleViewDataBinding so it fits the
     * binding-based holder; unknown types fall through to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XRvBindingHolder {
        return when (viewType) {
            VIEW_TYPE_WELCOME -> {
                // 绑定欢迎视图
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_intelligent_agent_operation_guide, parent, false)
                val mBinding = SimpleViewDataBinding(view)
                XRvBindingHolder(mBinding)
            }
            VIEW_TYPE_MY_TEXT -> {
                // 绑定我的消息
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_text, parent, false)
                val mBinding = SimpleViewDataBinding(view)
                XRvBindingHolder(mBinding)
            }
            VIEW_TYPE_AGENT_ANSWER -> {
                // 绑定 AI 回答消息
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agent_session_answer, parent, false)
                val mBinding = SimpleViewDataBinding(view)
                XRvBindingHolder(mBinding)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Positions at or past listData.size return the answer type instead of indexing out of range.
     */
    override fun getBindingItemViewType(position: Int): Int {
        if (position >= listData.size) {
            // 位置超出列表范围时，默认显示 AI 回答
            return VIEW_TYPE_AGENT_ANSWER
        }
        val data = listData[position]
        // The welcome check comes first, so a welcome message is never drawn as a user row even if
        // isUser is set.
        return when {
            data.isWelcomeView() -> VIEW_TYPE_WELCOME
            data.isUser -> VIEW_TYPE_MY_TEXT
            else -> VIEW_TYPE_AGENT_ANSWER
        }
    }

    /**
     * Full bind: the branch is chosen in the same order as getBindingItemViewType, so each branch
     * finds the ids of the layout inflated for that type.
     */
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: AiChatMessageDto) {
        val itemView = holder.itemView

        if (data.isWelcomeView()) {
            // 欢迎视图：设置欢迎语内容
            val tvWelcomeContent = itemView.findViewById<TextView>(R.id.tv_welcomeContent)
            // 隐藏知识库扩展
            val tv_doctor = itemView.findViewById<CustomTextView>(R.id.tv_doctor)
            // The tv_doctor view in the welcome layout is always hidden here.
            tv_doctor?.visibility = View.GONE

            LogUtils.e("欢迎文案：" + data.content)
            if (!TextUtils.isEmpty(data.content)) {
                // content is parsed as AgentBean JSON, and its description is rendered as
                // Markdown; a null parse result, null data or null description each falls back to
                // the two welcome strings joined by a newline.
                val agentBean = GsonUtils.fromJson(data.content, AgentBean::class.java)
                val content =
                    agentBean?.data?.let {
                        val markwon = Markwon.create(context)
                        it.description?.let { des ->
                            markwon.toMarkdown(des)
                        } ?: context.getString(R.string.i_am_your_ai_pet_doctor) + "\n" + context.getString(
                            R.string.welcome_content
                        )
                    } ?: context.getString(R.string.i_am_your_ai_pet_doctor) + "\n" + context.getString(
                        R.string.welcome_content
                    )
                tvWelcomeContent?.text = content
            } else {
                tvWelcomeContent?.text =
                    context.getString(R.string.i_am_your_ai_pet_doctor) + "\n" + context.getString(
                        R.string.welcome_content
                    )
            }

            // 调用欢迎视图绑定回调
            onWelcomeViewBind?.invoke(itemView, data)
        } else if (data.isUser) {
            // 我的消息：设置用户输入内容
            val tvContent = itemView.findViewById<JustifyTextView>(R.id.tv_content)
            // A null question is shown as an empty string.
            tvContent?.text = data.question.toDefault("")


        } else {
            // AI回答：设置回复内容
            val tvDeepThinkingContent =
                itemView.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
            val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)
            val ivMoreLenovo = itemView.findViewById<ImageView>(R.id.iv_more_lenovo)

            LogUtils.e(
                "AiChatAdapter", "onBindViewHolder AI回复消息: position=$position, " +
                        "tvDeepThinkingContent=${tvDeepThinkingContent != null}, " +
                        "tvContent=${tvContent != null}"
            )

            // 获取内容
            val reasoningContent = data.reasoning_content.toDefault("")
            val replyContent = data.content.toDefault("")

            LogUtils.e(
                "AiChatAdapter",
                "reasoningContent.length=${reasoningContent.length}, replyContent.length=${replyContent.length}, " +
                        "localReplyState=${data.localReplyState}"
            )

            // 判断思考内容和回复内容是否存在
            val hasReasoning = reasoningContent.isNotEmpty()
            // hasReasoning && !hasRc below reduces to "has reasoning and localReplyState is 2".
            // For example, state "2" with reasoning "abc" and reply "xyz" takes the first branch
            // and hides the reply.
            val hasReply = replyContent.isNotEmpty()

            // 非暂停状态且有思考内容
            val hasRc = data.localReplyState != "2" && hasReasoning

            // 判断是否是停止 (localReplyState == "3")
            val isStop = data.localReplyState == "3"
            // 判断是否是暂停 (localReplyState == "2")
            val isPause = data.localReplyState == "2"

            // 思考内容高度改为 WRAP_CONTENT
            tvDeepThinkingContent?.let { tv ->
                val layoutParams = tv.layoutParams
                // Resets the height to wrap content on every bind, so the row grows or shrinks
                // with the rendered Markdown.
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // Every message with a null solevar maps to "", so all of them share one expand entry.
            val solevar = data.solevar ?: ""

            // 初始化展开状态：仅暂停且有思考内容时默认展开
            if (!expandedStates.containsKey(solevar)) {
                // The default is written only on the first bind for a solevar, so a later bind
                // keeps whatever the user toggled. It starts expanded only for a paused message
                // that has reasoning.
                expandedStates[solevar] = hasReasoning && !hasRc
            }
            val isExpanded = expandedStates[solevar] ?: false

            // With state "1", reasoning "abc" and an empty reply, no branch shows anything and the
            // else branch hides all three views. Only the REFRESH_CONTENT_REASONING payload path
            // makes streaming reasoning visible.
            if ((hasReasoning && !hasRc)) {
                // 暂停且有思考内容：显示思考内容，隐藏回复内容
                val shouldExpand = isPause || isExpanded

                // In the paused case the reasoning is forced visible even if the stored state was
                // toggled to collapsed.
                tvDeepThinkingContent?.visibility = if (shouldExpand) View.VISIBLE else View.GONE
                tvContent?.visibility = View.GONE
                ivMoreLenovo?.visibility = View.VISIBLE
                // 更新图标旋转
                ivMoreLenovo?.rotation = if (shouldExpand) 90f else 0f
                mMarkDown.setMarkdown(tvDeepThinkingContent, reasoningContent)
            } else if (hasReply || isStop) {
                // 有回复内容或已停止：显示回复内容，思考内容按展开状态显示
                val shouldShowContent = hasReply || isStop
                // Outside the paused case the reasoning appears only when the stored state is
                // expanded, so a reply row starts collapsed.
                val shouldShowDeepThinking = hasReasoning && isExpanded
                tvDeepThinkingContent?.visibility = if (shouldShowDeepThinking) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tvContent?.visibility = if (shouldShowContent) View.VISIBLE else View.GONE
                // 没有思考内容时隐藏展开图标
                val shouldShowIcon = hasReasoning
                // The arrow is shown only when there is reasoning to expand; rotation 90 means
                // expanded and 0 means collapsed.
                ivMoreLenovo?.visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
                if (shouldShowIcon) {
                    ivMoreLenovo?.rotation = if (isExpanded) 90f else 0f
                }
                // The reply is rendered on every full bind, even when it is empty because only
                // isStop chose this branch.
                mMarkDown.setMarkdown(tvContent, replyContent)
                if (hasReasoning) {
                    mMarkDown.setMarkdown(tvDeepThinkingContent, reasoningContent)
                }
            } else {
                // 既没有思考内容也没有回复内容，隐藏所有
                tvDeepThinkingContent?.visibility = View.GONE
                tvContent?.visibility = View.GONE
                ivMoreLenovo?.visibility = View.GONE
            }
            // 有思考内容时才能展开/收起
            if (hasReasoning && ivMoreLenovo != null && tvDeepThinkingContent != null) {
                // The click flips the stored state and the reasoning visibility only; the icon
                // rotation is left to onExpandCollapseListener. Each bind replaces the listener,
                // so it always acts on the solevar currently bound.
                ivMoreLenovo.setOnClickListener {
                    val currentState = expandedStates[solevar] ?: false
                    val newState = !currentState
                    expandedStates[solevar] = newState
                    tvDeepThinkingContent.visibility = if (newState) View.VISIBLE else View.GONE
                    onExpandCollapseListener?.invoke(tvDeepThinkingContent, ivMoreLenovo, newState)
                }
            } else {
                // 清除点击事件
                ivMoreLenovo?.setOnClickListener(null)
            }

            // 记录当前视图绑定的消息
            itemView.setTag(R.id.tv_content, data)
            // 设置思考内容变化回调
            data.setReasonChange {
                // The callback is run with a solevar and acts only when it names this message; the
                // scroll callback still fires when the row has since been rebound to another
                // message.
                if (it == data.solevar) {
                    val reasoningContent = data.reasoning_content.toDefault("")
                    val tvDeepThinkingContent =
                        itemView.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
                    // The tag stored under tv_content is compared by identity, so a recycled row
                    // that now shows another message is not overwritten with this message's text.
                    if (itemView.getTag(R.id.tv_content) === data) tvDeepThinkingContent?.let {
                        mMarkDown.setMarkdown(it, reasoningContent)
                    }
                    onAutoScrollListener?.invoke(true)
                }
            }

            // 设置回复内容变化回调
            data.setReplyChange {
                // Same guard as the reasoning callback, applied to the reply text; a mismatched
                // solevar is only logged.
                if (it == data.solevar) {
                    val replyContent = data.content.toDefault("")
                    val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)
                    if (itemView.getTag(R.id.tv_content) === data) tvContent?.let {
                        mMarkDown.setMarkdown(it, replyContent)
                    }
                    onAutoScrollListener?.invoke(true)
                } else {
                    LogUtils.e("AiChatAdapter", "replyChange: solevar mismatch! it=$it, data.solevar=${data.solevar}")
                }
            }
        }
    }

    /**
     * Partial bind: it acts only for answer rows with at least one payload. For welcome or user
     * rows, or with no payloads, this override draws nothing itself.
     */
    override fun onBindViewHolder(
        holder: XRvBindingHolder,
        position: Int,
        data: AiChatMessageDto,
        payloads: MutableList<Any>
    ) {
        // 按 payload 局部刷新思考内容或回复内容
        if (!data.isWelcomeView() && !data.isUser && payloads.isNotEmpty()) {
            val itemView = holder.itemView
            val tvDeepThinkingContent =
                itemView.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
            val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)

            // Only the first payload is read; any value other than the two refresh strings is
            // ignored, and no scroll callback runs.
            when (payloads.getOrNull(0)) {
                REFRESH_CONTENT_REASONING -> {
                    // 更新思考内容
                    val reasoningContent = data.reasoning_content.toDefault("")
                    // 显示思考内容
                    tvDeepThinkingContent?.let {
                        it.visibility = View.VISIBLE
                        // Refreshing the reasoning hides the reply view while the reasoning is
                        // shown.
                        tvContent?.visibility = View.GONE

                        val parent = holder.itemView.parent
                        val recyclerView = parent as? RecyclerView
                        // Layout is suppressed only if it was not already suppressed, and only
                        // that case re-enables it on the next posted frame. This leaves an outer
                        // suppression in place while the Markdown is set.
                        val isSuppressed = recyclerView?.isLayoutSuppressed ?: false
                        if (recyclerView != null && !isSuppressed) {
                            recyclerView.suppressLayout(true)
                        }
                        mMarkDown.setMarkdown(it, reasoningContent)
                        if (recyclerView != null && !isSuppressed) {
                            recyclerView.post {
                                recyclerView.suppressLayout(false)
                            }
                        }
                    }
                    // Runs even if the row has no reasoning view, so the list still follows the
                    // stream.
                    onAutoScrollListener?.invoke(true)
                }
                REFRESH_CONTENT_REPLY -> {
                    // 更新回复内容
                    val replyContent = data.content.toDefault("")
                    // 显示回复内容
                    tvContent?.let {
                        // 刷新期间暂停布局，下一帧恢复
                        it.visibility = View.VISIBLE
                        // Same suppress-then-post pattern as the reasoning refresh; here the
                        // reasoning view's visibility is left unchanged.
                        val parent = holder.itemView.parent
                        val recyclerView = parent as? RecyclerView
                        val isSuppressed = recyclerView?.isLayoutSuppressed ?: false
                        if (recyclerView != null && !isSuppressed) {
                            recyclerView.suppressLayout(true)
                        }
                        mMarkDown.setMarkdown(it, replyContent)
                        if (recyclerView != null && !isSuppressed) {
                            recyclerView.post {
                                recyclerView.suppressLayout(false)
                            }
                        }
                    }
                    onAutoScrollListener?.invoke(true)
                }
            }
        }
    }

    /**
     * Must match the layouts inflated in onCreateViewHolder; unknown types use the answer layout.
     */
    override fun getBindingItemLayout(type: Int): Int {
        return when (type) {
            VIEW_TYPE_WELCOME -> R.layout.item_intelligent_agent_operation_guide
            VIEW_TYPE_MY_TEXT -> R.layout.item_my_text
            VIEW_TYPE_AGENT_ANSWER -> R.layout.item_agent_session_answer
            else -> R.layout.item_agent_session_answer
        }
    }

    /**
     * 设置自动滚动回调
     */
    fun setOnAutoScrollListener(listener: (isAiReply: Boolean) -> Unit) {
        onAutoScrollListener = listener
    }

    /**
     * 设置展开/折叠回调
     * 参数：
     * - view: tvDeepThinkingContent视图
     * - icon: ivMoreLenovo图标
     * - isExpanded: 是否展开
     */
    fun setOnExpandCollapseListener(listener: (View, ImageView, Boolean) -> Unit) {
        onExpandCollapseListener = listener
    }

    /**
     * 设置欢迎视图绑定回调
     */
    fun setOnWelcomeViewBindListener(listener: (itemView: View, data: AiChatMessageDto) -> Unit) {
        onWelcomeViewBind = listener
    }

    /**
     * 设置 RecyclerView 引用（用于滚动到底部）
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * The id is the solevar's hash code, or the position when solevar is null, and NO_ID for
     * out-of-range positions. Two different solevars can hash to the same id.
     */
    override fun getItemId(position: Int): Long {
        // 为每个 item 提供基于 solevar 的稳定 ID
        if (position >= listData.size) {
            return RecyclerView.NO_ID
        }
        val data = listData[position]
        return data.solevar?.hashCode()?.toLong() ?: position.toLong()
    }

    /**
     * 智能滚动到底部
     */
    fun smartScrollToBottom() {
        // 如果设置了自动滚动回调，优先使用回调
        if (onAutoScrollListener != null) {
            // A set auto-scroll listener takes priority; the RecyclerView path below runs only
            // without one.
            onAutoScrollListener?.invoke(true)
            return
        }

        // 如果没有回调，但有 RecyclerView，则自行处理滚动
        recyclerView?.let { rv ->
            // 在下一帧滚动
            rv.post {
                // The last index is read inside the posted block, so items added before that frame
                // are included; an empty list gives -1 and no scroll.
                val targetPosition = listData.size - 1

                if (targetPosition >= 0) {
                    recyclerView?.smoothScrollToPosition(targetPosition)
                }
            }
        }
    }

    /**
     * A binding with no variables or expressions, so the binding-based holder can carry a plain
     * inflated view.
     */
    class SimpleViewDataBinding(root: View) :
        ViewDataBinding(DataBindingUtil.getDefaultComponent(), root, 0) {

        init {
            try {
                // Writes root into the base class's mRoot field through reflection; if the field
                // is missing or inaccessible, the exception is printed and construction continues.
                val field = ViewDataBinding::class.java.getDeclaredField("mRoot")
                field.isAccessible = true
                field.set(this, root)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Nothing is ever pending or bound, so the framework's binding hooks below are all no-ops.
         */
        override fun hasPendingBindings(): Boolean = false

        override fun executeBindings() {}

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

        override fun setVariable(variableId: Int, value: Any?): Boolean = false

        override fun invalidateAll() {}
    }

    /**
     * Returns def when the receiver is null; the bind code uses it to turn null message text into
     * "".
     */
    fun <T> T?.toDefault(def: T): T = this ?: def
}
