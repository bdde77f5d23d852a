/*
 * A single shared player controller keeps the playlist, the current song index, the play mode and
 * a playing flag, and hands the actual playback to ExoPlayerManager. Commands enter through
 * managePlayback or its thin wrappers. managePlayback initializes the player, wires callbacks,
 * binds MusicService on PLAY or RESUME, and then calls a private handler. Each handler drives the
 * player, saves state to the "music_settings" preferences, refreshes the notification and rebuilds
 * the PlayState snapshot behind playStateFlow. The list and index here mirror the player's, and
 * updatePlayState copies the player's index back as the truth. Removing the song that is playing
 * is deferred until the next NEXT, and collect flags are changed in place and pushed to open
 * activities.
 */
package app.welvovik.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.audiofx.LoudnessEnhancer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.PetMusicListBean
import app.welvovik.petmusic.MusicService
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Kotlin creates this object on first access, and its init block reads SharedPreferences through
 * MainApplication.context. That context must therefore be set before anything touches this object.
 */
object GlobalMusicManager {
    /**
     * The service connection callback sets this, and so does setMusicService. Disconnect and
     * release clear it. While it is null, updateNotification and updateNotificationProgress do
     * nothing.
     */
    private var musicService: MusicService? = null
    /**
     * Together with musicService, this makes initMusicService return early once a connection has
     * been made.
     */
    private var isServiceBound = false
    /**
     * This is set true just before binding. It goes back to false on connect, on disconnect, when
     * binding throws, and in release. While it is true, a second initMusicService call returns
     * without binding again.
     */
    private var isInitializing = false
    /**
     * The connection is kept so release can unbind it from the same application context that bound
     * it.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * This is always the application context, never an activity, because initMusicService stores
     * appContext here.
     */
    private var boundContext: Context? = null
    
    /**
     * All decoding and playback happen in this player. This object only mirrors its list, index
     * and mode.
     */
    private val exoPlayerManager = ExoPlayerManager.getInstance()
    
    // Callers also read and set these as properties; the JVM names keep them apart from
    // isPlaying(), setPlaying(), getCurrentSongPosition() and setCurrentSongPosition().
    @get:JvmName("isPlayingValue") @set:JvmName("isPlayingValue")
    var isPlaying = false
    /**
     * This is an index into currentMusicList, not a time in milliseconds. It can lag the player's
     * index. The play position callback and updatePlayState overwrite it with the player's value,
     * and at startup it comes from preferences before any list exists, so it may be out of range
     * until setMusicList runs.
     */
    @get:JvmName("currentSongPositionValue") @set:JvmName("currentSongPositionValue")
    var currentSongPosition = 0
    private var isPreparing = false
    
    /**
     * The getter returns the live mutable list, because the private setter only stops
     * reassignment. Use getCurrentMusicList or the musicList property for a copy. Elements are
     * mutated in place when collect flags change.
     */
    @get:JvmName("currentMusicListValue")
    var currentMusicList = mutableListOf<PetMusicListBean.DataBean.MusicListBean>()
        private set
    
    // 当前播放中被移除、等到切换歌曲时再删除的音乐ID
    private val musicToRemove = mutableSetOf<Int>()
    
    /**
     * A non-null callback is forwarded to the player. Setting null only clears the field here and
     * leaves the player's callback as it was. playMusicAtPosition and playCurrentMusic also invoke
     * this field directly, so listeners can hear about one song change twice.
     */
    @set:JvmName("musicInfoCallbackValue")
    var musicInfoCallback: ((PetMusicListBean.DataBean.MusicListBean) -> Unit)? = null
        set(callback) {
            field = callback
            callback?.let { exoPlayerManager.setMusicInfoCallback(it) }
        }

    /**
     * Every assignment, null included, installs a fresh wrapper on the player. The wrapper copies
     * the player's flag into isPlaying, saves state, calls the callback captured at assignment
     * time and, only on true, rebuilds PlayState. The private handlers also invoke this field
     * right after their own actions.
     */
    @set:JvmName("playStateCallbackValue")
    var playStateCallback: ((Boolean) -> Unit)? = null
        set(callback) {
            field = callback
            exoPlayerManager.setPlayStateCallback { isPlaying ->
                this.isPlaying = isPlaying
                savePlaybackState()
                callback?.invoke(isPlaying)

                if (isPlaying) {
                    updatePlayState()
                }
            }
        }

    /**
     * The player wrapper reads progressCallback when each tick arrives, not at assignment, so a
     * later reassignment takes effect without re-registering. Long values are narrowed to Int; for
     * example, 125000L and 240000L arrive as 125000 and 240000. The same values also go to the
     * notification.
     */
    @set:JvmName("progressCallbackValue")
    var progressCallback: ((Int, Int) -> Unit)? = null
        set(callback) {
            field = callback
            exoPlayerManager.setProgressCallback { current, total ->
                progressCallback?.invoke(current.toInt(), total.toInt())
                // 同时更新通知栏进度
                updateNotificationProgress(current.toInt(), total.toInt())
            }
        }

    /**
     * The state value is passed through unchanged, as the player reports it. The field is read
     * when each event arrives.
     */
    @set:JvmName("playbackStateCallbackValue")
    var playbackStateCallback: ((Int) -> Unit)? = null
        set(callback) {
            field = callback
            exoPlayerManager.setPlaybackStateCallback { state ->
                playbackStateCallback?.invoke(state)
            }
        }
    
    /**
     * Until the first updatePlayState, collectors see the default PlayState: not playing, index 0,
     * no song, empty list and empty fragment id.
     */
    private val _playStateFlow = MutableStateFlow(PlayState())
    val playStateFlow = _playStateFlow.asStateFlow()
    
    /**
     * Nothing in this object writes this field, so getRepeat returns true.
     */
    private var repeat = true

    fun getRepeat() = repeat
    
    /**
     * The snapshot emitted through playStateFlow. currentMusic is the same object held in
     * currentMusicList, so its is_collect can change after emission. isCurrentMusicCollected keeps
     * the flag's value at emission time so updatePlayState can still detect the change.
     */
    data class PlayState(
        val isPlaying: Boolean = false,
        val currentPosition: Int = 0,
        val currentMusic: PetMusicListBean.DataBean.MusicListBean? = null,
        val musicList: List<PetMusicListBean.DataBean.MusicListBean> = emptyList(),
        val playingFragmentId: String = "",
        val isCurrentMusicCollected: Boolean = false
    )
    
    /**
     * Restored from preferences in init, and changed only by switchPlayMode and setPlayMode. Each
     * change is also saved under "play_mode".
     */
    @get:JvmName("playModeValue")
    var playMode = PlayMode.SEQUENCE
        private set
    
    /**
     * init clears this, so isPlayingFromCollectPage is false until a caller sets an id.
     */
    private var currentPlayingFragmentId: String = ""

    /**
     * Setting this routes through setPlayingFragmentId. It does not emit a new PlayState; the new
     * id appears on the next updatePlayState.
     */
    var playingFragmentId: String
        get() = currentPlayingFragmentId
        @JvmName("playingFragmentIdValue") set(fragmentId) = setPlayingFragmentId(fragmentId)

