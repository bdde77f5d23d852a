package app.welvovik.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.base.BaseBindingFragment
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.popup.BuildFailurePopup
import app.welvovik.popup.PetProfilePopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class RehabilitationScheduleFragment :
    BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    AgentChatContract.View, TtsResultListener, QCloudFlashRecognizerListener {

    companion object {
        private const val RANDOM_NUMBER_MAX = 100 

        /** 动画持续时间（毫秒） */
        private const val ANIMATION_DURATION = 300L
        /** 分页查询每页默认数量 */
        private const val DEFAULT_LIMIT = 20
        /** 分页查询默认页码 */
        private const val DEFAULT_PAGE = 1
        fun newInstance(): RehabilitationScheduleFragment {
            return RehabilitationScheduleFragment()
        }
    }

    private var isOpenDeepseek = false //是否开启深度思考
    //推荐问题
    private var showRecommendation = 0

    /**
     * The image quota goes down by one per accepted message that has files, and the count is shown
     * in tvUploadCount.
     */
    private var imageRemaining: Int = 2

    /**
     * The text quota goes down by one per accepted message. At zero or below, sending shows the
     * failure popup instead.
     */
    private var textRemaining: Int = 100

    /**
     * Read once when the fragment is constructed, so a later change of pet in preferences is not
     * picked up here.
     */
    private var petProfileId: Int = SharedPreferencesUtils.getCurrentPetProfileId()
    private var isOfflineAuth = false

    /**
     * mediaPlayer is read once, on first access. If the field is reassigned later, the change does
     * not reach this model.
     */
    private val mediaPlayerModel by lazy {
        MediaPlayerModel(requireContext(), lifecycle, lifecycleScope)
            .apply { setMediaPlayer(mediaPlayer) }
    }

    private val optionRemoveModel by lazy {
        OptionRemoveModel(lifecycleScope, binding.clChatView, binding.imgAddSelect)
    }


    private val itemDataModel by lazy {
        ItemDataModel(
            binding.clChatView,
            lifecycleScope,
            lifecycle,
            mPresenter,
            binding.clChatView,
            getBinding()
        )
    }


    private val sidebarViewModel by lazy { RehabilitationSidebarViewModel(requireActivity().application) }

    private var mediaPlayer : QCloudMediaPlayer? = null

    private var mTtsController: TtsController? = null

    private val params by lazy {
        QCloudFlashRecognitionParams().apply {
            engSevType = "16k_zh"
            filterDirty = 1
            filterModal = 2
            filterPunc = 0
        }
    }

    private var fileFlashRecognizer : QCloudFlashRecognizer ? = null

    private var ttsRequestId = 0L

    private val compositeDisposable = CompositeDisposable() //用于协调并管理多个 Disposable

    private val textSubject: PublishSubject<String> = PublishSubject.create()

    internal var agentSessionId = ""

    private var conversationId = ""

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

    /**
     * Only this overload acts; the two shorter ones are empty. Non-empty audio is queued on the
     * player, and empty audio is logged and skipped. `mediaPlayer!!` throws if no player has been
     * set by the time audio arrives.
     */
    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int,
        requestId: String?,
        respJson: String?
    ) {
        if (bytes != null && bytes.isNotEmpty()) {
            // 有数据，正常播放
            mediaPlayer!!.enqueue(bytes, text, utteranceId, respJson)
        } else {
            // 数据为空，不播放当前片段，可以继续合成后续片段
            LogUtils.e("TTS返回空数据，跳过该片段")
        }
        // Cleared whether or not audio came back, so the next queued segment can still be
        // dispatched and the queue does not stall on an empty result.
        ttsIsDispatching = false
    }


    //添加文本内容
    private fun addMyText(content: String) {
        LogUtils.e("用户发送内容:$content")
        // Checks run in this order: login, first assessment, pet profile, text quota. Each failed
        // check shows a prompt and returns, and the typed content is not sent afterwards.
        if (!SharedPreferencesUtils.getIsLogin()) { //未登录
            ARouter.getInstance().build("/home/login/activity").navigation()
            return
        }
        if (!SharedPreferencesUtils.getFirstAssessment()) { //第一次测评
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .asCustom(
                    BaseCenterPopup(
                        requireContext(),
                        resources.getString(R.string.important_tips),
                        resources.getString(R.string.important_content),
                        resources.getString(R.string.disagree),
                        resources.getString(R.string.known),
                        { isChecked ->
                            if (isChecked) {
                                // The flag is stored only when the box is ticked, so dismissing
                                // without ticking shows this popup again on the next send.
                                SharedPreferencesUtils.putFirstAssessment(true)
                            }
                        }
                    )).show()
            return
        }
        if (SharedPreferencesUtils.getAllPet().isEmpty()) { //未完善宠物档案
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true).hasShadowBg(true)
                .asCustom(
                    PetProfilePopup(
                        requireContext(),
                        false
                    ) {}
                ).show()
            return
        }
        if (textRemaining <= 0) {
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true).asCustom(
                    BuildFailurePopup(requireContext()) {
                        // When the text quota is used up, the popup callback reloads the data with
                        // initAllData(false).
                        initAllData(false)
                    }
                ).show()
            return
        }

        // The dialog is dismissed first in the callback, so it closes whether or not sensitive
        // words were found.
        showDialog()
        SensitiveWordsChecker.checkSensitiveWords(content) { hasSensitiveWords ->
            dismissDialog()
            // The quotas below are only spent after the check passes. A rejected message costs
            // nothing.
            if (hasSensitiveWords) {
                Toaster.show(getString(R.string.contains_sensitive_words))
                return@checkSensitiveWords
            }

            // 本次输入的文本
            textRemaining--

            //还剩可以输入的图片的数量
            if (lastMessageFiles != null && lastMessageFiles!!.isNotEmpty()) {
                // One image is spent only when the last message carried files.
                imageRemaining--

                binding.layoutBottomView.tvUploadCount.text = String.format(
                    getString(R.string.upload_count),
                    imageRemaining.toString()
                )
            }


            // 新消息来了，解除用户中断状态，允许scrollTo
            pendingAnswerViewId = null
            // These resets let scrolling follow the new answer, even if the user scrolled away
            // during the previous one.
            isUserInterrupted = false
            streamingIsOver = false


            updateInterruptMode(true)

            getOptionRemoveModel().setOptionsStatus(1)

            // The path is read and then cleared, so the same image is not attached to the next
            // message.
            val imageUrl = selectedImagePath
            selectedImagePath = ""
            // 记录本次发送内容
            lastUserInput = content
            lastUserIsThinking = isOpenDeepseek
            // 处理消息发送和本地展示
            hidePreviewPanel()
            hideSelectPicturePanel()

            UserMessageHelper(
                requireContext(),
                binding.linearLayout,
                binding.layoutBottomView.tvVoice,
                binding.nestedScrollView,
                welcomeView,
                intentionView,
                binding.layoutBottomView.ivLocking,
                binding.layoutBottomView.etMessage,
                mPresenter as AgentChatContract.Presenter,
                agentSessionId,
                conversationId,
                lastMessageFiles,
                petProfileId,
                isOpenDeepseek, {hideKeyboard()}, inputStateHelper = inputStateHelper

            ).addUserMessage(content, imageUrl)
        }


    }

    private fun addPlayText(content: String) {
            // 用户手动触发播放时，使用时间戳作为新的requestId，标记手动播放会话
        ttsRequestId = System.currentTimeMillis()
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsIsPaused = false
        manualPlayInProgress = true
        // 重置think块跳过状态（新播放会话必须从非跳过状态开始）
        ttsSkippingThinkingContent = false

            // Normalising CRLF lets the split on one or more newlines collapse blank lines. For
            // example, "a\r\n\r\nb" becomes "a\n\nb", which gives the segments ["a", "b"].
            val cleanText = stripThinkingBlocksForTts(content.replace("\r\n", "\n"))
            val maxLen = 200
            val segments = ArrayList<String>()
            cleanText.split("\n+".toRegex())
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { line ->
                    if (line.length <= maxLen) {
                        segments.add(line)
                        return@forEach
                    }
                    segments.addAll(splitToChunks(line, maxLen))
                }
            segments.forEach { ttsSegmentQueue.addLast(it) }
        LogUtils.e("TTS播放开始 id=$ttsRequestId, 段落数=${segments.size}, 文本长度=${cleanText.length}")
        playNextTtsSegmentIfNeeded()

    }


    @SuppressLint("AutoDispose")
    private fun addView() {
        itemDataModel.getItemData.observe(viewLifecycleOwner) { event ->
            when (event.response) {
                GlobalParamsUtil.Response.SET_PARAMS -> {
                    // A null sessionId becomes "" and a null viewId becomes 0. getOrPut renders a
                    // container only the first time a viewId is seen.
                    agentSessionId = event.sessionId ?: ""
                    currentViewId = event.viewId ?: 0
                    viewMap.getOrPut(currentViewId) {
                        currentEditorModeRef!!.renderAITextContainers(currentViewId, event)
                    }
                }

                GlobalParamsUtil.Response.SET_STREAMING -> {
                    // 工具交互开始，隐藏工具加载动画，准备显示AI内容
                    viewMap[currentViewId]?.findViewById<View>(R.id.clToolDoing)?.visibility = View.GONE
                }

                GlobalParamsUtil.Response.CALL_STREAMING -> {
                    val thinking = event.isThinking
                    LogUtils.e("流式消息:$thinking")
                    val viewSet = viewMap[currentViewId] ?: return@observe

                    // 初始化当前thinking状态的订阅与缓冲区
                    thinkingSubjectMap.getOrPut(currentViewId) {
                        PublishSubject.create<String>().apply {
                            compositeDisposable.add(
                                sample(100, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { batch ->
                                        currentEditorModeRef!!.updateStreamingUIBatch(
                                            viewId = currentViewId,
                                            markdownProcessor = markdownProcessor,
                                            content = batch,
                                            isThinking = thinking
                                        )
                                        if(thinking){
                                            scrollToBottomSmooth(binding.nestedScrollView)
                                        }else{
                                            scrollTo(binding.nestedScrollView,viewSet, binding.layoutMessage, autoScrollHelper.userInterrupted)
                                        }

                                    }
                            )
                        }
                    }

                    // 新的一次流开始时，确保视图已清理
                    if (event.isStreamStart == true) {
                        streamingIsOver = false
                        currentEditorModeRef?.clearContainerContent(currentViewId)
                    }

                    // 推送到对应的批量处理流
                    event.data?.let { data ->
                        thinkingSubjectMap[currentViewId]?.onNext(data)

                        // AI回答内容加入自动播放缓冲
                        if (autoTtsEnabled && !thinking) {
                            if (!isAutoPlayingActive) isAutoPlayingActive = true
                            appendAutoTtsContent(data)
                        }
                    }


                    // 流式结束：重置状态并收尾渲染
                    if (event.isStreamEnd == true) {
                        viewSet.findViewById<AppCompatTextView>(R.id.tvAnswer)?.setTextIsSelectable(false)
                        viewMap[currentViewId]?.findViewById<ImageButton>(R.id.tvVoice)?.apply {
                            isEnabled = true; background = tvVoiceDefaultBackground
                            setImageResource(R.mipmap.ic_player_normal)
                        }
                        viewSet.findViewById<AppCompatTextView>(R.id.tvCopy)?.apply {
                            isEnabled = true
                            background = tvVoiceDefaultBackground
                        }
                        scrollTo(binding.nestedScrollView,viewSet, binding.layoutMessage, autoScrollHelper.userInterrupted)
                        // 流式输出结束，切换到继续按钮
                        updateInterruptMode(false)

                        streamingIsOver = true
                        scrollTo(binding.nestedScrollView,viewSet, binding.layoutMessage, autoScrollHelper.userInterrupted)


                            // A forced flush plays whatever is left in the auto-TTS buffer, unless
                            // the user has interrupted.
                            if (!isUserInterrupted && autoTtsEnabled) flushAutoTtsIfNeeded(force = true)
                        if (isAutoPlayingActive && !isUserInterrupted) {
                            isAutoPlayingActive = false
                        }

                    }

                }

                GlobalParamsUtil.Response.TOOL_END -> {
                    // 工具交互结束，隐藏工具加载动画
                    viewMap[currentViewId]?.findViewById<View>(R.id.clToolDoing)?.visibility = View.GONE
                }

                // This case leaves the interrupt mode alone and does not clear agentSessionId, so
                // later turns stay in the same session.
                GlobalParamsUtil.Response.SCHEDULE_END -> {
                    // 计划执行结束，但流式输出可能还在继续
                    // 不要被这里提前关闭继续按钮，让 CALL_STREAMING 的 isStreamEnd 来控制状态

                    // 流式消息处理结束，恢复输入框状态
                    inputStateHelper.enableInput()
                    binding.layoutBottomView.tvVoice.setImageResource(R.drawable.voice_selector)
                    binding.layoutBottomView.ivLocking.visibility = View.GONE

                    // 启用操作按钮
                    binding.layoutBottomView.btLike.isEnabled = true
                    binding.layoutBottomView.btDislike.isEnabled = true
                    binding.layoutBottomView.btBookmark.isEnabled = true
                    binding.layoutBottomView.btRepeat.isEnabled = true

                    // 不要清空 agentSessionId，让多次对话保持连续性

                }
                // On error, input is re-enabled, but the like, dislike, bookmark and repeat
                // buttons are left as they are.
                GlobalParamsUtil.Response.SCHEDULE_ERROR -> {
                    inputStateHelper.enableInput()
                    // 流式消息处理结束，恢复输入框状态
                    binding.layoutBottomView.tvVoice.setImageResource(R.drawable.voice_selector)
                    binding.layoutBottomView.ivLocking.visibility = View.GONE
                }
            }
        }
    }

    private val imageCropHelper = ImageCropHelper.getInstance()//图片裁剪工具
    //待发送的图片路径
    private var selectedImagePath: String = ""
    // 自动播放状态
    private var isAutoPlayingActive = false
    // TTS 是否暂停
    internal var ttsIsPaused = false

    /**
     * Registered in a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. A cancel is silent, and any other non-OK result shows a
     * toast.
     */
    private val takePhotoLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A null crop result returns silently without showing a preview.
            val croppedUri = imageCropHelper.onActivityResult(result.data) ?: return@registerForActivityResult
            // toFile() throws IllegalArgumentException for any URI whose scheme is not "file".
            val imageUri = croppedUri.toFile().toUri()
            Log.d("Permission", "Granted image uri: $imageUri")
            handleImagePreview(imageUri)
        } else if (result.resultCode != Activity.RESULT_CANCELED) {
            // 处理失败结果
            Toaster.show(R.string.unable_open_photo)
        }
    }


    //分页参数
    internal var page: Int = DEFAULT_PAGE
    internal var limit: Int = DEFAULT_LIMIT





    /**
     * Inflated with a null parent, so the root's layout_* attributes are not applied at this
     * point.
     */
    private val welcomeView: View by lazy {
        layoutInflater.inflate(R.layout.activity_item_weclome, null)
    }

    private val failureView: View by lazy {
        layoutInflater.inflate(R.layout.item_ai_failure, null)
    }

    private val intentionView: View by lazy {
        layoutInflater.inflate(R.layout.item_ai_intention, null)
    }

    private val viewModel by lazy {
        getFragmentScopeViewModel(SiteInfoViewModel::class, PetInfoViewModel::class)
            .second
    }

    private var getOptionIsSuccess = false

    private var optionIsStart = false


    // AI推荐提问模板适配器
    private val agentOptionAdapter: IntelligentAgentWelcomeAdapter by lazy {
        IntelligentAgentWelcomeAdapter(mutableListOf())
    }


    //默认背景
    private var layoutMessageDefaultBackground : Drawable? = null
    private var tvVoiceDefaultBackground : Drawable? = null







    //意图识别的结果
    private var intentionResult = ""



    /**
     * Maps each viewId to its rendered answer view. Entries are never removed in this class.
     */
    private val viewMap = mutableMapOf<Int, View>()

    // 每个视图对应的流式内容Subject
    private val thinkingSubjectMap = mutableMapOf<Int, PublishSubject<String>>()
    // 流式渲染是否结束
    private var streamingIsOver = true
    private var getIntentionResultIsSuccess = false

    private var isUserInterrupted = false  // 用户是否手动滑起
    private var pendingAnswerViewId: Int? = null  // 记录已判定为回答的 viewId
    private lateinit var autoScrollHelper: AutoScrollUtils
    private var autoTtsBufferItemId: Int? = null    // 当前TTS播放对应的 itemId
    // 手动播放是否进行中
    private var manualPlayInProgress = false
    // 是否正在 dispatch TTS 片段
    private var ttsIsDispatching = false
    private var ttsPrefetchDispatched = false
    // TTS 播放期间丢弃嵌套 <think> 块（内层思考内容不朗读）
    private var ttsSkippingThinkingContent = false
    // 用户中断标记（跳过剩余消息，直到新流开始）
    private var ignoreOptionUntilNewStream = false
    // 待合成的TTS片段队列
    private val ttsSegmentQueue = ArrayDeque<String>()
    private val autoTtsBuffer = StringBuilder()
    /**
     * Posting to the main looper keeps segment dispatch on the UI thread, the same thread that
     * changes the TTS flags.
     */
    private val autoTtsHandler = Handler(Looper.getMainLooper())
    private val autoTtsFlushRunnable = Runnable { playNextTtsSegmentIfNeeded() }

    private var optionResult = ""
    private var hasInitialized = false

    private var lastMessageFiles: List<String>? = null

    /** 上一条用户发送的内容 */
    private var lastUserInput: String = ""

    /** 上一条用户发送时是否开启了深度思考 */
    private var lastUserIsThinking: Boolean = false

    private val selectMyPetPopup by lazy {
        SelectPetPopup(requireContext())
    }

    private var currentViewId = 0
    private var currentEditorModeRef: MessageEditor? = null
    private val editorAdapterRef by lazy { MessageEditorAdapter() }

    /**
     * Built once per fragment and reused for every streamed batch.
     */
    private val markdownProcessor by lazy {
        Markwon.builder(requireContext())
            .usePlugin(CorePlugin.create())
            .usePlugin(TaskListPlugin.create(requireContext()))
            .usePlugin(TablePlugin.create(requireContext()))
            .usePlugin(HtmlPlugin.create())
            .usePlugin(GlideImagesPlugin.create(requireContext()))
            .build()
    }

    private val agentLadingAnim by lazy {
        // fromAsset returns a task that loads asynchronously. Being lazy, the load only starts on
        // first use.
        LottieCompositionFactory.fromAsset(requireContext(), "think_chat.json")
    }

}
