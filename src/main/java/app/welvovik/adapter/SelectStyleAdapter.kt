/*
 * Shows style choices as image-and-name cards. The card at selectPosition is marked by insetting
 * its image 5dp on every side and drawing a three-color gradient border, while the others get no
 * inset and a single-color border. setCurrentSelect stores the position and refreshes all rows, so
 * the previous choice is reset in the same pass.
 */
package app.welvovik.adapter

import android.util.TypedValue
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.bean.StyleBean
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout

class SelectStyleAdapter : BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.item_style_select) {
    /**
     * Compared against each holder's layout position, so -1 leaves no card marked.
     */
    private var selectPosition = -1; // 默认不选中

    override fun convert(helper: BaseViewHolder, item: StyleBean) {
        val layoutSelect = helper.getView<ShapeFrameLayout>(R.id.layout_select)
        val ivStyleImage = helper.getView<AppImageView>(R.id.iv_style_image)

        ivStyleImage.setImage(item.styleImage)
        helper.setText(R.id.tv_style_name, item.styleName)

        // 安全类型转换
        val layoutParams = ivStyleImage.layoutParams as? ViewGroup.MarginLayoutParams
        // If the image's params are not margin params, this row's margins and border are left
        // unchanged.
        layoutParams?.let {
            if (selectPosition == helper.layoutPosition) {
                // 设置 margins，5dp转换为像素
                val marginPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                ).toInt()
                // Margins are set in both branches, because a recycled card may still hold the
                // selected inset.
                it.setMargins(marginPx, marginPx, marginPx, marginPx)

                // 渐变边框颜色
                layoutSelect.shapeDrawableBuilder.setStrokeGradientColors(
                    context.getColor(R.color.color_338FFF),
                    context.getColor(R.color.color_C8E8FF),
                    context.getColor(R.color.color_B3A6FF)
                ).intoBackground()
            } else {
                // 重置 margins
                it.setMargins(0, 0, 0, 0)

                // 默认边框颜色
                layoutSelect.shapeDrawableBuilder.setStrokeColor(
                    context.getColor(R.color.color_071424)
                ).intoBackground()
            }

            // 应用布局参数
            ivStyleImage.layoutParams = it
        }
    }

    fun setCurrentSelect(position: Int){
        // The position is not range-checked; any value with no matching row leaves every card
        // unmarked.
        selectPosition = position
        notifyDataSetChanged()
    }
}
