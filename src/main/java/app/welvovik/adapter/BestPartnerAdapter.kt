/*
 * Binds each Breed of a personality test report into a row with its name and its description text.
 * The adapter keeps no state of its own.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.PersonalityTestReportBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//自定义适配器
class BestPartnerAdapter() : BaseQuickAdapter<PersonalityTestReportBean.Breed, BaseViewHolder>(
    R.layout.item_best_partner) {
    override fun convert(holder: BaseViewHolder, item: PersonalityTestReportBean.Breed) {
        //赋值
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_description, item.description)
    }
}
