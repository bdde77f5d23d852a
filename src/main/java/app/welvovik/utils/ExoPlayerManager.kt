/*
 * Wraps one ExoPlayer as a process-wide singleton that plays a list of music entries and reports
 * its state through settable callbacks. A caller runs initialize once, passes the list to
 * setMusicList, then drives playback with play, pause, resume, playNext and playPrevious, all of
 * which read and update the shared musicList and currentPosition. The player listener feeds back
 * into the same state: a finished track goes through handlePlaybackEnded, which picks the next
 * index by playMode, and the READY state applies any saved seek position. Random mode draws from a
 * pool of indices not yet played and keeps a short stack of earlier indices for going back. While
 * playing, a main-thread Handler reports progress every 200 ms.
 */
package app.welvovik.utils

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.welvovik.bean.PetMusicListBean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.util.Random

/**
 * ExoPlayer音频播放管理器
 *
 * 播放模式说明：
 * - SEQUENCE (顺序播放)：按列表顺序依次播放，播完最后一首从第一首重新开始
 * - LOOP (单曲循环)：循环播放当前歌曲
 * - RANDOM (随机播放)：随机播放列表中的歌曲，确保在一轮内不重复播放，所有歌曲播放完后自动开始新一轮
 */
class ExoPlayerManager private constructor() {

