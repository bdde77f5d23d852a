package app.welvovik.adapter

import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Preset questions an agent offers. Each row shows its question on tv_question, which callers
 * register as the click target.
 */
class AgentOptionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_agent_option) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_question, item)
    }

    /**
     * Attaches this adapter to recyclerView, replacing whatever adapter it had.
     */
    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }
}
