/*
 * A chat screen that sends typed text to a presenter and shows the replies in a reversed list,
 * where position 0 is the bottom-most item. The first send starts a session through sessionStart,
 * whose success callback then calls answer; later sends call answer with the stored sessionId.
 * Answers and option lists come back through the view callbacks and are inserted at position 0.
 * The list's adapter and this screen also talk through the shared EventBus: AiInteractionEvent
 * types add items, fill the text field, scroll, and, after an answer ends, request follow-up
 * options while AIAnswerTimes is below Parameters.maxAnswerTimes.
 */
package app.welvovik.ui

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.Window

import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.adapter.IntelligentConsultationAdapter
import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.adapter.OptionPopupAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.BaseItem
import app.welvovik.databinding.ActivityChatBinding
import app.welvovik.presenter.ExoticPetsQuestionsAnswersContract
import app.welvovik.presenter.ExoticPetsQuestionsAnswersContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils

import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor
import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.current
import com.beltavio.inputview.init
import com.beltavio.inputview.linearEditorOffset
import com.beltavio.inputview.notifyHideCurrent
import com.yydcdut.markdown.MarkdownProcessor
import com.yydcdut.markdown.syntax.text.TextFactory

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

class ChatActivity : BaseBindingActivity<ActivityChatBinding, ExoticPetsQuestionsAnswersContract.Presenter>(),
    ExoticPetsQuestionsAnswersContract.ExoticPetsQuestionsAnswersView {
    private val markdownProcessor by lazy { MarkdownProcessor(this) }
    private val session_id by lazy { intent.getStringExtra(Parameters.sessionId) }
    private val optionPopupAdapter by lazy { OptionPopupAdapter() }
    /**
     * The three intent extras default to 0 when absent and are passed unchanged to sessionStart.
     */
    private val petProfileId by lazy { intent.getIntExtra(Parameters.petProfileId, 0) }
    private val costType: Int by lazy { intent.getIntExtra(Parameters.costType, 0) }
    private val moduleType: Int by lazy { intent.getIntExtra(Parameters.moduleType, 0) }
    /**
     * Stays empty until sessionStartSuccess stores the presenter's id; addMyText checks whether it
     * is empty to choose between starting a session and asking for an answer.
     */
    private var sessionId = ""
    /**
     * Counts only non-empty answers. It is compared with Parameters.maxAnswerTimes when deciding
     * whether to request options and whether a send removes item 0.
     */
    private var AIAnswerTimes = 0
    private var inputType = 0
    private var medicalRecordId = 0

    /**
     * Item callbacks from the adapter are republished as AiInteractionEvent, so they reach the
     * when block in setData like any other event.
     */
    private val mAdapter: IntelligentConsultationAdapter by lazy {
        IntelligentConsultationAdapter { content, i ->
            EventBus.publishEvent(AiInteractionEvent(i, content))
        }
    }

    override fun initView() {
        // mPresenter is assigned only in setPresenter; the later mPresenter!! calls throw if it is
        // still null.
        ExoticPetsQuestionsAnswersContractImpl(this, this, lifecycle())
        markdownProcessor.factory(TextFactory.create())
        InputView.init(window, Insets.Decor(paddingStatusAndDirection = true, paddingNavigation = true))
        val binding = ActivityChatBinding.inflate(layoutInflater)
        // binding.init wires the input view, the list and every listener before the root becomes
        // the content view.
        setContentView(binding.init(window).root)
    }

    /**
     * Applies its setup to the binding and returns that same binding. The inputView block runs
     * first because initScroll reads its editorAdapter and editorMode.
     */
    fun ActivityChatBinding.init(
        window: Window,
        editorAdapter: EditorAdapter<MessageEditor> = MessageEditorAdapter()
    ) = apply {
        inputView.run {
            setEditText(etMessage)
            editorMode = EditorMode.ADJUST_PAN
            this.editorAdapter = editorAdapter
            setEditorBackgroundColor(0xFFF2F2F2.toInt())
            linearEditorOffset(editorAnimator)
        }
        recyclerView.run {
            val mLayoutManager = LinearLayoutManager(recyclerView.context)
            mLayoutManager.stackFromEnd = true
            // With reverseLayout, position 0 is drawn at the bottom, so addData(0, ...) places the
            // newest item last on screen and scrollToPosition(0) reveals it.
            mLayoutManager.reverseLayout = true
            layoutManager = mLayoutManager
            adapter = mAdapter
            scrollToPosition(0)
            // The list starts with one welcome item.
            addAdapterView(BaseItem.ITEM_WELCOME)
        }
        initScroll(this)
        initTouch(this)
        initToggle(this, editorAdapter)
        setData(this)
    }

    private fun setInputType(type: Int) {
        LogUtils.e("是否可输入" + type)
    }

    override fun relationFailure(sessionId: String, userInput: String) {
    }

    override fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String) {
        //开启会话后，立即发起第二次请求，获取AI回答
        this.sessionId = sessionId
        this.medicalRecordId = medicalRecordId
        mPresenter!!.answer(sessionId, content)
    }

    override fun sessionStartFailure(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
    }

    override fun recordFailure(result: String) {
    }

    override fun saveHistorySuccess(result: String, type: Int) {
    }

    override fun aiInputText() {
    }

    override fun preOptionsSuccess(result: String) {
    }

    /**
     * An empty result adds nothing and is not counted. A non-empty result raises AIAnswerTimes and
     * inserts one AI_TEXT item that holds both the user input and the answer, marked as streaming.
     */
    override fun answerSuccess(result: String, userInput: String) {
        if (!TextUtils.isEmpty(result)) {
            AIAnswerTimes++
            val dataList = ArrayList<BaseItem>()
            dataList.add(BaseItem(userInput, BaseItem.AI_TEXT, content = result, isStreaming = true))
            mAdapter.addData(0, dataList)
            scrollToBottom()
        }
    }

    override fun answerFailure(userInput: String) {
    }

    override fun relationSuccess(result: String, userInput: String) {
        // The !! operators throw if parsing returns null or if a successful bean lacks data or
        // options. An unsuccessful bean adds nothing.
        val aiOptionsBean = GsonUtils.fromJson(result, AiOptionsBean::class.java)!!
        if (aiOptionsBean.isSuccess) {
            val dataList = ArrayList<BaseItem>()
            val options = aiOptionsBean.data!!.options!!
            dataList.add(BaseItem(BaseItem.AI_OPTION, options))
            mAdapter.addData(0, dataList)
            scrollToBottom()
        }
    }

    override fun recordSuccess(result: String) {
    }

    override fun showAiDialog() {
        // A LOADING placeholder is shown at the bottom while a request runs; dismissAiDialog
        // removes every item of that type.
        addAdapterView(BaseItem.LOADING)
    }

    override fun dismissAiDialog() {
        mAdapter.removeType(BaseItem.LOADING)
    }

    override fun initData() {}

    override fun initListen() {}

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException for any other presenter type.
        mPresenter = presenter as ExoticPetsQuestionsAnswersContract.Presenter
    }

    override fun onError() {
    }

    private fun setData(binding: ActivityChatBinding) {
        // The subscription ends with the lifecycle, and events are handled on the main thread.
        // Publishers can therefore call publishEvent from any thread, including from inside
        // adapter callbacks.
        EventBus.getFlowable(AiInteractionEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.type) {
                    0 -> {
                        // Type 0 inserts another welcome item below the current ones.
                        addAdapterView(BaseItem.ITEM_WELCOME)
                    }
                    1 -> {
                        // Type 1 replaces, rather than appends to, the text in the input field.
                        binding.etMessage.setText(it.content)
                    }
                    15 -> {
                        LogUtils.e("三轮结束 隐藏相关控件")
                    }
                    5 -> {
                        LogUtils.e("引用")
                    }
                    BaseItem.REFERENCES -> {
                        LogUtils.e("引用")
                        // When the field is empty, the quoted content is trimmed so the message
                        // does not start with whitespace. Otherwise it is appended as-is.
                        if (TextUtils.isEmpty(binding.etMessage.text.toString())) {
                            binding.etMessage.append(it.content.trim())
                        } else {
                            binding.etMessage.append(it.content)
                        }
                    }
                    BaseItem.SUMMARY_OVER -> {
                        LogUtils.e("引用")
                        // The SCROLL_VIEW item added here is removed again on the next send or on
                        // the next AI_TEXT_OVER below the limit.
                        addAdapterView(BaseItem.SCROLL_VIEW)
                    }
                    //滑动到最底部
                    BaseItem.SCROLL_TO_BOTTOM -> {
                        binding.recyclerView.scrollToPosition(0)
                    }
                    //引用
                    BaseItem.AI_TEXT_OVER -> {
                        LogUtils.e("引用")
                        scrollToBottom()
                        // For example, with a limit of 3, the first and second answers trigger
                        // relation, but after the third answer AIAnswerTimes is 3 and no options
                        // are requested.
                        if (AIAnswerTimes < Parameters.maxAnswerTimes) {
                            mAdapter.removeType(BaseItem.SCROLL_VIEW)
                            mPresenter!!.relation(sessionId, it.content)
                        }
                    }
                }
            }
    }

    private fun initScroll(binding: ActivityChatBinding) {

        // Returns Unit explicitly so the same lambda serves as the doOnPreDraw action and as the
        // editor-change listener.
        val scrollToFirst = {
            binding.recyclerView.scrollToPosition(0)
            Unit
        }

        binding.recyclerView.addOnLayoutChangeListener { v, _, _, _, _, _, oldTop, _, oldBottom ->
            val height = oldBottom - oldTop
            // The first layout has an old height of 0 and is skipped. A change such as 1200 to 800
            // pixels counts as a resize.
            val isResize = height > 0 && height != v.height
            if (isResize) {
                // The scroll is deferred to the next pre-draw, so it runs after the new size has
                // been laid out.
                binding.recyclerView.doOnPreDraw { scrollToFirst() }
            }
        }

        // Every editor switch jumps the list back to the newest item.
        binding.inputView.editorAdapter.addEditorChangedListener { _, _ ->
            scrollToFirst()
        }

        // Captured once, after init set ADJUST_PAN, so onAnimationEnd can restore it later.
        val editorMode = binding.inputView.editorMode
        // True only when the content is taller than the visible list.
        val isExceedVisibleRange = {
            binding.recyclerView.computeVerticalScrollRange() > binding.recyclerView.height
        }
        binding.inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
            override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
                // When the messages fit on screen, the editor resizes the list instead of panning.
                // Panning would push short content out of view.
                if (binding.inputView.editorMode != EditorMode.ADJUST_RESIZE && !isExceedVisibleRange()) {
                    binding.inputView.editorMode = EditorMode.ADJUST_RESIZE
                }
            }

            override fun onAnimationStart(curState: AnimationState) = Unit
            override fun onAnimationUpdate(curState: AnimationState) = Unit
            override fun onAnimationEnd(curState: AnimationState) {
                // Only an animation that ends at offset 0 restores the captured mode; any other
                // end offset keeps the current mode.
                if (curState.endOffset == 0) {
                    binding.inputView.editorMode = editorMode
                }
            }
        })
    }

    /**
     * Inserts a content-less item of the given type at the bottom, then scrolls to it through the
     * event bus.
     */
    private fun addAdapterView(type: Int) {
        val dataList = ArrayList<BaseItem>()
        dataList.add(BaseItem(type = type))
        mAdapter.addData(0, dataList)
        scrollToBottom()
    }

    private fun scrollToBottom() {
        // Scrolling goes through the event bus. The SCROLL_TO_BOTTOM handler in setData calls
        // scrollToPosition(0) on the main thread, after the current insert.
        EventBus.publishEvent(AiInteractionEvent(BaseItem.SCROLL_TO_BOTTOM, ""))
    }

    private fun initTouch(mViewBinding: ActivityChatBinding) {
        mViewBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // A finger-down on the list hides the open editor unless it is the Voice editor.
                // Returning false lets the touch still reach items and scrolling.
                if (e.action == MotionEvent.ACTION_DOWN && mViewBinding.inputView.editorAdapter.current != MessageEditor.Voice) {
                    mViewBinding.inputView.editorAdapter.notifyHideCurrent()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })


        mViewBinding.inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {

            override fun onAnimationStart(state: AnimationState) {

            }

            override fun onAnimationEnd(state: AnimationState) {

            }

            override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
            }

            override fun onAnimationUpdate(state: AnimationState) {
            }
        })
    }

    private fun initToggle(binding: ActivityChatBinding, editorAdapter: EditorAdapter<MessageEditor>) {
        binding.ivVoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty field makes the click do nothing, so no item is added and no request is
                // sent.
                if (TextUtils.isEmpty(binding.etMessage.text.toString())) return
                LogUtils.e("发送")
                mAdapter.removeType(BaseItem.SCROLL_VIEW)
                // Below the answer limit, drops the item at position 0, the bottom-most one, before
                // the user's message is added there.
                if (AIAnswerTimes < Parameters.maxAnswerTimes) {
                    mAdapter.remove(0)
                }
                val dataList = ArrayList<BaseItem>()
                // The user's message is shown before any request is made, so it sits below
                // whatever was at position 0.
                dataList.add(BaseItem(type = BaseItem.MY_TEXT, content = binding.etMessage.text.toString()))
                mAdapter.addData(0, dataList)
                // The text is read again here, before the field is cleared on the next line.
                addMyText(binding.etMessage.text.toString())
                binding.etMessage.setText("")
            }
        })
        binding.ivEmoji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.e("voice")
            }
        })
        binding.ivBack.setOnClickListener {
            finish()
        }

    }

    internal fun addMyText(content: String) {
        // A send made while no session id is stored starts a session.
        // sessionStartSuccess then requests the answer itself. Later sends reuse the stored
        // sessionId.
        if (TextUtils.isEmpty(sessionId)) {
            mPresenter!!.sessionStart(content, petProfileId, costType, moduleType)
        } else {
            mAdapter.removeType(BaseItem.SCROLL_VIEW)
            mPresenter!!.answer(sessionId, content)
        }
    }

}
