/*
 * Lists provinces for address selection, one row per ProvinceBean showing only its name.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProvinceBean
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/***
 * 地区省份适配器
 */
class ProvinceAdapter : BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.item_address) {

    override fun convert(helper: BaseViewHolder, item: ProvinceBean) {
        // The row layout is item_address; only tv_name is filled.
        val tvName= helper.getView<CustomTextView>(R.id.tv_name)
        tvName.text=item.name
    }
}
