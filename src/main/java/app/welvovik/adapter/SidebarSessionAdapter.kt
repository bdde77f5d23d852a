/*
 * Lists agent conversations with title and creation time. The title of the conversation matching
 * currentId gets the highlight color, and delete icons show only when the edit flag is false.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.AgentConversationsBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SidebarSessionAdapter :
    BaseQuickAdapter<AgentConversationsBean.ConversationBean, BaseViewHolder>(
        R.layout.item_sidebar_session
    ) {

    /**
     * Starts true, so delete icons stay hidden until setEditStatus(false) is called.
     */
    private var isEdit = true;
    private var currentId = "";
    override fun convert(helper: BaseViewHolder, item: AgentConversationsBean.ConversationBean) {
        val tvTitle = helper.getView<CustomTextView>(R.id.tv_title);


        helper.setText(R.id.tv_title, item.name ?: "")
        // created_at is treated as epoch seconds by the formatter.
        helper.setText(R.id.tv_time, TimeUtils.convertEpochSecondsToYYMMHHmm(item.created_at))

        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)

        if (isEdit) {
            ivDelete.visibility = View.GONE
        } else {
            ivDelete.visibility = View.VISIBLE
        }

        // Both branches set the color, so a recycled row loses an earlier highlight.
        if (currentId == item.id) {
            tvTitle.setTextColor(context.getColor(R.color.color_447EFF))
        }else {
            tvTitle.setTextColor(context.getColor(R.color.color_151515))
        }
    }

    /**
     * 当前选中id
     */
    fun setCurrentId(agentId: String) {
        // No refresh happens here, so the new highlight appears only on the next bind, for example
        // after setEditStatus or a data change.
        currentId = agentId
    }

    fun setEditStatus(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }


}
