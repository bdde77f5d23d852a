/*
 * Binds a supplement's reason, name, dosage line and duration into an item_drug row, always with
 * the same drug icon.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.Supplement
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NutritionalSupplementsAdapter : BaseQuickAdapter<Supplement, BaseViewHolder>(R.layout.item_drug) {

    override fun convert(holder: BaseViewHolder, item: Supplement) {

        holder.setText(R.id.tv_additional_info,item.cause ?: "")

        // Missing fields become empty strings but keep their slot, so form "tablet", no dosage and
        // frequency "daily" give "tablet |  | daily".
        val dosageList = listOf(item.info?.form ?: "" ,item.info?.dosage ?: "",item.info?.frequency ?: "")

        val dosage = dosageList.joinToString(" | ")

        holder.setText(R.id.tv_dosage, dosage)

        holder.setText(R.id.tv_duration,item.info?.duration)

        // setGone false keeps the dosage line visible even when every part of it is empty.
        holder.setGone(R.id.tv_dosage,false)

        holder.setText(R.id.tv_name,item.info?.name ?: "")
        
        holder.setBackgroundResource(R.id.iv_type,R.drawable.drug)

    }

}
