/*
 * Binds the favourite-music list, where each row shows title, author, a 1-based number, an animal
 * tag and a playback icon. Un-favourite taps are reported through onUncollectListener.
 * currentPlayPosition marks the one row treated as playing. The setters change it and refresh the
 * affected rows with a "play" payload, so only the icon is rebound through the payload overload of
 * convert. The playing row's icon gets its looping animation from one shared Lottie load task, and
 * listenPlayAnim keeps at most one listener per icon view on that task, tracked in micListeners.
 */
package app.welvovik.adapter

import android.widget.ImageView

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.PetMusicListBean
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

/**
 *    desc   : 音乐收藏-收藏列表
 */
class MusicCollectAdapter :
    BaseQuickAdapter<PetMusicListBean.DataBean.MusicListBean, BaseViewHolder>(R.layout.item_collect) {

    // 音乐播放动画
    private val musicPlayAnim by lazy {
        // fromAsset starts the load once; the chained calls return the same task, so the lazy
        // value is that task with its two log listeners permanently attached.
        LottieCompositionFactory.fromAsset(
            MainApplication.getContext(), "music_play.json"
        ).addListener {
            LogUtils.d("MusicCollectAdapter", "音乐播放动画加载成功")
        }.addFailureListener { throwable ->
            LogUtils.e("MusicCollectAdapter", "音乐播放动画加载失败: ${throwable.message}")
        }
    }

    // 每个播放图标当前挂在动画任务上的监听器
    private val micListeners = HashMap<LottieAnimationView, LottieListener<LottieComposition>>()

    /**
     * HashMap.put returns the listener the view held before, and that listener is then removed
     * from the task, so a recycled icon view never has two pending listeners. Binding the same
     * view as playing twice leaves only the second listener on the task.
     */
    private fun listenPlayAnim(ivMic: LottieAnimationView, listener: LottieListener<LottieComposition>) {
        micListeners.put(ivMic, listener)?.let { musicPlayAnim.removeListener(it) }
        musicPlayAnim.addListener(listener)
    }

    // 当前正在播放的位置，-1表示没有播放
    private var currentPlayPosition = -1

    /**
     * 设置当前播放位置
     */
    fun setCurrentPlayPosition(position: Int) {
        // The same position is a no-op, an out-of-range position is rejected without touching
        // state, and -1 clears. With 4 items and currentPlayPosition 2: passing 5 keeps 2 and
        // refreshes nothing, passing -1 stores -1 and refreshes only row 2, and passing 0
        // refreshes rows 2 and 0.
        val oldPosition = currentPlayPosition
        LogUtils.e("MusicCollectAdapter", "设置播放位置: 旧位置=$oldPosition, 新位置=$position, 列表大小=${data.size}")
        
        // 如果位置没有变化，直接返回
        if (oldPosition == position) {
            LogUtils.e("MusicCollectAdapter", "位置没有变化，跳过更新")
            return
        }
        
        // 检查位置是否有效
        if (position != -1 && position >= data.size) {
            LogUtils.e("MusicCollectAdapter", "警告：播放位置超出列表范围: position=$position, 列表大小=${data.size}")
            return
        }
        
        // Stored before notifying, because the rebinds read currentPlayPosition to choose each
        // row's look.
        currentPlayPosition = position
        
        // 刷新旧位置和新位置的item
        if (oldPosition >= 0 && oldPosition < data.size) {
            // The "play" payload makes the list call the payload overload of convert, which
            // rebinds only the icon instead of the whole row.
            notifyItemChanged(oldPosition, "play")
        }
        if (position >= 0 && position < data.size) {
            notifyItemChanged(position, "play")
        }
        
        LogUtils.e("MusicCollectAdapter", "播放状态更新完成: 旧位置=$oldPosition, 新位置=$position")
    }

    /**
     * 清除所有播放状态
     */
    fun clearAllPlayStates() {
        LogUtils.e("MusicCollectAdapter", "清除所有播放状态")
        val oldPosition = currentPlayPosition
        // Only the former playing row is refreshed, and only while it is still inside the list.
        currentPlayPosition = -1

        if (oldPosition >= 0 && oldPosition < data.size) {
            notifyItemChanged(oldPosition, "play")
        }
    }

    /**
     * 强制设置当前播放位置（不比较旧位置）
     */
    fun forceSetCurrentPlayPosition(position: Int) {
        LogUtils.e("MusicCollectAdapter", "强制设置播放位置: $position, 列表大小=${data.size}")
        
        // 检查位置是否有效
        if (position != -1 && position >= data.size) {
            LogUtils.e("MusicCollectAdapter", "警告：播放位置超出列表范围: position=$position, 列表大小=${data.size}")
            return
        }
        
        // Unlike setCurrentPlayPosition, this stores and refreshes even when the position is
        // unchanged. It does not refresh the previous playing row, which keeps its current look
        // until it is next bound.
        currentPlayPosition = position

        // 刷新指定位置的item
        if (position >= 0 && position < data.size) {
            notifyItemChanged(position, "play")
        }
        
        LogUtils.e("MusicCollectAdapter", "强制播放状态更新完成: 新位置=$position")
    }

    /**
     * Invoked with the tapped item and the row's layoutPosition read at tap time; while null, taps
     * on the un-favourite button do nothing.
     */
    var onUncollectListener: ((PetMusicListBean.DataBean.MusicListBean, Int) -> Unit)? = null

    /**
     * Called when a refresh carries payloads; with none it falls back to the full bind. Every
     * payload, "play" or any other, reruns the same icon update, so several queued payloads repeat
     * it.
     */
    override fun convert(helper: BaseViewHolder, item: PetMusicListBean.DataBean.MusicListBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    "play" -> {
                        // 处理播放状态
                        val ivMic = helper.getView<LottieAnimationView>(R.id.imageViewMic)
                        // The row plays only if its position still equals currentPlayPosition at
                        // bind time.
                        if (helper.layoutPosition == currentPlayPosition) {
                            // 播放状态
                            try {
                                // Stops whatever the recycled view was animating before it waits
                                // for the shared composition.
                                ivMic.cancelAnimation()
                                ivMic.setBackgroundResource(0)
                                listenPlayAnim(ivMic) { result ->  // 设置加载监听器
                                    if (helper.layoutPosition != currentPlayPosition) return@listenPlayAnim
                                    if (result != null) {
                                        ivMic.setComposition(result)
                                        // 启动循环播放
                                        ivMic.loop(true)
                                        ivMic.playAnimation()
                                        
                                        LogUtils.d("MusicCollectAdapter", "播放动画开始: position=${helper.layoutPosition}")
                                    } else {
                                        LogUtils.e("MusicCollectAdapter", "动画组合为空: position=${helper.layoutPosition}")
                                        // 设置备用图标
                                        ivMic.setImageResource(R.drawable.music_waiting_play)
                                    }
                                }
                            } catch (e: Exception) {
                                // Covers exceptions raised while this block runs, including one
                                // from a listener that Lottie calls immediately because the task
                                // had already finished; the row then shows the static icon.
                                LogUtils.e("MusicCollectAdapter", "播放动画失败: ${e.message}")
                                // 连lottie都加载不出来，直接设置备用图标
                                ivMic.setImageResource(R.drawable.music_waiting_play)
                            }
                        } else {
                            // 非播放状态
                            ivMic.cancelAnimation()
                            ivMic.setBackgroundResource(0) // 清除背景
                            ivMic.setImageResource(R.drawable.music_waiting_play)
                        }
                    }
                    else -> {
                        // 其他payload同样按播放状态刷新
                        val ivMic = helper.getView<LottieAnimationView>(R.id.imageViewMic)
                        // Same handling as "play", so a refresh with any other payload still
                        // brings the icon in line with currentPlayPosition.
                        if (helper.layoutPosition == currentPlayPosition) {
                            // 播放状态
                            try {
                                ivMic.cancelAnimation()
                                ivMic.setBackgroundResource(0)
                                listenPlayAnim(ivMic) { result ->  // 设置加载监听器
                                    if (helper.layoutPosition != currentPlayPosition) return@listenPlayAnim
                                    if (result != null) {
                                        ivMic.setComposition(result)
                                        // 启动循环播放
                                        ivMic.loop(true)
                                        ivMic.playAnimation()
                                        
                                        LogUtils.d("MusicCollectAdapter", "播放动画开始: position=${helper.layoutPosition}")
                                    } else {
                                        LogUtils.e("MusicCollectAdapter", "动画组合为空: position=${helper.layoutPosition}")
                                        // 设置备用图标
                                        ivMic.setImageResource(R.drawable.music_waiting_play)
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtils.e("MusicCollectAdapter", "播放动画失败: ${e.message}")
                                // 连lottie都加载不出来，直接设置备用图标
                                ivMic.setImageResource(R.drawable.music_waiting_play)
                            }
                        } else {
                            // 非播放状态
                            ivMic.cancelAnimation()
                            ivMic.setBackgroundResource(0) // 清除背景
                            ivMic.setImageResource(R.drawable.music_waiting_play)
                        }
                    }
                }
            }
        } else {
            // 没有payload时执行完整更新
            convert(helper, item)
        }
    }

    /**
     * Full bind that sets all text, the icon state, the click listener and the animal tag every
     * time, since a recycled holder keeps whatever the previous item left.
     */
    override fun convert(helper: BaseViewHolder, item: PetMusicListBean.DataBean.MusicListBean) {
        helper.setText(R.id.tv_music_name, item.title ?: "")
        helper.setText(R.id.tv_author, item.author ?: "")

        // Shown numbers are 1-based: position 0 displays "1".
        helper.setText(R.id.tv_number, (helper.layoutPosition + 1).toString())


        val ivMic = helper.getView<LottieAnimationView>(R.id.imageViewMic)
        if (helper.layoutPosition == currentPlayPosition) {
            // 播放状态
            try {
                ivMic.cancelAnimation()
                ivMic.setBackgroundResource(0)
                listenPlayAnim(ivMic) { result ->  // 设置加载监听器
                    if (helper.layoutPosition != currentPlayPosition) return@listenPlayAnim
                    if (result != null) {
                        ivMic.setComposition(result)
                        // 启动循环播放
                        ivMic.loop(true)
                        ivMic.playAnimation()
                        
                        LogUtils.d("MusicCollectAdapter", "播放动画开始: position=${helper.layoutPosition}")
                    } else {
                        LogUtils.e("MusicCollectAdapter", "动画组合为空: position=${helper.layoutPosition}")
                        // 设置备用图标
                        ivMic.setImageResource(R.drawable.music_waiting_play)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("MusicCollectAdapter", "播放动画失败: ${e.message}")
                // 连lottie都加载不出来，直接设置备用图标
                ivMic.setImageResource(R.drawable.music_waiting_play)
            }
        } else {
            // 非播放状态
            ivMic.cancelAnimation()
            ivMic.setBackgroundResource(0) // 清除背景
            ivMic.setImageResource(R.drawable.music_waiting_play)
        }

        // Each bind replaces the old click listener with a new one, so a tap always refers to the
        // item bound now.
        helper.getView<ShadowLayout>(R.id.layout_uncollect).setOnClickListener {
            LogUtils.d("MusicCollectAdapter", "取消收藏按钮点击: ${item.title}")
            // The position is read when the button is tapped rather than at bind time, so it
            // reflects any moves since binding.
            onUncollectListener?.invoke(item, helper.layoutPosition)

        }

        val ivLogo = helper.getView<ImageView>(R.id.iv_logo)
        val tvType = helper.getView<CustomTextView>(R.id.tv_type)

        // animal_type 1 selects the cat styling; any other value, or a missing music_tag, falls
        // back to the dog styling.
        if (item.music_tag?.animal_type == 1){
            ivLogo.setBackgroundResource(R.drawable.cat_sound_title)
            tvType.text = context.getString(R.string.cat_music)
            tvType.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_FFE3E3)).intoBackground()
            tvType.setTextColor(context.getColor(R.color.color_FF5151))

        }else{
            ivLogo.setBackgroundResource(R.drawable.dog_sound_title)
            tvType.text = context.getString(R.string.dog_music)
            tvType.setTextColor(context.getColor(R.color.color_5652FF))

            tvType.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_E2E2FF)).intoBackground()

        }

    }

}
