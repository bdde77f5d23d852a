/*
 * Binds each ReportItem to an item_report_abnormal row, showing its name and feature text, each
 * replaced by an empty string when null.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ReportItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IdentificationItemAdapter : BaseQuickAdapter<ReportItem, BaseViewHolder>(R.layout.item_report_abnormal) {

    override fun convert(holder: BaseViewHolder, item: ReportItem) {
        holder.setText(R.id.tv_name, item.name ?: "")
        holder.setText(R.id.tv_feature, item.feature ?: "")
    }
}