    /**
     * Double-checked locking: the volatile field lets the fast path read INSTANCE without a lock,
     * and the second null check inside synchronized stops two threads that both saw null from each
     * building a manager.
     */
    companion object {
        @Volatile
        private var INSTANCE: ExoPlayerManager? = null

        fun getInstance(): ExoPlayerManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ExoPlayerManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * Null until initialize succeeds and again after release; player calls go through ?. so they
     * do nothing while it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    private var context: Context? = null
    private var audioManager: AudioManager? = null

    // 当前播放信息
    private val musicList = mutableListOf<PetMusicListBean.DataBean.MusicListBean>()
    /**
     * Index into musicList shared by every navigation method; play and setCurrentSongPosition
     * store only range-checked values, while setMusicList and release reset it to 0.
     */
    private var currentPosition: Int = 0
    /**
     * Written by play, pause, stop, resume and the listener, but isPlaying() reports the player's
     * own flag instead of this field.
     */
    private var isPlaying: Boolean = false
    /**
     * Milliseconds to seek to when the player next reaches READY or resume runs; either path
     * zeroes it, so the seek happens once.
     */
    private var savedPlaybackPosition: Long = 0L
    private var isPrepared: Boolean = false // 是否已准备好播放

    // 播放模式
    private var playMode: PlayMode = PlayMode.SEQUENCE

    // 随机播放相关
    private val randomHistory = mutableListOf<Int>() // 随机播放历史记录
    /**
     * Indices still owed a turn in the current random round; getRandomNextPosition removes each
     * index it hands out and refills the pool once it is empty.
     */
    private val unplayedSongs = mutableListOf<Int>() // 未播放的歌曲列表

    // 进度更新
    private var progressHandler: Handler? = null
    /**
     * Kept so stopProgressUpdate can remove exactly the runnable that was posted.
     */
    private var progressRunnable: Runnable? = null

    // 回调接口
    private var progressCallback: ((currentPosition: Long, duration: Long) -> Unit)? = null
    /**
     * Each slot holds one listener; a later setter replaces the earlier one, and release leaves
     * them in place.
     */
    private var playStateCallback: ((isPlaying: Boolean) -> Unit)? = null
    private var playbackStateCallback: ((state: Int) -> Unit)? = null
    private var notificationUpdateCallback: (() -> Unit)? = null
    private var errorCallback: ((error: String) -> Unit)? = null
    private var musicInfoCallback: ((music: PetMusicListBean.DataBean.MusicListBean) -> Unit)? = null
    private var playPositionCallback: ((position: Int) -> Unit)? = null
    private var playModeCallback: ((playMode: PlayMode) -> Unit)? = null

    // 播放器监听器
    private fun setupPlayerListeners() {
        exoPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                LogUtils.d("ExoPlayerManager", "=== 播放状态变化 ===")
                LogUtils.d("ExoPlayerManager", "isPlaying: $isPlaying")
                LogUtils.d("ExoPlayerManager", "isPrepared: $isPrepared")

                this@ExoPlayerManager.isPlaying = isPlaying
                playStateCallback?.invoke(isPlaying)


                LogUtils.e("ExoPlayerManager", "播放状态变化: $isPlaying")

                // 更新通知栏
                notificationUpdateCallback?.invoke()

                // Progress keeps ticking through a non-playing spell such as buffering and stops
                // here only when the player is idle or has ended; pause and stop stop it
                // themselves.
                if (isPlaying) {
                    startProgressUpdate()
                } else if (exoPlayer?.playbackState == Player.STATE_IDLE || exoPlayer?.playbackState == Player.STATE_ENDED) {
                    stopProgressUpdate()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                LogUtils.d("ExoPlayerManager", "播放状态: $playbackState")
                playbackStateCallback?.invoke(playbackState)

                when (playbackState) {
                    Player.STATE_READY -> {
                        isPrepared = true
                        LogUtils.e("ExoPlayerManager", "✅ 播放器准备就绪")

                        // 恢复播放进度
                        if (savedPlaybackPosition > 0) {
                            // Seeking once READY applies the restored position after the media has
                            // loaded; zeroing it keeps later READY transitions, such as after a
                            // seek or rebuffer, from jumping back.
                            exoPlayer?.seekTo(savedPlaybackPosition)
                            LogUtils.d("ExoPlayerManager", "恢复播放进度: $savedPlaybackPosition")
                            savedPlaybackPosition = 0L
                        }

                        // 发送通知更新
                        notificationUpdateCallback?.invoke()
                    }

                    Player.STATE_BUFFERING -> {
                        LogUtils.e("ExoPlayerManager", "正在缓冲")
                    }

                    Player.STATE_ENDED -> {
                        LogUtils.e("ExoPlayerManager", "播放结束")
                        // Auto-advance at the end of a track goes through handlePlaybackEnded
                        // rather than playNext.
                        handlePlaybackEnded()
                    }

                    Player.STATE_IDLE -> {

                        LogUtils.e("ExoPlayerManager", "播放器空闲")
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                LogUtils.e("ExoPlayerManager", "播放错误: ${error.message}")
                errorCallback?.invoke("播放错误: ${error.message}")
            }
        })
    }

    /**
     * 初始化ExoPlayer
     */
    fun initialize(context: Context) {
        if (exoPlayer != null) {
            LogUtils.d("ExoPlayerManager", "ExoPlayer已初始化")
            return
        }

        try {
            LogUtils.d("ExoPlayerManager", "开始初始化ExoPlayer")
            this.context = context.applicationContext
            exoPlayer = ExoPlayer.Builder(context).build()
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            setupPlayerListeners()

            LogUtils.d("ExoPlayerManager", "ExoPlayer初始化成功")

        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "ExoPlayer初始化失败: ${e.message}")
            errorCallback?.invoke("ExoPlayer初始化失败: ${e.message}")
        }
    }

    /**
     * 处理播放结束
     */
    private fun handlePlaybackEnded() {
        // Unlike playNext, LOOP here replays the same index, and there is no same-index check, so
        // a one-song SEQUENCE list restarts that song. Example: 3 songs at index 2 in SEQUENCE
        // plays index 0.
        when (playMode) {
            PlayMode.SEQUENCE -> {
                // 顺序播放：播放最后一首后从第一首重新开始 (0)
                val nextPosition = if (currentPosition >= musicList.size - 1) 0 else currentPosition + 1
                play(nextPosition)
            }

            PlayMode.LOOP -> {
                // 单曲循环：循环当前播放的歌曲
                play(currentPosition)
            }

            PlayMode.RANDOM -> {
                // 随机播放：播放随机歌曲，确保不重复
                val nextPosition = getRandomNextPosition()
                play(nextPosition)
            }
        }
    }

