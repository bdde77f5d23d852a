/*
 * Plays one audio clip at a time from a local file or an http(s) URL through a process-wide single
 * MediaPlayer. playAudio validates the path, then either stops the same clip if it is already
 * playing, or releases the previous player and builds a new one. Local files are prepared
 * synchronously and start at once. URLs are prepared asynchronously and guarded by a 15-second
 * coroutine timeout. The fields mediaPlayer, currentPlayingPath and prepareTimeoutJob are shared
 * by the callbacks, which compare against them to ignore a replaced player; stopAudio resets all
 * three. Results reach one optional listener.
 */
package app.welvovik.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.util.Log

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The private constructor makes getInstance the only way to obtain an instance.
 */
class AudioPlayerManager private constructor() {
    
    companion object {
        private const val TAG = "AudioPlayerManager"
        
        /**
         * Double-checked locking: the unlocked read is fast, and the second check inside
         * synchronized ensures that only one instance is created when threads race. Volatile makes
         * the published instance visible to other threads.
         */
        @Volatile
        private var INSTANCE: AudioPlayerManager? = null
        
        fun getInstance(): AudioPlayerManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AudioPlayerManager().also { INSTANCE = it }
            }
        }
    }
    
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only after start() succeeds, and cleared on completion, error or stop. While a URL is
     * still preparing it stays null, which is how the timeout tells preparing apart from started.
     */
    private var currentPlayingPath: String? = null

    /**
     * Holds the pending timeout for the URL player currently preparing. It is cancelled on
     * prepared, on error and in stopAudio.
     */
    private var prepareTimeoutJob: Job? = null
    private var onPlayStateListener: OnPlayStateListener? = null
    
    interface OnPlayStateListener {
        fun onPlayStart()
        fun onPlayComplete()
        fun onPlayError(error: String)
    }
    
    fun setOnPlayStateListener(listener: OnPlayStateListener?) {
        onPlayStateListener = listener
    }
    
    /**
     * 检查网络连接是否可用
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        // With a null context, a URL is always reported as unavailable, so network playback needs
        // a context.
        if (context == null) return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Both capabilities are required, so a network that claims internet access but is not
        // validated counts as unavailable.
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * 播放音频
     * @param audioPath 音频文件路径或网络URL
     * @param context 上下文（用于检查网络状态，可选）
     */
    fun playAudio(audioPath: String, context: Context? = null) {
        if (audioPath.isEmpty()) {
            onPlayStateListener?.onPlayError("音频路径为空")
            return
        }
        val isNetworkAudio = audioPath.startsWith("http://") || audioPath.startsWith("https://")
        if (isNetworkAudio) {
            if (!isNetworkAvailable(context)) {
                onPlayStateListener?.onPlayError("网络连接不可用，无法播放网络音频")
                return
            }
        } else if (!File(audioPath).exists()) {
            onPlayStateListener?.onPlayError("音频文件不存在: $audioPath")
            return
        }
        try {
            // Calling again with the same path while it is playing acts as a toggle and stops
            // playback. A paused clip is not playing, so it falls through and restarts from the
            // beginning on a new player.
            if (currentPlayingPath == audioPath && mediaPlayer?.isPlaying == true) {
                stopAudio()
                return
            }
            
            if (mediaPlayer != null) {
                stopAudio()
            }
            
            val player = MediaPlayer()
            // The player is stored before preparing so that the async callbacks and the timeout
            // can check whether it is still current.
            mediaPlayer = player
            player.apply {
                if (isNetworkAudio) {
                    try {
                        setDataSource(audioPath)
                        // 使用异步准备，避免阻塞UI线程
                        setOnPreparedListener {
                            // A prepared callback from a player that has since been replaced or
                            // stopped is ignored.
                            if (mediaPlayer !== player) return@setOnPreparedListener
                            try {
                                prepareTimeoutJob?.cancel()
                                prepareTimeoutJob = null
                                player.start()
                                currentPlayingPath = audioPath
                                onPlayStateListener?.onPlayStart()
                                Log.d(TAG, "开始播放网络音频: $audioPath")
                            } catch (e: Exception) {
                                val err = "网络音频启动失败: ${e.message}"
                                Log.e(TAG, err, e)
                                onPlayStateListener?.onPlayError(err)
                                currentPlayingPath = null
                            }
                        }
                        setOnErrorListener { _, what, extra ->
                            prepareTimeoutJob?.cancel()
                            prepareTimeoutJob = null
                            val err = "网络音频播放错误: what=$what, extra=$extra"
                            Log.e(TAG, err)
                            onPlayStateListener?.onPlayError(err)
                            currentPlayingPath = null
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call the completion listener.
                            true
                        }
                        // 记录缓冲进度
                        setOnBufferingUpdateListener { _, percent ->
                            Log.d(TAG, "网络音频缓冲进度: $percent%")
                        }
                        // prepareAsync returns immediately; the prepared or error listener fires
                        // later.
                        prepareAsync()
                        // 15秒超时：若未在超时前进入 PREPARED，则取消并通知错误
                        prepareTimeoutJob = CoroutineScope(Dispatchers.Main).launch {
                            delay(15000)
                            // Example: if the player is prepared after 3 s, currentPlayingPath
                            // already equals audioPath and the job was cancelled. The error fires
                            // only if the same player is still unstarted at 15 s.
                            if (mediaPlayer === player && currentPlayingPath != audioPath) {
                                Log.w(TAG, "网络音频准备超时")
                                onPlayStateListener?.onPlayError("网络音频加载超时，请检查网络连接")
                                stopAudio()
                            }
                        }
                    } catch (e: Exception) {
                        val err = "设置网络音频源失败: ${e.message}"
                        Log.e(TAG, err, e)
                        onPlayStateListener?.onPlayError(err)
                        currentPlayingPath = null
                    }
                } else {
                    try {
                        setDataSource(audioPath)
                        // prepare() blocks the calling thread until the local file is ready.
                        prepare()
                        start()
                        currentPlayingPath = audioPath
                        onPlayStateListener?.onPlayStart()
                        Log.d(TAG, "开始播放本地音频: $audioPath")
                    } catch (e: Exception) {
                        val err = "本地音频播放失败: ${e.message}"
                        Log.e(TAG, err, e)
                        onPlayStateListener?.onPlayError(err)
                        currentPlayingPath = null
                    }
                }
            }
            // This is attached to whichever player is current after the branch. For local files
            // that is after start(), because prepare() and start() run synchronously.
            mediaPlayer?.setOnCompletionListener {
                onPlayStateListener?.onPlayComplete()
                currentPlayingPath = null
            }
            // URL players already received their own error listener before preparing, so only
            // local players get this one.
            if (!isNetworkAudio) {
                mediaPlayer?.setOnErrorListener { _, what, extra ->
                    val err = "本地音频播放错误: what=$what, extra=$extra"
                    Log.e(TAG, err)
                    onPlayStateListener?.onPlayError(err)
                    currentPlayingPath = null
                    true
                }
            }

        } catch (e: Exception) {
            val err = "播放音频失败: ${e.message}"
            Log.e(TAG, err, e)
            onPlayStateListener?.onPlayError(err)
            currentPlayingPath = null
        }
    }
    
    /**
     * 暂停播放
     */
    fun pauseAudio() {
        try {
            // Pausing does nothing when no clip is playing.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                Log.d(TAG, "暂停播放音频")
            }
        } catch (e: Exception) {
            Log.e(TAG, "暂停播放失败", e)
        }
    }
    
    /**
     * 恢复播放
     */
    fun resumeAudio() {
        try {
            // With no player, null == false is false, so nothing starts.
            if (mediaPlayer?.isPlaying == false) {
                mediaPlayer?.start()
                Log.d(TAG, "恢复播放音频")
            }
        } catch (e: Exception) {
            Log.e(TAG, "恢复播放失败", e)
        }
    }
    
    /**
     * 停止播放
     */
    fun stopAudio() {
        try {
            // The timeout is cancelled first so a stale job cannot stop a player created later.
            prepareTimeoutJob?.cancel()
            prepareTimeoutJob = null
            mediaPlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                }
                // Release runs whether or not the player was playing. The instance cannot be
                // reused afterwards, which is why the field is cleared next.
                player.release()
            }
            mediaPlayer = null
            currentPlayingPath = null
            Log.d(TAG, "停止播放音频")
        } catch (e: Exception) {
            Log.e(TAG, "停止播放失败", e)
        }
    }
    
    /**
     * 获取当前播放进度
     */
    fun getCurrentPosition(): Int {
        return try {
            // Returns 0 when there is no player or when the query throws.
            mediaPlayer?.currentPosition ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "获取播放进度失败", e)
            0
        }
    }
    
    /**
     * 获取音频总时长
     */
    fun getDuration(): Int {
        return try {
            mediaPlayer?.duration ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "获取音频时长失败", e)
            0
        }
    }
    
    /**
     * 判断是否正在播放
     */
    fun isPlaying(): Boolean {
        // Returns false when there is no player.
        return mediaPlayer?.isPlaying ?: false
    }
    
    /**
     * 获取当前播放的音频路径
     */
    fun getCurrentPlayingPath(): String? {
        // Stays null while a URL is still preparing, even though a player exists.
        return currentPlayingPath
    }
    
    /**
     * 释放资源
     */
    fun release() {
        // The singleton itself survives, so playAudio still works later, but no events are
        // reported until a listener is set again.
        stopAudio()
        onPlayStateListener = null
    }
}
