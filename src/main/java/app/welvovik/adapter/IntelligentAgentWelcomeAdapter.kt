package app.welvovik.adapter

import app.welvovik.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Suggested questions on the agent's welcome card; a tapped row is sent as the user's question.
 */
class IntelligentAgentWelcomeAdapter(data: MutableList<String> = mutableListOf()) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_intelligent_agent_welcome, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content, item)
    }
}
