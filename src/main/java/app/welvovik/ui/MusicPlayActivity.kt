/*
 * Mirrors the playback state held by GlobalMusicManager on a now-playing screen, and forwards
 * every user control to it as a PlaybackAction through managePlayback. initView reads the Intent
 * extras, reconciles the list position, then either starts playback after a short delay or reuses
 * the running player. It also registers three callbacks and a StateFlow collector, which refresh
 * the title, artist, tag styling, background, play button and seek bar. The companion object holds
 * process-wide state: a copy of the playlist, the song index, the expected playing flag, the
 * collect flag and the bound MusicService. Collect toggles flip the UI first, send the request and
 * revert through handleCollectFailure, while onDestroy detaches only the callbacks this instance
 * still owns.
 */
package app.welvovik.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.IBinder
import android.widget.SeekBar
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PetMusicListBean
import app.welvovik.bean.formatDuration
import app.welvovik.databinding.ActivityMusicPlayBinding
import app.welvovik.petmusic.MusicService
import app.welvovik.popup.ShareMusicPopup
import app.welvovik.ui.music.MusicCollectActivity
import app.welvovik.ui.music.PetMusicActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlayMode
import app.welvovik.utils.PlaybackAction
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

import org.json.JSONException
import org.json.JSONObject

/**
 * 正在播放 Activity
 */
@Route(path = "/music/music_play/activity")
class MusicPlayActivity : BaseBindingActivity<ActivityMusicPlayBinding, BasePresenter>(), ServiceConnection {

    /**
     * 专门用于Activity的后台线程执行器，避免耗时任务阻塞UI
     */
    private val backgroundExecutor = java.util.concurrent.Executors.newSingleThreadExecutor()
    
    /**
     * 专门用于UI更新的主线程Handler
     */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Activity自有的协程作用域，销毁时取消
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    
    /**
     * 用户是否正在拖拽进度条
     */
    internal var isUserDraggingSeekBar = false
    
    /**
     * 恢复播放位置（毫秒）
     */
    private var resumePosition: Int = 0
    
    /**
     * 是否需要恢复播放
     */
    private var shouldResumePlayback: Boolean = false

    /**
     * 本页注册到GlobalMusicManager的回调
     */
    private var ownPlayModeCallback: Any? = null
    /**
     * Each of these three fields keeps the exact lambda instance that initView assigned to
     * GlobalMusicManager. onDestroy compares the slot to it by identity (===) and replaces the
     * slot only when it still holds this page's lambda, so a callback registered later by another
     * page is left in place.
     */
    private var ownMusicInfoCallback: Any? = null
    private var ownProgressCallback: Any? = null
    
