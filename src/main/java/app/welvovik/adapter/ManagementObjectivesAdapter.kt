/*
 * Binds each goal as a numbered stage card: the title with its time range in parentheses, the
 * detail text, and a stage label built from the row's position.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.Goal
import app.welvovik.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ManagementObjectivesAdapter : BaseQuickAdapter<Goal, BaseViewHolder>
    (R.layout.item_management_objectives) {

    override fun convert(holder: BaseViewHolder, item: Goal) {
        // The template prints a null title or time_range as the literal text "null".
        val title = "${item.title} (${item.time_range})"
        LogUtils.e("time_range:$title")
        holder.setText(R.id.tv_title, title)
        holder.setText(R.id.tv_detail, item.detail ?: "")
        // Stage numbers are 1-based from the layout position, so row 0 reads as the stage string
        // followed by 1.
        holder.setText(R.id.tv_stage, context.getString(R.string.stage) + (holder.layoutPosition + 1))
    }

}
