/*
 * Runs the pet music screen: two ViewPager2 pages of MusicListFragment (animal type 1 on page 0,
 * type 2 on page 1) under a tab bar, and a mini player whose title, cover, play icon, progress
 * bar, spinning CD and collect toggle mirror the shared GlobalMusicManager. Playback news arrives
 * by four routes (the manager's playStateFlow, its playStateCallback and playbackStateCallback
 * lambdas, and two in-app broadcasts), and each of them ends in updatePlayButtonState plus
 * startCdRotation or stopCdRotation. isUserInitiatedPlay and lastPlaybackState work together to
 * keep the pause icon showing while a play started here is still at player state 2, and
 * currentPlayButtonState caches the drawn icon so repeated reports are skipped. Collect toggles
 * are applied to the shared track object before the request and are rolled back by
 * handleCollectFailure. Lambdas this screen installs on the manager are remembered in the own*
 * fields so onDestroy clears only its own.
 */
package app.welvovik.ui.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityPetMusicBinding
import app.welvovik.fragment.music.MusicListFragment
import app.welvovik.popup.PetMusicPopup
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.ext.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Registered with ARouter under this path; the tag_id, pet_variety and animal_type extras read
 * lazily further down come from whoever navigates here.
 */
@Route(path = "/music/pet_music/activity")
class PetMusicActivity : BaseBindingActivity<ActivityPetMusicBinding,BasePresenter>() {

    /**
     * Set to true by playMusic and cleared only when playbackStateCallback reports state 3. While
     * it is true, the flow collector drops every not-playing emission, and updatePlayButtonState
     * ignores a not-playing report if lastPlaybackState is 2.
     */
    internal var isUserInitiatedPlay = false

    // 记录最后的播放器状态
    internal var lastPlaybackState = -1

