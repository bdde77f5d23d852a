/*
 * Banner adapter that shows each check-in's image on a page inflated from item_new_map, with the
 * inflated view wrapped in a view-binding holder.
 */
package app.welvovik.adapter

import android.view.View
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.bean.CheckinsBean
import app.welvovik.databinding.ItemNewMapBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NewMapsAdapter : BaseBannerAdapter<CheckinsBean>() {
    override fun bindData(
        holder: BaseViewHolder<CheckinsBean>, data: CheckinsBean, position: Int, pageSize: Int
    ) {
        // createViewHolder here always returns a MapViewHolder, so this branch runs for every page
        // this adapter creates.
        if (holder is MapViewHolder) {
            holder.viewBinding.ivPicture.setImageURI(data.imageUrl)
        }
    }

    override fun createViewHolder(
        parent: ViewGroup, itemView: View, viewType: Int
    ): BaseViewHolder<CheckinsBean> {
        return MapViewHolder(ItemNewMapBinding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_new_map
    }

}
