package app.welvovik.fragment

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.base.BaseBindingFragment
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.LoginOutEvent
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.RecordButton
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.linearEditorOffset
import com.beltavio.inputview.notifyToggle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.launch

class RehabilitationScheduleFragment(
) : BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    QCloudFlashRecognizerListener, TtsResultListener, AgentChatContract.View {

    companion object {
        fun newInstance(): RehabilitationScheduleFragment {
            return RehabilitationScheduleFragment()
        }
    }

    private var fileFlashRecognizer: QCloudFlashRecognizer? = null

    // 是否已完成首次初始化
    private var hasInitialized = false
    private var textRemaining = 100
    // 用户是否已主动中断流式
    private var isUserInterrupted = false

    // 图片选择相关
    private lateinit var selectedImagePath: String
    private lateinit var lastMessageFiles: List<String>
    private var layoutMessageDefaultBackground: Drawable? = null
    private var tvVoiceDefaultBackground: Drawable? = null

    //流式输出是否结束
    private var streamingIsOver = false
    //消息分段后排队等待发送到腾讯 TTS 的
    private val ttsSegmentQueue = ArrayDeque<String>()
    //TTS 当前是否正在朗读某段
    private var ttsIsDispatching = false
    //用户是否暂停了 TTS 播放
    internal var ttsIsPaused = false

    private val compositeDisposable = CompositeDisposable()
    private var mediaPlayer: QCloudMediaPlayer? = null
    private var getIntentionResultIsSuccess = false
    private var intentionResult = ""
    private var getOptionIsSuccess = false
    private var optionResult = ""
    private var optionIsStart = false
    private var currentViewId = 0
    internal var agentSessionId: String = ""
    //自动滚动工具类
    private lateinit var autoScrollHelper: AutoScrollUtils
    private val viewMap: MutableMap<Int, View> = mutableMapOf()
    private val thinkingSubjectMap: MutableMap<Int, PublishSubject<String>> = mutableMapOf()


    private fun init(viewBinding: FragmentRehabilitationScheduleBinding): FragmentRehabilitationScheduleBinding {
        viewBinding.inputView.apply {
            // 绑定底部输入框
            editText = viewBinding.layoutBottomView.etMessage
            // 键盘弹起时整体上移
            editorMode = EditorMode.ADJUST_PAN
            // 注册编辑器状态机（管理 Voice/Picture/Ime 模式切换）
            editorAdapter = editorAdapterRef
            // 面板背景色
            editorBackgroundColor = 0xFFF2F2F2.toInt()
            // 面板动画：线性偏移
            linearEditorOffset(editorAnimator)
        }
        // 初始化自动滚动工具类
        autoScrollHelper = AutoScrollUtils(viewBinding.nestedScrollView, viewBinding.inputView)
        autoScrollHelper.setupScrollListener()

        // 保存默认背景
        layoutMessageDefaultBackground = viewBinding.layoutBottomView.layoutMessage.background
        tvVoiceDefaultBackground = viewBinding.layoutBottomView.tvVoice.background
        initViewData()
        initTouch()
        initToggle()
        return viewBinding
    }

    //页面数据初始化 或者刷新
    internal fun initAllData(userInterrupted: Boolean) {
        // 停止流
        interruptStreaming()
        isUserInterrupted = userInterrupted
        hasInitialized = false
        textRemaining = 100
        getIntentionResultIsSuccess = false
        intentionResult = ""
        getOptionIsSuccess = false
        optionResult = ""
        optionIsStart = false
        // This is marked as over so the voice and interrupt buttons treat the page as idle after a
        // reset.
        streamingIsOver = true
        currentViewId = 0
        agentSessionId = ""
        viewMap.clear()
        thinkingSubjectMap.clear()
        // clear() disposes the current subscriptions but keeps the container usable, so later
        // subscriptions can still be added to it.
        compositeDisposable.clear()
        // The TTS queue, dispatch flag and pause state are reset together with the playback stop
        // below.
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsIsPaused = false
        mediaPlayer?.StopPlay()
        MediaPlayerHandler.clearCurrentPlayingContent()
        selectedImagePath = ""
        lastMessageFiles = emptyList()
        hidePreviewPanel()
        hideSelectPicturePanel()
        binding.layoutBottomView.ivLocking.visibility = View.GONE
        updateInterruptMode(false)
        isAllowInput(true)
        LogUtils.e("hasInitialized:${hasInitialized}")
        if (hasInitialized) {
            // 已初始化过：切回 Ime（键盘）模式
            notifyToggle(editorAdapterRef, MessageEditor.Ime)
            restoreInputModeAfterStream()
        } else {
            // 不弹出键盘，手动切到输入模式
            forceInputModeWithoutKeyboard()
        }
        // All earlier chat views are removed, so the welcome view is the only child.
        binding.linearLayout.removeAllViews()
        ViewHelper.safeAddView(binding.linearLayout, welcomeView)
        WelcomeViewHelper(
            requireContext(), welcomeView, agentOptionAdapter,
            { content -> addMyText(content) },
            { change() }
        ).setupWelcomeView()
        hideKeyboard()
        hasInitialized = true
        // Clearing the text fires the text-change listener. That listener hides the send button,
        // restores the default border, and switches back to Ime if another mode is active.
        binding.layoutBottomView.etMessage.setText("")
        // This is sent with the session id that was just reset to empty.
        mPresenter?.contentStats(agentSessionId)
    }

    private fun initBinding() {
        init(binding)
    }

    //初始化监听消息
    private fun onRefreshPet(fragment: RehabilitationScheduleFragment, event: RefreshPetEvent) {
        fragment.viewModel.getPetInfo()
    }

    private fun forwardRefreshPet(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    private fun onConsultationClick(fragment: RehabilitationScheduleFragment) {
        with(SharedPreferencesUtils) {
            // The checks run in order: login first, then at least one pet, then whether a session
            // exists.
            if (!getIsLogin()) {
                ARouter.getInstance().build("/home/login/activity").navigation()
            } else {
                if (allPet.isEmpty()) {
                    ARouter.getInstance()
                        .build("/home/add_a_pet/activity")
                        .withInt("type", 1)
                        .navigation()
                } else {
                    // Without a session, the user goes straight to pet selection. With one, the
                    // user must first confirm ending it.
                    if (TextUtils.isEmpty(fragment.agentSessionId)) {
                        XPopup.Builder(fragment.requireContext())
                            .navigationBarColor(fragment.requireContext().getColor(R.color.white))
                            .isLightStatusBar(true)
                            .asCustom(fragment.selectMyPetPopup).show()
                    } else {
                        XPopup.Builder(fragment.requireContext())
                            .navigationBarColor(fragment.requireContext().getColor(R.color.white))
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                BaseExitPopup(
                                    fragment.requireContext(), fragment.getString(R.string.consultation_in_progress),
                                    fragment.getString(R.string.consultation_in_progress_content),
                                    fragment.getString(R.string.end_of_consultation), fragment.getString(R.string.continue_consultation),
                                    {
                                        // Confirming the end opens pet selection, and the second
                                        // callback leaves the current consultation running.
                                        XPopup.Builder(fragment.requireContext())
                                            .navigationBarColor(fragment.requireContext().getColor(R.color.white))
                                            .isLightStatusBar(true)
                                            .asCustom(fragment.selectMyPetPopup).show()
                                    }, {
                                    }
                                )
                            ).show()
                    }
                }
            }
        }
    }

    private fun onLoginOut(fragment: RehabilitationScheduleFragment, event: LoginOutEvent) {
        // Logout runs the full reset without marking it as user-interrupted.
        fragment.initAllData(false)
    }

    private fun forwardLoginOut(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    private fun onCurrentPage(fragment: RehabilitationScheduleFragment, event: CurrentPageEvent) {
        // The current-page event triggers the same full reset.
        fragment.initAllData(false)
    }

    private fun forwardCurrentPage(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    /** 在页面处于 STARTED 状态时观察侧边栏操作 */
    private fun initSidebarActionObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    //键盘和语音切换 起止按钮等配置
    private fun initToggle() {
        // 消息编辑状态机：Voice=语音、Picture=图库、Ime=键盘
        val actions = mutableMapOf(
            MessageEditor.Voice to Action(binding.layoutBottomView.ivVoice, R.drawable.icon_new_year_recording),
        )
        // This starts as Ime and is kept in step by the editor-changed listener below. The voice
        // button and the text watcher both branch on it.
        var currentEditorMode: MessageEditor? = MessageEditor.Ime
        binding.layoutBottomView.ivSend.setDebounceClickListener {
            // Text made only of spaces is not empty, so it is sent as is.
            if (!TextUtils.isEmpty(binding.layoutBottomView.etMessage.text.toString())) {
                LogUtils.e("发送")
                addMyText(binding.layoutBottomView.etMessage.text.toString())
            }
        }

        binding.layoutBottomView.ivVoice.setOnClickListener {
            // While a reply is still streaming, this button stops the stream instead of switching
            // modes, and the tap does nothing else.
            if (!streamingIsOver) {
                interruptStreaming()
                return@setOnClickListener
            }
            // Picture and Voice both return to Ime. Any other mode, including Ime or null, goes to
            // Voice.
            when (currentEditorMode) {
                MessageEditor.Picture -> {
                    hideSelectPicturePanel()
                    hidePreviewPanel()
                    notifyToggle(editorAdapterRef, MessageEditor.Ime)
                }

                MessageEditor.Voice -> notifyToggle(editorAdapterRef, MessageEditor.Ime)
                else -> {
                    LogUtils.e("voice")
                    notifyToggle(editorAdapterRef, MessageEditor.Voice)
                }
            }
        }

        binding.layoutBottomView.ivInterrupt.setOnClickListener {
            // This acts only during streaming. The last item is marked as interrupted before the
            // stream is stopped.
            if (!streamingIsOver) {
                showUserInterruptedInLastItem()
                interruptStreaming()
            }
        }

        binding.layoutBottomView.ivMasterKey.setOnClickListener {
        }

        binding.layoutBottomView.etMessage.addTextChangedListener { text ->
            // 切换到键盘模式（仅当前非键盘模式时执行）
            if (currentEditorMode != MessageEditor.Ime) {
                notifyToggle(editorAdapterRef, MessageEditor.Ime)
            }
            // Null or empty text hides the send button and restores the saved background. Any
            // other text shows the button with the editor border.
            val canSend = !text.isNullOrEmpty()
            binding.layoutBottomView.ivSend.visibility = if (canSend) View.VISIBLE else View.GONE
            if (canSend) {
                binding.layoutBottomView.layoutMessage.setBackgroundResource(R.drawable.shape_message_editor_border)
            } else {
                binding.layoutBottomView.layoutMessage.background = layoutMessageDefaultBackground
            }
        }

        // 录音结束后识别语音文件
        binding.layoutBottomView.tvVoice.setAudioFinishRecorderListener(object : RecordButton.AudioFinishRecorderListener {
            override fun onFinished(seconds: Float, filePath: String) {
                // 将录音文件路径传给腾讯云录音文件识别，获取文字结果
                LogUtils.e("filePath:$filePath")
                params.setPath(filePath)
                params.setVoiceFormat("amr")
                params.setReinforceHotword(1)
                // A null recognizer throws NullPointerException here, and it is caught together
                // with any recognition error. In both cases only the stack trace is printed and no
                // text is added.
                try {
                    fileFlashRecognizer!!.recognize(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        // 录音按钮状态处理
        val audioRecordStateHandler = AudioRecordStateHandler(
            requireContext(),
            binding.layoutBottomView.layoutBottomButton,
            binding.layoutBottomView.tvVoice,
            binding.layoutBottomView.tvAudioStatus,
            binding.layoutBottomView.ivVoice
        )
        // 录音状态变化时更新按钮 UI
        binding.layoutBottomView.tvVoice.setAudioEventListener(object : RecordButton.AudioEventListener {
            override fun onRecordStart() {
            }

            override fun onStateChange(width: Int, ispress: Boolean, isLess: Boolean) {
                // A press switches the button to the recording UI, and a release runs the finish
                // UI.
                if (ispress) {
                    audioRecordStateHandler.onRecording()
                } else {
                    audioRecordStateHandler.onFinish()
                }
            }
        })
        binding.layoutBottomView.tvVoice.hasRecordPermission = false

        editorAdapterRef.addEditorChangedListener { _, current ->
            // 记录当前状态机模式
            currentEditorMode = current
            when (current) {
                // Picture mode leaves both panels as they are.
                MessageEditor.Picture -> Unit

                MessageEditor.Voice -> {
                    hideSelectPicturePanel()
                }
                // 键盘和发送按钮
                else -> {
                    hideSelectPicturePanel()
                    hidePreviewPanel()
                }
            }
            // Every registered button gets its default background back. The button of the active
            // mode shows the keyboard icon as the way back to Ime, and the others show their own
            // icon.
            actions.forEach { (editor, action) ->
                val bg = when (editor) {
                    MessageEditor.Voice -> tvVoiceDefaultBackground
                    else -> layoutMessageDefaultBackground
                }
                action.button.background = bg
                action.button.setImageResource(if (editor == current) R.drawable.icon_keyboard else action.icon)
            }
        }
    }
}
