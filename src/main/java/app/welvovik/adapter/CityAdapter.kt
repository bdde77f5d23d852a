/*
 * Binds each city to a single name row, using the same item_address layout as CountyAdapter.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.CityBean
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CityAdapter : BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_address) {
    /**
     * Only the name is shown.
     */
    override fun convert(helper: BaseViewHolder, item: CityBean) {
        helper.getView<CustomTextView>(R.id.tv_name).text = item.name
    }
}
