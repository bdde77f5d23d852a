/*
 * Shows one animal type's music as a grid of tag titles above a ViewPager2 with one MusicFragment
 * page per tag, and routes play and collect actions from those pages to the global player. The
 * presenter delivers the statement text and tag list through the View callbacks, and
 * musicTitleSuccess builds the pager from the tags. Each page registers itself in musicFragments
 * when the adapter creates it. Every playback entry point writes GlobalMusicManager first and then
 * re-highlights the playing song on every registered page by music id. Lifecycle callbacks pause
 * and resume the marquee statement, and onResume re-syncs play state.
 */
package app.welvovik.fragment.music

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.welvovik.adapter.MusicFragmentAdapter
import app.welvovik.adapter.MusicTitleAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MusicStatementBean
import app.welvovik.bean.MusicTitleBean
import app.welvovik.bean.PetMusicListBean
import app.welvovik.databinding.FragmentMusicListBinding
import app.welvovik.presenter.MusicListContract
import app.welvovik.presenter.MusicListContractImpl
import app.welvovik.ui.music.PetMusicActivity
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter

class MusicListFragment : BaseBindingFragment<FragmentMusicListBinding, MusicListContract.Presenter>(),
    MusicListContract.View {

    /**
     * Arguments must be set before the fragment is attached, because animalType and tagId read
     * them lazily on first access.
     */
    companion object {
        /**
         * A tagId of 0 means no tag is preselected, since setupMusicTitles only looks for a
         * matching tag when tagId is above 0.
         */
        fun newInstance(type: Int, tagId: Int = 0): MusicListFragment {
            val fragment = MusicListFragment()
            val args = bundleOf("animal_type" to type, "tagId" to tagId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is null only when arguments is null. If only the key is missing, Bundle.getInt returns
     * 0. The later animalType!! calls therefore throw only when the fragment was created without
     * arguments.
     */
    private val animalType: Int? by lazy { arguments?.getInt("animal_type") }
    /**
     * Defaults to 0 both when arguments is null and when the key is missing.
     */
    private val tagId: Int by lazy { arguments?.getInt("tagId", 0) ?: 0 }
    private val musicTitleAdapter by lazy { MusicTitleAdapter() }

    /**
     * Rebuilt on each setupViewPagerWithMusicFragments call, and also on its delayed retry.
     */
    private var musicFragmentAdapter: MusicFragmentAdapter? = null
    /**
     * Maps each pager position to its page, sorted by position. An entry exists only once
     * ViewPager2 has asked the adapter to create that page, so lookups by position can miss pages
     * the user has not reached yet.
     */
    private val musicFragments = sortedMapOf<Int, MusicFragment>()
    /**
     * Both indexes use -1 for no playing song. currentPlayingMusicIndex holds a global playlist
     * position, not an index within one page.
     */
    private var currentPlayingFragmentIndex: Int = -1
    private var currentPlayingMusicIndex: Int = -1

    /**
     * Starts at 0, so the first click always passes the debounce check because the current time is
     * far above 500 ms.
     */
    private var lastPlayClickTime: Long = 0

    /**
     * Debounce window in milliseconds for onMusicPlayClicked.
     */
    private val CLICK_DEBOUNCE_TIME = 500L

    /**
     * 根据播放位置查找对应的Fragment索引
     * 根据当前播放音乐的类型判断Fragment
     */
    private fun findFragmentIndexByPosition(musicIndex: Int): Int {
        // The musicIndex argument is not read. The page index comes only from the current song's
        // animal type: type 2 maps to page 1, and any other value maps to page 0, including a
        // missing music_tag, which defaults to type 1. For example, animal_type=2 gives 1. The
        // result is -1 when nothing is playing or when any exception is thrown.
        return try {
            // 获取当前播放的音乐
            val currentMusic = GlobalMusicManager.currentMusic
            if (currentMusic != null) {
                // 根据音乐类型判断Fragment索引
                val animalType = currentMusic.music_tag?.animal_type ?: 1
                val fragmentIndex = if (animalType == 2) 1 else 0
                LogUtils.d("MusicListFragment", "根据音乐类型找到Fragment: animalType=$animalType, Fragment=$fragmentIndex")
                fragmentIndex
            } else {
                LogUtils.e("MusicListFragment", "当前播放音乐为空")
                -1
            }
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "查找Fragment索引失败: ${e.message}")
            -1
        }
    }

    /**
     * 根据musicId获取当前音乐
     * 从所有Fragment的音乐列表中查找对应的音乐
     */
    private fun getCurrentMusicById(musicId: Int): PetMusicListBean.DataBean.MusicListBean? {
        // 遍历所有Fragment的音乐列表
        for (fragment in musicFragments.values) {
            // Pages are visited in ascending position order, so a song listed on several pages
            // resolves to its entry on the lowest page.
            val music = fragment.getMusicList().find { it.id == musicId }
            if (music != null) {
                return music
            }
        }
        // Also returned when no page has been created yet.
        return null
    }

    /**
     * Selecting a title moves the pager to the same index, so title positions and page positions
     * must stay aligned. Both are built from the same tag list in setupMusicTitles.
     */
    override fun initListen() {
        // 音乐分类点击
        musicTitleAdapter.setOnItemClickListener { adapter, view, position ->
            musicTitleAdapter.setCurrentSelect(position)
            binding.viewPager.setCurrentItem(position)
        }

        // 从当前Fragment开始播放
        binding.ivMusicCollectPlay.setDebounceClickListener {
            LogUtils.d("MusicListFragment", "播放全部按钮被点击")
            playAllMusicFromCurrentFragment()
        }

        // 监听ViewPager页面切换
        binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LogUtils.d("MusicListFragment", "切换到Fragment位置: $position")
            }
        })

        // Requests the tags again and hides the error layout right away. musicTitleSuccess or
        // musicTitleFailed then decides which layout shows.
        binding.tvRefresh.setDebounceClickListener {
            // Reaches the presenter only through mPresenter, so setPresenter must have run first.
            // This also holds for the musicStatement request below.
            mPresenter!!.musicTags(animalType!!)
            binding.layoutNetworkAnomaly.visibility = View.GONE
        }
        binding.ivCollect.setDebounceClickListener {
            ARouter.getInstance().build("/music/music_collect/activity").navigation()
        }

        // 获取音乐声明
        mPresenter!!.musicStatement()
    }

    override fun initView() {
        // The result is discarded. mPresenter is dereferenced on the next lines, so this
        // constructor is expected to hand itself back through setPresenter. If it does not, the
        // musicTags call throws.
        MusicListContractImpl(this, requireContext(), lifecycle())
        // 如果有tagId，记录日志
        if (tagId > 0) {
            LogUtils.e("MusicListFragment: 接收到tagId: $tagId，将筛选对应标签的音乐")
        }
        // 获取音乐分类列表
        mPresenter!!.musicTags(animalType!!)
        // 音乐歌曲分类列表
        binding.titleRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.titleRecyclerView.adapter = musicTitleAdapter
        binding.titleRecyclerView.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(resources, 7f)))
    }

    override fun initData() {
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if any other presenter type is passed in.
        mPresenter = presenter as MusicListContract.Presenter
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Returns before touching binding when the fragment is no longer added to its activity.
     */
    override fun musicStatementSuccess(result: String) {
        // Fragment是否已分离
        if (!isAdded){
            return
        }
        val bean = GsonUtils.fromJson(result, MusicStatementBean::class.java)
        // Shows the statement bar only for a successful response with non-empty text. In every
        // other case the bar keeps whatever visibility it already had.
        if (bean != null && bean.success && !TextUtils.isEmpty(bean.data)) {
            binding.layoutMusicStatement.visibility = View.VISIBLE
            // 设置跑马灯文字
            binding.tvMusicStatement.setText(bean.data)
        }
    }

    override fun musicStatementFailed() {
    }

    /**
     * Logs the raw tag response before any checks run.
     */
    override fun musicTitleSuccess(result: String) {
        LogUtils.e("获取标题成功: $result")
        // Fragment是否已分离
        if (!isFragmentValid()) {
            // Makes one delayed attempt after 5 s. scheduleRetry runs this method again only if
            // the fragment is valid by then; otherwise the response is dropped.
            LogUtils.e("Fragment已分离，延迟重试设置ViewPager")
            scheduleRetry({ musicTitleSuccess(result) }, 5000L)
            return
        }
        // The layout switch happens before parsing, so an empty or unparsable tag list still hides
        // the error layout and shows the play layout.
        binding.layoutNetworkAnomaly.visibility = View.GONE
        binding.layoutPlayMusic.visibility = View.VISIBLE
        val bean = GsonUtils.fromJson(result, MusicTitleBean::class.java)
        val musicTitles = bean?.data
        // The pager is built only for a non-empty tag list. This also keeps the offscreen page
        // limit below at 1 or more.
        if (musicTitles != null && musicTitles.isNotEmpty()) {
            setupMusicTitlesWithRetry(musicTitles)
        } else {
            LogUtils.e("音乐标题数据为空")
        }
    }

    override fun musicTitleFailed() {
        LogUtils.e("获取音乐标题失败")
        // Fragment是否已分离
        if (!isAdded){
            return
        }
        // This is the mirror of the refresh handler: the error layout shows and the play area
        // hides until the next successful tag load.
        binding.layoutNetworkAnomaly.visibility = View.VISIBLE
        binding.layoutPlayMusic.visibility = View.GONE
    }

    override fun musicListSuccess(result: String) {
    }

    override fun musicListFailed() {
        LogUtils.e("获取音乐列表失败")
    }

    override fun recommendMusicList(result: String) {
    }

    override fun recommendMusicListFailed() {
    }

    override fun collectMusicListSuccess(result: String) {
    }

    override fun collectMusicListFailure() {
    }

    override fun collectSuccess(musicId: Int, isCollect: Boolean) {
        LogUtils.e("收藏操作成功: musicId=$musicId, isCollect=$isCollect")
    }

    override fun collectFailed(musicId: Int, isCollect: Boolean) {
        LogUtils.e("收藏操作失败: musicId=$musicId, isCollect=$isCollect")
    }

    override fun playMusic(musicId: Int, musicUrl: String) {
        // 播放音乐
        LogUtils.e("开始播放音乐: musicId=$musicId, musicUrl=$musicUrl")
        // Reads the collect state, tag and animal type from the first loaded page that contains
        // this id.
        val bean = getCurrentMusicById(musicId)
        if (bean != null) {
            ARouter.getInstance().build("/music/music_play/activity").withInt("musicId", musicId)
                .withString("musicUrl", musicUrl).withBoolean("isCollected", bean.is_collect)
                .withString("tagUrl", bean.music_tag?.tag_url ?: "")
                .withInt("animalType", bean.music_tag?.animal_type ?: 1)
                .withInt("tag_id", bean.tag_id)
                .withString("tag", bean.music_tag?.tag ?: "")
                .navigation()
        } else {
            // Used when no created page holds the id. This path sends animal type 1 and an empty
            // tag, and sends no isCollected, tagUrl or tag_id extras.
            ARouter.getInstance().build("/music/music_play/activity").withInt("musicId", musicId)
                .withString("musicUrl", musicUrl)
                .withInt("animalType", 1)
                .withString("tag", "")
                .navigation()
        }
    }

    // 方法：更新所有Fragment的播放状态
    fun updateAllFragmentPlayStates(playingFragmentIndex: Int, playingMusicIndex: Int) {
        // 获取当前播放的音乐ID
        val currentMusic = GlobalMusicManager.currentMusic
        // The two parameters are not read. Highlighting is driven only by
        // GlobalMusicManager.currentMusic's id, and with no current song every registered page is
        // cleared.
        if (currentMusic == null) {
            // 如果当前播放音乐为空，清除所有Fragment的播放状态
            LogUtils.d("MusicListFragment", "当前播放音乐为空，清除所有播放状态")
            musicFragments.values.forEach { fragment ->
                fragment.clearPlayState()
            }
            return
        }

        // 根据当前播放的音乐ID，在所有Fragment中查找
        musicFragments.forEach { (fragmentIndex, fragment) ->
            // 在当前Fragment的音乐列表中查找匹配的音乐
            val musicIndex = fragment.getMusicList().indexOfFirst { music ->
                music.id == currentMusic.id
            }
            
            // The same song id can be listed on several pages, and each of those pages highlights
            // its own row. Pages not yet created are absent from the map and are skipped.
            if (musicIndex != -1) {
                // 找到匹配的音乐，设置播放位置
                LogUtils.d("MusicListFragment", "Fragment中找到音乐，设置播放位置: $musicIndex")
                fragment.setCurrentPlayPosition(musicIndex)
            } else {
                // 当前Fragment中没有找到匹配的音乐，清除播放状态
                LogUtils.d("MusicListFragment", "Fragment中未找到音乐，清除播放状态")
                fragment.clearPlayState()
            }
        }
    }

    /**
     * 重要！这个函数是处理播放回调的
     * 需要更新对应位置的音乐播放状态
     */
    fun onMusicPlayClicked(fragmentIndex: Int, musicIndex: Int) {
        // 防抖处理，防止重复点击
        val currentTime = System.currentTimeMillis()
        // Wall-clock debounce. With clicks at 1000 and 1400 ms, the second is dropped because 400
        // < 500. A click at 1500 ms passes because 500 is not below 500. Only accepted clicks move
        // lastPlayClickTime.
        if (currentTime - lastPlayClickTime < CLICK_DEBOUNCE_TIME) {
            LogUtils.d("MusicListFragment", "点击过于频繁，忽略此次点击: fragmentIndex=$fragmentIndex, musicIndex=$musicIndex")
            return
        }
        // Any click that gets past the debounce starts the window, even if it then returns early
        // because the page or its list is missing.
        lastPlayClickTime = currentTime

        LogUtils.d("MusicListFragment", "开始处理播放点击: fragmentIndex=$fragmentIndex, musicIndex=$musicIndex")
        
        // 获取选中的Fragment
        val selectedFragment = musicFragments[fragmentIndex] ?: return
        // A position with no registered page returns silently at the line above, without logging.
        val musicList = selectedFragment.getMusicList()
        
        // The page's list becomes the global playlist before managePlayback, so that musicIndex is
        // read as a position within this page's list.
        if (musicList.isEmpty()) {
            LogUtils.e("MusicListFragment", "音乐列表为空，无法播放")
            return
        }

        // 设置音乐列表
        GlobalMusicManager.musicList = musicList
        
        // 使用统一的播放管理方法
        GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PLAY, musicIndex)
        
        // 显示播放控制区域
        if (activity is PetMusicActivity) {
            (activity as PetMusicActivity).showMusicControl()
        }
        
        // 更新当前播放位置
        currentPlayingFragmentIndex = fragmentIndex
        // Highlights are refreshed after managePlayback, so the lookup by
        // GlobalMusicManager.currentMusic sees the state as that call left it.
        currentPlayingMusicIndex = musicIndex
        
        // 更新所有Fragment的播放状态
        updateAllFragmentPlayStates(fragmentIndex, musicIndex)
        
        LogUtils.d("MusicListFragment", "播放处理完成")
    }

    /**
     * 从当前选择的Fragment开始播放该Fragment中的全部音乐
     */
    fun playAllMusicFromCurrentFragment() {
        // Every failure, including requireContext on a detached fragment, is caught and logged, so
        // the button never throws.
        try {
            LogUtils.d("MusicListFragment", "=== 开始播放当前Fragment中的全部音乐 ===")
            
            // 获取当前选中的Fragment
            val currentFragment = getCurrentFragment()
            LogUtils.d("MusicListFragment", "当前Fragment: ${currentFragment?.javaClass?.simpleName}")
            
            // This check also filters out null, which getCurrentFragment returns when the visible
            // page is not registered.
            if (currentFragment is MusicFragment) {
                val musicList = currentFragment.getMusicList()
                LogUtils.d("MusicListFragment", "获取到音乐列表，大小: ${musicList.size}")
                
                // Unlike onMusicPlayClicked, this path copies the list into a new ArrayList and
                // also sets playingFragmentId. It then sets the position to 0 and updates the
                // activity's controls before playback starts.
                if (musicList.isNotEmpty()) {
                    LogUtils.d("MusicListFragment", "当前Fragment音乐列表大小: ${musicList.size}")
                    LogUtils.d("MusicListFragment", "第一首音乐: ${musicList[0].title} - ${musicList[0].author}")
                    
                    // 设置当前Fragment的音乐列表为全局播放列表
                    GlobalMusicManager.musicList = ArrayList(musicList)
                    
                    // 设置当前播放位置为第一首
                    GlobalMusicManager.currentSongPosition = 0
                    
                    // 设置播放Fragment标识
                    GlobalMusicManager.playingFragmentId = currentFragment.fragmentId
                    LogUtils.d("MusicListFragment", "已设置Fragment标识: ${currentFragment.fragmentId}")
                    
                    LogUtils.d("MusicListFragment", "已设置全局音乐列表和播放位置")
                    
                    // 显示播放控制区域
                    if (activity is PetMusicActivity) {
                        (activity as PetMusicActivity).showMusicControl()
                        // 手动更新音乐信息
                        (activity as PetMusicActivity).updateMusicInfo()
                        LogUtils.d("MusicListFragment", "已显示播放控制区域")
                    }
                    
                    // 使用统一的播放管理方法，选中第一首音乐开始播放
                    LogUtils.d("MusicListFragment", "开始调用GlobalMusicManager.managePlayback")
                    // Plays index 0 of the playlist that was just set, which is the page's first
                    // song.
                    GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PLAY, 0)
                    
                    // 更新当前播放位置
                    currentPlayingFragmentIndex = binding.viewPager.currentItem
                    currentPlayingMusicIndex = 0
                    
                    // 更新所有Fragment的播放状态
                    updateAllFragmentPlayStates(currentPlayingFragmentIndex, currentPlayingMusicIndex)
                    
                    LogUtils.d("MusicListFragment", "=== 已开始播放当前Fragment的全部音乐 ===")
                } else {
                    LogUtils.e("MusicListFragment", "当前Fragment音乐列表为空")
                    Toast.makeText(requireContext(), "当前列表没有音乐", Toast.LENGTH_SHORT).show()
                }
            } else {
                LogUtils.e("MusicListFragment", "当前Fragment不是MusicFragment，实际类型: ${currentFragment?.javaClass?.simpleName}")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "播放当前Fragment全部音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 页面重新可见时的回调
     */
    override fun onResume() {
        // The marquee step is posted 100 ms later and re-checks attachment when it runs. The
        // play-state sync below runs at once.
        super.onResume()
        // 延迟执行
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // A stopped marquee, neither animating nor paused, is restarted. A paused one is
                // resumed.
                if (isAdded && !isDetached && activity != null) {
                    // 恢复跑马灯动画，既未运行也未暂停时强制重启
                    if (!binding.tvMusicStatement.isAnimating && !binding.tvMusicStatement.isPaused) {
                        LogUtils.d("MusicListFragment", "检测到跑马灯状态异常，强制重启")
                        binding.tvMusicStatement.restart()
                    } else {
                        binding.tvMusicStatement.resume()
                    }
                    LogUtils.d("MusicListFragment", "Fragment恢复，跑马灯已恢复（延迟执行）")
                }
            } catch (e: Exception) {
                LogUtils.e("MusicListFragment", "恢复跑马灯失败: ${e.message}")
            }
        }, 100) // 延迟100ms执行
        
        // 当页面重新可见时，同步当前播放状态到Fragment
        try {
            // Reads the three global playback values once, so the decision below works on a single
            // snapshot.
            val currentMusic = GlobalMusicManager.currentMusic
            val currentPosition = GlobalMusicManager.currentSongPosition
            val isPlaying = GlobalMusicManager.isPlaying
            
            LogUtils.d("MusicListFragment", "页面恢复，同步播放状态: 音乐=${currentMusic?.title}, 位置=$currentPosition, 播放中=$isPlaying")
            
            // A current song at a non-negative position is passed to onPlayStateChanged, which
            // repeats the same null and negative check before updating the pages.
            if (currentMusic != null && currentPosition >= 0) {
                // 直接调用播放状态变化方法，同步所有Fragment的UI状态
                onPlayStateChanged(isPlaying, currentPosition)
            } else {
                // 如果没有播放状态，清除所有Fragment的播放状态
                LogUtils.d("MusicListFragment", "页面恢复，清除所有播放状态")
                // Each registered page's highlight is cleared, and both playing indexes go back to
                // -1.
                musicFragments.values.forEach { fragment ->
                    fragment.clearPlayState()
                }
                currentPlayingFragmentIndex = -1
                currentPlayingMusicIndex = -1
            }
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "页面恢复时同步播放状态失败: ${e.message}")
        }
    }
    
    /**
     * 页面隐藏时的回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding pauses the marquee at once. Showing resumes it after 100 ms and only if the
        // fragment is still attached. Unlike onResume, this path never restarts the marquee.
        super.onHiddenChanged(hidden)
        try {
            if (hidden) {
                // Fragment被隐藏，暂停跑马灯动画
                binding.tvMusicStatement.pause()
                LogUtils.d("MusicListFragment", "Fragment被隐藏，跑马灯已暂停")
            } else {
                // Fragment被显示，延迟恢复跑马灯动画
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        // 再次检查Fragment是否存在
                        if (isAdded && !isDetached && activity != null) {
                            // 恢复跑马灯动画
                            binding.tvMusicStatement.resume()
                            LogUtils.d("MusicListFragment", "Fragment被显示，跑马灯已恢复（延迟执行）")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("MusicListFragment", "Fragment显示时恢复跑马灯失败: ${e.message}")
                    }
                }, 100) // 延迟100ms执行
            }
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "处理Fragment隐藏状态变化失败: ${e.message}")
        }
    }

    /**
     * Fragment暂停回调
     */
    override fun onPause() {
        // Only the marquee is paused here. Playback and the page highlights are left as they are.
        super.onPause()
        // 页面暂停时，只暂停跑马灯动画
        try {
            binding.tvMusicStatement.pause()
            LogUtils.d("MusicListFragment", "Fragment暂停，跑马灯已暂停")
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "暂停跑马灯失败: ${e.message}")
        }
    }
    
    /**
     * 播放状态变化通知
     * 通知所有Fragment更新播放状态
     */
    fun onPlayStateChanged(isPlaying: Boolean, currentPosition: Int) {
        // The isPlaying flag is only logged. The highlight depends only on which song is current.
        LogUtils.d("MusicListFragment", "收到播放状态变化: isPlaying=$isPlaying, currentPosition=$currentPosition")
        
        // 检查当前全局播放状态
        val currentMusic = GlobalMusicManager.currentMusic
        // A missing current song or a negative position clears every page and resets both indexes
        // to -1.
        if (currentMusic == null || currentPosition < 0) {
            // 如果当前没有播放音乐，清除所有播放状态
            LogUtils.d("MusicListFragment", "清除所有播放状态")
            musicFragments.values.forEach { fragment ->
                fragment.clearPlayState()
            }
            currentPlayingFragmentIndex = -1
            currentPlayingMusicIndex = -1
            return
        }
        
        LogUtils.d("MusicListFragment", "更新播放状态: 位置 $currentPosition, 播放中=$isPlaying")
        // 根据播放位置查找对应的Fragment
        val targetFragmentIndex = findFragmentIndexByPosition(currentPosition)
        // A -1 from findFragmentIndexByPosition leaves the page highlights and the stored indexes
        // unchanged.
        if (targetFragmentIndex >= 0) {
            // 更新所有Fragment的播放状态
            updateAllFragmentPlayStates(targetFragmentIndex, currentPosition)
            
            // 更新当前播放位置
            currentPlayingFragmentIndex = targetFragmentIndex
            currentPlayingMusicIndex = currentPosition
            
            LogUtils.d("MusicListFragment", "播放状态更新完成: Fragment=$targetFragmentIndex, 位置=$currentPosition")
        } else {
            LogUtils.e("MusicListFragment", "未找到播放位置对应的Fragment: $currentPosition")
        }
    }
    
    /**
     * 收藏状态变化通知
     * 通知所有MusicFragment更新收藏状态
     */
    fun notifyCollectStateChanged(musicId: Int, isCollected: Boolean) {
        // Forwards the change to every registered page. Because the loop is inside the try, an
        // exception from one page stops delivery to the pages after it.
        try {
            LogUtils.d("MusicListFragment", "收到收藏状态变化通知: musicId=$musicId, isCollected=$isCollected")
            
            // 通知所有MusicFragment更新收藏状态
            musicFragments.values.forEach { fragment ->
                fragment.onCollectStateChangedWithDebounce(musicId, isCollected)
            }
            
            LogUtils.d("MusicListFragment", "已通知所有MusicFragment更新收藏状态")
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "通知Fragment更新收藏状态失败: ${e.message}")
        }
    }
    
    /**
     * 强制同步所有Fragment的收藏状态
     */
    fun forceSyncCollectState() {
        // Asks every registered page to re-sync its collect state. Pages not yet created are
        // skipped, and an exception from one page ends the loop.
        try {
            LogUtils.d("MusicListFragment", "=== 开始强制同步所有MusicFragment的收藏状态 ===")
            
            // 强制同步所有MusicFragment的收藏状态
            musicFragments.values.forEach { fragment ->
                fragment.forceSyncCollectState()
            }
            
            LogUtils.d("MusicListFragment", "=== 强制同步所有MusicFragment的收藏状态完成 ===")
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "强制同步Fragment收藏状态失败: ${e.message}")
        }
    }

    /**
     * 获取当前选中的Fragment
     */
    fun getCurrentFragment(): androidx.fragment.app.Fragment? {
        // Looks up the page registered under the pager's current position. The result is null when
        // that page has not been created, or when binding access throws.
        return try {
            LogUtils.d("MusicListFragment", "开始获取当前Fragment")
            val currentItem = binding.viewPager.currentItem
            LogUtils.d("MusicListFragment", "当前ViewPager位置: $currentItem")
            
            if (musicFragments.containsKey(currentItem)) {
                val fragment = musicFragments.getValue(currentItem)
                LogUtils.d("MusicListFragment", "获取到Fragment: ${fragment.javaClass.simpleName}")
                fragment
            } else {
                LogUtils.e("MusicListFragment", "Fragment获取失败: currentItem=$currentItem, fragmentsSize=${musicFragments.size}")
                null
            }
        } catch (e: Exception) {
            LogUtils.e("MusicListFragment", "获取当前Fragment失败: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取当前Fragment的索引
     */
    fun getCurrentFragmentIndex(): Int {
        // Reads binding directly, so it has to be called while the view exists.
        return binding.viewPager.currentItem
    }
    
    /**
     * 检查Fragment是否还存在
     */
    private fun isFragmentValid(): Boolean {
        // Also used as the guard inside delayed retries, so a retry does nothing once the fragment
        // has left its activity.
        return isAdded && !isDetached && activity != null
    }
    
    /**
     * 安排延迟重试
     */
    private fun scheduleRetry(action: () -> Unit, delayMs: Long) {
        // Posts one delayed attempt on the main thread. The action runs only if the fragment is
        // valid when the delay ends; otherwise the attempt is abandoned with nothing rescheduled.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentValid()) {
                LogUtils.e("Fragment已重新附加，重新处理数据")
                action()
            } else {
                LogUtils.e("Fragment仍未附加，放弃处理")
            }
        }, delayMs)
    }
    
    /**
     * 设置音乐标题列表
     */
    private fun setupMusicTitles(musicTitles: List<MusicTitleBean.DataBean>) {
        // Fills the title grid before the pager adapter exists. A matching tagId selects that
        // title, and a positive tagId with no match falls back to title 0.
        musicTitleAdapter.setList(musicTitles)

        // 根据传入的tagId选择对应的标签
        if (tagId > 0) {
            // Example: tags with tag_id 3, 7, 9 and tagId=7 give targetIndex 1, so title 1 is
            // selected.
            val targetIndex = musicTitles.indexOfFirst { it.tag_id == tagId }
            if (targetIndex != -1) {
                LogUtils.e("根据tagId选择标签: tagId=$tagId, index=$targetIndex")
                musicTitleAdapter.setCurrentSelect(targetIndex)
                // The pager is moved here before setupViewPagerWithMusicFragments sets the
                // adapter. The same index is applied again below, after the adapter exists.
                binding.viewPager.currentItem = targetIndex
            } else {
                LogUtils.e("未找到对应的tagId: $tagId，使用默认选择")
                musicTitleAdapter.setCurrentSelect(0)
            }
        } else {
            musicTitleAdapter.setCurrentSelect(0)
        }

        setupViewPagerWithMusicFragments(musicTitles)
        // The index is computed again from the same list, so it equals targetIndex. When tagId is
        // 0 or does not match, it is -1 and the pager is not moved.
        val selectedIndex = if (tagId > 0) musicTitles.indexOfFirst { it.tag_id == tagId } else -1
        if (selectedIndex != -1) {
            // The jump is made without animation, so the tagged page opens directly instead of
            // scrolling there from page 0.
            binding.viewPager.setCurrentItem(selectedIndex, false)
        }
    }
    
    /**
     * 设置音乐标题列表（带重试机制）
     */
    private fun setupMusicTitlesWithRetry(musicTitles: List<MusicTitleBean.DataBean>) {
        // Each exception schedules another try 1 s later. This repeats while setup keeps throwing
        // and the fragment stays valid.
        try {
            setupMusicTitles(musicTitles)
            LogUtils.e("ViewPager设置成功，共${musicTitles.size}个标签")
        } catch (e: Exception) {
            LogUtils.e("设置ViewPager失败: ${e.message}")
            // 安排延迟重试
            scheduleRetry({ setupMusicTitlesWithRetry(musicTitles) }, 1000)
        }
    }

    /**
     * 设置ViewPager和MusicFragment
     */
    fun setupViewPagerWithMusicFragments(musicList: List<MusicTitleBean.DataBean>) {
        try {
            // Fragment是否已分离
            if (!isFragmentValid()) {
                // Returns without building the pager when the fragment has left its activity.
                // setupMusicTitles then still runs its final pager move.
                LogUtils.e("Fragment已分离，无法设置ViewPager")
                return
            }
            
            // 清空之前的Fragment列表
            musicFragments.clear()
            
            // 设置ViewPager的缓存页面数量
            binding.viewPager.offscreenPageLimit = minOf(musicList.size, 4)
            
            // 设置ViewPager用户滑动
            binding.viewPager.isUserInputEnabled = true
            
            // 创建 Adapter
            musicFragmentAdapter = object : MusicFragmentAdapter(requireActivity(), musicList) {
                // This hook is how pages enter musicFragments. Each page gets a play callback that
                // carries its own pager position, so onMusicPlayClicked knows which page's list to
                // play. Recreating a page replaces its map entry.
                override fun createFragment(position: Int): Fragment {
                    // 创建 Fragment 时的逻辑
                    val fragment = super.createFragment(position) as MusicFragment
                    // 设置点击事件
                    fragment.setPlayCallback { musicIndex ->
                        onMusicPlayClicked(position, musicIndex)
                    }
                    // 添加到Fragment列表
                    musicFragments[position] = fragment
                    // The cast assumes the base adapter always creates a MusicFragment, and throws
                    // otherwise.
                    return fragment
                }
            }
            
            // 设置 ViewPager2 的适配器
            binding.viewPager.adapter = musicFragmentAdapter
            
            // The offscreen limit is min(size, 4), so 6 tags keep 4 pages and 3 tags keep 3.
            LogUtils.e("ViewPager和MusicFragment设置完成，共${musicList.size}个Fragment，缓存页面数: ${binding.viewPager.offscreenPageLimit}")
        } catch (e: Exception) {
            LogUtils.e("设置ViewPager和MusicFragment失败: ${e.message}")
            // 如果是Fragment未附加的异常，安排延迟重试
            if (e.message?.contains("not attached") == true) {
                // Retries only when the exception message contains "not attached". One attempt
                // runs 2 s later, if the fragment is valid by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isFragmentValid()) {
                        try {
                            musicFragments.clear()
                            // The retry path keeps fewer offscreen pages, min(size, 2). Apart from
                            // that it repeats the same clear, adapter build and page registration
                            // as the first attempt.
                            binding.viewPager.offscreenPageLimit = minOf(musicList.size, 2)
                            binding.viewPager.isUserInputEnabled = true
                            // 重新创建Adapter并设置
                            musicFragmentAdapter = object : MusicFragmentAdapter(requireActivity(), musicList) {
                                override fun createFragment(position: Int): Fragment {
                                    val fragment = super.createFragment(position) as MusicFragment
                                    // 设置点击事件
                                    fragment.setPlayCallback { musicIndex ->
                                        onMusicPlayClicked(position, musicIndex)
                                    }
                                    // 添加到Fragment列表
                                    musicFragments[position] = fragment
                                    return fragment
                                }
                            }
                            binding.viewPager.adapter = musicFragmentAdapter
                            LogUtils.e("ViewPager重试设置成功")
                        } catch (retryException: Exception) {
                            LogUtils.e("ViewPager重试设置失败: ${retryException.message}")
                        }
                    }
                }, 2000)
            }
        }
    }
}
