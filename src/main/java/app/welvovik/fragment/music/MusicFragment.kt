/*
 * Shows one tag's music list and keeps the highlighted row in step with the app-wide player held
 * by GlobalMusicManager. The presenter's musicListSuccess callback parses the JSON and fills the
 * adapter. It then marks the playing song's row, matching by id and falling back to title and
 * author. A tap on a row or on the play icon hands a copy of the adapter's list and the tapped
 * index to GlobalMusicManager, starts playback and may open the play screen through ARouter. A
 * collect tap flips the row at once, and the presenter's result either keeps the change or reverts
 * it. lastPlayPosition is the shared state that setCurrentPlayPosition and clearPlayState keep
 * aligned with the adapter, and onPause, onResume and onPlayStateChanged re-sync it.
 */
package app.welvovik.fragment.music

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.MusicListAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PetMusicListBean
import app.welvovik.databinding.FragmentMusicBinding
import app.welvovik.presenter.MusicListContract
import app.welvovik.presenter.MusicListContractImpl
import app.welvovik.ui.MusicPlayActivity
import app.welvovik.ui.music.MusicCollectActivity
import app.welvovik.ui.music.PetMusicActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList
import java.util.UUID
import kotlin.Pair

/**
 * Acts as the view side of MusicListContract and as a MusicStateFlowHandler. initView builds
 * MusicListContractImpl with this fragment, and setPresenter stores whatever presenter is handed
 * in as mPresenter.
 */
