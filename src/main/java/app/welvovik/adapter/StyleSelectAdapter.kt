/*
 * Passes each string item to the item_result row's AppImageView through setImageURI, logging the
 * string first.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StyleSelectAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_result, null) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val headView:AppImageView =  helper.getView<AppImageView>(R.id.iv_picture)
        LogUtils.e("图片:"+item)
        headView.setImageURI(item)
    }
}
