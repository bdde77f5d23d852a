/*
 * Binds each county to a single name row, using the same item_address layout as CityAdapter.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.CountyBean
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CountyAdapter : BaseQuickAdapter<CountyBean, BaseViewHolder>(R.layout.item_address) {
    override fun convert(helper: BaseViewHolder, item: CountyBean) {
        helper.getView<CustomTextView>(R.id.tv_name).text = item.name
    }
}
