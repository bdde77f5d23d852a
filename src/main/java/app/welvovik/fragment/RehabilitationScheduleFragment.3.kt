package app.welvovik.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.welvovik.R
import app.welvovik.adapter.IntelligentAgentWelcomeAdapter
import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.bean.RecordBean
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.ItemDataModel
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import io.noties.markwon.Markwon

class RehabilitationScheduleFragment : BaseBindingFragment<FragmentRehabilitationScheduleBinding?, AgentChatContract.Presenter>(), QCloudFlashRecognizerListener, TtsResultListener, AgentChatContract.View {
    private lateinit var autoScrollHelper: AutoScrollUtils

    private var autoTtsBufferItemId: Int? = null

    private var currentEditorModeRef: MessageEditor? = null

    private var currentViewId: Int = 0

    private var isOpenDeepseek = false

    private var pendingAnswerViewId: Int? = null

    // 当前是否处于 <think> 标签内，跨分段保持
    private var ttsSkippingThinkingContent = false

    private val mediaPlayerModel: MediaPlayerModel by viewModels()

    private val optionRemoveModel: OptionRemoveModel by viewModels()

    private val itemDataModel: ItemDataModel by viewModels()

    internal val sidebarViewModel: RehabilitationSidebarViewModel by activityViewModels()

    private val params: QCloudFlashRecognitionParams by lazy {
        QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams
    }