    /**
     * The setter drops null entries before replacing the list. For example, [A, null, B] becomes
     * [A, B]. The getter returns a copy.
     */
    var musicList: List<PetMusicListBean.DataBean.MusicListBean?>
        get() = getCurrentMusicList()
        @JvmName("musicListValue") set(musicList) = setMusicList(musicList.filterNotNull())

    /**
     * This is recomputed on every read and is null when the list is empty or the index is out of
     * range.
     */
    @get:JvmName("currentMusicValue")
    val currentMusic get() = getCurrentMusic()

    /**
     * This is playback progress read from the player and converted to Int. It is unrelated to the
     * song index currentSongPosition.
     */
    @get:JvmName("currentPositionValue")
    val currentPosition get() = getCurrentPosition()
    
    /**
     * The order matters only in that both read the same preferences file. The restored isPlaying
     * is the saved flag, not the player's real state, and no playback is started here.
     */
    init {
        restorePlayMode()
        restorePlaybackState()
        currentPlayingFragmentId = ""
    }
    
    /**
     * This writes only items whose flag differs and counts them. syncCollectStateGlobally calls
     * updateMusicCollectState first, which has already set every matching item, so the count is
     * normally 0. Failures are logged and swallowed.
     */
    private fun ensureCollectStateConsistency(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.d("GlobalMusicManager", "=== \u5f00\u59cb\u786e\u4fdd\u6536\u85cf\u72b6\u6001\u4e00\u81f4\u6027 ===")
            LogUtils.d("GlobalMusicManager", "\u76ee\u6807\u97f3\u4e50ID: $musicId, \u76ee\u6807\u6536\u85cf\u72b6\u6001: $isCollected")
            
            var updatedCount = 0
            // The loop does not stop at the first match, so every entry with this id is updated
            // when the list holds duplicates.
            currentMusicList.forEach { music ->
                if (music.id == musicId) {
                    if (music.is_collect != isCollected) {
                        music.is_collect = isCollected
                        updatedCount++
                        LogUtils.d("GlobalMusicManager", "\u5df2\u66f4\u65b0\u64ad\u653e\u5217\u8868\u4e2d\u7684\u6536\u85cf\u72b6\u6001: ${music.title} -> $isCollected")
                    }
                }
            }
            
            // getCurrentMusic returns an element of currentMusicList, so this checks the same
            // object the loop above already visited.
            val currentMusic = getCurrentMusic()
            if (currentMusic != null && currentMusic.id == musicId) {
                if (currentMusic.is_collect != isCollected) {
                    currentMusic.is_collect = isCollected
                    LogUtils.d("GlobalMusicManager", "\u5df2\u66f4\u65b0\u5f53\u524d\u64ad\u653e\u97f3\u4e50\u7684\u6536\u85cf\u72b6\u6001: ${currentMusic.title} -> $isCollected")
                }
            }
            
            LogUtils.d("GlobalMusicManager", "\u6536\u85cf\u72b6\u6001\u4e00\u81f4\u6027\u68c0\u67e5\u5b8c\u6210\uff0c\u66f4\u65b0\u4e86 $updatedCount \u4e2a\u97f3\u4e50\u9879")
            LogUtils.d("GlobalMusicManager", "=== \u6536\u85cf\u72b6\u6001\u4e00\u81f4\u6027\u786e\u4fdd\u5b8c\u6210 ===")
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u786e\u4fdd\u6536\u85cf\u72b6\u6001\u4e00\u81f4\u6027\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Walks the activities that ActivityManager reports and calls updateCollectStateDirectly on
     * the three music screens; other activities are skipped. There is no thread switch here, so
     * those updates run on the caller's thread. One try covers the whole loop, so an exception in
     * one activity stops the rest from being notified.
     */
    private fun notifyAllPagesCollectStateChanged(musicId: Int, isCollected: Boolean) {
        try {
            val allActivities = ActivityManager.getAllActivities()
            allActivities.forEach { activity ->
                when (activity) {
                    is app.welvovik.ui.music.PetMusicActivity -> {
                        activity.updateCollectStateDirectly(musicId, isCollected)
                        LogUtils.d("GlobalMusicManager", "\u5df2\u901a\u77e5PetMusicActivity")
                    }
                    is app.welvovik.ui.music.MusicCollectActivity -> {
                        activity.updateCollectStateDirectly(musicId, isCollected)
                        LogUtils.d("GlobalMusicManager", "\u5df2\u901a\u77e5MusicCollectActivity")
                    }
                    is app.welvovik.ui.MusicPlayActivity -> {
                        activity.updateCollectStateDirectly(musicId, isCollected)
                        LogUtils.d("GlobalMusicManager", "\u5df2\u901a\u77e5MusicPlayActivity")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u901a\u77e5\u9875\u9762\u66f4\u65b0\u6536\u85cf\u72b6\u6001\u5931\u8d25: ${e.message}")
        }
    }
    
    private fun ensureServiceInitialized(context: Context): Boolean {
        return true
    }
    
    /**
     * This only stores the id. PlayState picks it up on the next updatePlayState, and
     * isPlayingFromCollectPage reads it immediately.
     */
    fun setPlayingFragmentId(fragmentId: String) {
        LogUtils.d("GlobalMusicManager", "=== \u8bbe\u7f6e\u64ad\u653eFragment\u6807\u8bc6 ===")
        LogUtils.d("GlobalMusicManager", "\u65e7\u6807\u8bc6: $currentPlayingFragmentId")
        LogUtils.d("GlobalMusicManager", "\u65b0\u6807\u8bc6: $fragmentId")
        currentPlayingFragmentId = fragmentId
        LogUtils.d("GlobalMusicManager", "=== Fragment\u6807\u8bc6\u8bbe\u7f6e\u5b8c\u6210 ===")
    }
    
    /**
     * Takes the player's index as the truth before building the state. A new value is emitted only
     * when isPlaying, the index, the current music id or its collect flag, the list or the
     * fragment id differs.
     */
    fun updatePlayState() {
        try {
            // 以ExoPlayerManager的实际播放位置为准
            val actualPlayPosition = exoPlayerManager.getCurrentSongPosition()
            // Any index change that was not pushed to the player is lost here. For example, if
            // incrementCurrentSongPosition moved the local index to 3 while the player is still at
            // 2, this sets it back to 2.
            if (actualPlayPosition != currentSongPosition) {
                LogUtils.d("GlobalMusicManager", "\u540c\u6b65\u64ad\u653e\u4f4d\u7f6e: $currentSongPosition -> $actualPlayPosition")
                currentSongPosition = actualPlayPosition
            }
            
            // musicList is a copy taken now, so later add and remove calls do not change an
            // emitted state. The copy still shares the song objects, so is_collect changes show
            // through it.
            val newState = PlayState(
                isPlaying = exoPlayerManager.isPlaying(),
                currentPosition = currentSongPosition,
                currentMusic = if (currentMusicList.isNotEmpty() && currentSongPosition in currentMusicList.indices) {
                    currentMusicList[currentSongPosition]
                } else null,
                musicList = currentMusicList.toList(),
                playingFragmentId = currentPlayingFragmentId,
                isCurrentMusicCollected = getCurrentMusic()?.is_collect == true
            )
            
            val currentState = _playStateFlow.value
            // Songs are compared by id only. A change to any other field of the current song, such
            // as its title, does not count as a change.
            val stateChanged = currentState.isPlaying != newState.isPlaying ||
                             currentState.currentPosition != newState.currentPosition ||
                             currentState.currentMusic?.id != newState.currentMusic?.id ||
                             currentState.isCurrentMusicCollected != newState.isCurrentMusicCollected ||
                             currentState.musicList != newState.musicList ||
                             currentState.playingFragmentId != newState.playingFragmentId
            
            if (stateChanged) {
                // MutableStateFlow accepts this write from any thread. Collectors receive only the
                // latest value if several writes happen quickly.
                _playStateFlow.value = newState
                LogUtils.d("GlobalMusicManager", "StateFlow\u72b6\u6001\u5df2\u66f4\u65b0: isPlaying=${newState.isPlaying}, position=${newState.currentPosition}, fragmentId=${newState.playingFragmentId}")
            } else {
                LogUtils.d("GlobalMusicManager", "StateFlow\u72b6\u6001\u6ca1\u6709\u53d8\u5316\uff0c\u8df3\u8fc7\u66f4\u65b0")
            }
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u66f4\u65b0StateFlow\u72b6\u6001\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * This is a substring test, so any id containing "MusicCollectFragment" matches, and the empty
     * id never does.
     */
    fun isPlayingFromCollectPage(): Boolean {
        return currentPlayingFragmentId.contains("MusicCollectFragment")
    }
    
    fun addMusicToPlaylist(music: PetMusicListBean.DataBean.MusicListBean) {
        try {
            LogUtils.d("GlobalMusicManager", "=== \u5f00\u59cb\u6dfb\u52a0\u97f3\u4e50\u5230\u64ad\u653e\u5217\u8868 ===")
            LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u4fe1\u606f: ${music.title} - ${music.author}")
            LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u5217\u8868\u5927\u5c0f: ${currentMusicList.size}")
            LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u4f4d\u7f6e: $currentSongPosition")
            LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u6a21\u5f0f: $playMode")
            
            // The duplicate check is by id. A second add of the same song returns without changes
            // or a state update.
            val existingIndex = currentMusicList.indexOfFirst { it.id == music.id }
            // This method makes no exoPlayerManager.setMusicList call. The player is handed the
            // list again by playMusicAtPosition, playCurrentMusic, setMusicList or a removal.
            if (existingIndex != -1) {
                LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u5df2\u5728\u64ad\u653e\u5217\u8868\u4e2d\uff0c\u4f4d\u7f6e: $existingIndex")
                return
            }
            
            // 所有播放模式都添加到列表末尾
            val insertPosition = when (playMode) {
                PlayMode.SEQUENCE, PlayMode.RANDOM -> {
                    currentMusicList.size
                }
                PlayMode.LOOP -> {
                    currentMusicList.size
                }
            }
            
            currentMusicList.add(insertPosition, music)
            LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u5df2\u6dfb\u52a0\u5230\u64ad\u653e\u5217\u8868\uff0c\u4f4d\u7f6e: $insertPosition")
            LogUtils.d("GlobalMusicManager", "\u66f4\u65b0\u540e\u64ad\u653e\u5217\u8868\u5927\u5c0f: ${currentMusicList.size}")
            
            updatePlayState()
            
            LogUtils.d("GlobalMusicManager", "=== \u6dfb\u52a0\u97f3\u4e50\u5230\u64ad\u653e\u5217\u8868\u5b8c\u6210 ===")
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6dfb\u52a0\u97f3\u4e50\u5230\u64ad\u653e\u5217\u8868\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * The set holds each id once, so marking the same song again changes nothing.
     */
    private fun markMusicForRemoval(musicId: Int) {
        musicToRemove.add(musicId)
        LogUtils.d("GlobalMusicManager", "\u6807\u8bb0\u97f3\u4e50\u5f85\u79fb\u9664: $musicId")
    }
    
    /**
     * Removes every marked id still in the list and shifts the index for each removal before it.
     * For [A, B, C, D] with index 2 (C) and B marked, B goes and the index becomes 1, still C.
     * When the marked song is the current one, the index is unchanged and now points at the
     * following song.
     */
    fun checkAndRemoveMarkedMusic() {
        if (musicToRemove.isEmpty()) return
        
        LogUtils.d("GlobalMusicManager", "\u68c0\u67e5\u5e76\u79fb\u9664\u6807\u8bb0\u7684\u97f3\u4e50: $musicToRemove")
        
        // 先复制再清空，避免遍历时修改集合
        val musicIdsToRemove = musicToRemove.toList()
        musicToRemove.clear()
        
        musicIdsToRemove.forEach { musicId ->
            val index = currentMusicList.indexOfFirst { it.id == musicId }
            if (index != -1) {
                LogUtils.d("GlobalMusicManager", "\u79fb\u9664\u6807\u8bb0\u7684\u97f3\u4e50: $musicId, \u4f4d\u7f6e: $index")
                
                currentMusicList.removeAt(index)
                
                // Only removals before the index shift it. For [A, B] with index 1 and B marked,
                // the list becomes [A] and index 1 is past the end. playNextSongInternal then
                // wraps it.
                if (index < currentSongPosition) {
                    val oldPosition = currentSongPosition
                    currentSongPosition--
                    LogUtils.d("GlobalMusicManager", "\u8c03\u6574\u64ad\u653e\u4f4d\u7f6e: $oldPosition -> $currentSongPosition")
                }
            }
        }
        // The list and index are pushed even when no marked id was found in the list.
        exoPlayerManager.setMusicList(currentMusicList)
        exoPlayerManager.setCurrentSongPosition(currentSongPosition)
        
        updatePlayState()
    }
    
    /**
     * Songs other than the current one are removed at once. The current one is deferred in
     * SEQUENCE and RANDOM and kept in LOOP. Only the first entry with the id is removed. For
     * example, for [A, B, C] with index 2 (C), removing A gives [B, C] with index 1.
     */
    fun removeMusicFromPlaylist(musicId: Int) {
        try {
            LogUtils.d("GlobalMusicManager", "=== \u5f00\u59cb\u4ece\u64ad\u653e\u5217\u8868\u79fb\u9664\u97f3\u4e50 ===")
            LogUtils.d("GlobalMusicManager", "\u8981\u79fb\u9664\u7684\u97f3\u4e50ID: $musicId")
            LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u5217\u8868\u5927\u5c0f: ${currentMusicList.size}")
            LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u4f4d\u7f6e: $currentSongPosition")
            LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u6a21\u5f0f: $playMode")
            
            val musicIndex = currentMusicList.indexOfFirst { it.id == musicId }
            if (musicIndex == -1) {
                LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u4e0d\u5728\u64ad\u653e\u5217\u8868\u4e2d\uff0c\u65e0\u9700\u79fb\u9664")
                return
            }
            
            // This compares against the local index, which may lag the player until the next
            // updatePlayState or position callback.
            val isCurrentMusic = musicIndex == currentSongPosition
            LogUtils.d("GlobalMusicManager", "\u662f\u5426\u5f53\u524d\u64ad\u653e\u97f3\u4e50: $isCurrentMusic")
            
            if (isCurrentMusic) {
                when (playMode) {
                    PlayMode.SEQUENCE, PlayMode.RANDOM -> {
                        LogUtils.d("GlobalMusicManager", "\u987a\u5e8f/\u968f\u673a\u64ad\u653e\u6a21\u5f0f\uff1a\u6807\u8bb0\u79fb\u9664\uff0c\u4f46\u4e0d\u5f71\u54cd\u5f53\u524d\u64ad\u653e")
                        // 切换歌曲时再删除
                        markMusicForRemoval(musicId)
                        return
                    }
                    // LOOP does not mark the song, so it stays in the list even if the mode
                    // changes later.
                    PlayMode.LOOP -> {
                        LogUtils.d("GlobalMusicManager", "\u5355\u66f2\u5faa\u73af\u6a21\u5f0f\uff1a\u4e0d\u79fb\u9664\u5f53\u524d\u64ad\u653e\u97f3\u4e50\uff0c\u7ee7\u7eed\u64ad\u653e")
                        return
                    }
                }
            } else {
                LogUtils.d("GlobalMusicManager", "\u79fb\u9664\u975e\u5f53\u524d\u64ad\u653e\u97f3\u4e50\uff0c\u4f4d\u7f6e: $musicIndex")
                // After removal, the index is decremented only when the removed entry was before
                // it, so the same song keeps playing.
                currentMusicList.removeAt(musicIndex)
                
                // 保持当前播放的音乐不变
                if (musicIndex < currentSongPosition) {
                    val oldPosition = currentSongPosition
                    currentSongPosition--
                    LogUtils.d("GlobalMusicManager", "\u8c03\u6574\u64ad\u653e\u4f4d\u7f6e: $oldPosition -> $currentSongPosition")
                }
                
                exoPlayerManager.setMusicList(currentMusicList)
                exoPlayerManager.setCurrentSongPosition(currentSongPosition)
                updatePlayState()
                LogUtils.d("GlobalMusicManager", "=== \u4ece\u64ad\u653e\u5217\u8868\u79fb\u9664\u97f3\u4e50\u5b8c\u6210 ===")
            }
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u4ece\u64ad\u653e\u5217\u8868\u79fb\u9664\u97f3\u4e50\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * The steps run in this order: flags in the list plus the StateFlow, then the consistency
     * pass, then the open activities. Each step catches its own errors, so a failure in one does
     * not stop the next.
     */
    fun syncCollectStateGlobally(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.d("GlobalMusicManager", "=== \u5f00\u59cb\u5168\u5c40\u6536\u85cf\u72b6\u6001\u540c\u6b65 ===")
            LogUtils.d("GlobalMusicManager", "\u97f3\u4e50ID: $musicId, \u6536\u85cf\u72b6\u6001: $isCollected")
            
            updateMusicCollectState(musicId, isCollected)
            
            ensureCollectStateConsistency(musicId, isCollected)
            
            notifyAllPagesCollectStateChanged(musicId, isCollected)
            
            LogUtils.d("GlobalMusicManager", "=== \u5168\u5c40\u6536\u85cf\u72b6\u6001\u540c\u6b65\u5b8c\u6210 ===")
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u5168\u5c40\u6536\u85cf\u72b6\u6001\u540c\u6b65\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Every entry with the id gets the flag, whether or not it changed. The StateFlow is rebuilt
     * only when the current song matches, because PlayState stores a flag only for that song. The
     * flags of other songs change in place inside already emitted lists.
     */
    fun updateMusicCollectState(musicId: Int, isCollected: Boolean) {
        try {
            currentMusicList.forEach { music ->
                if (music.id == musicId) {
                    music.is_collect = isCollected
                    LogUtils.d("GlobalMusicManager", "\u5df2\u66f4\u65b0\u97f3\u4e50\u6536\u85cf\u72b6\u6001: ${music.title} -> $isCollected")
                }
            }
            
            val currentMusic = getCurrentMusic()
            if (currentMusic != null && currentMusic.id == musicId) {
                LogUtils.d("GlobalMusicManager", "\u5f53\u524d\u64ad\u653e\u97f3\u4e50\u6536\u85cf\u72b6\u6001\u5df2\u66f4\u65b0\uff0c\u89e6\u53d1StateFlow\u66f4\u65b0")
                updatePlayState()
            }
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u66f4\u65b0\u97f3\u4e50\u6536\u85cf\u72b6\u6001\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * "play_mode" is kept. In memory only the index and flag are reset; the list, the player and
     * the StateFlow are untouched. The removal is written asynchronously by apply.
     */
    fun clearPlaybackHistory() {
        try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            
            editor.remove("current_song_position")
            editor.remove("current_playback_position")
            editor.remove("is_playing")
            editor.remove("music_list_ids")
            editor.remove("current_music_id")
            editor.remove("current_music_title")
            editor.remove("current_music_author")
            editor.remove("current_music_url")
            editor.remove("current_music_data")
            
            editor.apply()
            
            currentSongPosition = 0
            isPlaying = false
            
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u8bb0\u5f55\u5df2\u6e05\u9664")
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6e05\u9664\u64ad\u653e\u8bb0\u5f55\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * For PLAY, a position of -1 means the current song; for SEEK, position is passed to
     * exoPlayerManager.seekTo as a Long. shouldPlay is read only for PLAY. Any exception from a
     * handler is logged and swallowed here.
     */
    fun managePlayback(
        context: Context,
        action: PlaybackAction,
        position: Int = -1,
        shouldPlay: Boolean = true
    ) {
        try {
            LogUtils.d("GlobalMusicManager", "\u5f00\u59cb\u6267\u884c\u64ad\u653e\u64cd\u4f5c: $action, position: $position, shouldPlay: $shouldPlay")
            
            // This runs on every call, along with the mode push and both callback registrations,
            // so the player always carries the latest mode and callbacks before the handler runs.
            exoPlayerManager.initialize(context)
            exoPlayerManager.setPlayMode(playMode)
            
            exoPlayerManager.setNotificationUpdateCallback {
                updateNotification()
            }
            
            // The player reports its new index here. It is copied and saved, but no PlayState is
            // emitted from this callback.
            exoPlayerManager.setPlayPositionCallback { newPosition ->
                LogUtils.d("GlobalMusicManager", "\u6536\u5230\u64ad\u653e\u4f4d\u7f6e\u53d8\u5316\u56de\u8c03: $newPosition")
                currentSongPosition = newPosition
                savePlaybackState()
            }
            
            // 只有开始或继续播放时才初始化服务
            if (action == PlaybackAction.PLAY || action == PlaybackAction.RESUME) {
                // bindService reports the connection later through onServiceConnected. The handler
                // below may still see musicService as null and skip its notification update on the
                // first PLAY.
                if (musicService == null) {
                    LogUtils.d("GlobalMusicManager", "MusicService\u672a\u521d\u59cb\u5316\uff0c\u5f00\u59cb\u521d\u59cb\u5316")
                    initMusicService(context)
                }
            }
            
            when (action) {
                PlaybackAction.PLAY -> {
                    if (position >= 0) {
                        playMusicAtPosition(position, shouldPlay)
                    } else {
                        playCurrentMusic(shouldPlay)
                    }
                }
                PlaybackAction.PAUSE -> {
                    pauseCurrentMusic()
                }
                PlaybackAction.RESUME -> {
                    resumeCurrentMusic()
                }
                PlaybackAction.NEXT -> {
                    LogUtils.d("GlobalMusicManager", "\u6267\u884c\u4e0b\u4e00\u9996\u64cd\u4f5c")
                    playNextSongInternal()
                }
                PlaybackAction.PREVIOUS -> {
                    LogUtils.d("GlobalMusicManager", "\u6267\u884c\u4e0a\u4e00\u9996\u64cd\u4f5c")
                    playPreviousSongInternal()
                }
                PlaybackAction.STOP -> {
                    stopCurrentMusic()
                }
                PlaybackAction.SEEK -> {
                    seekToPosition(position)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u64ad\u653e\u64cd\u4f5c\u6267\u884c\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * The id is captured before draining removals so the code can tell whether the current song
     * was just removed.
     */
    private fun playNextSongInternal() {
        val currentMusicId = getCurrentMusic()?.id
        checkAndRemoveMarkedMusic()
        // Only SEQUENCE takes this branch. RANDOM and LOOP go to the player's playNext even when
        // the current song was removed.
        if (playMode == PlayMode.SEQUENCE && currentMusicId != null && currentMusicList.isNotEmpty() &&
            currentMusicList.none { it.id == currentMusicId }) {
            // After a deferred removal, the index already points at the following song, and the
            // modulo wraps it when the removed song was last. For example, [A, B] with index 1 and
            // B removed gives [A], and 1 % 1 = 0 plays A.
            playMusicAtPosition(currentSongPosition % currentMusicList.size, true)
        } else {
            exoPlayerManager.playNext()
        }
        savePlaybackState()
        updateNotification()
        updatePlayState()
    }
    
    /**
     * Deferred removals are not applied here. A marked song stays until the next NEXT.
     */
    private fun playPreviousSongInternal() {
        exoPlayerManager.playPrevious()
        savePlaybackState()
        updateNotification()
        updatePlayState()
    }
    
    /**
     * An out-of-range position is logged and ignored, leaving the index unchanged. With shouldPlay
     * false, the player gets the list and index but does not start, and isPlaying is left as it
     * was.
     */
    private fun playMusicAtPosition(position: Int, shouldPlay: Boolean) {
        if (currentMusicList.isEmpty()) {
            LogUtils.e("GlobalMusicManager", "\u64ad\u653e\u5217\u8868\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u64ad\u653e")
            return
        }
        
        if (position >= 0 && position < currentMusicList.size) {
            currentSongPosition = position
            
            val currentMusic = currentMusicList[currentSongPosition]
            LogUtils.d("GlobalMusicManager", "\u5f00\u59cb\u64ad\u653e: ${currentMusic.title}, URL: ${currentMusic.music_url}")
            
            // The player receives the live currentMusicList rather than a copy.
            exoPlayerManager.setMusicList(currentMusicList)
            exoPlayerManager.setCurrentSongPosition(currentSongPosition)
            
            if (shouldPlay) {
                exoPlayerManager.play(currentSongPosition)
                isPlaying = true
                playStateCallback?.invoke(isPlaying)
            }
            
            savePlaybackState()
            
            musicInfoCallback?.invoke(currentMusic)
            
            updateNotification()
            
            // The state rebuild is posted to the main looper, so it runs after the current
            // main-thread work, by which time the player has taken the new index.
            Handler(Looper.getMainLooper()).post {
                updatePlayState()
            }
        } else {
            LogUtils.e("GlobalMusicManager", "\u64ad\u653e\u4f4d\u7f6e\u65e0\u6548: $position")
        }
    }
    
    /**
     * The index is not range-checked here. An index at or past the list size throws, and
     * managePlayback's catch logs it. For example, a restored index of 5 with a 3-song list
     * throws.
     */
    private fun playCurrentMusic(shouldPlay: Boolean) {
        if (currentMusicList.isEmpty()) {
            LogUtils.e("GlobalMusicManager", "\u64ad\u653e\u5217\u8868\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u64ad\u653e")
            return
        }
        
        val currentMusic = currentMusicList[currentSongPosition]
        LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u5f53\u524d\u97f3\u4e50: ${currentMusic.title}")
        
        exoPlayerManager.setMusicList(currentMusicList)
        exoPlayerManager.setCurrentSongPosition(currentSongPosition)
        
        if (shouldPlay) {
            // Unlike playMusicAtPosition, this calls play without an index, so the player starts
            // at the index set just above.
            exoPlayerManager.play()
            isPlaying = true
            playStateCallback?.invoke(isPlaying)
        }
        
        savePlaybackState()
        
        musicInfoCallback?.invoke(currentMusic)
        
        updateNotification()
        
        Handler(Looper.getMainLooper()).post {
            updatePlayState()
        }
    }
    
    /**
     * The local flag is set before the player's own play-state callback arrives, so the
     * notification icon below already shows the paused state.
     */
    private fun pauseCurrentMusic() {
        try {
            exoPlayerManager.pause()
            isPlaying = false
            playStateCallback?.invoke(isPlaying)
            LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u5df2\u6682\u505c")
            
            savePlaybackState()
            
            updatePlayState()
            
            updateNotification()
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6682\u505c\u97f3\u4e50\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Saved progress is whatever the last savePlaybackState read from the player. Zero means none
     * was saved, so nothing is handed to the player.
     */
    private fun resumeCurrentMusic() {
        try {
            // 继续播放时恢复保存的播放进度
            val savedPosition = getSavedPlaybackPosition()
            if (savedPosition > 0) {
                LogUtils.d("GlobalMusicManager", "\u7ee7\u7eed\u64ad\u653e\u65f6\u6062\u590d\u4fdd\u5b58\u7684\u8fdb\u5ea6: $savedPosition")
                exoPlayerManager.setSavedPlaybackPosition(savedPosition.toLong())
            }
            
            exoPlayerManager.resume()
            isPlaying = true
            playStateCallback?.invoke(isPlaying)
            LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u5df2\u7ee7\u7eed\u64ad\u653e")
            
            savePlaybackState()
            
            updateNotification()
            
            updatePlayState()
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u7ee7\u7eed\u64ad\u653e\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * A seek does not save state, update the notification or rebuild PlayState.
     */
    private fun seekToPosition(position: Int) {
        try {
            exoPlayerManager.seekTo(position.toLong())
            LogUtils.d("GlobalMusicManager", "\u8df3\u8f6c\u5230\u4f4d\u7f6e: $position")
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u8df3\u8f6c\u4f4d\u7f6e\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Unlike pause, stop does not refresh the notification.
     */
    private fun stopCurrentMusic() {
        try {
            exoPlayerManager.stop()
            isPlaying = false
            playStateCallback?.invoke(isPlaying)
            LogUtils.d("GlobalMusicManager", "\u97f3\u4e50\u5df2\u505c\u6b62")
            
            savePlaybackState()
            
            updatePlayState()
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u505c\u6b62\u97f3\u4e50\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * The icon follows the local isPlaying: the pause icon while playing, the play icon otherwise.
     */
    private fun updateNotification() {
        try {
            musicService?.let { service ->
                val notificationIcon = if (isPlaying) R.drawable.pause else R.drawable.play
                service.showNotification(notificationIcon)
                LogUtils.d("GlobalMusicManager", "\u901a\u77e5\u680f\u5df2\u66f4\u65b0\uff0c\u64ad\u653e\u72b6\u6001: $isPlaying")
            } ?: run {
                LogUtils.d("GlobalMusicManager", "MusicService\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7\u901a\u77e5\u680f\u66f4\u65b0")
            }
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u66f4\u65b0\u901a\u77e5\u680f\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Durations go to the service as Long, widened from the Int values the progress wrapper
     * produced.
     */
    private fun updateNotificationProgress(currentPosition: Int, duration: Int) {
        try {
            musicService?.let { service ->
                service.updatePlaybackState(currentPosition.toLong(), duration.toLong())
            }
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u66f4\u65b0\u901a\u77e5\u680f\u8fdb\u5ea6\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Binding uses the application context so the binding is not tied to an activity. startService
     * also starts the service, which keeps it running independently of the binding. The connection
     * callbacks keep the flags and musicService in step.
     */
    fun initMusicService(context: Context) {
        LogUtils.d("GlobalMusicManager", "\u5f00\u59cb\u521d\u59cb\u5316\u64ad\u653e\u670d\u52a1")
        
        // 防止重复初始化
        if (isServiceBound && musicService != null) {
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u670d\u52a1\u5df2\u521d\u59cb\u5316")
            return
        }
        
        if (isInitializing) {
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u670d\u52a1\u6b63\u5728\u521d\u59cb\u5316\u4e2d")
            return
        }
        
        isInitializing = true
        
        try {
            val intent = Intent(context, MusicService::class.java)
            
            val appContext = context.applicationContext
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // This cast requires the service's binder to be MusicService.MyBinder; any
                    // other binder throws ClassCastException inside the callback.
                    musicService = (service as MusicService.MyBinder).currentService()
                    isServiceBound = true
                    isInitializing = false
                    
                    // 设置音频管理器并请求音频焦点
                    musicService?.let { service ->
                        service.audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
                        // The service itself is passed as the focus listener. Focus is requested
                        // on every new connection, with AUDIOFOCUS_GAIN on STREAM_MUSIC.
                        service.audioManager.requestAudioFocus(
                            service,
                            android.media.AudioManager.STREAM_MUSIC,
                            android.media.AudioManager.AUDIOFOCUS_GAIN
                        )
                    }
                    
                    LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u670d\u52a1\u521d\u59cb\u5316\u6210\u529f")
                }
                
                // After a disconnect, musicService is null, so the next PLAY or RESUME in
                // managePlayback calls initMusicService again.
                override fun onServiceDisconnected(name: ComponentName?) {
                    musicService = null
                    isServiceBound = false
                    isInitializing = false
                    LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u670d\u52a1\u5df2\u65ad\u5f00")
                }
            }
            // The connection and context are stored only after bindService returns. If it throws,
            // the catch below resets isInitializing and nothing is stored.
            appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            serviceConnection = connection
            boundContext = appContext
            
            // The start request uses the caller's context, while the binding uses the application
            // context.
            context.startService(intent)
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u670d\u52a1\u521d\u59cb\u5316\u8bf7\u6c42\u5df2\u53d1\u9001")
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u521d\u59cb\u5316\u64ad\u653e\u670d\u52a1\u5931\u8d25: ${e.message}")
            isInitializing = false
        }
    }

    /**
     * The enum's name is stored, so restorePlayMode can read it back with valueOf.
     */
    private fun savePlayMode() {
        try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            with(sharedPreferences.edit()) {
                putString("play_mode", playMode.name)
                apply()
            }
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u6a21\u5f0f\u5df2\u4fdd\u5b58: $playMode")
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u4fdd\u5b58\u64ad\u653e\u6a21\u5f0f\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * A stored name that matches no PlayMode makes valueOf throw IllegalArgumentException. The
     * catch then falls back to SEQUENCE.
     */
    private fun restorePlayMode() {
        try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            val savedModeName = sharedPreferences.getString("play_mode", PlayMode.SEQUENCE.name)
            playMode = PlayMode.valueOf(savedModeName ?: PlayMode.SEQUENCE.name)
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u6a21\u5f0f\u5df2\u6062\u590d: $playMode")
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6062\u590d\u64ad\u653e\u6a21\u5f0f\u5931\u8d25: ${e.message}")
            playMode = PlayMode.SEQUENCE
        }
    }
    
    /**
     * State is saved before the list is cleared, so preferences keep the last index and progress.
     * The service binding is released and the reference dropped here.
     */
    fun release() {
        // The StateFlow is not updated, so collectors keep the last state. playMode, the
        // callbacks, the fragment id and musicToRemove all survive release.
        try {
            // 释放前保存当前播放状态，播放记录不清除
            savePlaybackState()
            
            exoPlayerManager.release()
            // Unbinding happens only when initMusicService made the connection. A service set
            // through setMusicService is just dropped.
            serviceConnection?.let { boundContext?.unbindService(it) }
            serviceConnection = null
            boundContext = null
            musicService = null
            isServiceBound = false
            isInitializing = false
            isPlaying = false
            currentMusicList.clear()
            
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u7ba1\u7406\u5668\u5df2\u91ca\u653e\uff0c\u64ad\u653e\u8bb0\u5f55\u5df2\u4fdd\u5b58")
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u91ca\u653e\u8d44\u6e90\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * Returns the live list element, so changing it changes the playlist entry too.
     */
    fun getCurrentMusic(): PetMusicListBean.DataBean.MusicListBean? {
        return if (currentMusicList.isNotEmpty() && currentSongPosition in currentMusicList.indices) {
            currentMusicList[currentSongPosition]
        } else null
    }
    
    /**
     * As a side effect, the isPlaying field is overwritten with the player's real state.
     */
    fun isPlaying(): Boolean {
        isPlaying = exoPlayerManager.isPlaying()
        return isPlaying
    }
    
    fun getCurrentMusicList(): List<PetMusicListBean.DataBean.MusicListBean> {
        return currentMusicList.toList()
    }
    
    /**
     * Delegates to the progressCallback setter, which registers a new wrapper on the player each
     * time.
     */
    fun setProgressCallback(callback: (currentPosition: Int, duration: Int) -> Unit) {
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u8fdb\u5ea6\u56de\u8c03")
        progressCallback = callback
    }
    
    fun setLoudnessEnhancer(audioSessionId: Int) {
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u97f3\u9891\u589e\u5f3a\u5668\uff0csessionId: $audioSessionId")
    }
    
    /**
     * Replaces the contents in place, so the list object itself stays the same. The player gets
     * the caller's list rather than currentMusicList. The index is then recovered from the saved
     * song id. Playback does not start, and musicToRemove is not cleared.
     */
    fun setMusicList(musicList: List<PetMusicListBean.DataBean.MusicListBean>) {
        currentMusicList.clear()
        currentMusicList.addAll(musicList)
        exoPlayerManager.setMusicList(musicList)
        exoPlayerManager.setPlayMode(playMode)
        
        restorePlaybackPosition(musicList)
        
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u64ad\u653e\u5217\u8868\uff0c\u5171${musicList.size}\u9996\u6b4c\u66f2\uff0c\u5f53\u524d\u64ad\u653e\u6a21\u5f0f: $playMode, \u5f53\u524d\u64ad\u653e\u4f4d\u7f6e: $currentSongPosition")
        
        updatePlayState()
    }
    
    /**
     * Looks the saved song up by id, not by index. For example, with saved id 7 and new ids [3, 7,
     * 9], the index becomes 1, and saved progress is handed to the player only when that id is
     * found. If the id is missing, there is no saved id, or an error occurs, the index becomes 0.
     */
    private fun restorePlaybackPosition(musicList: List<PetMusicListBean.DataBean.MusicListBean>) {
        try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            val savedProgress = sharedPreferences.getInt("current_playback_position", 0)
            val savedMusicId = sharedPreferences.getInt("current_music_id", -1)
            
            if (savedMusicId != -1 && musicList.isNotEmpty()) {
                // 按音乐ID查找之前播放的音乐在新列表中的位置
                val actualPosition = musicList.indexOfFirst { it.id == savedMusicId }
                
                if (actualPosition != -1) {
                    currentSongPosition = actualPosition
                    exoPlayerManager.setCurrentSongPosition(actualPosition)
                    
                    if (savedProgress > 0) {
                        exoPlayerManager.setSavedPlaybackPosition(savedProgress.toLong())
                        LogUtils.d("GlobalMusicManager", "\u6062\u590d\u64ad\u653e\u4f4d\u7f6e: \u97f3\u4e50ID=$savedMusicId, \u4f4d\u7f6e=$actualPosition, \u8fdb\u5ea6=$savedProgress")
                    } else {
                        LogUtils.d("GlobalMusicManager", "\u6062\u590d\u64ad\u653e\u4f4d\u7f6e: \u97f3\u4e50ID=$savedMusicId, \u4f4d\u7f6e=$actualPosition, \u65e0\u4fdd\u5b58\u8fdb\u5ea6")
                    }
                } else {
                    currentSongPosition = 0
                    exoPlayerManager.setCurrentSongPosition(0)
                    LogUtils.d("GlobalMusicManager", "\u672a\u627e\u5230\u4e4b\u524d\u64ad\u653e\u7684\u97f3\u4e50\uff0c\u91cd\u7f6e\u64ad\u653e\u4f4d\u7f6e\u4e3a0")
                }
            } else {
                currentSongPosition = 0
                exoPlayerManager.setCurrentSongPosition(0)
                LogUtils.d("GlobalMusicManager", "\u6ca1\u6709\u64ad\u653e\u8bb0\u5f55\uff0c\u91cd\u7f6e\u64ad\u653e\u4f4d\u7f6e\u4e3a0")
            }
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6062\u590d\u64ad\u653e\u4f4d\u7f6e\u5931\u8d25: ${e.message}")
            currentSongPosition = 0
            exoPlayerManager.setCurrentSongPosition(0)
        }
    }
    
    /**
     * The player chooses the next mode. Its result is mirrored here and saved, but the StateFlow
     * is not rebuilt.
     */
    fun switchPlayMode(): PlayMode {
        val newMode = exoPlayerManager.switchPlayMode()
        playMode = newMode
        savePlayMode()
        LogUtils.d("GlobalMusicManager", "\u5207\u6362\u64ad\u653e\u6a21\u5f0f: $newMode")
        return newMode
    }

    /**
     * The field, the player and preferences are all updated, in that order.
     */
    fun setPlayMode(mode: PlayMode) {
        playMode = mode
        exoPlayerManager.setPlayMode(mode)
        savePlayMode()
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u64ad\u653e\u6a21\u5f0f: $mode")
    }
    
    /**
     * This reads the player's mode, not the playMode field. The field is pushed to the player by
     * managePlayback, setMusicList and setPlayMode.
     */
    fun getPlayMode(): PlayMode {
        return exoPlayerManager.getPlayMode()
    }
    
    /**
     * The random-mode bookkeeping lives entirely in the player.
     */
    fun getRemainingUnplayedCount(): Int {
        return exoPlayerManager.getRemainingUnplayedCount()
    }
    
    fun resetRandomPlaylist() {
        exoPlayerManager.resetRandomPlaylist()
        LogUtils.d("GlobalMusicManager", "\u91cd\u7f6e\u968f\u673a\u64ad\u653e\u5217\u8868")
    }
    
    /**
     * Always uses the application context and shouldPlay true. Ranges are checked later in
     * playMusicAtPosition.
     */
    fun playMusic(position: Int) {
        LogUtils.d("GlobalMusicManager", "\u4f7f\u7528\u517c\u5bb9\u6027\u65b9\u6cd5\u64ad\u653e\u97f3\u4e50: $position")
        managePlayback(MainApplication.context, PlaybackAction.PLAY, position)
    }
    
    fun pauseMusic() {
        managePlayback(MainApplication.context, PlaybackAction.PAUSE)
    }
    
    fun resumeMusic() {
        managePlayback(MainApplication.context, PlaybackAction.RESUME)
    }
    
    fun playNextSong() {
        managePlayback(MainApplication.context, PlaybackAction.NEXT)
    }
    
    fun playPreviousSong() {
        managePlayback(MainApplication.context, PlaybackAction.PREVIOUS)
    }
    
    /**
     * This changes only the flag and preferences. The player, the notification and the StateFlow
     * are not touched.
     */
    fun setPlaying(playing: Boolean) {
        isPlaying = playing
        savePlaybackState()
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u64ad\u653e\u72b6\u6001: $playing")
    }
    
    fun setIsPlaying(playing: Boolean) {
        setPlaying(playing)
    }
    
    /**
     * An out-of-range position is ignored silently. For example, with 3 songs, position 3 changes
     * nothing.
     */
    fun setCurrentSongPosition(position: Int) {
        if (position in 0 until currentMusicList.size) {
            currentSongPosition = position
            exoPlayerManager.setCurrentSongPosition(position)
            savePlaybackState()
            LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u5f53\u524d\u6b4c\u66f2\u4f4d\u7f6e: $position")
            updatePlayState()
        }
    }
    
    /**
     * This is progress within the current song, narrowed from the player's Long to Int.
     */
    fun getCurrentPosition(): Int {
        return exoPlayerManager.getCurrentPosition().toInt()
    }
    
    fun getDuration(): Long {
        return exoPlayerManager.getDuration()
    }

    @get:JvmName("durationValue")
    val duration get() = getDuration()
    
    /**
     * Each call creates a new LoudnessEnhancer with session id 0, which the caller then owns.
     */
    fun getLoudnessEnhancer(): LoudnessEnhancer {
        return LoudnessEnhancer(0)
    }
    
    fun getMusicService(): MusicService? {
        return musicService
    }
    
    /**
     * The default no-op is not forwarded to the player. Only an assigned callback reaches it.
     */
    var playModeCallback: (PlayMode) -> Unit = {}
        set(callback) {
            field = callback
            exoPlayerManager.setPlayModeCallback(callback)
        }
    
    fun setMusicInfoCallback(callback: (PetMusicListBean.DataBean.MusicListBean) -> Unit) {
        musicInfoCallback = callback
    }
    
    fun setPlayStateCallback(callback: (Boolean) -> Unit) {
        playStateCallback = callback
    }
    
    fun setPlaybackStateCallback(callback: (Int) -> Unit) {
        playbackStateCallback = callback
    }
    
    /**
     * A diagnostic string. Reading it also queries the player's isPlaying.
     */
    fun getServiceStatus(): String {
        return "isServiceBound: $isServiceBound, musicService: ${musicService != null}, exoPlayer: ${exoPlayerManager.isPlaying()}"
    }
    
    fun isServiceReady(): Boolean {
        return true
    }
    
    /**
     * This returns the player's index, while the Kotlin property currentSongPosition returns the
     * local field. The two can differ briefly.
     */
    fun getCurrentSongPosition(): Int {
        return exoPlayerManager.getCurrentSongPosition()
    }
    
    /**
     * Only the local index moves, and it stops at the last song; the player is not told. The next
     * updatePlayState replaces it with the player's index.
     */
    fun incrementCurrentSongPosition() {
        if (currentSongPosition < currentMusicList.size - 1) {
            currentSongPosition++
            LogUtils.d("GlobalMusicManager", "\u589e\u52a0\u6b4c\u66f2\u4f4d\u7f6e\u5230: $currentSongPosition")
        }
    }
    
    /**
     * Stops at 0. Like the increment, it is local only and is undone by the next updatePlayState.
     */
    fun decrementCurrentSongPosition() {
        if (currentSongPosition > 0) {
            currentSongPosition--
            LogUtils.d("GlobalMusicManager", "\u51cf\u5c11\u6b4c\u66f2\u4f4d\u7f6e\u5230: $currentSongPosition")
        }
    }
    
    fun getPlaylistInfo(): String {
        return "\u64ad\u653e\u5217\u8868\u5927\u5c0f: ${currentMusicList.size}, \u5f53\u524d\u4f4d\u7f6e: $currentSongPosition, \u64ad\u653e\u6a21\u5f0f: $playMode, \u6765\u6e90: $currentPlayingFragmentId"
    }
    
    fun setNowPlayingId(id: String) {
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u5f53\u524d\u64ad\u653eID: $id")
    }
    
    /**
     * isServiceBound and serviceConnection are not changed, so release does not unbind a service
     * supplied this way.
     */
    fun setMusicService(service: MusicService?) {
        musicService = service
        LogUtils.d("GlobalMusicManager", "\u8bbe\u7f6e\u97f3\u4e50\u670d\u52a1: ${service != null}")
    }
    
    /**
     * Writes index, progress, playing flag and the list ids joined by commas. For example, ids 3,
     * 7 and 9 become "3,7,9", and an empty list becomes "". The song id and full song JSON are
     * written only when a current song exists, otherwise the earlier values stay. The write is
     * asynchronous.
     */
    private fun savePlaybackState() {
        try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            
            editor.putInt("current_song_position", currentSongPosition)
            
            // Progress is the player's position at the moment of saving, so each save overwrites
            // what resumeCurrentMusic will later restore.
            val currentProgress = exoPlayerManager.getCurrentPosition().toInt()
            editor.putInt("current_playback_position", currentProgress)
            
            editor.putBoolean("is_playing", isPlaying)
            
            val musicIds = currentMusicList.map { it.id }.joinToString(",")
            editor.putString("music_list_ids", musicIds)
            
            // 保存当前播放音乐的完整数据
            getCurrentMusic()?.let { currentMusic ->
                editor.putInt("current_music_id", currentMusic.id)
                // The whole bean is serialized so getSavedMusicData can rebuild it without the
                // list.
                val musicJson = Gson().toJson(currentMusic)
                editor.putString("current_music_data", musicJson)
                LogUtils.d("GlobalMusicManager", "\u4fdd\u5b58\u5b8c\u6574\u97f3\u4e50\u6570\u636e: ${currentMusic.title}")
            }
            
            editor.apply()
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u72b6\u6001\u5df2\u4fdd\u5b58: position=$currentSongPosition, progress=$currentProgress, isPlaying=$isPlaying, musicCount=${currentMusicList.size}")
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u4fdd\u5b58\u64ad\u653e\u72b6\u6001\u5931\u8d25: ${e.message}")
        }
    }
    
    /**
     * This runs in init before any list exists, so the restored index is only provisional;
     * setMusicList recomputes it by id. The saved progress is read only for logging here.
     */
    private fun restorePlaybackState() {
        try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            
            currentSongPosition = sharedPreferences.getInt("current_song_position", 0)
            
            val savedProgress = sharedPreferences.getInt("current_playback_position", 0)
            
            // 只记录状态，不自动恢复播放
            isPlaying = sharedPreferences.getBoolean("is_playing", false)
            
            val currentMusicId = sharedPreferences.getInt("current_music_id", -1)
            LogUtils.d("GlobalMusicManager", "\u64ad\u653e\u72b6\u6001\u5df2\u6062\u590d: position=$currentSongPosition, progress=$savedProgress, isPlaying=$isPlaying, currentMusicId=$currentMusicId")
            
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6062\u590d\u64ad\u653e\u72b6\u6001\u5931\u8d25: ${e.message}")
            currentSongPosition = 0
            isPlaying = false
        }
    }
    
    /**
     * Returns 0 when the key is absent or the read fails, which callers treat as "no saved
     * progress".
     */
    fun getSavedPlaybackPosition(): Int {
        return try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            sharedPreferences.getInt("current_playback_position", 0)
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u83b7\u53d6\u4fdd\u5b58\u7684\u64ad\u653e\u8fdb\u5ea6\u5931\u8d25: ${e.message}")
            0
        }
    }
    
    /**
     * Returns null when nothing was saved or when parsing the stored JSON fails. The bean is a new
     * object, not an element of currentMusicList.
     */
    fun getSavedMusicData(): PetMusicListBean.DataBean.MusicListBean? {
        return try {
            val sharedPreferences = MainApplication.context.getSharedPreferences(
                "music_settings",
                Context.MODE_PRIVATE
            )
            val musicJson = sharedPreferences.getString("current_music_data", null)
            if (musicJson != null) {
                val music = Gson().fromJson(musicJson, PetMusicListBean.DataBean.MusicListBean::class.java)
                LogUtils.d("GlobalMusicManager", "\u6062\u590d\u4fdd\u5b58\u7684\u97f3\u4e50\u6570\u636e: ${music.title}")
                music
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.e("GlobalMusicManager", "\u6062\u590d\u97f3\u4e50\u6570\u636e\u5931\u8d25: ${e.message}")
            null
        }
    }
}
