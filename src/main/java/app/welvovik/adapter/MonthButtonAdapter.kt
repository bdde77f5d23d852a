/*
 * Renders MonthItem rows as month buttons. Each row shows "N月", plus a dot only when hasData is
 * true. isSelected decides the background and text colours, and together with hasData it decides
 * the dot colour. A click passes the item's month number to the constructor callback. The adapter
 * never changes isSelected itself, so moving the highlight takes new MonthItem data.
 */
package app.welvovik.adapter

import android.view.View
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeView

/**
 * 月份按钮适配器
 */
class MonthButtonAdapter(
    private val onMonthClick: (month: Int) -> Unit
) : BaseQuickAdapter<MonthItem, BaseViewHolder>(R.layout.item_month_button) {

    /**
     * Each branch below sets the background, text and dot colours, so a recycled holder carries no
     * colours over from a previously bound month.
     */
    override fun convert(holder: BaseViewHolder, item: MonthItem) {
        val tvMonth = holder.getView<CustomTextView>(R.id.tv_month)
        val viewDot = holder.getView<ShapeView>(R.id.iv_dot)
        val layoutMain = holder.getView<ShapeLinearLayout>(R.id.layout_main)
        
        // 设置月份文本
        tvMonth.text = "${item.month}月"
        
        // 设置圆点可见性
        viewDot.visibility = if (item.hasData) View.VISIBLE else View.GONE
        
        // 设置选中状态
        if (item.isSelected) {
            // 选中状态：背景色 #447EFF，文字颜色白色
            layoutMain.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.color_447EFF))
                .intoBackground()
            // Selected state: blue background with white text and a white dot.
            tvMonth.setTextColor(context.getColor(R.color.white))
            // 选中状态下圆点为白色
            viewDot.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.white))
                .intoBackground()
        } else {
            // 未选中状态：背景色 #FFFFFF，文字颜色 #151515
            layoutMain.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.white))
                .intoBackground()
            // Unselected state: white background with dark text.
            tvMonth.setTextColor(context.getColor(R.color.color_151515))
            // 未选中状态下有数据时圆点为 #FF8250
            if (item.hasData) {
                // An orange dot appears only on unselected months that have data.
                viewDot.shapeDrawableBuilder
                    .setSolidColor(context.getColor(R.color.color_FF8250))
                    .intoBackground()
            } else {
                // When hasData is false the dot is already GONE, but the colour is still reset to
                // white for consistency.
                viewDot.shapeDrawableBuilder
                    .setSolidColor(context.getColor(R.color.white))
                    .intoBackground()
            }
        }
        
        // 设置点击监听 - 使用防抖点击监听器
        holder.itemView.setDebounceClickListener {
            // The listener is replaced on every bind, so it always reports the month of the item
            // currently bound to this holder.
            onMonthClick(item.month)
        }
    }
}
