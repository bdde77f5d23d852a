/*
 * Binds the schedule entries of a pet profile's comprehensive info into management-plan rows,
 * putting each entry's schedule content and display time into two text views.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.PetProFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 详细管理方案
 */
class ManagementPlanAdapter : BaseQuickAdapter<PetProFileBean.DataBean.ComprehensiveInfoBean.ScheduleInfoBean, BaseViewHolder>
    (R.layout.item_management_plan) {

    override fun convert(helper: BaseViewHolder, item: PetProFileBean.DataBean.ComprehensiveInfoBean.ScheduleInfoBean) {
        helper.setText(R.id.tv_management_content, item.schedule_content)
        helper.setText(R.id.tv_management_plan_time, item.show_time)
    }

}
