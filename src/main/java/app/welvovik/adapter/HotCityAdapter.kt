/*
 * Shows each province in the adapter's data list as one row holding its name; BaseQuickAdapter
 * does the inflation and recycling.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProvinceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/***
 * 热门省份适配器
 */
class HotCityAdapter : BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.item_hot_city) {

    override fun convert(holder: BaseViewHolder, item: ProvinceBean) {
        holder.setText(R.id.tvHotCityName, item.name)
    }
}
