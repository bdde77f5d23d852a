/*
 * Runs a chat screen: questions the user types, speaks or picks go to a presenter, and replies
 * come back as typewriter-animated Markdown with like, dislike, read-aloud and copy controls. One
 * EventBus subscriber set up in addView routes every chat-row change. Event type 0 shows the
 * welcome guide, 1 shows the user's message and calls the presenter, 2 shows a reply and asks for
 * follow-up suggestions, and 15 shows those suggestions. The loading types add or remove one
 * shared spinner view. Presenter callbacks and the sensitive-word check publish these events
 * instead of touching the message list themselves. Recorded audio goes to a flash recognizer whose
 * text re-enters addMyText, and reply text is cut into pieces for a speech synthesizer whose audio
 * is queued on mediaPlayer.
 */
package app.welvovik.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.adapter.AgentOptionAdapter
import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.adapter.OptionAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.AudioToTextBean
import app.welvovik.bean.BaseItem
import app.welvovik.databinding.ActivityChatNewBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.presenter.ExoticPetsQuestionsAnswersContract
import app.welvovik.presenter.ExoticPetsQuestionsAnswersContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.UIUtil
import app.welvovik.widget.CustomTextView
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.toast.Toaster
import com.lihang.ShadowLayout
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.TtsMode
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindUntilEvent
import androidx.lifecycle.Lifecycle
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
import com.beltavio.inputview.notifyToggle
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Implements the presenter's view contract plus the recognizer and synthesis listener interfaces,
 * so presenter results, recognized speech and synthesized audio all arrive as callbacks on this
 * activity.
 */
