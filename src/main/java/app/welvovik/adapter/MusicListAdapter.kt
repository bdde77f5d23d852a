/*
 * Binds music rows showing title, author, a 1-based number, the collect state and a playing
 * indicator, and can append one footer holding a four-column grid of recommended tracks. The
 * playing row is tracked as a single index, currentPlayPosition, where -1 means none. The position
 * setters refresh only the affected rows with a "play" payload, and toggleCollect uses a "collect"
 * payload, so the payload-aware convert redraws just that one view. A playing row subscribes to a
 * single shared, lazily started Lottie load and starts a looping animation when it delivers.
 * Clicks in the recommendation grid are forwarded through onRecommendMusicClickListener.
 */
package app.welvovik.adapter

import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.PetMusicListBean
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.dp

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

class MusicListAdapter : BaseQuickAdapter<PetMusicListBean.DataBean.MusicListBean, BaseViewHolder>(R.layout.item_music) {
    /**
     * Created on the first addRecommendMusicFooter call and reused afterwards, so its click
     * listener is set once and later calls only replace its list.
     */
    private var recommendMusicAdapter: RecommendMusicAdapter? = null

    /**
     * One Lottie load task shared by the whole adapter, started the first time a playing row is
     * bound. Each playing row adds its own listener to this task; the two listeners attached here
     * only log success or failure.
     */
    private val musicPlayAnim by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "music_play.json")
            .addListener { composition ->
                LogUtils.d("MusicListAdapter", "音乐播放动画加载成功")
            }
            .addFailureListener { throwable ->
                LogUtils.e("MusicListAdapter", "音乐播放动画加载失败: ${throwable.message}")
            }
    }
    /**
     * Layout position of the row showing the playing animation. It is compared with
     * holder.layoutPosition at bind time, and again when the animation arrives.
     */
    private var currentPlayPosition: Int = -1

    /**
     * Receives the tapped recommended item and its position inside the recommendation grid, not
     * inside this list.
     */
    var onRecommendMusicClickListener: ((PetMusicListBean.DataBean.RecommendMusicBean, Int) -> Unit)? = null

    private val viewHolderCache = mutableMapOf<Int, BaseViewHolder>()

    /**
     * 添加推荐音乐脚部视图
     */
    fun addRecommendMusicFooter(recommendList: List<PetMusicListBean.DataBean.RecommendMusicBean>) {
        // Any failure is logged and swallowed, so the caller cannot tell whether the footer was
        // added.
        try {
            val footerView = LayoutInflater.from(context).inflate(R.layout.item_music_recommend, null)
            val recyclerView = footerView.findViewById<RecyclerView>(R.id.recommendRecyclerView)

            // 设置RecyclerView的布局管理器
            recyclerView.layoutManager = GridLayoutManager(context, 4)

            // 只创建一次Adapter实例
            if (recommendMusicAdapter == null) {
                recommendMusicAdapter = RecommendMusicAdapter()

                // 设置推荐音乐点击事件监听器
                recommendMusicAdapter?.setOnItemClickListener { item, position ->
                    LogUtils.e("RecommendMusicAdapter", "推荐音乐点击: ${item.title}")
                    onRecommendMusicClickListener?.invoke(item, position)
                }
            }

            // 设置数据并通知更新
            recommendMusicAdapter?.setList(recommendList)

            // A fresh footer view is inflated on every call but attached only while no footer
            // exists. Otherwise it is dropped, and the existing footer keeps showing the shared
            // recommendation adapter, whose list was already replaced above.
            if (footerLayoutCount == 0) {
                recyclerView.adapter = recommendMusicAdapter
                // 添加间距分割线
                recyclerView.addItemDecoration(GridItemDecoration(5.dp))
                addFooterView(footerView)
            }

            LogUtils.e("MusicListAdapter", "已添加推荐音乐脚部视图，推荐音乐数量: ${recommendList.size}")

        } catch (e: Exception) {
            LogUtils.e("MusicListAdapter", "添加推荐音乐脚部视图失败: ${e.message}")
        }
    }

    /**
     * 移除推荐音乐脚部视图
     */
    fun removeRecommendMusicFooter() {
        try {
            removeAllFooterView()
            LogUtils.e("MusicListAdapter", "已移除推荐音乐脚部视图")
        } catch (e: Exception) {
            LogUtils.e("MusicListAdapter", "移除推荐音乐脚部视图失败: ${e.message}")
        }
    }

    /**
     * Full bind. The number is layoutPosition + 1, so the row at position 0 reads 1.
     */
    override fun convert(holder: BaseViewHolder, item: PetMusicListBean.DataBean.MusicListBean) {
        val position = holder.layoutPosition
        holder.setText(R.id.tv_music_name, item.title ?: "")
        holder.setText(R.id.tv_author, item.author ?: "")
        holder.setText(R.id.tv_number, (position + 1).toString())
        val layoutCollect = holder.getView<ShadowLayout>(R.id.layout_collect)
        layoutCollect.isSelected = item.is_collect

        val imageViewMic = holder.getView<LottieAnimationView>(R.id.imageViewMic)

        if (position == currentPlayPosition) {
            try {
                imageViewMic.cancelAnimation()
                imageViewMic.setBackgroundResource(0)
                (imageViewMic.getTag(R.id.imageViewMic) as? LottieListener<LottieComposition>)?.let { musicPlayAnim.removeListener(it) }
                val micListener = LottieListener<LottieComposition> { composition ->
                    if (holder.layoutPosition != currentPlayPosition) return@LottieListener
                    if (composition != null) {
                        imageViewMic.setComposition(composition)
                        imageViewMic.loop(true)
                        imageViewMic.playAnimation()
                        LogUtils.d("MusicListAdapter", "播放动画开始: position=$position")
                    } else {
                        LogUtils.e("MusicListAdapter", "动画组合为空: position=$position")
                        imageViewMic.setImageResource(R.drawable.music_waiting_play)
                    }
                }
                imageViewMic.setTag(R.id.imageViewMic, micListener)
                musicPlayAnim.addListener(micListener)
            } catch (e: Exception) {
                LogUtils.e("MusicListAdapter", "播放动画失败: ${e.message}")
                imageViewMic.setImageResource(R.drawable.music_waiting_play)
            }
        } else {
            // Rows that are not playing stop any running loop and show the static waiting image. A
            // listener left from an earlier playing bind stays attached, but its position check
            // keeps it from playing here.
            imageViewMic.cancelAnimation()
            imageViewMic.setBackgroundResource(0)
            imageViewMic.setImageResource(R.drawable.music_waiting_play)
        }
    }

    /**
     * Partial bind reached through notifyItemChanged with a payload. With no payload it falls back
     * to the full bind. RecyclerView may merge several payloads into one list, so each one is
     * handled in turn and unknown values are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: PetMusicListBean.DataBean.MusicListBean, payloads: List<Any>) {
        val position = holder.layoutPosition

        if (payloads.isNullOrEmpty()) {
            convert(holder, item)
        } else {
            for (payload in payloads) {
                when (payload) {
                    "collect" -> {
                        // A "collect" payload only updates the collect toggle, leaving the
                        // animation untouched.
                        val layoutCollect = holder.getView<ShadowLayout>(R.id.layout_collect)
                        layoutCollect.isSelected = item.is_collect
                    }
                    "play" -> {
                        // Same indicator logic as the full bind. Here the log reads the holder's
                        // position when the callback runs, not when the row was bound.
                        val imageViewMic = holder.getView<LottieAnimationView>(R.id.imageViewMic)
                        if (position == currentPlayPosition) {
                            try {
                                imageViewMic.cancelAnimation()
                                imageViewMic.setBackgroundResource(0)
                                (imageViewMic.getTag(R.id.imageViewMic) as? LottieListener<LottieComposition>)?.let { musicPlayAnim.removeListener(it) }
                                val micListener = LottieListener<LottieComposition> { composition ->
                                    if (holder.layoutPosition != currentPlayPosition) return@LottieListener
                                    if (composition != null) {
                                        imageViewMic.setComposition(composition)
                                        imageViewMic.loop(true)
                                        imageViewMic.playAnimation()
                                        LogUtils.d("MusicListAdapter", "播放动画开始: position=${holder.layoutPosition}")
                                    } else {
                                        LogUtils.e("MusicListAdapter", "动画组合为空: position=${holder.layoutPosition}")
                                        imageViewMic.setImageResource(R.drawable.music_waiting_play)
                                    }
                                }
                                imageViewMic.setTag(R.id.imageViewMic, micListener)
                                musicPlayAnim.addListener(micListener)
                            } catch (e: Exception) {
                                LogUtils.e("MusicListAdapter", "播放动画失败: ${e.message}")
                                imageViewMic.setImageResource(R.drawable.music_waiting_play)
                            }
                        } else {
                            imageViewMic.cancelAnimation()
                            imageViewMic.setBackgroundResource(0)
                            imageViewMic.setImageResource(R.drawable.music_waiting_play)
                        }
                    }
                }
            }
        }
    }

    /**
     * An index outside the list is ignored. Only the collect view is redrawn, so a playing
     * animation keeps running.
     */
    fun toggleCollect(position: Int) {
        if (position in 0 until data.size) {
            data[position].toggleCollect()
            notifyItemChanged(position, "collect")
        }
    }

    /**
     * Example with 10 items: moving from 2 to 5 refreshes rows 2 and 5, and moving from 2 to -1
     * refreshes only row 2.
     */
    fun setCurrentPlayPosition(position: Int) {
        val oldPosition = currentPlayPosition

        LogUtils.e("MusicListAdapter", "设置播放位置: 旧位置=$oldPosition, 新位置=$position, 列表大小=${data.size}")

        // -1 is accepted and clears the playing row. An index at or beyond data.size is rejected
        // and leaves the state unchanged.
        if (position != -1 && position >= data.size) {
            LogUtils.e("MusicListAdapter", "警告：播放位置超出列表范围: position=$position, 列表大小=${data.size}")
            return
        }

        // Passing the current value returns without a refresh, so the running animation is not
        // restarted.
        if (oldPosition == position) {
            LogUtils.e("MusicListAdapter", "播放位置没有变化，跳过更新")
            return
        }

        currentPlayPosition = position

        val positionsToUpdate = mutableListOf<Int>()

        if (oldPosition >= 0 && oldPosition < data.size) {
            positionsToUpdate.add(oldPosition)
        }

        if (position >= 0 && position < data.size) {
            positionsToUpdate.add(position)
        }

        if (positionsToUpdate.isNotEmpty()) {
            positionsToUpdate.forEach { pos ->
                notifyItemChanged(pos, "play")
            }
        }

        LogUtils.e("MusicListAdapter", "播放状态更新完成: 旧位置=$oldPosition, 新位置=$position")
    }

    /**
     * Unlike setCurrentPlayPosition, the same value still rebinds its row and restarts the
     * animation. Only the new row is notified; a previously playing row keeps its drawn state
     * until it is rebound for another reason.
     */
    fun forceSetCurrentPlayPosition(position: Int) {
        LogUtils.e("MusicListAdapter", "强制设置播放位置: $position, 列表大小=${data.size}")

        if (position != -1 && position >= data.size) {
            LogUtils.e("MusicListAdapter", "警告：播放位置超出列表范围: position=$position, 列表大小=${data.size}")
            return
        }

        currentPlayPosition = position

        if (position >= 0 && position < data.size) {
            notifyItemChanged(position, "play")
        }

        LogUtils.e("MusicListAdapter", "强制播放状态更新完成: 新位置=$position")
    }

    fun clearAllPlayStates() {
        LogUtils.e("MusicListAdapter", "清除所有播放状态")

        val oldPosition = currentPlayPosition
        // Nothing to redraw when no row is playing.
        if (oldPosition == -1) {
            LogUtils.e("MusicListAdapter", "已经是清除状态，跳过更新")
            return
        }

        currentPlayPosition = -1

        if (oldPosition >= 0 && oldPosition < data.size) {
            notifyItemChanged(oldPosition, "play")
        }
    }

    /**
     * Also asks the recommendation adapter, if it was ever created, to clear its own cache.
     */
    fun clearCache() {
        viewHolderCache.clear()
        // 清理推荐音乐Adapter的缓存
        recommendMusicAdapter?.clearCache()
    }
}
