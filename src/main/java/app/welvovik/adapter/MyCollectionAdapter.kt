/*
 * Binds one collected post into a card showing its result image, the poster's nickname and avatar,
 * and the like count. All of these are read through the nullable content and user_info, so a
 * missing level yields null instead of throwing.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.MyCollectionBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

class MyCollectionAdapter : BaseQuickAdapter<MyCollectionBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_collection) {
    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.DataBean.ItemsBean) {
        val ivPicture = holder.getView<AppImageView>(R.id.iv_picture)
        val ivUserName = holder.getView<CustomTextView>(R.id.tv_user_name)
        val ivLikes = holder.getView<CustomTextView>(R.id.tv_likes)
        val ivAvatar = holder.getView<AppImageView>(R.id.iv_avatar)
        val ivLike = holder.getView<ShadowLayout>(R.id.iv_like)
        ivPicture.setImageURI(item.content?.result_img_url)
        ivUserName.text = item.content?.user_info?.nickname
        ivLikes.text = item.content?.likes_count.toString()
        ivAvatar.setImageURI(item.content?.user_info?.avatar)
        // Every row shows the like indicator as selected, whatever the item's data says.
        ivLike.setSelected(true)
    }
}
