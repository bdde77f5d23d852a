/*
 * Shows probability reasons as a numbered list and logs each text as it is bound.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProbabilityInfo
import app.welvovik.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReasonAdapter : BaseQuickAdapter<ProbabilityInfo, BaseViewHolder>(R.layout.item_reason){

    override fun convert(holder: BaseViewHolder, item: ProbabilityInfo) {
          // Numbers are 1-based from layoutPosition: the first row with reason X shows "1.X".
          val reason = "${holder.layoutPosition+1}." + item.reason
        LogUtils.e("reason:$reason")
        holder.setText(R.id.tv_reason, reason)
    }
}
