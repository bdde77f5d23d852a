/*
 * Shows each ProbabilityItem's reason with its one-based position in front, so the item at
 * layoutPosition 0 with reason "Fever" shows "1.Fever"; it also logs that text.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProbabilityItem
import app.welvovik.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AnalyzeReasonsAdapter : BaseQuickAdapter<ProbabilityItem, BaseViewHolder>(R.layout.item_analyze_reasons) {



    override fun convert(holder: BaseViewHolder, item: ProbabilityItem) {
        val reason = "${holder.layoutPosition + 1}." + item.reason
        LogUtils.e("reason:" + reason)
        holder.setText(R.id.tv_reason, reason)


    }


}