    /**
     * 获取当前播放的音乐数据，数据源为GlobalMusicManager
     * @return 当前播放的音乐数据，如果获取失败返回null
     */
    internal fun getCurrentMusic(): PetMusicListBean.DataBean.MusicListBean? {
        // Every caller treats a null result as "no track": the share button falls back to
        // placeholder text and id 0, toggleCollect does nothing, and getCurrentMusicImageUrl
        // returns an empty string. Any exception thrown while reading GlobalMusicManager also
        // becomes null here.
        return try {
            val currentMusic = GlobalMusicManager.currentMusic
            LogUtils.e("MusicPlayActivity", "从GlobalMusicManager获取音乐: ${currentMusic?.title}")
            currentMusic
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "获取当前音乐失败: ${e.message}")
            null
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    /**
     * Left empty; the screen is populated in initView and the controls are wired in initListen.
     */
    override fun initData() {}

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The binder cast and the audio-focus request run only while the shared companion
        // musicService is null. A later instance that connects again keeps the existing service
        // object and skips this block. Passing musicService as the first argument of
        // requestAudioFocus makes it the focus-change listener.
        if (musicService == null) {
            // 服务尚未初始化时获取MusicService实例并请求音频焦点
            val binder = service as MusicService.MyBinder
            musicService = binder.currentService()
            musicService!!.audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            musicService!!.audioManager.requestAudioFocus(
                musicService,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) // 请求音频焦点，GAIN表示获得真正的音频焦点
        }
        
        // 检查是否需要复用现有播放器
        val isCurrentlyPlaying = GlobalMusicManager.isPlaying
        
        // If the global player is already playing, only the button and seek bar are synced to it.
        // Otherwise playback starts only when shouldResumePlayback is true. That flag is set from
        // the Intent in initView, so this branch depends on initView having run before the
        // connection arrives.
        if (isCurrentlyPlaying) {
            // 有正在播放的ExoPlayer实例，复用现有播放器
            LogUtils.e("MusicPlayActivity", "检测到现有播放中的ExoPlayer，复用现有播放器")
            setupUIWithExistingPlayer()
        } else {
            // 没有现有播放器或播放器未播放，使用GlobalMusicManager管理播放
            LogUtils.e("MusicPlayActivity", "没有现有播放器或播放器未播放，使用GlobalMusicManager管理播放")
            
            // The final true is the same flag that initView's delayed PLAY passes as
            // shouldResumePlayback.
            if (shouldResumePlayback) {
                // 需要恢复播放，开始播放
                GlobalMusicManager.managePlayback(this, PlaybackAction.PLAY, songPosition, true)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Clearing the shared reference means the next connection re-runs the setup above, and
        // onDestroy skips unbindService.
        musicService = null
    }

    companion object {
        /**
         * Written to GlobalMusicManager.playingFragmentId before each playback action issued from
         * this screen. The StateFlow collector only applies updates while the id still equals this
         * value, so once another page claims playback this screen stops reacting to state
         * emissions.
         */
        private const val FRAGMENT_ID = "MusicPlayActivity"

        /**
         * Companion fields live for the whole process, not for one Activity instance.
         * currentIsCollected is the collect flag that the heart UI shows, and isPlaying is the
         * expected playback state that onResume checks against the real player.
         */
        var currentIsCollected: Boolean = false
        var currentTagUrl: String = ""
        var isPlaying: Boolean = false
        /**
         * Reading this before setMusicList or initView has assigned it throws
         * UninitializedPropertyAccessException; syncCollectStateToMusicList catches that inside
         * its own try.
         */
        lateinit var musicListPA: ArrayList<PetMusicListBean.DataBean.MusicListBean>
        var musicService: MusicService? = null
        var nowPlayingId: Int = 0
        var songPosition: Int = 0

        /**
         * 将音乐数据列表设置为companion object变量，以便在其他组件中可以方便的引用
         * @param musicList 音乐列表数据源
         */
        fun setMusicList(musicList: ArrayList<PetMusicListBean.DataBean.MusicListBean>) {
            // A fresh list is built on each call, so later changes to the caller's list do not
            // show here. The index is reset to the first song and the expected state to not
            // playing.
            MusicPlayActivity.musicListPA = ArrayList()
            MusicPlayActivity.musicListPA.addAll(musicList)
            songPosition = 0
            isPlaying = false
        }
    }

    /**
     * 初始化监听器，为用户交互事件（如播放控制、进度条拖拽等）设置处理函数
     */
    override fun initListen() {

        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 分享按钮点击事件
        binding.btnShare.setDebounceClickListener {
            // 获取当前音乐数据用于分享
            val currentMusic = getCurrentMusic()
            
            // 准备分享数据
            val musicId = currentMusic?.id ?: 0
            // Placeholder title and artist are used when no current track exists; the share still
            // opens, with music id 0.
            val musicName = currentMusic?.title ?: "未知歌曲"
            val musicAuthor = currentMusic?.author ?: "未知艺术家"
            
            // 根据当前音乐信息获取分享图片
            val animalType = currentMusic?.music_tag?.animal_type ?: 0
            val tagId = currentMusic?.tag_id ?: 0
            // For example, animalType 2 with tagId 3 selects dog_share_3; with no current track
            // both values are 0, which falls through to cat_share_1.
            val shareImageResId = getShareImageResourceId(animalType, tagId)
            
            // Only animalType 1 gives the cat wording; 0 (no track), 2 and any other value all
            // give the dog wording.
            val clickText = if (animalType == 1) {
                getString(R.string.cat)
            } else {
                getString(R.string.dog)
            }
            
            // 根据动物类型调整分享文案
            val shareTitle = "${SharedPreferencesUtils.username}发现了一首有趣的${clickText}音乐,快来一起听听吧..."
            // The landing link carries the music id as a query parameter, so with no current track
            // it points at id 0.
            val shareLink = "https://www.share-host.example/newsem/#/pages/landingPageMusic/index?music_lib_id=$musicId"
            
            LogUtils.e("MusicPlayActivity", "分享音乐: $musicName - $musicAuthor, ID: $musicId, 分享链接: $shareLink, 分享图片: $shareImageResId")
            
            LogUtils.e("")
            
            // The popup is shown with a dark navigation bar and a shadowed background. Whatever
            // value the popup passes to its completion lambda is forwarded to tasksComplete.
            XPopup.Builder(this).navigationBarColor(getColor(R.color.black))
                .hasShadowBg(true)
                .asCustom(ShareMusicPopup(this, shareLink, shareTitle, musicName, musicAuthor, shareImageResId) {
                    tasksComplete(it)
                }).show()
        }

        // 播放/暂停按钮
        binding.ivPlayOrPause.setOnClickListener {
            // Claims playback for this page first, so the StateFlow emissions caused by the pause
            // or resume below pass the page filter in startStateFlowCollection.
            GlobalMusicManager.playingFragmentId = FRAGMENT_ID
            
            // The branch reads GlobalMusicManager.isPlaying, the real player state, not the
            // companion isPlaying. The icon is swapped before the command runs: while playing, the
            // icon becomes play and the player pauses; otherwise it becomes pause and the player
            // resumes.
            if (GlobalMusicManager.isPlaying) {
                // 当前正在播放，点击暂停按钮，需要暂停音乐并更新按钮图标
                binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_play)
                pauseMusic()
            } else {
                // 当前已暂停，点击播放按钮，需要恢复播放并更新按钮图标
                binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_pause)
                playMusic()
            }
        }

        // 进度条
        binding.seekBarPA.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Only drags by the user update the elapsed-time label, and they do not seek. Progress
            // set by the code, such as in progressCallback, has fromUser false and does not reach
            // this branch.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 拖动进度条时更新显示的时间（但不修改播放进度）
                if (fromUser && isActivityValid()) {
                    try {
                        binding.tvSeekBarStart.text = formatDuration(progress)
                    } catch (e: Exception) {
                        LogUtils.e("MusicPlayActivity", "更新拖拽时间显示失败: ${e.message}")
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 开始拖拽进度条 - 暂停进度更新并改变滑块样式
                try {
                    // While this flag is true, progressCallback, updateSeekBarProgress and the
                    // progress-bar setup helpers leave progress and the elapsed label alone, so
                    // the thumb does not snap back to the playing position in the middle of a
                    // drag.
                    isUserDraggingSeekBar = true
                    // 改变进度条滑块样式，使其更明显
                    binding.seekBarPA.thumb = getDrawable(R.drawable.seekbar_thumb_large)
                    LogUtils.d("MusicPlayActivity", "开始拖拽进度条，暂停进度更新，isUserDraggingSeekBar=$isUserDraggingSeekBar")
                } catch (e: Exception) {
                    LogUtils.e("MusicPlayActivity", "开始拖拽时设置滑块失败: ${e.message}")
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 停止拖拽进度条 - 通过GlobalMusicManager跳转到指定位置
                try {
                    // The seek is sent once, on release, using seekBar.progress. That value is in
                    // the same unit as max, which progressCallback sets to the duration. For
                    // example, with max 180000 a release at progress 90000 sends SEEK 90000, the
                    // midpoint of the track.
                    if (seekBar != null && isActivityValid()) {
                        GlobalMusicManager.managePlayback(
                            this@MusicPlayActivity,
                            PlaybackAction.SEEK,
                            seekBar.progress
                        )
                    }
                    
                    // 恢复滑块样式
                    binding.seekBarPA.thumb = getDrawable(R.drawable.seekbar_thumb)
                    // 恢复进度更新
                    isUserDraggingSeekBar = false
                    LogUtils.d("MusicPlayActivity", "停止拖拽进度条，恢复进度更新，isUserDraggingSeekBar=$isUserDraggingSeekBar")
                } catch (e: Exception) {
                    LogUtils.e("MusicPlayActivity", "跳转播放位置失败: ${e.message}")
                }
            }
        })

        // 播放模式切换
        binding.ivMode.setDebounceClickListener {
            // switchPlayMode returns the mode that is now active. Only this path passes true for
            // showToaster, so the toast appears when the user switches modes but not on callback
            // or StateFlow refreshes.
            val newMode = GlobalMusicManager.switchPlayMode()
            updatePlayModeUI(newMode, true)
        }

        // 上一首/下一首
        binding.ivNext.setDebounceClickListener { prevNextSong(increment = true) }

        binding.ivPrevious.setDebounceClickListener { prevNextSong(increment = false) }

        // 音乐列表
        binding.ivList.setDebounceClickListener {
            // Opens the collect list through its ARouter path and finishes this screen, so
            // pressing back from the list does not return here.
            ARouter.getInstance().build("/music/music_collect/activity").navigation()
            finish()
        }

        // 收藏图标
        binding.layoutCollect.setDebounceClickListener { toggleCollect() }

    }

