/*
 * Tracks which view's text is being spoken and swaps that view's play icon for a Lottie loading
 * animation while it plays. The player, the summary view and the speech start are reached only
 * through the constructor callbacks, so the manager holds no player of its own. startPlay and
 * setCurrentPlaying each call stopCurrentPlay first, so at most one view's buttons are in the
 * playing state; stopping restores them and forgets all three references.
 */
package app.welvovik.ui.assessment

import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer

/**
 * 智慧解读播放状态管理器
 * 负责管理播放状态、按钮状态和资源清理
 */
class AssessmentPlayStateManager(
    private val mediaPlayerProvider: () -> QCloudMediaPlayer?,
    private val summaryViewProvider: () -> View?,
    private val playButtonSetting: (LottieAnimationView) -> Unit,
    private val addPlayText: (String) -> Unit
) {
    
    /** 当前播放的视图标识 */
    var currentPlayingView: View? = null
        private set
    /** 当前播放按钮 */
    private var currentPlayButton: ImageView? = null
    /** 当前播放加载按钮 */
    private var currentPlayLoadingButton: LottieAnimationView? = null
    
    /**
     * 开始播放
     */
    @JvmOverloads
    fun startPlay(
        view: View,
        playButton: ImageView,
        playLoadingButton: LottieAnimationView,
        text: String,
        setEnabled: Boolean = true
    ) {
        // Must run before the new references are stored, because stopCurrentPlay nulls all three
        // fields; calling it afterwards would wipe the view just started.
        stopCurrentPlay()
        currentPlayingView = view
        currentPlayButton = playButton
        currentPlayLoadingButton = playLoadingButton
        
        playButton.visibility = View.GONE
        playLoadingButton.visibility = View.VISIBLE
        playButtonSetting(playLoadingButton)
        
        addPlayText(text)
    }
    
    /**
     * 检查是否正在播放指定视图
     */
    fun isPlaying(view: View): Boolean {
        // Compares with equals against the stored view, so after any stop this is false for every
        // view because the field is null.
        return currentPlayingView == view
    }
    
    /**
     * 设置当前播放信息
     */
    fun setCurrentPlaying(
        view: View,
        playButton: ImageView,
        playLoadingButton: LottieAnimationView
    ) {
        // Records the new view without hiding its play button or starting speech; those steps stay
        // with the caller.
        stopCurrentPlay()
        currentPlayingView = view
        currentPlayButton = playButton
        currentPlayLoadingButton = playLoadingButton
    }
    
    /**
     * 停止当前播放
     */
    fun stopCurrentPlay() {
        mediaPlayerProvider()?.StopPlay()

        currentPlayButton?.let { button ->
            button.visibility = View.VISIBLE
            // Checked before the fields are reset below, so re-enabling depends on the view that
            // was playing; other buttons keep whatever enabled state they had.
            if (currentPlayingView == summaryViewProvider()) {
                button.isEnabled = true
            }
        }
        
        currentPlayLoadingButton?.let { loadingButton ->
            loadingButton.visibility = View.GONE
            loadingButton.cancelAnimation()
        }
        
        // 重置播放状态
        currentPlayingView = null
        currentPlayButton = null
        currentPlayLoadingButton = null
    }
    
    /**
     * 停止当前播放并切换按钮状态
     */
    fun stopCurrentPlayAndSwitchButtons() {
        // Same steps in the same order as stopCurrentPlay.
        mediaPlayerProvider()?.StopPlay()
        currentPlayButton?.let { button ->
            button.visibility = View.VISIBLE
            if (currentPlayingView == summaryViewProvider()) {
                button.isEnabled = true
            }
        }
        currentPlayLoadingButton?.let { loadingButton ->
            loadingButton.visibility = View.GONE
            loadingButton.cancelAnimation()
        }
        
        // 重置播放状态
        currentPlayingView = null
        currentPlayButton = null
        currentPlayLoadingButton = null
    }
}
