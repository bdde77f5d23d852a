/*
 * Feeds pet profiles into a banner view through view binding. createViewHolder binds item_banner
 * and wraps it in a ViewBindingViewHolder. bindData then fills in the avatar, name and info line,
 * and sets a debounced click that opens the health records screen.
 */
package app.welvovik.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.bean.ProfilesBean
import app.welvovik.databinding.ItemBannerBinding
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingSampleAdapter(val context: Context) : BaseBannerAdapter<ProfilesBean.DataBean>() {


    override fun bindData(
        holder: BaseViewHolder<ProfilesBean.DataBean>,
        data: ProfilesBean.DataBean,
        position: Int,
        pageSize: Int
    ) {
        // Holders made by createViewHolder are always ViewBindingViewHolder, so this check only
        // shuts out other holder types, which are left unbound.
        if (holder is ViewBindingViewHolder) {
            val viewBinding: ItemBannerBinding = holder.viewBinding
            viewBinding.ivAvatar.setImageURI(data.avatar)
            viewBinding.tvPetName.setText(data.name)
            viewBinding.tvPetInfo.setText(
               SharedPreferencesUtils.getPetInfo(data)
            )
            holder.itemView.setDebounceClickListener {
                LogUtils.e("点击宠物:" + data.name)

                // 获取目标宠物的ID
                val targetPetId = SharedPreferencesUtils.allPet.get(position).id

                // The pet ID comes from SharedPreferencesUtils.allPet at this page's position
                // rather than from data, so that list must be in the banner's order. The route
                // receives the ID as pet_profile_id and the health_records string as title.
                ARouter.getInstance()
                    .build("/home/health_records/activity")
                    .withInt("pet_profile_id", targetPetId)
                    .withString("title", context.getString(R.string.health_records))
                    .navigation()
            }
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<ProfilesBean.DataBean> {
        val binding = ItemBannerBinding.bind(itemView)
        return ViewBindingViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    /**
     * Holds the item_banner binding so bindData can reach its views.
     */
    class ViewBindingViewHolder(val viewBinding: ItemBannerBinding) : BaseViewHolder<ProfilesBean.DataBean>(viewBinding.root)
}
