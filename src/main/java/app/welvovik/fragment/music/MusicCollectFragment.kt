/*
 * Shows the collected music for one animal type, reloaded through the presenter on each refresh,
 * and, when that list is empty, a grid of recommended tracks. A tap on a row, on its mic button or
 * on a recommendation gives a list and index to GlobalMusicManager, starts or pauses playback, and
 * may open the music-play route through ARouter. Incoming play states are debounced and matched by
 * music id to one highlighted row, tracked in lastPlayPosition. Uncollecting removes the row
 * locally and from the global playlist, then recomputes the current song index. Presenter calls
 * need mPresenter, which only setPresenter assigns.
 */
package app.welvovik.fragment.music

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.MusicCollectAdapter
import app.welvovik.adapter.RecommendMusicAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PetMusicListBean
import app.welvovik.databinding.FragmentMusicCollectBinding
import app.welvovik.presenter.MusicListContract
import app.welvovik.presenter.MusicListContractImpl
import app.welvovik.ui.music.MusicCollectActivity
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList
import java.util.UUID

/**
 * 宠物音乐收藏Fragment
 */
class MusicCollectFragment : BaseBindingFragment<FragmentMusicCollectBinding, MusicListContract.Presenter>(),
        MusicListContract.View,
        MusicStateFlowHandler {

    /**
     * Invoked from collectMusicListSuccess with the size of each successfully parsed list,
     * including 0.
     */
    var onMusicListSizeChanged: ((Int) -> Unit)? = null

    /**
     * Read once from the arguments set by newInstance; it is null only when the fragment has no
     * arguments, and the !! in initListen then throws.
     */
    private val animalType: Int? by lazy {
        arguments?.getInt("animal_type")
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as MusicListContract.Presenter
    }

    /**
     * Holds the rows shown in recyclerView; its data list is the source for playlists handed to
     * GlobalMusicManager and for every row index used in this class.
     */
    private val musicCollectAdapter: MusicCollectAdapter by lazy {
        MusicCollectAdapter()
    }

    /**
     * Filled only when a load returns an empty collected list; its clicks go to
     * onRecommendMusicClick.
     */
    private val recommendMusicAdapter: RecommendMusicAdapter by lazy {
        RecommendMusicAdapter()
    }

    /**
     * Neither value is reassigned in this class, so each refresh requests page 1 with up to 100
     * items.
     */
    private var page = 1
    private var limit = 100
    /**
     * Random per instance; written to GlobalMusicManager.playingFragmentId before this fragment
     * starts playback from its own list.
     */
    val fragmentId = UUID.randomUUID().toString()

    /**
     * Called with the adapter position only from playMusicAndNavigate, after PLAY has been
     * requested.
     */
    var playCallback: ((Int) -> Unit)? = null
    /**
     * Adapter index of the row highlighted as playing, or -1 for none; it always equals the last
     * value that setCurrentPlayPosition or clearPlayState passed to the adapter.
     */
    private var lastPlayPosition = -1
    private var lastPlayClickTime = 0L
    /**
     * Music id of the last tapped recommendation, or -1; read when the recommend list reply
     * arrives and reset after playback starts.
     */
    private var currentClickedRecommendMusicId = -1
    private var lastStateChangeTime = 0L  // 防抖处理
    private var lastPlayPositionSetTime = 0L
    /**
     * Latest play state that arrived inside the 200 ms window; only one is kept, so earlier states
     * of the same burst are overwritten.
     */
    private var pendingPlayState: GlobalMusicManager.PlayState? = null
    /**
     * Main-looper handler, so the deferred state is handled on the UI thread.
     */
    private val stateHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the held state through onPlayStateChanged again; by then the window has passed, so it
     * is handled normally unless another state was handled in between.
     */
    private val pendingStateRunnable = Runnable {
        pendingPlayState?.let { state ->
            pendingPlayState = null
            onPlayStateChanged(state)
        }
    }
    private var lastCollectStateChangeTime = 0L  // 收藏状态变化防抖
    /**
     * Last (musicId, isCollected) accepted by onCollectStateChangedWithDebounce; the -1 id matches
     * no real notification at first.
     */
    private var lastCollectStateChange: Pair<Int, Boolean> = Pair(-1, false)  // 记录最后一次收藏状态变化


    /**
     * Fragment-side copy of the collected list, refilled on each successful load and on uncollect;
     * syncCurrentPlayState and getMusicCount read it instead of the adapter.
     */
    private val currentMusicList = ArrayList<PetMusicListBean.DataBean.MusicListBean>()

    companion object {
        // The only place the "animal_type" argument is set.
        fun newInstance(type: Int): MusicCollectFragment {
            return MusicCollectFragment().apply {
                arguments = bundleOf("animal_type" to type)
            }
        }
    }

    /**
     * States that arrive while the fragment is hidden or detached are dropped, not deferred;
     * syncCurrentPlayState after the next load restores the highlight.
     */
    override fun onPlayStateChanged(playState: GlobalMusicManager.PlayState) {
        try {
            LogUtils.d("MusicCollectFragment", "StateFlow状态变化: isPlaying=${playState.isPlaying}, position=${playState.currentPosition}, 当前音乐ID=${playState.currentMusic?.id}")

            // 检查Fragment是否仍然可见
            if (!isVisible || !isAdded) {
                LogUtils.d("MusicCollectFragment", "Fragment不可见或未添加，跳过状态处理")
                return
            }

            // 🎯 防抖处理：避免过于频繁的状态更新
            val currentTime = System.currentTimeMillis()
            // An update within 200 ms of the last handled one is held and handled when that
            // window ends, so the newest state of a burst is still applied.
            if (currentTime - lastStateChangeTime < 200) { // 200ms内不处理重复状态
                // Example: the last state was handled at t=1000 and a new one arrives at t=1150,
                // so the runnable is posted 50 ms later; at t=1200 the gap is 200, which is not
                // under 200, so that state is handled.
                LogUtils.d("MusicCollectFragment", "StateFlow状态变化过于频繁，延迟处理")
                pendingPlayState = playState
                stateHandler.removeCallbacks(pendingStateRunnable)
                stateHandler.postDelayed(pendingStateRunnable, 200 - (currentTime - lastStateChangeTime))
                return
            }
            // This state is handled now, so any held state is older and is discarded.
            lastStateChangeTime = currentTime
            pendingPlayState = null
            stateHandler.removeCallbacks(pendingStateRunnable)

            // 检查当前播放的音乐是否在收藏列表中
            val isCurrentMusicInFavorites = playState.currentMusic?.let { currentMusic ->
                val index = musicCollectAdapter.data.indexOfFirst { favoriteMusic ->
                    favoriteMusic.id == currentMusic.id
                }
                // False when currentMusic is null or its id is not among the adapter rows.
                index != -1
            } ?: false

            // Same id match as above, giving the row index; -1 when the track is not present.
            val currentMusicPosition = if (isCurrentMusicInFavorites) {
                musicCollectAdapter.data.indexOfFirst { music ->
                    music.id == playState.currentMusic?.id
                }
            } else -1

            LogUtils.d("MusicCollectFragment", "StateFlow分析: 音乐在列表中=$isCurrentMusicInFavorites, 位置=$currentMusicPosition, 播放中=${playState.isPlaying}, 当前音乐ID=${playState.currentMusic?.id}")

            // Only a playing track found in the list keeps a highlight; a paused, stopped or
            // unlisted track clears it.
            when {
                // 🎯 正在播放的音乐在收藏列表中，显示播放指示器
                playState.isPlaying && isCurrentMusicInFavorites -> {
                    LogUtils.d("MusicCollectFragment", "StateFlow: 音乐在列表中且正在播放，设置播放位置: $currentMusicPosition")
                    // setCurrentPlayPosition ignores an unchanged index and any change within 50
                    // ms of the previous one.
                    setCurrentPlayPosition(currentMusicPosition)
                }
                // 🎯 正在播放的音乐不在收藏列表中，清除播放状态
                playState.isPlaying && !isCurrentMusicInFavorites -> {
                    LogUtils.d("MusicCollectFragment", "StateFlow: 正在播放但音乐不在列表中，清除播放状态")
                    clearPlayState()
                }
                // 🎯 停止播放，清除播放状态
                else -> {
                    LogUtils.d("MusicCollectFragment", "StateFlow: 停止播放，清除播放状态")
                    clearPlayState()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "StateFlow状态处理失败: ${e.message}")
        }
    }

    /**
     * Chooses between opening the play page directly and starting playback first; the check uses
     * GlobalMusicManager's list and index, not lastPlayPosition.
     */
    private fun handleMusicItemClick(position: Int) {
        try {
            LogUtils.d("MusicCollectFragment", "处理音乐列表项点击: position=$position")


            // The adapter may have shrunk after an uncollect, so the index is checked here.
            if (position < 0 || position >= musicCollectAdapter.data.size) {
                LogUtils.e("MusicCollectFragment", "点击位置无效: position=$position, 列表大小=${musicCollectAdapter.data.size}")
                return
            }

            val clickedMusic = musicCollectAdapter.data[position]
            LogUtils.d("MusicCollectFragment", "点击的音乐: ${clickedMusic.title} - ${clickedMusic.author}")

            // 🎯 检查当前是否正在播放相同的音乐
            val globalMusicList = GlobalMusicManager.currentMusicList
            val globalPosition = GlobalMusicManager.currentSongPosition
            val isPlaying = GlobalMusicManager.isPlaying
            // True only when the manager's current index is in range, its track has the tapped
            // row's id, and it is playing; a paused match therefore restarts playback through
            // playMusicAndNavigate.
            val isPlayingThisMusic = globalMusicList.isNotEmpty() && 
                globalPosition >= 0 && 
                globalPosition < globalMusicList.size &&
                globalMusicList[globalPosition].id == clickedMusic.id &&
                isPlaying

            LogUtils.d("MusicCollectFragment", "当前播放状态: isPlaying=$isPlaying, 是否播放当前音乐=$isPlayingThisMusic")

            if (isPlayingThisMusic) {
                // 🎯 正在播放当前音乐，直接跳转到音乐播放页面
                LogUtils.d("MusicCollectFragment", "正在播放当前音乐，直接跳转到播放页面")
                navigateToMusicPlayActivity(position)
            } else {
                // 🎯 没有播放当前音乐，开始播放并跳转
                LogUtils.d("MusicCollectFragment", "点击的音乐没有播放，开始播放并跳转")
                playMusicAndNavigate(position)
            }

        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "处理音乐列表项点击失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Builds the "/music/music_play/activity" route from the adapter row at position; an index
     * outside the list makes the lookup throw, and the catch below logs it.
     */
    private fun navigateToMusicPlayActivity(position: Int) {
        try {
            LogUtils.d("MusicCollectFragment", "跳转到音乐播放页面: position=$position")


            val clickedMusic = musicCollectAdapter.data[position]

            // 🎯 获取当前播放状态
            val isPlaying = GlobalMusicManager.isPlaying
            val currentPosition = GlobalMusicManager.currentPosition

            LogUtils.d("MusicCollectFragment", "跳转参数: 音乐=${clickedMusic.title}, 播放中=$isPlaying, 当前进度=$currentPosition")

            // Null titles, authors and tag fields become empty strings, and a missing music_tag
            // gives animalType 1.
            val postcard = ARouter.getInstance().build("/music/music_play/activity")
                .withInt("position", position)
                .withBoolean("isPlaying", isPlaying)  // 🎯 传递当前播放状态
                .withString("songTitle", clickedMusic.title ?: "")
                .withString("songArtist", clickedMusic.author ?: "")
                .withBoolean("isCollected", clickedMusic.is_collect)
                .withString("tagUrl", clickedMusic.music_tag?.tag_url ?: "")
                .withInt("animalType", clickedMusic.music_tag?.animal_type ?: 1)
                .withInt("tag_id", clickedMusic.tag_id)
                .withString("tag", clickedMusic.music_tag?.tag ?: "")

            // 🎯 如果正在播放，传递当前播放位置
            if (currentPosition > 0 && isPlaying) {
                // This extra is added only while playing and when the manager's currentPosition is
                // above 0; otherwise it is absent.
                postcard.withInt("currentPosition", currentPosition)
            }

            postcard.navigation()

        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "跳转到播放页面失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Handles the row's mic button: a second tap on the highlighted row while playing pauses, and
     * any other accepted tap starts playback of the tapped row.
     */
    private fun onPlayButtonClicked(position: Int) {
        try {
            LogUtils.d("MusicCollectFragment", "处理播放按钮点击: position=$position")

            // 防抖处理
            val currentTime = System.currentTimeMillis()
            // Clicks within 500 ms of the previous accepted click are ignored.
            if (currentTime - lastPlayClickTime < 500) {
                LogUtils.d("MusicCollectFragment", "点击过于频繁，忽略此次点击: position=$position")
                return
            }
            lastPlayClickTime = currentTime

            // 如果点击的是当前播放的音乐，执行暂停操作
            if (lastPlayPosition == position && GlobalMusicManager.isPlaying) {
                // The pause check compares with lastPlayPosition, the highlighted row, so it
                // relies on onPlayStateChanged keeping that index current.
                LogUtils.d("MusicCollectFragment", "点击当前播放的音乐，执行暂停")
                GlobalMusicManager.managePlayback(
                    context = requireContext(),
                    action = PlaybackAction.PAUSE,
                    position = position
                )
                return
            }

            LogUtils.d("MusicCollectFragment", "开始播放音乐: position=$position")

            // 设置播放列表和位置，并更新UI
            val musicList = musicCollectAdapter.data
            // A position past the end does nothing; a negative one throws on the list lookup and
            // ends in the catch below.
            if (position < musicList.size) {
                val selectedMusic = musicList[position]
                LogUtils.d("MusicCollectFragment", "开始播放收藏音乐: ${selectedMusic.title}")


                // 先设置播放Fragment ID
                GlobalMusicManager.playingFragmentId = fragmentId

                // 在主线程中设置播放列表并开始播放
                Handler(Looper.getMainLooper()).post {
                    // 设置播放列表和位置
                    GlobalMusicManager.musicList = ArrayList(musicList)
                    GlobalMusicManager.currentSongPosition = position

                    // 获取Activity引用
                    val activity = activity
                    // The adapter list is copied when this posted block runs, not at tap time, and
                    // the list and index are set even when the activity check fails; PLAY is
                    // requested only inside a MusicCollectActivity, after its control bar is shown
                    // and refreshed.
                    if (activity is MusicCollectActivity) {
                        // 先显示控制界面
                        activity.showMusicControl()
                        // 再更新音乐信息
                        activity.updateMusicInfo()
                        // 最后控制播放
                        GlobalMusicManager.managePlayback(
                            context = requireContext(),
                            action = PlaybackAction.PLAY,
                            position = position
                        )
                    } else {
                        LogUtils.e("MusicCollectFragment", "当前Activity不是MusicCollectActivity，无法显示播放控制")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "播放按钮点击处理失败: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * The title, statement and plain list callbacks of MusicListContract.View do nothing on this
     * screen, and neither does playMusic.
     */
    override fun musicTitleSuccess(result: String) {

    }

    override fun musicTitleFailed() {

    }

    override fun musicStatementSuccess(result: String) {

    }

    override fun musicStatementFailed() {

    }

    override fun musicListSuccess(result: String) {

    }

    override fun musicListFailed() {

    }

    override fun playMusic(musicId: Int, musicUrl: String) {
        // 空实现
    }

    /**
     * Only records the tapped id and requests page 1, up to 100 tracks, for its tag_id, because
     * playback needs the whole tag list; position and animalType are only logged. A second tap
     * before the reply replaces the recorded id.
     */
    private fun onRecommendMusicClick(recommendMusic: PetMusicListBean.DataBean.RecommendMusicBean, position: Int) {
        LogUtils.e("MusicCollectFragment", "推荐音乐点击: ${recommendMusic.title}, id: ${recommendMusic.id}")
        currentClickedRecommendMusicId = recommendMusic.id
        val animalType = recommendMusic.music_tag?.animal_type
        val tagId = recommendMusic.tag_id

        //点击音乐的id
        val musicId = recommendMusic.id
        LogUtils.e("MusicCollectFragment", "animalType: $animalType, tagId: $tagId, 点击音乐ID: $musicId")
        mPresenter!!.recommendMusicList(tagId, 1, 100)
    }

    override fun recommendMusicList(result: String) {
        LogUtils.e("MusicCollectFragment", "获取推荐音乐列表成功: $result")
        // A reply that arrives after the fragment is detached is ignored, and
        // currentClickedRecommendMusicId stays set.
        if (!isAdded) return
        
        val musicListBean = GsonUtils.fromJson(result, PetMusicListBean::class.java)
        
        if (musicListBean?.data != null) {
            // The tag's music_list, not recommend_music, becomes the new global playlist.
            val musicList = musicListBean.data!!.music_list ?: emptyList()
            if (musicList.isNotEmpty()) {
                // 保存推荐列表到全局管理器
                GlobalMusicManager.musicList = ArrayList(musicList)
                
                // 找到点击的音乐在列表中的位置
                val clickedMusicId = currentClickedRecommendMusicId
                val position = musicList.indexOfFirst { it.id == clickedMusicId }
                // Example: reply ids [7, 12, 30] with tapped id 12 give position 1; if 12 is
                // missing, playback starts at index 0.
                val finalPosition = if (position != -1) position else 0
                
                LogUtils.e("MusicCollectFragment", 
                    "推荐音乐列表播放: 总数量=${musicList.size}, " +
                    "点击音乐ID=$clickedMusicId, 播放位置=$finalPosition")

                // 设置播放位置
                GlobalMusicManager.currentSongPosition = finalPosition
                
                // 开始播放
                startMusicPlayback(finalPosition)
                
                // 重置点击状态
                currentClickedRecommendMusicId = -1
            } else {
                LogUtils.e("MusicCollectFragment", "推荐音乐列表为空")
            }
        } else {
            LogUtils.e("MusicCollectFragment", "推荐音乐列表数据解析失败")
        }
    }

    /**
     * Only logs; currentClickedRecommendMusicId keeps the tapped id until a later successful
     * reply.
     */
    override fun recommendMusicListFailed() {
        LogUtils.e("MusicCollectFragment", "获取推荐音乐列表失败")
    }

    /**
     * Sets up the recommend grid with 4 columns and a 5 dp item decoration.
     */
    override fun initView() {
        // 初始化推荐音乐列表
        binding.recommendRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recommendRecyclerView.adapter = recommendMusicAdapter
        binding.recommendRecyclerView.addItemDecoration(GridItemDecoration(5.getDp()))

        // 启动StateFlow收集
        startStateFlowCollection()
        
        // 设置推荐音乐点击事件
        recommendMusicAdapter.setOnItemClickListener { item, position ->
            LogUtils.e("MusicCollectFragment", "推荐音乐点击: ${item.title}")
            onRecommendMusicClick(item, position)
        }

        // The instance is built with this view but is not stored here; mPresenter is assigned only
        // in setPresenter, and the !! calls in this class need it set.
        MusicListContractImpl(this, requireContext(), lifecycle())
    }

    /**
     * Sets up the collected list as a vertical list: a row tap opens the play page, a mic tap
     * starts or pauses playback, and the adapter's uncollect callback removes the row.
     */
    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // itemAnimator is cleared below, so notifyItemChanged and highlight changes redraw rows
        // without change animations.
        binding.recyclerView.adapter = musicCollectAdapter
        
        // 禁用RecyclerView的默认动画
        binding.recyclerView.itemAnimator = null
        
        // 注册ViewHolder中imageViewMic的点击监听器
        musicCollectAdapter.addChildClickViewIds(R.id.imageViewMic)
        
        // 设置ViewHolder中imageViewMic的点击事件
        musicCollectAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // imageViewMic is the only id registered through addChildClickViewIds, so it is
                // the only child id expected here.
                R.id.imageViewMic -> {
                    LogUtils.e("收藏列表播放按钮点击: position=$position")
                    // 调用onPlayButtonClicked方法
                    onPlayButtonClicked(position)
                }
            }
        }
        
        // 收藏列表的整体点击事件（跳转到播放页面）
        musicCollectAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.d("MusicCollectFragment", "收藏列表项点击: position=$position")
            handleMusicItemClick(position)
        }

        // 设置取消收藏监听
        musicCollectAdapter.onUncollectListener = { music, position ->
            onUncollectClicked(music, position)
        }
    }

    /**
     * Each pull, and each autoRefresh, requests the collected list for this fragment's animal
     * type; the result comes back in collectMusicListSuccess or collectMusicListFailure.
     */
    override fun initListen() {
        binding.refreshLayout.setOnRefreshListener {
            mPresenter!!.collectMusicList(animalType!!, page, limit)
        }
    }

    /**
     * Does nothing; onCollectStateChanged and onCollectStateChangedWithDebounce update the rows
     * instead.
     */
    override fun collectSuccess(musicId: Int, isCollect: Boolean) {
    }

    override fun collectFailed(musicId: Int, isCollect: Boolean) {
    }

    /**
     * 处理取消收藏
     */
    private fun onUncollectClicked(music: PetMusicListBean.DataBean.MusicListBean, position: Int) {
        // Uses the adapter position from the uncollect callback; a stale index throws on removeAt,
        // and the catch below leaves every list untouched.
        try {
            LogUtils.d("MusicCollectFragment", "取消收藏: ${music.title}")


            // 从本地列表中移除
            val currentList = musicCollectAdapter.data.toMutableList()
            currentList.removeAt(position)
            // currentMusicList and the empty layout follow the adapter list here.
            musicCollectAdapter.setList(currentList)
            currentMusicList.clear()
            currentMusicList.addAll(currentList)
            if (currentList.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

            // 同步从全局播放列表中移除
            val globalPlaylist = ArrayList(GlobalMusicManager.currentMusicList)
            // The global playlist is searched by id because it can hold a different list, such as
            // a played recommendation list, in a different order.
            var globalCurrentPosition = GlobalMusicManager.currentSongPosition
            val isPlaying = GlobalMusicManager.isPlaying

            // 查找要移除的音乐在全局播放列表中的位置
            val removeIndex = globalPlaylist.indexOfFirst { it.id == music.id }

            // When the track is not in the global playlist, only the local list changes and the
            // activity's controls are not refreshed.
            if (removeIndex != -1) {
                LogUtils.d("MusicCollectFragment", "从全局播放列表移除音乐: ${music.title}")

                // 从全局列表中移除音乐
                globalPlaylist.removeAt(removeIndex)

                // 更新全局播放列表
                GlobalMusicManager.musicList = globalPlaylist

                // 如果播放列表为空，停止播放并隐藏控制面板
                if (globalPlaylist.isEmpty()) {
                    LogUtils.d("MusicCollectFragment", "全局播放列表为空，停止播放")
                    // Only the isPlaying flag is cleared and the controls are hidden;
                    // currentSongPosition keeps its old value.
                    GlobalMusicManager.isPlaying = false
                    val activity = activity
                    if (activity is MusicCollectActivity) {
                        activity.hideMusicControl()
                    }
                } else {
                    // 计算新的播放位置
                    val newPosition = when {
                        // 移除的音乐在当前播放位置之前，播放位置需要减1
                        removeIndex < globalCurrentPosition -> globalCurrentPosition - 1
                        // 移除的音乐就是当前播放的音乐
                        removeIndex == globalCurrentPosition -> {
                            // 如果移除的是最后一首歌，播放前一首
                            if (globalCurrentPosition >= globalPlaylist.size) {
                                // Example: with [A,B,C,D] playing C at 2, removing B gives [A,C,D]
                                // at 1, still C; removing C gives [A,B,D] at 2, now D; removing D
                                // while at 3 gives [A,B,C], and 3 >= 3 yields 2.
                                globalPlaylist.size - 1
                            } else {
                                // 播放下一首（位置保持不变，但内容变了）
                                globalCurrentPosition
                            }
                        }
                        // 移除的音乐在当前播放位置之后，播放位置不变
                        else -> globalCurrentPosition
                    }

                    // 更新全局播放位置
                    GlobalMusicManager.currentSongPosition = newPosition

                    // 如果移除的是正在播放的音乐，切换到新位置的音乐
                    if (isPlaying && removeIndex == globalCurrentPosition) {
                        // Playback restarts only when the removed track was the current one and
                        // was playing; PLAY goes to newPosition, which now holds the next track
                        // or, at the end, the previous one.
                        LogUtils.d("MusicCollectFragment", "正在播放，播放下一首")
                        GlobalMusicManager.managePlayback(
                            context = requireContext(),
                            action = PlaybackAction.PLAY,
                            position = newPosition
                        )
                    }
                }

                // 更新Activity中的播放控制显示
                val activity = activity
                // Runs whenever the track was in the global playlist, including after the controls
                // were hidden.
                if (activity is MusicCollectActivity) {
                    activity.updateMusicInfo()
                    activity.updatePlayButtonState()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "取消收藏处理失败: ${e.message}")
        }
    }

    /**
     * 播放音乐并跳转到播放页面
     */
    private fun playMusicAndNavigate(position: Int) {
        // Hands the whole adapter list and index to GlobalMusicManager at once, then schedules
        // PLAY after 100 ms and navigation 300 ms after that, about 400 ms from the tap.
        try {
            LogUtils.d("MusicCollectFragment", "开始播放音乐并跳转: position=$position")


            // 1. 设置播放Fragment ID
            GlobalMusicManager.playingFragmentId = fragmentId

            // 2. 设置播放列表
            LogUtils.d("MusicCollectFragment", "设置播放列表，大小: ${musicCollectAdapter.data.size}")
            GlobalMusicManager.musicList = ArrayList(musicCollectAdapter.data)

            // 3. 设置播放位置
            LogUtils.d("MusicCollectFragment", "设置播放位置: $position")
            GlobalMusicManager.currentSongPosition = position

            // 4. 延迟后开始播放并跳转
            Handler(Looper.getMainLooper()).postDelayed({
                // If the fragment was detached during the first delay, both playback and
                // navigation are skipped; the second delay has no such check.
                if (!isAdded) return@postDelayed
                // 5. 开始播放
                LogUtils.d("MusicCollectFragment", "开始播放音乐: position=$position")
                GlobalMusicManager.managePlayback(
                    context = requireContext(),
                    action = PlaybackAction.PLAY,
                    position = position
                )

                // 6. 通知播放回调
                playCallback?.invoke(position)

                // 7. 延迟后跳转到播放页面
                Handler(Looper.getMainLooper()).postDelayed({
                    // Navigation reads GlobalMusicManager.isPlaying at this moment, so the extra
                    // reflects whatever state PLAY has reached in those 300 ms.
                    navigateToMusicPlayActivity(position)
                }, 300) // 延迟300ms后跳转

            }, 100) // 延迟100ms后开始播放

        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "播放音乐并跳转失败: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Runs on each successful refresh; the result is parsed with GsonUtils, and a null or
     * data-less result is shown as empty.
     */
    override fun collectMusicListSuccess(result: String) {
        if (!isAdded) return

        // finishRefresh comes first, so the refresh indicator also stops on the empty and
        // unparseable paths.
        binding.refreshLayout.finishRefresh()
        val bean = GsonUtils.fromJson(result, PetMusicListBean::class.java)

        if (bean?.data != null) {
            val musicList = bean.data!!.music_list ?: emptyList()
            val recommendMusic = bean.data!!.recommend_music ?: emptyList()

            // 更新当前音乐列表（保持原有的列表引用）
            currentMusicList.clear()
            // Refilled in place, so this fragment keeps the same list object throughout.
            currentMusicList.addAll(musicList)

            LogUtils.d("MusicCollectFragment", "获取到收藏音乐列表，数量: ${musicList.size}")

            // 通知Activity更新音乐数量
            onMusicListSizeChanged?.invoke(musicList.size)
            LogUtils.d("MusicCollectFragment", "通知Activity更新音乐数量: ${musicList.size}")

            // With an empty list the adapter keeps its previous rows; only the visibility switches
            // to the empty layout.
            if (musicList.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

                // 显示推荐音乐
                if (recommendMusic.isNotEmpty()) {
                    binding.tvRelatedRecommendations.visibility = View.VISIBLE
                    recommendMusicAdapter.setList(recommendMusic)
                    LogUtils.e("MusicCollectFragment", "显示推荐音乐，数量: ${recommendMusic.size}")
                }
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // syncCurrentPlayState must run after setList and after the currentMusicList
                // refill, because it matches the playing id against that refilled list.
                musicCollectAdapter.setList(musicList)

                // 数据加载完成后同步播放状态
                syncCurrentPlayState()
            }
        } else {
            // currentMusicList and the adapter keep their previous contents here.
            LogUtils.e("空数据===")
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Only stops the refresh indicator; the list on screen stays as it was.
     */
    override fun collectMusicListFailure() {
        binding.refreshLayout.finishRefresh()
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    /**
     * 从收藏列表中移除音乐
     */
    private fun removeMusicFromList(musicId: Int) {
        // Does the same removal as onUncollectClicked but finds the row by music id, so a missing
        // id is only logged; currentMusicList is not changed here.
        try {
            val musicIndex = musicCollectAdapter.data.indexOfFirst { it.id == musicId }
            if (musicIndex != -1) {
                val removedMusic = musicCollectAdapter.data[musicIndex]
                LogUtils.e("MusicCollectFragment", "从收藏列表移除音乐: ${removedMusic.title} (position=$musicIndex)")

                // 1. 从本地适配器中移除
                val currentList = musicCollectAdapter.data.toMutableList()
                currentList.removeAt(musicIndex)
                musicCollectAdapter.setList(currentList)

                // 2. 检查列表是否为空
                if (currentList.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }

                // 3. 同步从全局播放列表中移除
                val globalPlaylist = ArrayList(GlobalMusicManager.currentMusicList)
                var globalCurrentPosition = GlobalMusicManager.currentSongPosition
                val isPlaying = GlobalMusicManager.isPlaying

                // 4. 查找要移除的音乐在全局播放列表中的位置
                val globalRemoveIndex = globalPlaylist.indexOfFirst { it.id == musicId }

                if (globalRemoveIndex != -1) {
                    LogUtils.e("MusicCollectFragment", "从全局播放列表移除音乐: ${removedMusic.title}")

                    // 5. 从全局列表中移除音乐
                    globalPlaylist.removeAt(globalRemoveIndex)

                    // 6. 更新全局播放列表
                    GlobalMusicManager.musicList = globalPlaylist

                    // 7. 如果播放列表为空，停止播放并隐藏控制面板
                    if (globalPlaylist.isEmpty()) {
                        LogUtils.e("MusicCollectFragment", "全局播放列表为空，停止播放")
                        GlobalMusicManager.isPlaying = false
                        val activity = activity
                        if (activity is MusicCollectActivity) {
                            activity.hideMusicControl()
                        }
                    } else {
                        // 8. 计算新的播放位置
                        val newPosition = when {
                            // 移除的音乐在当前播放位置之前，播放位置需要减1
                            globalRemoveIndex < globalCurrentPosition -> globalCurrentPosition - 1
                            // 移除的音乐就是当前播放的音乐
                            globalRemoveIndex == globalCurrentPosition -> {
                                // 如果移除的是最后一首歌，播放前一首
                                if (globalCurrentPosition >= globalPlaylist.size) {
                                    globalPlaylist.size - 1
                                } else {
                                    // 播放下一首（位置保持不变，但内容变了）
                                    globalCurrentPosition
                                }
                            }
                            // 移除的音乐在当前播放位置之后，播放位置不变
                            else -> globalCurrentPosition
                        }

                        // 9. 更新全局播放位置
                        GlobalMusicManager.currentSongPosition = newPosition

                        // 10. 如果正在播放，需要切换到新的音乐
                        if (isPlaying) {
                            // Unlike onUncollectClicked, NEXT is sent whenever playback is on,
                            // even when the removed track was not the current one, and only after
                            // currentSongPosition has already been adjusted.
                            LogUtils.e("MusicCollectFragment", "正在播放，播放下一首")
                            GlobalMusicManager.managePlayback(
                                context = requireContext(),
                                action = PlaybackAction.NEXT
                            )
                        }
                    }

                    // 11. 更新Activity中的播放控制显示
                    val activity = activity
                    if (activity is MusicCollectActivity) {
                        activity.updateMusicInfo()
                        activity.updatePlayButtonState()
                    }
                }

            } else {
                LogUtils.e("MusicCollectFragment", "未找到对应的音乐项: musicId=$musicId")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "从收藏列表移除音乐失败: ${e.message}")
        }
    }

    /**
     * 开始音乐播放
     */
    private fun startMusicPlayback(position: Int) {
        // Called only for recommend playback: it requests PLAY at position, then opens the play
        // page for the manager's item at that index; the "isPlaying" extra is always false here.
        try {
            LogUtils.e("MusicCollectFragment", "开始音乐播放，位置: $position")

            // 开始播放
            GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PLAY, position)

            // 启动播放页面
            val currentList = GlobalMusicManager.currentMusicList

            // The index is checked against the manager's currentMusicList; a position out of range
            // still requests PLAY but opens no page.
            if (position >= 0 && position < currentList.size) {
                val musicListItem = currentList[position]

                ARouter.getInstance().build("/music/music_play/activity")
                    .withInt("position", position)
                    .withBoolean("isPlaying", false)
                    .withString("songTitle", musicListItem.title ?: "")
                    .withString("songArtist", musicListItem.author ?: "")
                    .withBoolean("isCollected", musicListItem.is_collect)
                    .withString("tagUrl", musicListItem.music_tag?.tag_url ?: "")
                    .withInt("animalType", musicListItem.music_tag?.animal_type ?: 1)
                    .withString("tag", musicListItem.music_tag?.tag ?: "")
                    .withInt("tag_id", musicListItem.tag_id)
                    .navigation()
            }

        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "开始音乐播放失败: ${e.message}")
        }
    }

    /**
     * 强制同步当前播放状态
     *
     * 在收藏列表数据加载完成后调用，确保播放状态正确显示
     */
    private fun syncCurrentPlayState() {
        // The local currentMusicList below is the manager's list and hides the field;
        // this.currentMusicList further down is the fragment's collected copy.
        try {
            // 获取当前全局播放状态
            val currentMusicList = GlobalMusicManager.currentMusicList
            val currentPosition = GlobalMusicManager.currentSongPosition
            val isPlaying = GlobalMusicManager.isPlaying

            LogUtils.d("MusicCollectFragment", "同步播放状态: 列表大小=${currentMusicList.size}, 位置=$currentPosition, 播放中=$isPlaying")

            // 检查当前是否有音乐正在播放
            if (currentMusicList.isNotEmpty() && currentPosition >= 0 &&
                currentPosition < currentMusicList.size && isPlaying) {

                // Reached only when the manager's index is in range and it is playing; every other
                // case clears the highlight.
                val currentMusic = currentMusicList[currentPosition]

                // 查找当前播放的音乐在收藏列表中的位置
                val collectPosition = this.currentMusicList.indexOfFirst { collectMusic ->
                    collectMusic.id == currentMusic.id
                }

                if (collectPosition != -1) {
                    LogUtils.d("MusicCollectFragment", "同步播放状态: position=$collectPosition, isPlaying=$isPlaying")
                    // Goes through setCurrentPlayPosition, so a call within 50 ms of the last
                    // position change is dropped.
                    setCurrentPlayPosition(collectPosition)
                } else {
                    LogUtils.d("MusicCollectFragment", "当前播放的音乐不在列表中，清除播放状态")
                    clearPlayState()
                }
            } else {
                LogUtils.d("MusicCollectFragment", "没有正在播放的音乐，清除播放状态")
                clearPlayState()
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "同步播放状态失败: ${e.message}")
        }
    }

    /**
     * Takes an index into the adapter rows directly: a playing index outside the list leaves the
     * highlight unchanged, and any call with isPlaying false clears it.
     */
    fun onPlayStateChanged(isPlaying: Boolean, currentPosition: Int) {
        try {
            LogUtils.d("MusicCollectFragment", "收到播放状态变化: isPlaying=$isPlaying, currentPosition=$currentPosition")

            if (isPlaying) {
                // 🎯 播放时，验证位置是否有效
                if (currentPosition >= 0 && currentPosition < musicCollectAdapter.data.size) {
                    LogUtils.d("MusicCollectFragment", "更新播放状态: 正在播放位置 $currentPosition")

                    // 🎯 使用统一的播放位置设置方法
                    setCurrentPlayPosition(currentPosition)
                }
            } else {
                // 🎯 暂停时，清除播放状态
                LogUtils.d("MusicCollectFragment", "停止播放，清除播放状态")
                clearPlayState()
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "处理播放状态变化失败: ${e.message}")
        }
    }

    /**
     * 接收收藏状态变化通知（带防抖处理）
     * 收藏状态改变时，同步更新收藏列表中对应项的状态
     */
    fun onCollectStateChangedWithDebounce(musicId: Int, isCollected: Boolean) {
        try {
            val currentTime = System.currentTimeMillis()
            
            // 检查是否是重复的收藏状态变化通知（500ms内相同的musicId和isCollected）
            if (lastCollectStateChange.first == musicId && 
                lastCollectStateChange.second == isCollected &&
                currentTime - lastCollectStateChangeTime < 500) {
                // Example: (5, true) at t=0 and again at t=300 is skipped; (5, false) at t=300 or
                // (5, true) at t=600 is handled.
                LogUtils.d("MusicCollectFragment", "检测到重复的收藏状态变化通知，跳过处理: musicId=$musicId, isCollected=$isCollected")
                return
            }
            
            // 更新最后一次收藏状态变化记录
            lastCollectStateChange = Pair(musicId, isCollected)
            lastCollectStateChangeTime = currentTime
            
            LogUtils.d("MusicCollectFragment", "收到收藏状态变化: musicId=$musicId, isCollected=$isCollected")

            // 查找收藏列表中对应的音乐项
            val musicIndex = musicCollectAdapter.data.indexOfFirst { it.id == musicId }
            
            if (musicIndex != -1) {
                // 更新收藏状态
                val music = musicCollectAdapter.data[musicIndex]
                // The bean in the adapter list is changed in place and only its row is rebound; a
                // row marked uncollected stays in the list until the next refresh.
                music.is_collect = isCollected
                
                // 刷新该项
                musicCollectAdapter.notifyItemChanged(musicIndex)
                
                LogUtils.d("MusicCollectFragment", "已更新列表中的收藏状态: position=$musicIndex, isCollected=$isCollected")
            } else {
                LogUtils.d("MusicCollectFragment", "未找到对应的音乐项: musicId=$musicId")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "处理收藏状态变化失败: ${e.message}")
        }
    }

    /**
     * 接收收藏状态变化通知（不做防抖处理）
     */
    fun onCollectStateChanged(musicId: Int, isCollected: Boolean) {
        // Same update as onCollectStateChangedWithDebounce but without the duplicate check, and it
        // leaves lastCollectStateChange as it was.
        try {
            LogUtils.d("MusicCollectFragment", "收到收藏状态变化: musicId=$musicId, isCollected=$isCollected")

            // 查找收藏列表中对应的音乐项
            val musicIndex = musicCollectAdapter.data.indexOfFirst { it.id == musicId }
            
            if (musicIndex != -1) {
                // 更新收藏状态
                val music = musicCollectAdapter.data[musicIndex]
                music.is_collect = isCollected
                
                // 刷新该项
                musicCollectAdapter.notifyItemChanged(musicIndex)
                
                LogUtils.d("MusicCollectFragment", "已更新列表中的收藏状态: position=$musicIndex, isCollected=$isCollected")
            } else {
                LogUtils.d("MusicCollectFragment", "未找到对应的音乐项: musicId=$musicId")
            }
        } catch (e: Exception) {
            LogUtils.e("MusicCollectFragment", "处理收藏状态变化失败: ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh starts on every resume, and the listener set in initListen then reloads the
        // list.
        LogUtils.e("MusicCollectFragment onResume===================")
        // 自动刷新收藏列表
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 设置当前播放位置
     */
    fun setCurrentPlayPosition(position: Int) {
        // Both guards below return without touching lastPlayPosition, so a position dropped by the
        // 50 ms check takes effect only if a later call asks for it again.
        LogUtils.d("MusicCollectFragment", "设置播放位置: $lastPlayPosition -> $position")

        // 🎯 检查位置是否真的发生变化
        if (lastPlayPosition == position) {
            LogUtils.d("MusicCollectFragment", "播放位置没有变化，跳过更新")
            return
        }

        // 🎯 防抖处理：避免过于频繁的更新
        val currentTime = System.currentTimeMillis()
        // Uses its own timestamp, separate from the 500 ms play-button debounce.
        if (currentTime - lastPlayPositionSetTime < 50) {
            LogUtils.d("MusicCollectFragment", "播放位置设置过于频繁，跳过更新")
            return
        }
        lastPlayPositionSetTime = currentTime

        // lastPlayPosition changes together with the adapter, so the pause check in
        // onPlayButtonClicked sees the row actually highlighted.
        lastPlayPosition = position
        musicCollectAdapter.setCurrentPlayPosition(position)
    }

    /**
     * 清除播放状态
     */
    fun clearPlayState() {
        // Unlike setCurrentPlayPosition this has no guards, so each call reaches the adapter, even
        // when the value is already -1.
        lastPlayPosition = -1
        musicCollectAdapter.setCurrentPlayPosition(-1)
    }





    /**
     * Reads currentMusicList, while getMusicList reads the adapter; after an empty load the two
     * can differ, since the adapter keeps its old rows.
     */
    fun getMusicCount(): Int {
        return currentMusicList.size
    }

    /**
     * 获取收藏的音乐列表
     */
    fun getMusicList(): List<PetMusicListBean.DataBean.MusicListBean> {
        // Returns musicCollectAdapter.data itself rather than a copy.
        val musicList = musicCollectAdapter.data
        LogUtils.d("MusicCollectFragment", "getMusicList() 被调用，返回音乐列表大小: ${musicList.size}")
        if (musicList.isNotEmpty()) {
            LogUtils.d("MusicCollectFragment", "第一首音乐: ${musicList[0].title} - ${musicList[0].author}")
        }
        return musicList
    }

    /**
     * 刷新收藏列表
     */
    fun refreshCollectList() {
        // Same entry point as onResume: it starts the refresh whose listener reloads the collected
        // list.
        binding.refreshLayout.autoRefresh()
    }

}
