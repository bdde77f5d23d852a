/*
 * Shows a list of image URIs in which at most one item is marked as selected. The selected item
 * gets a 5dp inset on all sides and a gradient stroke around it. The others get zero margins and a
 * plain stroke. setCurrentSelect stores the position and rebinds every item.
 */
package app.welvovik.adapter

import android.util.TypedValue
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout

class ReleasePlazaAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_creation_info) {

    /**
     * -1 marks no selection, since no layout position equals it.
     */
    private var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: String) {
        val layoutSelect = helper.getView<ShapeFrameLayout>(R.id.layout_select)
        val ivImage = helper.getView<AppImageView>(R.id.iv_style_image)
        ivImage.setImageURI(item)
        val layoutParams = ivImage.layoutParams
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        if (null != marginLayoutParams) {
            // Both branches set the margins and the stroke, because a recycled holder may still
            // carry the selected look.
            if (selectPosition == helper.layoutPosition) {
                // 5dp in pixels. At density 3 this gives 15.
                val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).toInt()
                marginLayoutParams.setMargins(px, px, px, px)
                layoutSelect.shapeDrawableBuilder.setStrokeGradientColors(
                    context.getColor(R.color.color_338FFF),
                    context.getColor(R.color.color_C8E8FF),
                    context.getColor(R.color.color_B3A6FF)
                ).intoBackground()
            } else {
                marginLayoutParams.setMargins(0, 0, 0, 0)
                layoutSelect.shapeDrawableBuilder.setStrokeColor(context.getColor(R.color.color_071424)).intoBackground()
            }
            // Assigning the params back makes the new margins take effect in layout.
            ivImage.layoutParams = marginLayoutParams
        }
    }

    fun setCurrentSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
