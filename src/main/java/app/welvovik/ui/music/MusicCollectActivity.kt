/*
 * Runs a three-page favourites screen (all, cat, dog) with a mini player bar that both drives and
 * mirrors GlobalMusicManager, the playback singleton shared across the app. initView sets things
 * up in order: it starts collecting playStateFlow, starts the music service, registers the
 * play-state, song-info and progress callbacks, builds the three MusicCollectFragment pages, and
 * finally loads the CD animation and the control bar. Button presses go into GlobalMusicManager
 * through managePlayback and setMusicList, and results come back through its callbacks and
 * StateFlow into the views, so most views are refreshed by more than one path. The collect toggle
 * changes the current song at once, posts the change to Url.music_collect, and rolls the song and
 * the button back if the request fails. The RadioGroup and the ViewPager keep each other in step,
 * and the RadioGroup listener is detached while the pager drives it.
 */
package app.welvovik.ui.music

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.databinding.ActivityMusicCollectBinding
import app.welvovik.fragment.music.MusicCollectFragment
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PlaybackAction
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.json.JSONObject

/**
 * Registered with ARouter under this path. The class is also its own
 * ViewPager.OnPageChangeListener, so page changes arrive in onPageSelected below. All views are
 * reached through the generated ActivityMusicCollectBinding.
 */
