package app.welvovik.adapter

import android.view.View
import app.welvovik.R
import app.welvovik.bean.HealthReportsBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Chat sessions of one agent module in the side drawer. Outside edit mode each row shows its
 * delete icon; in edit mode the icons hide and rows can be selected for a batch delete, a
 * selected row drawing its info block as selected. Selection is kept by session id (as text), so
 * it survives list refreshes.
 *
 * @param moduleType the module the listed sessions belong to (22 for the agent chat)
 */
class AgentSidebarSessionAdapter(val moduleType: Int) :
    BaseQuickAdapter<HealthReportsBean.DataBean, BaseViewHolder>(R.layout.item_sidebar_session) {

    private var isEditing = false
    private var currentId = ""
    private val selectedIds = linkedSetOf<String>()
    private var onSelectionChanged: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: HealthReportsBean.DataBean) {
        holder.setText(R.id.tv_title, item.title ?: "")
        holder.setText(R.id.tv_time, TimeUtils.formatRelativeTimeByRule(item.created_at))
        holder.setGone(R.id.iv_delete, isEditing)
        holder.getView<View>(R.id.layout_info).isSelected =
            isEditing && selectedIds.contains(item.id.toString())
        // Both branches set the color, because recycled holders keep the previous row's color.
        holder.getView<CustomTextView>(R.id.tv_title).setTextColor(
            context.getColor(if (currentId == item.session_id) R.color.color_447EFF else R.color.color_151515)
        )
    }

    /**
     * 当前选中会话的 session_id
     */
    fun setCurrentId(sessionId: String) {
        currentId = sessionId
        notifyDataSetChanged()
    }

    fun setEditStatus(isEditing: Boolean) {
        this.isEditing = isEditing
        notifyDataSetChanged()
    }

    fun setOnSelectionChanged(listener: (Int) -> Unit) {
        onSelectionChanged = listener
    }

    fun getSelectedIds(): List<String> = selectedIds.toList()

    fun toggleSelection(id: String) {
        if (!selectedIds.remove(id)) selectedIds.add(id)
        selectionChanged()
    }

    fun selectAll() {
        data.forEach { selectedIds.add(it.id.toString()) }
        selectionChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        selectionChanged()
    }

    /**
     * Drops the rows with these ids and forgets their selection.
     */
    fun removeSessions(ids: List<Int>) {
        data.removeAll { it.id in ids }
        ids.forEach { selectedIds.remove(it.toString()) }
        notifyDataSetChanged()
        onSelectionChanged?.invoke(selectedIds.size)
    }

    private fun selectionChanged() {
        notifyDataSetChanged()
        onSelectionChanged?.invoke(selectedIds.size)
    }
}
