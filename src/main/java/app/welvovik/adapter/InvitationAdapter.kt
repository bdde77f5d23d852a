/*
 * Binds each invited user's avatar, nickname and invite time into an invitation row. The time
 * string goes through formatInvitedTime, which keeps only the date part and spaces out its dashes.
 * Any failure falls back to the raw string.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.InvitedUsersBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InvitationAdapter : BaseQuickAdapter<InvitedUsersBean.InvitedUser, BaseViewHolder>
    (R.layout.item_invitation){

    override fun convert(holder: BaseViewHolder, item: InvitedUsersBean.InvitedUser) {
        val ivAvatar = holder.getView<AppImageView>(R.id.iv_avatar)
        val tvName = holder.getView<CustomTextView>(R.id.tv_name)
        val tvTime = holder.getView<CustomTextView>(R.id.tv_time)

        ivAvatar.setImageURI(item.avatar)
        tvName.text = item.nickname
        tvTime.text = formatInvitedTime(item.invitedAt)
    }

    private fun formatInvitedTime(invitedAt: String): String {
        if (invitedAt.isEmpty()) return ""
        
        // Takes the text before the first space and puts spaces around each dash, so "yyyy-MM-dd
        // HH:mm" becomes "yyyy - MM - dd". Input with no space is kept whole before the dashes are
        // replaced.
        return try {
            // 只取日期部分，并格式化为 "YYYY - MM - DD"
            invitedAt.split(" ")[0].replace("-", " - ")
        } catch (_: Exception) {
            invitedAt
        }
    }
}
