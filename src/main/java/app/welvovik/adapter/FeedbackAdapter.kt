/*
 * Single-choice list of feedback types. The position stored by setItemSelect is drawn with bold
 * text on a light blue fill, and every other row is reset to the plain style. getCurrentType reads
 * the content of the selected position.
 */
package app.welvovik.adapter

import android.graphics.Typeface

import app.welvovik.R
import app.welvovik.bean.FeedbackBean
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *    desc   : 反馈类型
 */
class FeedbackAdapter : BaseQuickAdapter<FeedbackBean, BaseViewHolder>(R.layout.item_feedback){

    /**
     * -1 means nothing is selected, and getCurrentType then returns "".
     */
    private var currentPosition = -1

    override fun convert(helper: BaseViewHolder, item: FeedbackBean) {
        val tvType = helper.getView<CustomTextView>(R.id.tv_type)
        tvType.text = item.content
        if(currentPosition == helper.layoutPosition) {
            tvType.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_EDF4FF)).intoBackground()
            tvType.setTextColor(context.getColor(R.color.color_406BFF))
            tvType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            // isSelect is rewritten on every bind, so it follows currentPosition for each row that
            // has been bound.
            item.isSelect = true
        }else{
            tvType.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_F6F6FB)).intoBackground()
            tvType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tvType.setTextColor(context.getColor(R.color.color_666666))
            item.isSelect = false
        }
    }

    fun getCurrentType() :String{
        if(currentPosition<0){
            return ""
        }
        // Indexes data directly by the stored position, so position 2 returns the third item's
        // content.
        return data[currentPosition].content
    }

    fun setItemSelect(position : Int) {
        currentPosition = position
        // Rebinds every row so that the previously highlighted row is restyled too.
        notifyDataSetChanged()
    }

}
