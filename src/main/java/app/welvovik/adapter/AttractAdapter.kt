/*
 * Shows VoiceDataItem rows in which at most one row, the one whose index is in currentSelect,
 * plays a looping Lottie animation with highlight colors. Every other row shows a static
 * not_playing icon and neutral colors. Callers move or clear the highlight with setCurrentPosition
 * or resetState. Each stores the new index first and then asks RecyclerView to rebind only the
 * affected rows, so convert picks up the new index when those rows rebind.
 */
package app.welvovik.adapter

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.VoiceDataItem
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView

class AttractAdapter : BaseQuickAdapter<VoiceDataItem, BaseViewHolder>(R.layout.item_mood) {
    /**
     * -1 means no row is selected; getCurrentPosition reports this value as it is.
     */
    private var currentSelect = -1 //0开始

    private val musicPlayAnim by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "sound_playback.json")
    }

    override fun convert(helper: BaseViewHolder, item: VoiceDataItem) {
        val imageView: LottieAnimationView = helper.getView(R.id.iv_play)
        val linearLayout: ShapeLinearLayout = helper.getView(R.id.layout_main)
        helper.setText(R.id.tv_mood, item.tag)
        val tvMood: ShapeTextView = helper.getView<CustomTextView>(R.id.tv_mood)
        
        LogUtils.e("AttractAdapter convert - currentSelect: $currentSelect, layoutPosition: ${helper.layoutPosition}")
        
        // The match is against layoutPosition, not item identity. If rows are inserted or removed
        // without calling setCurrentPosition, the highlight stays at the same index and lands on a
        // different item.
        if (currentSelect == helper.layoutPosition) {
            imageView.setAnimation("sound_playback.json")
            imageView.loop(true)
            imageView.playAnimation()
            linearLayout.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_EDF4FF))
                .intoBackground()
            tvMood.setTextColor(context.getColor(R.color.color_447EFF))
        } else {
            // 停止动画并重置状态
            imageView.cancelAnimation()
            // Recycled views may have been the playing row, so the background is cleared and the
            // static image is set after cancelling the animation.
            imageView.background = null
            imageView.setImageResource(R.drawable.not_playing)
            linearLayout.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_F6F6FB))
                .intoBackground()
            tvMood.setTextColor(context.getColor(R.color.color_151515))
        }
    }

    fun getCurrentPosition(): Int {
        return currentSelect
    }
    
    /**
     * 重置当前选择状态
     */
    fun resetState() {
        val oldPosition = currentSelect
        currentSelect = -1
        LogUtils.e("AttractAdapter resetState - 旧位置: $oldPosition")
        // The bounds check skips the refresh when the list has shrunk below the stored index since
        // it was set.
        if (oldPosition != -1 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
            LogUtils.e("AttractAdapter resetState - 强制刷新特定位置: $oldPosition")
        }
    }

    /**
     * 设置当前选择位置，只刷新新旧位置的item
     */
    fun setCurrentPosition(position: Int) {
        // For example, moving from 2 to 5 rebinds only rows 2 and 5. Passing -1 acts like
        // resetState: only the old row is refreshed.
        val oldPosition = currentSelect
        currentSelect = position
        LogUtils.e("AttractAdapter setCurrentPosition - 旧位置: $oldPosition, 新位置: $position, 数据大小: ${data.size}")
        
        // 只刷新特定位置的item，避免整体刷新
        if (oldPosition != -1 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
            LogUtils.e("AttractAdapter 通知更新旧位置: $oldPosition")
        }
        
        if (position != -1 && position < data.size) {
            notifyItemChanged(position)
            LogUtils.e("AttractAdapter 通知更新新位置: $position")
        }
        
        if (position != -1) {
            LogUtils.e("AttractAdapter 跳过强制刷新，避免影响其他RecyclerView")
        }
    }
}
