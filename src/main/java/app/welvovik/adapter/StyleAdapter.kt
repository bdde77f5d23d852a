/*
 * Shows style cards with one highlighted choice. setCurrentSelect stores a position and rebinds
 * all rows. convert compares each row's layout position with that stored position to toggle the
 * check mark and switch the stroke between color_447EFF and white.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.StyleBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout

class StyleAdapter : BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.item_select_style, null) {

    /**
     * -1 means no card is selected, since no layout position equals it.
     */
    private var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: StyleBean) {
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        helper.getView<CustomTextView>(R.id.tv_style_name).setText(item.styleName)
        val layoutSelect =  helper.getView<ShapeFrameLayout>(R.id.layout_select)
        helper.getView<AppImageView>(R.id.iv_style_image).setImage(item.styleImage)
        if (this.selectPosition == helper.getLayoutPosition()) {
            ivSelect.visibility = View.VISIBLE
            layoutSelect.shapeDrawableBuilder
                .setStrokeColor(context.getColor(R.color.color_447EFF)).intoBackground()
        } else {
            ivSelect.visibility = View.GONE
            layoutSelect.shapeDrawableBuilder
                .setStrokeColor(context.getColor(R.color.white)).intoBackground()

        }
    }

    fun setCurrentSelect(position: Int) {
        this.selectPosition = position
        // A full refresh lets both the old and the new selected rows redraw. For example, moving
        // from 1 to 3 changes rows 1 and 3.
        notifyDataSetChanged()
    }
}
