/*
 * Lists string options; an option marked through markAsClicked is struck through, greyed and
 * disabled until resetClickedState is called. That state is kept as a set of row positions rather
 * than inside the items, so it follows the row index.
 */
package app.welvovik.adapter

import android.graphics.Paint
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OptionPopupAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_option) {
    private val clickedPositions = mutableSetOf<Int>() // 存储已点击项的位置

    override fun convert(helper: BaseViewHolder, item: String) {
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)
        val itemView = helper.itemView
        tvContent.text = item

        val position = helper.layoutPosition
        if (clickedPositions.contains(position)) {
            // 已点击状态：显示删除线并禁用点击
            tvContent.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvContent.setTextColor(tvContent.context.getColor(R.color.color_999999))
            itemView.isEnabled = false // 禁用整个item的点击事件
            itemView.alpha = 0.6f // 可选：添加透明度提示不可点击
        } else {
            // 正常状态
            tvContent.paint.flags = Paint.ANTI_ALIAS_FLAG
            tvContent.setTextColor(tvContent.context.getColor(R.color.color_151515))
            itemView.isEnabled = true // 启用点击
            itemView.alpha = 1.0f
        }
    }

    fun markAsClicked(position: Int) {
        // Adding the same position twice has no effect, and only that one row is rebound.
        clickedPositions.add(position) // 标记为已点击
        notifyItemChanged(position) // 刷新该项的UI
    }

    // 重置点击状态
    fun resetClickedState() {
        clickedPositions.clear()
        notifyDataSetChanged()
    }
}
