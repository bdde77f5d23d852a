/*
 * Shows agent cells with an icon and a name, and marks the selected cell with a visible shadow and
 * a scale animation. Selection is held in currentPosition and changed only through
 * setCurrentSelect, which rebinds the old and new rows so that convert runs again for them. Each
 * bind starts a scale animator stored by position, and any earlier animator for that position is
 * cancelled first.
 */
package app.welvovik.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.OvershootInterpolator
import app.welvovik.R
import app.welvovik.bean.AgentItemBean
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView

class AgentItemAdapter :
    BaseQuickAdapter<AgentItemBean, BaseViewHolder>(R.layout.agent_item) {

    /**
     * -1 means no item is selected; setCurrentSelect is the only place that changes it.
     */
    var currentPosition = -1 // 当前选中的项位置
        private set
    private val animationDuration = 400L
    private val selectedScale = 0.8596491f // 选中时图片缩放系数
    private val normalScale = 1f // 未选中时图片缩放系数
    /**
     * Holds at most one animator per adapter position; entries are removed only by
     * clearAllAnimations.
     */
    private val animatorMap = mutableMapOf<Int, ObjectAnimator>()

    override fun convert(helper: BaseViewHolder, item: AgentItemBean) {
        val image = helper.getView<AppImageView>(R.id.iv_image)
        val shadow = helper.getView<ShapeView>(R.id.layout_shadow)
        val position = helper.layoutPosition

        // 设置图片和文本
        image.setImage(item.image)
        helper.setText(R.id.tv_name, item.text)

        // 根据当前位置是否为选中项来设置缩放比例
        val isSelected = currentPosition == position
        // A selected image shrinks to about 86% (a 100 px image ends near 86 px); every other
        // image returns to full size.
        val targetScale = if (isSelected) selectedScale else normalScale
        if (isSelected) {
            shadow.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the shadow's space in the layout, so the cell does
            // not change size when selection moves.
            shadow.visibility = View.INVISIBLE
        }

        // 动画
        animateImageScale(image, targetScale, position)
    }

    private fun animateImageScale(imageView: AppImageView, targetScale: Float, position: Int) {
        // 取消之前的动画
        animatorMap[position]?.cancel()

        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, targetScale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, targetScale)
        ).apply {
            duration = animationDuration
            // Tension 0.8 lets the scale pass the target slightly before it settles.
            interpolator = OvershootInterpolator(0.8f)
        }
        // 存储动画实例
        animatorMap[position] = scaleAnimator
        scaleAnimator.start()
    }

    fun clearAllAnimations() {
        animatorMap.values.forEach { it.cancel() }
        animatorMap.clear()
    }

    fun setCurrentSelect(position: Int) {
        val oldPosition = currentPosition
        // Selecting the same position again rebinds nothing and restarts no animation.
        if (oldPosition == position) return

        currentPosition = position

        // 刷新需要更新状态的项
        if (oldPosition != -1) {
            // Rebinding the old row animates it back to normal scale; this is skipped when nothing
            // was selected before.
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }
}
