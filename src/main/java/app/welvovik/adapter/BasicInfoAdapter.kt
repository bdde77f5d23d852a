/*
 * Shows each FormItem as a name/value row. The value is rendered as Markdown by one Markwon
 * instance that is built the first time a row binds.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.FormItem
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.noties.markwon.Markwon

//自定义适配器

class BasicInfoAdapter() : BaseQuickAdapter<FormItem, BaseViewHolder>(R.layout.item_basic_info) {

    /**
     * Built on first access, from the adapter's context, and then reused for every row.
     */
    private val markwon: Markwon by lazy { Markwon.builder(context).build() }

    override fun convert(holder: BaseViewHolder, item: FormItem) {
        holder.setText(R.id.tv_name, item.key_name)
        holder.setText(R.id.tv_feature, item.value)
        val customTextView: CustomTextView = holder.getView<CustomTextView>(R.id.tv_feature)
        // Replaces the plain text set just above with the rendered Markdown form of the same
        // value.
        markwon.setMarkdown(customTextView, item.value)
    }
}
