/*
 * Shows generated style images where some entries are still loading, with one position highlighted
 * as selected. Items are plain strings: an entry with the "loading_placeholder_" prefix shows a
 * loading view, and any other string is loaded as an image URI. Callers replace placeholders with
 * real URIs in the data and then call hideAllLoadingViews, or call setCurrentSelect to move the
 * highlight. Both only redraw every row.
 */
package app.welvovik.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.welvovik.R
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout

class CreationInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_creation_info) {
    /**
     * -1 means no row is highlighted.
     */
    private var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: String) {
        val mLayoutSelect = helper.getView<ShapeFrameLayout>(R.id.layout_select)
        val mIvStyleImage = helper.getView<AppImageView>(R.id.iv_style_image)
        val mLayoutLoading = helper.getView<LinearLayout>(R.id.layout_loading)
        // 判断是否是加载占位符
        if (item.startsWith("loading_placeholder_")) {
            // 显示loading状态
            mLayoutLoading.visibility = View.VISIBLE
            // INVISIBLE keeps the frame's space while the loading view is shown.
            mLayoutSelect.visibility = View.INVISIBLE
        } else {
            // 显示正常图片
            mLayoutLoading.visibility = View.GONE
            mLayoutSelect.visibility = View.VISIBLE
            mIvStyleImage.setImageURI(item)
        }
        val imageLayoutParams = mIvStyleImage.layoutParams
        // Margin and border changes apply only when the image's layout params support margins.
        // Otherwise the selection styling is skipped.
        val marginLayoutParams = if (imageLayoutParams is ViewGroup.MarginLayoutParams) {
            imageLayoutParams
        } else {
            null
        }

        marginLayoutParams?.let {
            // The selected row gets 5dp converted to pixels by screen density (for example, 15px
            // at density 3.0) and a three-colour gradient border. Other rows are reset to zero
            // margin and a solid border, because recycled rows may still carry the selected look.
            if (selectPosition == helper.layoutPosition) {
                // 设置5dp的边距
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
                ).toInt()

                // 设置左、上、右、下边距均为5dp
                it.setMargins(margin, margin, margin, margin)

                mLayoutSelect.shapeDrawableBuilder.setStrokeGradientColors(
                    context.getColor(R.color.color_338FFF), context.getColor(R.color.color_C8E8FF), context.getColor(R.color.color_B3A6FF)
                ).intoBackground()
            } else {
                // 设置边距为0
                it.setMargins(0, 0, 0, 0)
                mLayoutSelect.shapeDrawableBuilder.setStrokeColor(context.getColor(R.color.color_071424)).intoBackground()
            }

            // 应用修改后的LayoutParams
            mIvStyleImage.layoutParams = it
        }
    }

    /**
     * Only redraws. Loading views disappear only for entries whose placeholder strings have
     * already been replaced in data.
     */
    fun hideAllLoadingViews() {
       notifyDataSetChanged()
    }

    /**
     * Takes a layout position. Passing -1 removes the highlight from all rows.
     */
    fun setCurrentSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
