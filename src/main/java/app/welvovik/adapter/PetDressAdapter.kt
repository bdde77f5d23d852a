/*
 * Binds dressed-pet posts (picture, author name, avatar, like count) and a like icon that is
 * either a static drawable or a one-shot Lottie animation. The adapter-wide isLike flag is set by
 * setIsLike or setStatus, and during full binds it decides whether liked rows animate.
 * updateLikeStatus edits an item and sends a payload, so onBindViewHolder redraws only that row's
 * icon and count.
 */
package app.welvovik.adapter

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.PlazaBean.DataBean.ItemsBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.utils.applyOnce

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PetDressAdapter : BaseQuickAdapter<ItemsBean, BaseViewHolder>(R.layout.item_my_collection) {
    /**
     * One value for the whole adapter, not per item; it affects any row bound afterwards.
     */
    private var isLike = false

    /**
     * 懒加载初始化动画
     */
    private val communityCollectionAnim by lazy {
        // Built on first access from the community_collection.json asset and reused by every row
        // that animates.
        LottieCompositionFactory.fromAsset(
            MainApplication.context,
            "community_collection.json"
        )
    }

    /**
     * 继承父类，重写方法，设置数据显示在控件上
     */
    override fun convert(helper: BaseViewHolder, item: ItemsBean) {
        val ivPicture = helper.getView<AppImageView>(R.id.iv_picture)
        val tvUserName = helper.getView<CustomTextView>(R.id.tv_user_name)
        val tvLikes = helper.getView<CustomTextView>(R.id.tv_likes)
        val ivAvatar = helper.getView<AppImageView>(R.id.iv_avatar)
        val ivLike = helper.getView<LottieAnimationView>(R.id.iv_like)

        ivPicture.setImageURI(item.result_img_url)
        tvUserName.text = item.user_info?.nickname
        tvLikes.text = item.likes_count.toString()
        ivAvatar.setImageURI(item.user_info?.avatar)

        if (isLike) {
            if (item.is_liked) {
                // 动画视图不需要背景
                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                ivLike.loop(false)
                ivLike.playAnimation()
            } else {
                // Unliked rows get no_likes whatever the flag is; cancelAnimation runs first to
                // stop a reused view that was animating.
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.no_likes)
            }
        } else {
            if (item.is_liked) {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_y)
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.no_likes)
            }
        }
    }

    /**
     * 局部刷新回调
     * - 仅更新点赞图标和数字
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = data[position]
            val ivLike = holder.getView<LottieAnimationView>(R.id.iv_like)
            val tvLikes = holder.getView<CustomTextView>(R.id.tv_likes)

            // This path ignores isLike, so a liked item animates here even when the flag is false.
            if (item.is_liked) {
                // 同样确保动画显示时背景透明
                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                ivLike.loop(false)
                ivLike.playAnimation()
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.no_likes)
            }
            tvLikes.text = item.likes_count.toString()
        }
    }

    /**
     * Fully rebinds only this position; other visible rows keep their icon until they are bound
     * again.
     */
    fun setIsLike(setIsLike: Boolean, position: Int) {
        isLike = setIsLike
        // 通知数据更新
        notifyItemChanged(position)
    }

    /**
     * No refresh here; the new value applies at each row's next bind.
     */
    fun setStatus(setIsLike: Boolean) {
        isLike = setIsLike
    }

    /**
     * 更新指定位置的点赞状态，并触发局部刷新
     * @param position 列表项位置
     * @param isLiked 新的点赞状态
     */
    fun updateLikeStatus(position: Int, isLiked: Boolean, likesCount: Int) {
        // Mutates the item in place so later full binds agree; a position outside data throws
        // IndexOutOfBoundsException.
        val item = data[position]
        item.is_liked = isLiked
        item.likes_count = likesCount
        // 使用 payload 参数调用 notifyItemChanged 会触发 onBindViewHolder(payloads) 方法
        notifyItemChanged(position, "like")
    }

}
