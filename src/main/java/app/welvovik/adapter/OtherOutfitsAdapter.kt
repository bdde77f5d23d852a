/*
 * Supplies banner pages that each show one picture named by a string. It inflates item_slide_mode,
 * wraps the view in a binding holder, and on bind passes the string to the picture view.
 */
package app.welvovik.adapter

import android.view.View
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.databinding.ItemSlideModeBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class OtherOutfitsAdapter: BaseBannerAdapter<String>() {
    override fun bindData(holder: BaseViewHolder<String>, data: String?, position: Int, pageSize: Int) {
        // Holders always come from createViewHolder below.
        if (holder is BindingViewHolder) {
            // A null data string is passed straight to setImageURI.
            holder.viewBinding.ivPicture.setImageURI(data)
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<String> {
        val viewBinding = ItemSlideModeBinding.bind(itemView)
        return BindingViewHolder(viewBinding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_slide_mode
    }
}