    /**
     * 读取跳转参数并初始化界面，将音乐名称、作者、收藏状态、播放按钮图标等显示内容刷新到当前布局
     */
    override fun initView() {
        // 设置当前播放页面为Fragment ID
        GlobalMusicManager.playingFragmentId = FRAGMENT_ID
        
        // 开始StateFlow监听
        startStateFlowCollection()
        
        LogUtils.e("MusicPlayActivity", "=== 开始初始化MusicPlayActivity ===")

        // 从Intent获取跳转参数
        val intentPosition = intent.getIntExtra("position", 0)
        // The default of -1 tells a missing extra apart from a real 0. Either way, any value that
        // is not positive becomes resumePosition 0 further down.
        val intentCurrentPosition = intent.getIntExtra("currentPosition", -1)
        val intentIsPlaying = intent.getBooleanExtra("isPlaying", false)
        // forcePlay makes the delayed PLAY below run even when a player is already active.
        val intentForcePlay = intent.getBooleanExtra("forcePlay", false)
        
        // 获取View参数
        val songTitle = intent.getStringExtra("songTitle") ?: ""
        val songArtist = intent.getStringExtra("songArtist") ?: ""
        val isCollected = intent.getBooleanExtra("isCollected", false)
        val tagUrl = intent.getStringExtra("tagUrl") ?: ""
        
        // 获取music_tag信息
        val animalType = intent.getIntExtra("animalType", 1)
        val tag = intent.getStringExtra("tag") ?: ""
        
        // 获取tag_id
        val tagId = intent.getIntExtra("tag_id", 1)
        
        // 更新播放器的position
        songPosition = intentPosition
        // Companion state is overwritten from the Intent: songPosition becomes the index that is
        // played, and isPlaying becomes the expected state that onResume and the 500 ms check
        // compare with GlobalMusicManager.
        isPlaying = intentIsPlaying

        // 播放位置不一致时更新GlobalMusicManager
        val globalPosition = GlobalMusicManager.currentSongPosition
        // The global index is overwritten only when the playlist is non-empty and the Intent index
        // is below its size. For example, with 5 songs an index of 3 is applied and an index of 7
        // is only logged.
        if (globalPosition != intentPosition) {
            LogUtils.e("MusicPlayActivity", "检测到播放位置不匹配，更新GlobalMusicManager播放位置: $globalPosition -> $intentPosition")
            
            // 播放列表未设置或位置越界时不更新
            val currentPlaylist = GlobalMusicManager.currentMusicList
            if (currentPlaylist.isEmpty() || intentPosition >= currentPlaylist.size) {
                LogUtils.e("MusicPlayActivity", "播放列表未设置或位置无效，跳过位置更新")
            } else {
                GlobalMusicManager.currentSongPosition = intentPosition
            }
        } else {
            LogUtils.e("MusicPlayActivity", "播放位置已匹配，无需更新: $intentPosition")
        }
        
        // 同步播放状态
        if (GlobalMusicManager.isPlaying != intentIsPlaying) {
            // Only logs the mismatch; nothing is assigned here.
            LogUtils.e("MusicPlayActivity", "更新GlobalMusicManager播放状态: ${GlobalMusicManager.isPlaying} -> $intentIsPlaying")
            // The flag is left as the player reports it; the playback start below or onResume reconciles the difference.
        }
        
        LogUtils.e("MusicPlayActivity", "收到跳转参数，当前播放position: ${intentPosition}, 当前进度: ${intentCurrentPosition}, 播放状态: ${intentIsPlaying}")
        LogUtils.e("MusicPlayActivity", "音乐信息: $songTitle - $songArtist")
        LogUtils.e("MusicPlayActivity", "收藏状态: $isCollected, tag_url: $tagUrl")
        LogUtils.e("MusicPlayActivity", "animal_type: $animalType, tag: $tag")
        
        // 更新收藏状态
        currentIsCollected = isCollected
        // Stored in the companion next to the collect flag; nothing else in this class reads it.
        currentTagUrl = tagUrl
        
        // 更新音乐类型显示
        setMusicTypeText(animalType, tag, tagId)
        
        // 更新UI显示
        if (songTitle.isNotEmpty() || songArtist.isNotEmpty()) {
            // Called only when at least one of the two strings is present. updateSongInfo itself
            // still skips whichever field is empty, so an empty title leaves the layout's existing
            // text.
            updateSongInfo(songTitle, songArtist, tagUrl)
        }
        
        // 加载背景图片
        loadBackgroundImage(tagUrl)
        
        // 播放列表为空时提示并退出
        val currentPlaylist = GlobalMusicManager.currentMusicList
        // This check comes after the labels and background were set, and the return means no
        // playback is started and no callbacks are registered. The StateFlow collector launched
        // earlier ends with the Activity's lifecycle.
        if (currentPlaylist.isEmpty()) {
            Toast.makeText(this, "音乐列表为空，请返回重试", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        
        // 复制当前播放列表到companion object用于UI显示
        musicListPA = ArrayList()
        musicListPA.addAll(currentPlaylist)


        // 设置恢复播放参数
        // 接收播放状态和当前播放进度，用于播放控制
        shouldResumePlayback = intentIsPlaying

        // 进度非正数时从0开始
        resumePosition = if (intentCurrentPosition > 0) intentCurrentPosition else 0

        // 没有正在播放且服务未初始化，或需要强制播放时，使用GlobalMusicManager进行全局播放管理
        if (!GlobalMusicManager.isPlaying && musicService == null || intentForcePlay) {
            LogUtils.e("MusicPlayActivity", "没有现有播放服务或需要强制播放，使用GlobalMusicManager初始化播放")
            
            // 延迟200毫秒启动播放，等待UI初始化完成
            mainHandler.postDelayed({
                GlobalMusicManager.managePlayback(this, PlaybackAction.PLAY, songPosition, shouldResumePlayback)
            }, 200)
        } else {
            LogUtils.e("MusicPlayActivity", "检测到现有播放服务且非强制播放，复用现有播放器")
            
            // 复用现有播放器，不重复调用managePlayback
            setupUIWithExistingPlayer()
        }
        
        // 如果当前处于播放状态，延迟检查播放器没有意外停止
        if (intentIsPlaying) {
            LogUtils.e("MusicPlayActivity", "确保播放状态持续，当前状态: $intentIsPlaying")
            
            // Runs 500 ms later and compares the real state with the captured intentIsPlaying.
            // RESUME is sent only when playback was expected, the player is not playing and its
            // position is past 0. A stop at position 0 is left alone.
            mainHandler.postDelayed({
                if (GlobalMusicManager.isPlaying != intentIsPlaying) {
                    LogUtils.e("MusicPlayActivity", "检测到播放状态异常变化，尝试恢复")
                    // 如果播放状态被意外改变，尝试恢复
                    if (intentIsPlaying && !GlobalMusicManager.isPlaying && GlobalMusicManager.currentPosition > 0) {
                        LogUtils.e("MusicPlayActivity", "尝试恢复播放")
                        // 尝试恢复播放
                        GlobalMusicManager.managePlayback(this, PlaybackAction.RESUME)
                    }
                }
            }, 500) // 0.5秒后检查播放状态
        }
        
        // 初始化播放模式UI，以GlobalMusicManager为统一数据源
        updatePlayModeUI(GlobalMusicManager.playMode, false)
        
        // 设置播放模式回调，同步按钮状态和图标
        GlobalMusicManager.playModeCallback = { playMode ->
            runOnUiThread {
                updatePlayModeUI(playMode, false)
            }
        }
        
        // 设置音乐信息变化回调，实时更新UI
        GlobalMusicManager.musicInfoCallback = { musicInfo ->
            runOnUiThread {
                LogUtils.e("MusicPlayActivity", "=== 收到音乐信息变化回调 ===")
                LogUtils.e("MusicPlayActivity", "歌曲标题: ${musicInfo.title}")
                LogUtils.e("MusicPlayActivity", "歌曲作者: ${musicInfo.author}")
                
                // 更新歌曲信息UI
                updateSongInfo(
                    musicInfo.title ?: "", 
                    musicInfo.author ?: "", 
                    musicInfo.music_tag?.tag_url ?: ""
                )
                
                // 更新音乐类型显示
                val animalType = musicInfo.music_tag?.animal_type ?: 1 // 默认为猫类型
                val tag = musicInfo.music_tag?.tag ?: ""
                setMusicTypeText(animalType, tag, musicInfo.tag_id)
                
                LogUtils.e("MusicPlayActivity", "=== 音乐信息变化回调处理完成 ===")
            }
        }

        // 设置进度更新回调，在主线程更新UI
        LogUtils.d("MusicPlayActivity", "设置进度回调")
        // The drag flag is checked twice: once before posting, and again inside the posted block,
        // because a drag can begin between the post and its execution. max and the total-time
        // label change only when duration is positive and differs from max. For example, a
        // placeholder max of 100 meets duration 213000, so max becomes 213000 and the end label is
        // set.
        GlobalMusicManager.progressCallback = { currentPosition, duration ->
            // 检查用户是否正在拖拽进度条，如果是则跳过进度更新
            if (isUserDraggingSeekBar) {
                LogUtils.d("MusicPlayActivity", "用户正在拖拽，跳过进度更新: $currentPosition")
            } else {
                // 使用主线程更新UI
                if (isActivityValid()) {
                    runOnUiThread {
                        try {
                            // 再次检查用户是否正在拖拽，确保在UI线程中安全判断
                            if (isUserDraggingSeekBar) {
                                LogUtils.d("MusicPlayActivity", "UI线程中检测到用户正在拖拽，跳过进度更新: $currentPosition")
                                return@runOnUiThread
                            }
                            
                            // 1. 更新当前播放时间
                            binding.tvSeekBarStart.text = formatDuration(currentPosition)
                            
                            // 2. 更新进度条进度
                            binding.seekBarPA.progress = currentPosition
                            
                            // 3. 如果duration变化了，更新max和total时长
                            if (duration > 0 && binding.seekBarPA.max != duration) {
                                LogUtils.e("MusicPlayActivity", "进度更新中发现新的duration: $duration")
                                binding.seekBarPA.max = duration
                                binding.tvSeekBarEnd.text = formatDuration(duration) // 4. 取出并设置duration到total
                            }
                        } catch (e: Exception) {
                            LogUtils.e("MusicPlayActivity", "进度更新失败: ${e.message}")
                        }
                    }
                }
            }
        }
        // These references are read back right after assignment, so they are the same instances
        // stored in GlobalMusicManager. That identity is what onDestroy compares against.
        ownPlayModeCallback = GlobalMusicManager.playModeCallback
        ownMusicInfoCallback = GlobalMusicManager.musicInfoCallback
        ownProgressCallback = GlobalMusicManager.progressCallback
    }

    /**
     * Activity被销毁时调用，清理服务连接、后台执行器和协程资源
     */
    public override fun onDestroy() {
        // Each slot is replaced with a no-op lambda only if it still holds this page's instance.
        // Once replaced, the singleton no longer references this destroyed Activity through these
        // lambdas.
        super.onDestroy()
        try {
            LogUtils.e("MusicPlayActivity", "Activity销毁，清理资源")
            // 释放仍由本页注册在GlobalMusicManager的回调，避免单例持有已销毁的Activity
            if (GlobalMusicManager.playModeCallback === ownPlayModeCallback) GlobalMusicManager.playModeCallback = { _ -> }
            if (GlobalMusicManager.musicInfoCallback === ownMusicInfoCallback) GlobalMusicManager.musicInfoCallback = { _ -> }
            if (GlobalMusicManager.progressCallback === ownProgressCallback) GlobalMusicManager.progressCallback = { _, _ -> }
            // 清理服务连接，避免Activity销毁后仍然持有Service引用导致内存泄漏
            if (musicService != null) {
                // Guarded by the shared companion reference, which onServiceDisconnected clears.
                // Any exception from this block is caught and logged by the surrounding catch.
                unbindService(this)
            }

            // 清理后台执行器，释放线程池资源
            backgroundExecutor.shutdown()
            // Cancelling the SupervisorJob scope stops any coroutines launched in it. The
            // coroutine in collectMusic is started on its own CoroutineScope, so this does not
            // cancel it.
            coroutineScope.cancel()
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "销毁时清理资源失败: ${e.message}")
        }
    }

    /**
     * 恢复时检查期望播放状态与实际播放状态是否一致，并同步UI
     */
    public override fun onResume() {
        super.onResume()
        try {
            LogUtils.e("MusicPlayActivity", "Activity恢复，检查播放状态")
            val isCurrentlyPlaying = GlobalMusicManager.isPlaying
            // The companion isPlaying (expected) is compared with the real player state. If
            // playback was expected, the player is stopped and its position is past 0, RESUME is
            // sent. If playback was not expected but the player is running, PAUSE is sent.
            // Playback expected but stopped at position 0 sends nothing. syncUIState runs in every
            // case.
            if (isPlaying != isCurrentlyPlaying) {
                LogUtils.e("MusicPlayActivity", "检测到播放状态不一致，期望: $isPlaying, 实际: $isCurrentlyPlaying")
                if (isPlaying && !isCurrentlyPlaying && GlobalMusicManager.currentPosition > 0) {
                    LogUtils.e("MusicPlayActivity", "尝试恢复播放")
                    GlobalMusicManager.managePlayback(this, PlaybackAction.RESUME)
                } else if (!isPlaying && isCurrentlyPlaying) {
                    LogUtils.e("MusicPlayActivity", "停止播放")
                    GlobalMusicManager.managePlayback(this, PlaybackAction.PAUSE)
                }
            }
            syncUIState()
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "onResume处理失败: ${e.message}")
        }
    }

