/*
 * Binds mood library rows and highlights at most one selected row, whose icon loops a Lottie
 * animation. The animation is loaded once from an asset and shared by all rows. currentSelect
 * holds the selected adapter position, or -1 for none. setCurrentPosition and resetState change it
 * and ask the list to rebind, and convert reads it to choose each row's look. Because the one load
 * task is shared, convert keeps only one of its own listeners attached to it at a time.
 */
package app.welvovik.adapter

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.VoiceDataItem
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

/**
 *    desc   : 情绪说明-情绪库
 */
class MoodAdapter :
    BaseQuickAdapter<VoiceDataItem,BaseViewHolder>(R.layout.item_mood) {

    /**
     * Adapter position of the selected row, or -1 when nothing is selected; convert compares it
     * with each holder's layoutPosition.
     */
    private var currentSelect = -1

    // The listener last added to the shared task, removed before the next one is added.
    private var playListener: LottieListener<LottieComposition>? = null


    /**
     * Created on first access and then reused, so the asset is parsed once for every row and every
     * rebind.
     */
    private val musicPlayAnim by lazy {
        LottieCompositionFactory.fromAsset(
            MainApplication.getContext(), "sound_playback.json"
        )
    }




    // 获取当前选中位置
    fun getCurrentPosition(): Int {
        return currentSelect
    }

    /**
     * 重置播放状态
     */
    fun resetState() {
        val oldPosition = currentSelect
        // Cleared before the refresh so that every rebound row, the previously selected one
        // included, takes the unselected branch in convert.
        currentSelect = -1
        LogUtils.e("MoodAdapter resetState - 旧位置: $oldPosition")
        // 使用notifyDataSetChanged强制刷新所有item
        notifyDataSetChanged()
        LogUtils.e("MoodAdapter resetState - 强制刷新所有item")
    }

    // 设置当前选中位置并刷新新旧位置
    fun setCurrentPosition(position: Int) {
        val oldPosition = currentSelect
        // Stored before notifying, because the rebinds triggered below read currentSelect.
        // Positions at or past data.size are not refreshed: with 4 items, old 3 and new 1 rebind
        // both rows, while new 6 is still stored but only rebinds row 3.
        currentSelect = position

        LogUtils.e("setCurrentPosition - 旧位置: $oldPosition, 新位置: $position, 数据大小: ${data.size}")

        // 通知旧位置更新
        if (oldPosition != -1 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
            LogUtils.e("通知更新旧位置: $oldPosition")
        }

        // 通知新位置更新
        if (position != -1 && position < data.size) {
            notifyItemChanged(position)
            LogUtils.e("通知更新新位置: $position")
        }
    }


    override fun convert(
        helper: BaseViewHolder,
        item: VoiceDataItem,
    ) {
        val textView = helper.getView<CustomTextView>(R.id.tv_mood)
        val ivPlay = helper.getView<LottieAnimationView>(R.id.iv_play)
        val layoutMain = helper.getView<ShapeLinearLayout>(R.id.layout_main)


        helper.setText(R.id.tv_mood, item.tag )

        // Matches by position, so the highlight belongs to whatever item sits at currentSelect.
        if (currentSelect == helper.layoutPosition) {
            // 播放状态
            ivPlay.setBackgroundResource(0)
            // Drops the listener added by the previous selected bind so an earlier row's icon is
            // not also handed the composition; if the task has already finished loading, Lottie
            // calls the newly added listener straight away.
            playListener?.let { musicPlayAnim.removeListener(it) }
            val listener = LottieListener<LottieComposition> { result ->  // 设置加载监听器
                ivPlay.setComposition(result)
            }
            playListener = listener
            musicPlayAnim.addListener(listener)
            // 启动循环播放
            ivPlay.loop(true)
            ivPlay.playAnimation()

            layoutMain.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_EDF4FF)).intoBackground()
            textView.setTextColor(context.getColor(R.color.color_447EFF))

        } else {
            // 非播放状态
            ivPlay.cancelAnimation()
            // Clears any background left on the recycled view before the static not-playing image
            // is shown.
            ivPlay.setBackgroundResource(0)
            ivPlay.setImageResource(R.drawable.not_playing)


            layoutMain.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_F6F6FB)).intoBackground()
            textView.setTextColor(context.getColor(R.color.color_151515))

        }

    }

}
