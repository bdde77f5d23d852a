/*
 * Runs a chat screen with an agent. A question goes to the presenter, answer chunks come back
 * through agentSessionAnswerSuccess, and the text is replayed character by character into the
 * latest AI message. Chunks are gathered per message id (solevar) in rawContentBuffers.
 * parseThinkingContent splits them into a reasoning part inside <thinking> tags and a reply part,
 * and adds the new text to typewriterBuffers. Two interval timers per message then copy one
 * character per tick into typewriterOutBuffers and the message, and updateItem batches the list
 * refreshes and the auto-scroll. The reply timer waits until the reasoning text has been fully
 * typed. The per-message maps are filled together on the first chunk and cleared together on a
 * title tap or on destroy.
 */
package app.welvovik.ui

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.adapter.AgentOptionAdapter
import app.welvovik.adapter.AiChatAdapter
import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AgentSessionBean
import app.welvovik.bean.AiChatMessageDto
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.BaseItem
import app.welvovik.bean.PreQuestionBean
import app.welvovik.databinding.MessageListBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.presenter.RehabilitationScheduleContract
import app.welvovik.presenter.RehabilitationScheduleContractImpl
import app.welvovik.ui.HealthManagementActivity.Action
import app.welvovik.utils.AiHttpRequest
import app.welvovik.utils.AppKtx
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.RecordButton
import app.welvovik.widget.scrollToBottom
import app.welvovik.widget.setDebounceClickListener

import com.baidu.mobads.action.BaiduAction
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor
import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.FadeEditorAnimator
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.current
import com.beltavio.inputview.init
import com.beltavio.inputview.linearEditorOffset
import com.beltavio.inputview.notifyHideCurrent
import com.beltavio.inputview.notifyToggle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.Pair

/**
 * 智能体对话
 **/
