/*
 * Binds each HealthGuide to an item_health_guidance row, showing its name and description, with an
 * empty string in place of either when it is null.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.HealthGuide

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HealthGuidanceAdapter : BaseQuickAdapter<HealthGuide, BaseViewHolder>(R.layout.item_health_guidance) {

    override fun convert(holder: BaseViewHolder, item: HealthGuide) {
        holder.setText(R.id.tv_name, item.name ?: "")
        holder.setText(R.id.tv_desc, item.desc ?: "")
    }
}
