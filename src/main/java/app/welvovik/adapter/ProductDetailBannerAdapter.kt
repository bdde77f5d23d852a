/*
 * Shows product detail banner pages, each a single image URL that Glide loads into the page's
 * ivPicture.
 */
package app.welvovik.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import app.welvovik.R
import app.welvovik.databinding.BannerProductDetailBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ProductDetailBannerAdapter(val context: Context) : BaseBannerAdapter<String>() {
    override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
        when (holder) {
            is BannerProductDetailViewHolder -> {
                // The placeholder shows while loading and also on failure. centerCrop fills the
                // view, DiskCacheStrategy.RESOURCE caches only the decoded, transformed image on
                // disk, and dontAnimate skips the fade-in. Loads are tied to the lifecycle of the
                // context passed in.
                Glide.with(context).load(data).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(holder.viewBinding.ivPicture)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<String> {
        return BannerProductDetailViewHolder(BannerProductDetailBinding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_product_detail
    }

}
