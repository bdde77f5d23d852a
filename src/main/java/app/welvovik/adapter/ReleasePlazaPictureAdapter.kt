/*
 * A banner adapter that inflates item_release_plaza_picture for each page and loads each string
 * into its ivPicture as an image URI.
 */
package app.welvovik.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.databinding.ItemReleasePlazaPictureBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ReleasePlazaPictureAdapter(val context: Context) : BaseBannerAdapter<String>() {

    override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
        // createViewHolder only builds this holder type. The check smart-casts the holder to reach
        // viewBinding.
        if (holder is ItemReleasePlazaPictureBindingViewHolder) {
            holder.viewBinding.ivPicture.setImageURI(data)
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<String> {
        return ItemReleasePlazaPictureBindingViewHolder(ItemReleasePlazaPictureBinding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_release_plaza_picture
    }
}