    /**
     * 收藏功能
     */
    @Throws(JSONException::class)
    fun collectMusic(musicId: Int, isCollect: Int) {
        LogUtils.e("MusicPlayActivity", "发起收藏请求: musicId=$musicId, isCollect=$isCollect")
        
        // The request body carries is_collect as 1 or 0 and the id as music_lib_id. JSONObject.put
        // can throw JSONException, which the annotation declares to Java callers.
        val jb = JSONObject()
        jb.put("is_collect", isCollect)
        jb.put("music_lib_id", musicId)
        
        // The task object is constructed and then called with (), which Kotlin resolves to its
        // invoke operator. The coroutine runs on the main dispatcher, and this Activity is passed
        // so the task can reach handleCollectFailure.
        CoroutineScope(Dispatchers.Main).launch {
            MusicPlayActivityCollectMusicTask(jb, musicId, isCollect, this@MusicPlayActivity)()
        }
    }
    
    /**
     * 处理收藏失败回调
     */
    internal fun handleCollectFailure(musicId: Int, isCollect: Int, errorMessage: String?) {
        try {
            // Reverts the optimistic flip from toggleCollect: currentIsCollected becomes true only
            // when the failed request had isCollect 0. For example, a failed collect request (1)
            // sets it to false, and the heart is redrawn before the toast appears.
            LogUtils.e("MusicPlayActivity", "收藏操作失败: $errorMessage")
            // 恢复收藏状态
            currentIsCollected = isCollect == 0
            
            // 更新收藏按钮状态
            updateCollectUI()
            
            Toast.makeText(this, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "处理收藏失败时发生异常: ${e.message}")
        }
    }
    
    /**
     * 切换收藏状态
     */
    private fun toggleCollect() {
        try {
            LogUtils.e("MusicPlayActivity", "切换收藏状态，当前状态: $currentIsCollected")
            
            // 使用GlobalMusicManager获取当前播放的音乐数据
            val currentMusic = getCurrentMusic()
            if (currentMusic != null) {
                // The new state is the inverse of the companion flag, not of the bean's
                // is_collect. The UI changes before the network call so the tap shows at once, and
                // a failed request is undone by handleCollectFailure.
                val newCollectState = !currentIsCollected
                
                // 立即更新本地UI状态，提供即时反馈
                currentIsCollected = newCollectState
                updateCollectUI()
                
                // true is sent as 1 (collect) and false as 0 (uncollect), the values that
                // handleCollectFailure inverts.
                collectMusic(currentMusic.id, if (newCollectState) 1 else 0)
                
                LogUtils.e("MusicPlayActivity", "发起收藏请求: ${currentMusic.title} -> $newCollectState (ID: ${currentMusic.id})")
            } else {
                LogUtils.e("MusicPlayActivity", "获取当前音乐失败，无法切换收藏状态")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "切换收藏状态失败: ${e.message}")
            // 出错时恢复UI状态
            currentIsCollected = !currentIsCollected
            updateCollectUI()
        }
    }
    
    /**
     * 更新收藏UI状态
     */
    internal fun updateCollectUI() {
        try {
            if (isActivityValid()) {
                // The collect state is shown only through the selected state of layoutCollect,
                // which is set to the companion flag.
                binding.layoutCollect.isSelected = currentIsCollected
                LogUtils.e("MusicPlayActivity", "收藏状态UI已更新: $currentIsCollected")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "更新收藏状态UI失败: ${e.message}")
        }
    }

