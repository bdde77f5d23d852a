/*
 * Builds the chat history as bubbles appended to a vertical LinearLayout inside a
 * NestedScrollView: user text, user images and assistant replies. Assistant replies are rendered
 * as Markdown, optionally split into a collapsible thinking section and an answer, and are wired
 * with like/step-on feedback, speech playback and copy. The host supplies dialogs, button
 * animation setup, expand/collapse animation and play/pause requests as constructor lambdas, which
 * are forwarded to a FeedbackHandler and MediaPlayerHandler built for each reply. Every add method
 * queues a scroll to the bottom once the new bubble is laid out.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import app.welvovik.R
import app.welvovik.bean.RecordBean
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import io.noties.markwon.Markwon

class HistoryViewHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val linearLayout: LinearLayout,
    private val nestedScrollView: NestedScrollView,
    private val markdownProcessor: Markwon,
    private val mediaPlayerModel: MediaPlayerModel,
    private val presenter: AgentChatContract.Presenter,
    private val agentSessionId: String,
    private val mediaPlayer: QCloudMediaPlayer,
    private val ttsController: TtsController?,
    private val showDialog: () -> Unit,
    private val dismissDialog: () -> Unit,
    private val getMatchedId: (RecordBean, String) -> Int?,
    private val likeButtonSetting: (LottieAnimationView) -> Unit,
    private val stepOnButtonSetting: (LottieAnimationView) -> Unit,
    private val playButtonSetting: (LottieAnimationView) -> Unit,
    private val addPlayText: (String) -> Unit,
    private val onPlayRequested: () -> Unit,
    private val onPauseRequested: () -> Unit,
    private val rotateImageView: (ImageView, Float, Float) -> Unit,
    private val collapseView: (View, () -> Unit) -> Unit,
    private val expandView: (View) -> Unit,
) {

    /**
     * 添加用户消息视图
     * @param content 消息内容
     */
    fun addUserMessageView(content: String) {
        LogUtils.e("content:$content")

        val userTextView = LayoutInflater.from(context).inflate(R.layout.item_user_text, null)
        linearLayout.addView(userTextView)
        userTextView.findViewById<CustomTextView>(R.id.tv_content).setText(content)

        // Posted so the scroll runs after the next layout pass; scrolling right away would measure
        // the content before the new bubble has a height and stop short of it.
        nestedScrollView.post { nestedScrollView.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * 添加用户图片消息视图
     * @param imagePath 图片路径
     */
    fun addUserImageView(imagePath: String) {
        LogUtils.e("content:$imagePath")

        val imageView = LayoutInflater.from(context).inflate(R.layout.item_my_image, null)
        imageView.findViewById<AppImageView>(R.id.iv_picture).setImageURI(imagePath)
        linearLayout.addView(imageView)
        nestedScrollView.post { nestedScrollView.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * 添加助手回复消息视图
     * @param content 消息内容
     * @param evaluation 评价类型
     */
    fun addAssistantMessageView(content: String, evaluation: Int) {
        val viewModel = LayoutInflater.from(context).inflate(R.layout.item_agent_session_answer, null)
        linearLayout.addView(viewModel)
        // The posted scroll runs only after this method returns, so it sees the bubble with its
        // content, title and buttons already filled in below.
        nestedScrollView.post { nestedScrollView.fullScroll(View.FOCUS_DOWN) }

        val layoutItem = viewModel.findViewById<ShapeLinearLayout>(R.id.layout_item)
        RehabilitationScheduleFragmentHelper.setLayoutRadius(layoutItem, context, true)
        val tvContent = viewModel.findViewById<CustomTextView>(R.id.tv_content)
        val tvDeepThinkingContent = viewModel.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
        val ivMoreLenovo = viewModel.findViewById<ImageView>(R.id.iv_more_lenovo)
        val tvTitle = viewModel.findViewById<CustomTextView>(R.id.tv_title)
        val ivStepOn = viewModel.findViewById<LottieAnimationView>(R.id.iv_stepOn)
        val ivLike = viewModel.findViewById<LottieAnimationView>(R.id.iv_like)
        val ivPlay = viewModel.findViewById<ImageView>(R.id.iv_play)
        val ivPlayLoading = viewModel.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.iv_play_loading)
        val ivCopy = viewModel.findViewById<ImageView>(R.id.iv_copy)
        val layoutLoading = viewModel.findViewById<View>(R.id.layout_loading)
        val tvUserInterrupted = viewModel.findViewById<CustomTextView>(R.id.tv_user_interrupted)
        // Shared state for this one bubble: the like and step-on handlers read and write it
        // through the getter and setter lambdas below, so a tap on one button sees the evaluation
        // left by the other.
        var currentEvaluation = evaluation

        // 隐藏加载相关视图
        layoutLoading?.visibility = View.GONE
        // The safe calls let the layout omit the loading and interruption views; a history bubble
        // is always shown in its finished state with the content card visible.
        tvUserInterrupted?.visibility = View.GONE
        layoutItem.visibility = View.VISIBLE


        // 根据是否包含深度思考标签设置消息内容
        if ((content.contains("<thinking>") && content.contains("</thinking>")) || (content.contains("<think>") && content.contains("</think>"))) {
            // Both the opening and closing tag of one pair are required; content holding only
            // "<think>" goes to the normal path and is shown with the raw tag.
            setupThinkingContent(
                content, tvTitle, tvContent, tvDeepThinkingContent, ivMoreLenovo, markdownProcessor, rotateImageView,
                collapseView, expandView
            )
        } else {
            setupNormalContent(content, tvTitle, tvContent, tvDeepThinkingContent, ivMoreLenovo, markdownProcessor)
        }

        // 设置评价相关功能
        val feedbackHandler = FeedbackHandler(
            context = context,
            presenter = presenter,
            agentSessionId = agentSessionId,
            showDialog = showDialog,
            dismissDialog = dismissDialog,
            getMatchedId = getMatchedId,
            likeButtonSetting = likeButtonSetting,
            stepOnButtonSetting = stepOnButtonSetting
        )
        feedbackHandler.setEvaluationUI(currentEvaluation, ivLike, ivStepOn)
        // Passing the getter and setter instead of the value keeps currentEvaluation as the single
        // source for both buttons after the initial UI is set from it.
        feedbackHandler.setupLikeButton(ivLike, ivStepOn, tvContent, { currentEvaluation }, { currentEvaluation = it })
        feedbackHandler.setupStepOnButton(ivLike, ivStepOn, tvContent, { currentEvaluation }, { currentEvaluation = it })

        // 设置播放功能
        val mediaPlayerHandler = MediaPlayerHandler(
            mediaPlayer = mediaPlayer, ttsController = ttsController,
            playButtonSetting = playButtonSetting,
            addPlayText = addPlayText,
            onPlayRequested = onPlayRequested,
            onPauseRequested = onPauseRequested
        )
        // The text lambda is read at tap time and returns the rendered answer, which for thinking
        // replies excludes the thinking part and backticks; the bubble's hashCode is the same key
        // later given to the pause setup and state updates.
        mediaPlayerHandler.setupPlayButton(ivPlay, ivPlayLoading, { tvContent.text.toString() }, viewModel.hashCode())
        mediaPlayerHandler.setupPauseButton(ivPlay, ivPlayLoading, viewModel.hashCode())

        // 设置复制功能
        ivCopy.setDebounceClickListener {
            // Copies the raw content, so thinking tags, thinking text and backticks are included
            // even though the bubble hides them.
            Helper.setPrimaryClip(context, content)
            Toaster.show(context.getString(R.string.copy_success))
        }

        // 观察播放状态变化
        mediaPlayerModel.petInfoLiveData.observe(lifecycleOwner) { it ->
            LogUtils.e("播放状态:$it")
            // Each call to this method registers another observer on the shared LiveData, so every
            // reply bubble receives every state change and updates its own buttons using its own
            // hashCode; LiveData drops these observers when lifecycleOwner is destroyed.
            val updateHandler = MediaPlayerHandler(
                mediaPlayer = mediaPlayer, ttsController = ttsController,
                playButtonSetting = playButtonSetting, addPlayText = addPlayText,
                onPlayRequested = onPlayRequested, onPauseRequested = onPauseRequested
            )
            updateHandler.updatePlayStateUI(ivPlay, ivPlayLoading, it, viewModel.hashCode())
        }
    }

    /**
     * 设置普通消息内容
     */
    private fun setupNormalContent(
        content: String,
        tvTitle: CustomTextView,
        tvContent: CustomTextView,
        tvDeepThinkingContent: CustomTextView,
        ivMoreLenovo: ImageView,
        markdownProcessor: Markwon
    ) {
        // 显示引用数据标题
        val randomNumber = (1..100).random()
        // The number is drawn from 1 to 100 inclusive on every render, so the same history message
        // shows a different count each time it is rebuilt.
        val title = String.format(
            context.getString(R.string.citation_medical_data),
            randomNumber.toString()
        )
        tvTitle.text = title

        ivMoreLenovo.visibility = View.GONE
        tvDeepThinkingContent.visibility = View.GONE
        tvContent.visibility = View.VISIBLE
        tvContent.text = markdownProcessor.toMarkdown(content)
    }

    /**
     * 设置深度思考消息内容
     */
    private fun setupThinkingContent(
        content: String,
        tvTitle: CustomTextView,
        tvContent: CustomTextView,
        tvDeepThinkingContent: CustomTextView,
        ivMoreLenovo: ImageView,
        markdownProcessor: Markwon,
        rotateImageView: (ImageView, Float, Float) -> Unit,
        collapseView: (View, () -> Unit) -> Unit,
        expandView: (View) -> Unit
    ) {
        // 显示深度思考标题
        val randomNumber = (1..100).random()
        val title = String.format(
            context.getString(R.string.deep_thinking_title),
            randomNumber.toString()
        )
        tvTitle.text = title

        ivMoreLenovo.visibility = View.VISIBLE
        tvDeepThinkingContent.visibility = View.GONE
        tvContent.visibility = View.VISIBLE

        var thinkingContent = ""
        var remainingContent = content

        // 提取深度思考内容
        val thinkingTags = when {
            // "<thinking>" is checked first, so if content has both pairs only the "<thinking>"
            // pair is extracted and the "<think>" tags stay in the text.
            content.contains("<thinking>") && content.contains("</thinking>") -> Pair("<thinking>", "</thinking>")
            content.contains("<think>") && content.contains("</think>") -> Pair("<think>", "</think>")
            else -> Pair("", "")
        }

        // Only the first occurrence of each tag is used; later thinking blocks remain in the
        // answer text.
        val startIndex = if (thinkingTags.first.isNotEmpty()) content.indexOf(thinkingTags.first) else -1
        val endIndex = if (thinkingTags.second.isNotEmpty()) content.indexOf(thinkingTags.second) else -1

        // For "<think>a</think>b", startIndex is 0 and endIndex is 8, so the thinking text is
        // substring(7, 8) = "a"; if the closing tag comes before the opening one, the thinking
        // text stays empty.
        if (startIndex >= 0 && endIndex > startIndex) {
            thinkingContent = content.substring(startIndex + thinkingTags.first.length, endIndex).trim()
        }

        // 设置深度思考内容
        tvDeepThinkingContent.text = markdownProcessor.toMarkdown(thinkingContent)

        // 设置显示内容
        if (endIndex >= 0 && thinkingTags.second.isNotEmpty()) {
            // Everything up to and including the closing tag is dropped, including any text before
            // the opening tag; in the example above this leaves substring(16) = "b".
            remainingContent = content.substring(endIndex + thinkingTags.second.length).trim()
        }

        // Backticks are stripped only from the answer, so inline and fenced code are rendered as
        // plain text, while the thinking section keeps its Markdown code formatting.
        tvContent.text = markdownProcessor.toMarkdown(remainingContent.replace("`", ""))

        // 设置展开/收起功能
        var isCollapsed = false
        // isCollapsed starts false, so the first tap takes the else branch, rotating the arrow
        // from 0 to 90 degrees and expanding the thinking text; each tap flips the flag, so taps
        // alternate between the two branches.
        ivMoreLenovo.setOnClickListener {
            if (isCollapsed) {
                // 收起到默认状态
                rotateImageView(ivMoreLenovo, 90f, 0f)
                collapseView(tvDeepThinkingContent) { }
            } else {
                // 展开内容
                rotateImageView(ivMoreLenovo, 0f, 90f)
                expandView(tvDeepThinkingContent)
            }
            isCollapsed = !isCollapsed
        }

        // 默认设置为收起状态
        tvDeepThinkingContent.visibility = View.GONE
        // Every reply starts with the thinking text hidden and the arrow at 0 degrees, matching
        // the first-tap expand branch above.
        rotateImageView(ivMoreLenovo, 90f, 0f)
    }
}