class Test2Activity : BaseBindingActivity<MessageListBinding, RehabilitationScheduleContract.Presenter>(),
    RehabilitationScheduleContract.View, QCloudFlashRecognizerListener, TtsResultListener {
    /**
     * Created lazily from the default request parameters and reused for every recording;
     * onFinished overwrites the path, format and hotword setting before each recognize call.
     */
    private val params by lazy { (QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams) }
    /**
     * Created only once, in initListen. The voice-finished callback dereferences it with !!, so
     * initListen must have run before a recording can finish.
     */
    private var fileFlashRecognizer: QCloudFlashRecognizer? = null
    /**
     * Holds 0 or 1. The deep-thinking toggle flips it, and it is sent to the presenter with each
     * new question or new session.
     */
    private var isOpenDeepseek = 0
    /**
     * Assigned in initView before the adapter, scroll or typewriter callbacks that read it are
     * registered.
     */
    internal lateinit var mChatAdapter: AiChatAdapter
    /**
     * Set to false when the user drags the list and back to true once the list rests at its end.
     * Both auto-scroll paths (the adapter listener and updateItem) check it.
     */
    var isAutoScrollBottom = true // 是否自动滚动到底部
    internal val mAiHttpRequest by lazy { AiHttpRequest() }
    /**
     * Shared by the adapter's scroll listener and by updateItem's scroll task, so both respect the
     * same 150 ms window.
     */
    private var lastScrollTime = 0L
    private val scrollDebounceTime = 150L // 滚动去抖间隔
    /**
     * At most one scroll task is queued: each new request removes the previous runnable from the
     * RecyclerView before posting a new one.
     */
    internal var scrollRunnable: Runnable? = null // 滚动任务
    override fun getTrackPageName(): String {
        return "Test2Activity"
    }

    /** 传入的内容 **/
    private val content by lazy {
        // Null when the extra is absent. It is only used when agentId is 10.
        intent.getStringExtra("content")
    }

    /** 智能体id **/
    private val agentId by lazy {
        // Defaults to 0 when the extra is missing. A value of 2 or 10 hides the deep-thinking
        // toggle, and 10 with content sends that content at once instead of loading the agent.
        intent.getIntExtra("agent_id", 0)
    }


    /** 欢迎界面Adapter **/
    private var welcomeAgentOptionAdapter: AgentOptionAdapter? = null

    /** 预设问题集合(每次只显示3条) **/
    private val preQuestionList = arrayListOf<String>()

    /** 打字机效果(待释放) **/
    private val typewriterDisposables = CompositeDisposable()
    /**
     * first is the reasoning text parsed so far and second is the reply text parsed so far. Both
     * only grow, because parseThinkingContent appends only the part beyond their current length.
     */
    private val typewriterBuffers = LinkedHashMap<String, Pair<StringBuilder, StringBuilder>>() // 缓冲,用于存解析出的思考和回复内容
    /**
     * Each out buffer is a prefix of its parsed buffer. A timer appends the character at index
     * outBuffer.length, so it stops adding once the two lengths are equal.
     */
    private val typewriterOutBuffers = LinkedHashMap<String, Pair<StringBuilder, StringBuilder>>() // 输出缓冲(存已输出的内容) <消息ID, Pair<已输出思考内容, 已输出回复内容>>
    /**
     * A null or disposed slot means that timer is not running; startTypewriterEffect checks
     * isDisposed == false before creating a new one.
     */
    private val messageDisposables = LinkedHashMap<String, Pair<Disposable?, Disposable?>>() // 存储每个消息对应的Disposable <消息ID, Pair<思考内容, 回复内容>>
    // 原始内容缓冲
    private val rawContentBuffers = LinkedHashMap<String, StringBuilder>() // 存储每个消息收到的原始内容 <消息ID, 完整的原始内容>
    // 每个消息是否已经收到完整的思考内容
    private val reasoningCompleteFlags = LinkedHashMap<String, Boolean>() // <消息ID, 是否收到完整思考内容>
    // 每个消息是否需要在思考内容输出完成后启动回复内容输出
    private val pendingReplyStreamFlags = LinkedHashMap<String, Boolean>() // <消息ID, 是否需要延迟启动回复内容输出>
    // 添加runnable管理，用于取消更新任务
    private val updateRunnables = LinkedHashMap<String, Pair<Runnable?, Runnable?>>() // 存储每个消息的更新任务 <消息ID, Pair<思考更新任务, 回复更新任务>>

    /** 历史会话ID **/
    private val historySessionId by lazy {
        // When non-empty, initView loads this session's record instead of asking for the agent's
        // welcome content.
        intent.getStringExtra("session_id")
    }

    override fun initData() {
    }

    override fun initView() {
        // The created presenter is not stored here. Later code reads mPresenter, which only
        // setPresenter assigns, and the mPresenter!! calls below depend on that.
        val lifecycle = lifecycle()
        RehabilitationScheduleContractImpl(this, this, lifecycle)
        // 0. 初始化输入框
        val inputView = binding.inputView
        // The input view is bound to the message EditText and pans the window by default;
        // initScroll switches it to resize only while a short conversation leaves the list partly
        // empty.
        inputView.setEditText(binding.etMessage)
        inputView.editorMode = EditorMode.ADJUST_PAN
        val editorAdapter = MessageEditorAdapter()
        inputView.editorAdapter = editorAdapter
        inputView.setEditorBackgroundColor(-0xd0d0e)
        inputView.editorAnimator = FadeEditorAnimator(durationMillis = 200)
        inputView.editorAnimator.linearEditorOffset()
        // 1. 配置Adapter
        mChatAdapter = AiChatAdapter(this, this).apply {
            setHasStableIds(true)

            // 设置RecyclerView引用，用于自动滚动
            setRecyclerView(binding.recyclerView)

            // 设置展开/收起状态变化监听器
            setOnExpandCollapseListener { contentView, arrowView, isExpand ->
                // 执行展开/收起动画
                if (isExpand) {
                    // The arrow turns 0→90° on expand and 90→0° on collapse. These are the same
                    // angles the typewriter uses when it opens and closes the reasoning area on
                    // its own, so the arrow stays consistent.
                    rotateImageView(arrowView, 0f, 90f)
                    expandView(contentView)
                } else {
                    rotateImageView(arrowView, 90f, 0f)
                    collapseView(contentView)
                }
            }

            // 设置自动滚动监听器
            setOnAutoScrollListener { isScrollToBottom ->
                if (isScrollToBottom && isAutoScrollBottom){
                    // 如果有待执行的滚动任务，先取消
                    scrollRunnable?.let { binding.recyclerView.removeCallbacks(it) }

                    // 创建新的滚动任务
                    scrollRunnable = Runnable {
                        // Holds the layout manager itself, not a view. It is null only if the
                        // RecyclerView uses a layout manager that is not a LinearLayoutManager.
                        val lastView =
                            (binding.recyclerView.layoutManager as? LinearLayoutManager)
                        // 先检查时间，避免在时间间隔内重复执行
                        if (System.currentTimeMillis() - lastScrollTime < scrollDebounceTime) {
                            // The runnable checks the time again when it runs. If it still falls
                            // inside the window, it returns without updating lastScrollTime.
                            return@Runnable
                        }
                        // An empty list is skipped; there is nothing to scroll to.
                        if (mChatAdapter.listData.size - 1 >= 0) {
                            if (lastView != null) {
                                // While the list can still move down, it scrolls by the gap
                                // between the last attached child's bottom and the visible bottom.
                                // Otherwise it falls back to scrollToBottom.
                                if (binding.recyclerView.canScrollVertically(1)) {
                                    // 滚动到底部位置，稍微多滚动一点确保完全显示
                                    val lastItemView = lastView.getChildAt(lastView.childCount - 1)
                                    if (lastItemView != null) {
                                        // For example, a last child bottom of 2400, a list height
                                        // of 2000 and paddingBottom of 40 give scrollBy(0, 440). A
                                        // result of zero or less means the child is already fully
                                        // shown.
                                        val scrollY = lastItemView.bottom - binding.recyclerView.height + binding.recyclerView.paddingBottom
                                        if (scrollY > 0) {
                                            binding.recyclerView.scrollBy(0, scrollY)
                                        }
                                    }
                                } else {
                                    // 备用方案：使用标准滚动方法
                                    binding.recyclerView.scrollToBottom()
                                }
                            }
                        }
                        // 更新最后滚动时间
                        lastScrollTime = System.currentTimeMillis()
                    }

                    // 检查是否需要延迟执行
                    val currentTime = System.currentTimeMillis()
                    // For example, if the last scroll was 100 ms ago, the task is posted with a 50
                    // ms delay; if it was 200 ms ago, it is posted for the next frame.
                    val timeSinceLastScroll = currentTime - lastScrollTime

                    if (timeSinceLastScroll < scrollDebounceTime) {
                        // 如果距离上次滚动时间太短，延迟执行
                        val delay = scrollDebounceTime - timeSinceLastScroll
                        // The !! holds because scrollRunnable was assigned just above on the main
                        // thread.
                        binding.recyclerView.postDelayed(scrollRunnable!!, delay)
                    } else {
                        // 直接执行滚动
                        binding.recyclerView.post(scrollRunnable!!)
                    }
                }
            }

            // 设置Welcome视图绑定监听器
            setOnWelcomeViewBindListener { view, welcomeViewBean ->
                initWelcomeView(view, welcomeViewBean)
            }
        }
        // A top-down, non-reversed layout, so a short conversation starts at the top and new
        // messages are added below.
        binding.recyclerView.apply {
            // 1.设置布局管理器
            layoutManager = LinearLayoutManager(context).apply {
                // 让新消息从顶部开始显示
                val isStackFromEnd = false
                stackFromEnd = isStackFromEnd
                // 设置是否倒序布局
                reverseLayout = false
            }
            // 2.设置Adapter
            adapter = mChatAdapter
        }
        // initScroll reads editorMode after it was set to ADJUST_PAN above and keeps that as the
        // mode to restore. The other init calls register the touch, toggle and scroll listeners.
        initScroll()
        initTouch(window)
        initToggle(editorAdapter)
        initTypewriter()
        // On first use, a popup that cannot be dismissed by tapping outside is shown. Confirming
        // stores the flag so it is not shown again; declining closes the activity.
        if (!SharedPreferencesUtils.getFirstAssessment()) {
            BaiduAction.logAction("PAGE_VIEW")
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .asCustom(
                    BaseCenterPopup(
                        this,
                        getString(R.string.important_tips),
                        getString(R.string.important_content),
                        getString(R.string.disagree),
                        getString(R.string.known)
                    ) { isConfirm ->
                        if (isConfirm) {
                            SharedPreferencesUtils.putFirstAssessment(true)
                        } else {
                            this.finish()
                        }
                    }
                )
                .show()
        }
        // 如果有历史会话ID，直接加载历史会话
        if (!historySessionId.isNullOrEmpty()) {
            // The !! is safe after the isNullOrEmpty check. Setting the id first means later
            // questions go straight to agentSessionAnswer.
            agentSessionId = historySessionId!!
            // 加载历史会话详情
            mPresenter!!.record(agentSessionId)
        } else {
            // Agent 10 with passed-in content goes through addMyText, which filters it and submits
            // it without asking for the welcome content; every other case requests the agent's
            // welcome content.
            if (agentId == 10){
                if (this.content != null) {
                    addMyText(this.content!!)
                } else {
                    mPresenter!!.agent(agentId)
                }
            }else{
                mPresenter!!.agent(agentId)
            }
        }
    }

    /**
     * Synchronized on the activity instance. It returns true only when both list items were added
     * and a request was sent.
     */
    @Synchronized
    fun onSubmitQuestion(content: String?, msgTag: String? = ""): Boolean {
        // When AppKtx.isThrottle(500) returns false, the method returns false without adding
        // anything.
        if (!AppKtx.isThrottle(500)) {
            return false
        }
        // For null or empty input, a toast is shown and false is returned; no items are added.
        if (content.isNullOrEmpty()){
            Toaster.show("请输入问题")
            return false
        }
        //  "我的"
        val user = AiChatMessageDto()
        // Each item gets a random UUID as solevar. The empty AI item added next is the one
        // agentSessionAnswerSuccess later finds as the last item that is neither from the user nor
        // the welcome view.
        user.solevar = UUID.randomUUID().toString()
        user.question = content
        user.isUser = true
        mChatAdapter.addData(user)
        //  "AI"：思考
        val ai = AiChatMessageDto()
        ai.solevar = UUID.randomUUID().toString()
        ai.reasoning_content = ""
        ai.content = ""  // 初始为空
        ai.isUser = false
        mChatAdapter.addData(ai)
        // Without a session id, a session is created first; agentSessionSuccess stores the id and
        // then sends this same question with the same thinking flag.
        if (agentSessionId.isEmpty()) {
            mPresenter!!.agentSession(content, isOpenDeepseek)
        } else {
            mPresenter!!.agentSessionAnswer(agentId, agentSessionId, content, petProfileId, isOpenDeepseek)
        }
        return true
    }

    override fun initListen() {
        // The recognizer is created only once, even if initListen runs again. Registering this
        // activity as the callback routes results to recognizeResult.
        if (fileFlashRecognizer == null) {
            fileFlashRecognizer = QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY")
            fileFlashRecognizer!!.setCallback(this)
        }
        // The toggle is hidden for agents 2 and 10. isOpenDeepseek keeps whatever value it had,
        // which is initially 0.
        if (agentId == 2 || agentId == 10){
            binding.layoutDeepThinking.visibility = View.GONE
        }else{
            binding.layoutDeepThinking.visibility = View.VISIBLE
        }
        // Each tap flips the selected state, swaps the icon and sets the flag that the next
        // submitted question uses.
        binding.layoutDeepThinking.setOnClickListener { view ->
            binding.layoutDeepThinking.isSelected = !binding.layoutDeepThinking.isSelected
            if (binding.layoutDeepThinking.isSelected) {
                val drawable =
                    ContextCompat.getDrawable(this, R.drawable.deep_thinking_y)
                binding.tvDeepThinking.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                isOpenDeepseek = 1
            } else {
                val drawable =
                    ContextCompat.getDrawable(this, R.drawable.deep_thinking_n)
                binding.tvDeepThinking.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                isOpenDeepseek = 0
            }
        }
    }

    /**
     * 初始化欢迎视图
     */
    private fun initWelcomeView(view: View, bean: AiChatMessageDto) {
        // 获取views
        val optionRecyclerView = view.findViewById<RecyclerView>(R.id.optionRecyclerView)
        // The ids are looked up inside the welcome item's view. The safe calls let a layout
        // without these views skip the matching setup.
        val tvChange = view.findViewById<CustomTextView>(R.id.tv_change)
        val ivChange = view.findViewById<ImageView>(R.id.iv_change)
        // 初始化RecyclerView
        optionRecyclerView?.layoutManager = LinearLayoutManager(this)
        // A new adapter is created every time the welcome view is bound, and the field always
        // points to the newest one. preQuestionSuccess and change() fill whichever adapter is
        // current when the result arrives.
        welcomeAgentOptionAdapter = AgentOptionAdapter()
        optionRecyclerView?.adapter = welcomeAgentOptionAdapter
        // 获取预设问题
        val petId = SharedPreferencesUtils.getCurrentPetProfileId()
        // Requests the preset questions again on each bind; the result comes back through
        // preQuestionSuccess.
        mPresenter?.preQuestion(agentId, petId)
        // The animation is loaded once per bind and replayed on each tap of the change button.
        val animation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation)
        // 为tvChange设置点击事件监听器
        tvChange?.setDebounceClickListener {
            // 在ivChange上启动旋转动画
            ivChange?.startAnimation(animation)
            // 调用change方法重新随机获取数据
            change()
        }
        // Only taps on the question text count. The tapped view is disabled at once so a second
        // tap cannot submit again, and the welcome item is removed before the question is
        // submitted.
        welcomeAgentOptionAdapter?.addChildClickViewIds(R.id.tv_question)
        welcomeAgentOptionAdapter?.setOnItemChildClickListener { _, v, position ->
            v.isEnabled = false
            // 获取被点击的问题内容
            val question = welcomeAgentOptionAdapter?.data?.get(position) ?: ""
            // 移除欢迎视图
            removeWelcomeView()
            // 发送消息
            onSubmitQuestion(question)
        }
    }

    /**
     * 初始化打字机效果
     */
    private fun initTypewriter() {
        // 添加滚动监听器
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A drag turns auto-scroll off. Idle and settling turn it back on only when the
                // list cannot scroll further down, meaning it rests at the end.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户手动滚动时，禁用自动滚动
                        isAutoScrollBottom = false
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动停止时，判断是否已滚动到底部
                        val canScrollDown = recyclerView.canScrollVertically(1)
                        isAutoScrollBottom = !canScrollDown
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 惯性滚动时，已到底部则恢复自动滚动
                        val canScrollDown = recyclerView.canScrollVertically(1)
                        isAutoScrollBottom = !canScrollDown
                    }
                }
            }
        })
        // 点击标题取消请求并清除打字机状态
        binding.tvTitle.setDebounceClickListener {
            // Cancels the request and stops all typing. Text already typed into messages stays. If
            // more chunks arrive for the same message later, agentSessionAnswerSuccess finds no
            // buffers and starts fresh, empty ones.
            mAiHttpRequest.cancel()

            // 清除所有Disposable和缓冲
            typewriterDisposables.clear()
            messageDisposables.values.forEach {
                it.first?.dispose() // 释放思考内容的打字机
                it.second?.dispose() // 释放回复内容的打字机
            }
            messageDisposables.clear()
            typewriterBuffers.clear()
            typewriterOutBuffers.clear()
            rawContentBuffers.clear()    // 清除原始内容缓冲
            reasoningCompleteFlags.clear() // 清除思考内容完整标志
            pendingReplyStreamFlags.clear() // 清除延迟回复流标志
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // This is the only place mPresenter is assigned. The mPresenter!! calls elsewhere rely on
        // it having run.
        mPresenter = presenter as RehabilitationScheduleContract.Presenter
    }

    override fun showAiDialog() {

    }

    override fun dismissAiDialog() {

    }

    override fun agentSessionAnswerFail(result: String, isThinking: Int) {

    }

    override fun recordSuccess(result: String) {

    }

    /**
     * A null bean or null data leaves the list untouched. Otherwise the list is replaced and a
     * fresh random subset is shown.
     */
    override fun preQuestionSuccess(result: String) {
        LogUtils.e("智能体预设问题：$result")
        val bean = GsonUtils.fromJson(result, PreQuestionBean::class.java)
        bean?.data?.let {
            if (preQuestionList.isNotEmpty()){
                preQuestionList.clear()
            }
            preQuestionList.addAll(it)
            change()
        }
    }

    override fun sidebarSessionSuccess(result: String) {

    }

    override fun sidebarSessionFail(result: String) {

    }

    /**
     * An empty value means no session exists yet. It is set from the history extra or by
     * agentSessionSuccess.
     */
    private var agentSessionId = ""
    /**
     * Read once when the activity is constructed and reused for every answer request.
     */
    private var petProfileId = SharedPreferencesUtils.getCurrentPetProfileId()
    override fun agentSessionSuccess(result: String, userInput: String, isThinking: Int) {
        LogUtils.e("创建一个新的智能体对话")
        // 保存返回的会话ID，继续提问
        val bean = GsonUtils.fromJson(result, AgentSessionBean::class.java)
        // The !! throws if the response carries no agent_session_id.
        agentSessionId = bean?.data?.agent_session_id!!
        // Sends the original question and the thinking flag that were passed through session
        // creation.
        mPresenter!!.agentSessionAnswer(agentId, agentSessionId, userInput, petProfileId, isThinking)
    }

    override fun agentSessionFail(result: String) {

    }

    override fun agentSessionRelationSuccess(result: String) {

    }

    override fun agentSessionRelationFail(result: String) {

    }

    /**
     * 解析思考内容
     */
    private fun parseThinkingContent(solevar: String) {
        // Returns early when the buffers are gone, for example after a title tap cleared them.
        val rawBuffer = rawContentBuffers[solevar] ?: return
        val (reasoningBuffer, replyBuffer) = typewriterBuffers[solevar] ?: return

        val fullContent = rawBuffer.toString()
        // The tags are located in the full accumulated text, using their first occurrence.
        val startIndex = fullContent.indexOf("<thinking>")
        val endIndex = fullContent.indexOf("</thinking>")
        LogUtils.e("parseThinkingContent", "solevar=$solevar, thinkingStartIndex=$startIndex, thinkingEndIndex=$endIndex")

        var newReasoningContent = ""
        // 没有思考标签时，全部作为回复内容
        var newReplyContent = fullContent

        // For example, "<thinking>abc</thinking>hi" gives start 0 and end 13, so reasoning is
        // "abc" and reply is the text from 24 on, "hi". For "<thinking>ab", reasoning is "ab" and
        // reply is empty; for "hello", reasoning is empty and reply is "hello". An end tag without
        // a start tag leaves reasoning empty and the reply after the tag.
        if (startIndex != -1 && endIndex != -1) {
            // 情况1: 正常提取思考内容
            newReasoningContent = fullContent.substring(startIndex + "<thinking>".length, endIndex)
        } else if (startIndex != -1) {
            // 情况2: 开始接收思考内容，但尚未收到结束标签（正在传输中）
            newReasoningContent = fullContent.substring(startIndex + "<thinking>".length)
        }
        // 如果找到了结束标签，其后的内容为回复内容；思考内容未结束时回复内容为空
        if (endIndex != -1) {
            // The reply starts after the 11-character closing tag.
            newReplyContent = fullContent.substring(endIndex + "</thinking>".length)
        } else if (startIndex != -1) {
            // While the closing tag has not arrived, the reply stays empty, so text is never typed
            // into the reply area ahead of the reasoning.
            newReplyContent = ""
        }

        LogUtils.e(
            "parseThinkingContent",
            "reasoningContent.length=${newReasoningContent.length}, replyContent.length=${newReplyContent.length}"
        )
        // 获取当前已经缓冲的思考内容长度
        val currentReasoningLength = reasoningBuffer.length
        // 获取当前已经缓冲的回复内容长度
        val currentReplyLength = replyBuffer.length
        // Because the raw text only grows, each newly parsed part is expected to extend what is
        // already buffered, so only its suffix beyond the current length is new.
        LogUtils.e("parseThinkingContent", "currentReasoningLength=$currentReasoningLength, currentReplyLength=$currentReplyLength")

        // 检查打字机效果是否已经在运行
        val disposables = messageDisposables[solevar]
        // A timer counts as running when its disposable exists and is not disposed. Timers never
        // dispose themselves once the text is drained, so after the first start, later chunks are
        // only appended and the ticking timer picks them up.
        val reasoningTypewriterRunning = disposables?.first?.isDisposed == false
        val replyTypewriterRunning = disposables?.second?.isDisposed == false

        // 获取已输出的内容长度
        val (reasoningOutBuffer, replyOutBuffer) = typewriterOutBuffers[solevar] ?: return
        val reasoningOutLength = reasoningOutBuffer.length
        val replyOutLength = replyOutBuffer.length

        // 追加新增的思考内容
        if (newReasoningContent.length > currentReasoningLength) {
            // For example, with "ab" already buffered and "abcd" newly parsed, only "cd" is
            // appended.
            val additionalReasoningContent = newReasoningContent.substring(currentReasoningLength)
            reasoningBuffer.append(additionalReasoningContent)
            // 确保不会重复启动定时任务
            if (!reasoningTypewriterRunning) {
                LogUtils.e(
                    "parseThinkingContent",
                    "启动思考内容打字机效果，新增内容长度=${additionalReasoningContent.length}, currentReasoningOutLength=$reasoningOutLength, currentReasoningLength=${reasoningBuffer.length}"
                )
                startTypewriterEffect(solevar, true)
            } else {
                LogUtils.e(
                    "parseThinkingContent",
                    "思考内容打字机效果已在运行，自动继续输出新内容，currentReasoningOutLength=$reasoningOutLength, reasoningContent.length=${newReasoningContent.length}"
                )
            }
        }

        // Starting the reply timer may only set pendingReplyStreamFlags if reasoning text is still
        // being typed.
        if (newReplyContent.length > currentReplyLength) {
            val additionalReplyContent = newReplyContent.substring(currentReplyLength)
            replyBuffer.append(additionalReplyContent)
            // 确保不会重复启动定时任务
            if (!replyTypewriterRunning) {
                LogUtils.e(
                    "parseThinkingContent",
                    "启动回复内容打字机效果，新增内容长度=${additionalReplyContent.length}, currentReplyOutLength=$replyOutLength, currentReplyLength=${replyBuffer.length}"
                )
                startTypewriterEffect(solevar, false)
            } else {
                LogUtils.e(
                    "parseThinkingContent",
                    "回复内容打字机效果已在运行，自动继续输出新内容，currentReplyOutLength=$replyOutLength, replyContent.length=${newReplyContent.length}"
                )
            }
        }
    }

    override fun agentSuccess(result: String) {
        // The raw result string becomes the welcome item's content; an existing welcome item is
        // updated instead of adding a second one.
        addWelcomeView(result)
    }

    override fun agentFail(result: String) {

    }

    override fun intentionSuccess(result: String) {

    }

    override fun agentSessionAnswerSuccess(result: String, isThinking: Int) {
        LogUtils.e("智能问答：$result")
        LogUtils.e("isThinking：" + isThinking)
        // The literal "addView" result is handled apart from answer text: it triggers
        // agentSessionRelation and adds no text to any message.
        if (result == "addView") {
            mPresenter!!.agentSessionRelation(agentId, agentSessionId)
        } else {
            // 获取最新的消息
            val latestMessage = mChatAdapter.listData.findLast { !it.isUser && !it.isWelcomeView }
            // Every chunk goes to the last AI message in the list, whichever question it belongs
            // to.
            if (latestMessage != null) {
                val solevar = latestMessage.solevar ?: return
                // All six per-message maps are filled together on the first chunk.
                // parseThinkingContent and startTypewriterEffect return early if an entry they
                // read is missing.
                if (!typewriterBuffers.containsKey(solevar)) {
                    // 如果该消息尚未有缓冲，则初始化
                    typewriterBuffers[solevar] = Pair(StringBuilder(), StringBuilder()) // 思维链,整个内容
                    typewriterOutBuffers[solevar] = Pair(StringBuilder(), StringBuilder()) // 思维链,整个内容 都存的已经打字出来的
                    messageDisposables[solevar] = Pair(null, null) // 初始化为null
                    rawContentBuffers[solevar] = StringBuilder()  // 初始化原始内容缓冲
                    reasoningCompleteFlags[solevar] = false       // 初始化思考内容完整标志
                    pendingReplyStreamFlags[solevar] = false     // 初始化延迟回复流标志
                }

                // 将收到的内容追加到原始内容缓冲
                rawContentBuffers[solevar]!!.append(result)

                // 解析思考内容和回复内容
                parseThinkingContent(solevar)
            }
        }
    }

    /**
     * 开始打字机效果
     */
    private fun startTypewriterEffect(solevar: String, isReasoning: Boolean) {
        // Returns without starting a timer if the buffers were cleared or the message is no longer
        // in the list.
        val (reasoningBuffer, replyBuffer) = typewriterBuffers[solevar] ?: return
        val (reasoningOutBuffer, replyOutBuffer) = typewriterOutBuffers[solevar] ?: return
        val disposables = messageDisposables[solevar] ?: return
        
        val message = mChatAdapter.listData.find { it.solevar == solevar } ?: return

        if (isReasoning) {
            // 思考内容的Rx打字机效果
            if (disposables.first?.isDisposed == false) return

            // These flags are captured by this timer's lambda, so each reasoning timer keeps its
            // own state.
            var isFirstReasoningCharAdded = true // 标记是否是第一个字符被添加
            var isCollapsingReasoning = false // 标记思考内容区域是否已开始折叠

            // The timer ticks every 32 ms, starting at once, is delivered on the main thread and
            // is disposed automatically at ON_DESTROY. At one character per tick, 100 characters
            // take about 3.2 s.
            LogUtils.e(
                "startTypewriterEffect",
                "创建思考内容打字机效果，reasoningBuffer.length=${reasoningBuffer.length}, reasoningOutBuffer.length=${reasoningOutBuffer.length}"
            )

            // 使用Rx实现定时任务
            val subscription = Observable.interval(0, 32, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // 检查是否有更多字符需要添加
                    if (reasoningOutBuffer.length < reasoningBuffer.length) {
                        // 添加下一个字符
                        reasoningOutBuffer.append(reasoningBuffer[reasoningOutBuffer.length])
                        // The message's whole reasoning text is replaced with the typed prefix on
                        // every tick.
                        message.reasoning_content = reasoningOutBuffer.toString()

                        // 检查是否是第一个字符被添加
                        if (isFirstReasoningCharAdded && reasoningOutBuffer.length == 1) {
                            // On the first character, the reasoning area is opened 100 ms later
                            // and the reply text is hidden while the reasoning is typed.
                            isFirstReasoningCharAdded = false
                            // 第一个字符出现时，延迟展开思考内容区域
                            val index = mChatAdapter.listData.indexOfFirst { it.solevar == solevar }
                            if (index != -1) {
                                binding.recyclerView.postDelayed({
                                    // The holder is null when the item is not laid out on screen;
                                    // in that case the area is not opened on this path.
                                    val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(index)
                                    viewHolder?.let { holder ->
                                        val contentView = holder.itemView.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
                                        val replyTextView = holder.itemView.findViewById<CustomTextView>(R.id.tv_content)
                                        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_more_lenovo)
                                        // Only a hidden area is opened, so a user who already
                                        // expanded it is not animated again.
                                        if (contentView != null && contentView.visibility != View.VISIBLE) {
                                            contentView.visibility = View.VISIBLE
                                            replyTextView?.visibility = View.GONE
                                            imageView?.let {
                                                // 执行展开动画
                                                rotateImageView(it, 0f, 90f)
                                            }
                                            // 使用post确保在下一帧执行展开动画
                                            contentView.post {
                                                expandView(contentView)
                                            }
                                        }
                                    }
                                }, 100) // 延迟100ms，给RecyclerView布局留出时间
                            }
                        }

                        // 更新界面
                        updateItem(message , "2")
                    } else if (replyBuffer.isNotEmpty() && replyOutBuffer.length < replyBuffer.length) {
                        // 思考内容输出完成，获取ViewHolder中的视图并执行折叠动画
                        val index = mChatAdapter.listData.indexOfFirst { it.solevar == solevar }
                        // This runs when the reasoning is fully typed and reply text is waiting:
                        // the reasoning area collapses, and then the reply timer starts. The check
                        // repeats on later ticks if the holder is not found.
                        if (index != -1) {
                            val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(index)
                            viewHolder?.let { holder ->
                                val contentView = holder.itemView.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
                                val replyTextView = holder.itemView.findViewById<CustomTextView>(R.id.tv_content)
                                val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_more_lenovo)

                                // 执行思考内容区域的折叠动画
                                if (contentView != null && contentView.visibility == View.VISIBLE) {
                                    // The collapse takes 300 ms, which is about nine ticks; this
                                    // flag keeps those ticks from starting it again.
                                    if (isCollapsingReasoning) return@let
                                    isCollapsingReasoning = true
                                    // 旋转展开图标回到初始状态
                                    imageView?.let {
                                        rotateImageView(it, 90f, 0f)
                                    }

                                    // 收起思考内容区域，使用统一的折叠方法
                                    collapseView(contentView) {
                                        // 折叠完成后，显示回复内容
                                        replyTextView?.visibility = View.VISIBLE

                                        // 思考内容输出完成，启动回复内容打字机效果
                                        if (pendingReplyStreamFlags[solevar] == true) {
                                            // disposables is the pair captured when this timer was
                                            // created, so its reply slot may be out of date.
                                            // startTypewriterEffect looks up the current entry and
                                            // returns if a reply timer is already running.
                                            pendingReplyStreamFlags[solevar] = false
                                            startTypewriterEffect(solevar, false)
                                        } else if (disposables.second?.isDisposed != false) {
                                            // 即使没有延迟流，但回复内容打字机也未启动，手动启动
                                            startTypewriterEffect(solevar, false)
                                        }
                                    }
                                } else {
                                    // 没有展开的思考内容区域，直接显示回复区域并启动回复内容打字机效果
                                    replyTextView?.visibility = View.VISIBLE

                                    // 思考内容输出完成，启动回复内容打字机效果
                                    if (pendingReplyStreamFlags[solevar] == true) {
                                        // With no open reasoning area, the reply is shown and
                                        // started without an animation.
                                        pendingReplyStreamFlags[solevar] = false
                                        startTypewriterEffect(solevar, false)
                                    } else if (disposables.second?.isDisposed != false) {
                                        // 即使没有延迟流，但回复内容打字机也未启动，手动启动
                                        startTypewriterEffect(solevar, false)
                                    }
                                }
                            }
                        }
                    }
                }

            // The reasoning slot is stored while the reply slot keeps the value it had when this
            // method read the map.
            messageDisposables[solevar] = Pair(subscription, disposables.second)
            typewriterDisposables.add(subscription)
        } else {
            // 回复内容的打字机效果
            if (disposables.second?.isDisposed == false) {
                // 回复内容打字机已经在运行
                return
            }

            // 思考内容还在输出中时，设置延迟标志而非立即启动
            if (reasoningBuffer.isNotEmpty() && reasoningOutBuffer.length < reasoningBuffer.length) {
                // For example, with 50 reasoning characters buffered and 20 typed, the reply timer
                // is deferred and the flag is set. With no reasoning at all, the reply timer
                // starts at once.
                pendingReplyStreamFlags[solevar] = true
                return
            }

            // The reply timer uses the same 32 ms tick and the same lifecycle disposal as the
            // reasoning timer, and it also keeps ticking after the text is drained.
            LogUtils.e(
                "startTypewriterEffect",
                "创建回复内容打字机效果，replyBuffer.length=${replyBuffer.length}, replyOutBuffer.length=${replyOutBuffer.length}"
            )

            // 使用Rx实现定时任务
            val subscription = Observable.interval(0, 32, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // 检查是否有更多字符需要添加
                    if (replyOutBuffer.length < replyBuffer.length) {
                        // 添加下一个字符
                        replyOutBuffer.append(replyBuffer[replyOutBuffer.length])
                        // The whole reply text is replaced with the typed prefix each tick, and
                        // stateType "3" routes the refresh to the reply payload.
                        message.content = replyOutBuffer.toString()

                        // 更新界面
                        updateItem(message , "3")
                    }
                }

            // The reply slot is stored while the reasoning slot keeps the value it had when this
            // method read the map.
            messageDisposables[solevar] = Pair(disposables.first, subscription)
            typewriterDisposables.add(subscription)
        }
    }

    override fun onChunk(chunk: ByteBuffer?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is prepared ahead of super.onCreate, so it comes before anything the base
        // class does during creation.
        val window = this.window
        val decor = Insets.Decor(true, true)
        InputView.init(window, decor)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // 取消待执行的滚动任务
        scrollRunnable?.let {
            binding.recyclerView.removeCallbacks(it)
        }
        scrollRunnable = null

        // 清理AiHttpRequest资源
        mAiHttpRequest.cancel()

        // 清除所有Disposable和缓冲
        typewriterDisposables.clear()
        messageDisposables.values.forEach {
            it.first?.dispose() // 释放思考内容的打字机
            it.second?.dispose() // 释放回复内容的打字机
        }
        messageDisposables.clear()
        typewriterBuffers.clear()
        typewriterOutBuffers.clear()
        rawContentBuffers.clear()    // 清除原始内容缓冲
        reasoningCompleteFlags.clear() // 清除思考内容完整标志
        pendingReplyStreamFlags.clear() // 清除延迟回复流标志
        super.onDestroy()
    }

    /**
     * Works on a shuffled copy, so preQuestionList keeps its order. For example, 5 questions give
     * a random 3; 2 give both; an empty list clears the option list.
     */
    private fun change() {
        // 复制当前列表，打乱顺序
        val shuffledList = preQuestionList.shuffled()
        // 如果列表不少于3个，取前3个
        val questions = if (shuffledList.size >= 3) shuffledList.subList(0, 3) else shuffledList
        welcomeAgentOptionAdapter?.replaceData(questions)
    }

    override fun recognizeResult(
        recognizer: QCloudFlashRecognizer?,
        result: String?,
        exception: Exception?
    ) {

    }

    override fun onError(error: TtsError?, utteranceId: String?, text: String?) {

    }

    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int
    ) {

    }

    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int,
        requestId: String?
    ) {

    }

    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int,
        requestId: String?,
        respJson: String?
    ) {

    }

    override fun onOfflineAuthInfo(offlineAuthInfo: QCloudOfflineAuthInfo?) {

    }

    private fun initScroll() {
        /*
        键盘弹出和收起时滚动到最新消息：
        RecyclerView刚打开时，如果消息数量未能撑满，消息位于视图顶部，键盘弹出时整体上移，应滚动到最新消息位置，有两种情况：
        只弹出键盘：高度足够，只做滚动到最新消息处理；
        弹出键盘，RecyclerView高度不足，会触发resize，视图被压缩，这种情况应先滚动到最新消息，而不是等视图被压缩后再滚动。
         */
        binding.recyclerView.addOnLayoutChangeListener { view, _, _, _, _, _, oldTop, _, oldBottom ->
            val oldHeight = oldBottom - oldTop
            // An old height of 0 is skipped, since that is the first layout. After that, any
            // height change, such as the keyboard shrinking the list from 2000 to 1400, scrolls to
            // the newest message before the next draw.
            val newHeight = view.height
            if (oldHeight > 0 && oldHeight != newHeight) {
                val recyclerView = binding.recyclerView
                // 高度变化后，在下一次绘制前滚动到最新消息
                recyclerView.doOnPreDraw {
                    binding.recyclerView.scrollToBottom()
                }
            }
        }

        // 首次打开recyclerView时，消息数量不足以撑满界面，将editorMode提前设置为resize
        val initialEditorMode: EditorMode = binding.inputView.editorMode



        // True when the content is taller than the list, meaning the messages already fill the
        // view.
        fun isExceedVisibleRange() = binding.recyclerView.computeVerticalScrollRange() > binding.recyclerView.height
        binding.inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
            override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
                // Switches to resize only if the mode is not already resize and the messages do
                // not fill the list. In that case the list shrinks rather than the whole window
                // panning.
                if (binding.inputView.editorMode != EditorMode.ADJUST_RESIZE && !isExceedVisibleRange()) {
                    binding.inputView.editorMode = EditorMode.ADJUST_RESIZE
                }
            }

            override fun onAnimationEnd(state: AnimationState) {
                // An end offset of 0 means the editor closed, and the mode captured at setup is
                // restored; in initView that is ADJUST_PAN.
                if (state.endOffset == 0) binding.inputView.editorMode = initialEditorMode
            }

            override fun onAnimationStart(state: AnimationState) {}
            override fun onAnimationUpdate(state: AnimationState) {}
        })
    }

    /**
     * 初始化触摸监听
     * 点击recyclerview区域，可关闭输入法
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch(window: Window, canInterceptTouchEvent: Boolean = false) {
        // A touch going down on the list hides the current editor unless it is Voice. Returning
        // false lets items still receive the touch.
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // 拦截其他点击Item的行为
                if (e.action == MotionEvent.ACTION_DOWN && binding.inputView.editorAdapter.current != MessageEditor.Voice) {
                    // 点击后，立即隐藏当前的编辑器
                    binding.inputView.editorAdapter.notifyHideCurrent()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // initView calls this without the flag, so the window-touch blocking below is not
        // installed there. When it is installed, touches are ignored from animation start to
        // animation end.
        if (canInterceptTouchEvent) {
            // 动画运行时拦截触摸事件
            binding.inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
                override fun onAnimationPrepare(previous: Editor?, current: Editor?) {}

                override fun onAnimationStart(state: AnimationState) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }

                override fun onAnimationUpdate(state: AnimationState) {}

                override fun onAnimationEnd(state: AnimationState) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            })
        }
    }

    /**
     * 添加欢迎视图对话
     */
    private fun addWelcomeView(content: String? = null) {
        // 已有欢迎视图时只更新内容
        if (mChatAdapter.listData.any { it.isWelcomeView }) {
            // 添加欢迎视图 有就修改 没有就添加
            val welcomeItem = mChatAdapter.listData.find { it.isWelcomeView }
            // The existing welcome item's content is replaced and only that row is refreshed.
            welcomeItem?.let {
                it.content = content
                val position = mChatAdapter.listData.indexOf(it)
                if (position != -1) {
                    mChatAdapter.notifyItemChanged(position)
                }
            }
        } else {
            // 添加欢迎视图 有就修改 没有就添加
            val welcomeItem = AiChatMessageDto().apply {
                // 为了确保唯一性，添加前缀
                solevar = "welcome_${UUID.randomUUID()}"
                // The "welcome_" prefix keeps this id apart from the plain UUIDs used for
                // messages.
                isWelcomeView = true
                this.content = content
            }
            // 始终添加在第一条
            mChatAdapter.listData.add(0, welcomeItem)
            // The item is inserted at position 0 whatever messages already exist, and the list
            // scrolls there on the next frame.
            mChatAdapter.notifyItemInserted(0)
            // 确保添加项被滚动到可见区域
            binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
        }
    }

    /**
     * 移除欢迎视图
     */
    private fun removeWelcomeView() {
        // Only the first welcome item is removed. When there is none, nothing changes.
        val welcomeItemIndex = mChatAdapter.listData.indexOfFirst { it.isWelcomeView }
        if (welcomeItemIndex != -1) {
            mChatAdapter.listData.removeAt(welcomeItemIndex)
            mChatAdapter.notifyItemRemoved(welcomeItemIndex)
            LogUtils.e("移除Welcome视图，位置：$welcomeItemIndex")
        }
    }

    /**
     * 发送文本内容
     */
    private fun addMyText(content: String) {
        // filteringData receives the text and a callback. A sensitive result only shows a toast;
        // otherwise the text goes to onSubmitQuestion, which applies its own throttle and empty
        // check.
        LogUtils.e("用户发送内容:$content")
        // 敏感词判断
        filteringData(content) { isSensitive ->
            // 关闭弹窗
            dismissDialog()
            if (isSensitive) {
                Toaster.show(getString(R.string.contains_sensitive_words))
            } else {
                onSubmitQuestion(content)

            }
        }
    }

    /**
     * Only Voice has an Action, so the editor listener below changes only the voice icon.
     */
    private fun initToggle(editorAdapter: EditorAdapter<MessageEditor> = MessageEditorAdapter()) {
        // 1. 定义类型与Action的对应关系
        val actions = buildMap {
            // 语音输入
            put(MessageEditor.Voice, Action(binding.ivVoice, R.drawable.icon_voice))
        }


        /** 发送消息 **/
        binding.ivSend.setDebounceClickListener {
            // Nothing happens on empty text. The field is cleared after addMyText has taken its
            // own copy of the string.
            if (!TextUtils.isEmpty(binding.etMessage.text.toString())){
                LogUtils.e("发送")
                addMyText(binding.etMessage.text.toString())
                binding.etMessage.setText("")
            }
        }

        binding.ivVoice.setOnClickListener {
            // Toggling Voice fires the editor-changed listener registered below, which shows the
            // record button and asks for permission.
            editorAdapter.notifyToggle(MessageEditor.Voice)
        }

        val inputEt = binding.etMessage
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A non-empty field shows the send button in place of the voice button; an empty
                // field shows the voice button again.
                if (s.toString().length > 0) {
                    binding.ivVoice.visibility = View.INVISIBLE
                    binding.ivSend.visibility = View.VISIBLE
                } else {
                    binding.ivVoice.visibility = View.VISIBLE
                    binding.ivSend.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.tvVoice.setAudioFinishRecorderListener(object : RecordButton.AudioFinishRecorderListener {
            override fun onFinished(seconds: Float, filePath: String) {
                LogUtils.e("filePath:" + filePath)
                // The shared params object is overwritten with this recording's path, format and
                // hotword setting. Exceptions from recognize are printed and swallowed, and the
                // result is delivered to recognizeResult.
                params.path = filePath
                params.voiceFormat = "amr"
                params.setReinforceHotword(1)
                //调用源文件识别
                try {
                    fileFlashRecognizer!!.recognize(params)
                } catch (e: Exception) {
                    e.printStackTrace() }
            }
        })
        binding.tvVoice.setAudioEventListener(object : RecordButton.AudioEventListener {
            override fun onAudioEvent(event: AiInteractionEvent) {
                // Recording and want-to-cancel each show their own status text and colour. Cancel
                // hides the status and brings back the voice icon, and other event types are
                // ignored.
                when (event.type) {
                    BaseItem.STATE_RECORDING -> {
                        LogUtils.e("STATE_RECORDING")
                        binding.tvAudioStatus.visibility = View.VISIBLE
                        binding.tvAudioStatus.text = binding.tvVoice.resources.getString(R.string.release_to_send_swipe_up_to_cancel)
                        binding.tvAudioStatus.setTextColor(getColor(R.color.color_666666))
                    }

                    BaseItem.ACTION_DOWN -> {
                        LogUtils.e("按下")
                        binding.ivVoice.visibility = View.GONE
                    }

                    BaseItem.CANCEL -> {
                        LogUtils.e("取消")
                        binding.tvAudioStatus.visibility = View.INVISIBLE
                        binding.ivVoice.visibility = View.VISIBLE
                    }

                    BaseItem.STATE_WANT_TO_CANCEL -> {
                        LogUtils.e("滑动到取消区域")
                        binding.tvAudioStatus.visibility = View.VISIBLE
                        binding.tvAudioStatus.text = binding.tvVoice.resources.getString(R.string.release_to_cancel)
                        binding.tvAudioStatus.setTextColor(getColor(R.color.color_FF5959))
                        binding.ivVoice.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        })
        // Recording starts out marked as not permitted; the permission request below updates this
        // once Voice is chosen.
        binding.tvVoice.setHasRecordPermission(false)

        // ====================== 编辑器变化监听器 ======================
        editorAdapter.addEditorChangedListener { previous, current ->
            // 语音录制按钮显示控制
            binding.tvVoice.visibility = if (current == MessageEditor.Voice) View.VISIBLE else View.GONE
            // Every icon is first reset, and then the current editor's Action shows its
            // input-method icon unless isKeep is true.
            LogUtils.e("MessageEditor.Voice:" + current)
            // 重置所有按钮状态
            actions.forEach { it.value.showSelfIcon() }

            // 根据当前编辑器激活对应按钮视觉状态
            current?.let {
                val action = actions[current]
                if (action?.isKeep != true) {
                    action?.showImeIcon()
                }
            }

            // 语音模式的特殊处理（权限检查）
            if (current == MessageEditor.Voice) {
                // 请求录音权限
                val permission = Manifest.permission.RECORD_AUDIO
                // Permission is requested each time Voice becomes current, and the result decides
                // whether recording is allowed. The bottom buttons are hidden only in Voice mode.
                XXPermissions.with(this)
                    .permission(permission)
                    .interceptor(PermissionInterceptor())
                    .request { _, all ->
                        LogUtils.e("权限结果:$all")
                        binding.tvVoice.setHasRecordPermission(all)
                    }
                binding.layoutBottomButton.visibility = View.GONE
            } else {
                binding.layoutBottomButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 展开动画
     */
    private fun expandView(view: View) {
        // 如果视图已经展开，则不需要再次展开
        if (view.visibility == View.VISIBLE &&
            (view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || view.layoutParams.height > 0)
        ) {
            // A visible view with a wrap-content or positive height counts as already expanded,
            // and the method returns.
            return
        }
        // 重置任何可能正在进行的动画
        view.clearAnimation()
        // 尚未测量时按父容器宽度重新测量
        if (view.measuredHeight == 0) {
            // 获取父容器的布局参数
            val parentView = view.parent as View
            // Measures with the parent's exact width and an unspecified height to get the natural
            // height. This assumes the parent is a View.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
        }
        // When measuring still gives no height, the view is shown at wrap-content without an
        // animation.
        val targetHeight = view.measuredHeight
        // 如果无法确定目标高度，使用直接展开
        if (targetHeight <= 0) {
            view.visibility = View.VISIBLE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            return
        }
        // 先将高度置0再执行展开动画
        view.layoutParams.height = 0
        // The view starts at height 0 and grows to the measured height over 300 ms with
        // ease-in-out.
        view.visibility = View.VISIBLE
        // 使用ValueAnimator执行平滑动画
        val animator = ValueAnimator.ofInt(0, targetHeight)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Skips repeated frames with the same value to avoid needless layout passes.
            if (view.layoutParams.height != value) {
                view.layoutParams.height = value
                view.requestLayout()
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 确保动画结束时设置正确的布局参数
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The height goes back to wrap-content at the end, so text the typewriter adds
                // later is not clipped to the measured height.
                view.requestLayout()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 收起动画
     */
    private fun collapseView(view: View, doNext: () -> Unit = {}) {
        // Starts from the last measured height. For example, 600 px shrinks to 0 over 300 ms, and
        // then the view is set to GONE.
        val initialHeight = view.measuredHeight
        // 使用ValueAnimator执行平滑动画
        val animator = ValueAnimator.ofInt(initialHeight, 0)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            view.layoutParams.height = value
            view.requestLayout()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束时设置目标状态
                view.layoutParams.height = 0
                view.requestLayout()
                view.visibility = View.GONE
                // doNext runs only after the view is hidden, which is where the typewriter reveals
                // the reply and starts its timer.
                doNext()
            }
            // The cancel path applies the same final state and also calls doNext.
            override fun onAnimationCancel(animation: Animator) {
                // 动画被取消时确保设置正确的状态
                view.layoutParams.height = 0
                view.requestLayout()
                view.visibility = View.GONE
                doNext()
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 旋转图标方法
     */
    private fun rotateImageView(imageView: ImageView, fromDegrees: Float, toDegrees: Float) {
        // Rotates about the icon's centre over 300 ms.
        val rotate = RotateAnimation(
            fromDegrees,
            toDegrees,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true // 保持动画结束后的状态
        imageView.startAnimation(rotate)
    }

    // 更新指定位置的item
    fun updateItem(item: AiChatMessageDto , stateType: String? = null) {
        // Computed before localReplyState is overwritten. The timers pass "2" for reasoning ticks
        // and "3" for reply ticks, so repeated ticks of the same kind count as repeats.
        val isRepeatState = item.localReplyState == stateType
        // 使用solevar作为唯一标识符查找位置
        val position = mChatAdapter.listData.indexOfFirst { it.solevar == item.solevar }
        if (position != -1) {
            // 先更新数据
            if (item.localReplyState != stateType){
                item.localReplyState = stateType
                // States other than "2" and "3" trigger a full rebind of the row on the next
                // frame. Reasoning and reply ticks use payload refreshes instead.
                if (stateType != "2" && stateType != "3"){
                    binding.recyclerView.post {
                        mChatAdapter.notifyItemChanged(position)
                    }
                }
            }

            // 为思考内容和回复内容使用 debounce
            if (stateType != null) {
                // 根据 stateType 确定使用哪个runnable槽位
                val useReasoningSlot = stateType == "2"
                val useReplySlot = stateType == "3"

                if (useReasoningSlot || useReplySlot) {
                    val solevar = item.solevar ?: return
                    // Creates an empty pair for a message that has no runnables yet.
                    val (reasoningRunnable, replyRunnable) = updateRunnables.getOrPut(solevar) { Pair(null, null) }

                    val currentRunnable = when {
                        useReasoningSlot -> {
                            // 使用思考内容的runnable槽位
                            if (reasoningRunnable == null) {
                                // 创建新的思考内容更新任务
                                Runnable {
                                    val updatedPosition = mChatAdapter.listData.indexOfFirst { it.solevar == solevar }
                                    if (updatedPosition != -1) {
                                        mChatAdapter.notifyItemChanged(updatedPosition, "refresh_content_reasoning")
                                    }
                                }
                            } else {
                                // 复用现有runnable，无需创建新的Lambda
                                reasoningRunnable
                            }
                        }
                        useReplySlot -> {
                            // 使用回复内容的runnable槽位
                            if (replyRunnable == null) {
                                // 创建新的回复内容更新任务
                                Runnable {
                                    val updatedPosition = mChatAdapter.listData.indexOfFirst { it.solevar == solevar }
                                    if (updatedPosition != -1) {
                                        mChatAdapter.notifyItemChanged(updatedPosition, "refresh_content_reply")
                                    }
                                }
                            } else {
                                // 复用现有runnable，无需创建新的Lambda
                                replyRunnable
                            }
                        }
                        else -> null
                    }

                    // 执行或重新调度RecyclerView更新
                    currentRunnable?.let {
                        // Only the first tick of a new state refreshes at once. Every tick then
                        // reposts the slot's runnable 16 ms out, so with 32 ms ticks each tick
                        // gives one refresh, and calls closer than 16 ms are merged.
                        if (!isRepeatState){
                            // 立即更新受影响的字段
                            val refreshPayload = if (useReasoningSlot) "refresh_content_reasoning" else "refresh_content_reply"
                            binding.recyclerView.post {
                                // 再次确认位置，因为list可能在异步操作中发生改变
                                val updatedPosition = mChatAdapter.listData.indexOfFirst { it.solevar == solevar }
                                if (updatedPosition != -1) {
                                    mChatAdapter.notifyItemChanged(updatedPosition, refreshPayload)
                                }
                            }
                        }
                        // 移除旧的、挂起的更新任务
                        binding.recyclerView.removeCallbacks(it)
                        // 延迟16ms合并更新
                        binding.recyclerView.postDelayed(it, 16)
                        // 更新存储的runnable
                        if (useReasoningSlot) {
                            // Stores the runnable in its own slot and keeps the other slot
                            // unchanged.
                            updateRunnables[solevar] = Pair(it, replyRunnable)
                        } else if (useReplySlot) {
                            updateRunnables[solevar] = Pair(reasoningRunnable, it)
                        }
                    }
                }
            }

            // 当前项是最后一个item时自动滚动到底部
            if (isAutoScrollBottom && position == mChatAdapter.listData.size - 1) {
                // 如果有待执行的滚动任务，先取消
                scrollRunnable?.let { binding.recyclerView.removeCallbacks(it) }

                // 创建新的滚动任务
                scrollRunnable = Runnable {
                    // This runs only when auto-scroll is on and the updated item is the last in
                    // the list; it uses the same 150 ms window as the adapter listener.
                    val now = System.currentTimeMillis()
                    // 先检查时间，避免在时间间隔内重复执行
                    if (now - lastScrollTime < scrollDebounceTime) {
                        return@Runnable
                    }
                    val lastView =
                        (binding.recyclerView.layoutManager as? LinearLayoutManager)

                    // A state change jumps fully to the bottom. Repeated ticks scroll only by the
                    // gap below the last child, as in the adapter listener.
                    if (!isRepeatState){
                        // 如果不是重复状态，直接滚动到底部
                        binding.recyclerView.scrollToBottom()
                    }else{
                        if (lastView != null && binding.recyclerView.canScrollVertically(1)) {
                            // 滚动到底部位置，稍微多滚动一点确保完全显示
                            val lastItemView = lastView.getChildAt(lastView.childCount - 1)
                            if (lastItemView != null) {
                                val scrollY = lastItemView.bottom - binding.recyclerView.height + binding.recyclerView.paddingBottom
                                if (scrollY > 0) {
                                    binding.recyclerView.scrollBy(0, scrollY)
                                }
                            }
                        }
                    }
                    // 更新最后滚动时间
                    lastScrollTime = now
                }

                // 检查是否需要延迟执行
                val currentTime = System.currentTimeMillis()
                val timeSinceLastScroll = currentTime - lastScrollTime

                // The same delay rule applies: for example, 40 ms after the last scroll, the task
                // waits 110 ms.
                if (timeSinceLastScroll < scrollDebounceTime) {
                    // 如果距离上次滚动时间太短，延迟执行
                    val delay = scrollDebounceTime - timeSinceLastScroll
                    binding.recyclerView.postDelayed(scrollRunnable!!, delay)
                } else {
                    // 直接执行滚动
                    binding.recyclerView.post(scrollRunnable!!)
                }
            } else if (stateType == "1") {
                // Only reached when the item is not last or auto-scroll is off. State "1" then
                // forces a scroll to the bottom and turns auto-scroll back on.
                binding.recyclerView.post {
                    // 滚动到底部并恢复自动滚动
                    binding.recyclerView.scrollToBottom()
                    isAutoScrollBottom = true
                }
            }
        }
    }
}