    /**
     * 根据当前播放模式更新UI显示，包括按钮图标切换、Toaster提示等
     * @param playMode 当前播放模式 (SEQUENCE/RANDOM/LOOP)
     * @param showToaster 是否显示Toaster提示信息
     */
    private fun updatePlayModeUI(playMode: PlayMode, showToaster: Boolean) {
        try {
            if (isActivityValid()) {
                // Each mode gets its own icon, and a toast follows only when showToaster is true.
                // That is the case only for the mode-button tap.
                when (playMode) {
                    PlayMode.SEQUENCE -> {
                        binding.ivMode.setBackgroundResource(R.drawable.music_random)
                        if (showToaster) {
                            Toaster.show("已切换为循环播放")
                        }
                    }
                    PlayMode.RANDOM -> {
                        binding.ivMode.setBackgroundResource(R.drawable.music_randomly)
                        if (showToaster) {
                            Toaster.show("已切换为随机播放")
                        }
                    }
                    PlayMode.LOOP -> {
                        binding.ivMode.setBackgroundResource(R.drawable.music_loop)
                        if (showToaster) {
                            Toaster.show("已切换为单曲循环")
                        }
                    }
                }
                LogUtils.e("MusicPlayActivity", "播放模式已更新为: $playMode")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "更新播放模式UI失败: ${e.message}")
        }
    }

