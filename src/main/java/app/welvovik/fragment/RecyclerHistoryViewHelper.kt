/*
 * Builds chat-history rows inside a MessageViewList: each call inflates a layout, appends it,
 * fills it and asks the auto-scroll helper to scroll. Assistant rows split their content on
 * thinking tags into a collapsible thinking section and a Markdown reply. They also wire like,
 * dislike, playback and copy actions through FeedbackHandler and MediaPlayerHandler, which receive
 * the constructor callbacks. Each assistant row keeps its evaluation and expand state in its own
 * local variables, and registers its own observer on mediaPlayerModel.petInfoLiveData for as long
 * as lifecycleOwner lives, keyed by the row view's hashCode.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import app.welvovik.R
import app.welvovik.bean.RecordBean
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.RecyclerAutoScrollHelper
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener

import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController

import io.noties.markwon.Markwon

import kotlin.random.Random

/**
 * 功能：RecyclerHistoryViewHelper - 历史消息视图辅助类，用于处理历史聊天记录的视图创建、交互和状态管理
 *
 * 类场景：
 *      - 历史消息视图展示：加载并展示用户的历史聊天消息
 *      - 助手消息交互：处理助手消息的点赞、点踩、播放、复制等交互
 *      - 思考内容处理：解析并展示助手的深度思考过程
 *      - 媒体播放：管理音频播放功能
 *      - 消息动作：提供复制、点赞、点踩等消息操作
 *
 * 核心概念：历史视图构建器
 *      - 负责将历史消息数据转换为 UI 视图
 *      - 支持图片消息、文本消息、助手回答等不同类型
 *      - 处理深度思考内容的折叠展开
 *      - 管理用户评价和消息操作
 *
 * 主要功能：
 *      - 动态创建不同类型的消息视图
 *      - 解析 Markdown 格式内容
 *      - 处理点赞、点踩交互
 *      - 音频播放控制
 *      - 消息复制
 *      - 深度思考内容展示
 *
 * 技术特点：
 *      - Markdown 解析：支持富文本内容展示
 *      - 动画效果：使用 Lottie 实现交互动画
 *      - 音频播放：集成腾讯云语音合成 SDK
 *      - 生命周期感知：播放状态观察绑定页面生命周期
 *
 * 设计模式：
 *      - 观察者模式：播放状态变化的通知
 *
 * 使用方式：
 *      ```kotlin
 *      val historyHelper = RecyclerHistoryViewHelper(...)
 *
 *      // 添加用户文本消息
 *      historyHelper.addUserMessageView("您好，请问...")
 *
 *      // 添加用户图片消息
 *      historyHelper.addUserImageView("content://...")
 *
 *      // 添加助手回答
 *      historyHelper.addAssistantMessageView("您好，我可以...", 0)
 *      ```
 *
 * 注意事项：
 *      - 需要提供完整的回调函数参数
 *      - 图片路径必须有效
 *      - Markdown 解析需要正确的格式
 */
class RecyclerHistoryViewHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val messageList: MessageViewList,
    private val autoScrollHelper: RecyclerAutoScrollHelper,
    private val markdownProcessor: Markwon,
    private val mediaPlayerModel: MediaPlayerModel,
    private val presenter: AgentChatContract.Presenter,
    private val agentSessionId: String,
    private val mediaPlayer: QCloudMediaPlayer,
    private val ttsController: TtsController?,
    private val showDialog: () -> Unit,
    private val dismissDialog: () -> Unit,
    private val getMatchedId: (RecordBean, String) -> Int,
    private val likeButtonSetting: (LottieAnimationView) -> Unit,
    private val stepOnButtonSetting: (LottieAnimationView) -> Unit,
    private val playButtonSetting: (LottieAnimationView) -> Unit,
    private val addPlayText: (String) -> Unit,
    private val onPlayRequested: () -> Unit,
    private val onPauseRequested: () -> Unit,
    private val rotateImageView: (ImageView, Float, Float) -> Unit,
    private val collapseView: (View, () -> Unit) -> Unit,
    private val expandView: (View) -> Unit
) {

    /**
     * Inflates the user text layout with no parent and appends it; the text is set afterwards,
     * since findViewById works on the inflated root either way.
     */
    fun addUserMessageView(content: String) {
        LogUtils.e("content:$content")
        val galleryHolder =
            LayoutInflater.from(context).inflate(R.layout.item_user_text, null)
        messageList.addView(galleryHolder)
        val tvContent = galleryHolder.findViewById<CustomTextView>(R.id.tv_content)
        tvContent.setText(content)
        autoScrollHelper.smartScroll()
    }

    /**
     * Sets the image from the given path string before appending the row, then scrolls to show it.
     */
    fun addUserImageView(imagePath: String) {
        LogUtils.e("content:$imagePath")
        val galleryHolder =
            LayoutInflater.from(context).inflate(R.layout.item_my_image, null)
        val ivPicture = galleryHolder.findViewById<AppImageView>(R.id.iv_picture)
        ivPicture.setImageURI(imagePath)
        messageList.addView(galleryHolder)
        autoScrollHelper.smartScroll()
    }

    /**
     * 添加助手消息视图
     * */
    @SuppressLint("SetTextI18n", "UseKtx")
    fun addAssistantMessageView(content: String, evaluation: Int) {
        // The parameter is shadowed by a var because the getter and setter lambdas handed to
        // FeedbackHandler read and write it. Each call gets its own copy, so a rating change on
        // one row never touches another row's state.
        var evaluation = evaluation
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.item_agent_session_answer, null, false
        )
        messageList.addView(itemView)
        autoScrollHelper.smartScroll()

        val layoutItem = itemView.findViewById<ShapeLinearLayout>(R.id.layout_item)
        RehabilitationScheduleFragmentHelper.setLayoutRadius(layoutItem, context, true)
        val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)
        val tvDeepThinkingContent =
            itemView.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
        val ivMoreLenovo = itemView.findViewById<ImageView>(R.id.iv_more_lenovo)
        val tvTitle = itemView.findViewById<CustomTextView>(R.id.tv_title)
        val ivStepOn = itemView.findViewById<LottieAnimationView>(R.id.iv_stepOn)
        val ivLike = itemView.findViewById<LottieAnimationView>(R.id.iv_like)
        val ivPlay = itemView.findViewById<ImageView>(R.id.iv_play)
        val ivPlayLoading = itemView.findViewById<LottieAnimationView>(R.id.iv_play_loading)
        val ivCopy = itemView.findViewById<ImageView>(R.id.iv_copy)
        val layoutLoading = itemView.findViewById<View>(R.id.layout_loading)
        val tvUserInterrupted = itemView.findViewById<CustomTextView>(R.id.tv_user_interrupted)
        // Hides the loading and interrupted indicators and forces the card visible; the safe calls
        // leave the row unchanged if either view is not found.
        layoutLoading?.visibility = View.GONE
        tvUserInterrupted?.visibility = View.GONE
        layoutItem.visibility = View.VISIBLE

        // 解析思考 content
        if (content.contains("<thinking>") && content.contains("</thinking>")) {
            setupThinkingContent(
                content, tvTitle, tvContent, tvDeepThinkingContent, ivMoreLenovo,
                markdownProcessor, rotateImageView, collapseView, expandView
            )
        } else {
            setupNormalContent(
                content, tvTitle, tvContent, tvDeepThinkingContent, ivMoreLenovo, markdownProcessor
            )
        }

        // 处理点赞点踩功能
        val feedbackHandler = FeedbackHandler(
            context, presenter, agentSessionId, showDialog,
            dismissDialog, getMatchedId, likeButtonSetting, stepOnButtonSetting
        )

        // 设置初始 UI 状态
        feedbackHandler.setEvaluationUI(evaluation, ivLike, ivStepOn)

        // 设置点赞功能
        feedbackHandler.setupLikeButton(ivLike, ivStepOn, tvContent,
            { evaluation }, { newEval -> evaluation = newEval })

        // 设置点踩功能
        feedbackHandler.setupStepOnButton(ivLike, ivStepOn, tvContent,
            { evaluation }, { newEval -> evaluation = newEval })

        // 处理播放功能
        val mediaPlayerHandler = MediaPlayerHandler(
            mediaPlayer,
            ttsController,
            playButtonSetting,
            addPlayText,
            onPlayRequested,
            onPauseRequested
        )
        // The row view's hashCode is the key that ties this row's play and pause buttons to the
        // status updates handled in the observer below.
        val hashCode = itemView.hashCode()
        mediaPlayerHandler.setupPlayButton(
            ivPlay,
            ivPlayLoading,
            { tvContent.text.toString() },
            hashCode
        )
        mediaPlayerHandler.setupPauseButton(ivPlay, ivPlayLoading, hashCode)

        // 设置复制功能
        ivCopy.setDebounceClickListener {
            // Copies the raw content string, so any thinking tags and Markdown syntax are included
            // in the clipboard text.
            Helper.setPrimaryClip(context, content)
            Toaster.show(context.getString(R.string.copy_success))
        }

        // 注册观察者监听当前播放状态
        mediaPlayerModel.petInfoLiveData.observe(lifecycleOwner) { playStatus ->
            LogUtils.e("播放状态:$playStatus")
            // A fresh handler is built on every status emission and passed the same hashCode key
            // given to setupPlayButton, so the UI update can be matched to this row.
            val mediaPlayerHandler =
                MediaPlayerHandler(
                    mediaPlayer, ttsController, playButtonSetting, addPlayText,
                    onPlayRequested, onPauseRequested
                )
            mediaPlayerHandler.updatePlayStateUI(ivPlay, ivPlayLoading, playStatus, itemView.hashCode())
        }
    }

    /**
     * 设置普通内容（不包含思考内容）
     */
    @SuppressLint("SetTextI18n")
    private fun setupNormalContent(
        content: String,
        tvTitle: CustomTextView,
        tvContent: CustomTextView,
        tvDeepThinkingContent: CustomTextView,
        ivMoreLenovo: ImageView,
        markdownProcessor: Markwon
    ) {
        // 设置文献检索完成文件源标题
        val selectDocContent = context.getString(R.string.citation_medical_data)
        // The citation title is formatted with one string argument: Random.nextInt(100) yields
        // 0..99, and adding 1 gives a value from 1 to 100.
        val formattedContent = java.lang.String.format(
            selectDocContent,
            (Random.nextInt(100) + 1).toString()
        )
        tvTitle.text = formattedContent
        // With no thinking section, the expand arrow and the thinking view stay hidden for the
        // row's lifetime.
        ivMoreLenovo.visibility = View.GONE
        tvDeepThinkingContent.visibility = View.GONE

        // 设置回复内容
        tvContent.visibility = View.VISIBLE
        // toMarkdown returns styled text that is assigned directly to the view.
        val markdown = markdownProcessor.toMarkdown(content)
        tvContent.text = markdown
    }

    /**
     * 设置包含思考内容的消息
     */
    @SuppressLint("SetTextI18n")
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
        // Same random 1..100 title as the normal path, formatted with the deep-thinking template
        // instead.
        val selectDocContent = context.getString(R.string.deep_thinking_title)
        val formattedContent = java.lang.String.format(
            selectDocContent,
            (Random.nextInt(100) + 1).toString()
        )
        tvTitle.text = formattedContent
        ivMoreLenovo.visibility = View.VISIBLE
        tvDeepThinkingContent.visibility = View.GONE
        tvContent.visibility = View.VISIBLE

        // 解析思考内容和正文内容
        val thinkingStart = content.indexOf("<thinking>")
        val thinkingEnd = content.indexOf("</thinking>")
        // Takes the text between the first opening tag and the first closing tag. For
        // "<thinking>plan</thinking> ok", thinkingStart is 0, the start index becomes 10 and
        // thinkingEnd is 14, giving "plan".
        val thinkingContent = content.substring(thinkingStart + "<thinking>".length, thinkingEnd)
        val markdownThinking = markdownProcessor.toMarkdown(thinkingContent.trim())
        tvDeepThinkingContent.text = markdownThinking

        // 提取回复内容
        val replyContent = content.substring(thinkingEnd + "</thinking>".length)
        val markdownReply = markdownProcessor.toMarkdown(
            replyContent.trim().replace("`", "")
        )
        tvContent.text = markdownReply

        // 设置更多按钮点击事件
        var isExpanded = false  // 记录当前展开状态
        ivMoreLenovo.setOnClickListener {
            if (isExpanded) {
                // Collapsing rotates the arrow from 90 back to 0 degrees and expanding rotates it
                // from 0 to 90, so the angle always mirrors isExpanded.
                rotateImageView(ivMoreLenovo, 90f, 0f)
                collapseView(tvDeepThinkingContent) { /* 折叠完成后的回调 */ }
            } else {
                rotateImageView(ivMoreLenovo, 0f, 90f)
                expandView(tvDeepThinkingContent)
            }
            isExpanded = !isExpanded // 切换状态
        }

        // 初始状态为折叠状态
        tvDeepThinkingContent.visibility = View.GONE
        rotateImageView(ivMoreLenovo, 90f, 0f)
    }
}