    /**
     * 初始化未播放的歌曲列表
     */
    private fun initializeUnplayedSongs() {
        // Builds the random pool from every index except the current one. Example: 4 songs with
        // currentPosition 1 give [0, 2, 3]; a single song gives an empty pool, so the fallback
        // below puts index 0 back and a non-empty list never leaves the pool empty.
        unplayedSongs.clear()
        for (i in musicList.indices) {
            if (i != currentPosition) { // 排除当前正在播放的歌曲
                unplayedSongs.add(i)
            }
        }

        // 如果只有一首歌，添加当前歌曲
        if (unplayedSongs.isEmpty() && musicList.isNotEmpty()) {
            unplayedSongs.add(currentPosition)
        }

        LogUtils.d("ExoPlayerManager", "初始化未播放歌曲列表: 总数=${musicList.size}, 未播放=${unplayedSongs.size}首")
    }

    /**
     * 获取随机下一首歌曲的位置
     */
    private fun getRandomNextPosition(): Int {
        // With zero or one song there is nothing to choose, so 0 is returned without touching the
        // pool or the history.
        if (musicList.size <= 1) {
            return 0
        }

        // 如果未播放列表为空，重新初始化
        if (unplayedSongs.isEmpty()) {
            initializeUnplayedSongs()
        }

        // 从未播放列表中随机选择一首
        val randomIndex = Random().nextInt(unplayedSongs.size)
        val nextPosition = unplayedSongs[randomIndex]

        // 从未播放列表中移除这首歌曲
        unplayedSongs.removeAt(randomIndex)

        // 记录到历史记录
        randomHistory.add(currentPosition)
        // The index being left is pushed, not the one returned, so playPrevious can pop it to go
        // back; once the list exceeds 10 entries the oldest is dropped.
        if (randomHistory.size > 10) { // 只保留最近10首的历史记录
            randomHistory.removeAt(0)
        }

        LogUtils.d(
            "ExoPlayerManager",
            "随机播放: 当前位置=$currentPosition, 下一首=$nextPosition, 剩余未播放=${unplayedSongs.size}首"
        )

        return nextPosition
    }

    /**
     * 启动进度更新
     */
    private fun startProgressUpdate() {
        // Clears any earlier runnable first, so repeated starts from play, resume and the listener
        // never leave two loops posting at once.
        stopProgressUpdate()
        progressHandler = Handler(Looper.getMainLooper())
        progressRunnable = object : Runnable {
            override fun run() {
                try {
                    val currentPosition = getCurrentPosition()
                    val duration = getDuration()
                    // The duration is not positive while the player has no known length, so those
                    // ticks are skipped, but the loop keeps rescheduling.
                    if (duration > 0) {
                        progressCallback?.invoke(currentPosition, duration)
                    }
                } catch (e: Exception) {
                    LogUtils.e("ExoPlayerManager", "进度更新失败: ${e.message}")
                }

                // Reschedules itself every 200 ms until stopProgressUpdate removes it; an
                // exception in a tick is logged and does not end the loop.
                progressHandler?.postDelayed(this, 200)
            }
        }
        progressHandler?.postDelayed(progressRunnable!!, 0)
    }

    /**
     * 停止进度更新
     */
    private fun stopProgressUpdate() {
        progressRunnable?.let {
            progressHandler?.removeCallbacks(it)
        }
        progressHandler = null
        progressRunnable = null
    }

    /**
     * 设置播放列表
     */
    fun setMusicList(list: List<PetMusicListBean.DataBean.MusicListBean>) {
        // Replaces the list in place and restarts at index 0, then resets the random state and
        // rebuilds the pool without index 0. The player is not touched, so the loaded track keeps
        // playing until play is called.
        musicList.clear()
        musicList.addAll(list)
        currentPosition = 0
        // 重置随机播放相关数据
        randomHistory.clear()
        unplayedSongs.clear()
        // 初始化未播放歌曲列表
        if (list.isNotEmpty()) {
            initializeUnplayedSongs()
        }
        LogUtils.d("ExoPlayerManager", "设置播放列表，共${list.size}首歌曲")
    }

