/*
 * Shows each music category's tag as a pill and highlights one selected row in blue, with the
 * first row selected initially.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.MusicTitleBean
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MusicTitleAdapter : BaseQuickAdapter<MusicTitleBean.DataBean, BaseViewHolder>(R.layout.item_music_title) {
    /**
     * Layout position of the highlighted row. An index that matches no row leaves every row in the
     * normal gray colors.
     */
    private var currentSelect = 0

    override fun convert(holder: BaseViewHolder, item: MusicTitleBean.DataBean) {
        val tvType = holder.getView<CustomTextView>(R.id.tv_type)
        tvType.text = item.tag
        if (currentSelect == holder.layoutPosition) {
            tvType.setTextColor(context.getColor(R.color.color_447EFF))
            tvType.getShapeDrawableBuilder()
                .setSolidColor(context.getColor(R.color.color_EDF4FF))
                .intoBackground()
        } else {
            tvType.setTextColor(context.getColor(R.color.color_696974))
            tvType.getShapeDrawableBuilder()
                .setSolidColor(context.getColor(R.color.color_F6F6FB))
                .intoBackground()
        }
    }

    /**
     * Redraws every row, because the old index is not kept and both the old and new rows must
     * change colors.
     */
    fun setCurrentSelect(position: Int) {
        this.currentSelect = position
        notifyDataSetChanged()
    }
}
