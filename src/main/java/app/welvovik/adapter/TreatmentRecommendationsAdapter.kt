/*
 * Fills a treatment recommendation row from a MedicineInfo. A null name, duration, form, dosage or
 * frequency is replaced with empty text.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.MedicineInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TreatmentRecommendationsAdapter : BaseQuickAdapter<MedicineInfo, BaseViewHolder>(R.layout.item_treatment_recommendations, null) {
    override fun convert(holder: BaseViewHolder, item: MedicineInfo) {
        holder.setText(R.id.tv_additional_info,"                 "+ item.additional_info)

        // 安全处理可能为null的字段
        val form = item.form ?: ""
        val dosage = item.dosage ?: ""
        val frequency = item.frequency ?: ""

        // Empty parts are still joined. For example, form "Tablet", a null dosage and frequency
        // "daily" give "Tablet |  | daily".
        val formattedText = listOf(form, dosage, frequency).joinToString(" | ")

        // setGone(..., false) makes the dosage line visible on every bind.
        holder.setText(R.id.tv_dosage, formattedText)
            .setGone(R.id.tv_dosage, false)
            .setText(R.id.tv_name, item.name ?: "")
            .setText(R.id.tv_duration, item.duration ?: "")
    }
}
