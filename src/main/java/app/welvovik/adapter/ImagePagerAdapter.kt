/*
 * Feeds FirstLoginBean pages to a banner view. getLayoutId supplies first_login_one for every view
 * type, createViewHolder wraps that inflated view in a ViewHolder, and bindData sets each page's
 * center image from imageCenter.
 */
package app.welvovik.adapter

import android.view.View
import android.view.ViewGroup

import app.welvovik.R
import app.welvovik.bean.FirstLoginBean
import app.welvovik.databinding.FirstLoginOneBinding

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ImagePagerAdapter : BaseBannerAdapter<FirstLoginBean>() {
    override fun bindData(
        holder: BaseViewHolder<FirstLoginBean>,
        data: FirstLoginBean,
        position: Int,
        pageSize: Int
    ) {
        // createViewHolder only returns ViewHolder, so this check passes for holders this adapter
        // created.
        if (holder is ViewHolder) {
            holder.viewBinding.ivCenter.setImageResource(data.imageCenter)
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<FirstLoginBean> {
        // itemView is already inflated from the layout that getLayoutId returns, so bind only
        // wraps it.
        val binding = FirstLoginOneBinding.bind(itemView)
        return ViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.first_login_one
    }

    /**
     * Holds the page binding so bindData can reach its views.
     */
    class ViewHolder(val viewBinding: FirstLoginOneBinding) : BaseViewHolder<FirstLoginBean>(viewBinding.root)
}
