/*
 * Binds schedule entries and uses schedule_type to choose the icon and which of two check controls
 * is shown and enabled. Type 1 uses a fixed reminder icon and the custom check. Any other type
 * shows the pet avatar and the system check, with both check frames visible.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.FrameLayout
import app.welvovik.R
import app.welvovik.bean.ScheduleBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ScheduleAdapter :BaseQuickAdapter<ScheduleBean.DataBean, BaseViewHolder>(R.layout.item_schedule
) {

    override fun convert(helper: BaseViewHolder, item: ScheduleBean.DataBean) {


        helper.setText(R.id.tv_title,item.schedule_title)
        helper.setText(R.id.tv_content,item.schedule_content)
        // show_time must be non-null here, or the !! throws a NullPointerException.
        helper.setText(R.id.tv_managementTime,item.show_time!!)
        val ivAvatar = helper.getView<AppImageView>(R.id.iv_avatar)
        val customCheck = helper.getView<CustomTextView>(R.id.tv_custom_check)
        val sysCheck = helper.getView<CustomTextView>(R.id.tv_system_check)
        val layoutSysCheck = helper.getView<FrameLayout>(R.id.layout_system_check)
        val layoutCustomCheck = helper.getView<FrameLayout>(R.id.layout_custom_check)

        if (item.schedule_type == 1) {
            //用户设置任务
            ivAvatar.setImage(R.drawable.icon_remind)
            customCheck.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden control's space, so the row layout does
            // not shift between the two types.
            sysCheck.visibility = View.INVISIBLE
            layoutSysCheck.visibility =View.INVISIBLE
            sysCheck.isEnabled =false
            layoutSysCheck.isEnabled=false
            customCheck.isEnabled =true
        } else {
            customCheck.visibility = View.INVISIBLE
            sysCheck.visibility = View.VISIBLE
            layoutCustomCheck.visibility =View.VISIBLE
            layoutSysCheck.visibility =View.VISIBLE
            sysCheck.isEnabled =true
            layoutSysCheck.isEnabled =true
            layoutCustomCheck.isEnabled =true
            // In either branch, only one of the two checks ends up enabled.
            customCheck.isEnabled =false
            ivAvatar.setPetAvatar(item.pet_avatar)

        }
    }

}
