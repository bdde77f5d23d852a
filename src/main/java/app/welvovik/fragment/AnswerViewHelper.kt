/*
 * Binds one answer item of the chat list: the constructor looks up the item's child views once,
 * and each setup method then wires copy, like/dislike feedback, speech playback or option-removal
 * styling onto them. Feedback and playback work is handed to FeedbackHandler and
 * MediaPlayerHandler instances built from the constructor's players and callbacks, so this class
 * keeps no playback state of its own. The LiveData observers are tied to lifecycleOwner, and each
 * call to an observing setup method adds another observer. initViews resets the like and dislike
 * icons to their unselected drawables, so calling it after setupFeedbackButtons would replace the
 * state that setEvaluationUI showed.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.welvovik.R
import app.welvovik.bean.RecordBean
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.Helper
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
 * 回答列表项目的视图绑定和事件设置助手类
 * 负责处理回答列表项目的 UI 绑定和各种事件监听器设置
 */
class AnswerViewHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val view: View,
    private val viewId: Int,
    private val linearLayout: LinearLayout,
    private val autoScrollHelper: AutoScrollUtils,
    private val markdownProcessor: Markwon,
    private val mediaPlayerModel: MediaPlayerModel,
    private val optionRemoveModel: OptionRemoveModel,
    private val presenter: AgentChatContract.Presenter,
    private val agentSessionId: String,
    private val mediaPlayer: QCloudMediaPlayer,
    private val ttsController: TtsController?,
    // 回调函数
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
    private val isAutoPlayingActive: () -> Boolean,
    private val isManualPlayInProgress: () -> Boolean
) {
    // UI 组件
    val tvContent: CustomTextView = view.findViewById(R.id.tv_content)
    /**
     * Like tvContent above, these are resolved when the helper is built. If the layout lacks one
     * of these ids, findViewById returns null and assigning it to a non-null property throws
     * during construction.
     */
    val tvDeepThinkingContent: CustomTextView = view.findViewById(R.id.tv_deep_thinking_content)
    val ivMoreLenovo: ImageView = view.findViewById(R.id.iv_more_lenovo)
    val tvTitle: CustomTextView = view.findViewById(R.id.tv_title)
    val ivStepOn: LottieAnimationView = view.findViewById(R.id.iv_stepOn)
    val ivLike: LottieAnimationView = view.findViewById(R.id.iv_like)
    val ivPlay: ImageView = view.findViewById(R.id.iv_play)
    /**
     * Every MediaPlayerHandler call below receives this view together with ivPlay, so the two are
     * always updated as a pair for this item.
     */
    val ivPlayLoading: LottieAnimationView = view.findViewById(R.id.iv_play_loading)
    val ivCopy: ImageView = view.findViewById(R.id.iv_copy)
    val layoutItem: ShapeLinearLayout = view.findViewById(R.id.layout_item)

    /**
     * 初始化视图状态
     */
    fun initViews() {
        // 设置布局圆角
        RehabilitationScheduleFragmentHelper.setLayoutRadius(layoutItem, context, true)
        
        // 重置点赞和踩的状态
        ivLike.cancelAnimation()
        // The running Lottie animation is cancelled before the static drawable is set, so an
        // animation left over from an earlier binding cannot keep drawing over the reset icon.
        ivLike.setImageResource(R.drawable.icon_like_n)
        
        ivStepOn.cancelAnimation()
        // The step-on button gets the same cancel-then-reset order as the like button.
        ivStepOn.setImageResource(R.drawable.icon_click_n)
        
        // 重置播放加载动画
        ivPlayLoading.cancelAnimation()
    }

    /**
     * 设置复制按钮事件
     */
    fun setupCopyButton() {
        // The debounced listener keeps a burst of taps from copying and toasting several times.
        ivCopy.setDebounceClickListener {
            // The text is read at click time, so the copy includes whatever tvContent shows then.
            // Leading and trailing whitespace is trimmed, and empty content copies an empty
            // string.
            Helper.setPrimaryClip(context, tvContent.text.toString().trim())
            // The success toast is shown after the clip call without checking its result.
            Toaster.show(context.getString(R.string.copy_success))
        }
    }

    /**
     * 设置点赞和踩的反馈功能
     * 
     * @param initialEvaluation 初始评价状态
     * @param onEvaluationChanged 评价状态改变回调（需要更新数据模型）
     */
    fun setupFeedbackButtons(
        initialEvaluation: Int,
        onEvaluationChanged: (Int) -> Unit
    ) {
        // A local copy that both button setups read through evaluationProvider and write through
        // onEvaluationChanged. Once the like handler reports a new value, the step-on handler's
        // next click sees that value and not initialEvaluation. Each call to this method creates
        // its own independent copy.
        var currentEvaluation = initialEvaluation
        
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
        
        // 初始化点赞和踩的状态
        feedbackHandler.setEvaluationUI(currentEvaluation, ivLike, ivStepOn)
        
        // 设置点赞按钮
        feedbackHandler.setupLikeButton(
            ivLike = ivLike,
            ivStepOn = ivStepOn,
            tvContent = tvContent,
            evaluationProvider = { currentEvaluation },
            onEvaluationChanged = { newEvaluation ->
                currentEvaluation = newEvaluation
                onEvaluationChanged(newEvaluation)
            }
        )
        
        // 设置踩按钮
        feedbackHandler.setupStepOnButton(
            ivLike = ivLike,
            ivStepOn = ivStepOn,
            tvContent = tvContent,
            evaluationProvider = { currentEvaluation },
            onEvaluationChanged = { newEvaluation ->
                currentEvaluation = newEvaluation
                onEvaluationChanged(newEvaluation)
            }
        )
    }

    /**
     * 设置播放/暂停功能和语音播放状态监听
     */
    fun setupMediaPlayer() {
        // 创建媒体播放器处理器
        val mediaPlayerHandler = MediaPlayerHandler(
            mediaPlayer = mediaPlayer,
            ttsController = ttsController,
            playButtonSetting = playButtonSetting,
            addPlayText = addPlayText,
            onPlayRequested = { onPlayRequested() },
            onPauseRequested = { onPauseRequested() }
        )

        // 设置播放按钮点击事件
        mediaPlayerHandler.setupPlayButton(
            ivPlay = ivPlay,
            ivPlayLoading = ivPlayLoading,
            contentProvider = { tvContent.text.toString() },
            itemId = viewId
        )

        // 设置暂停按钮点击事件
        mediaPlayerHandler.setupPauseButton(
            ivPlay = ivPlay,
            ivPlayLoading = ivPlayLoading,
            itemId = viewId
        )

        // 监听播放项变化，更新播放按钮状态
        mediaPlayerModel.petInfoLiveData.observe(lifecycleOwner) { playState ->
            // 创建新的处理器实例供观察者使用
            val observerHandler = MediaPlayerHandler(
                mediaPlayer = mediaPlayer,
                ttsController = ttsController,
                playButtonSetting = playButtonSetting,
                addPlayText = addPlayText,
                onPlayRequested = { onPlayRequested() },
                onPauseRequested = { onPauseRequested() }
            )
            // A fresh handler is built for every emission. It checks the emitted play state and
            // whether this item's viewId is the playing one to decide how the icons should look.
            observerHandler.updatePlayStateUI(
                ivPlay = ivPlay,
                ivPlayLoading = ivPlayLoading,
                playState = playState,
                itemId = viewId
            )
        }
    }

    /**
     * 设置方案被删除，底色弹框变更
     */
    fun setupOptionStatusObserver() {
        // LiveData hands the observer its current value as soon as the owner is active, so an item
        // bound after a status change is styled right away. A status of 1 selects the advice
        // styling; any other value, including 0, turns it off.
        optionRemoveModel.optionStatusLiveData.observe(lifecycleOwner) { status ->
            val shouldShowAdvice = status == 1
            // This is the same helper initViews calls with true, so once a status has been emitted
            // it overrides that initial styling.
            RehabilitationScheduleFragmentHelper.setLayoutRadius(
                layoutItem, 
                context, 
                shouldShowAdvice
            )
        }
    }

    /**
     * 设置播放按钮初始状态（支持自动播放）
     */
    fun setupPlayButtonInitialState() {
        // A separate handler instance is built here. It reads mediaPlayer.playState directly
        // instead of waiting for a petInfoLiveData emission, so the button matches the player's
        // current state as soon as the item is bound.
        val mediaPlayerHandler = MediaPlayerHandler(
            mediaPlayer = mediaPlayer,
            ttsController = ttsController,
            playButtonSetting = playButtonSetting,
            addPlayText = addPlayText,
            onPlayRequested = { onPlayRequested() },
            onPauseRequested = { onPauseRequested() }
        )

        // 开启语音播报时，注册自动播放回调
        if (SharedPreferencesUtils.getVoiceBroadcastSwitch()) {
            // The switch is read only once, at bind time. Turning voice broadcast on or off later
            // does not add or remove auto-play callbacks for items that are already bound.
            mediaPlayerHandler.registerAutoPlayUi(
                ivPlay = ivPlay,
                ivPlayLoading = ivPlayLoading,
                itemId = viewId
            )
        }

        // 更新播放按钮状态
        mediaPlayerHandler.updatePlayStateUI(
            ivPlay = ivPlay,
            ivPlayLoading = ivPlayLoading,
            playState = mediaPlayer.playState,
            itemId = viewId
        )
    }
}