class NewChatActivity : BaseBindingActivity<ActivityChatNewBinding, ExoticPetsQuestionsAnswersContract.Presenter>(),
    ExoticPetsQuestionsAnswersContract.ExoticPetsQuestionsAnswersView, QCloudFlashRecognizerListener,
    TtsResultListener {
    /**
     * Built lazily on first use; every reply emission re-renders the whole accumulated text
     * through it.
     */
    internal val markwon: Markwon by lazy { Markwon.builder(this).build() }
    private var mediaPlayer: QCloudMediaPlayer? = null
    /**
     * One shared parameter object; the recorder-finished callback overwrites its path, format and
     * hotword flag before each recognize call.
     */
    private val params: QCloudFlashRecognitionParams by lazy { QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams }
    /**
     * Created once in initData and kept for the activity's life; its results arrive in
     * recognizeResult.
     */
    private var fileFlashRecognizer: QCloudFlashRecognizer? = null
    /**
     * Intent extras read on first use, defaulting to 0 when absent; these three are only sent with
     * sessionStart.
     */
    private val petProfileId by lazy { intent.getIntExtra(Parameters.petProfileId,0) }
    private val costType by lazy { intent.getIntExtra(Parameters.costType,0) }
    private val moduleType by lazy { intent.getIntExtra(Parameters.moduleType,0) }
    private var inputType = 0
    /**
     * Optional first question from the caller; when it is non-empty, initData sends it as the
     * first message instead of showing the welcome guide.
     */
    private val content by lazy { intent.getStringExtra(Parameters.content) }
    /**
     * Credentials handed to both the recognizer and the synthesis controller in initData.
     */
    private var secretId = "YOUR_SECRET_ID"
    private var secretKey = "YOUR_SECRET_KEY"
    private var appID: String = "YOUR_APP_ID"
    /**
     * Empty until sessionStartSuccess stores the server's session id; later answer and relation
     * calls reuse it.
     */
    private var sessionId = ""
    private var medicalRecordId = 0
    /**
     * Obtained and configured in initData; addPlayText calls synthesize on it, so it must exist
     * before any play button is pressed.
     */
    private var mTtsController: TtsController? = null
    var mVoiceType = 101001
    var mVoiceSpeed = 0f
    var mVoiceVolume = 0f
    var mPrimaryLanguage = 1
    /**
     * Timeouts and the network check interval are passed unchanged to the synthesis controller in
     * initData.
     */
    var mConnectTimeout = 15000
    var mReadTimeout = 30000
    var mCheckNetworkIntervalTime = 300
    /**
     * One inflated spinner reused for every request; the loading handlers check indexOfChild first
     * because adding a view that already has a parent throws.
     */
    private val loadingView by lazy { LayoutInflater.from(this).inflate(R.layout.item_ai_loading, null) }
    /**
     * Counts non-empty replies. While it is 0, the next user message opens a session through
     * sessionStart; after that, messages go through answer with the stored sessionId. A first
     * reply that comes back empty leaves it at 0, so the next message starts a session again.
     */
    private var AIAnswerTimes = 0
    /**
     * Collects string resources named chat_problems1 to chat_problems60 and skips names with no
     * resource (getIdentifier returns 0), so the list may hold fewer than 60 entries.
     */
    private val preQuestionList by lazy {
        val list = arrayListOf<String>()
        for (i in 1..60) {
            val id = resources.getIdentifier("chat_problems$i", "string", packageName)
            if (id != 0) {
                list.add(getString(id))
            }
        }
        list
    }
    /**
     * One adapter shared by every welcome guide view and refilled by change.
     */
    private val agentOptionAdapter by lazy { AgentOptionAdapter() }
    /**
     * Set by the init extension so unlockInput can reach the views from presenter callbacks; while
     * it is still null, unlockInput does nothing.
     */
    private var chatBinding: ActivityChatNewBinding? = null

    override fun initView() {
        // Constructing the contract implementation with this view is how mPresenter gets filled,
        // through setPresenter, which casts it to this contract's Presenter.
        ExoticPetsQuestionsAnswersContractImpl(this, this, lifecycle())
        InputView.init(window, Insets.Decor(true, true))
        val binding = ActivityChatNewBinding.inflate(layoutInflater)
        // The init extension clears the message list and wires touch handling, the event
        // subscriber and the input controls before the layout becomes the content view.
        binding.init(window)
        setContentView(binding.root)
    }

    override fun initListen() {
        // The player queues audio handed in by onSynthesizeData; its callbacks only log state
        // changes.
        mediaPlayer = QCloudMediaPlayer(object : QCloudPlayerCallback {
            override fun onTTSPlayStart() {
                LogUtils.e("开始播放")
            }

            override fun onTTSPlayWait() {
                LogUtils.e("播放完成，等待音频数据")
            }

            override fun onTTSPlayResume() {
                LogUtils.e("恢复播放")
            }

            override fun onTTSPlayPause() {
                LogUtils.e("暂停播放")
            }

            override fun onTTSPlayStop() {
                LogUtils.e("播放停止，内部队列已清空")
            }

            override fun onTTSPlayError(qPlayerError: QPlayerError?) {
                LogUtils.e("播放器发生异常")
            }

            override fun onTTSPlayProgress(word: String?, charPos: Int) {
            }

            override fun onTTSPlayNext(text: String?, msg: String?) {
            }
        })

    }

    override fun initData() {
        // On the first chat the user must answer the notice. Confirming stores the flag so it is
        // not shown again, and cancelling closes the screen; outside taps are ignored so the
        // choice cannot be skipped.
        if (!SharedPreferencesUtils.getFirstChat()) {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.black))
                .dismissOnTouchOutside(false)
                .asCustom(
                    BaseCenterPopup(
                        this,
                        getString(R.string.important_tips),
                        getString(R.string.important_content),
                        getString(R.string.cancel),
                        getString(R.string.confirm)
                    ) {
                        if (it) {
                            SharedPreferencesUtils.putFirstChat(true)
                        } else {
                            finish()
                        }
                    }
                )
                .show()
        }
        // With no preset question, the welcome guide (event 0) is shown; otherwise the preset text
        // goes through the same sensitive-word check as typed input.
        if (TextUtils.isEmpty(content!!)) {
            EventBus.publishEvent(AiInteractionEvent(0, ""))
        }else{
            addMyText(content!!)
        }
        // Guarded so the recognizer and its callback are created only once.
        if (fileFlashRecognizer == null) {
            fileFlashRecognizer = QCloudFlashRecognizer(appID, secretId, secretKey)
            fileFlashRecognizer!!.setCallback(this)
        }

        // Synthesis runs in online mode with voice, speed, volume, language and emotion taken from
        // Parameters, not from the mVoice fields; results come back through this activity's
        // TtsResultListener methods.
        mTtsController = TtsController.getInstance()
        mTtsController!!.init(this, TtsMode.ONLINE, this)
        mTtsController!!.setSecretId(secretId)
        mTtsController!!.setSecretKey(secretKey)
        mTtsController!!.setOnlineProjectId(0)
        mTtsController!!.setOnlineVoiceSpeed(Parameters.speed)
        mTtsController!!.setOnlineVoiceVolume(Parameters.volume)
        mTtsController!!.setOnlineVoiceType(Parameters.voiceType)
        mTtsController!!.setOnlineVoiceLanguage(Parameters.language)
        mTtsController!!.setOnlineEmotionCategory(Parameters.emotionCategory)
        mTtsController!!.setOnlineEmotionIntensity(Parameters.emotionIntensity)
        mTtsController!!.setConnectTimeout(mConnectTimeout)
        mTtsController!!.setReadTimeout(mReadTimeout)
        mTtsController!!.setCheckNetworkIntervalTime(mCheckNetworkIntervalTime)
        mTtsController!!.setOnlineParam("EnableSubtitle", true)

    }

    /**
     * Splits the text at every character that is not a letter or digit, drops those separators,
     * and sends each non-empty trimmed piece as its own synthesize request; the audio for each
     * piece arrives in onSynthesizeData. For "Hi, cat 2!" the pieces are "Hi", "cat" and "2". A
     * run of separators such as ", " yields no empty piece because of the start < i check.
     */
    fun addPlayText(text: String) {
        val subTextList = mutableListOf<String>()
        var start = 0
        for (i in text.indices) {
            if (!text[i].isLetterOrDigit()) {
                if (start < i) {
                    val substring = text.substring(start, i)
                    subTextList.add(substring)
                }
                start = i + 1
            }
        }
        // Adds the trailing piece when the text does not end with a separator.
        if (start < text.length) {
            val substring = text.substring(start, text.length)
            subTextList.add(substring)
        }
        subTextList.forEach {
            LogUtils.e("subText:${it}")
            val subText = it.trim()
            if (subText.isNotEmpty()) {
                mTtsController!!.synthesize(subText)
            }
        }
    }

    /**
     * The presenter's filter reports whether the text has sensitive words. Flagged text only shows
     * a toast and is neither displayed nor sent; clean text is published as event type 1, so the
     * subscriber shows it and calls the presenter.
     */
    fun addMyText(str: String) {
        mPresenter!!.filtering_data(str) {
            if (it) {
                Toaster.show(getString(R.string.contains_sensitive_words))
            } else {
                EventBus.publishEvent(AiInteractionEvent(1, str))
            }
        }
    }

    /**
     * Subscribes once to AiInteractionEvent, bound to the activity lifecycle and observed on the
     * main thread, and appends each chat row as a view to linearLayout. Presenter and recognizer
     * results reach the message list only through the events handled here.
     */
    private fun ActivityChatNewBinding.addView() {
        EventBus.getFlowable(AiInteractionEvent::class.java)
            .bindToLifecycle(this@NewChatActivity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                LogUtils.e("it.type：${event.type}")
                when (event.type) {
                    0 -> { // 欢迎
                        LogUtils.e("欢迎:${event.type}")
                        val rootView = LayoutInflater.from(this@NewChatActivity)
                            .inflate(R.layout.item_intelligent_agent_operation_guide, null)
                        linearLayout.addView(rootView)
                        val animation = AnimationUtils.loadAnimation(this@NewChatActivity, R.anim.rotate_animation)
                        // The guide's list shows three questions from change. Tapping the change
                        // label spins the icon and draws a new random three, and tapping a
                        // question sends it as the user's message.
                        rootView.findViewById<RecyclerView>(R.id.optionRecyclerView).run {
                            layoutManager = LinearLayoutManager(this@NewChatActivity)
                            agentOptionAdapter.bindToRecyclerView(this)
                        }
                        change()
                        rootView.findViewById<CustomTextView>(R.id.tv_change).setOnClickListener {
                            rootView.findViewById<ImageView>(R.id.iv_change).startAnimation(animation)
                            change()
                        }
                        LogUtils.e("欢迎")
                        agentOptionAdapter.setOnItemChildClickListener { _, _, position ->
                            val msg = agentOptionAdapter.data[position]
                            addMyText(msg)
                        }
                    }
                    1 -> {  // 用户发送
                        // Typing is blocked from the moment a message is shown. Event 15
                        // (suggestions from relation), or a failed request, puts etMessage back
                        // and hides tvProhibitedInput and ivMute.
                        tvProhibitedInput.visibility = View.VISIBLE
                        etMessage.visibility = View.INVISIBLE
                        ivMute.visibility = View.VISIBLE
                        // Removes whatever view is currently last, such as the welcome guide or a
                        // suggestion panel, before the user's message is added; with an empty list
                        // nothing is removed.
                        val childCount = linearLayout.childCount
                        if (childCount > 0) {
                            linearLayout.removeViewAt(childCount - 1)
                        }
                        LogUtils.e("用户发送:${event.type}")
                        val rootView = LayoutInflater.from(this@NewChatActivity)
                            .inflate(R.layout.item_my_text, null)
                        linearLayout.addView(rootView)
                        rootView.findViewById<CustomTextView>(R.id.tv_content).apply {
                            text = event.content
                            // Posted so the scroll runs after the new row has been laid out.
                            nestedScrollView.post {
                                nestedScrollView.fullScroll(View.FOCUS_DOWN)
                            }
                            UIUtil.hideSoftInput(this@NewChatActivity, this)
                        }
                        // sessionStart leads to sessionStartSuccess, which itself calls answer
                        // with the same text, so both branches end in answerSuccess or a failure
                        // callback.
                        if (AIAnswerTimes == 0) {
                            mPresenter!!.sessionStart(event.content, petProfileId, costType, moduleType)
                        } else {
                            mPresenter!!.answer(sessionId, event.content)
                        }
                    }
                    2 -> {  // AI回复
                        LogUtils.e("AI回复:${event.type}")
                        val rootView = LayoutInflater.from(this@NewChatActivity)
                            .inflate(R.layout.item_ai_answer, null)
                        linearLayout.addView(rootView)
                        val tvContent: CustomTextView = rootView.findViewById(R.id.tv_content)
                        val layoutBottom: ConstraintLayout = rootView.findViewById(R.id.layout_bottom)
                        // Like and dislike exclude each other: selecting one clears the other, and
                        // deselecting leaves both off. This state lives only on these views.
                        val iv_like: ShadowLayout = rootView.findViewById(R.id.iv_like)
                        val iv_play: ShadowLayout = rootView.findViewById(R.id.iv_play)
                        val iv_stepOn: ShadowLayout = rootView.findViewById(R.id.iv_stepOn)
                        val iv_copy: ImageView = rootView.findViewById(R.id.iv_copy)
                        iv_like.isSelected = false
                        iv_stepOn.isSelected = false
                        iv_play.isSelected = false

                        iv_stepOn.setOnClickListener {
                            iv_stepOn.isSelected = !iv_stepOn.isSelected
                            if (iv_stepOn.isSelected) {
                                iv_like.isSelected = false
                            }
                        }

                        iv_like.setOnClickListener {
                            iv_like.isSelected = !iv_like.isSelected
                            if (iv_like.isSelected) {
                                iv_stepOn.isSelected = false
                            }
                        }

                        // Selecting play branches on the value of getPlayState: 2 synthesizes this
                        // reply again through addPlayText, 1 resumes, and any other value pauses.
                        // Deselecting always pauses.
                        iv_play.setOnClickListener {
                            iv_play.isSelected = !iv_play.isSelected
                            if (iv_play.isSelected) {
                                LogUtils.e("恢复播放:${mediaPlayer!!.getPlayState()}")
                                if (mediaPlayer!!.getPlayState() == 2) {
                                    addPlayText(event.content)
                                } else if (mediaPlayer!!.getPlayState() == 1) {
                                    mediaPlayer!!.ResumePlay()
                                } else {
                                    mediaPlayer!!.PausePlay()
                                }

                            } else {
                                LogUtils.e("暂停")
                                mediaPlayer!!.PausePlay()
                            }
                        }

                        // Copies the text the view currently shows, trimmed, which is the rendered
                        // Markdown rather than the raw reply.
                        iv_copy.setOnClickListener {
                            Helper.setPrimaryClip(this@NewChatActivity, tvContent.text.toString().trim())
                            Toaster.show(getString(R.string.copy_success))
                        }

                        // Typewriter effect: each character is zipped with a tick of an interval
                        // of Parameters.textSpeed milliseconds. One character is released per
                        // tick, and the stream completes when the characters run out.
                        val elements: Array<out Char>? = event.content?.toCharArray()?.toList()?.toTypedArray()

                        val letters = Observable.fromIterable(elements?.asList())

                        val interval = Observable.interval(Parameters.textSpeed, TimeUnit.MILLISECONDS)

                        val sequence = letters.zipWith(interval) { ch, _ -> ch }

                        val accumulator = StringBuilder()

                        // scan appends into one shared StringBuilder and emits it once before any
                        // character and again after each one. For the reply "ab", the view is
                        // rendered with "", then "a", then "ab".
                        val accumulated = sequence.scan(accumulator) { acc, ch -> acc.append(ch) }
                            .observeOn(AndroidSchedulers.mainThread())
                        // The like, play and copy row appears only after the last character has
                        // been rendered.
                        accumulated.doOnComplete {
                            layoutBottom.visibility = View.VISIBLE
                            nestedScrollView.post {
                                nestedScrollView.fullScroll(View.FOCUS_DOWN)
                            }
                        }.bindUntilEvent(this@NewChatActivity, Lifecycle.Event.ON_DESTROY).subscribe {
                            markwon.setMarkdown(tvContent, it.toString())
                            nestedScrollView.post {
                                // remainingScroll is the content height minus the viewport height
                                // minus the current offset. With content 2400, viewport 1600 and
                                // scrollY 500, 300 pixels remain and are animated over 1000 ms;
                                // nothing happens when the content fits or is already at the
                                // bottom.
                                val currentScrollY = nestedScrollView.scrollY
                                val remainingScroll =
                                    (nestedScrollView.getChildAt(0).height - nestedScrollView.height) - currentScrollY
                                if (remainingScroll > 0) {
                                    val scrollDuration = 1000 // 1秒内滚动完成
                                    nestedScrollView.smoothScrollTo(0, currentScrollY + remainingScroll, scrollDuration)
                                }
                            }
                        }
                        // Suggestions are requested at once, without waiting for the typing
                        // animation to end; a successful result returns as event 15.
                        mPresenter!!.relation(sessionId, event.content)
                    }
                    15 -> { // AI回复建议
                        // The suggestion panel is appended below the reply and stays until the
                        // next user message removes it, if it is still the last view.
                        tvProhibitedInput.visibility = View.GONE
                        ivMute.visibility = View.GONE
                        etMessage.visibility = View.VISIBLE
                        val rootView = LayoutInflater.from(this@NewChatActivity)
                            .inflate(R.layout.item_ai_option, null)
                        linearLayout.addView(rootView)
                        // The event carries the raw relation JSON, which is parsed again here;
                        // options must be non-null or the !! throws.
                        val data = GsonUtils.fromJson(event.content, AiOptionsBean::class.java)
                        val recyclerView: ShapeRecyclerView = rootView.findViewById(R.id.recyclerView)
                        val layoutManager = LinearLayoutManager(this@NewChatActivity)
                        recyclerView.layoutManager = layoutManager
                        layoutManager.isSmoothScrollbarEnabled = false
                        layoutManager.isAutoMeasureEnabled = false

                        val adapter = OptionAdapter().apply {
                            recyclerView.adapter = this
                        }
                        adapter.replaceData(data?.data?.options!!)
                        // Tapping an option sends its text through addMyText, as if it had been
                        // typed.
                        adapter.setOnItemClickListener { _, view, position ->
                            val allItemsStr = adapter.data[position]
                            LogUtils.e("allItemsJoined:${allItemsStr}")
                            linearLayout.removeView(view)
                            addMyText(allItemsStr)
                        }
                    }
                    // The GIF is loaded into the spinner on every show request, even when the view
                    // was already in the list.
                    BaseItem.SHOW_LOADING -> { // 显示加载
                        LogUtils.e("SHOW_LOADING:${linearLayout.indexOfChild(loadingView)}")
                        if (linearLayout.indexOfChild(loadingView) == -1) {
                            linearLayout.addView(loadingView)
                        }
                        nestedScrollView.post {
                            nestedScrollView.fullScroll(View.FOCUS_DOWN)
                        }
                        Glide.with(this@NewChatActivity).asGif()
                            .load(R.drawable.loading)
                            .centerCrop()
                            .into(loadingView.findViewById<ImageView>(R.id.iv_loading))
                    }
                    BaseItem.DISMISS_LOADING -> { // 隐藏加载
                        if (linearLayout.indexOfChild(loadingView) != -1) {
                            linearLayout.removeView(loadingView)
                        }
                        nestedScrollView.post {
                            nestedScrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
                // Every event, including unknown types, ends with a posted scroll to the bottom.
                nestedScrollView.post {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
    }

    /**
     * Shuffles a copy of the question list and keeps the first three, or all of them when fewer
     * exist, then replaces the guide adapter's data.
     */
    private fun change() {
        val list =
            preQuestionList.shuffled()
                .take(3)
        agentOptionAdapter.replaceData(list)
    }

    /**
     * Makes the input view pan the layout for its editor, with etMessage as the text field and the
     * given adapter for the editor panels. It then clears leftover message views, sets the avatar
     * GIF, and wires touch handling, the event subscriber and the input controls in that order.
     * The binding is stored in chatBinding and returned so calls can be chained.
     */
    fun ActivityChatNewBinding.init(
        window: Window,
        editorAdapter: EditorAdapter<MessageEditor> = MessageEditorAdapter(),
    ): ActivityChatNewBinding {
        chatBinding = this
        inputView.editText = etMessage
        inputView.editorMode = EditorMode.ADJUST_PAN
        inputView.editorAdapter = editorAdapter
        inputView.editorBackgroundColor = 0xFFF2F2F2.toInt()
        inputView.editorAnimator.linearEditorOffset()
        linearLayout.removeAllViews()
        ivAvatar.setImageGif(R.drawable.gif_health_encyclopedia)
        initTouch(binding = this)
        addView()
        initToggle(editorAdapter)
        return this
    }

    /**
     * Touching the message area hides the open editor panel unless the voice editor is current, so
     * the recorder stays open while the user scrolls. Returning false lets the scroll view still
     * handle the touch. The animation callback has no behaviour.
     */
    private fun initTouch(binding: ActivityChatNewBinding) {
        binding.run {
            nestedScrollView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && inputView.editorAdapter.current != MessageEditor.Voice) {
                    inputView.editorAdapter.notifyHideCurrent()
                }
                false
            }

            inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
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
    }

    /**
     * Wires sending, the send and voice icon swap, voice recording and the editor toggle.
     * actionMap links each editor to its toolbar icon; only the voice editor has one.
     */
    private fun ActivityChatNewBinding.initToggle(adapter: EditorAdapter<MessageEditor>) {
        val actionMap: MutableMap<MessageEditor, Action> = mutableMapOf(
            MessageEditor.Voice to Action(ivVoice, R.drawable.icon_voice)
        )

        // Blank input is ignored. Sent text goes through the sensitive-word check, and the field
        // is cleared right away whatever the check decides.
        ivSend.setOnClickListener {
            if (!TextUtils.isEmpty(etMessage.text.toString())) {
                LogUtils.e("发送")
                addMyText(etMessage.text.toString())
                etMessage.setText("")
            }
        }

        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The send button replaces the voice button as soon as the field holds any text and
            // swaps back when the field is emptied.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    ivVoice.visibility = View.INVISIBLE
                    ivSend.visibility = View.VISIBLE
                } else {
                    ivVoice.visibility = View.VISIBLE
                    ivSend.visibility = View.INVISIBLE
                }
            }
        })

        // When a recording finishes, its file is recognized as AMR with hotword reinforcement.
        // Exceptions from recognize are only printed; results arrive in recognizeResult.
        tvVoice.setAudioFinishRecorderListener { _, filePath ->
            LogUtils.e("filePath:${filePath}")
            params.setPath(filePath)
            params.setVoiceFormat("amr")
            params.setReinforceHotword(1)
            try {
                fileFlashRecognizer!!.recognize(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Recording stays disabled until the permission request below reports that all permissions
        // were granted.
        tvVoice.setHasRecordPromission(false)

        // On each editor change, the recorder is visible only for the voice editor. Every icon is
        // reset to its own drawable, and the current editor's icon becomes the keyboard icon
        // unless isKeep is set, so the voice button offers a way back to the keyboard.
        // RECORD_AUDIO is requested each time the voice editor opens.
        adapter.addEditorChangedListener { last, current ->
            tvVoice.visibility = if (current == MessageEditor.Voice) View.VISIBLE else View.GONE
            LogUtils.e("MessageEditor.Voice:${MessageEditor.Voice}")
            // 根据当前Editor切换图标
            actionMap.forEach { it.value.showSelfIcon() }
            (actionMap[current]?.takeIf { !it.isKeep })?.showImeIcon()

            if (current == MessageEditor.Voice) {
                XXPermissions.with(this@NewChatActivity)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor())
                    .request { _, all ->
                        LogUtils.e("权限结果:$all")
                        tvVoice.setHasRecordPromission(all)
                    }
            }
        }
        ivVoice.setOnClickListener {
            LogUtils.e("voice")
            adapter.notifyToggle(MessageEditor.Voice)
        }
        ivBack.setOnClickListener { finish() }
    }

    /**
     * Holds one toolbar icon and its two drawables. currentResId starts at 0, so the first
     * showIcon call always sets an image; later calls skip setImageResource when the drawable is
     * unchanged.
     */
    private class Action(
        private val view: ImageView,
        @DrawableRes
        val iconResId: Int,
        @DrawableRes
        val imeResId: Int = R.drawable.icon_keyboard,
        val isKeep: Boolean = false,
    ) {
        private var currentResId = 0

        fun showSelfIcon() = showIcon(iconResId)

        fun showImeIcon() = showIcon(imeResId)

        private fun showIcon(@DrawableRes resId: Int) {
            if (currentResId == resId) return
            currentResId = resId
            view.setImageResource(resId)
        }
    }

    /**
     * Stops playback and releases the synthesis controller only when mediaPlayer was created, then
     * calls OkHttpUtil.cancel and removes all message views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer!!.StopPlay()
            TtsController.release()
        }
        OkHttpUtil.cancel()
        binding.linearLayout.removeAllViews()
    }

    override fun recordSuccess(result: String) {

    }

    override fun recordFailure(result: String) {
    }


    override fun preOptionsSuccess(result: String) {

    }

    /**
     * Stores the ids from the server, then asks at once for the answer to the same question under
     * the new session.
     */
    override fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String) {
        LogUtils.e("开始" + content)
        this.sessionId = sessionId
        this.medicalRecordId = medicalRecordId
        mPresenter!!.answer(sessionId, content)
    }

    override fun sessionStartFailure(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
        unlockInput()
    }

    /**
     * Empty results are dropped. Otherwise the counter moves on and every "$" is stripped before
     * the reply is published as event 2.
     */
    override fun answerSuccess(result: String, userInput: String) {
        LogUtils.e("AI回复" + result)
        if (!TextUtils.isEmpty(result)) {
            AIAnswerTimes += 1
            EventBus.publishEvent(AiInteractionEvent(2, result.replace("$", "")))
        }
    }

    override fun answerFailure(userInput: String) {
        unlockInput()
    }

    override fun relationSuccess(result: String, userInput: String) {
        LogUtils.e("AI联想" + result)
        val data = GsonUtils.fromJson(result, AiOptionsBean::class.java)
        // A response marked successful is forwarded as event 15 with its raw JSON; otherwise input
        // is unlocked with no suggestions. A null parse result throws on the !!.
        if (data!!.isSuccess) {
            EventBus.publishEvent(AiInteractionEvent(15, result))
        } else {
            unlockInput()
        }
    }

    override fun relationFailure(sessionId: String, userInput: String) {
        unlockInput()
    }

    /**
     * Null-safe on chatBinding, so a callback that arrives before the init extension has run
     * changes nothing. It is called by every presenter failure callback and by an unsuccessful
     * relation result.
     */
    private fun unlockInput() {
        chatBinding?.run {
            tvProhibitedInput.visibility = View.GONE
            ivMute.visibility = View.GONE
            etMessage.visibility = View.VISIBLE
        }
    }

    override fun saveHistorySuccess(result: String, type: Int) {

    }

    override fun aiInputText() {
    }

    /**
     * Loading state is published as events, so the spinner is added and removed by the same
     * main-thread subscriber that handles the messages.
     */
    override fun showAiDialog() {
        EventBus.publishEvent(AiInteractionEvent(BaseItem.SHOW_LOADING, ""))
    }

    override fun dismissAiDialog() {
        EventBus.publishEvent(AiInteractionEvent(BaseItem.DISMISS_LOADING, ""))
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as ExoticPetsQuestionsAnswersContract.Presenter
    }

    override fun onSynthesizeData(bytes: ByteArray, utteranceId: String, text: String, engineType: Int) {
    }

    override fun onSynthesizeData(
        bytes: ByteArray,
        utteranceId: String,
        text: String,
        engineType: Int,
        requestId: String
    ) {
    }

    /**
     * Of the three onSynthesizeData overloads, this is the one with a body: each synthesized chunk
     * is enqueued on the player with its text, utterance id and response JSON.
     */
    override fun onSynthesizeData(
        bytes: ByteArray,
        utteranceId: String,
        text: String,
        engineType: Int,
        requestId: String,
        respJson: String
    ) {
        mediaPlayer!!.enqueue(bytes, text, utteranceId, respJson)
    }

    override fun onChunk(chunk: ByteBuffer?) {
    }

    override fun onError() {
    }

    override fun onError(error: TtsError?, utteranceId: String?, text: String?) {
    }

    override fun onOfflineAuthInfo(offlineAuthInfo: QCloudOfflineAuthInfo?) {
    }

    /**
     * Only a parsed result with code 0 is used. The first flash_result entry's text is sent as the
     * user's message, or a toast reports that nothing was recognized when that text is empty.
     * Other codes, an unparseable result and the exception argument give no feedback.
     */
    override fun recognizeResult(recognizer: QCloudFlashRecognizer, result: String?, exception: Exception?) {
        val audioToTextBean = GsonUtils.fromJson(result, AudioToTextBean::class.java)
        if (audioToTextBean != null && audioToTextBean.code == 0) {
            val str = audioToTextBean.flash_result!![0].text
            LogUtils.e("result:$result")
            if (!TextUtils.isEmpty(str)) {
                addMyText(str!!)
            } else {
                Toaster.show("抱歉,没有识别到您的声音哦~")
            }
        }
    }


}
