/*
 * Connects the play and pause controls of list items to one shared TTS media player. The companion
 * state is shared by every handler: the text last sent to playback, the item id marked as playing,
 * weak references to that item's icon and animation, and whether the UI expects playback. A play
 * tap swaps the icon for the animation, resets the previous item's controls, and then either
 * resumes or stops and queues the text through addPlayText. A pause tap reverts the controls and
 * pauses the player.
 */
package app.welvovik.fragment

import android.view.View
import android.widget.ImageView

import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.airbnb.lottie.LottieAnimationView
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController

import java.lang.ref.WeakReference

/**
 * 播放器封装
 */
class MediaPlayerHandler(
    private val mediaPlayer: QCloudMediaPlayer,
    private val ttsController: TtsController?,
    private val playButtonSetting: (LottieAnimationView) -> Unit,
    private val addPlayText: (String) -> Unit,
    private val onPlayRequested: () -> Unit = {},
    private val onPauseRequested: () -> Unit = {}
) {
    // Shared across instances, so only one item at a time is treated as the playing one.
    companion object {
        @Volatile
        private var currentPlayingContent: String? = null
        @Volatile
        private var currentPlayingItemId: Int? = null
        @Volatile
        private var currentPlayUi: Pair<WeakReference<ImageView>, WeakReference<LottieAnimationView>>? = null
        @Volatile
        private var currentUiExpectPlaying: Boolean = false

        /**
         * 清空记录的播放内容、播放条目与UI状态。
         */
        fun clearCurrentPlayingContent() {
            currentPlayingContent = null
            currentPlayUi = null
            currentUiExpectPlaying = false
            currentPlayingItemId = null
        }
        fun setCurrentPlayingItemId(itemId: Int?) {
            currentPlayingItemId = itemId
        }
    }

    // The previous item's icon is restored and its animation stopped only if both views are still
    // alive and form a different pair. The given pair is then recorded as current, and the weak
    // references let recycled or destroyed views be collected.
    private fun markAndResetPreviousPlayUi(ivPlay: ImageView, ivPlayLoading: LottieAnimationView) {
        val playUi = currentPlayUi
        val prevIv = playUi?.first?.get()
        val prevLottie = playUi?.second?.get()
        if (prevIv != null && prevLottie != null && (prevIv !== ivPlay || prevLottie !== ivPlayLoading)) {
            prevIv.visibility = View.VISIBLE
            prevLottie.visibility = View.GONE
            prevLottie.cancelAnimation()
        }
        currentPlayUi = Pair(WeakReference(ivPlay), WeakReference(ivPlayLoading))
    }

    private fun stopTtsQueueIfPossible() {
        // Tries each listed no-argument method name on the controller by reflection. A name that
        // does not exist throws and is skipped, and a null controller invokes nothing.
        val candidates = listOf("stop", "Stop", "stopPlay", "StopPlay", "cancel", "Cancel", "clear", "Clear")
        for (name in candidates) {
            try {
                val m = ttsController?.javaClass?.getMethod(name)
                if (m != null) {
                    m.invoke(ttsController)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 注册自动播放到“当前”条目的UI（仅当尚未标记其他条目为播放中时）。
     */
    fun registerAutoPlayUi(ivPlay: ImageView, ivPlayLoading: LottieAnimationView, itemId: Int) {
        // Marks this item only when no item is marked or this same item is; another item's marker
        // is left alone.
        val shouldMark = currentPlayingItemId == null || currentPlayingItemId == itemId
        if (shouldMark) {
            markAndResetPreviousPlayUi(ivPlay, ivPlayLoading)
        }
    }

    /**
     * 暂停按钮
     */
    fun setupPauseButton(ivPlay: ImageView, ivPlayLoading: LottieAnimationView, itemId: Int) {
        ivPlayLoading.setDebounceClickListener {
            ivPlay.visibility = View.VISIBLE
            ivPlayLoading.visibility = View.GONE
            ivPlayLoading.cancelAnimation()
            currentUiExpectPlaying = false
            // The id stays set while paused. Because currentUiExpectPlaying is now false,
            // updatePlayStateUI shows this item as playing only if playState is 2.
            setCurrentPlayingItemId(itemId)
            onPauseRequested()
            mediaPlayer.PausePlay()
        }
    }

    /**
     * 播放按钮
     */
    fun setupPlayButton(
        ivPlay: ImageView,
        ivPlayLoading: LottieAnimationView,
        contentProvider: () -> String,
        itemId: Int
    ) {
        ivPlay.setDebounceClickListener {
            val content = contentProvider().trim()
            // Blank text starts nothing; the controls are only redrawn from the current state.
            if (content.isEmpty()) {
                updatePlayStateUI(ivPlay, ivPlayLoading, mediaPlayer.playState, itemId)
                return@setDebounceClickListener
            }

            ivPlay.visibility = View.GONE
            ivPlayLoading.visibility = View.VISIBLE
            playButtonSetting(ivPlayLoading)
            markAndResetPreviousPlayUi(ivPlay, ivPlayLoading)
            currentUiExpectPlaying = true
            setCurrentPlayingItemId(itemId)
            onPlayRequested()

            val playState = mediaPlayer.playState
            val isSameContent = currentPlayingContent == content

            when {
                // Resume happens only for identical trimmed text with playState 1. The same text
                // in any other state is queued again through addPlayText without a stop.
                isSameContent && playState == 1 -> {
                    LogUtils.e("恢复播放相同内容，之前状态: ${playState}")
                    mediaPlayer.ResumePlay()
                }
                else -> {
                    // Different text stops the player when playState is 1 or 2, then clears the
                    // controller's queue before the new text is added.
                    if (!isSameContent) {
                        if (playState == 1 || playState == 2) {
                            LogUtils.e("停止之前的播放，之前状态: ${playState}, 内容是否相同: ${isSameContent}")
                            mediaPlayer.StopPlay()
                        }
                        stopTtsQueueIfPossible()
                    }
                    currentPlayingContent = content
                    LogUtils.e("开始播放新内容，内容长度: ${content.length}")
                    addPlayText(content)
                }
            }
        }
    }

    /**
     * 更新播放状态UI
     */
    fun updatePlayStateUI(
        ivPlay: ImageView,
        ivPlayLoading: LottieAnimationView,
        playState: Int,
        itemId: Int
    ) {
        // Example: with currentPlayingItemId 5, itemId 5, playState 0 and currentUiExpectPlaying
        // true, the animation is shown; with itemId 6 in the same state, the idle icon is shown.
        val isThisItemPlaying = currentPlayingItemId != null && currentPlayingItemId == itemId &&
            (playState == 2 || currentUiExpectPlaying)
        if (isThisItemPlaying) {
            ivPlay.visibility = View.GONE
            ivPlayLoading.visibility = View.VISIBLE
            playButtonSetting(ivPlayLoading)
        } else {
            ivPlay.visibility = View.VISIBLE
            ivPlayLoading.visibility = View.GONE
            ivPlayLoading.cancelAnimation()
        }
    }
}