    /**
     * 切换上一曲/下一曲，通过GlobalMusicManager管理播放，不依赖MusicService
     * @param increment true表示下一首，false表示上一首
     */
    private fun prevNextSong(increment: Boolean) {
        try {
            LogUtils.e("MusicPlayActivity", "开始切换歌曲: increment=$increment")
            
            // 设置当前播放页面为Fragment ID
            GlobalMusicManager.playingFragmentId = FRAGMENT_ID
            
            // 直接使用GlobalMusicManager管理播放，不依赖MusicService
            GlobalMusicManager.managePlayback(
                this,
                if (increment) PlaybackAction.NEXT else PlaybackAction.PREVIOUS
            )
            
            LogUtils.e("MusicPlayActivity", "切换歌曲命令已发送，StateFlow将自动更新UI状态")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "切换歌曲失败: ${e.message}")
        }
    }

    /**
     * 发送收藏状态变化的本地广播
     * @param musicId 音乐ID
     * @param isCollected 收藏状态
     */
    private fun sendCollectStateBroadcast(musicId: Int, isCollected: Boolean) {
        try {
            // The action string and the musicId and isCollected extras are what a receiver must
            // match. LocalBroadcastManager delivers only to receivers registered in the same
            // process.
            val intent = Intent("MUSIC_COLLECT_STATE_CHANGED")
            intent.putExtra("musicId", musicId)
            intent.putExtra("isCollected", isCollected)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            LogUtils.e("MusicPlayActivity", "已发送收藏状态广播: musicId=$musicId, isCollected=$isCollected")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "发送收藏状态广播失败: ${e.message}")
        }
    }

    /**
     * 更新歌曲信息UI
     * @param title 歌曲标题
     * @param artist 艺术家信息
     * @param imageUrl 封面图片URL
     */
    private fun updateSongInfo(title: String, artist: String, imageUrl: String) {
        try {
            LogUtils.e("MusicPlayActivity", "=== updateSongInfo开始 ===")
            LogUtils.e("MusicPlayActivity", "传入参数: title='$title', artist='$artist', artUri='$imageUrl'")
            LogUtils.e("MusicPlayActivity", "Activity状态: isDestroyed=$isDestroyed, isFinishing=$isFinishing")
            
            // Every UI write below is skipped once the Activity is destroyed or finishing. Empty
            // title or artist values leave the current text in place, and an empty imageUrl makes
            // loadBackgroundImage fall back to the current track's tag URL.
            if (isActivityValid()) {
                LogUtils.e("MusicPlayActivity", "Activity有效，开始更新UI")
                
                // 更新歌曲名称
                if (title.isNotEmpty()) {
                    binding.tvMusicName.text = title
                    LogUtils.e("MusicPlayActivity", "✅ 已更新音乐名称: '$title'")
                } else {
                    LogUtils.e("MusicPlayActivity", "❌ 音乐名称为空，跳过更新")
                }
                
                // 更新作者
                if (artist.isNotEmpty()) {
                    binding.tvAuthor.text = artist
                    LogUtils.e("MusicPlayActivity", "✅ 已更新作者: '$artist'")
                } else {
                    LogUtils.e("MusicPlayActivity", "❌ 作者为空，跳过更新")
                }
                
                // 加载背景图片
                LogUtils.e("MusicPlayActivity", "开始加载背景图片: $imageUrl")
                loadBackgroundImage(imageUrl)
                
                // 更新播放按钮状态
                val isCurrentlyPlaying = GlobalMusicManager.isPlaying
                LogUtils.e("MusicPlayActivity", "当前播放状态: $isCurrentlyPlaying")
                
                // The icon follows the real player state. Pause shows while playing and play shows
                // while paused, matching the toggle in initListen.
                if (isCurrentlyPlaying) {
                    binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_pause)
                    LogUtils.e("MusicPlayActivity", "✅ 设置播放按钮为暂停图标")
                } else {
                    binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_play)
                    LogUtils.e("MusicPlayActivity", "✅ 设置播放按钮为播放图标")
                }
                
                // 更新收藏状态
                LogUtils.e("MusicPlayActivity", "更新收藏状态UI")
                updateCollectUI()
                
                // 重置进度条（duration将在准备完成后从GlobalMusicManager获取）
                binding.seekBarPA.progress = 0
                binding.tvSeekBarStart.text = "00:00"
                LogUtils.e("MusicPlayActivity", "✅ 重置当前播放时间，等待设置总时长")
                
                LogUtils.e("MusicPlayActivity", "=== updateSongInfo完成 ===")
                LogUtils.e("MusicPlayActivity", "歌曲信息已更新: '$title' - '$artist', 播放状态: ${isCurrentlyPlaying}")
            } else {
                LogUtils.e("MusicPlayActivity", "❌ Activity无效，跳过UI更新")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "❌ 更新歌曲信息失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 更新当前播放进度显示
     * @param position 当前播放进度（毫秒）
     */
    private fun updateSeekBarProgress(position: Int) {
        try {
            // 检查用户是否正在拖拽进度条，如果是则跳过更新
            if (isUserDraggingSeekBar) {
                LogUtils.d("MusicPlayActivity", "用户正在拖拽，跳过updateSeekBarProgress更新")
                return
            }
            
            // 检查Activity是否有效
            if (isActivityValid()) {
                binding.seekBarPA.progress = position
                binding.tvSeekBarStart.text = formatDuration(position)
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "更新进度条失败: ${e.message}")
        }
    }

    /**
     * 收集GlobalMusicManager的播放状态StateFlow，随生命周期结束
     */
    private fun startStateFlowCollection() {
        // lifecycleScope cancels this collection when the Activity is destroyed, and collect
        // suspends for as long as the flow runs. Null states are ignored. Non-null ones are
        // applied only while playingFragmentId still equals this page's id, and then the mode
        // icon, song info and tag styling are all refreshed.
        lifecycleScope.launch {
            GlobalMusicManager.playStateFlow.collect { state ->
                state?.let { playState ->
                    // 检查是否是当前播放页面的状态变化
                    val isCurrentPage = GlobalMusicManager.playingFragmentId == FRAGMENT_ID
                    if (isCurrentPage) {
                        LogUtils.e("MusicPlayActivity", "=== StateFlow状态收集 ===")
                        LogUtils.e("MusicPlayActivity", "当前页面状态更新: ${playState.currentMusic?.title} - ${GlobalMusicManager.playMode}")
                        
                        // 更新播放模式UI
                        updatePlayModeUI(GlobalMusicManager.playMode, false)
                        
                        // 更新当前播放音乐信息
                        playState.currentMusic?.let { music ->
                            LogUtils.e("MusicPlayActivity", "更新音乐信息到UI: ${music.title}")
                            updateSongInfo(music.title ?: "", music.author ?: "", music.music_tag?.tag_url ?: "")
                            // 更新音乐类型显示
                            val animalType = music.music_tag?.animal_type ?: 1 // 默认为猫类型
                            val tag = music.music_tag?.tag ?: ""
                            val tagId = music.tag_id // 直接使用tag_id字段
                            setMusicTypeText(animalType, tag, tagId)
                        }
                    } else {
                        LogUtils.e("MusicPlayActivity", "非当前页面状态变化，忽略")
                    }
                }
            }
        }
    }
    
    /**
     * 同步收藏状态到GlobalMusicManager，确保所有页面使用统一的数据源
     * @param musicId 音乐ID
     * @param isCollected 收藏状态
     */
    private fun syncCollectStateToGlobalManager(musicId: Int, isCollected: Boolean) {
        try {
            // 更新GlobalMusicManager中的音乐收藏状态
            GlobalMusicManager.updateMusicCollectState(musicId, isCollected)
            LogUtils.e("MusicPlayActivity", "已同步收藏状态到GlobalMusicManager: musicId=$musicId, isCollected=$isCollected")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "同步到GlobalMusicManager失败: ${e.message}")
        }
    }
    
    /**
     * Propagates a collect change in a fixed order: the local list copy, the current track bean,
     * GlobalMusicManager, then the other open pages. Each helper has its own try, so one failing
     * step does not block the later ones.
     */
    private fun syncCollectStateToLists(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.e("MusicPlayActivity", "开始同步收藏状态到列表: musicId=$musicId, isCollected=$isCollected")
            
            // 1. 同步到MusicPlayActivity的musicListPA
            syncCollectStateToMusicList(musicId, isCollected)
            
            // 2. 如果当前播放的就是被收藏的音乐，更新其状态
            val currentMusic = GlobalMusicManager.currentMusic
            // The bean is changed only when it is the current track. updatePlayState is then
            // called, which the trailing note describes as triggering a UI update, after
            // is_collect changes.
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                GlobalMusicManager.updatePlayState() // 触发UI更新
                LogUtils.d("MusicPlayActivity", "已更新GlobalMusicManager的收藏状态: $isCollected")
            }
            
            // 3. 同步到GlobalMusicManager（确保数据一致性）
            syncCollectStateToGlobalManager(musicId, isCollected)
            
            // 4. 通知PetMusicActivity、MusicCollectActivity
            notifyOtherPagesCollectStateChanged(musicId, isCollected)
            
            LogUtils.e("MusicPlayActivity", "收藏状态同步完成: musicId=$musicId, isCollected=$isCollected")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "同步收藏状态失败: ${e.message}")
        }
    }
    
    /**
     * Both pages are notified directly through ActivityManager rather than by broadcast. A page
     * that is not open is skipped without error.
     */
    private fun notifyOtherPagesCollectStateChanged(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.d("MusicPlayActivity", "开始通知其他页面更新收藏状态: musicId=$musicId, isCollected=$isCollected")
            
            // 通知PetMusicActivity更新收藏状态
            notifyPetMusicActivity(musicId, isCollected)
            
            // 通知MusicCollectActivity更新收藏状态
            notifyMusicCollectActivity(musicId, isCollected)
            
            LogUtils.d("MusicPlayActivity", "其他页面通知完成")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "通知其他页面失败: ${e.message}")
        }
    }
    
    private fun notifyPetMusicActivity(musicId: Int, isCollected: Boolean) {
        try {
            // The safe cast as? gives null when the lookup finds nothing or an object of another
            // type, and in that case the run branch only logs.
            val petMusicActivity = ActivityManager.getActivity(PetMusicActivity::class.java) as? PetMusicActivity
            petMusicActivity?.let { activity ->
                activity.notifyCollectStateChanged(musicId, isCollected)
                LogUtils.d("MusicPlayActivity", "已通知PetMusicActivity更新收藏状态")
            } ?: run {
                LogUtils.d("MusicPlayActivity", "PetMusicActivity不存在，跳过通知")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "通知PetMusicActivity失败: ${e.message}")
        }
    }
    
    private fun notifyMusicCollectActivity(musicId: Int, isCollected: Boolean) {
        try {
            // 通知MusicCollectActivity更新收藏状态
            val musicCollectActivity = ActivityManager.getActivity(MusicCollectActivity::class.java) as? MusicCollectActivity
            musicCollectActivity?.let { activity ->
                activity.notifyCollectStateChanged(musicId, isCollected)
                LogUtils.d("MusicPlayActivity", "已通知MusicCollectActivity更新收藏状态")
            } ?: run {
                LogUtils.d("MusicPlayActivity", "MusicCollectActivity不存在，跳过通知")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "通知MusicCollectActivity失败: ${e.message}")
        }
    }
    
    private fun syncCollectStateToMusicList(musicId: Int, isCollected: Boolean) {
        try {
            // find stops at the first bean with a matching id, so if the list has duplicate ids
            // only the first one is updated. A list that was never initialized throws, and the
            // catch below logs it.
            musicListPA.find { it.id == musicId }?.let { music ->
                music.is_collect = isCollected
                LogUtils.e("MusicPlayActivity", "已同步到musicListPA: ${music.title} -> $isCollected")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "同步到musicListPA失败: ${e.message}")
        }
    }

    /**
     * Sets up the bar once, from a single read of position and duration. When duration is not
     * positive, max gets a placeholder of 100 and one retry is scheduled after 500 ms. For
     * example, a first read of 0 shows end 00:00; if the retry reads 180000, max becomes 180000
     * and the end label shows that duration.
     */
    private fun setupProgressBarWithSmartDuration() {
        try {
            val currentPosition = GlobalMusicManager.currentPosition
            val duration = GlobalMusicManager.duration
            
            LogUtils.e("MusicPlayActivity", "智能设置进度条 - 当前进度: $currentPosition, 获取到的时长: $duration")
            
            // 处理duration=0的情况
            if (duration <= 0) {
                LogUtils.e("MusicPlayActivity", "duration异常，尝试延迟获取")
                
                // 启动延迟获取任务，500ms后尝试获取duration
                mainHandler.postDelayed(Runnable {
                    try {
                        val delayedDuration = GlobalMusicManager.duration
                        LogUtils.e("MusicPlayActivity", "延迟获取duration: $delayedDuration")
                        
                        if (delayedDuration > 0) {
                            // 延迟获取到正确的duration，更新UI
                            binding.seekBarPA.max = delayedDuration.toInt()
                            if (!isUserDraggingSeekBar) {
                                binding.seekBarPA.progress = GlobalMusicManager.currentPosition
                                binding.tvSeekBarStart.text = formatDuration(GlobalMusicManager.currentPosition)
                            }
                            binding.tvSeekBarEnd.text = formatDuration(delayedDuration)
                            LogUtils.e("MusicPlayActivity", "延迟获取duration成功，已更新UI")
                        } else {
                            // 延迟后仍然为0，尝试从GlobalMusicManager获取
                            LogUtils.e("MusicPlayActivity", "延迟获取duration仍为0，尝试从GlobalMusicManager获取")
                            // Reads position and duration once more and applies them only if
                            // duration is positive. If it is still not positive, the placeholder
                            // stays until progressCallback supplies a duration.
                            setupProgressBarFromGlobalManager()
                        }
                    } catch (e: Exception) {
                        LogUtils.e("MusicPlayActivity", "延迟获取duration失败: ${e.message}")
                        // 使用备用方案
                        setupProgressBarFromGlobalManager()
                    }
                }, 500)
                
                // 临时设置UI，等待延迟获取的结果
                binding.seekBarPA.max = 100 // 临时设置，避免除零错误
                if (!isUserDraggingSeekBar) {
                    binding.seekBarPA.progress = currentPosition
                    binding.tvSeekBarStart.text = formatDuration(currentPosition)
                }
                binding.tvSeekBarEnd.text = "00:00" // 临时显示
            } else {
                // duration正常，直接设置UI
                LogUtils.e("MusicPlayActivity", "duration正常，直接设置UI")
                binding.seekBarPA.max = duration.toInt()
                if (!isUserDraggingSeekBar) {
                    binding.seekBarPA.progress = currentPosition
                    binding.tvSeekBarStart.text = formatDuration(currentPosition)
                }
                binding.tvSeekBarEnd.text = formatDuration(duration)
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "智能设置进度条失败: ${e.message}")
            // 异常情况下的兜底处理
            binding.seekBarPA.max = 100
            if (!isUserDraggingSeekBar) {
                binding.seekBarPA.progress = 0
                binding.tvSeekBarStart.text = "00:00"
            }
            binding.tvSeekBarEnd.text = "00:00"
        }
    }

    private fun setupProgressBarFromGlobalManager() {
        try {
            val currentPosition = GlobalMusicManager.currentPosition
            val duration = GlobalMusicManager.duration
            
            // Changes nothing when duration is not positive, unlike the caller, which writes a
            // placeholder.
            if (duration > 0) {
                // 只有在时长有效时才更新UI
                binding.seekBarPA.max = duration.toInt()

                // 设置当前播放时间（当前播放的时间）
                if (!isUserDraggingSeekBar) {
                    binding.seekBarPA.progress = currentPosition
                    binding.tvSeekBarStart.text = formatDuration(currentPosition)
                }

                // 设置总时长（可播放的总的duration）
                binding.tvSeekBarEnd.text = formatDuration(duration)

                LogUtils.e("MusicPlayActivity", "从GlobalMusicManager重新获取duration成功: $duration")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "从GlobalMusicManager获取duration失败: ${e.message}")
        }
    }

    /**
     * 复用现有播放器时同步播放按钮和进度条
     */
    private fun setupUIWithExistingPlayer() {
        try {
            val isCurrentlyPlaying = GlobalMusicManager.isPlaying
            LogUtils.e("MusicPlayActivity", "复用现有播放器，当前播放状态: $isCurrentlyPlaying, 期望状态: $isPlaying")

            // Icon and progress both come from the live player, not from the Intent, because this
            // path sends no playback command.
            if (isCurrentlyPlaying) {
                binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_pause)
            } else {
                binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_play)
            }

            setupProgressBarWithSmartDuration()

            // Writes position a second time, after setupProgressBarWithSmartDuration, but only
            // when it is past 0 and no drag is in progress. A player at 0 keeps whatever that
            // helper wrote.
            val currentPosition = GlobalMusicManager.currentPosition
            if (currentPosition > 0 && !isUserDraggingSeekBar) {
                binding.seekBarPA.progress = currentPosition
                binding.tvSeekBarStart.text = formatDuration(currentPosition)
                LogUtils.e("MusicPlayActivity", "同步当前播放进度: $currentPosition")
            }

            LogUtils.e("MusicPlayActivity", "UI状态设置完成，复用现有播放器")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "设置UI状态失败: ${e.message}")
        }
    }

    /**
     * 播放音乐，通过GlobalMusicManager统一恢复播放
     */
    private fun playMusic() {
        // The page id is set outside the try, so the claim holds even if the command throws.
        // RESUME is sent without a song index, so no track position is chosen here.
        GlobalMusicManager.playingFragmentId = FRAGMENT_ID
        try {
            GlobalMusicManager.managePlayback(
                this, PlaybackAction.RESUME);
            LogUtils.e("MusicPlayActivity", "播放音乐成功")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "播放音乐失败: ${e.message}")
            Toast.makeText(this, "播放失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 暂停音乐，通过GlobalMusicManager统一暂停
     */
    private fun pauseMusic() {
        GlobalMusicManager.playingFragmentId = FRAGMENT_ID
        try {
            // PAUSE carries no extra arguments; a failure is logged and shown as a toast with the
            // exception message.
            GlobalMusicManager.managePlayback(this,PlaybackAction.PAUSE)

            LogUtils.e("MusicPlayActivity", "暂停音乐成功")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "暂停音乐失败: ${e.message}")
            Toast.makeText(this, "暂停失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 同步UI状态（播放按钮和收藏状态）
     */
    fun syncUIState() {
        try {
            if (isActivityValid()) {
                val isCurrentlyPlaying = GlobalMusicManager.isPlaying
                LogUtils.e("MusicPlayActivity", "syncUIState - 当前播放状态: $isCurrentlyPlaying")
                
                // 同步播放按钮状态
                if (isCurrentlyPlaying) {
                    binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_pause)
                    LogUtils.e("MusicPlayActivity", "syncUIState - 设置播放按钮为暂停图标")
                } else {
                    binding.ivPlayOrPause.setBackgroundResource(R.drawable.music_play)
                    LogUtils.e("MusicPlayActivity", "syncUIState - 设置播放按钮为播放图标")
                }
                
                // 同步收藏状态
                updateCollectUI()
                
                // 强制重新布局，确保UI更新生效
                binding.ivPlayOrPause.invalidate()
                binding.ivPlayOrPause.requestLayout()
                
                LogUtils.e("MusicPlayActivity", "UI状态已同步，播放状态: $isCurrentlyPlaying, 收藏状态: $currentIsCollected")
            } else {
                LogUtils.e("MusicPlayActivity", "syncUIState - Activity无效，跳过UI更新")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "同步UI状态失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 外部更新收藏状态，仅当musicId为当前播放音乐时生效
     */
    fun updateCollectState(musicId: Int, isCollected: Boolean) {
        // Applies only when musicId is the current track. It updates the shared bean's is_collect,
        // the companion flag and the heart together, and any other id is ignored.
        try {
            LogUtils.d("MusicPlayActivity", "更新收藏状态: musicId=$musicId, isCollected=$isCollected")
            val currentMusic = GlobalMusicManager.currentMusic
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                currentIsCollected = isCollected
                updateCollectUI()
                LogUtils.d("MusicPlayActivity", "已更新当前播放音乐的收藏状态: $isCollected")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "更新收藏状态失败: ${e.message}")
        }
    }

    /**
     * 直接更新收藏状态，仅当musicId为当前播放音乐时生效
     */
    fun updateCollectStateDirectly(musicId: Int, isCollected: Boolean) {
        // Same body as updateCollectState: the bean, the companion flag and the heart are updated
        // only for the current track's id.
        try {
            LogUtils.d("MusicPlayActivity", "直接更新收藏状态: musicId=$musicId, isCollected=$isCollected")
            val currentMusic = GlobalMusicManager.currentMusic
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                currentIsCollected = isCollected
                updateCollectUI()
                LogUtils.d("MusicPlayActivity", "已直接更新当前播放音乐的收藏状态: $isCollected")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "直接更新收藏状态失败: ${e.message}")
        }
    }

    /**
     * 检查Activity是否有效，避免在无效状态下更新UI
     * @return Activity是否有效
     */
    private fun isActivityValid(): Boolean {
        // Returns false once the Activity is destroyed or finishing. Every UI writer in this class
        // checks it, or is reached through a caller that does, before touching binding.
        return !isDestroyed && !isFinishing && !isFinishing
    }
    
    /**
     * 验证图片URL是否有效
     * @param url 图片URL字符串
     * @return 是否为有效的图片URL
     */
    internal fun isValidImageUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        
        // 检查URL长度（排除仅包含"["或"""等无效字符的情况）
        if (url.length <= 2) {
            LogUtils.e("MusicPlayActivity", "图片URL过短，可能无效: $url")
            return false
        }
        
        // 检查URL是否以http或https开头
        val isValidProtocol = url.startsWith("http://") || url.startsWith("https://")
        if (!isValidProtocol) {
            LogUtils.e("MusicPlayActivity", "图片URL不是有效的HTTP链接: $url")
            return false
        }
        
        // 检查是否包含常见的图片扩展名
        val commonImageExtensions = listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp")
        // contains is used instead of endsWith, so an extension in the middle of the URL, such as
        // before a query string, is accepted.
        val hasValidExtension = commonImageExtensions.any { url.lowercase().contains(it) }
        if (!hasValidExtension) {
            LogUtils.e("MusicPlayActivity", "图片URL不包含有效的图片扩展名: $url")
            return false
        }
        
        return true
    }
    
    /**
     * 获取当前音乐的图片URL
     * @return 当前音乐的图片URL，如果获取失败返回空字符串
     */
    private fun getCurrentMusicImageUrl(): String {
        return try {
            val currentMusic = getCurrentMusic()
            if (currentMusic != null) {
                // The image comes from music_tag.tag_url. A missing tag or an invalid URL turns
                // into an empty string, which the second check in loadBackgroundImage rejects.
                var finalUrl = currentMusic.music_tag?.tag_url ?: ""
                
                if (!isValidImageUrl(finalUrl)) {
                    LogUtils.e("MusicPlayActivity", "获取到的图片URL无效，跳过使用: $finalUrl")
                    finalUrl = ""
                }
                
                LogUtils.e("MusicPlayActivity", "获取音乐图片URL: 音乐=${currentMusic.title}, cover_url=${currentMusic.music_tag?.tag_url}, tag_url=${currentMusic.music_tag?.tag_url}, 最终URL=$finalUrl")
                finalUrl
            } else {
                LogUtils.e("MusicPlayActivity", "getCurrentMusic()返回null，无法获取图片URL")
                ""
            }
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "获取音乐图片URL失败: ${e.message}")
            ""
        }
    }
    
    /**
     * 根据动物类型和标签ID获取对应的分享图片资源ID
     * @param animalType 动物类型 1表示猫，2表示狗
     * @param tagId 音乐标签ID
     * @return 对应的分享图片资源ID
     */
    private fun getShareImageResourceId(animalType: Int, tagId: Int): Int {
        // Cat (1) and dog (2) each map tagId 1 to 4 to their own share images, and any other tagId
        // uses image 1 of that animal. For example, animalType 2 with tagId 7 gives dog_share_1.
        // Any other animalType, including 0, gives cat_share_1.
        return when (animalType) {
            1 -> {
                // 猫类型 - 根据tagId返回不同分享图片
                when (tagId) {
                    1 -> R.drawable.cat_share_1
                    2 -> R.drawable.cat_share_2
                    3 -> R.drawable.cat_share_3
                    4 -> R.drawable.cat_share_4
                    else -> R.drawable.cat_share_1
                }
            }
            2 -> {
                // 狗类型 - 根据tagId返回不同分享图片
                when (tagId) {
                    1 -> R.drawable.dog_share_1
                    2 -> R.drawable.dog_share_2
                    3 -> R.drawable.dog_share_3
                    4 -> R.drawable.dog_share_4
                    else -> R.drawable.dog_share_1
                }
            }
            else -> R.drawable.cat_share_1     // 默认返回猫类型第一个分享图
        }
    }
    
    /**
     * 加载背景图片，Activity无效时不更新UI
     * @param imageUrl 图片URL
     */
    internal fun loadBackgroundImage(imageUrl: String) {
        try {
            // 检查Activity生命周期状态，避免在销毁后更新UI
            if (!isActivityValid()) {
                return
            }
            
            LogUtils.e("MusicPlayActivity", "开始加载背景图片: $imageUrl")
            
            // 验证图片URL是否有效，如果不是则使用当前音乐的图片URL
            val validImageUrl = if (imageUrl.isNotEmpty() && isValidImageUrl(imageUrl)) {
                imageUrl
            } else {
                getCurrentMusicImageUrl()
            }
            
            // 再次验证最终图片URL
            if (!isValidImageUrl(validImageUrl)) {
                LogUtils.e("MusicPlayActivity", "最终图片URL无效，跳过加载: $validImageUrl")
                return
            }
            
            LogUtils.e("MusicPlayActivity", "最终图片URL: $validImageUrl")
            
            // Glide.with(this) ties the request to this Activity's lifecycle. The same default
            // background is used as placeholder and as error image, so a failed load still shows a
            // background.
            Glide.with(this)
                .load(validImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.music_default_background)
                        .error(R.drawable.music_default_background) // 加载失败时显示默认背景
                        .centerCrop()
                        .clone()
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtils.e("MusicPlayActivity", "背景图片加载失败: ${e?.message}")
                        // Both listener methods only log and return false, which leaves Glide's
                        // normal handling in place: it still sets the loaded image or the error
                        // drawable on the target.
                        return false
                    }
                    
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtils.e("MusicPlayActivity", "背景图片加载成功")
                        return false
                    }
                })
                .into(binding.ivBackground)
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "加载背景图片失败: ${e.message}")
        }
    }
    
    /**
     * 设置音乐类型文案，Activity无效时不更新UI
     * @param animalType 动物类型 (1猫，其他为狗)
     * @param tag 标签文案
     * @param tagId 标签ID，决定feeling的配色
     */
    private fun setMusicTypeText(animalType: Int, tag: String, tagId: Int) {
        try {
            // 状态验证：确保Activity有效
            if (!isActivityValid()) {
                return
            }
            
            // animalType 1 gets the cat logo, label and red palette, and its tag colours are keyed
            // by tagId 1, 2 and 3. Every other animalType gets the dog styling, keyed by tagId 5,
            // 6 and 7. Unmatched ids use the green default. For example, animalType 2 with tagId 6
            // shows 2FABDC text on a DFF6FF background.
            if(animalType == 1){
                binding.ivLogo.setBackgroundResource(R.drawable.cat_sound_title)
                binding.tvType.setText(getString(R.string.cat_music))
                binding.tvType.setTextColor(getColor(R.color.color_FF5151))
                binding.tvType.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_FFE3E3)).intoBackground()
                
                // 根据tagId动态设置feeling的UI样式
                when(tagId) {
                    1 -> {
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_E3E8FF)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_518BFF))
                    }
                    2 -> {
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_DFF6FF)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_2FABDC))
                    }
                    3 -> {
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_F4E3FF)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_FF51D6))
                    }
                    else -> {
                        // 默认样式 - 绿色系
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_E3FFE3)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_33C825))
                    }
                }
            }else{
                binding.ivLogo.setBackgroundResource(R.drawable.dog_sound_title)
                binding.tvType.setText(getString(R.string.dog_music))
                binding.tvType.setTextColor(getColor(R.color.color_5652FF))
                binding.tvType.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_E2E2FF)).intoBackground()
                
                // 根据tagId动态设置feeling的UI样式
                when(tagId) {
                    5 -> {
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_E3E8FF)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_518BFF))
                    }
                    6 -> {
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_DFF6FF)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_2FABDC))
                        
                    }
                    7 -> {
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_F4E3FF)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_FF51D6))
                        
                    }
                    else -> {
                        // 默认样式 - 绿色系
                        binding.tvFeeling.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_E3FFE3)).intoBackground()
                        binding.tvFeeling.setTextColor(getColor(R.color.color_33C825))
                        
                    }
                }
            }
            
            // An empty tag clears the feeling text instead of keeping the previous track's tag;
            // the colours set above still apply.
            if(tag.isNotEmpty()){
                binding.tvFeeling.setText(tag)
                LogUtils.e("MusicPlayActivity", "设置feeling文案 - tag: $tag")
            } else {
                binding.tvFeeling.setText("")
                LogUtils.e("MusicPlayActivity", "tag为空，清空feeling文案")
            }
            
            LogUtils.e("tag==$tag")
        } catch (e: Exception) {
            LogUtils.e("MusicPlayActivity", "设置音乐类型文案失败: ${e.message}")
        }
    }
}
