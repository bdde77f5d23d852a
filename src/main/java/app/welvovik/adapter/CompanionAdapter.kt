/*
 * Lists companion breeds from a personality test report, binding each breed's name and description
 * into one row.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.PersonalityTestReportBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CompanionAdapter : BaseQuickAdapter<PersonalityTestReportBean.Breed, BaseViewHolder>(R.layout.item_companion) {
    override fun convert(holder: BaseViewHolder, item: PersonalityTestReportBean.Breed) {
        holder.setText(R.id.tv_name,item.name)
        holder.setText(R.id.tv_description,item.description)
    }
}
