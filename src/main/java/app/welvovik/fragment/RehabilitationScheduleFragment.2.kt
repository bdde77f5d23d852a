package app.welvovik.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.welvovik.adapter.IntelligentAgentWelcomeAdapter
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.AutoScrollUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsMode
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener

class RehabilitationScheduleFragment : BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    AgentChatContract.View,
    QCloudFlashRecognizerListener,
    TtsResultListener {

    private var getIntentionResultIsSuccess = false
    private var showRecommendation: Int = 0
    private var intentionResult: String = ""
    private var manualPlayInProgress: Boolean = false
    private var isAutoPlayingActive: Boolean = false
    private val ttsSegmentQueue: ArrayDeque<String> = ArrayDeque()
    private val autoTtsBuffer = StringBuilder()
    private val autoTtsHandler = Handler()
    private var autoTtsBufferItemId: Int? = null
    private var ttsSkippingThinkingContent: Boolean = false

    private val autoTtsFlushRunnable = Runnable {
        flushAutoTtsBuffer()
    }

    private var getOptionIsSuccess = false
    private var optionResult: String? = ""
    private var agentSessionId: String? = null
    private var petProfileId: Int = 0
    private var isOpenDeepseek: Boolean = false
    private var conversationId: String? = null
    private var lastMessageFiles: List<String>? = null
    private lateinit var autoScrollHelper: AutoScrollUtils
    private var mTtsController: TtsController? = null
    private var ttsIsPaused: Boolean = false

    private val agentLadingAnim by lazy {
        LottieCompositionFactory.fromAsset(requireContext(), "agent_loading.json")
    }

    private val agentOptionAdapter by lazy { IntelligentAgentWelcomeAdapter() }

    private val editorAdapterRef by lazy { MessageEditorAdapter() }

    // Handles interaction events: option list, intention card, back navigation and audio record states.
    private fun handleInteractionEvent(event: AiInteractionEvent) {
        when (event.type) {
            102 -> {
                // A pending intention card is shown before the option list, and only when the
                // recommendation switch is 1.
                if (getIntentionResultIsSuccess && showRecommendation == 1) {
                    itemDataModel.setItemData(AiInteractionEvent(1123780, intentionResult, ""))
                }
                OptionViewHelper(
                    requireContext(),
                    viewLifecycleOwner,
                    binding.linearLayout,
                    binding.nestedScrollView,
                    optionRemoveModel
                ) { content -> addMyText(content) }.setupOptionView(event.content)
                // Option and intention results are one-shot: cleared after being rendered, so a
                // repeated event does not render them again.
                getOptionIsSuccess = false
                optionResult = ""
            }

            1123780 -> {
                IntentionViewHelper(
                    requireContext(),
                    binding.linearLayout,
                    autoScrollHelper,
                    { type, tvTitle, tvContent, ivPicture -> getIntentionInfo(type, tvTitle, tvContent, ivPicture) },
                    { type -> getIntentionType(type) }
                ).setupIntentionView(event.content, intentionView)
                getIntentionResultIsSuccess = false
                intentionResult = ""
            }

            13128733 -> {
                // Back closes an open sidebar first; only with the sidebar closed does it leave
                // the screen.
                if (isSidebarOpen()) {
                    sidebarViewModel.emitRequest(RehabilitationSidebarViewModel.SidebarRequest.CloseDrawer)
                } else {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            10001, 10002, 10003, 10004 -> {
                AudioRecordStateHandler(
                    requireContext(),
                    binding.layoutBottomView.layoutBottomButton,
                    binding.layoutBottomView.tvVoice,
                    binding.layoutBottomView.tvAudioStatus,
                    binding.layoutBottomView.ivVoice
                ).handleAudioEvent(event)
            }
        }
    }

    // Starts a new session when none exists, otherwise resends the question in the current one.
    private fun retryAgentChat(files: List<String>, content: String, type: Int) {
        // A null or empty session id starts a new session carrying the question instead of
        // chatting.
        if (TextUtils.isEmpty(agentSessionId)) {
            mPresenter?.sessionStart(petProfileId, 22, content, if (isOpenDeepseek) 1 else 0)
        } else {
            mPresenter?.agentChat(content, agentSessionId, conversationId, files, petProfileId, content, type)
        }
    }

    private fun saveHistoryAndChat(content: String, sessionId: String, type: Int) {
        mPresenter?.saveHistory(content, 1, "user", sessionId, 1) {
            chatWithLastFiles(content, sessionId, type)
        }
    }

    private fun chatWithLastFiles(content: String, sessionId: String, type: Int) {
        // Null last files become an empty list, and the conversation id is sent as an empty
        // string.
        mPresenter?.agentChat(content, sessionId, "", lastMessageFiles ?: emptyList(), petProfileId, content, type)
    }

    // Collapses or expands the deep thinking content and returns the new expanded state.
    private fun toggleDeepThinkingContent(isExpanded: Boolean, helper: AnswerViewHelper): Boolean {
        if (isExpanded) {
            rotateImageView(helper.ivMoreLenovo, 90f, 0f)
            collapseView(helper.tvDeepThinkingContent) {}
        } else {
            rotateImageView(helper.ivMoreLenovo, 0f, 90f)
            expandView(helper.tvDeepThinkingContent)
        }
        // The caller stores this result as the new expanded state.
        return !isExpanded
    }

    private fun collapseView(view: View, onComplete: () -> Unit = {}) {
        val initialHeight = view.measuredHeight

        // Animates the height from its current measured value down to 0 over 300 ms, e.g. 240 ->
        // 0.
        val animator = ValueAnimator.ofInt(initialHeight, 0).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
        }

        animator.addListener(CollapseAnimatorListener(view,onComplete))
        animator.start()
    }

    private fun change() {
        val localPreQuestions = getLocalPreQuestionList()
        val shuffledQuestions = localPreQuestions.shuffled()
        // Picks up to 3 random questions; fewer are shown when the local list is shorter, none
        // when empty.
        val selectedQuestions = shuffledQuestions.take(3)
        agentOptionAdapter.setList(selectedQuestions)
    }

    private fun bindTtsController() {
        if (mTtsController == null) {
            mTtsController = TtsController.getInstance()
        }
        // The controller instance is reused, but init runs on every call.
        mTtsController!!.init(requireContext(), TtsMode.ONLINE, this)
        RehabilitationScheduleFragmentHelper.initTtsController(
            requireContext(),
            mTtsController!!
        )
    }

    private fun enqueueAutoTts(text: String, itemId: Int) {
        // While a manual playback runs, streamed text is dropped rather than queued, so auto
        // speech never interleaves with it.
        if (manualPlayInProgress) {
            return
        }


        // A new item must not inherit the previous item's thinking-skip state, so the flag is
        // cleared before this text is filtered.
        if (autoTtsBufferItemId != itemId) {
            ttsSkippingThinkingContent = false
        }
        val filteredText = filterThinkingForTtsSegment(text).trim()
        if (filteredText.isEmpty()) {
            return
        }


        // New speakable text resumes auto TTS after a pause; text that filters to empty leaves the
        // pause in place.
        if (ttsIsPaused) {
            ttsIsPaused = false
        }


        // Text still buffered for the previous item is spoken before the buffer switches owner, so
        // two answers never merge into one segment.
        if (autoTtsBufferItemId != null && autoTtsBufferItemId != itemId && autoTtsBuffer.isNotEmpty()) {
            flushAutoTtsBuffer()
        }
        if (autoTtsBufferItemId != itemId) {
            autoTtsBufferItemId = itemId
        }


        autoTtsBuffer.append(filteredText)


        val completedSentences = extractCompletedSentencesFromBuffer()
        // Only whole sentences are queued here; a trailing fragment stays buffered until later
        // text completes it or the debounce flush runs.
        if (completedSentences != null) {
            MediaPlayerHandler.currentPlayingItemId = autoTtsBufferItemId
            completedSentences.forEach { ttsSegmentQueue.addLast(it) }
            getMediaPlayerModel().getMediaPlayerInfo(2)
            playNextTtsSegmentIfNeeded()
        }


        // Debounce: each new chunk restarts the 800 ms timer, so the partial sentence left in the
        // buffer is flushed only after 800 ms with no further text for auto TTS.
        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        autoTtsHandler.postDelayed(autoTtsFlushRunnable, 800)
    }



    private inner class CollapseAnimatorListener(
        private val view: View,
        private val onComplete: () -> Unit
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Android also calls this after a cancel, so the view is restored even when the collapse
         * is interrupted.
         */
        override fun onAnimationEnd(animation: Animator) {
            // 执行外部传入的回调
            onComplete()

            // Restoring WRAP_CONTENT after the 0-height frame lets the next expand measure the
            // view's natural height again.
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }


}
