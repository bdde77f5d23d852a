package app.welvovik.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.airbnb.lottie.LottieAnimationView
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.collections.ArrayDeque
import kotlin.random.Random

class RehabilitationScheduleFragment :
    BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    AgentChatContract.View, TtsResultListener,
    QCloudFlashRecognizerListener {

    companion object {

        fun newInstance() = RehabilitationScheduleFragment()
    }

    /**
     * Ids only grow, so viewMap and thinkingSubjectMap never reuse a key for a different answer.
     */
    private var currentViewId: Int = 0
    private var mediaPlayer: QCloudMediaPlayer? = null
    private val viewMap: MutableMap<Int, View> = mutableMapOf() // 存储所有的View
    private val compositeDisposable = CompositeDisposable()
    private val thinkingSubjectMap: MutableMap<Int, PublishSubject<String>> = mutableMapOf() // 每个思考内容专用的Subject
    private val textSubject: PublishSubject<String> = PublishSubject.create()

    var agentSessionId: String = ""

    private var getOptionIsSuccess = false

    private lateinit var autoScrollHelper: AutoScrollUtils // 自动滚动助手

    private var optionIsStart = false // 选项视图是否开始
    private var streamingIsOver = false  // 回复是否完成
    private var isOpenDeepseek = false

    // Interrupt state: true when the user has actively stopped streaming.
    private var isUserInterrupted = false

    // 跟踪等待复用或删除的回答视图 ID
    private var pendingAnswerViewId: Int? = null

    // ========== TTS ==========
    private var mTtsController: TtsController? = null
    private val ttsSegmentQueue = ArrayDeque<String>()
    private var ttsIsDispatching: Boolean = false
    private var ttsPrefetchDispatched: Boolean = false

    // ========== 播放状态 ==========
    private var isAutoPlayingActive = false   // 是否有自动播放任务在进行
    private var manualPlayInProgress = false  // 是否有手动播放段落在进行

    // ========== 逐字自动播放缓冲 ==========
    private val autoTtsBuffer = StringBuilder()
    private var autoTtsBufferItemId: Int? = null
    private val autoTtsHandler = Handler(Looper.getMainLooper())
    /**
     * A flush from the timer is not forced. Only an explicit force=true call empties the buffer
     * unconditionally.
     */
    private val autoTtsFlushRunnable = Runnable { flushAutoBufferToTts(force = false) }

    // ========== 图片裁剪 ==========
    private val imageCropHelper = ImageCropHelper()

    /**
     * The ViewModel is scoped to the activity and shared with it. It must not be read before the
     * fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(PetInfoViewModel::class.java)
    }
    private val sidebarViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RehabilitationSidebarViewModel::class.java)
    }

    // Welcome view displayed when chat is initialized with no messages.
    private val welcomeView: View by lazy {
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // container supplies them when the view is added.
        LayoutInflater.from(requireContext()).inflate(R.layout.intelligent_agent_welcome, null)
    }

    // 拍照返回后处理图片路径
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra is passed on as an empty path.
                handleSelectedImagePath(result.data?.getStringExtra("imagePath") ?: "")
            }
        }

    private var optionResult: String = ""  // Stores the latest recommendation data

    override fun agentSessionFail(result: String) {

    }

    override fun agentSessionRelationFail(result: String) {
        // Option state is reset so a later answer starts with no stale recommendation.
        getOptionIsSuccess = false
        optionIsStart = false
        optionResult = ""
    }

    private fun splitToChunks(text: String, maxLen: Int): List<String> {
        // Text no longer than maxLen comes back as one chunk, so empty text gives a single empty
        // string. Longer text is cut at fixed positions, e.g. 250 chars with maxLen 100 gives
        // chunks of 100, 100 and 50.
        if (text.length <= maxLen) return listOf(text)

        val out = mutableListOf<String>()
        var start = 0
        while (start < text.length) {
            val end = (start + maxLen).coerceAtMost(text.length)
            out.add(text.substring(start, end))
            start = end
        }
        return out
    }

    private fun stripThinkingBlocksForTts(raw: String): String {
        // Think blocks are stripped only when isOpenDeepseek is set. (?is) matches tags in any
        // case and lets the body span lines. The lazy .*? removes each block on its own, and an
        // unclosed <think> is left in place.
        if (!isOpenDeepseek) return raw
        val s1 = Regex("(?is)<think>.*?</think>").replace(raw, "")
        return Regex("(?is)<thinking>.*?</thinking>").replace(s1, "")
    }

    private fun startUploadAnim() {
        LogUtils.e("startUploadAnim")
        binding.layoutBottomView.ivDelete.visibility = View.GONE
        binding.layoutBottomView.ivPicture.visibility = View.VISIBLE
        // 使用本地 gif 图进行显示
        binding.layoutBottomView.ivPicture.setImageGif(R.drawable.gif_upload_image)
    }

    private fun startCropFromGallery(filePath: String) {
        imageCropHelper.startCropFromFragment(
            fragment = this,
            imagePath = filePath,
            config = ImageCropHelper.CropConfig(
                aspectRatioX = 1f,  // 1:1 正方形比例
                aspectRatioY = 1f,
                maxWidth = 1080,
                maxHeight = 1080
            ),
            onSuccess = { }
        )
    }

    private fun stepOnButtonSetting(view: LottieAnimationView) {
        LottieAnimationHelper.setupStepOnAnimation(view)
    }

    // 通过反射尝试停止 TTS 队列，方法不存在时忽略
    private fun stopTtsQueueIfPossible() {
        // getMethod only finds public no-argument methods. Every name is tried, so each one that
        // exists is invoked, not just the first. A missing name throws and is ignored, and a null
        // controller invokes nothing.
        val methodCandidates = listOf(
            "stop", "Stop",
            "stopPlay", "StopPlay",
            "cancel", "Cancel",
            "clear", "Clear"
        )
        methodCandidates.forEach { name ->
            try {
                val m = mTtsController?.javaClass?.getMethod(name)
                m?.invoke(mTtsController)
            } catch (_: Exception) {
            }
        }
    }

    private fun stopUploadAnim() {
        LogUtils.e("stopUploadAnim")
        binding.layoutBottomView.ivPicture.visibility = View.GONE
        binding.layoutBottomView.ivDelete.visibility = View.GONE
    }

    /**
     * Both branches post to ivVoice, so the changes apply on the UI thread in the order the calls
     * were made.
     */
    private fun updateInterruptMode(isStreaming: Boolean) {
        if (isStreaming) {
            // Streaming: the voice button becomes the interrupt button
            binding.layoutBottomView.ivVoice.post {
                binding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.interrupt)
                binding.layoutBottomView.ivInterrupt.visibility = View.VISIBLE
            }
        } else {
            // Done: restore the voice button and hide the interrupt button
            binding.layoutBottomView.ivVoice.post {
                binding.layoutBottomView.ivVoice.background = null // 清除背景
                binding.layoutBottomView.ivInterrupt.visibility = View.GONE
            }
        }
    }

    override fun agentSessionAnswerFail(result: String, files: List<String>, isThinking: Int) {
        // A failure that follows a user stop is swallowed with no error view. The flag is reset
        // here, so the next real failure is shown.
        if (isUserInterrupted) {
            this.isUserInterrupted = false
            return
        }

        // 1. 停止所有 AI 相关的动作（TTS、逐字缓冲、播放状态）
        LogUtils.e("result:$result")
        LogUtils.e("isThinking:$isThinking")

        // The pending flush is cancelled before the buffer is cleared, so it cannot fire on a
        // stale or emptied buffer.
        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        autoTtsBuffer.clear()
        autoTtsBufferItemId = null
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsPrefetchDispatched = false

        isAutoPlayingActive = false
        manualPlayInProgress = false
        MediaPlayerHandler.clearCurrentPlayingContent()
        mediaPlayer?.StopPlay()
        mediaPlayerModel.getMediaPlayerInfo(0)

        // 2. 标记 streaming 已结束
        streamingIsOver = true
        updateInterruptMode(false)

        // Input is re-enabled only after streamingIsOver is set and the interrupt button is
        // hidden.
        isAllowInput(true)
        restoreInputModeAfterStream()

        // 3. 清理失败的问题视图
        LogUtils.e("============接到失败广播==================")

        // 优先通过 pendingAnswerViewId 找到失败的视图并删除
        val viewIdToRemove = pendingAnswerViewId
        // The pending answer view is preferred. The fallback removes the current view only if it
        // has no assistant content, so a partly streamed answer stays on screen.
        val failedView = viewIdToRemove?.let { viewMap[it] }

        if (viewIdToRemove != null && failedView != null) {
            // 删除失败的问题视图
            ViewHelper.safeRemoveView(binding.linearLayout, failedView)
            viewMap.remove(viewIdToRemove)
            thinkingSubjectMap.remove(viewIdToRemove)
            // Cleared so the next "addView" creates a fresh view instead of reusing the removed
            // one.
            pendingAnswerViewId = null
        } else {
            // Fallback: remove the current view if it has no assistant content.
            val currentView = viewMap[currentViewId]
            if (currentView != null) {
                val needsRemoval = !hasAssistantContent(currentView)
                if (needsRemoval) {
                    ViewHelper.safeRemoveView(binding.linearLayout, currentView)
                    viewMap.remove(currentViewId)
                    thinkingSubjectMap.remove(currentViewId)
                }
            }
        }

        // 4. 显示错误提示
        ErrorViewHelper(
            context = requireContext(),
            container = binding.linearLayout,
            failureView = failureView,
            onRetry = { reason, code -> mPresenter?.error(reason, code, files) }
        ).showErrorView("agentSessionAnswerFail", result, isThinking)
    }

    override fun agentSessionAnswerSuccess(
        userContent: String,
        result: String,
        isThinking: Int
    ) {
        // While the flag is set, every chunk, including "addView", is dropped. It is reset only by
        // the failure callback.
        if (isUserInterrupted) return

        // "addView" is a control value that sets up the answer view. Every other result is content
        // for the current view.
        if (result == "addView") {
            mPresenter?.intention(userContent, 6, agentSessionId)

            //通知AI生成意图
            optionIsStart = true
            val pendingViewId = pendingAnswerViewId
            val pendingView = pendingViewId?.let { viewMap[it] }

            val aiView: View

            // Reusing the pending view keeps its id, so currentViewId does not advance. New views
            // take the next id, and the first one gets 1.
            if (pendingViewId != null && pendingView != null) {
                // 复用已有的视图
                currentViewId = pendingViewId
                aiView = pendingView
                pendingAnswerViewId = null

                // 首次收到流式内容时，取消检测等待动画
                hideLoadingInView(aiView)
            } else {
                // 第一次回复或新的回复，创建新视图
                currentViewId++
                aiView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_agent_session_answer, null)
                binding.linearLayout.addView(aiView)

                // Posted so the welcome view is removed and the list scrolled after the new answer
                // view is attached.
                aiView.post {
                    binding.linearLayout.removeView(welcomeView)
                    autoScrollHelper.scrollToBottomIfNeeded(false, true)
                }
                // The tag equals the viewMap key, which links the view back to its entries in both
                // maps.
                aiView.tag = currentViewId
                viewMap[currentViewId] = aiView
            }

            // 确保thinkingSubject存在
            if (!thinkingSubjectMap.containsKey(currentViewId)) {
                // A subject is created only if absent, so a reused view keeps its existing
                // subject.
                thinkingSubjectMap[currentViewId] = PublishSubject.create()
            }

            // 评价状态，初始为 1
            var feedbackState = 1

            // 使用AnswerViewHelper初始化回答视图
            val answerViewHelper = AnswerViewHelper(
                requireContext(),                          // Context
                viewLifecycleOwner,                        // LifecycleOwner
                aiView,                                    // 当前答案视图根布局
                currentViewId,                             // 当前视图ID
                binding.linearLayout,                      // 消息容器
                autoScrollHelper,                          // 自动滚动助手
                markdownProcessor,                         // Markdown处理器
                mediaPlayerModel,                          // 媒体播放视图模型
                optionRemoveModel,                         // 选项移除模型
                mPresenter!!,                              // 会话呈现器
                agentSessionId,                            // 会话ID
                mediaPlayer!!,                             // 媒体播放器
                mTtsController,
                {
                    autoScrollHelper.scrollToBottomIfNeeded(false, true)
                },
                {
                    hideMagnifier()
                },
                { _, _ ->
                    0
                },
                { view ->
                    stepOnButtonSetting(view)
                },
                { view ->
                    stepOnButtonSetting(view)
                },
                { view ->
                    stepOnButtonSetting(view)
                },
                { _ ->
                },
                {
                },
                {
                    hideMagnifier()
                },
                { view, touchX, touchY ->
                    showMagnifierWithRect(view, touchX, touchY)
                },
                { view, onDismiss ->
                    showMarkDialog(view, onDismiss)
                },
                { _ ->
                    autoScrollHelper.scrollToBottomIfNeeded(false, true)
                },
                {
                },
                {
                }
            )

            // 初始化所有视图组件和固定图标
            answerViewHelper.initViews()

            // 设置播放按钮初始状态
            answerViewHelper.setupPlayButtonInitialState()

            // 设置评价按钮
            answerViewHelper.setupFeedbackButtons(feedbackState) { fold ->
                feedbackState = fold
            }

            // 设置播放器
            answerViewHelper.setupMediaPlayer()

            // 设置复制按钮
            answerViewHelper.setupCopyButton()

            // 设置选项状态观察
            answerViewHelper.setupOptionStatusObserver()

            // 使用 TextStreamHandler 处理文本流
            val textStreamHandler = TextStreamHandler(
                textSubject = textSubject,
                markdownProcessor = markdownProcessor,
                autoScrollHelper = autoScrollHelper,
                scrollCallback = {
                    // 自动滚动到底部
                    autoScrollHelper.scrollToBottomIfNeeded(false, true)
                }
            )

            // 判断是否为思考模式
            if (isThinking == 1) {
                // 深度思考模式：显示 more_lenovo 按钮
                answerViewHelper.tvTitle.text =
                    getString(R.string.deep_thinking_title).format((Random.nextInt(100) + 1).toString())
                // The title above shows a number from 1 to 100, since nextInt(100) gives 0..99 and
                // 1 is added.
                answerViewHelper.ivMoreLenovo.visibility = View.VISIBLE

                // 深度思考内容是否展开
                var thinkSubmitStatus = false

                // TextView 监听器列表
                val textViewListenList: MutableList<Pair<TextView, (Int, Int, Int) -> Unit>> =
                    mutableListOf()

                // 设置思考文本流
                thinkingSubjectMap[currentViewId]?.let { thinkingSubject ->
                    textStreamHandler.setupThinkingTextStream(
                        currentViewId = currentViewId,
                        tvContent = answerViewHelper.tvContent,
                        tvDeepThinkingContent = answerViewHelper.tvDeepThinkingContent,
                        ivMoreLenovo = answerViewHelper.ivMoreLenovo,
                        thinkingSubject = thinkingSubject,
                        textViewListenList = textViewListenList,
                        onReplaceTextForSelectionWithRect = { view, touchX, touchY ->
                            showMagnifierWithRect(view, touchX, touchY)
                        },
                        onRestoreSelectableBody = { view, onDismiss ->
                            showMarkDialog(view, onDismiss)
                        },
                        onMarkdownRendered = { _ ->
                            // Markdown渲染完成后自动滚动到底部
                            autoScrollHelper.scrollToBottomIfNeeded(false, true)
                        },
                        compositeDisposable = compositeDisposable
                    )
                }

                // 深度思考展开/收起按钮
                answerViewHelper.ivMoreLenovo.setOnClickListener {
                    // Each tap flips the state. Expanding asks for options. Collapsing removes
                    // solution containers 1 and 2 from contentList and the layout, and clears the
                    // map so the next expand starts empty.
                    thinkSubmitStatus = !thinkSubmitStatus

                    if (thinkSubmitStatus) {
                        answerViewHelper.tvDeepThinkingContent.visibility = View.VISIBLE
                        answerViewHelper.ivMoreLenovo.setImageResource(R.drawable.accordian_up)
                        askOption()
                        answerViewHelper.stepOnBtnSetAnimation()

                    } else {
                        answerViewHelper.tvDeepThinkingContent.visibility = View.GONE
                        answerViewHelper.ivMoreLenovo.setImageResource(R.drawable.accordian_down)

                        // 移除左右两个 solutionPlan 容器
                        containersMap[1]?.let {
                            contentList.remove(it)
                            ViewHelper.safeRemoveView(
                                binding.linearLayout,
                                it
                            )
                        }
                        containersMap[2]?.let {
                            contentList.remove(it)
                            ViewHelper.safeRemoveView(
                                binding.linearLayout,
                                it
                            )
                        }

                        containersMap.clear()
                    }

                }

            } else {
                // 普通回复模式
                // 正常显示 tv_title 并更新文本
                answerViewHelper.tvTitle.text =
                    getString(R.string.citation_medical_data).format((Random.nextInt(100) + 1).toString())
                // 隐藏 more_lenovo 按钮
                answerViewHelper.ivMoreLenovo.visibility = View.GONE
                // A reused view may still hold the thinking-mode toggle listener, so it is cleared
                // here.
                answerViewHelper.ivMoreLenovo.setOnClickListener(null)

                // 确保 tv_content 可见
                answerViewHelper.tvContent.visibility = View.VISIBLE
                textStreamHandler.setupNormalTextStream(
                    currentViewId = currentViewId,
                    tvContent = answerViewHelper.tvContent,
                    compositeDisposable = compositeDisposable
                )
            }
        }

        when (result) {
            "addView" -> {
            }

            else -> {
                // The payload is "isThinking:viewId", e.g. "1:3" for a thinking answer in view 3.
                getItemDataModel().setItemData(
                    AiInteractionEvent(
                        101,
                        result,
                        "$isThinking:$currentViewId"
                    )
                )

                if (isThinking == 0) {
                    // Both branches send the same "viewId:text" form, e.g. "3:Hello". textSubject
                    // is shared by all views, so the prefix is what ties a chunk to its view.
                    textSubject.onNext("${currentViewId}:$result")
                } else {
                    textSubject.onNext("${currentViewId}:$result")
                }

                // The switch is read on every chunk, so turning it on mid-stream speaks only the
                // chunks that follow.
                if (SharedPreferencesUtils.getVoiceBroadcastSwitch()) {
                    enqueueAutoTts(result, currentViewId)
                }
            }
        }
    }

}
