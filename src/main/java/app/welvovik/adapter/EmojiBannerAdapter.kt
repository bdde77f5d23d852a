/*
 * Feeds image addresses given as strings into a banner view. Each page inflates item_emoji, wraps
 * it in an EmoticonBindingViewHolder and passes the string to the image view's setImageURI.
 */
package app.welvovik.adapter

import android.view.View
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.databinding.ItemEmojiBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class EmojiBannerAdapter: BaseBannerAdapter<String>() {
    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String,
        position: Int,
        pageSize: Int
    ) {

        // Holders that are not EmoticonBindingViewHolder are skipped.
        if (holder is EmoticonBindingViewHolder){
            // The type check always passes for holders made by createViewHolder, which builds only
            // this holder type.
            holder.viewBinding.ivPicture.setImageURI(data)
        }

    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<String> {
        val bind = ItemEmojiBinding.bind(itemView)
        return EmoticonBindingViewHolder(bind)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_emoji
    }
}