    /**
     * 播放指定位置的歌曲
     */
    fun play(position: Int) {
        if (musicList.isEmpty()) {
            LogUtils.e("ExoPlayerManager", "播放列表为空")
            return
        }

        // An invalid index is only logged: no state changes and no callback fires.
        if (position < 0 || position >= musicList.size) {
            LogUtils.e("ExoPlayerManager", "播放位置无效: $position")
            return
        }

        // Stored before the player calls, so currentPosition moves to the new index even if
        // preparing throws below.
        currentPosition = position
        val music = musicList[position]

        LogUtils.d("ExoPlayerManager", "开始播放: ${music.title}, 播放模式: $playMode, 位置: $position")

        try {
            // setMediaItem replaces whatever was loaded, then prepare and play start the new
            // track. The flag and callbacks are set right away rather than waiting for the
            // listener, which may report the same change again once playback starts.
            exoPlayer?.apply {
                val mediaItem = MediaItem.fromUri(music.music_url ?: "")
                setMediaItem(mediaItem)
                prepare()
                play()
                this@ExoPlayerManager.isPlaying = true
                playStateCallback?.invoke(true)
                startProgressUpdate()
                musicInfoCallback?.invoke(music)
                playPositionCallback?.invoke(position)
            } ?: run {
                LogUtils.e("ExoPlayerManager", "ExoPlayer未初始化")
                errorCallback?.invoke("ExoPlayer未初始化")
            }
        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "播放失败: ${e.message}")
            errorCallback?.invoke("播放失败: ${e.message}")
        }
    }

    /**
     * 播放当前歌曲
     */
    fun play() {
        play(currentPosition)
    }

    /**
     * 暂停播放
     */
    fun pause() {
        try {
            // Pausing keeps the loaded item and its position, so resume can continue from there.
            exoPlayer?.pause()
            isPlaying = false
            stopProgressUpdate()
            playStateCallback?.invoke(false)
            LogUtils.d("ExoPlayerManager", "暂停播放")
        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "暂停失败: ${e.message}")
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        try {
            // stop leaves the player in STATE_IDLE, which is why resume calls prepare when it
            // finds that state.
            exoPlayer?.stop()
            isPlaying = false
            stopProgressUpdate()
            playStateCallback?.invoke(false)
            LogUtils.d("ExoPlayerManager", "停止播放")
        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "停止播放失败: ${e.message}")
        }
    }

    /**
     * 播放下一首
     */
    fun playNext() {
        if (musicList.isEmpty()) {
            LogUtils.e("ExoPlayerManager", "播放列表为空")
            return
        }

        // In LOOP, manual skipping still steps forward and wraps like SEQUENCE. Example: 5 songs
        // at index 4 give 0.
        val nextPosition = when (playMode) {
            PlayMode.SEQUENCE -> {
                // 顺序播放：播放最后一首后从第一首重新开始 (0)
                if (currentPosition >= musicList.size - 1) 0 else currentPosition + 1
            }

            PlayMode.LOOP -> {
                // 单曲循环：播放下一首（循环到开头）
                if (currentPosition >= musicList.size - 1) 0 else currentPosition + 1
            }

            PlayMode.RANDOM -> {
                // 随机播放：播放随机歌曲，确保不重复
                getRandomNextPosition()
            }
        }

        // Skips replaying the same song outside LOOP. With one song, SEQUENCE computes 0 and
        // RANDOM returns 0, so nothing happens while currentPosition is 0.
        if (nextPosition == currentPosition && playMode != PlayMode.LOOP) {
            // 如果只有一首歌，不需要播放下一首
            return
        }

        play(nextPosition)
    }

    /**
     * 播放上一首
     */
    fun playPrevious() {
        if (musicList.isEmpty()) {
            LogUtils.e("ExoPlayerManager", "播放列表为空")
            return
        }

        // Steps back with wrap-around. Example: 5 songs at index 0 give 4.
        val previousPosition = when (playMode) {
            PlayMode.SEQUENCE -> {
                // 顺序播放：播放上一首（循环到结尾）
                if (currentPosition <= 0) musicList.size - 1 else currentPosition - 1
            }

            PlayMode.LOOP -> {
                // 单曲循环：播放上一首（循环到结尾）
                if (currentPosition <= 0) musicList.size - 1 else currentPosition - 1
            }

            PlayMode.RANDOM -> {
                // 随机播放：从历史记录播放上一首
                if (randomHistory.isNotEmpty()) {
                    randomHistory.removeAt(randomHistory.size - 1)
                } else {
                    // 如果没有历史记录，播放上一首（循环到结尾）
                    if (currentPosition <= 0) musicList.size - 1 else currentPosition - 1
                }
            }
        }

        if (previousPosition == currentPosition && playMode != PlayMode.LOOP) {
            // 如果只有一首歌，不需要播放上一首
            return
        }

        play(previousPosition)
    }

    /**
     * 跳转到指定位置
     */
    fun seekTo(position: Long) {
        try {
            // Position in milliseconds within the current item; unlike setSavedPlaybackPosition,
            // it applies at once.
            exoPlayer?.seekTo(position)
            LogUtils.d("ExoPlayerManager", "跳转到位置: $position")
        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "跳转失败: ${e.message}")
        }
    }

    /**
     * 获取当前播放位置（毫秒）
     */
    fun getCurrentPosition(): Long {
        return exoPlayer?.currentPosition ?: 0L
    }

    /**
     * 获取音频总时长（毫秒）
     */
    fun getDuration(): Long {
        // ExoPlayer reports a negative unset-time constant while the duration is unknown, which is
        // why the progress loop checks for positive values.
        return exoPlayer?.duration ?: 0L
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        // Reads the player's live state rather than the isPlaying field; returns false before
        // initialize or after release.
        return exoPlayer?.isPlaying ?: false
    }

    /**
     * 获取当前播放的歌曲
     */
    fun getCurrentMusic(): PetMusicListBean.DataBean.MusicListBean? {
        // Returns null for an empty list instead of throwing.
        return if (musicList.isNotEmpty() && currentPosition >= 0 && currentPosition < musicList.size) {
            musicList[currentPosition]
        } else null
    }

    /**
     * 获取当前播放位置
     */
    fun getCurrentSongPosition(): Int {
        return currentPosition
    }

    /**
     * 设置当前播放位置
     */
    fun setCurrentSongPosition(position: Int) {
        // Only records the index and does not start playback; out-of-range positions are ignored.
        // In RANDOM mode, Kotlin's remove on a MutableList<Int> removes that value, not the
        // element at that index, so the chosen song does not come up again this round.
        if (position >= 0 && position < musicList.size) {
            currentPosition = position
            // 如果是随机播放模式，需要从未播放列表中移除这首歌曲
            if (playMode == PlayMode.RANDOM) {
                unplayedSongs.remove(position)
                LogUtils.d("ExoPlayerManager", "随机播放模式：从未播放列表中移除位置 $position，剩余 ${unplayedSongs.size} 首")
            }
            LogUtils.d("ExoPlayerManager", "设置当前歌曲位置: $position")
        }
    }

    /**
     * 设置保存的播放进度
     */
    fun setSavedPlaybackPosition(position: Long) {
        // Used by whichever comes first: the next READY state or the next resume call.
        savedPlaybackPosition = position
        LogUtils.d("ExoPlayerManager", "设置保存的播放进度: $position")
    }

    /**
     * 获取当前播放模式
     */
    fun getPlayMode(): PlayMode {
        return playMode
    }

    /**
     * 设置播放模式
     */
    fun setPlayMode(mode: PlayMode) {
        playMode = mode
        // 如果切换到随机播放模式，重新初始化未播放歌曲列表
        if (mode == PlayMode.RANDOM && musicList.isNotEmpty()) {
            initializeUnplayedSongs()
        }
        playModeCallback?.invoke(mode)
        LogUtils.d("ExoPlayerManager", "设置播放模式: $mode")
    }

    /**
     * 切换播放模式
     */
    fun switchPlayMode(): PlayMode {
        // Cycles SEQUENCE → LOOP → RANDOM → SEQUENCE through setPlayMode, so the pool rebuild and
        // the mode callback both apply.
        val newMode = when (playMode) {
            PlayMode.SEQUENCE -> PlayMode.LOOP
            PlayMode.LOOP -> PlayMode.RANDOM
            PlayMode.RANDOM -> PlayMode.SEQUENCE
        }
        setPlayMode(newMode)
        return newMode
    }

    /**
     * 重置随机播放列表
     */
    fun resetRandomPlaylist() {
        // Does nothing outside RANDOM or with an empty list.
        if (playMode == PlayMode.RANDOM && musicList.isNotEmpty()) {
            initializeUnplayedSongs()
            LogUtils.d("ExoPlayerManager", "重置随机播放列表完成，剩余未播放=${unplayedSongs.size}首")
        }
    }

    /**
     * 获取剩余未播放歌曲数量
     */
    fun getRemainingUnplayedCount(): Int {
        return unplayedSongs.size
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stops the progress loop before releasing the player. It clears the list and the random
        // state but keeps the callbacks, playMode and the singleton, so a later initialize builds
        // a fresh player with those still in place.
        try {
            stopProgressUpdate()
            exoPlayer?.release()
            exoPlayer = null
            musicList.clear()
            currentPosition = 0
            isPlaying = false
            isPrepared = false
            // 清理随机播放数据
            randomHistory.clear()
            unplayedSongs.clear()
            LogUtils.d("ExoPlayerManager", "ExoPlayer已释放")
        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "释放资源失败: ${e.message}")
        }
    }

    /**
     * 设置进度回调
     */
    fun setProgressCallback(callback: (currentPosition: Long, duration: Long) -> Unit) {
        this.progressCallback = callback
    }

    /**
     * 设置播放状态回调
     */
    fun setPlayStateCallback(callback: (isPlaying: Boolean) -> Unit) {
        this.playStateCallback = callback
    }

    /**
     * 设置播放器状态回调
     */
    fun setPlaybackStateCallback(callback: (state: Int) -> Unit) {
        this.playbackStateCallback = callback
    }

    /**
     * 设置通知更新回调
     */
    fun setNotificationUpdateCallback(callback: () -> Unit) {
        this.notificationUpdateCallback = callback
    }

    /**
     * 设置错误回调
     */
    fun setErrorCallback(callback: (error: String) -> Unit) {
        this.errorCallback = callback
    }

    /**
     * 设置歌曲信息回调
     */
    fun setMusicInfoCallback(callback: (music: PetMusicListBean.DataBean.MusicListBean) -> Unit) {
        this.musicInfoCallback = callback
    }

    /**
     * 设置播放位置回调
     */
    fun setPlayPositionCallback(callback: (position: Int) -> Unit) {
        this.playPositionCallback = callback
    }

    /**
     * 设置播放模式回调
     */
    fun setPlayModeCallback(callback: (playMode: PlayMode) -> Unit) {
        this.playModeCallback = callback
    }

    /**
     * 恢复播放（从暂停状态）
     */
    fun resume() {
        try {
            // 如果媒体源被清空了，需要重新准备播放
            if (exoPlayer?.mediaItemCount == 0 && musicList.isNotEmpty() && currentPosition >= 0) {
                LogUtils.d("ExoPlayerManager", "ExoPlayer没有媒体源，重新设置媒体源")
                // 重新准备并播放当前歌曲
                play(currentPosition)
                return
            }

            // 如果有保存的播放进度，先恢复进度
            if (savedPlaybackPosition > 0) {
                // Seeks before play so playback starts at the restored point; zeroing it stops the
                // READY handler from seeking again.
                LogUtils.d("ExoPlayerManager", "继续播放时恢复保存的进度: $savedPlaybackPosition")
                exoPlayer?.seekTo(savedPlaybackPosition)
                savedPlaybackPosition = 0L
            }

            // After stop the player is IDLE and must be prepared again before play has any effect.
            if (exoPlayer?.playbackState == Player.STATE_IDLE) {
                exoPlayer?.prepare()
            }
            exoPlayer?.play()
            isPlaying = true
            playStateCallback?.invoke(true)
            startProgressUpdate()
            LogUtils.d("ExoPlayerManager", "继续播放")
        } catch (e: Exception) {
            LogUtils.e("ExoPlayerManager", "继续播放失败: ${e.message}")
        }
    }
}
