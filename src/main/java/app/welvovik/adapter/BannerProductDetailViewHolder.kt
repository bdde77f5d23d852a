package app.welvovik.adapter

import app.welvovik.databinding.BannerProductDetailBinding
import com.zhpan.bannerview.BaseViewHolder

/**
 * Holds the page binding so a banner adapter can reach its views.
 */
class BannerProductDetailViewHolder(viewBinding: BannerProductDetailBinding) : BaseViewHolder<String>(viewBinding.root) {
    var viewBinding: BannerProductDetailBinding

    init {
        this.viewBinding = viewBinding
    }
}
