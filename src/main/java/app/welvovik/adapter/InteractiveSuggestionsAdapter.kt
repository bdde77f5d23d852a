/*
 * Binds each AdviceOption's title and description into a row of the identification item layout,
 * with null fields shown as empty text.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.AdviceOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 互动建议
 */
class InteractiveSuggestionsAdapter : BaseQuickAdapter<AdviceOption, BaseViewHolder>
    (R.layout.item_identification_item){

    override fun convert(holder: BaseViewHolder, item: AdviceOption) {
        holder.setText(R.id.tv_title, item.title ?: "")
        holder.setText(R.id.tv_description, item.description ?: "")

    }

}