    /**
     * Order matters here: the flow collector and the receiver are set up before the service
     * starts, and currentPlayButtonState is reset before the first icon draw. The tab views, pager
     * and indicator are built after that, and the CD animation is built last so it can start at
     * once if something is already playing.
     */
    override fun initView() {
        // Runs in lifecycleScope, so the collection is cancelled automatically when the activity
        // is destroyed.
        startStateFlowCollection()

        // 注册广播接收器
        val intentFilter = IntentFilter().apply {
            // These literals must match the when branches in playStateReceiver.onReceive exactly;
            // renaming one side silently stops that update.
            addAction("MUSIC_PLAY_STATE_CHANGED")
            addAction("MUSIC_SONG_CHANGED")
        }
        // 注册广播接收器时指定RECEIVER_NOT_EXPORTED标志
        registerReceiver(playStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        
        // GlobalMusicManager is shared across screens, so the service may already be running when
        // this screen opens.
        LogUtils.d("PetMusicActivity", "开始初始化全局播放服务")
        
        // 初始化全局播放服务
        GlobalMusicManager.initMusicService(this)
        
        // 延迟检查服务状态
        Handler(Looper.getMainLooper()).postDelayed({
            // This delayed check only logs the service status two seconds after initView; it
            // changes no state.
            val status = GlobalMusicManager.getServiceStatus()
            LogUtils.d("PetMusicActivity", "服务状态检查: $status")
        }, 2000)
        
        // 设置播放状态回调
        setupPlayStateCallback()
        
        // 设置播放器状态回调
        setupPlaybackStateCallback()
        
        // 初始化播放按钮状态
        currentPlayButtonState = null
        // currentPlayButtonState was just set to null, and null never equals a Boolean, so this
        // first draw cannot be skipped as unchanged. It can still be skipped by the buffering
        // rule.
        updatePlayButtonState(GlobalMusicManager.isPlaying())
        
        // 直接显示音乐信息，不影响播放
        GlobalMusicManager.musicInfoCallback = { music ->
            runOnUiThread {
                // The manager may invoke this from another thread, hence runOnUiThread. A null
                // title or author falls back to a placeholder.
                binding.tvMusicName.text = music.title ?: "未知歌曲"
                binding.tvAuthor.text = music.author ?: "未知艺术家"

                // 更新封面和CD背景
                val cdResourceId = getCdResourceId(music.music_tag?.animal_type ?: 0, music.tag_id)
                // A track without music_tag passes animal type 0, which getCdResourceId maps to
                // cat_cd_1 regardless of tag_id.
                binding.ivMusicPicture.setBackgroundResource(cdResourceId)
            }
        }
        
        // Keeps the identity of the lambda just installed so onDestroy can compare with === and
        // leave another screen's callback alone.
        ownMusicInfoCallback = GlobalMusicManager.musicInfoCallback

        // 设置进度回调
        GlobalMusicManager.progressCallback = { currentPosition, duration ->
            runOnUiThread {
                // 更新进度条
                if (duration > 0) {
                    // For example, position 45000 with duration 180000 gives 25f. The duration > 0
                    // guard keeps a zero or negative duration from producing a non-finite
                    // progress.
                    val progress = (currentPosition.toFloat() / duration.toFloat()) * 100f
                    binding.progressView.setProgress(progress)
                }
            }
        }

        // Overwritten again in onResume when that method installs a fresh progress lambda.
        ownProgressCallback = GlobalMusicManager.progressCallback

        // 恢复保存的播放进度
        restoreSavedPlaybackProgress()

        // 清空所有Tab
        binding.tabLayout.removeAllTabs()

        // tabTitles and tabIcons are indexed together, so both lists must stay the same length.
        // TabLayoutMediator.attach in setupTabLayoutWithIndicator later rebuilds the tab list from
        // the pager adapter using the same tab_icon_text layout.
        for (i in tabTitles.indices) {
            val tab = binding.tabLayout.newTab()
            // The layout is inflated without a parent, so any root layout params in tab_icon_text
            // are dropped and the tab decides the view's size.
            val tabView = layoutInflater.inflate(R.layout.tab_icon_text, null)
            val tabIcon = tabView.findViewById<ImageView>(R.id.tab_icon)
            tabIcon.setImageResource(tabIcons[i])
            val tabText = tabView.findViewById<CustomTextView>(R.id.tab_text)
            tabText.text = tabTitles[i]
            tab.setCustomView(tabView)
            binding.tabLayout.addTab(tab)
        }

        // The listener stays on the TabLayout itself, so it keeps styling the tabs that the
        // mediator recreates later. Only the text is restyled; the icon is not touched.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabText = tabView?.findViewById<TextView>(R.id.tab_text)
                tabText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tabText?.setTypeface(null, Typeface.BOLD)
                // Selected tabs get 20sp bold dark text, and onTabUnselected reverts to 16sp
                // normal grey. Both values must be changed together to keep the two styles
                // consistent.
                tabText?.setTextColor(getColor(R.color.color_151515)) // 选中状态字体颜色
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabText = tabView?.findViewById<TextView>(R.id.tab_text)
                tabText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tabText?.setTypeface(null, Typeface.NORMAL)
                tabText?.setTextColor(getColor(R.color.color_696974)) // 未选中状态字体颜色
            }

            // Reselecting the visible tab does nothing, so the style stays as it is.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // 重新选择Tab时的操作
            }
        })

        // Also picks the starting page from the intent extras, which is deferred with post until
        // the TabLayout has been laid out.
        setupTabLayoutWithIndicator()

        // 初始化进度更新
        initProgressUpdate()
        
        // 初始化CD旋转动画
        initCdRotationAnimation()
        
        // 初始化音乐控制
        initMusicControl()

    }

    /**
     * Property initialisers run when the activity object is constructed, so this list is ready
     * before initView even though it is declared after it. Index 0 is the cat page (type 1) and
     * index 1 the dog page (type 2).
     */
    private val tabIcons = listOf(
        R.drawable.cat_sound_title,  // 猫的音乐图标
        R.drawable.dog_sound_title   // 狗的音乐图标
    )

    /**
     * MainAdapter.getItemCount returns this list's size, so adding a title without a matching icon
     * makes the mediator fail on tabIcons[position].
     */
    private val tabTitles = listOf(
        "喵乐",
        "汪乐"
    )

    /**
     * Returns an empty page name for tracking.
     */
    override fun getTrackPageName(): String {
        return ""
    }

    /**
     * Wires the click handlers. The intro popup is shown on entry only while the stored
     * music-shown flag reads false.
     */
    override fun initListen() {
        //第一次进入显示
        if (SharedPreferencesUtils.getMusicIsShow() == false) {
            // isDestroyOnDismiss(true) means each show builds a new PetMusicPopup instead of
            // reusing a dismissed one.
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(PetMusicPopup(this)).show()
        }
        
        // The title view acts as the back button.
        binding.tvTitle.setDebounceClickListener {
            finish()
        }
        // Reopens the same popup that is shown on first entry.
        binding.layoutEarlyAccess.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(PetMusicPopup(this)).show()
        }
        
        // 播放/暂停按钮
        binding.ivPlayOrPause.setDebounceClickListener {
            // Debounced, so rapid taps do not queue several toggles.
            LogUtils.d("PetMusicActivity", "播放/暂停按钮被点击")
            togglePlayPause()
        }
        // 收藏
        binding.layoutCollect.setDebounceClickListener {
            // With a non-empty shared playlist this button toggles collect on the current track.
            // With an empty list it instead starts playing the visible tab's whole list, so the
            // first tap plays music rather than collecting.
            LogUtils.d("PetMusicActivity", "收藏按钮被点击")
            // 如果有全局播放列表，切换收藏状态
            if (GlobalMusicManager.getCurrentMusicList().isNotEmpty()) {
                toggleCollect()
            } else {
                // 如果没有播放列表，播放当前Fragment的音乐列表
                playAllMusicFromCurrentFragment()
            }
        }
        // 进入详情
        binding.layoutPlayMusicList.setDebounceClickListener {
            // 优先使用全局播放列表
            val globalList = GlobalMusicManager.getCurrentMusicList()
            // This branch and the cover's click branch below open the same play screen with the
            // same extras, only listed in a different order, so any change must be made in both
            // places.
            if (globalList.isNotEmpty()) {
                val currentPosition = GlobalMusicManager.getCurrentPosition()
                val isPlaying = GlobalMusicManager.isPlaying()
                val globalPosition = GlobalMusicManager.getCurrentSongPosition()
                // getCurrentSongPosition is used as an index into the shared list, so it must stay
                // within the list's bounds.
                val music = globalList[globalPosition]
                // animalType falls back to 1 here when the tag is missing, while this screen's own
                // cover falls back to 0. Both cases end up as the cat artwork in getCdResourceId.
                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", globalPosition)
                    .withBoolean("isPlaying", isPlaying)
                    .withString("songTitle", music.title ?: "")
                    .withString("songArtist", music.author ?: "")
                    .withBoolean("isCollected", music.is_collect)
                    .withString("tagUrl", music.music_tag?.tag_url ?: "")
                    .withInt("tag_id", music.tag_id)
                    .withInt("animalType", music.music_tag?.animal_type ?: 1) // 添加animalType参数，默认为猫(1)
                    .withString("tag", music.music_tag?.tag ?: "") // 添加tag参数
                    .apply {
                        // 传递当前播放进度
                        if (currentPosition > 0 && isPlaying) {
                            // Added only when the track is playing and past 0 ms; a paused track
                            // opens the play screen without a currentPosition extra.
                            withInt("currentPosition", currentPosition)
                        }
                    }
                    .navigation()
            } else {
                // Falls through to playing the visible tab, so this tap starts playback instead of
                // navigating.
                LogUtils.e("音乐列表为空，无法跳转到播放页面")
                // 如果没有播放列表，播放当前Fragment的音乐列表
                playAllMusicFromCurrentFragment()
            }
        }
        // 封面
        binding.layoutCover.setDebounceClickListener {
            // 优先使用全局播放列表
            val globalList = GlobalMusicManager.getCurrentMusicList()
            // Same navigation as the list button; keep the extras in sync with that handler.
            if (globalList.isNotEmpty()) {
                val currentPosition = GlobalMusicManager.getCurrentPosition()
                val isPlaying = GlobalMusicManager.isPlaying()
                val globalPosition = GlobalMusicManager.getCurrentSongPosition()
                val music = globalList[globalPosition]
                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", globalPosition)
                    .withBoolean("isPlaying", isPlaying)
                    .withString("songTitle", music.title ?: "")
                    .withString("songArtist", music.author ?: "")
                    .withBoolean("isCollected", music.is_collect)
                    .withString("tagUrl", music.music_tag?.tag_url ?: "")
                    .withInt("animalType", music.music_tag?.animal_type ?: 1) // 添加animalType参数，默认为猫(1)
                    .withString("tag", music.music_tag?.tag ?: "") // 添加tag参数
                    .withInt("tag_id", music.tag_id) // 添加tag_id参数
                    .apply {
                        // 传递当前播放进度
                        if (currentPosition > 0 && isPlaying) {
                            // Same rule as the list button: the position is passed only while
                            // playing.
                            withInt("currentPosition", currentPosition)
                        }
                    }
                    .navigation()
            } else {
                LogUtils.e("音乐列表为空，无法跳转到播放页面")
                // 如果没有播放列表，播放当前Fragment的音乐列表
                playAllMusicFromCurrentFragment()
            }
        }
    }

    /**
     * collectLatest cancels an unfinished block when a newer state arrives. Because the block only
     * schedules UI work, each emission is handled fully. For example, with isUserInitiatedPlay
     * true, an emission of isPlaying=false is dropped whole (no icon change, no CD stop, no
     * fragment notify), while an emission of true passes.
     */
    private fun startStateFlowCollection() {
        lifecycleScope.launch {
            GlobalMusicManager.playStateFlow.collectLatest { state ->
                val isPlaying = state.isPlaying
                // 如果是用户主动播放，忽略Flow更新
                if (isUserInitiatedPlay && isPlaying == false) {
                    // Only not-playing values are filtered. A playing value always reaches the UI,
                    // even while the flag is set.
                    return@collectLatest
                }
                
                // lifecycleScope dispatches on the main thread, so runOnUiThread runs the block at
                // once here.
                runOnUiThread {
                    updatePlayButtonState(isPlaying)
                    
                    // 更新CD旋转状态
                    if (isPlaying) {
                        startCdRotation()
                    } else {
                        stopCdRotation()
                    }
                    // 通知MusicListFragment更新播放计时器状态
                    updateMusicListFragmentPlayState(isPlaying)

                    // 记录播放状态变化
                    LogUtils.d("PetMusicActivity", "StateFlow播放状态更新: isPlaying=$isPlaying")
                }
            }
        }
    }

    /**
     * Asks the first MusicListFragment found for its own current child fragment. Returns null when
     * no such fragment is attached or any lookup throws.
     */
    private fun getCurrentFragment(): Fragment? {
        return try {
            LogUtils.d("PetMusicActivity", "开始获取当前Fragment")
            var fragment: Fragment? = null
            
            // 检查主要的MusicListFragment
            val foundFragment = supportFragmentManager.fragments.find { it is MusicListFragment }
            if (foundFragment != null) {
                val mainFragment = foundFragment as MusicListFragment
                fragment = mainFragment.getCurrentFragment() // 直接调用，它会返回当前Fragment或null
                LogUtils.d("PetMusicActivity", "获取到MusicFragment: ${fragment?.javaClass?.simpleName}")
            } else {
                LogUtils.e("PetMusicActivity", "未找到MusicListFragment")
            }
            fragment
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "获取当前Fragment失败: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 根据Tab位置获取对应的MusicListFragment
     */
    private fun getCurrentMusicListFragment(tabPosition: Int): MusicListFragment? {
        // Maps a tab position to the fragment whose "animal_type" argument matches: position 0
        // expects 1, and every other position expects 2. A fragment with no arguments yields null
        // and never matches, so the result is null.
        return try {
            LogUtils.d("PetMusicActivity", "开始获取MusicListFragment，Tab位置: $tabPosition")
            
            // FragmentStateAdapter adds its pages to supportFragmentManager, and with
            // offscreenPageLimit 2 both pages can be present here at once.
            val fragments = supportFragmentManager.fragments.filterIsInstance<MusicListFragment>()
            LogUtils.d("PetMusicActivity", "找到MusicListFragment数量: ${fragments.size}")
            
            val targetFragment = fragments.find { fragment ->
                val animalType = fragment.arguments?.getInt("animal_type", -1)
                // For example, tabPosition 1 gives 2, so only the dog page matches; a position of
                // 5 would also give 2.
                val expectedAnimalType = if (tabPosition == 0) 1 else 2 // 0=喵乐(1), 1=汪乐(2)
                LogUtils.d("PetMusicActivity", "检查Fragment: animalType=$animalType, expectedAnimalType=$expectedAnimalType")
                animalType == expectedAnimalType
            }
            
            if (targetFragment != null) {
                LogUtils.d("PetMusicActivity", "找到目标MusicListFragment: animalType=${targetFragment.arguments?.getInt("animal_type", -1)}")
            } else {
                LogUtils.e("PetMusicActivity", "未找到对应的MusicListFragment，Tab位置: $tabPosition")
            }
            
            targetFragment
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "获取MusicListFragment失败: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 通知MusicListFragment更新播放计时器状态
     */
    private fun updateMusicListFragmentPlayState(isPlaying: Boolean? = null) {
        try {
            // Notifies only the first MusicListFragment found. When both pages exist, the other
            // page does not get this update.
            val musicListFragment = supportFragmentManager.fragments.find { it is MusicListFragment } as? MusicListFragment
            musicListFragment?.let { fragment ->
                val playingState = isPlaying ?: GlobalMusicManager.isPlaying()
                val currentPosition = GlobalMusicManager.getCurrentSongPosition()
                
                fragment.onPlayStateChanged(playingState, currentPosition)
                LogUtils.d("PetMusicActivity", "已通知MusicListFragment更新播放状态: isPlaying=$playingState, position=$currentPosition")
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "通知MusicListFragment更新播放状态失败: ${e.message}")
        }
    }

    /**
     * 恢复保存的播放进度
     */
    private fun restoreSavedPlaybackProgress() {
        // Does nothing unless a positive saved position exists. Otherwise it waits one second,
        // then draws the live position over the live duration, or an estimate if the duration is
        // still unknown.
        try {
            val savedPosition = GlobalMusicManager.getSavedPlaybackPosition()
            if (savedPosition > 0) {
                // 等待一段时间后再设置进度，确保播放器已经准备好
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs on the main looper after the delay, so binding is touched on the UI
                    // thread. A failure is logged and leaves the bar unchanged.
                    try {
                        val currentPosition = GlobalMusicManager.getCurrentPosition()
                        val totalDuration = GlobalMusicManager.getDuration()
                        // The live position is used, not the saved one, whenever the duration is
                        // known.
                        if (totalDuration > 0) {
                            val progress = (currentPosition.toFloat() / totalDuration.toFloat()) * 100f
                            binding.progressView.setProgress(progress)
                            LogUtils.d("PetMusicActivity", "恢复播放进度: $currentPosition/$totalDuration ms, 进度: $progress%")
                        } else {
                            // 如果无法获取总时长，使用保存的播放时长估算进度
                            val estimatedProgress = (savedPosition.toFloat() / (3 * 60 * 1000).toFloat()) * 100f // 假设3分钟
                            // The estimate assumes 180000 ms. For example, a saved position of
                            // 90000 gives 50f, and a saved position of 270000 gives 150f, which is
                            // passed on unclamped.
                            binding.progressView.setProgress(estimatedProgress)
                            LogUtils.d("PetMusicActivity", "使用估算时长恢复播放进度: $savedPosition ms, 进度: $estimatedProgress%")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("PetMusicActivity", "延迟恢复播放进度失败: ${e.message}")
                    }
                }, 1000) // 延迟1秒
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "恢复播放进度失败: ${e.message}")
        }
    }

    /**
     * Three cases: with an empty list and a saved track, that single track becomes the playlist
     * and is resumed; with an empty list and nothing saved, the visible tab plays its whole list;
     * with a non-empty list, play or pause is chosen from the manager's live isPlaying. In all
     * three cases the icon is re-read 100 ms later.
     */
    private fun togglePlayPause() {
        try {
            LogUtils.d("PetMusicActivity", "开始切换播放/暂停状态")
            
            // 检查当前播放状态
            if (GlobalMusicManager.getCurrentMusicList().isEmpty()) {
                // 如果当前列表为空，检查是否有保存的音乐信息
                val savedMusic = GlobalMusicManager.getSavedMusicData()
                if (savedMusic != null) {
                    LogUtils.d("PetMusicActivity", "使用保存的音乐数据播放: ${savedMusic.title}")
                    // 使用保存的音乐数据创建播放列表
                    val playList = listOf(savedMusic)
                    // Replaces the shared playlist with a one-item list, so afterwards the manager
                    // knows only this track until a fragment sets a new list.
                    GlobalMusicManager.setMusicList(playList)
                    playMusic()
                } else {
                    LogUtils.d("PetMusicActivity", "没有播放音源，播放当前Fragment的音乐列表")
                    playAllMusicFromCurrentFragment()
                }
            } else {
                // 如果有播放列表，根据 GlobalMusicManager 的实际状态切换播放/暂停
                if (GlobalMusicManager.isPlaying()) {
                    LogUtils.d("PetMusicActivity", "当前正在播放，执行暂停")
                    pauseMusic()
                } else {
                    LogUtils.d("PetMusicActivity", "当前已暂停，执行播放")
                    playMusic()
                }
            }
            
            // 延迟更新UI状态，给播放控制一些时间
            Handler(Looper.getMainLooper()).postDelayed({
                // Called without an argument, so it reads GlobalMusicManager.isPlaying() at that
                // moment rather than assuming the toggle succeeded.
                updatePlayButtonState()
            }, 100)
            
        } catch (e: Exception) {
            LogUtils.e("切换播放状态失败: ${e.message}")
        }
    }

    /**
     * 获取封面
     * @param animalType 拿到是猫或者狗  1 喵 2狗
     * @param tagId 标签id 1-4猫 5-8狗
     */
    internal fun getCdResourceId(animalType: Int, tagId: Int): Int {
        // Each animal type owns its own tag id range. For example, (1, 3) gives cat_cd_3; (2, 3)
        // gives dog_cd_1 because dog ids are 5–8; (2, 7) gives dog_cd_3; any animal type other
        // than 1 or 2 gives cat_cd_1.
        LogUtils.e("animalType:$animalType")
        LogUtils.e("tagId:$tagId")
        LogUtils.e("=============================================")
        // The animal type is checked before the tag id, so a cat tag under animal type 2 still
        // gets a dog cover.
        if (animalType == 1) {
            //猫  1-4猫
            return when (tagId) {
                1 ->  R.drawable.cat_cd_1
                2 ->  R.drawable.cat_cd_2
                3 ->  R.drawable.cat_cd_3
                4 ->  R.drawable.cat_cd_4
                else -> R.drawable.cat_cd_1
            }
        } else if (animalType == 2) {
            //狗  5-8狗
            return when (tagId) {
                5 ->  R.drawable.dog_cd_1
                6 ->  R.drawable.dog_cd_2
                7 ->  R.drawable.dog_cd_3
                8 ->  R.drawable.dog_cd_4
                else -> R.drawable.dog_cd_1
            }
        } else {
            // 未知类型默认使用猫的封面
            return R.drawable.cat_cd_1
        }
    }

    /**
     * An optimistic toggle: it flips is_collect on the shared track object itself, then mirrors it
     * into currentIsCollected and the button before the request is sent. For example, false
     * becomes true and sends 1; if that fails, handleCollectFailure receives 1 and restores false.
     */
    private fun toggleCollect() {
        try {

            val currentMusic = GlobalMusicManager.getCurrentMusic()
            if (currentMusic != null) {
                LogUtils.d("PetMusicActivity", "切换收藏状态: ${currentMusic.title}")
                // 切换收藏状态
                val newCollectionState = !currentMusic.is_collect
                // This mutates the object held by GlobalMusicManager, so any other screen reading
                // the current track sees the new value at once.
                currentMusic.is_collect = newCollectionState
                
                // 直接更新当前Activity的收藏状态变量
                currentIsCollected = newCollectionState
                
                // 更新收藏按钮UI
                updateCollectUI()
                
                // 发起收藏请求
                val collectValue = if (newCollectionState) 1 else 0
                // The id is captured now, so a reply that arrives after a track change is still
                // matched against this track in handleCollectFailure.
                collectMusic(currentMusic.id, collectValue)
                LogUtils.d("PetMusicActivity", "发起收藏请求: ${currentMusic.title} -> $newCollectionState (ID: ${currentMusic.id})")
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "切换收藏状态失败: ${e.message}")
        }
    }

    /**
     * 收藏或取消
     * @param musicId 音乐id
     * @param is_collect 是否收藏 1 收藏 0 取消
     */
    private fun collectMusic(musicId: Int, is_collect: Int) {
        // Builds the request body with is_collect (1 or 0) and music_lib_id. The scope created
        // here is not tied to the activity's lifecycle, so the request is not cancelled when the
        // screen closes.
        LogUtils.d("PetMusicActivity", "发起收藏请求: musicId=$musicId, isCollect=$is_collect")
        val jsonObject = JSONObject().apply {
            put("is_collect", is_collect)
            put("music_lib_id", musicId)
        }
        CoroutineScope(Dispatchers.Main).launch {
            // The original id and value are passed along so the failure path can roll back by id.
            requestCollectMusic(jsonObject, musicId, is_collect)
        }
    }

    /**
     * is_collect is the value that was sent, so reverting means writing its opposite.
     */
    internal fun handleCollectFailure(musicId: Int, is_collect: Int, errorMessage: String?) {
        try {
            LogUtils.e("PetMusicActivity", "收藏操作失败: $errorMessage")
            
            // 恢复原来的收藏状态
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            // Writes is_collect back only if the current track still has the same id (1 gives
            // false, anything else true). The toast is shown either way.
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = is_collect != 1
                currentIsCollected = is_collect != 1
                updateCollectUI()
            }
            
            // 显示错误提示
            Toast.makeText(this, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "处理收藏失败时发生异常: ${e.message}")
        }
    }

    /**
     * Nothing to load: all data comes from GlobalMusicManager and the pages.
     */
    override fun initData() {
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * hence the try block.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销广播接收器
        try {
            // Pairs with the registerReceiver call in initView.
            unregisterReceiver(playStateReceiver)
            LogUtils.d("PetMusicActivity", "广播接收器已注销")
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "注销广播接收器失败: ${e.message}")
        }
        // Clearing the animation after stopping makes any later startCdRotation call a no-op,
        // because that method requires a non-null animation.
        stopCdRotation()
        cdRotationAnimation = null
        // Detach this screen's callbacks from the shared manager unless another screen replaced them.
        if (GlobalMusicManager.musicInfoCallback === ownMusicInfoCallback) GlobalMusicManager.musicInfoCallback = { _ -> }
        if (GlobalMusicManager.progressCallback === ownProgressCallback) GlobalMusicManager.progressCallback = { _, _ -> }
        if (GlobalMusicManager.playStateCallback === ownPlayStateCallback) GlobalMusicManager.playStateCallback = { _ -> }
        if (GlobalMusicManager.playbackStateCallback === ownPlaybackStateCallback) GlobalMusicManager.playbackStateCallback = { _ -> }
    }

    /**
     * The progress update methods have empty bodies, so in effect only the CD is stopped here.
     * onResume restarts it if playback is still running.
     */
    override fun onPause() {
        super.onPause()
        // 暂停时停止进度更新和CD旋转，但保持CD显示
        stopProgressUpdate()
        stopCdRotation()
    }

    /**
     * Reinstalls the progress lambda on every resume, so this screen's lambda is the one the
     * manager holds while the screen is visible, and records its new identity for onDestroy. It
     * then redraws the player from the shared list or the saved track, syncs collect state at once
     * and again after 100 ms, and schedules a progress restore.
     */
    override fun onResume() {
        super.onResume()
        // 重新设置回调，确保与全局状态同步
        GlobalMusicManager.progressCallback = { currentPosition, duration ->
            runOnUiThread {
                // 更新进度条
                if (duration > 0) {
                    val progress = (currentPosition.toFloat() / duration.toFloat()) * 100f
                    binding.progressView.setProgress(progress)
                }
            }
        }
        // Without this update, onDestroy would compare against the lambda from initView and leave
        // this newer one in place.
        ownProgressCallback = GlobalMusicManager.progressCallback
        // 重新获取播放状态并更新音乐信息和CD旋转
        try {
            // 检查是否有播放列表，如果没有则尝试恢复保存的播放状态
            if (GlobalMusicManager.getCurrentMusicList().isNotEmpty()) {
                // showMusicControl only redraws the play icon.
                showMusicControl()
                updateMusicInfo() // 恢复音乐信息显示
                updatePlayButtonState()
                if (GlobalMusicManager.isPlaying()) {
                    startProgressUpdate()
                    startCdRotation()
                } else {
                    stopCdRotation()
                }
            } else {
                // 如果没有播放列表，尝试从保存的状态恢复
                val savedMusic = GlobalMusicManager.getSavedMusicData()
                // With only a saved track, the title, author, cover and icon are shown, but
                // nothing is started and the CD is not rotated.
                if (savedMusic != null) {
                    LogUtils.d("PetMusicActivity", "显示保存的音乐数据: ${savedMusic.title}")
                    // 使用保存的音乐数据显示播放控制
                    showMusicControl()
                    binding.tvMusicName.text = savedMusic.title ?: "未知歌曲" // 恢复音乐信息显示
                    binding.tvAuthor.text = savedMusic.author ?: "未知艺术家" // 恢复音乐信息显示
                    
                    // 更新封面和CD背景
                    val cdResourceId = getCdResourceId(savedMusic.music_tag?.animal_type ?: 0, savedMusic.tag_id)
                    binding.ivMusicPicture.setBackgroundResource(cdResourceId)

                    updatePlayButtonState()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("onResume更新播放状态失败: ${e.message}")
        }
        
        // 强制同步一次收藏状态
        val currentMusic = GlobalMusicManager.getCurrentMusic()
        LogUtils.d("PetMusicActivity", "onResume强制同步: 当前音乐=${currentMusic?.title}, ID=${currentMusic?.id}, is_collect=${currentMusic?.is_collect}")
        // With no current track, the button shows as not collected.
        currentIsCollected = currentMusic?.is_collect ?: false
        LogUtils.d("PetMusicActivity", "onResume强制同步: currentIsCollected=$currentIsCollected")
        updateCollectUI()
        
        // 延迟一点时间再次同步，确保数据更新完成
        Handler(Looper.getMainLooper()).postDelayed({
            // This second pass, 100 ms later, picks up an is_collect value written by another
            // screen just before this one resumed.
            try {
                val delayedCurrentMusic = GlobalMusicManager.getCurrentMusic()
                LogUtils.d("PetMusicActivity", "延迟同步: 当前音乐=${delayedCurrentMusic?.title}, ID=${delayedCurrentMusic?.id}, is_collect=${delayedCurrentMusic?.is_collect}")
                currentIsCollected = delayedCurrentMusic?.is_collect ?: false
                LogUtils.d("PetMusicActivity", "延迟同步: currentIsCollected=$currentIsCollected")
                // Fragments are force-synced after the button so both reflect the same track data.
                updateCollectUI()
                
                // 强制同步MusicListFragment的收藏状态
                notifyFragmentsForceSyncCollectState()

                // 恢复播放进度
                restoreSavedPlaybackProgress()
            } catch (e: Exception) {
                // restoreSavedPlaybackProgress adds its own one-second delay, so the bar is set
                // roughly 1.1 s after resume.
                LogUtils.e("PetMusicActivity", "延迟同步失败: ${e.message}")
            }
        }, 100)
    }

    /**
     * Reads only currentIsCollected, so callers must update that field before calling this method.
     */
    internal fun updateCollectUI() {
        try {
            LogUtils.d("PetMusicActivity", "更新收藏状态UI: $currentIsCollected")
            // layoutCollect's selected state mirrors the field.
            binding.layoutCollect.isSelected = currentIsCollected
            LogUtils.d("PetMusicActivity", "收藏状态UI已更新: $currentIsCollected")
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "更新收藏状态UI失败: ${e.message}")
        }
    }

    /**
     * Left empty; the bar is driven by progressCallback.
     */
    private fun initProgressUpdate() {
    }

    /**
     * 初始化音乐控制
     */
    private fun initMusicControl() {
        // An empty list leaves the title, author and cover as they are until onResume or a
        // callback fills them.
        try {
            if (GlobalMusicManager.getCurrentMusicList().isNotEmpty()) {
                showMusicControl()
                updateMusicInfo()
            }
        } catch (e: Exception) {
            LogUtils.e("初始化音乐控制失败: ${e.message}")
        }
    }

    /**
     * Null before initCdRotationAnimation runs and again after onDestroy; startCdRotation checks
     * for null and does nothing then.
     */
    private var cdRotationAnimation: Animation? = null
    /**
     * Guards start and stop so repeated calls do not restart the animation. It is written both by
     * these methods and by the animation listener.
     */
    private var isCdRotating = false
    // 添加当前Activity的收藏状态变量
    internal var currentIsCollected: Boolean = false
    /**
     * null means no icon has been drawn yet, which forces the next updatePlayButtonState call to
     * draw one.
     */
    internal var currentPlayButtonState: Boolean? = null // 记录当前播放按钮状态
    // Callbacks this screen placed on GlobalMusicManager, so onDestroy detaches only its own.
    private var ownMusicInfoCallback: Any? = null
    private var ownProgressCallback: Any? = null
    private var ownPlayStateCallback: Any? = null
    private var ownPlaybackStateCallback: Any? = null


    /**
     * Loads the rotation animation, attaches a listener that keeps isCdRotating in step with the
     * animation, then matches the CD to the current play state.
     */
    private fun initCdRotationAnimation() {
        try {
            LogUtils.d("PetMusicActivity", "开始初始化CD旋转动画")
            // The return inside apply leaves initCdRotationAnimation itself, so the start-or-stop
            // step below is skipped when loading yields null.
            cdRotationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate).apply {
                if (this == null) {
                    LogUtils.e("PetMusicActivity", "CD旋转动画加载失败")
                    return
                }
                LogUtils.d("PetMusicActivity", "CD旋转动画加载成功")
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // Also set by startCdRotation, so the flag is already true before the
                        // first frame plays.
                        isCdRotating = true
                        LogUtils.d("PetMusicActivity", "CD旋转动画开始")
                    }
                    override fun onAnimationEnd(animation: Animation?) {
                        // Resets the flag if the animation ends, so a later start can run again.
                        isCdRotating = false
                        LogUtils.d("PetMusicActivity", "CD旋转动画结束")
                    }
                    override fun onAnimationRepeat(animation: Animation?) {
                        LogUtils.d("PetMusicActivity", "CD旋转动画重复")
                    }
                })
            }
            // 检查播放状态，如果正在播放则开始旋转
            if (GlobalMusicManager.isPlaying()) {
                // Covers opening the screen while the shared player is already playing.
                LogUtils.d("PetMusicActivity", "检测到正在播放，开始CD旋转")
                startCdRotation()
            } else {
                LogUtils.d("PetMusicActivity", "检测到未播放，停止CD旋转")
                stopCdRotation()
            }
            LogUtils.d("PetMusicActivity", "CD旋转动画初始化完成")
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "初始化CD旋转动画失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Skipped while the CD is already rotating or before the animation exists. For example, two
     * play reports in a row start the animation only once.
     */
    fun startCdRotation() {
        try {
            LogUtils.d("PetMusicActivity", "尝试开始CD旋转，当前状态: isCdRotating=$isCdRotating, animation=${cdRotationAnimation != null}")
            if (!isCdRotating && cdRotationAnimation != null) {
                LogUtils.d("PetMusicActivity", "开始CD旋转动画")
                // startAnimation on ivMusicCd restarts from the animation's first frame, so the CD
                // angle resets on each real start.
                binding.ivMusicCd.startAnimation(cdRotationAnimation)
                isCdRotating = true
                LogUtils.d("PetMusicActivity", "开始CD旋转成功")
            } else {
                LogUtils.d("PetMusicActivity", "CD旋转条件不满足: isCdRotating=$isCdRotating, animation=${cdRotationAnimation != null}")
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "开始CD旋转失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Clears only when the flag says the CD is rotating, so repeated pause reports do no work.
     */
    fun stopCdRotation() {
        try {
            LogUtils.d("PetMusicActivity", "尝试停止CD旋转，当前状态: isCdRotating=$isCdRotating")
            if (isCdRotating) {
                LogUtils.d("PetMusicActivity", "停止CD旋转动画")
                // clearAnimation drops the animation, and the CD is drawn unrotated afterwards.
                binding.ivMusicCd.clearAnimation()
                isCdRotating = false
                LogUtils.d("PetMusicActivity", "停止CD旋转成功")
            } else {
                LogUtils.d("PetMusicActivity", "CD旋转已经停止")
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "停止CD旋转失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Read on first use, in createFragment. -1 when the extra is absent, and the same value is
     * passed to both pages.
     */
    private val tagId: Int by lazy {
        intent.getIntExtra("tag_id", -1)
    }
    /**
     * Consulted only when animalType is not positive.
     */
    private val petVariety: Int by lazy {
        intent.getIntExtra("pet_variety", -1)
    }
    /**
     * A positive value picks the start page: 1 selects page 0, and any other positive value
     * selects page 1.
     */
    private val animalType: Int by lazy {
        intent.getIntExtra("animal_type", -1)
    }

    /**
     * offscreenPageLimit 2 keeps both pages created, so fragment lookups can find either one. The
     * indicator is built through newInstance, which requires a no-argument constructor.
     */
    private fun setupTabLayoutWithIndicator() {
        binding.viewPager.adapter = MainAdapter()
        binding.viewPager.offscreenPageLimit = 2
        
        // The indicator takes its width and height in pixels, converted from dp with dpToPx.
        val indicator = DrawableIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.tabLayout)

        indicator
            .setDrawable(R.drawable.sound_subscript)
            .setWidth(dpToPx(46))
            .setHeight(dpToPx(5))
            .bind()

        // Deferred until the TabLayout is laid out. For example, animal_type 2 gives page 1; with
        // animal_type absent (-1) and pet_variety 2 the result is page 1; with both extras absent
        // the result is page 0.
        binding.tabLayout.post  {
            if(animalType > 0){
                if(animalType == 1){
                    binding.viewPager.setCurrentItem(0)
                }else{
                    binding.viewPager.setCurrentItem(1)
                }
            }else{
                LogUtils.e("petVariety:${petVariety}")
                when (petVariety) {
                    2 -> binding.viewPager.setCurrentItem(1) // 狗 → 汪乐
                    else -> binding.viewPager.setCurrentItem(0) // 猫 → 喵乐
                }
            }
            // Attached after the current item is set, so the rebuilt tabs select the page chosen
            // above.
            getMainMediator().attach()
        }
    }

    /**
     * Returns a new mediator on each call, so it should be attached only once per pager. Each
     * tab's custom view gets the icon and title at the same index; text style is left to the
     * selection listener.
     */
    private fun getMainMediator(): TabLayoutMediator {
        return TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            LogUtils.e("设置tab: $position")
            // The same layout as the tabs built in initView, so the listener's
            // findViewById(R.id.tab_text) works on both.
            val tabView = layoutInflater.inflate(R.layout.tab_icon_text, null)
            val icon = tabView.findViewById<ImageView>(R.id.tab_icon)
            val text = tabView.findViewById<TextView>(R.id.tab_text)

            icon.setImageResource(tabIcons[position])
            text.text = tabTitles[position]

            tab.setCustomView(tabView)
        }
    }

    /**
     * Inner so it can read tagId and tabTitles. Position 0 creates type 1 and any other position
     * creates type 2.
     */
    inner class MainAdapter : FragmentStateAdapter(this@PetMusicActivity) {

        /**
         * The adapter may recreate a page after it has been destroyed, and each recreation calls
         * newInstance again with the same arguments.
         */
        override fun createFragment(position: Int): MusicListFragment {
            return if (position == 0) {
                MusicListFragment.newInstance(type = 1, tagId = tagId)
            } else {
                MusicListFragment.newInstance(type = 2, tagId = tagId)
            }
        }

        /**
         * Two pages, matching the two titles.
         */
        override fun getItemCount(): Int = tabTitles.size
    }

    /**
     * 播放当前Fragment中的全部音乐
     */
    private fun playAllMusicFromCurrentFragment() {
        // Starts playback of the visible page's whole list. If that page cannot be matched by
        // animal type, the first MusicListFragment found is used instead.
        try {
            LogUtils.d("PetMusicActivity", "=== 开始播放当前Fragment中的全部音乐 ===")
            
            // 获取当前选中的Tab位置
            val currentTabPosition = binding.viewPager.currentItem
            // currentItem is the page index, which getCurrentMusicListFragment maps to an animal
            // type.
            LogUtils.d("PetMusicActivity", "当前选中的Tab位置: $currentTabPosition")
            
            // 获取对应的MusicListFragment
            val currentFragment = getCurrentMusicListFragment(currentTabPosition)
            
            if (currentFragment != null) {
                // 调用Fragment的播放全部方法
                currentFragment.playAllMusicFromCurrentFragment()
                LogUtils.d("PetMusicActivity", "=== 已调用MusicListFragment的播放全部方法，Tab位置: $currentTabPosition ===")
            } else {
                LogUtils.e("PetMusicActivity", "未找到对应的MusicListFragment，Tab位置: $currentTabPosition")
                
                // 备用方案：尝试找到任何一个MusicListFragment
                val fallbackFragment = supportFragmentManager.fragments.find { it is MusicListFragment }
                // The fallback may play the other animal's list when the visible page is not yet
                // attached.
                if (fallbackFragment != null) {
                    LogUtils.d("PetMusicActivity", "使用备用Fragment进行播放")
                    (fallbackFragment as MusicListFragment).playAllMusicFromCurrentFragment()
                } else {
                    LogUtils.e("PetMusicActivity", "没有可用的MusicListFragment")
                }
            }
            
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "播放当前Fragment全部音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 播放音乐方法
     */
    fun playMusic() {
        // The flag is set before RESUME so the buffering pause that follows does not flip the
        // icon. It stays set until state 3 arrives.
        try {
            LogUtils.d("PetMusicActivity", "开始播放音乐")
            isUserInitiatedPlay = true
            GlobalMusicManager.managePlayback(this, PlaybackAction.RESUME)
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "播放音乐失败: ${e.message}")
        }
    }

    /**
     * 暂停音乐方法
     */
    fun pauseMusic() {
        // Does not touch isUserInitiatedPlay, so a pause during a still-pending user play is
        // filtered by the same rules.
        try {
            LogUtils.d("PetMusicActivity", "开始暂停音乐")
            GlobalMusicManager.managePlayback(this, PlaybackAction.PAUSE)
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "暂停音乐失败: ${e.message}")
        }
    }

    /**
     * 显示音乐控制
     */
        fun showMusicControl() {
        // 更新播放按钮状态（这个方法会更新currentPlayButtonState）
        updatePlayButtonState()
    }

    /**
     * 更新音乐信息
     */
        fun updateMusicInfo() {
        // Reads the track at the shared song position; an empty list changes nothing. An
        // out-of-range position throws inside try, and the labels are left as they were.
        try {
            val currentList = GlobalMusicManager.getCurrentMusicList()
            if (currentList.isNotEmpty()) {
                // Must read the same index as the play screen navigation, getCurrentSongPosition.
                val music = currentList[GlobalMusicManager.getCurrentSongPosition()]
                binding.tvMusicName.text = music.title ?: "未知歌曲"
                binding.tvAuthor.text = music.author ?: "未知艺术家"

                // 更新封面和CD背景
                val cdResourceId = getCdResourceId(music.music_tag?.animal_type ?: 0, music.tag_id)
                binding.ivMusicPicture.setBackgroundResource(cdResourceId)
            }
        } catch (e: Exception) {
            LogUtils.e("更新音乐信息失败: ${e.message}")
        }
    }

    /**
     * 更新播放按钮状态
     */
        fun updatePlayButtonState(isPlaying: Boolean? = null) {
        // For example, the sequence null→true draws pause; true again is skipped as unchanged;
        // false with isUserInitiatedPlay set and lastPlaybackState 2 is ignored; a false report
        // after state 3 draws play.
        val actualIsPlaying = isPlaying ?: GlobalMusicManager.isPlaying()
        // 如果播放按钮状态没有变化，则不进行更新操作
        if (currentPlayButtonState == actualIsPlaying) {
            LogUtils.d("PetMusicActivity", "播放按钮状态未变化，跳过更新: isPlaying=$actualIsPlaying")
            return
        }
        
        // 如果是用户主动播放且当前是暂停状态，忽略缓冲期间(状态2)的暂停状态
        if (isUserInitiatedPlay && !actualIsPlaying && lastPlaybackState == 2) {
            // currentPlayButtonState is not updated here, so the same false report can still be
            // drawn later once the flag clears.
            LogUtils.d("PetMusicActivity", "忽略缓冲期间的暂停状态，保持播放图标")
            return
        }
        
        // The cache is set only after both skip checks, so it always matches the icon on screen.
        currentPlayButtonState = actualIsPlaying
        LogUtils.d("PetMusicActivity", "更新播放按钮状态: isPlaying=$actualIsPlaying")
        
        // The icon shows the action: the pause drawable appears while playing.
        if (actualIsPlaying) {
            binding.ivPlayOrPause.setBackgroundResource(R.drawable.pause) // 播放时显示暂停按钮
            LogUtils.d("PetMusicActivity", "设置播放按钮为暂停图标")
        } else {
            binding.ivPlayOrPause.setBackgroundResource(R.drawable.play) // 暂停时显示播放按钮
            LogUtils.d("PetMusicActivity", "设置播放按钮为播放图标")
        }
    }

    /**
     * 播放状态变化广播接收器
     */
    private val playStateReceiver = object : BroadcastReceiver() {
        // The receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts from this app
        // arrive here, on the main thread. Missing boolean extras default to false.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "MUSIC_PLAY_STATE_CHANGED" -> {
                    try {
                        // For the play-state action, the extra drives the CD only; the icon is
                        // redrawn from the manager's live state.
                        val isPlaying = intent.getBooleanExtra("isPlaying", false)
                        LogUtils.d("PetMusicActivity", "收到播放状态广播: isPlaying=$isPlaying")
                        
                        // 在UI线程中同步更新状态
                        runOnUiThread {
                            // 自动更新播放按钮状态
                            updatePlayButtonState()
                            
                            // 同步CD旋转（不显示音乐控制）
                            if (isPlaying) {
                                startCdRotation()
                            } else {
                                stopCdRotation()
                            }
                            
                            LogUtils.d("PetMusicActivity", "广播更新UI状态完成: isPlaying=$isPlaying")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("PetMusicActivity", "处理播放状态广播失败: ${e.message}")
                    }
                }
                "MUSIC_SONG_CHANGED" -> {
                    try {
                        // Position, title and artist are only logged; updateMusicInfo reads the
                        // track from the manager instead.
                        val position = intent.getIntExtra("songPosition", 0)
                        val songTitle = intent.getStringExtra("songTitle") ?: ""
                        val songArtist = intent.getStringExtra("songArtist") ?: ""
                        val isPlaying = intent.getBooleanExtra("isPlaying", false)
                        LogUtils.d("PetMusicActivity", "收到歌曲切换广播: $songTitle - $songArtist, position=$position, isPlaying=$isPlaying")
                        
                        // 在UI线程中同步更新状态
                        runOnUiThread {
                            // 自动更新音乐信息（不显示音乐控制）
                            updateMusicInfo()
                            
                            // 更新播放按钮状态
                            updatePlayButtonState()
                            
                            // 同步CD旋转
                            if (isPlaying) {
                                // The CD follows the broadcast's isPlaying, while the icon follows
                                // the manager, so the two can differ if these disagree.
                                startCdRotation()
                            } else {
                                stopCdRotation()
                            }
                            
                            LogUtils.d("PetMusicActivity", "歌曲切换UI更新完成")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("PetMusicActivity", "处理歌曲切换广播失败: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Empty, like the start and stop methods below it; progress comes from progressCallback.
     */
    private fun updateProgress() {
    }

    /**
     * Public and called from onResume when playing, but it does nothing.
     */
    fun startProgressUpdate() {
    }

    /**
     * Called from onPause; does nothing.
     */
    private fun stopProgressUpdate() {
    }

    /**
     * 通知收藏状态变化到各个Fragment
     */
    private fun notifyFragmentsCollectStateChanged(musicId: Int, isCollected: Boolean) {
        // Unlike updateMusicListFragmentPlayState, this reaches every MusicListFragment, so both
        // pages update the same track id.
        try {
            // 通知所有相关的Fragment更新收藏状态
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is MusicListFragment) {
                    fragment.notifyCollectStateChanged(musicId, isCollected)
                    LogUtils.d("PetMusicActivity", "已通知Fragment更新收藏状态: musicId=$musicId, isCollected=$isCollected")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "通知Fragment更新收藏状态失败: ${e.message}")
        }
    }

    /**
     * 强制通知所有Fragment同步收藏状态
     */
    private fun notifyFragmentsForceSyncCollectState() {
        // Each page re-reads collect state on its own; this method passes no data.
        try {
            // 通知所有MusicListFragment强制同步收藏状态
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is MusicListFragment) {
                    fragment.forceSyncCollectState()
                    LogUtils.d("PetMusicActivity", "已通知Fragment强制同步收藏状态")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "通知Fragment强制同步收藏状态失败: ${e.message}")
        }
    }

    /**
     * 直接更新收藏状态（供外部调用）
     */
    fun updateCollectStateDirectly(musicId: Int, isCollected: Boolean) {
        // Updates the current track and the button only when the ids match, while the fragments
        // are notified in every case. Its body behaves the same as notifyCollectStateChanged.
        try {
            LogUtils.d("PetMusicActivity", "直接更新收藏状态: musicId=$musicId, isCollected=$isCollected")
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                currentIsCollected = isCollected
                updateCollectUI()
                LogUtils.d("PetMusicActivity", "已直接更新当前播放音乐的收藏状态: $isCollected")
            }
            
            // 通知所有MusicListFragment同步收藏状态
            notifyFragmentsCollectStateChanged(musicId, isCollected)
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "直接更新收藏状态失败: ${e.message}")
        }
    }

    /**
     * 同步同一音乐在不同列表中的收藏状态
     */
    private fun syncCollectStateToLists(musicId: Int, isCollected: Boolean) {
        // Differs from the public variants: on an id match it calls updatePlayState on the manager
        // instead of touching currentIsCollected or the button.
        try {
            LogUtils.d("PetMusicActivity", "开始同步收藏状态到列表: musicId=$musicId, isCollected=$isCollected")
            
            // 1. 更新GlobalMusicManager中的当前播放音乐
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                // Lets the manager republish state after the collect flag changes.
                GlobalMusicManager.updatePlayState()
                LogUtils.d("PetMusicActivity", "已更新GlobalMusicManager的收藏状态: $isCollected")
            }
            
            // 2. 通知所有Fragment更新收藏状态
            notifyFragmentsCollectStateChanged(musicId, isCollected)
            
            LogUtils.d("PetMusicActivity", "收藏状态同步完成: musicId=$musicId, isCollected=$isCollected")
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "同步收藏状态失败: ${e.message}")
        }
    }
    
    /**
     * 收藏状态变化通知（供外部Fragment调用）
     */
    fun notifyCollectStateChanged(musicId: Int, isCollected: Boolean) {
        // Called by fragments after a collect change in a list, so the mini player button follows
        // when the changed track is the one playing.
        try {
            LogUtils.d("PetMusicActivity", "收到收藏状态变化通知: musicId=$musicId, isCollected=$isCollected")
            
            // 更新当前播放音乐的收藏状态
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                currentIsCollected = isCollected
                updateCollectUI()
                LogUtils.d("PetMusicActivity", "已更新当前播放音乐的收藏状态: $isCollected")
            }
            
            // 同步到所有相关的Fragment
            notifyFragmentsCollectStateChanged(musicId, isCollected)
            
            LogUtils.d("PetMusicActivity", "收藏状态变化通知处理完成")
        } catch (e: Exception) {
            LogUtils.e("PetMusicActivity", "处理收藏状态变化通知失败: ${e.message}")
        }
    }

    /**
     * 设置播放器状态回调
     */
    private fun setupPlaybackStateCallback() {
        // Records every state for the buffering rule in updatePlayButtonState; only state 3 clears
        // isUserInitiatedPlay. The lambda only writes fields and does not switch threads.
        GlobalMusicManager.playbackStateCallback = { state ->
            LogUtils.d("PetMusicActivity", "收到播放器状态回调: state=$state")
            lastPlaybackState = state
            
            // 当播放器准备就绪(状态3)时，清除用户主动播放标记
            if (state == 3) {
                isUserInitiatedPlay = false
                LogUtils.d("PetMusicActivity", "播放器准备就绪，清除用户主动播放标记")
            }
        }
        // Used by onDestroy to detach only this lambda.
        ownPlaybackStateCallback = GlobalMusicManager.playbackStateCallback
    }

    /**
     * 设置播放状态回调
     */
    private fun setupPlayStateCallback() {
        // Runs the same UI steps as the flow collector but without its user-play filter, so a
        // false report still reaches updatePlayButtonState, where only the state-2 rule can hold
        // it back.
        GlobalMusicManager.playStateCallback = { isPlaying ->
            LogUtils.d("PetMusicActivity", "收到播放状态回调: isPlaying=$isPlaying")
            
            // 在UI线程中同步更新状态
            runOnUiThread {
                // 统一更新播放状态
                updatePlayButtonState(isPlaying)
                
                // 同步CD旋转（不显示音乐控制）
                if (isPlaying) {
                    // Runs on the UI thread because this lambda may be invoked from elsewhere.
                    startCdRotation()
                } else {
                    stopCdRotation()
                }
                
                // 同步底部播放计时器
                updateMusicListFragmentPlayState(isPlaying)
                
                LogUtils.d("PetMusicActivity", "UI状态已更新: isPlaying=$isPlaying")
            }
        }
        // Used by onDestroy to detach only this lambda.
        ownPlayStateCallback = GlobalMusicManager.playStateCallback
    }
}
