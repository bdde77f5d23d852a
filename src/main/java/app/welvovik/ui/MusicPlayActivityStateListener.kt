/*
 * Maps each GlobalMusicManager.PlayState emission onto the play screen: the play/pause icon, title
 * and author, background image, collect state and seek bar. View changes are run through
 * runOnUiThread, and values are shared with the activity through the static songPosition and
 * currentIsCollected fields. The seek bar is reset only when the state carries a song whose id
 * differs from the activity's current music and the user is not dragging.
 */
package app.welvovik.ui

import app.welvovik.R
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils

/**
 * StateFlow 监听器，把全局播放状态映射到页面控件。
 */
internal class MusicPlayActivityStateListener(private val activity: MusicPlayActivity) {
    fun onPlayState(state: GlobalMusicManager.PlayState) {
        // The catch covers the log call and the runOnUiThread call; when runOnUiThread defers the
        // block because this runs off the main thread, exceptions inside the block are raised
        // later on the UI thread, outside this try.
        try {
            LogUtils.e("MusicPlayActivity", "StateFlow状态更新: isPlaying=${state.isPlaying}, position=${state.currentPosition}, fragmentId=${state.playingFragmentId}, isUserDraggingSeekBar=${activity.isUserDraggingSeekBar}")
            activity.runOnUiThread {
                // 更新播放按钮状态
                if (state.isPlaying) {
                    (activity.binding).ivPlayOrPause.setBackgroundResource(R.drawable.music_pause)
                    LogUtils.e("MusicPlayActivity", "StateFlow - 设置播放按钮为暂停图标")
                } else {
                    (activity.binding).ivPlayOrPause.setBackgroundResource(R.drawable.music_play)
                    LogUtils.e("MusicPlayActivity", "StateFlow - 设置播放按钮为播放图标")
                }

                // 更新音乐信息
                state.currentMusic?.let { music ->
                    LogUtils.e("MusicPlayActivity", "StateFlow - 更新音乐信息: ${music.title} - ${music.author}")

                    // 更新播放位置
                    MusicPlayActivity.songPosition = state.currentPosition
                    // songPosition changes only when currentMusic is non-null; a state without
                    // music leaves the previous position in place.
                    LogUtils.e("MusicPlayActivity", "StateFlow - 同步播放位置: songPosition=${MusicPlayActivity.songPosition}")

                    (activity.binding).tvMusicName.text = music.title ?: "未知歌曲"
                    (activity.binding).tvAuthor.text = music.author ?: "未知艺术家"

                    // 更新背景图片
                    val tagUrl = music.music_tag?.tag_url ?: ""
                    if (activity.isValidImageUrl(tagUrl)) {
                        // A missing music_tag or tag_url becomes an empty string; this check keeps
                        // such a value away from loadBackgroundImage even if isValidImageUrl
                        // accepts it.
                        if (tagUrl.isNotEmpty()) {
                            LogUtils.e("MusicPlayActivity", "StateFlow - 更新背景图片: ${tagUrl}")
                            activity.loadBackgroundImage(tagUrl)
                        }
                    } else {
                        LogUtils.e("MusicPlayActivity", "StateFlow - 图片URL无效，跳过更新: $tagUrl")
                    }

                    // The flag is stored in the shared static before updateCollectUI is called.
                    MusicPlayActivity.currentIsCollected = music.is_collect
                    activity.updateCollectUI()

                    // 只有在切换到不同歌曲时才重置进度条
                    if (activity.getCurrentMusic() == null || activity.getCurrentMusic()?.id != music.id) {
                        // 如果用户正在拖拽，不要重置进度条
                        if (!activity.isUserDraggingSeekBar) {
                            (activity.binding).seekBarPA.progress = 0
                            (activity.binding).tvSeekBarStart.text = "00:00"
                            // Example: the activity holds song id 5 and the state carries id 7, so
                            // progress drops to 0 and the start label to 00:00; a null current
                            // music also counts as a new song.
                            LogUtils.e("MusicPlayActivity", "StateFlow - 检测到新歌曲，重置进度条")
                        } else {
                            LogUtils.d("MusicPlayActivity", "StateFlow - 用户正在拖拽，跳过新歌曲进度条重置")
                        }
                    } else {
                        LogUtils.e("MusicPlayActivity", "StateFlow - 同一首歌，保持进度条状态")
                    }
                    LogUtils.e("MusicPlayActivity", "StateFlow - 音乐信息更新完成")
                } ?: LogUtils.e("MusicPlayActivity", "StateFlow - currentMusic为null，跳过音乐信息更新")

                // 强制刷新UI
                (activity.binding).ivPlayOrPause.invalidate()
                (activity.binding).ivPlayOrPause.requestLayout()
                LogUtils.e("MusicPlayActivity", "StateFlow UI更新完成: isPlaying=${state.isPlaying}")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "StateFlow状态处理失败: ${e.message}")
            e.printStackTrace()
        }
    }
}
