/*
 * Shows one AI answer card in the chat list and wires its copy, like and step-on feedback, voice
 * playback and corner radius. The constructor only looks up views and stores collaborators. Each
 * setup method builds its own FeedbackHandler or MediaPlayerHandler from the stored callbacks, so
 * no handler object lives beyond the call that made it. The like and step-on buttons share one
 * evaluation value held in a local variable that both closures capture. The LiveData observers are
 * bound to lifecycleOwner, and each call to a setup method that observes adds another observer.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import app.welvovik.R
import app.welvovik.bean.RecordBean
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.utils.Helper
import app.welvovik.utils.RecyclerAutoScrollHelper
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener

import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController

import io.noties.markwon.Markwon

/**
 * 普通回答视图帮助类
 * 
 * 该类负责管理聊天列表中AI普通回答视图的操作，包括：
 * 1. 点赞/踩的反馈功能
 * 2. 语音播放控制
 * 3. 复制功能
 * 4. 根据选项栏状态调整卡片圆角
 */
class RecyclerAnswerViewHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val view: View,
    private val viewId: Int,
    private val autoScrollHelper: RecyclerAutoScrollHelper,
    private val markdownProcessor: Markwon,
    private val mediaPlayerModel: MediaPlayerModel,
    private val optionRemoveModel: OptionRemoveModel,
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
    private val expandView: (View) -> Unit,
    private val isAutoPlayingActive: () -> Boolean,
    private val isManualPlayInProgress: () -> Boolean
) {
    
    /**
     * 主要UI组件初始化
     */
    val tvContent: CustomTextView = view.findViewById(R.id.tv_content)
    /**
     * Like tvContent above, each lookup runs once when the helper is constructed. The properties
     * are non-null, so a layout that lacks any of these ids makes construction throw.
     */
    val tvDeepThinkingContent: CustomTextView = view.findViewById(R.id.tv_deep_thinking_content)
    val ivMoreLenovo: ImageView = view.findViewById(R.id.iv_more_lenovo)
    val tvTitle: CustomTextView = view.findViewById(R.id.tv_title)
    val ivStepOn: LottieAnimationView = view.findViewById(R.id.iv_stepOn)
    val ivLike: LottieAnimationView = view.findViewById(R.id.iv_like)
    val ivPlay: ImageView = view.findViewById(R.id.iv_play)
    val ivPlayLoading: LottieAnimationView = view.findViewById(R.id.iv_play_loading)
    val ivCopy: ImageView = view.findViewById(R.id.iv_copy)
    val layoutItem: ShapeLinearLayout = view.findViewById(R.id.layout_item)

    /**
     * 初始化视图组件
     */
    fun initViews() {
        // 设置卡片圆角
        RehabilitationScheduleFragmentHelper.setLayoutRadius(layoutItem,context,true)
        
        // 取消点赞、踩、播放加载动画
        ivLike.cancelAnimation()
        // A static icon is set after cancelling, so the button shows the plain unselected image
        // wherever an earlier animation had stopped.
        ivLike.setImageResource(R.drawable.icon_like_n)
        ivStepOn.cancelAnimation()
        ivStepOn.setImageResource(R.drawable.icon_click_n)
        // Only the animation is stopped here. Whether the loading view is shown is left to
        // updatePlayStateUI in the play setup methods.
        ivPlayLoading.cancelAnimation()
    }
    
    /**
     * 设置复制按钮
     */
    fun setupCopyButton() {
        // 复制按钮点击事件
        ivCopy.setDebounceClickListener {
            // 复制内容到剪贴板
            Helper.setPrimaryClip(context, tvContent.text.toString().trim())
            // The toast appears after setPrimaryClip returns, whatever text was copied; the copied
            // text is trimmed, but the text shown in the view is not changed.
            Toaster.show(context.getString(R.string.copy_success))
        }
    }
    
    /**
     * 设置反馈按钮
     * @param initialEvaluation 初始评价状态
     * @param onEvaluationChanged 评价状态变化回调
     */
    fun setupFeedbackButtons(initialEvaluation: Int, onEvaluationChanged: (Int) -> Unit) {
        // This mutable local is the single source of truth for both buttons. Each handler reads it
        // through evaluationProvider and writes it through onEvaluationChanged, so after the like
        // handler reports 1, the step-on provider also returns 1. The outer callback passes the
        // new value on to the caller.
        var evaluation = initialEvaluation
        
        // 创建反馈处理器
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
        
        // 设置当前评价状态
        feedbackHandler.setEvaluationUI(evaluation, ivLike, ivStepOn)
        
        // 设置点赞按钮
        feedbackHandler.setupLikeButton(
            ivLike = ivLike,
            ivStepOn = ivStepOn,
            tvContent = tvContent,
            evaluationProvider = { evaluation },
            onEvaluationChanged = { newValue -> 
                evaluation = newValue
                onEvaluationChanged(newValue)
            }
        )
        
        // 设置踩按钮
        feedbackHandler.setupStepOnButton(
            ivLike = ivLike,
            ivStepOn = ivStepOn,
            tvContent = tvContent,
            evaluationProvider = { evaluation },
            onEvaluationChanged = { newValue -> 
                evaluation = newValue
                onEvaluationChanged(newValue)
            }
        )
    }
    
    /**
     * 设置媒体播放功能
     */
    fun setupMediaPlayer() {
        // 创建媒体播放处理器
        val mediaPlayerHandler = MediaPlayerHandler(
            mediaPlayer = mediaPlayer,
            ttsController = ttsController,
            playButtonSetting = playButtonSetting,
            addPlayText = addPlayText,
            onPlayRequested = { onPlayRequested() },
            onPauseRequested = { onPauseRequested() }
        )
        
        // 设置播放按钮
        mediaPlayerHandler.setupPlayButton(
            ivPlay = ivPlay,
            ivPlayLoading = ivPlayLoading,
            contentProvider = { tvContent.text.toString() },
            itemId = viewId
        )
        // The pause button uses the same handler instance as the play button, so any state that
        // handler keeps is common to both.
        mediaPlayerHandler.setupPauseButton(
            ivPlay = ivPlay,
            ivPlayLoading = ivPlayLoading,
            itemId = viewId
        )
        
        // 监听播放状态变化
        mediaPlayerModel.petInfoLiveData.observe(lifecycleOwner) {
            // 每次状态变化时新建处理器更新播放按钮
            val latestMediaPlayerHandler = MediaPlayerHandler(
                mediaPlayer = mediaPlayer,
                ttsController = ttsController,
                playButtonSetting = playButtonSetting,
                addPlayText = addPlayText,
                onPlayRequested = { onPlayRequested() },
                onPauseRequested = { onPauseRequested() }
            )
            // A fresh handler is built for each emitted play state. The emitted value and this
            // item's viewId are passed to it, so the handler decides how this particular item's
            // buttons react.
            latestMediaPlayerHandler.updatePlayStateUI(ivPlay, ivPlayLoading, it, viewId)
        }
    }
    
    /**
     * 设置选项栏状态观察
     */
    fun setupOptionStatusObserver() {
        // 监听选项栏是否收起，改变卡片圆角
        optionRemoveModel.optionStatusLiveData.observe(lifecycleOwner) { 
            // The radius flag is true only when the status equals 1; any other value, including
            // null, gives false. This observer can override the radius that initViews set to true.
            RehabilitationScheduleFragmentHelper.setLayoutRadius(layoutItem, context, it == 1)
        }
    }
    
    /**
     * 设置播放按钮的初始状态
     */
    fun setupPlayButtonInitialState() {
        // 创建媒体播放处理器
        val mediaPlayerHandler = MediaPlayerHandler(
            mediaPlayer = mediaPlayer,
            ttsController = ttsController,
            playButtonSetting = playButtonSetting,
            addPlayText = addPlayText,
            onPlayRequested = { onPlayRequested() },
            onPauseRequested = { onPauseRequested() }
        )
        
        // 根据语音播报开关设置初始状态
        if (SharedPreferencesUtils.voiceBroadcastSwitch) {
            // The auto-play UI is registered only while the voice broadcast switch is on. The
            // update below always runs with the player's current playState, so the button matches
            // the player even when the switch is off.
            mediaPlayerHandler.registerAutoPlayUi(ivPlay, ivPlayLoading, viewId)
        }
        
        // 更新播放状态UI
        mediaPlayerHandler.updatePlayStateUI(ivPlay, ivPlayLoading, mediaPlayer.playState, viewId)
    }
}
