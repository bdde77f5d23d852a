/*
 * Applies a GlobalMusicManager.PlayState snapshot to PetMusicActivity's player screen on the UI
 * thread. It swaps the play/pause icon only when isPlaying differs from currentPlayButtonState,
 * and ignores a pause that arrives while buffering after a user-started play. When currentMusic is
 * present it then copies the title, author, cassette image and collect flag from it.
 */
package app.welvovik.ui.music

import app.welvovik.R
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils

/**
 * 处理StateFlow状态更新
 */
internal fun PetMusicActivity.updatePlayState(state: GlobalMusicManager.PlayState) {
    // runOnUiThread runs the block at once when already on the main thread and posts it otherwise,
    // so this catch only sees exceptions from the block in the first case.
    try {
        LogUtils.d("PetMusicActivity", "StateFlow状态更新: isPlaying=${state.isPlaying}, position=${state.currentPosition}")

        // 确保UI更新在主线程执行
        runOnUiThread {
            // 更新播放按钮状态和图标
            if (currentPlayButtonState != state.isPlaying) {
                // 用户主动播放且上次状态为缓冲中(2)时，忽略暂停状态
                if (isUserInitiatedPlay && !state.isPlaying && lastPlaybackState == 2) {
                    LogUtils.d("PetMusicActivity", "StateFlow - 忽略缓冲期间的暂停状态，保持播放图标")
                } else {
                    currentPlayButtonState = state.isPlaying

                    if (state.isPlaying) {
                        binding.ivPlayOrPause.setBackgroundResource(R.drawable.pause)
                        LogUtils.d("PetMusicActivity", "StateFlow - 设置播放按钮为暂停图标")
                    } else {
                        binding.ivPlayOrPause.setBackgroundResource(R.drawable.play)
                        LogUtils.d("PetMusicActivity", "StateFlow - 设置播放按钮为播放图标")
                    }
                }
            } else {
                LogUtils.d("PetMusicActivity", "StateFlow - 播放按钮状态未变化，跳过更新: isPlaying=${state.isPlaying}")
            }

            // 更新音乐信息
            state.currentMusic?.let { music ->
                LogUtils.d("PetMusicActivity", "StateFlow - 更新音乐信息: ${music.title} - ${music.author}")
                binding.tvMusicName.text = music.title ?: "未知歌曲"
                binding.tvAuthor.text = music.author ?: "未知艺术家"

                // 更新卡带图片
                val cdResId = getCdResourceId(
                    music.music_tag?.animal_type ?: 0,
                    music.tag_id
                )
                binding.ivMusicPicture.setBackgroundResource(cdResId)

                // 同步收藏状态
                currentIsCollected = music.is_collect
                updateCollectUI()

                LogUtils.d("PetMusicActivity", "StateFlow - 音乐信息更新完成")
            } ?: run {
                LogUtils.d("PetMusicActivity", "StateFlow - currentMusic为null，跳过音乐信息更新")
            }

            // 强制刷新播放按钮
            binding.ivPlayOrPause.invalidate()
            binding.ivPlayOrPause.requestLayout()

            LogUtils.d("PetMusicActivity", "StateFlow UI更新完成: isPlaying=${state.isPlaying}")
        }
    } catch (e: Exception) {
        LogUtils.e("PetMusicActivity", "StateFlow状态处理失败: ${e.message}")
    }
}