@Route(path = "/music/music_collect/activity")
class MusicCollectActivity : BaseBindingActivity<ActivityMusicCollectBinding, BasePresenter>(),
    ViewPager.OnPageChangeListener {

    /**
     * Page index the pager opens on in initView. 0 is the first tab, matching btn_all in the
     * RadioGroup mapping.
     */
    private var currentPage: Int = 0

    // CD旋转动画
    private var cdRotationAnimation: Animation? = null
    /**
     * Guard flag for startCdRotation and stopCdRotation. The animation listener sets and clears
     * it, startCdRotation also sets it directly, and stopCdRotation clears it. This keeps repeated
     * play notifications from restarting the spin from zero.
     */
    private var isCdRotating = false

    // 当前播放音乐的收藏状态
    private var currentIsCollected = false

    /**
     * 将animal_type和tag_id映射到CD封面资源ID
     */
    private fun getShareImageResourceId(animalType: Int, tagId: Int): Int {
        // Maps category and tag to one of eight CD covers. For example, animalType 2 with tagId 3
        // gives dog_cd_3, and animalType 2 with tagId 7 falls back to dog_cd_1. Any animalType
        // other than 1 or 2 gives cat_cd_1, including the 0 that callers pass when music_tag is
        // null.
        if (animalType == 1) {
            return when (tagId) {
                1 -> R.drawable.cat_cd_1
                2 -> R.drawable.cat_cd_2
                3 -> R.drawable.cat_cd_3
                4 -> R.drawable.cat_cd_4
                else -> R.drawable.cat_cd_1
            }

        } else if (animalType == 2) {
            return when (tagId) {
                1 -> R.drawable.dog_cd_1
                2 -> R.drawable.dog_cd_2
                3 -> R.drawable.dog_cd_3
                4 -> R.drawable.dog_cd_4
                else -> R.drawable.dog_cd_1
            }
        }

        return R.drawable.cat_cd_1 // 默认
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initListen() {
        //全部、猫咪、狗狗三个按钮的点击监听
        setupRadioGroupListener()
        //页面切换事件
        binding.viewPager.addOnPageChangeListener(this)
        // With three pages, a limit of 3 keeps every page attached. None of the three fragments is
        // torn down when the user switches tabs, so each can still receive the size and
        // collect-state callbacks.
        binding.viewPager.setOffscreenPageLimit(3)

        //播放/暂停按钮
        binding.ivPlayOrPause.setDebounceClickListener {
            LogUtils.d("MusicCollectActivity", "播放/暂停按钮被点击")
            togglePlayPause()
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        //收藏按钮
        binding.layoutCollect.setDebounceClickListener {
            LogUtils.d("MusicCollectActivity", "收藏按钮被点击")
            // When a list is loaded, the button toggles the collect state of the current song.
            // When the list is empty, the press starts playback of the visible page's list
            // instead.
            if (GlobalMusicManager.currentMusicList.isNotEmpty()) {
                toggleCollect()
            } else {
                // 如果当前没有音乐列表，播放当前Fragment中的所有音乐
                playAllMusicFromCurrentFragment()
            }
        }

        //封面按钮
        binding.layoutCover.setDebounceClickListener {
            LogUtils.d("MusicCollectActivity", "封面被点击，跳转到播放页面")
            val musicManager = GlobalMusicManager
            val musicList = GlobalMusicManager.currentMusicList

            if (musicList.isNotEmpty()) {
                // currentSongPosition picks the song inside currentMusicList, while
                // currentPosition is the playback progress. The song index is used directly, so it
                // has to lie inside the list.
                val currentPosition = musicManager.currentPosition
                val isPlaying = musicManager.isPlaying
                val position = musicManager.currentSongPosition
                val currentMusic = musicList[position]

                // Opens the player screen with title, artist, collect flag and tag data as extras.
                // Null title, author or tag fields become empty strings, and a missing animal_type
                // becomes 1. Progress is added only when it is positive and the song is playing:
                // 45000 while playing is sent, 45000 while paused is not.
                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", position)
                    .withBoolean("isPlaying", isPlaying)
                    .withString("songTitle", currentMusic.title ?: "")
                    .withString("songArtist", currentMusic.author ?: "")
                    .withBoolean("isCollected", currentMusic.is_collect)
                    .withInt("tag_id", currentMusic.tag_id)
                    .withString("tagUrl", currentMusic.music_tag?.tag_url ?: "")
                    .withInt("animalType", currentMusic.music_tag?.animal_type ?: 1)
                    .withString("tag", currentMusic.music_tag?.tag ?: "")
                    .also { card ->
                        // 如果有播放进度，传递进度信息
                        if (currentPosition > 0 && isPlaying) {
                            card.withInt("currentPosition", currentPosition)
                        }
                    }
                    .navigation()
            } else {
                LogUtils.e("音乐列表为空，无法跳转到播放页面")
                // navigateToMusicPlayActivity checks the same list again. While the list is still
                // empty, that call only logs and no screen opens.
                navigateToMusicPlayActivity()
            }
        }

        // This button and the empty-list branches of the collect and playlist buttons all load the
        // visible page's list into the player, starting from its first song.
        binding.ivMusicCollectPlay.setDebounceClickListener {
            LogUtils.d("MusicCollectActivity", "播放全部按钮被点击")
            playAllMusicFromCurrentFragment()
        }
        //播放歌单按钮 - 跳转到播放器页面
        binding.layoutPlayMusicList.setDebounceClickListener {
            val musicManager = GlobalMusicManager
            val musicList = GlobalMusicManager.currentMusicList

            // Sends the same extras as the cover click. The only difference is the empty branch,
            // which starts playing the visible page instead of trying to navigate.
            if (musicList.isNotEmpty()) {
                val currentPosition = musicManager.currentPosition
                val isPlaying = musicManager.isPlaying
                val position = musicManager.currentSongPosition
                val currentMusic = musicList[position]

                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", position)
                    .withBoolean("isPlaying", isPlaying)
                    .withString("songTitle", currentMusic.title ?: "")
                    .withString("songArtist", currentMusic.author ?: "")
                    .withBoolean("isCollected", currentMusic.is_collect)
                    .withInt("tag_id", currentMusic.tag_id)
                    .withString("tagUrl", currentMusic.music_tag?.tag_url ?: "")
                    .withInt("animalType", currentMusic.music_tag?.animal_type ?: 1)
                    .withString("tag", currentMusic.music_tag?.tag ?: "")
                    .also { card ->
                        // 如果有播放进度，传递进度信息
                        if (currentPosition > 0 && isPlaying) {
                            card.withInt("currentPosition", currentPosition)
                        }
                    }
                    .navigation()
            } else {
                LogUtils.e("音乐列表为空，无法跳转到播放页面")
                playAllMusicFromCurrentFragment()
            }
        }

    }

    private fun findOrCreateFragment(index: Int): MusicCollectFragment {
        // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<item id>,
        // and the item id defaults to the position. After the activity is recreated, the
        // FragmentManager restores those fragments itself. Looking them up by the same tag means
        // the callbacks set in initView land on the instances actually shown, and a new page is
        // created for the index only when none is found.
        val tag = "android:switcher:${binding.viewPager.id}:$index"
        return supportFragmentManager.findFragmentByTag(tag) as? MusicCollectFragment
            ?: MusicCollectFragment.newInstance(index)
    }

    /**
     * Order matters here. The StateFlow collector and callbacks are attached before any playback
     * starts from this screen, and the adapter is set before setCurrentItem. The animation is
     * loaded last, so startCdRotation ignores earlier play states until initCdRotationAnimation
     * reads isPlaying itself.
     */
    override fun initView() {
        // 开始监听StateFlow状态变化
        startStateFlowCollection()

        // 初始化全局播放服务
        LogUtils.d("MusicCollectActivity", "开始初始化全局播放服务")
        // Initialises the shared playback service with this activity as context. The delayed post
        // below only logs getServiceStatus two seconds later and changes nothing.
        GlobalMusicManager.initMusicService(this)

        // 检查服务状态
        Handler(Looper.getMainLooper()).postDelayed({
            LogUtils.d("MusicCollectActivity", "服务状态检查: ${GlobalMusicManager.getServiceStatus()}")
        }, 2000)

        // 设置播放状态回调
        setupPlayStateCallback()

        // 设置歌曲信息回调
        GlobalMusicManager.setMusicInfoCallback { music ->
            runOnUiThread {
                // 更新歌曲名和歌手
                binding.tvMusicName.text = music.title ?: "未知歌曲"
                binding.tvAuthor.text = music.author ?: "未知艺术家"

                // 更新歌曲封面
                val shareImageResourceId = getShareImageResourceId(
                    music.music_tag?.animal_type ?: 0,
                    music.tag_id
                )
                // Passing 0 when music_tag is null sends getShareImageResourceId to its default
                // cover. runOnUiThread runs the block at once on the main thread or posts it there
                // otherwise, so this callback may be invoked from any thread.
                binding.ivMusicPicture.setBackgroundResource(shareImageResourceId)
            }
        }

        // 设置进度回调
        GlobalMusicManager.setProgressCallback { currentPosition, totalDuration ->
            runOnUiThread {
                // Progress is a percentage of the duration: 30000 of 120000 gives 25.0. A zero or
                // negative duration is skipped, because float division by zero would produce
                // Infinity or NaN.
                if (totalDuration > 0) {
                    val progress = (currentPosition.toFloat() / totalDuration.toFloat()) * 100f
                    binding.progressView.setProgress(progress)
                }
            }
        }

        // Indices 0, 1 and 2 are the all, cat and dog tabs, the same numbering used by
        // setupRadioGroupListener and updateRadioButtonSelection. The index is also passed to
        // MusicCollectFragment.newInstance.
        val fragments = listOf(
            findOrCreateFragment(0),
            findOrCreateFragment(1),
            findOrCreateFragment(2)
        )

        // 设置每个Fragment的音乐数量变化监听
        fragments.forEachIndexed { index, fragment ->
            fragment.onMusicListSizeChanged = { size ->
                // 只有当前显示的Fragment的数量变化才更新UI
                LogUtils.d("MusicCollectActivity", "Fragment $index 收到音乐数量变化回调: $size")
                runOnUiThread {
                    // 检查当前页面是否对应这个Fragment
                    if (binding.viewPager.currentItem == index) {
                        // Every page reports its size, but only the page under the pager's current
                        // item may rewrite the shared count label. Switching pages later refreshes
                        // the label through onPageSelected.
                        updateAllMusicSizeText(size)
                    }
                }
            }
        }

        // setData copies the list into the adapter. setAdapter must come before setCurrentItem so
        // the pager has pages to select, and false jumps to the page without a scroll animation.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.setData(fragments)
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.setCurrentItem(currentPage, false)

        // 初始化CD旋转动画
        initCdRotationAnimation()

        // 初始化播放控制区域
        initMusicControl()
    }

    /**
     * 初始化CD旋转动画
     */
    private fun initCdRotationAnimation() {
        try {
            LogUtils.d("MusicCollectActivity", "开始初始化CD旋转动画")

            // 注意：动画文件是 anim_rotate.xml
            cdRotationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate)

            // A null or failing load leaves cdRotationAnimation null. startCdRotation then does
            // nothing for the rest of the activity's life, while the catch below logs any
            // exception.
            if (cdRotationAnimation == null) {
                LogUtils.e("MusicCollectActivity", "CD旋转动画加载失败")
                return
            }

            LogUtils.d("MusicCollectActivity", "CD旋转动画加载成功")

            // 设置动画开始和结束的回调
            cdRotationAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The listener keeps isCdRotating in step with the animation's own start and
                    // end, alongside the direct writes in startCdRotation and stopCdRotation.
                    isCdRotating = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isCdRotating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            // 根据当前播放状态开始或停止旋转
            if (GlobalMusicManager.isPlaying) {
                // Brings the spin in line with playback that was already running when the screen
                // opened, since GlobalMusicManager outlives this activity.
                LogUtils.d("MusicCollectActivity", "检测到正在播放，开始CD旋转")
                startCdRotation()
            } else {
                LogUtils.d("MusicCollectActivity", "检测到未播放，停止CD旋转")
                stopCdRotation()
            }

            LogUtils.d("MusicCollectActivity", "CD旋转动画初始化完成")

        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "初始化CD旋转动画失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 初始化音乐播放控制区域
     */
    private fun initMusicControl() {
        try {
            // The bar is filled only when a list was already loaded before this screen set one.
            // Otherwise it keeps its layout defaults until playback starts here.
            val hasMusicList = GlobalMusicManager.currentMusicList.isNotEmpty()
            if (hasMusicList) {
                // 显示播放控制区域
                showMusicControl()
                // 更新音乐信息
                updateMusicInfo()
            }
        } catch (e: Exception) {
            LogUtils.e("初始化音乐控制失败: ${e.message}")
        }
    }

    /**
     * 跳转到音乐播放页面
     */
    private fun navigateToMusicPlayActivity() {
        try {
            val musicManager = GlobalMusicManager
            val musicList = GlobalMusicManager.currentMusicList

            if (musicList.isNotEmpty()) {
                val currentPosition = musicManager.currentPosition
                val isPlaying = musicManager.isPlaying
                val position = musicManager.currentSongPosition
                // currentSongPosition picks the song. Any exception, including an index outside
                // the list, is caught and logged below, and nothing opens.
                val currentMusic = musicList[position]

                LogUtils.d("MusicCollectActivity", "跳转到播放页面，当前进度: $currentPosition, 播放状态: $isPlaying")
                LogUtils.d("MusicCollectActivity", "音乐信息: ${currentMusic.title} - ${currentMusic.author}")

                // Builds the same extras as the two click handlers in a different order. ARouter
                // reads them by key, so the order has no effect.
                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", position)
                    .withBoolean("isPlaying", isPlaying)
                    .withString("songTitle", currentMusic.title ?: "")
                    .withString("songArtist", currentMusic.author ?: "")
                    .withBoolean("isCollected", currentMusic.is_collect)
                    .withString("tagUrl", currentMusic.music_tag?.tag_url ?: "")
                    .withInt("animalType", currentMusic.music_tag?.animal_type ?: 1)
                    .withInt("tag_id", currentMusic.tag_id)
                    .withString("tag", currentMusic.music_tag?.tag ?: "")
                    .also { card ->
                        // 如果有播放进度，传递进度信息
                        if (currentPosition > 0 && isPlaying) {
                            card.withInt("currentPosition", currentPosition)
                        }
                    }
                    .navigation()
            } else {
                LogUtils.e("音乐列表为空，无法跳转到播放页面")
            }
        } catch (e: Exception) {
            LogUtils.e("跳转到播放页面失败: ${e.message}")
        }
    }

    /**
     * 通知Fragment更新收藏状态
     */
    private fun notifyFragmentsCollectStateChanged(musicId: Int, isCollected: Boolean) {
        try {
            // 通知所有 Fragment 更新收藏状态
            val adapter = binding.viewPager.adapter as? ViewPagerAdapter
            // Nothing happens before the adapter is set. Every page, not only the visible one,
            // gets the change through onCollectStateChangedWithDebounce.
            val fragments = adapter?.getFragments()
            if (fragments != null) {
                fragments.forEach { fragment ->
                    if (fragment is MusicCollectFragment) {
                        fragment.onCollectStateChangedWithDebounce(musicId, isCollected)
                        LogUtils.d("MusicCollectActivity", "已通知Fragment更新收藏状态: musicId=$musicId, isCollected=$isCollected")
                    }
                }

                // 额外：如果当前Fragment是MusicCollectFragment，刷新列表
                val currentFragment = getCurrentFragment()
                // After every page is told, only the page currently shown reloads its list through
                // refreshCollectList.
                if (currentFragment != null) {
                    LogUtils.d("MusicCollectActivity", "刷新当前Fragment的列表数据")
                    currentFragment.refreshCollectList()
                }
            }

        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "通知Fragment更新收藏状态失败: ${e.message}")
        }
    }

    /**
     * 播放当前Fragment中的所有音乐
     * 用于播放按钮（layoutPlayMusicList）和播放全部按钮（ivMusicCollectPlay）
     */
    private fun playAllMusicFromCurrentFragment() {
        try {
            LogUtils.d("MusicCollectActivity", "=== 开始播放当前Fragment中的全部音乐 ===")

            // 获取当前Fragment
            val currentFragment = this.getCurrentFragment()
            LogUtils.d("MusicCollectActivity", "当前Fragment: ${currentFragment?.javaClass?.simpleName ?: "null"}")

            if (currentFragment != null) {
                // getMusicList reads the visible page's own list. A null current fragment (adapter
                // not ready, or page of another type) makes the press do nothing, without a toast.
                val musicList = currentFragment.getMusicList()
                LogUtils.d("MusicCollectActivity", "获取到音乐列表，大小: ${musicList.size}")

                if (musicList.isNotEmpty()) {
                    LogUtils.d("MusicCollectActivity", "当前Fragment音乐列表大小: ${musicList.size}")
                    LogUtils.d("MusicCollectActivity", "第一首音乐: ${musicList[0].title} - ${musicList[0].author}")

                    // 设置全局音乐列表
                    GlobalMusicManager.setMusicList(musicList.toMutableList())
                    // toMutableList above hands the manager a new list, so removing entries from
                    // one list does not alter the other, though the song objects are shared. The
                    // position is set before updateMusicInfo and managePlayback because
                    // updateMusicInfo indexes currentMusicList by currentSongPosition and would
                    // otherwise use the old list's position.
                    GlobalMusicManager.currentSongPosition = 0 // 从第一首开始播放

                    LogUtils.d("MusicCollectActivity", "已设置全局音乐列表和播放位置")

                    // 显示播放控制区域
                    showMusicControl()
                    updateMusicInfo()

                    LogUtils.d("MusicCollectActivity", "已显示播放控制区域")

                    // 开始播放
                    LogUtils.d("MusicCollectActivity", "开始调用GlobalMusicManager.managePlayback")
                    // PLAY with index 0 starts the new list from its first song. Later updates
                    // arrive through the callbacks and playStateFlow registered in initView.
                    GlobalMusicManager.managePlayback(this, PlaybackAction.PLAY, 0)

                    LogUtils.d("MusicCollectActivity", "=== 已开始播放当前Fragment的全部音乐 ===")

                } else {
                    LogUtils.e("MusicCollectActivity", "当前Fragment音乐列表为空")
                    // An empty visible page only produces this toast, and the player list is left
                    // as it was.
                    Toast.makeText(this, "当前列表没有音乐", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "播放当前Fragment全部音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 从播放列表中移除音乐并播放下一首
     */
    private fun removeFromPlaylistAndPlayNext(musicId: Int) {
        try {
            val musicManager = GlobalMusicManager
            // Works on a copy of the shared list, then installs the shortened copy with
            // setMusicList, so the manager's list is replaced rather than edited in place.
            val currentMusicList = GlobalMusicManager.currentMusicList.toMutableList()
            val currentIndex = musicManager.currentSongPosition
            val isPlaying = musicManager.isPlaying

            // 查找要移除的音乐位置
            val removeIndex = currentMusicList.indexOfFirst { it.id == musicId }

            // Matching is by id, and only the first match is removed. An id that is not in the
            // list leaves everything untouched, including the fragment's play state.
            if (removeIndex != -1) {
                LogUtils.d("MusicCollectActivity", "从播放列表移除音乐: ${currentMusicList[removeIndex].title}")

                // 从列表中移除
                currentMusicList.removeAt(removeIndex)

                // 更新音乐列表
                musicManager.setMusicList(currentMusicList)

                // An emptied list sets isPlaying false on the manager directly and calls
                // hideMusicControl, and no playback action is sent.
                if (currentMusicList.isEmpty()) {
                    // 列表为空，停止播放
                    LogUtils.d("MusicCollectActivity", "播放列表为空，停止播放")
                    musicManager.isPlaying = false
                    hideMusicControl()
                } else {
                    // 调整当前播放位置
                    var newIndex = currentIndex
                    // Keeps the index on the same song where possible. Take [A,B,C,D] playing C at
                    // index 2: removing A (0) shifts the index to 1, still C, and removing D (3)
                    // leaves it at 2. If D at 3 is playing and is removed, the list has 3 items
                    // and the index clamps to 2. Removing a current song from the middle keeps the
                    // index, which then points at the following song.
                    if (removeIndex < currentIndex) {
                        newIndex--
                    } else if (removeIndex == currentIndex && currentIndex >= currentMusicList.size) {
                        newIndex = currentMusicList.size - 1
                    }

                    musicManager.currentSongPosition = newIndex

                    // 如果正在播放，播放下一首
                    if (isPlaying) {
                        // When playing, NEXT is sent from the adjusted index. When paused, only
                        // the index changes.
                        LogUtils.d("MusicCollectActivity", "正在播放，播放下一首")
                        GlobalMusicManager.managePlayback(this, PlaybackAction.NEXT)
                    }
                }

                // 更新MusicCollectFragment的播放状态
                updateMusicCollectFragmentPlayState()
            }

        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "移除播放列表音乐失败: ${e.message}")
        }
    }

    /**
     * 设置播放状态回调
     */
    private fun setupPlayStateCallback() {
        // The block receives the new state, but updatePlayButtonState reads
        // GlobalMusicManager.isPlaying again, while the CD follows the passed value. onResume
        // calls this method again so the callback is registered anew each time the screen returns.
        GlobalMusicManager.setPlayStateCallback { isPlaying ->
            LogUtils.d("MusicCollectActivity", "收到播放状态回调: isPlaying=$isPlaying")
            runOnUiThread {
                updatePlayButtonState()
                if (isPlaying) {
                    startCdRotation()
                } else {
                    stopCdRotation()
                }
                // 通知MusicCollectFragment更新播放状态
                updateMusicCollectFragmentPlayState()

                LogUtils.d("MusicCollectActivity", "UI状态已更新: isPlaying=$isPlaying")
            }
        }
    }

    /**
     * 设置RadioGroup点击监听
     */
    private fun setupRadioGroupListener() {
        // Maps each button id to a page, and an unknown id falls back to page 0. The resulting
        // onPageSelected calls updateRadioButtonSelection, which checks the same button again with
        // this listener detached, so there is no loop.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val position = when (checkedId) {
                R.id.btn_all -> 0        // 全部
                R.id.btn_cat_music -> 1  // 猫咪成长音乐
                R.id.btn_dog_music -> 2  // 狗狗成长音乐
                else -> 0
            }
            binding.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * 开始监听StateFlow状态变化
     */
    private fun startStateFlowCollection() {
        // Collected in lifecycleScope, so collection ends with the activity. StateFlow delivers
        // its current value first and then only changed values, which is why a freshly opened
        // screen is filled from the existing state straight away.
        lifecycleScope.launch {
            GlobalMusicManager.playStateFlow.collectLatest { state ->
                try {
                    LogUtils.d(
                        "MusicCollectActivity",
                        "StateFlow状态更新: isPlaying=${state.isPlaying}, position=${state.currentPosition}"
                    )

                    // 在主线程中更新UI
                    runOnUiThread {
                        // 更新播放按钮状态
                        updatePlayButtonState()

                        // 根据播放状态控制CD旋转
                        if (state.isPlaying) {
                            startCdRotation()
                        } else {
                            stopCdRotation()
                        }

                        // 更新歌曲信息
                        val currentMusic = state.currentMusic
                        // A null currentMusic updates only the button and the spin. Title, cover
                        // and collect state stay as they were.
                        if (currentMusic != null) {
                            binding.tvMusicName.text = currentMusic.title ?: "未知歌曲"
                            binding.tvAuthor.text = currentMusic.author ?: "未知艺术家"

                            // 更新CD封面
                            val shareImageResourceId = getShareImageResourceId(
                                currentMusic.music_tag?.animal_type ?: 0,
                                currentMusic.tag_id
                            )
                            binding.ivMusicPicture.setBackgroundResource(shareImageResourceId)

                            // 更新收藏状态
                            currentIsCollected = currentMusic.is_collect
                            updateCollectUI()
                        }

                        LogUtils.d("MusicCollectActivity", "StateFlow UI更新完成: isPlaying=${state.isPlaying}")
                    }
                } catch (e: Exception) {
                    LogUtils.e("MusicCollectActivity", "StateFlow状态处理失败: ${e.message}")
                }
            }
        }
    }

    /**
     * 同步收藏状态到列表
     */
    private fun syncCollectStateToLists(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.d("MusicCollectActivity", "开始同步收藏状态到列表: musicId=$musicId, isCollected=$isCollected")

            // 1. 更新GlobalMusicManager中的当前音乐
            val musicManager = GlobalMusicManager
            // Only currentMusic is changed, and only when its id matches.
            // notifyCollectStateChanged is the variant that also walks currentMusicList.
            val currentMusic = musicManager.currentMusic
            if (currentMusic != null && currentMusic.id == musicId) {
                currentMusic.is_collect = isCollected
                // updatePlayState is called after the mutation, so whatever state it publishes
                // already carries the new flag.
                musicManager.updatePlayState() // 更新播放状态以通知UI
                LogUtils.d("MusicCollectActivity", "已更新GlobalMusicManager的收藏状态: $isCollected")
            }

            // 2. 通知所有Fragment更新收藏状态
            notifyFragmentsCollectStateChanged(musicId, isCollected)

            LogUtils.d("MusicCollectActivity", "收藏状态同步完成: musicId=$musicId, isCollected=$isCollected")

        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "同步收藏状态失败: ${e.message}")
        }
    }

    /**
     * 切换收藏/取消收藏
     */
    private fun toggleCollect() {
        try {
            val musicManager = GlobalMusicManager
            val currentMusic = musicManager.currentMusic

            if (currentMusic != null) {
                LogUtils.d("MusicCollectActivity", "切换收藏状态: ${currentMusic.title}")

                // 1. 更新本地数据
                val newCollectState = if (currentMusic.is_collect) 0 else 1
                currentMusic.is_collect = newCollectState == 1
                currentIsCollected = currentMusic.is_collect

                // 2. 更新UI
                updateCollectUI()

                // 3. 调用网络接口
                collectMusic(currentMusic.id, newCollectState)

                LogUtils.d(
                    "MusicCollectActivity",
                    "发起收藏请求: ${currentMusic.title} -> ${currentMusic.is_collect} (ID: ${currentMusic.id})"
                )
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "切换收藏状态失败: ${e.message}")
        }
    }

    /**
     * 调用收藏接口
     */
    private fun collectMusic(musicId: Int, isCollect: Int) {
        LogUtils.d("MusicCollectActivity", "发起收藏请求: musicId=$musicId, isCollect=$isCollect")

        // The body carries the target state in is_collect (1 to collect, 0 to remove) and the song
        // id in music_lib_id.
        val json = JSONObject().apply {
            put("is_collect", isCollect)
            put("music_lib_id", musicId)
        }

        // Launched in a standalone CoroutineScope on Dispatchers.Main rather than lifecycleScope.
        // The success and fail lambdas are handed to OkhttpUtils.postJson, which decides when and
        // where they run.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.music_collect,
                json.toString(),
                success = { success ->
                    LogUtils.d("MusicCollectActivity", "收藏网络请求成功: $success")

                    // 解析响应数据
                    val response = GsonUtils.fromJson(success, BaseResponseBean::class.java)
                    if (response != null) {
                        // The body is parsed as BaseResponseBean. A null parse result and a false
                        // success field take the same rollback path as a network failure. On
                        // success, the local change is already in place, so only
                        // syncCollectStateGlobally and the toast follow.
                        if (response.success) {
                            // 成功：同步状态到GlobalMusicManager
                            GlobalMusicManager.syncCollectStateGlobally(musicId, isCollect == 1)

                            // 显示成功提示
                            val message = if (isCollect == 1) "已收藏" else "已取消收藏"
                            Toaster.show(message)
                            LogUtils.d("MusicCollectActivity", "收藏操作成功: musicId=$musicId, isCollect=$isCollect")
                        } else {
                            // 失败：回滚UI状态
                            handleCollectFailure(musicId, isCollect, "服务器返回失败: ${response.message}")
                        }
                    } else {
                        handleCollectFailure(musicId, isCollect, "响应数据解析失败")
                    }
                },
                fail = { error ->
                    LogUtils.d("MusicCollectActivity", "收藏网络请求失败: $error")

                    // 网络失败：回滚UI状态
                    handleCollectFailure(musicId, isCollect, "网络请求失败: $error")
                }
            )
        }
    }

    /**
     * 处理收藏失败情况
     */
    private fun handleCollectFailure(musicId: Int, isCollect: Int, errorMessage: String) {
        try {
            LogUtils.e("MusicCollectActivity", "收藏操作失败: $errorMessage")

            // 1. 回滚本地状态
            val musicManager = GlobalMusicManager
            val currentMusic = musicManager.currentMusic
            // Rollback applies only while the failed song is still current. The restored value is
            // the opposite of the requested one, so a failed isCollect 1 sets is_collect back to
            // false. If playback has moved on to another song, only the toast is shown.
            if (currentMusic != null && currentMusic.id == musicId) {
                // 回滚到原来的状态
                currentMusic.is_collect = (isCollect != 1) // 恢复为操作前的状态
                currentIsCollected = (isCollect != 1)

                // 2. 更新UI显示
                updateCollectUI()
            }

            // 3. 显示错误提示
            Toast.makeText(this, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "处理收藏失败时发生异常: ${e.message}")
        }
    }

    /**
     * 播放/暂停切换
     */
    private fun togglePlayPause() {
        try {
            LogUtils.d("MusicCollectActivity", "开始切换播放/暂停状态")

            // The branch is chosen from GlobalMusicManager.isPlaying at click time, not from the
            // icon on the button.
            if (GlobalMusicManager.isPlaying) {
                // 暂停
                LogUtils.d("MusicCollectActivity", "当前正在播放，执行暂停")
                pauseMusic()
            } else {
                // 播放
                LogUtils.d("MusicCollectActivity", "当前已暂停，执行播放")
                playMusic()
            }

            // 延迟刷新播放按钮状态
            Handler(Looper.getMainLooper()).postDelayed({
                // The icon is read again 100 ms after the action, in addition to the updates
                // delivered by the play-state callback and playStateFlow.
                updatePlayButtonState()
            }, 100)

        } catch (e: Exception) {
            LogUtils.e("切换播放状态失败: ${e.message}")
        }
    }

    /**
     * 播放音乐
     */
    fun playMusic() {
        try {
            LogUtils.d("MusicCollectActivity", "开始播放音乐")
            // RESUME is sent here, whereas a freshly loaded list is started with PLAY and index 0.
            // Exceptions from managePlayback are logged and not rethrown.
            GlobalMusicManager.managePlayback(this, PlaybackAction.RESUME)
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "播放音乐失败: ${e.message}")
        }
    }

    /**
     * 暂停音乐
     */
    fun pauseMusic() {
        try {
            LogUtils.d("MusicCollectActivity", "开始暂停音乐")
            GlobalMusicManager.managePlayback(this, PlaybackAction.PAUSE)
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "暂停音乐失败: ${e.message}")
        }
    }

    /**
     * 显示音乐控制区域
     */
    fun showMusicControl() {
        // Showing the bar consists only of refreshing the play/pause icon from the manager's
        // state.
        updatePlayButtonState()
    }

    /**
     * 隐藏音乐控制区域
     */
    fun hideMusicControl() {
    }

    /**
     * 更新MusicCollectFragment的播放状态
     */
    private fun updateMusicCollectFragmentPlayState() {
        try {
            val musicManager = GlobalMusicManager
            // Only the visible page hears about the play state, through onPlayStateChanged with
            // the current isPlaying and song index. The other pages are not told here.
            val isPlaying = musicManager.isPlaying
            val currentSongPosition = musicManager.currentSongPosition

            LogUtils.d(
                "MusicCollectActivity",
                "通知Fragment更新播放状态: isPlaying=$isPlaying, position=$currentSongPosition"
            )

            // 获取当前Fragment
            val currentFragment = getCurrentFragment()
            currentFragment?.let {
                it.onPlayStateChanged(isPlaying, currentSongPosition)
                LogUtils.d(
                    "MusicCollectActivity",
                    "已通知Fragment更新播放状态: isPlaying=$isPlaying, position=$currentSongPosition"
                )
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "通知MusicCollectFragment更新播放状态失败: ${e.message}")
        }
    }

    /**
     * 开始CD旋转动画
     */
    fun startCdRotation() {
        try {
            LogUtils.d(
                "MusicCollectActivity",
                "尝试开始CD旋转，当前状态: isCdRotating=$isCdRotating, animation=${cdRotationAnimation != null}"
            )

            // Starts only when not already spinning and the animation was loaded. isCdRotating is
            // set right away, before the listener's onAnimationStart, so a second call in the same
            // frame cannot restart the spin.
            if (!isCdRotating && cdRotationAnimation != null) {
                LogUtils.d("MusicCollectActivity", "开始CD旋转动画")

                // 使用Animation方式旋转CD
                binding.ivMusicCd.startAnimation(cdRotationAnimation)
                isCdRotating = true

                LogUtils.d("MusicCollectActivity", "开始CD旋转成功")
            } else {
                LogUtils.d(
                    "MusicCollectActivity",
                    "CD旋转条件不满足: isCdRotating=$isCdRotating, animation=${cdRotationAnimation != null}"
                )
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "开始CD旋转失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 停止CD旋转动画
     */
    fun stopCdRotation() {
        try {
            LogUtils.d("MusicCollectActivity", "尝试停止CD旋转，当前状态: isCdRotating=$isCdRotating")

            // clearAnimation removes the view animation and returns the CD to its unrotated
            // drawing. When isCdRotating is already false, nothing is cleared.
            if (isCdRotating) {
                LogUtils.d("MusicCollectActivity", "停止CD旋转动画")

                // 清除动画来停止旋转
                binding.ivMusicCd.clearAnimation()
                isCdRotating = false

                LogUtils.d("MusicCollectActivity", "停止CD旋转成功")
            } else {
                LogUtils.d("MusicCollectActivity", "CD旋转已经停止")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "停止CD旋转失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 直接更新收藏状态（用于同步其他地方的收藏操作）
     */
    fun updateCollectStateDirectly(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.d("MusicCollectActivity", "直接更新收藏状态: musicId=$musicId, isCollected=$isCollected")

            // No song object is changed here. When the id matches the current song, the screen
            // flag is set and updateCollectUI reads currentMusic.is_collect again. The pages are
            // told in every case.
            val currentMusic = GlobalMusicManager.currentMusic
            if (currentMusic != null && currentMusic.id == musicId) {
                currentIsCollected = isCollected
                updateCollectUI()
                LogUtils.d("MusicCollectActivity", "已直接更新当前播放音乐的收藏状态: $isCollected")
            }

            // 通知所有Fragment更新收藏状态
            notifyFragmentsCollectStateChanged(musicId, isCollected)

        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "直接更新收藏状态失败: ${e.message}")
        }
    }

    /**
     * 更新音乐信息
     */
    fun updateMusicInfo() {
        try {
            val musicManager = GlobalMusicManager
            val musicList = GlobalMusicManager.currentMusicList


            if (musicList.isNotEmpty()) {
                // currentSongPosition indexes currentMusicList directly. An out-of-range value
                // throws, is logged by the catch, and leaves the previous title and cover.
                val position = musicManager.currentSongPosition
                val currentMusic = musicList[position]

                // 更新歌曲名
                binding.tvMusicName.text = currentMusic.title ?: "未知歌曲"
                binding.tvAuthor.text = currentMusic.author ?: "未知艺术家"

                // 更新CD封面
                val shareImageResourceId = getShareImageResourceId(
                    currentMusic.music_tag?.animal_type ?: 0,
                    currentMusic.tag_id
                )
                binding.ivMusicPicture.setBackgroundResource(shareImageResourceId)
            }
        } catch (e: Exception) {
            LogUtils.e("更新音乐信息失败: ${e.message}")
        }
    }

    /**
     * 更新播放按钮状态
     */
    fun updatePlayButtonState() {
        val isPlaying = GlobalMusicManager.isPlaying
        LogUtils.d("MusicCollectActivity", "更新播放按钮状态: isPlaying=$isPlaying")

        // The icon shows the action a tap will take: pause while playing, play while stopped.
        if (isPlaying) {
            // 使用自定义的drawable资源设置播放按钮为暂停图标
            binding.ivPlayOrPause.setBackgroundResource(R.drawable.pause)
            LogUtils.d("MusicCollectActivity", "设置播放按钮为暂停图标")
        } else {
            // 使用自定义的drawable资源设置播放按钮为播放图标
            binding.ivPlayOrPause.setBackgroundResource(R.drawable.play)
            LogUtils.d("MusicCollectActivity", "设置播放按钮为播放图标")
        }
    }

    /**
     * 更新全部音乐数量文案
     */
    private fun updateAllMusicSizeText(size: Int) {
        try {
            // 更新TextView显示
            LogUtils.d("MusicCollectActivity", "更新全部音乐数量文案: $size")
            // The label reads 共N首, so 12 songs show 共12首. Every caller passes the count of the
            // page currently shown.
            binding.tvAllMusicSize.text = "共${size}首"
            LogUtils.d("MusicCollectActivity", "全部音乐数量文案已更新: 共${size}首")
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "更新全部音乐数量文案失败: ${e.message}")
        }
    }

    /**
     * 更新当前显示Fragment的音乐数量文案
     */
    private fun updateCurrentFragmentMusicCount(position: Int) {
        try {
            val adapter = binding.viewPager.adapter as? ViewPagerAdapter
            val fragments = adapter?.getFragments()

            // Bounds are checked before indexing. A position outside the adapter, or an adapter
            // not yet set, leaves the label unchanged.
            if (fragments != null && position >= 0 && position < fragments.size) {
                val fragment = fragments[position] as? MusicCollectFragment
                if (fragment != null) {
                    // 获取当前Fragment的音乐数量并更新显示
                    val musicCount = fragment.getMusicCount()
                    LogUtils.d("MusicCollectActivity", "页面切换到位置 $position，更新音乐数量显示: $musicCount")
                    updateAllMusicSizeText(musicCount)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "更新当前Fragment音乐数量失败: ${e.message}")
        }
    }

    /**
     * 更新收藏状态UI
     */
    private fun updateCollectUI() {
        try {
            val musicManager = GlobalMusicManager
            val currentMusic = musicManager.currentMusic

            if (currentMusic != null) {
                LogUtils.d("MusicCollectActivity", "更新收藏状态UI: ${currentMusic.is_collect}")

                // 更新收藏按钮状态
                binding.layoutCollect.isSelected = currentMusic.is_collect

                LogUtils.d("MusicCollectActivity", "收藏状态UI已更新: ${currentMusic.is_collect}")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "更新收藏状态UI失败: ${e.message}")
        }
    }

    /**
     * 响应收藏状态变化通知
     */
    fun notifyCollectStateChanged(musicId: Int, isCollected: Boolean) {
        try {
            LogUtils.d("MusicCollectActivity", "收到收藏状态变化通知: musicId=$musicId, isCollected=$isCollected")

            // 更新GlobalMusicManager中的音乐列表
            val musicList = GlobalMusicManager.currentMusicList
            // Every entry with this id is updated, so duplicates in the list all get the new flag.
            // The objects are changed in place, so anything holding the same objects sees the
            // change.
            musicList.forEach { music ->
                if (music.id == musicId) {
                    music.is_collect = isCollected
                    LogUtils.d("MusicCollectActivity", "已更新GlobalMusicManager中音乐的收藏状态: ${music.title} -> $isCollected")
                }
            }

            // 更新当前播放音乐的收藏状态UI
            val currentMusic = GlobalMusicManager.currentMusic
            // The collect button is refreshed only when the changed song is the one now playing.
            // Other songs change only in the lists and the pages.
            if (currentMusic != null && currentMusic.id == musicId) {
                currentIsCollected = isCollected
                updateCollectUI()
                LogUtils.d("MusicCollectActivity", "已更新当前播放音乐的收藏状态: $isCollected")
            }

            // 通知所有Fragment
            notifyFragmentsCollectStateChanged(musicId, isCollected)

            LogUtils.d("MusicCollectActivity", "收藏状态变化通知处理完成")
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "处理收藏状态变化通知失败: ${e.message}")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Called by the pager for swipes and for setCurrentItem from the tab buttons whenever the
     * selected page changes.
     */
    override fun onPageSelected(position: Int) {
        LogUtils.e("onPageSelected:$position")

        updateRadioButtonSelection(position)

        // 更新当前Fragment的音乐数量显示
        updateCurrentFragmentMusicCount(position)
    }

    /**
     * 更新RadioButton选择状态
     */
    private fun updateRadioButtonSelection(position: Int) {
        // 移除监听器，避免触发onCheckedChangeListener
        binding.radioGroup.setOnCheckedChangeListener(null)

        // The listener was detached just above, so checking a button here does not call
        // setCurrentItem again. A position beyond 2 checks the dog tab, and the listener is
        // reattached afterwards.
        when (position) {
            0 -> binding.btnAll.isChecked = true          // 位置0对应"全部"
            1 -> binding.btnCatMusic.isChecked = true     // 位置1对应"猫咪成长音乐"
            2 -> binding.btnDogMusic.isChecked = true     // 位置2对应"狗狗成长音乐"
            else -> binding.btnDogMusic.isChecked = true  // 默认值
        }

        // 重新设置监听器
        setupRadioGroupListener()
    }

    inner class ViewPagerAdapter(fm: FragmentManager)
        : FragmentPagerAdapter(fm) {
        /**
         * Holds the page list. It is null until setData runs, and getCount reports 0 until then,
         * so the pager does not ask for items before data exists.
         */
        private var mFragments: List<out androidx.fragment.app.Fragment>? = null

        override fun getCount(): Int {
            return mFragments?.size ?: 0
        }

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            // FragmentPagerAdapter calls this only when no fragment is already attached under the
            // page's tag. That is the same tag findOrCreateFragment looks up first.
            return mFragments?.get(position)!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "";
        }

        fun setData(fragments: List<out androidx.fragment.app.Fragment>?) {
            // Stores a private ArrayList copy, so later changes to the caller's list do not alter
            // the pages, and null becomes an empty list. notifyDataSetChanged tells the pager the
            // count may have changed.
            mFragments = if (fragments == null) ArrayList() else ArrayList(fragments)
            notifyDataSetChanged()
        }

        /**
         * 获取当前所有Fragment
         */
        fun getFragments(): List<Fragment>? {
            // Returns the adapter's own list rather than a copy, and callers only read from it.
            return mFragments as List<Fragment>?
        }
    }

    /**
     * 获取ViewPager当前位置对应的Fragment
     */
    fun getCurrentFragment(): MusicCollectFragment? {
        try {
            LogUtils.d("MusicCollectActivity", "开始获取当前Fragment")
            val adapter = binding.viewPager.adapter as? ViewPagerAdapter
            LogUtils.d("MusicCollectActivity", "ViewPager adapter: ${adapter?.javaClass?.simpleName ?: "null"}")

            val fragments = adapter?.getFragments()
            LogUtils.d("MusicCollectActivity", "Fragment列表: ${fragments?.size} 个")

            val currentItem = binding.viewPager.currentItem
            LogUtils.d("MusicCollectActivity", "当前ViewPager位置: $currentItem")

            // Null comes back when the adapter is missing, the pager's index is outside the list,
            // the page is not a MusicCollectFragment, or an exception occurs. Callers treat null
            // as no visible page.
            if (fragments != null && currentItem >= 0 && currentItem < fragments.size) {
                val fragment = fragments[currentItem]
                LogUtils.d("MusicCollectActivity", "获取到Fragment: ${fragment.javaClass.simpleName}")

                return if (fragment is MusicCollectFragment) fragment else null
            } else {
                LogUtils.e("MusicCollectActivity", "Fragment获取失败: fragments=${fragments?.size}, currentItem=$currentItem")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectActivity", "获取当前Fragment失败: ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    override fun onDestroy() {
        // The spin is stopped and the animation released after super.onDestroy. The lifecycleScope
        // collector is cancelled by the lifecycle itself.
        super.onDestroy()
        // 停止并清理动画资源
        stopCdRotation()
        cdRotationAnimation = null
    }

    /**
     * Runs each time the screen returns to the foreground, for example after the player screen
     * opened from the cover or playlist button closes. It registers the play-state callback again
     * and redraws title, icon, collect button and CD from the manager's current values.
     */
    override fun onResume() {
        super.onResume()

        // 重新设置播放状态回调
        setupPlayStateCallback()

        // 更新播放状态
        try {
            val musicManager = GlobalMusicManager
            // The manager is asked to publish its current state before the views below are redrawn
            // from it. The redraw happens only while a list is loaded.
            musicManager.updatePlayState()

            // 强制更新UI状态
            if (GlobalMusicManager.currentMusicList.isNotEmpty()) {
                showMusicControl()
                updateMusicInfo()
                updatePlayButtonState()
                updateCollectUI()

                // 根据播放状态控制CD旋转
                if (musicManager.isPlaying) {
                    startCdRotation()
                } else {
                    stopCdRotation()
                }

                LogUtils.d("MusicCollectActivity", "onResume: 当前播放音乐收藏状态已同步")
            }
        } catch (e: Exception) {
            LogUtils.e("onResume更新播放状态失败: ${e.message}")
        }

        // 延迟设置进度回调
        Handler(Looper.getMainLooper()).postDelayed({
            // setProgressCallback is called again 500 ms after resume, with the same percentage
            // logic as in initView. Failures are logged and leave the earlier callback state as it
            // was.
            try {
                // 设置进度回调
                GlobalMusicManager.setProgressCallback { currentPosition, totalDuration ->
                    runOnUiThread {
                        if (totalDuration > 0) {
                            val progress = (currentPosition.toFloat() / totalDuration.toFloat()) * 100f
                            binding.progressView.setProgress(progress)
                        }
                    }
                }

                LogUtils.d("MusicCollectActivity", "延迟设置进度回调完成")
            } catch (e: Exception) {
                LogUtils.e("MusicCollectActivity", "延迟设置进度回调失败: ${e.message}")
            }
        }, 500)
    }

    override fun onPause() {
        // The spin stops whenever the screen leaves the foreground, and onResume restarts it if
        // music is still playing.
        super.onPause()
        // 页面不可见时停止CD旋转
        stopCdRotation()
    }


}