class MusicFragment :
    BaseBindingFragment<FragmentMusicBinding, MusicListContract.Presenter>(),
    MusicListContract.View,
    MusicStateFlowHandler {

    /**
     * Built on first access. Every list index used in this class (lastPlayPosition, click
     * positions, sync results) indexes into this adapter's data.
     */
    private val musicListAdapter by lazy { MusicListAdapter() }
    /**
     * Index of the row currently marked as playing, or -1 for none. Only setCurrentPlayPosition,
     * clearPlayState and forceSyncPlayState write it, and each of them also updates the adapter's
     * marks.
     */
    private var lastPlayPosition: Int = -1
    private var isCurrentPlayingFragment: Boolean = false
    /**
     * Carries the tapped recommended track's id from onRecommendMusicClick to the later
     * recommendMusicList response, which uses it to pick the start index and then resets it to -1.
     */
    private var currentClickedRecommendMusicId: Int = -1
    /**
     * Optional listener installed by setPlayCallback. It is invoked with the list index right
     * after a PLAY request is sent.
     */
    private var playCallback: ((position: Int) -> Unit)? = null
    /**
     * Debounce record for onCollectStateChangedWithDebounce. The starting pair (-1, false) with
     * time 0 lets the first real notification through.
     */
    private var lastCollectStateChange: Pair<Int, Boolean> = Pair(-1, false)
    private var lastCollectStateChangeTime: Long = 0
    /**
     * Time of the last accepted play-icon tap, used for the 500 ms repeat guard in
     * handlePlayButtonClick.
     */
    private var lastPlayClickTime: Long = 0
    /**
     * This field and the two below remember the last play state that onPlayStateChanged actually
     * handled. The debounce there compares against them.
     */
    private var lastStateChangeTime: Long = 0
    private var lastHandledMusicId: Int? = null
    private var lastHandledIsPlaying: Boolean = false
    // 为Fragment实例添加唯一标识
    val fragmentId: String = UUID.randomUUID().toString()

    /**
     * Null when no arguments bundle was set, and -1 when the bundle lacks the key. It is read
     * once, lazily, and initView's refresh listener unwraps it with !!.
     */
    private val musicTagId by lazy {
        arguments?.getInt("music_tag_id", -1)
    }

    /**
     * Same lookup as musicTagId, for the animal type sent with each list request.
     */
    private val animalType by lazy {
        arguments?.getInt("animal_type", -1)
    }

    companion object {
        /**
         * Writes the two argument keys that the lazy musicTagId and animalType read. A fragment
         * created without this has no arguments, and its first refresh fails on the !! unwrap.
         */
        fun newInstance(type: Int, animalType: Int): MusicFragment {
            val fragment = MusicFragment()
            fragment.arguments = bundleOf(
                "music_tag_id" to type,
                "animal_type" to animalType
            )
            return fragment
        }
    }

    /**
     * The cast throws ClassCastException if a presenter of any other type is passed.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as MusicListContract.Presenter
    }

    /**
     * 智能查找音乐在列表中的位置
     * @param targetMusic 目标音乐
     * @param musicList 音乐列表
     * @return 找到的位置，如果未找到返回-1
     */
    private fun findMusicPositionInList(
        targetMusic: PetMusicListBean.DataBean.MusicListBean,
        musicList: List<PetMusicListBean.DataBean.MusicListBean>
    ): Int {
        // Tries id equality first and falls back to the first song with the same title and author.
        // Example: if the playing song has id 7 but the new list carries the same title and author
        // under id 9, the index of the id-9 entry is returned. Any exception is logged and turned
        // into -1.
        try {
            // 方法1：通过ID匹配（最准确）
            val idIndex = musicList.indexOfFirst { it.id == targetMusic.id }
            if (idIndex >= 0) {
                LogUtils.d("MusicFragment", "通过ID匹配到音乐: ID=${targetMusic.id}, 位置=$idIndex")
                return idIndex
            }
            
            // 方法2：通过标题和作者匹配（备用方案）
            val titleIndex = musicList.indexOfFirst { 
                // Both fields must be equal. Kotlin's == treats two nulls as equal, so two songs
                // with null title and null author also match.
                it.title == targetMusic.title && it.author == targetMusic.author 
            }
            if (titleIndex >= 0) {
                LogUtils.d("MusicFragment", "通过标题和作者匹配到音乐: ${targetMusic.title} - ${targetMusic.author}, 位置=$titleIndex")
                return titleIndex
            }
            
            // 方法3：如果都找不到，返回-1
            LogUtils.d("MusicFragment", "未找到匹配的音乐: ${targetMusic.title} - ${targetMusic.author}")
            return -1
            
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "查找音乐位置失败: ${e.message}")
            return -1
        }
    }

    /**
     * 强制同步播放状态（用于Fragment恢复时）
     */
    private fun forceSyncPlayState() {
        // Matches by id only, unlike syncPlayStateAfterDataLoad. It writes lastPlayPosition and
        // calls the adapter's forceSetCurrentPlayPosition directly, so the row is re-marked even
        // when the index has not changed, a case that setCurrentPlayPosition would skip.
        try {
            LogUtils.d("MusicFragment", "开始强制同步播放状态")
            
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            val isPlaying = GlobalMusicManager.isPlaying()
            
            LogUtils.d("MusicFragment", "当前播放状态: 音乐=${currentMusic?.title}, ID=${currentMusic?.id}, 播放中=$isPlaying")
            
            // A paused song is treated like no song: the highlight is cleared even when the song
            // is in this list.
            if (currentMusic != null && isPlaying) {
                // 在当前列表中查找匹配的音乐
                var foundPosition = -1
                val currentList = musicListAdapter.data
                
                for (index in currentList.indices) {
                    if (currentList[index].id == currentMusic.id) {
                        foundPosition = index
                        break
                    }
                }
                
                if (foundPosition != -1) {
                    LogUtils.d("MusicFragment", "找到匹配的音乐，强制设置播放位置: $foundPosition")
                    lastPlayPosition = foundPosition
                    musicListAdapter.forceSetCurrentPlayPosition(foundPosition)
                } else {
                    LogUtils.d("MusicFragment", "未在当前列表中找到匹配的音乐，清除播放状态")
                    clearPlayState()
                }
            } else {
                LogUtils.d("MusicFragment", "没有正在播放的音乐，清除播放状态")
                clearPlayState()
            }
            
            LogUtils.d("MusicFragment", "强制同步播放状态完成")
            
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "强制同步播放状态失败: ${e.message}")
        }
    }

    /**
     * The presenter is constructed before the refresh listener can run, because that listener
     * dereferences mPresenter with !!. StateFlow collection starts last, after the list view is
     * wired.
     */
    override fun initView() {
        MusicListContractImpl(
            this@MusicFragment,
            requireContext(),
            lifecycle()
        )
        LogUtils.e("musicTagId:$musicTagId")

        // 手动触发第一次加载
        binding.refreshLayout.autoRefresh() // 自动触发刷新动作

        // 设置刷新监听
        binding.refreshLayout.setOnRefreshListener {
            // Each refresh asks for page 1 with up to 100 items for this fragment's tag and animal
            // type. The response arrives in musicListSuccess or musicListFailed.
            mPresenter!!.musicList(musicTagId!!, 1, 100, animalType!!)
        }

        // 开始StateFlow监听
        startStateFlowCollection()
    }

    override fun initListen() {
    }

    override fun initData() {
        // 设置RecyclerView
        binding.musicRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = musicListAdapter

            // 性能优化设置
            itemAnimator = null  // 关闭默认动画
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Enlarges the recycled-view pool for view type 0 only, to 20 views.
            recycledViewPool.setMaxRecycledViews(0, 20)  // 增加View回收池大小
            
            // 禁用焦点
            isFocusable = false
            isFocusableInTouchMode = false
        }

        // Only these two child ids are dispatched to the child click listener below. Any other
        // child tap falls through to the item click listener.
        musicListAdapter.addChildClickViewIds(R.id.layout_collect, R.id.imageViewMic)
        musicListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.layout_collect -> {
                    LogUtils.e("收藏按钮点击: position=$position")
                    // The row is flipped before the request, and the new is_collect picks the
                    // action code. Example: an uncollected row becomes true, so collectMusic(id,
                    // 1) is sent. If the request fails, collectFailed puts back the opposite of
                    // the requested state.
                    musicListAdapter.toggleCollect(position)
                    val song = musicListAdapter.data[position]
                    if (song.is_collect) {
                        mPresenter?.collectMusic(song.id, 1)
                    } else {
                        mPresenter?.collectMusic(song.id, 0)
                    }
                }

                R.id.imageViewMic -> {
                    // 播放按钮点击
                    LogUtils.e("播放按钮点击: position=$position")
                    handlePlayButtonClick(position)
                }
            }
        }

        // Taps inside the recommendation footer arrive here with the recommended bean rather than
        // a list index.
        musicListAdapter.onRecommendMusicClickListener = { recommendMusic, position ->
            LogUtils.e("MusicFragment", "推荐音乐点击: ${recommendMusic.title}")
            // 处理推荐音乐点击事件
            onRecommendMusicClick(recommendMusic, position)
        }

        // 音乐列表项点击监听
        musicListAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.d("MusicFragment", "音乐列表项点击: position=$position")
            // 处理音乐列表项点击事件
            handleMusicItemClick(position)
        }
    }

    /**
     * 获取当前音乐列表
     */
    fun getMusicList(): List<PetMusicListBean.DataBean.MusicListBean> {
        return musicListAdapter.data
    }

    /**
     * 更新本地列表中音乐的收藏状态
     */
    private fun updateCollectStateInList(musicId: Int, isCollected: Boolean) {
        // Changes the bean in place and redraws only its row. Only the first id match is touched,
        // and an unknown id just logs. collectSuccess, collectFailed, forceSyncCollectState and
        // both onCollectStateChanged variants all use this method.
        try {
            val currentList = musicListAdapter.data
            val position = currentList.indexOfFirst { it.id == musicId }
            
            if (position != -1) {
                val song = currentList[position]
                song.is_collect = isCollected
                
                // 刷新对应位置
                musicListAdapter.notifyItemChanged(position)
                LogUtils.e("MusicFragment", "已更新列表收藏状态: ${song.title} -> $isCollected (position=$position)")
            } else {
                LogUtils.e("MusicFragment", "未找到对应的音乐项: musicId=$musicId")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "更新列表收藏状态失败: ${e.message}")
        }
    }

    /**
     * 播放音乐并跳转到MusicPlayActivity
     */
    private fun playMusicAndNavigate(position: Int) {
        // Order matters here. Marks are cleared, this instance's id is registered, and a new
        // ArrayList of the adapter's rows plus the index go to GlobalMusicManager before anything
        // plays. PLAY is sent 100 ms later, and the play screen opens 300 ms after that, so about
        // 400 ms after the tap.
        try {
            LogUtils.d("MusicFragment", "开始播放音乐并跳转: position=$position")
            
            // 标记当前Fragment为播放音乐的Fragment
            isCurrentPlayingFragment = true
            
            // 先清理所有播放状态
            musicListAdapter.clearAllPlayStates()
            
            GlobalMusicManager.setPlayingFragmentId(fragmentId)
            
            // 设置播放列表和位置
            LogUtils.d("MusicFragment", "设置播放列表，大小: ${musicListAdapter.data.size}")
            // Copying the list container means later adapter setList calls do not change the
            // manager's playlist. The song beans themselves are shared.
            GlobalMusicManager.setMusicList(ArrayList(musicListAdapter.data))
            LogUtils.d("MusicFragment", "设置播放位置: $position")
            GlobalMusicManager.setCurrentSongPosition(position)
            setCurrentPlayPosition(position)
            
            // 延迟启动播放
            Handler(Looper.getMainLooper()).postDelayed({
                // 开始播放
                LogUtils.d("MusicFragment", "开始播放音乐: position=$position")
                // If the fragment was detached during the 100 ms delay, context is null. In that
                // case neither playback nor navigation happens.
                val ctx = context ?: return@postDelayed
                GlobalMusicManager.managePlayback(ctx, PlaybackAction.PLAY, position)
                
                playCallback?.invoke(position)
                
                // 延迟跳转
                Handler(Looper.getMainLooper()).postDelayed({
                    // 跳转到MusicPlayActivity进行播放
                    navigateToMusicPlayActivity(position)
                }, 300)
            }, 100)
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "播放音乐并跳转失败: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 跳转到MusicPlayActivity进行播放
     */
    private fun navigateToMusicPlayActivity(position: Int) {
        // The index must be valid in the adapter. An out-of-range index throws, and the catch
        // below only logs it. Missing strings are sent as "" and a missing animal type as 1.
        try {
            LogUtils.d("MusicFragment", "跳转到音乐播放页面: position=$position")
            
            // 获取当前音乐信息
            val currentMusic = musicListAdapter.data[position]
            val isPlaying = GlobalMusicManager.isPlaying()
            // This value comes from GlobalMusicManager.getCurrentPosition and is separate from the
            // song index passed as "position".
            val currentPosition = GlobalMusicManager.getCurrentPosition()
            
            LogUtils.d("MusicFragment", "跳转参数: 音乐=${currentMusic.title}, 播放中=$isPlaying, 当前进度=$currentPosition")
            
            // 使用ARouter跳转到MusicPlayActivity
            ARouter.getInstance()
                .build("/music/music_play/activity")
                .withInt("position", position)
                .withBoolean("isPlaying", isPlaying)
                .withString("songTitle", currentMusic.title ?: "")
                .withString("songArtist", currentMusic.author ?: "")
                .withBoolean("isCollected", currentMusic.is_collect)
                .withString("tagUrl", currentMusic.music_tag?.tag_url ?: "")
                .withInt("animalType", currentMusic.music_tag?.animal_type ?: 1)
                .withString("tag", currentMusic.music_tag?.tag ?: "")
                .withInt("tag_id", currentMusic.tag_id)
                .apply {
                    // 如果有播放进度，传递给MusicPlayActivity
                    if (currentPosition > 0 && isPlaying) {
                        // Sent only when it is positive and playback is running. Otherwise the
                        // extra is left out entirely.
                        withInt("currentPosition", currentPosition)
                    }
                }
                .navigation()
                
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "跳转到播放页面失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 处理音乐列表项点击
     */
    private fun handleMusicItemClick(position: Int) {
        // Compares the manager's own playlist and index with the tapped row by id. Example: the
        // manager holds [A, B] at index 1 and is playing; tapping the row whose id equals B's
        // opens the play screen without restarting. Any other tap restarts playback from this
        // list.
        try {
            LogUtils.d("MusicFragment", "处理音乐列表项点击: position=$position")
            
            // Rejects out-of-range taps before data[position] is read. The later steps index the
            // adapter without their own checks.
            if (position < 0 || position >= musicListAdapter.data.size) {
                LogUtils.e("MusicFragment", "点击位置无效: position=$position, 列表大小=${musicListAdapter.data.size}")
                return
            }
            
            val clickedMusic = musicListAdapter.data[position]
            LogUtils.d("MusicFragment", "点击的音乐: ${clickedMusic.title} - ${clickedMusic.author}")
            
            // 检查该音乐是否已经在播放
            val currentMusicList = GlobalMusicManager.getCurrentMusicList()
            val currentPosition = GlobalMusicManager.getCurrentSongPosition()
            val isPlaying = GlobalMusicManager.isPlaying()
            
            // 检查点击的音乐是否正在播放
            val isCurrentMusicPlaying = currentMusicList.isNotEmpty() && 
                currentPosition >= 0 && 
                currentPosition < currentMusicList.size &&
                currentMusicList[currentPosition].id == clickedMusic.id &&
                isPlaying
            
            LogUtils.d("MusicFragment", "当前播放状态: isPlaying=$isPlaying, 是否播放当前音乐=$isCurrentMusicPlaying")
            
            if (isCurrentMusicPlaying) {
                // 如果点击的音乐正在播放，点击进入MusicPlayActivity
                LogUtils.d("MusicFragment", "正在播放当前音乐，直接跳转到播放页面")
                navigateToMusicPlayActivity(position)
            } else {
                // 其他情况，播放音乐并跳转到播放页面
                LogUtils.d("MusicFragment", "点击的音乐没有播放，开始播放并跳转")
                playMusicAndNavigate(position)
            }
            
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "处理音乐列表项点击失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 处理播放按钮点击
     */
    private fun handlePlayButtonClick(position: Int) {
        // A tap within 500 ms of the last accepted one is dropped. Example: taps at 0 ms and 400
        // ms leave only the first; a tap at 600 ms is accepted. The timestamp is updated before
        // choosing between pause and play.
        try {
            LogUtils.d("MusicFragment", "处理播放按钮点击: position=$position")
            
            // 防止快速重复点击
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastPlayClickTime < 500) { // 500ms内的重复点击忽略
                LogUtils.d("MusicFragment", "点击过于频繁，忽略此次点击: position=$position")
                return
            }
            lastPlayClickTime = currentTime
            
            // 检查是否已经是当前播放的音乐
            if (lastPlayPosition == position && GlobalMusicManager.isPlaying()) {
                // 如果已经是当前播放的音乐，执行暂停
                LogUtils.d("MusicFragment", "点击当前播放的音乐，执行暂停")
                // The row stays marked after the pause request. When a not-playing state reaches
                // onPlayStateChanged, that handler clears the row.
                GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PAUSE, position)
            } else {
                // 其他情况，执行播放
                LogUtils.d("MusicFragment", "开始播放音乐: position=$position")
                
                // 标记当前Fragment为播放音乐的Fragment
                isCurrentPlayingFragment = true
                // The row is marked at once through setCurrentPlayPosition. The playlist hand-off
                // and PLAY happen in the posted block on a later main-loop pass.
                GlobalMusicManager.setPlayingFragmentId(fragmentId)
                
                // 立即更新播放状态，确保UI同步
                setCurrentPlayPosition(position)
                
                // 在主线程启动播放
                Handler(Looper.getMainLooper()).post {
                    // The list is read when the block runs, so it holds whatever the adapter
                    // contains at that moment.
                    GlobalMusicManager.setMusicList(ArrayList(musicListAdapter.data))
                    GlobalMusicManager.setCurrentSongPosition(position)
                    GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PLAY, position)
                    
                    // 通知播放状态变化
                    playCallback?.invoke(position)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "处理播放按钮点击失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 开始音乐播放
     */
    private fun startMusicPlayback(position: Int) {
        // Does not set the manager's playlist itself. The caller must already have set the list
        // and index, as playMusic does just before calling this.
        try {
            LogUtils.d("MusicFragment", "开始音乐播放，位置: $position")

            // 停止RecyclerView的滚动
            binding.musicRecyclerView.stopScroll()

            // 清理所有播放状态
            musicListAdapter.clearAllPlayStates()

            // 立即更新当前播放状态到本地
            setCurrentPlayPosition(position)

            // 开始播放
            GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PLAY, position)

            // 通知父页面显示底部播放控制
            val activity = activity
            // The bottom player controls exist only on this host type. Under any other host,
            // playback starts without them.
            if (activity is PetMusicActivity) {
                activity.showMusicControl()
                activity.updatePlayButtonState()
            }

        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "开始音乐播放失败: ${e.message}")
        }
    }

    /**
     * 强制同步当前播放状态到本地
     */
    private fun syncCurrentPlayState() {
        // Takes the playing song from the manager's list and index rather than from
        // getCurrentMusic, then looks it up in the adapter by id only. Anything other than a
        // running song that is in this list clears the highlight.
        try {
            val currentList = GlobalMusicManager.getCurrentMusicList()
            val currentPosition = GlobalMusicManager.getCurrentSongPosition()
            val isPlaying = GlobalMusicManager.isPlaying()
            
            LogUtils.d("MusicFragment", "同步播放状态: 列表大小=${currentList.size}, 位置=$currentPosition, 播放中=$isPlaying")
            
            if (currentList.isNotEmpty() && currentPosition >= 0 && currentPosition < currentList.size && isPlaying) {
                // 有有效的播放列表和位置，且正在播放，进行同步
                val currentMusic = currentList[currentPosition]
                
                // 查找当前音乐在本地列表中的位置
                val localPosition = musicListAdapter.data.indexOfFirst { it.id == currentMusic.id }
                
                if (localPosition != -1) {
                    LogUtils.d("MusicFragment", "同步播放状态: position=$localPosition, isPlaying=$isPlaying")
                    setCurrentPlayPosition(localPosition)
                } else {
                    LogUtils.d("MusicFragment", "当前播放的音乐不在列表中，清除播放状态")
                    clearPlayState()
                }
            } else {
                LogUtils.d("MusicFragment", "没有正在播放的音乐，清除播放状态")
                clearPlayState()
            }
            
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "同步播放状态失败: ${e.message}")
        }
    }

    /**
     * 音乐列表加载完成后同步播放状态
     */
    private fun syncPlayStateAfterDataLoad(musicList: List<PetMusicListBean.DataBean.MusicListBean>) {
        // Receives the list that was just passed to setList, so the positions found here index the
        // adapter. The title-and-author fallback lets a song be marked even when its id differs
        // between the two lists.
        try {
            LogUtils.d("MusicFragment", "开始同步播放状态，音乐列表大小: ${musicList.size}")
            
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            val isPlaying = GlobalMusicManager.isPlaying()
            
            LogUtils.d("MusicFragment", "当前播放状态: 音乐=${currentMusic?.title}, 播放中=$isPlaying")
            
            if (currentMusic != null && isPlaying) {
                // 在新列表中查找当前播放的音乐
                val foundPosition = findMusicPositionInList(currentMusic, musicList)
                
                if (foundPosition >= 0) {
                    LogUtils.d("MusicFragment", "找到匹配的音乐，位置: $foundPosition")
                    setCurrentPlayPosition(foundPosition)
                } else {
                    LogUtils.d("MusicFragment", "未在当前列表中找到匹配的音乐，清除播放状态")
                    clearPlayState()
                }
            } else {
                LogUtils.d("MusicFragment", "没有正在播放的音乐，清除播放状态")
                clearPlayState()
            }
            
            LogUtils.d("MusicFragment", "播放状态同步完成")
            
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "同步播放状态失败: ${e.message}")
        }
    }

    /**
     * The isAdded check drops responses that arrive after the fragment left its host. The order is
     * rows, then footer, then play-state sync, so that the sync sees the new rows.
     */
    override fun musicListSuccess(result: String) {
        LogUtils.e("获取音乐列表成功: $result")
        if (isAdded) {
            binding.refreshLayout.finishRefresh()

            // A parse that yields null falls through to the empty-data branch below.
            val musicListBean = GsonUtils.fromJson<PetMusicListBean>(
                result,
                PetMusicListBean::class.java
            )

            val data = musicListBean?.data
            
            if (data != null) {
                // 使用安全调用处理null值
                val musicList = data.music_list ?: emptyList()
                val recommendMusicList = data.recommend_music ?: emptyList()
                
                // An empty music_list shows the empty view even when recommendations exist. The
                // adapter keeps its previous rows, hidden.
                if (musicList.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.musicRecyclerView.visibility = View.GONE
                    return
                }

                binding.layoutEmpty.visibility = View.GONE
                binding.musicRecyclerView.visibility = View.VISIBLE

                // 设置列表数据
                musicListAdapter.setList(musicList)
                
                // 添加推荐音乐Footer
                if (recommendMusicList.isNotEmpty()) {
                    musicListAdapter.addRecommendMusicFooter(recommendMusicList)
                }
                
                // 数据加载完成后，立即同步播放状态
                syncPlayStateAfterDataLoad(musicList)
                return
            }

            // Reached when the parsed data is null, and shows the same empty view as an empty
            // list.
            LogUtils.e("空数据===")
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.musicRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Keeps the adapter's previous rows but hides them, and stops the refresh indicator so another
     * pull can start.
     */
    override fun musicListFailed() {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.musicRecyclerView.visibility = View.GONE
        binding.refreshLayout.finishRefresh()
    }

    override fun musicTitleSuccess(result: String) {
    }

    override fun musicTitleFailed() {
    }

    override fun musicStatementSuccess(result: String) {
    }

    override fun musicStatementFailed() {
    }

    override fun collectMusicListSuccess(result: String) {
        LogUtils.e("MusicFragment", "收藏列表获取成功")
    }

    override fun collectMusicListFailure() {
        LogUtils.e("MusicFragment", "收藏列表获取失败")
    }

    /**
     * The local row is updated first. Playlist membership changes only while playback comes from
     * the collect page, and the global sync runs in every case. Adding needs the bean from this
     * list, so an id missing here adds nothing, while removal works from the id alone.
     */
    override fun collectSuccess(musicId: Int, isCollect: Boolean) {
        LogUtils.e("收藏操作成功: musicId=$musicId, isCollect=$isCollect")
        
        // 更新本地列表中的收藏状态
        updateCollectStateInList(musicId, isCollect)
        
        // 只有在收藏页面播放音乐时才更新收藏列表中的播放列表
        if (GlobalMusicManager.isPlayingFromCollectPage()) {
            LogUtils.d("MusicFragment", "检测到在收藏页面播放，执行智能播放列表管理")
            
            // Looks the song up in this fragment's list, so only songs shown here can be added.
            val musicBean = musicListAdapter.data.find { it.id == musicId }
            if (isCollect) {
                // 收藏操作：添加到播放列表
                if (musicBean != null) {
                    LogUtils.d("MusicFragment", "收藏操作：添加音乐到播放列表")
                    GlobalMusicManager.addMusicToPlaylist(musicBean)
                }
            } else {
                // 取消收藏操作：从播放列表移除
                LogUtils.d("MusicFragment", "取消收藏操作：从播放列表移除音乐")
                GlobalMusicManager.removeMusicFromPlaylist(musicId)
            }
        } else {
            LogUtils.d("MusicFragment", "不在收藏页面播放，跳过播放列表管理")
        }
        
        // 通知全局音乐管理器更新收藏状态
        GlobalMusicManager.syncCollectStateGlobally(musicId, isCollect)
    }

    /**
     * isCollect is the state that was requested, so !isCollect restores the prior state. Example:
     * a failed collect(true) sets the row back to false.
     */
    override fun collectFailed(musicId: Int, isCollect: Boolean) {
        LogUtils.e("收藏操作失败: musicId=$musicId, isCollect=$isCollect")
        updateCollectStateInList(musicId, !isCollect)
    }

    /**
     * Replaces the manager's playlist with the recommended list, picks the start index, and opens
     * the play screen with isPlaying and forcePlay set. No PLAY request is sent from here.
     */
    override fun recommendMusicList(result: String) {
        LogUtils.e("MusicFragment", "获取推荐音乐列表成功: $result")
        
        if (isAdded) {
            val musicListBean = GsonUtils.fromJson<PetMusicListBean>(
                result,
                PetMusicListBean::class.java
            )

            val data = musicListBean?.data
            if (data == null) {
                LogUtils.e("MusicFragment", "推荐音乐列表数据解析失败")
                return
            }
            val musicList = data.music_list ?: emptyList()
            
            if (musicList.isNotEmpty()) {
                // 设置播放列表为推荐音乐列表
                GlobalMusicManager.setMusicList(ArrayList(musicList))
                
                // 找到点击的音乐在推荐列表中的位置
                val targetMusicId = currentClickedRecommendMusicId
                // Example: if the clicked id 42 is not in the response, or the id was already
                // reset to -1, playback starts at index 0.
                val playPosition = musicList.indexOfFirst { it.id == targetMusicId }.takeIf { it != -1 } ?: 0
                
                LogUtils.e("MusicFragment", "推荐音乐列表播放: 总数量=${musicList.size}, 点击音乐ID=$targetMusicId, 播放位置=$playPosition")
                
                GlobalMusicManager.setCurrentSongPosition(playPosition)
                
                val currentMusic = musicList[playPosition]
                
                // 跳转到MusicPlayActivity进行播放
                LogUtils.e("MusicFragment", "跳转到MusicPlayActivity开始播放: ${currentMusic.title}")
                // No tag_id or currentPosition extras are sent on this path. The clicked id is
                // reset right after navigation, so a second response cannot reuse it.
                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", playPosition)
                    .withBoolean("isPlaying", true) // 标记需要开始播放
                    .withBoolean("forcePlay", true) // 强制播放模式
                    .withString("songTitle", currentMusic.title ?: "")
                    .withString("songArtist", currentMusic.author ?: "")
                    .withBoolean("isCollected", currentMusic.is_collect)
                    .withString("tagUrl", currentMusic.music_tag?.tag_url ?: "")
                    .withInt("animalType", currentMusic.music_tag?.animal_type ?: 1)
                    .withString("tag", currentMusic.music_tag?.tag ?: "")
                    .navigation()
                
                // 重置点击的推荐音乐ID
                currentClickedRecommendMusicId = -1
                
            } else {
                LogUtils.e("MusicFragment", "推荐音乐列表为空")
            }
        }
    }

    override fun recommendMusicListFailed() {
    }

    /**
     * Finds the row by id, then hands this list and index to the manager. Inside PetMusicActivity
     * playback starts in place; under any other host only the play screen is opened.
     */
    override fun playMusic(musicId: Int, musicUrl: String) {
        LogUtils.e("开始播放音乐: musicId=$musicId, musicUrl=$musicUrl")
        
        // 找到对应的音乐位置
        var position = -1
        val currentList = musicListAdapter.data
        
        for (index in currentList.indices) {
            if (currentList[index].id == musicId) {
                position = index
                break
            }
        }
        
        if (position != -1) {
            // 设置播放列表为当前列表
            GlobalMusicManager.setMusicList(ArrayList(currentList))
            GlobalMusicManager.setCurrentSongPosition(position)
            
            // 获取当前Activity并显示播放控制
            val activity = activity
            if (activity is PetMusicActivity) {
                activity.showMusicControl()
                activity.updateMusicInfo()
                
                // 播放列表中的音乐
                startMusicPlayback(position)
            } else {
                // Unlike navigateToMusicPlayActivity, this path always sends currentPosition, even
                // when it is zero or nothing is playing.
                LogUtils.e("当前Activity不是PetMusicActivity，无法显示播放控制")
                // 跳转到MusicPlayActivity
                val currentMusic = musicListAdapter.data[position]
                val isPlaying = GlobalMusicManager.isPlaying()
                val currentPosition = GlobalMusicManager.getCurrentPosition()
                
                LogUtils.e("MusicFragment", "跳转到MusicPlayActivity: position=$position, isPlaying=$isPlaying, currentPosition=$currentPosition")
                
                ARouter.getInstance()
                    .build("/music/music_play/activity")
                    .withInt("position", position)
                    .withBoolean("isPlaying", isPlaying)
                    .withInt("currentPosition", currentPosition)
                    .withString("songTitle", currentMusic.title ?: "")
                    .withString("songArtist", currentMusic.author ?: "")
                    .withBoolean("isCollected", currentMusic.is_collect)
                    .withString("tagUrl", currentMusic.music_tag?.tag_url ?: "")
                    .withInt("animalType", currentMusic.music_tag?.animal_type ?: 1)
                    .withString("tag", currentMusic.music_tag?.tag ?: "")
                    .withInt("tag_id", currentMusic.tag_id)
                    .navigation()
            }
        } else {
            LogUtils.e("未找到对应的音乐位置: musicId=$musicId")
        }
    }

    /**
     * 清除当前播放状态
     */
    fun clearPlayState() {
        // Every path in this class that marks a row also records lastPlayPosition, so -1 means no
        // mark from here needs clearing.
        LogUtils.d("MusicFragment", "清除播放状态，当前播放位置: $lastPlayPosition")
        
        // 如果当前没有播放位置，不需要清除
        if (lastPlayPosition == -1) {
            return
        }
        
        val previousPosition = lastPlayPosition
        lastPlayPosition = -1
        
        // 清理所有音乐的播放状态（直接操作adapter）
        musicListAdapter.clearAllPlayStates()
        
        LogUtils.d("MusicFragment", "播放状态清除完成，之前位置: $previousPosition")
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Fragment销毁时清理播放状态
     */
    override fun onDestroy() {
        // Drops the adapter's cache and the highlight when the fragment instance is destroyed.
        super.onDestroy()
        // 清理适配器缓存
        musicListAdapter.clearCache()
        LogUtils.d("MusicFragment", "Fragment销毁，清理播放状态")
        clearPlayState()
    }

    /**
     * Fragment暂停时清理播放状态
     */
    override fun onPause() {
        // The highlight is removed on every pause. onResume restores it 200 ms later through
        // forceSyncPlayState.
        super.onPause()
        // 清理适配器缓存
        musicListAdapter.clearCache()
        LogUtils.d("MusicFragment", "Fragment暂停，清理播放状态")
        clearPlayState()
    }

    /**
     * 设置当前播放位置
     * @param position 播放位置，-1表示停止播放
     */
    fun setCurrentPlayPosition(position: Int) {
        // Accepts -1 through size - 1. Example with 10 rows: 10 and -2 are rejected, while -1
        // clears all marks. The previous row is redrawn with the "play" payload before the new row
        // is marked, and an unchanged position returns without any redraw.
        LogUtils.d("MusicFragment", "设置播放位置: $lastPlayPosition -> $position")
        
        // 如果位置无效，直接返回
        if (position < -1 || (position >= 0 && position >= musicListAdapter.data.size)) {
            LogUtils.e("MusicFragment", "无效的播放位置: $position, 列表大小: ${musicListAdapter.data.size}")
            return
        }
        
        // 如果位置没有变化，直接返回
        if (lastPlayPosition == position) {
            LogUtils.d("MusicFragment", "播放位置没有变化，跳过更新")
            return
        }
        
        // 保存之前的播放位置
        val previousPosition = lastPlayPosition
        lastPlayPosition = position
        
        // 如果之前有播放位置，先清除之前的播放状态
        if (previousPosition != -1 && previousPosition < musicListAdapter.data.size) {
            // The "play" payload lets the adapter redraw only the play indicator of the old row.
            musicListAdapter.notifyItemChanged(previousPosition, "play")
        }
        
        // 设置新的播放位置
        if (position != -1 && position < musicListAdapter.data.size) {
            musicListAdapter.setCurrentPlayPosition(position)
        } else {
            // 如果位置为-1或无效，清除所有播放状态
            musicListAdapter.clearAllPlayStates()
        }
        
        LogUtils.d("MusicFragment", "播放位置设置完成: $previousPosition -> $position")
    }

    /**
     * 推荐音乐点击处理
     */
    private fun onRecommendMusicClick(recommendMusic: PetMusicListBean.DataBean.RecommendMusicBean, position: Int) {
        // The clicked id is stored before the request, because the response handler
        // recommendMusicList needs it. The request asks for page 1 with up to 100 songs from the
        // recommended song's tag.
        LogUtils.e("MusicFragment", "推荐音乐点击: ${recommendMusic.title}, id: ${recommendMusic.id}")
        
        // 记录点击的推荐音乐ID
        currentClickedRecommendMusicId = recommendMusic.id
        
        // 获取推荐音乐的动物类型
        val animalType = recommendMusic.music_tag?.animal_type
        val tagId = recommendMusic.tag_id
        val musicId = recommendMusic.id
        LogUtils.e("MusicFragment", "animalType: $animalType, tagId: $tagId, 点击音乐ID: $musicId")
        
        // 调用推荐音乐列表接口
        mPresenter!!.recommendMusicList(tagId, 1, 100)
    }

    /**
     * 设置播放回调
     */
    fun setPlayCallback(cb: (position: Int) -> Unit) {
        // Replaces any earlier callback. Only one listener is held at a time.
        playCallback = cb
    }

    /**
     * 强制同步收藏状态
     */
    fun forceSyncCollectState() {
        // Does nothing when the manager has no current song, even if its playlist is non-empty.
        // Otherwise it first applies the current song's flag, then copies is_collect from every
        // song in the manager's list into local rows that disagree, redrawing only the rows it
        // changed.
        try {
            LogUtils.d("MusicFragment", "=== 开始强制同步收藏状态 ===")
            
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            
            if (currentMusic != null) {
                LogUtils.d("MusicFragment", "当前播放音乐: ${currentMusic.title}, ID=${currentMusic.id}, 收藏状态=${currentMusic.is_collect}")
                
                // 智能更新本地列表中对应音乐的收藏状态
                updateCollectStateInList(currentMusic.id, currentMusic.is_collect)
                
                // 强制同步列表中所有音乐的收藏状态
                GlobalMusicManager.getCurrentMusicList().forEach { globalSong ->
                    val localPosition = musicListAdapter.data.indexOfFirst { it.id == globalSong.id }
                    if (localPosition != -1) {
                        val localSong = musicListAdapter.data[localPosition]
                        if (localSong.is_collect != globalSong.is_collect) {
                            LogUtils.d("MusicFragment", "发现收藏状态不一致，强制同步: ${localSong.title} -> ${globalSong.is_collect}")
                            localSong.is_collect = globalSong.is_collect
                            musicListAdapter.notifyItemChanged(localPosition)
                        }
                    }
                }
            }
            
            LogUtils.d("MusicFragment", "=== 强制同步收藏状态完成 ===")
            
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "强制同步收藏状态失败: ${e.message}")
        }
    }
    
    /**
     * 收藏状态变化防抖
     */
    fun onCollectStateChangedWithDebounce(musicId: Int, isCollected: Boolean) {
        // Only an identical (musicId, isCollected) pair within 200 ms is skipped. Example: (5,
        // true) at 0 ms is handled, (5, true) at 150 ms is skipped, and (5, false) at 150 ms is
        // handled.
        try {
            val currentTime = System.currentTimeMillis()
            
            // 检查是否是重复的收藏状态变化
            if (lastCollectStateChange.first == musicId && 
                lastCollectStateChange.second == isCollected &&
                currentTime - lastCollectStateChangeTime < 200) { // 200ms内的重复通知
                LogUtils.d("MusicFragment", "检测到重复的收藏状态变化通知，跳过处理: musicId=$musicId, isCollected=$isCollected")
                return
            }
            
            // 更新防抖记录
            lastCollectStateChange = Pair(musicId, isCollected)
            lastCollectStateChangeTime = currentTime
            
            LogUtils.d("MusicFragment", "收到收藏状态变化: musicId=$musicId, isCollected=$isCollected")
            
            // 智能更新当前列表中对应音乐的收藏状态
            updateCollectStateInList(musicId, isCollected)
            
            LogUtils.d("MusicFragment", "已更新列表中的收藏状态: musicId=$musicId, isCollected=$isCollected")
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "处理收藏状态变化失败: ${e.message}")
        }
    }
    
    /**
     * 处理收藏状态变化
     */
    fun onCollectStateChanged(musicId: Int, isCollected: Boolean) {
        // Same update with no debounce. Every notification reaches the list.
        try {
            LogUtils.d("MusicFragment", "收到收藏状态变化: musicId=$musicId, isCollected=$isCollected")
            
            // 智能更新当前列表中对应音乐的收藏状态
            updateCollectStateInList(musicId, isCollected)
            
            LogUtils.d("MusicFragment", "已更新列表中的收藏状态: musicId=$musicId, isCollected=$isCollected")
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "处理收藏状态变化失败: ${e.message}")
        }
    }
    
    /**
     * 通知其他页面更新收藏状态
     */
    private fun notifyOtherPagesCollectStateChanged(musicId: Int, isCollected: Boolean) {
        // Each helper has its own try, so a failure in one does not stop the other notifications.
        // The host activity is matched by type, while the play screen is found through
        // ActivityManager.
        try {
            LogUtils.d("MusicFragment", "开始通知其他页面更新收藏状态: musicId=$musicId, isCollected=$isCollected")
            
            // 通知PetMusicActivity
            notifyPetMusicActivity(musicId, isCollected)
            
            // 通知MusicCollectActivity
            notifyMusicCollectActivity(musicId, isCollected)
            
            // 通知MusicPlayActivity
            notifyMusicPlayActivity(musicId, isCollected)
            
            LogUtils.d("MusicFragment", "其他页面通知完成")
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "通知其他页面失败: ${e.message}")
        }
    }
    
    /**
     * 通知PetMusicActivity
     */
    private fun notifyPetMusicActivity(musicId: Int, isCollected: Boolean) {
        try {
            val activity = activity
            // Only one of this check and the MusicCollectActivity check can match the host,
            // because both test the same activity reference.
            if (activity is PetMusicActivity) {
                activity.notifyCollectStateChanged(musicId, isCollected)
                LogUtils.d("MusicFragment", "已通知PetMusicActivity更新收藏状态")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "通知PetMusicActivity失败: ${e.message}")
        }
    }
    
    /**
     * 通知MusicCollectActivity
     */
    private fun notifyMusicCollectActivity(musicId: Int, isCollected: Boolean) {
        try {
            val activity = activity
            if (activity is MusicCollectActivity) {
                activity.notifyCollectStateChanged(musicId, isCollected)
                LogUtils.d("MusicFragment", "已通知MusicCollectActivity更新收藏状态")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "通知MusicCollectActivity失败: ${e.message}")
        }
    }
    
    /**
     * 通知MusicPlayActivity
     */
    private fun notifyMusicPlayActivity(musicId: Int, isCollected: Boolean) {
        try {
            // The play screen is not this fragment's host, so it is looked up through
            // ActivityManager. The call is skipped when the lookup returns null or another type.
            val musicPlayActivity = ActivityManager.getActivity(MusicPlayActivity::class.java)
            if (musicPlayActivity is MusicPlayActivity) {
                musicPlayActivity.updateCollectState(musicId, isCollected)
                LogUtils.d("MusicFragment", "已通知MusicPlayActivity更新收藏状态")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "通知MusicPlayActivity失败: ${e.message}")
        }
    }
    
    /**
     * Fragment恢复时调用
     */
    override fun onResume() {
        // The 200 ms delay runs the sync after resume. The guard inside is needed because the
        // fragment may have been detached by then. Play state is synced before collect state.
        super.onResume()
        
        LogUtils.e("MusicFragment onResume===================")
        
        // 延迟同步播放状态
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (isAdded && !isDetached && activity != null) {
                    LogUtils.d("MusicFragment", "延迟同步播放状态")
                    
                    // 强制同步播放状态
                    forceSyncPlayState()
                    
                    // 强制同步收藏状态
                    forceSyncCollectState()
                }
            } catch (e: Exception) {
                LogUtils.e("MusicFragment", "延迟同步播放状态失败: ${e.message}")
            }
        }, 200)
    }

    /**
     * Changes that arrive while the fragment is hidden are ignored, and onResume's delayed sync
     * covers them. A handled change with no song clears the row. A playing song that is in this
     * list marks its row, and any other state clears the highlight.
     */
    override fun onPlayStateChanged(playState: GlobalMusicManager.PlayState) {
        try {
            LogUtils.d("MusicFragment", "StateFlow状态变化: isPlaying=${playState.isPlaying}, position=${playState.currentPosition}, 当前音乐ID=${playState.currentMusic?.id}, FragmentId=$fragmentId")
            
            // 只有在Fragment可见且已添加时才处理状态变化
            if (!isVisible || !isAdded) {
                LogUtils.d("MusicFragment", "Fragment不可见或未添加，跳过状态处理")
                return
            }
            
            // 防抖：避免短时间内重复处理
            val currentTime = System.currentTimeMillis()
            // A change within 200 ms of the last handled one is dropped only when it repeats the
            // same song and playing state; a different state is always handled.
            if (currentTime - lastStateChangeTime < 200 &&
                playState.currentMusic?.id == lastHandledMusicId &&
                playState.isPlaying == lastHandledIsPlaying) { // 200ms内的重复状态变化
                LogUtils.d("MusicFragment", "StateFlow状态变化过于频繁，跳过处理")
                return
            }
            // These are recorded only for changes that pass the debounce, so a skipped duplicate
            // does not move the 200 ms window.
            lastStateChangeTime = currentTime
            lastHandledMusicId = playState.currentMusic?.id
            lastHandledIsPlaying = playState.isPlaying
            
            val currentMusicId = playState.currentMusic?.id
            
            // 如果当前没有播放音乐，直接清除播放状态
            if (currentMusicId == null) {
                LogUtils.d("MusicFragment", "StateFlow: 没有当前播放音乐，清除播放状态")
                clearPlayState()
                return
            }
            
            // 查找当前音乐在列表中的位置
            val foundPosition = musicListAdapter.data.indexOfFirst { it.id == currentMusicId }
            val isInCurrentList = foundPosition != -1
            
            LogUtils.d("MusicFragment", "StateFlow分析: 音乐ID=$currentMusicId, 在列表中=$isInCurrentList, 位置=$foundPosition, 播放中=${playState.isPlaying}")
            
            // A song that is in this list but paused clears the highlight, matching
            // forceSyncPlayState and the other sync paths.
            if (isInCurrentList && foundPosition != -1 && playState.isPlaying) {
                // 音乐在当前列表中且正在播放，设置播放位置
                LogUtils.d("MusicFragment", "StateFlow: 音乐在列表中且正在播放，设置播放位置: $foundPosition")
                setCurrentPlayPosition(foundPosition)
            } else {
                // 其他情况，清除播放状态
                LogUtils.d("MusicFragment", "StateFlow: 清除播放状态")
                clearPlayState()
            }
        } catch (e: Exception) {
            LogUtils.e("MusicFragment", "StateFlow状态处理失败: ${e.message}")
        }
    }
}
