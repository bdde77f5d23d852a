package app.welvovik.adapter

import android.app.Activity
import app.welvovik.R
import app.welvovik.bean.PlazaBean
import app.welvovik.bean.StyleBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The user's outfit creations. Status 1 is queuing, 2 generating, 3 done; any other status shows
 * the failed state. btn_delete is each row's delete button.
 */
class CreationRecordAdapter(activity: Activity) :
    BaseQuickAdapter<PlazaBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_style) {

    /**
     * Matched on StyleBean.style against the item's style value.
     */
    private val styleList = listOf(
        StyleBean(R.drawable.style_1, activity.getString(R.string.style_1), "free"),
        StyleBean(R.drawable.style_2, activity.getString(R.string.style_2), "office_professional"),
        StyleBean(R.drawable.style_3, activity.getString(R.string.style_3), "festive_holiday"),
        StyleBean(R.drawable.style_4, activity.getString(R.string.style_4), "fashion_trendsetter")
    )

    override fun convert(holder: BaseViewHolder, item: PlazaBean.DataBean.ItemsBean) {
        val style = styleList.find { it.style == item.style }
        holder.setText(R.id.tv_style_name, style?.styleName ?: (item.style ?: ""))
        if (style != null) holder.setImageResource(R.id.iv_style, style.styleImage)
        else holder.setImageDrawable(R.id.iv_style, null)
        holder.setText(R.id.tv_user_text, item.user_text ?: "")
        holder.setText(R.id.tv_time, TimeUtils.formatRelativeTimeByRule(item.created_at))

        // Exactly one state block is visible; recycled holders get all four set.
        holder.setGone(R.id.layout_queuing, item.status != 1)
        holder.setGone(R.id.layout_image_generation_in_progress, item.status != 2)
        holder.setGone(R.id.layout_success, item.status != 3)
        holder.setGone(R.id.layout_failed, item.status in 1..3)
        if (item.status == 3) {
            holder.getView<AppImageView>(R.id.iv_background)
                .setImageURI(item.result_list?.firstOrNull() ?: item.result_img_url)
        }
    }
}
