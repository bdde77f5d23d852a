/*
 * Binds medication entries, choosing the subtitle, the dosage line and the icon from the entry's
 * type string. 药品 entries show additional_info and a dosage line. 打针 and 手术 entries show detail
 * and hide the dosage line. Any other type shows an empty subtitle, hides the dosage line and uses
 * the diet icon.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.Medication
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DrugAdapter : BaseQuickAdapter<Medication, BaseViewHolder>(R.layout.item_drug) {

    override fun convert(holder: BaseViewHolder, item: Medication) {
        // 设置名称
        holder.setText(R.id.tv_name, item.info?.name ?: "")

        // 设置视图可见性和内容
        when (item.type) {
            "药品" -> {
                // 设置副标题和剂量信息
                holder.setText(R.id.tv_additional_info, item.info?.additional_info ?: "")
                // Null parts become empty strings but keep their separators. For example, a form
                // of "tablet", a null dosage and a frequency of "daily" give "tablet |  | daily".
                holder.setText(R.id.tv_dosage, listOf(
                    item.info?.form ?: "",
                    item.info?.dosage ?: "",
                    item.info?.frequency ?: ""
                ).joinToString(" | "))
                // The view is shown explicitly, because a recycled holder may have hidden it for
                // another type.
                holder.setGone(R.id.tv_dosage, false) // 显示剂量信息

                holder.setBackgroundResource(R.id.iv_type,R.drawable.drug)
            }
            "打针", "手术" -> {
                // 设置副标题
                holder.setText(R.id.tv_additional_info, item.info?.detail ?: "")
                holder.setGone(R.id.tv_dosage, true) // 隐藏剂量信息

                holder.setBackgroundResource(R.id.iv_type,R.drawable.operation)
            }
            else -> {
                // 其他类型
                holder.setText(R.id.tv_additional_info, "")
                holder.setGone(R.id.tv_dosage, true) // 隐藏剂量信息
                holder.setBackgroundResource(R.id.iv_type,R.drawable.icon_diet)
            }
        }
    }
}