    private val welcomeView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.item_agent_welcome, null)
    }

    private val agentOptionAdapter: IntelligentAgentWelcomeAdapter by lazy {
        IntelligentAgentWelcomeAdapter()
    }

    private val failureView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.item_load_failure, null)
    }

    private val viewModel: PetInfoViewModel by viewModels()

    private val viewMap = mutableMapOf<Int, View>()

    private val ttsSegmentQueue = ArrayDeque<String>()

    private val autoTtsBuffer = StringBuilder()

    /**
     * Bound to the main looper, so scheduled flushes run on the UI thread.
     */
    private val autoTtsHandler = Handler(Looper.getMainLooper())

    /**
     * A single runnable instance lets removeCallbacks cancel any flush already scheduled.
     */
    private val autoTtsFlushRunnable = Runnable { flushAutoTtsBuffer() }

    private var selectedImagePath: String? = null

    private val intentionView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.item_agent_intention, null)
    }

    private val editorAdapterRef: MessageEditorAdapter by lazy {
        MessageEditorAdapter()
    }

    private val markdownProcessor: Markwon by lazy {
        Markwon.create(requireContext())
    }

    private val agentLadingAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromRawRes(requireContext(), R.raw.data)
    }

    companion object {

        fun newInstance(): RehabilitationScheduleFragment {
            val fragment = RehabilitationScheduleFragment()
            return fragment
        }


    }

    /**
     * At most one answer placeholder is pending at a time. A repeat call only restarts loading on
     * the existing view. If that id has no entry in viewMap, nothing is shown or created.
     */
    private fun ensurePendingAnswerView() {
        pendingAnswerViewId?.let { viewId ->
            viewMap[viewId]?.let { view ->
                showLoadingInView(view)
            }
            return
        }

        // The counter is incremented before use, so each answer view gets a new id, and the map
        // key, the tag and pendingAnswerViewId all match.
        pendingAnswerViewId = ++currentViewId
        // Inflating with a null parent drops the layout_* attributes of the XML root.
        val answerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_agent_session_answer, null)
        showLoadingInView(answerView)
        binding!!.linearLayout.addView(answerView)
        // Posted so the scroll runs after the new view has been laid out and its height counts.
        answerView.post { autoScrollHelper.smartScroll() }
        viewMap[currentViewId] = answerView
        answerView.tag = currentViewId
    }

    /**
     * The view must already sit under a View parent, because its width is read for measuring. Once
     * the animation ends, the height stays at a fixed pixel value, not WRAP_CONTENT.
     */
    private fun expandView(view: View) {
        view.visibility = View.VISIBLE
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        // The nested posts let a layout pass with WRAP_CONTENT finish before the height is read.
        view.post {
            view.post {
                // 1. 强制测量获取目标高度
                var targetHeight = view.height.takeIf { it > 0 } ?: run {
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            (view.parent as View).width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    view.measuredHeight
                }

                // 2. 动态计算文字所需高度（如果是TextView）
                if (view is CustomTextView && view.text?.isNotEmpty() == true) {
                    // measure() returns Unit, so the height comes from measuredHeight after the
                    // call.
                    val textHeight = view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            (view.parent as View).width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    ).let { view.measuredHeight }

                    targetHeight = maxOf(targetHeight, textHeight)
                }

                // 3. 重置状态
                view.apply {
                    // The height is collapsed to 0 so the animation grows it from nothing. The
                    // animation itself is posted so this collapse is laid out first.
                    layoutParams.height = 0
                    requestLayout()
                }

                // 4. 执行动画
                view.post {
                    ValueAnimator.ofInt(0, targetHeight).apply {
                        duration = 300
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener {
                            view.layoutParams.height = it.animatedValue as Int
                            view.requestLayout()
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Cuts the buffer after each terminator and keeps the unfinished tail for the next call. For
     * example, "你好。今天" returns ["你好。"] and leaves "今天" in the buffer. A chunk that sanitizes to
     * empty is still removed, just not returned. Returns null when nothing usable is found.
     */
    private fun extractCompletedSentencesFromBuffer(): List<String>? {
        if (autoTtsBuffer.isEmpty()) return null
        val segments = mutableListOf<String>()
        var index = 0
        val length = autoTtsBuffer.length
        for (i in 0 until length) {
            when (autoTtsBuffer[i]) {
                '\n', '!', '。', '！', '?', '？', '.' -> {
                    val end = i + 1
                    val chunk = sanitizeTtsSegment(
                        autoTtsBuffer.substring(index, end).trim()
                    )
                    if (chunk.isNotEmpty()) {
                        segments += chunk
                    }
                    index = end
                }
            }
        }
        if (index > 0) {
            autoTtsBuffer.delete(0, index)
        }
        return segments.takeIf { it.isNotEmpty() }
    }

    /**
     * Tag filtering only runs while isOpenDeepseek is on, and turning it off also clears the
     * carried "inside think" flag. Segments are filtered in order, and the flag carries over
     * between calls. So "A<think>B" gives "A" and leaves the flag set, and a later "C</think>D"
     * gives "D". Tag matching ignores case.
     */
    private fun filterThinkingForTtsSegment(segment: String): String {
        if (!isOpenDeepseek) {
            ttsSkippingThinkingContent = false
            return segment
        }
        if (segment.isEmpty()) return segment
        val startTags = listOf("<think>", "<thinking>")
        val endTags = listOf("</think>", "</thinking>")
        val result = StringBuilder()
        var index = 0
        while (index < segment.length) {
            if (ttsSkippingThinkingContent) {
                val endTag = findNextTag(segment, index, endTags)
                if (endTag == null) {
                    // 仍然处于思考阶段，整个子串都被过滤
                    return result.toString()
                }
                index = endTag.first + endTag.second.length
                ttsSkippingThinkingContent = false
                continue
            }

            val startTag = findNextTag(segment, index, startTags)
            if (startTag == null) {
                result.append(segment.substring(index))
                break
            }
            result.append(segment.substring(index, startTag.first))
            index = startTag.first + startTag.second.length
            ttsSkippingThinkingContent = true
        }
        return result.toString()
    }

    /**
     * Returns the earliest match of any tag from startIndex as (index, tag), or null if none
     * match. On a tie the tag listed first wins, because later tags replace it only when strictly
     * earlier.
     */
    private fun findNextTag(
        source: String,
        startIndex: Int,
        tags: List<String>
    ): Pair<Int, String>? {
        var earliestIndex = -1
        var matchTag = ""
        tags.forEach { tag ->
            val idx = source.indexOf(tag, startIndex = startIndex, ignoreCase = true)
            if (idx != -1 && (earliestIndex == -1 || idx < earliestIndex)) {
                earliestIndex = idx
                matchTag = tag
            }
        }
        return if (earliestIndex == -1) null else earliestIndex to matchTag
    }

    /**
     * Cancels any pending scheduled flush first, so the runnable cannot fire again on a buffer
     * already drained here. Unlike extraction, this takes the whole buffer, including an
     * unfinished sentence.
     */
    private fun flushAutoTtsBuffer() {
        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        val content = autoTtsBuffer.toString().trim()
        autoTtsBuffer.clear()
        val sanitized = sanitizeTtsSegment(content)
        if (sanitized.isNotEmpty()) {
            // 标记当前播放项
            MediaPlayerHandler.setCurrentPlayingItemId(autoTtsBufferItemId)
            autoTtsBufferItemId = null
            ttsSegmentQueue.addLast(sanitized)
            mediaPlayerModel.getMediaPlayerInfo(2)
            playNextTtsSegmentIfNeeded()
        }
    }

    /**
     * 强制输入模式，避免自动弹起软键盘
     */
    private fun forceInputModeWithoutKeyboard() {
        LogUtils.e("切到输入模式，避免自动弹起软键盘")
        currentEditorModeRef = MessageEditor.Ime
        // Keeps the keyboard hidden while the window still resizes for it if the user taps the
        // field.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Runs later, and by then the fragment may be detached. It bails out on a missing fragment
        // or a binding that is null or throws.
        binding!!.linearLayout.post {
            if (!isAdded) return@post
            val currentBinding = runCatching { binding }.getOrNull() ?: return@post
            currentBinding.layoutBottomView.etMessage.clearFocus()
            currentBinding.root.requestFocus()
            currentBinding.layoutBottomView.tvVoice.visibility = View.GONE
            currentBinding.layoutBottomView.etMessage.visibility = View.VISIBLE
            currentBinding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
            currentBinding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
            currentBinding.layoutBottomView.ivVoice.visibility = View.VISIBLE
            currentBinding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.icon_new_year_recording)
        }
    }

    private fun getInputStateHelper(): InputStateHelper {
        return InputStateHelper(
            ivMasterKey = binding!!.layoutBottomView.ivMasterKey,
            tvProhibitedInput = binding!!.layoutBottomView.tvProhibitedInput,
            etMessage = binding!!.layoutBottomView.etMessage,
            ivVoice = binding!!.layoutBottomView.ivVoice,
            tvVoice = binding!!.layoutBottomView.tvVoice
        )
    }

    /**
     * 根据当前选中的宠物类型加载对应的示例问题
     *
     * @return 包含示例问题的列表，类型为 List<String>
     */
    private fun getLocalPreQuestionList(): List<String> {
        val petId = SharedPreferencesUtils.getCurrentPetProfileId()
        val allPet = SharedPreferencesUtils.getAllPet()
        val petTypeInt =
            allPet.find { it.id == petId }?.pet_type_int ?: SharedPreferencesUtils.getCurrentPetType()

        // 根据宠物类型加载对应的示例问题
        val questions = if (petTypeInt == 2) {
            resources.getStringArray(R.array.dog_pre_questions)
        } else {
            resources.getStringArray(R.array.cat_pre_questions)
        }.toList()


        return questions
    }


    /**
     * 从 recordBean 中找到 content 与 targetContent 最相似的项，
     * 并返回其 id。如果没有任何相似项，则返回 null。
     */
    private fun getMatchedId(recordBean: RecordBean, targetContent: String): Int? {
        LogUtils.e("targetContent:" + targetContent)
        val bestHistory: RecordBean.DataBean.HistoryBean? =
            recordBean.data.history.minByOrNull { it ->
                levenshteinDistance(targetContent, it.content)
            }

        // 找不到最相似的就返回 null
        return bestHistory?.id
    }

    /**
     * 处理选中的图片路径
     * @param imagePath 图片路径
     */
    private fun handleSelectedImagePath(imagePath: String) {
        // Whitespace-only paths are rejected too, and no upload starts.
        if (imagePath.isBlank()) {
            Toaster.show("图片路径为空")
            return
        }
        //上传图片
        mPresenter?.uploadImage(imagePath)
        showPreviewPanel()
        startUploadAnim()
        LogUtils.e("图片路径: $selectedImagePath")
    }

    /**
     * Counts as having content if either the answer text or the thinking text is non-empty. A
     * missing view counts as empty.
     */
    private fun hasAssistantContent(view: View): Boolean {
        val contentView = view.findViewById<CustomTextView>(R.id.tv_content)
        val thinkingView = view.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
        val responseText = contentView?.text
        val thinkingText = thinkingView?.text
        val hasContent = !responseText.isNullOrEmpty()
        val hasThinking = !thinkingText.isNullOrEmpty()
        return hasContent || hasThinking
    }


    /**
     * Focus moves to the root before the token is read, so the token comes from whatever holds
     * focus now. If nothing does, the keyboard is left as it is.
     */
    private fun hideKeyboard() {
        binding!!.layoutBottomView.etMessage.clearFocus()
        binding!!.root.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val token = requireActivity().currentFocus?.windowToken
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, 0)
        }

    }

    private fun hideLoadingInView(view: View) {
        val loadingLayout = view.findViewById<View>(R.id.layout_loading)
        val itemLayout = view.findViewById<ShapeLinearLayout>(R.id.layout_item)
        val loadingAnim = view.findViewById<LottieAnimationView>(R.id.iv_loading)
        loadingAnim.cancelAnimation()
        loadingLayout?.visibility = View.GONE
        itemLayout?.visibility = View.VISIBLE
    }

    private fun hidePreviewPanel() {
        binding!!.layoutBottomView.layoutPicture.visibility = View.GONE

    }

    private fun hideSelectPicturePanel() {
        binding!!.layoutBottomView.layoutSelectPicture.visibility = View.GONE
    }

}
