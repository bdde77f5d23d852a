/*
 * Lists abnormal report entries, showing each entry's name and feature, with null fields shown as
 * empty text.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ReportAbnormal
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReportAbnormalAdapter : BaseQuickAdapter<ReportAbnormal, BaseViewHolder>(R.layout.item_report_abnormal) {
    override fun convert(holder: BaseViewHolder, item: ReportAbnormal) {
        holder.setText(R.id.tv_name, item.name ?: "")
        holder.setText(R.id.tv_feature, item.feature ?: "")
    }

}
