/*
 * Shows selectable style names with a check icon driven by each item's isSelect flag. Selection
 * state lives in the items themselves, and clear and setCurrentSelect change those flags before
 * redrawing every row.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.StyleSelectBean
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OutfitFilterAdapter :
    BaseQuickAdapter<StyleSelectBean, BaseViewHolder>(R.layout.item_outfit_filter) {

    private var selectPosition =-1

    override fun convert(helper: BaseViewHolder, item: StyleSelectBean) {
        helper.getView<CustomTextView>(R.id.tv_styleName).text = item.styleName
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        // A null isSelect counts as unselected. INVISIBLE keeps the icon's space, so the names do
        // not shift.
        if (item.isSelect==true){
            ivSelect.visibility=View.VISIBLE
        }else{
            ivSelect.visibility=View.INVISIBLE
        }

    }

    fun clear(){
        for (item in data) {
            item.isSelect =false
        }
        notifyDataSetChanged()

    }

    fun setCurrentSelect(select: Int){
        // Flags already set on other items stay set, so a single selection relies on clear being
        // called first. An out-of-range index marks nothing, but it is still stored in
        // selectPosition.
        selectPosition=select
        data.getOrNull(select)?.isSelect = true
        notifyDataSetChanged()
    }

    fun setCurrentStatus(){
        notifyDataSetChanged()
    }

}
