/*
 * Binds collected emoji items into item_emoticon rows showing the title, picture, user name, like
 * count, avatar and a like indicator that either plays a Lottie animation from assets or shows a
 * static drawable. A full bind goes through convert, which picks animation or static image using
 * the adapter-wide isLike flag set by setIsLike or setStatus. updateLikeStatus writes the new like
 * state into the item and notifies with a payload, so onBindViewHolder refreshes only the like
 * view and count instead of running convert.
 */
package app.welvovik.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.EmojiCollectionBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.utils.applyOnce
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Desc:表情收藏适配器
 */
class EmojiCollectionAdapter : BaseQuickAdapter<EmojiCollectionBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_emoticon) {

    /**
     * 从assets中读取收藏动画
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy  {
        // The task is created on first access and then reused by every row that plays the
        // animation.
        LottieCompositionFactory.fromAsset(MainApplication.context, "community_collection.json")
    }


    /**
     * Runs only for binds without payloads; it resets every view, since recycled holders keep
     * whatever the previous item set.
     */
    override fun convert(helper: BaseViewHolder, item: EmojiCollectionBean.DataBean.ItemsBean) {

        val ivPicture: AppImageView = helper.getView(R.id.iv_picture)
        val tvName: TextView = helper.getView<CustomTextView>(R.id.tv_user_name)
        val tvLikes: TextView = helper.getView<CustomTextView>(R.id.tv_likes)
        val tvTitle: CustomTextView = helper.getView(R.id.tv_title)
        val ivAvatar: AppImageView = helper.getView(R.id.iv_avatar)
        val ivLike: LottieAnimationView = helper.getView(R.id.iv_like)

        //标题
        if (TextUtils.isEmpty(item.content.title)) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = item.content.title
        }

        //图片
        val url = item.content?.result_list?.lastOrNull() ?: item.content?.origin_img_url
        ivPicture.setImageURI(url)

        //用户名
        tvName.text = item.content?.user_info?.nickname
        tvLikes.text = item.content?.likes_count.toString()

        //头像
        ivAvatar.setImageURI(item.content?.user_info?.avatar)

        // isLike is one flag for the whole adapter, so any row bound while it is true plays the
        // animation if its item is liked, while liked rows bound with it false get the static
        // dress_like_y image.
        if(isLike) {
            if(item.content?.isIs_liked == true) {
                // Clears the background before the animation is applied to the view.
                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                ivLike.loop(false)
                ivLike.playAnimation()
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
        } else {
            if(item.content?.isIs_liked == true) {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_y)
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
        }

        val layoutParams = ivPicture.layoutParams as ConstraintLayout.LayoutParams
        // Module type 17 gets a 9:16 picture and every other value gets 1:1.
        layoutParams.dimensionRatio = if (item.module_type == 17) "9:16" else "1:1"
    }

    /**
     * Sets the flag before notifying without a payload, so the row rebinds through convert with
     * the new value.
     */
    fun setIsLike(setIsLike: Boolean, position: Int) {
        isLike = setIsLike
        notifyItemChanged(position)
    }

    /**每次刷新时的状态**/
    private var isLike: Boolean = false

    /**
     * Does not notify, so the value only affects rows bound afterwards.
     */
    fun setStatus(setIsLike: Boolean) {
        this.isLike = setIsLike
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With a payload, only the like view and count are touched, and a liked item always
        // animates whatever isLike holds.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = data[position]
            val ivLike: LottieAnimationView = holder.getView(R.id.iv_like)
            val tvLikes: TextView = holder.getView<CustomTextView>(R.id.tv_likes)

            if(item.content?.isIs_liked == true) {
                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                ivLike.loop(false)
                ivLike.playAnimation()
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
            tvLikes.text = item.content?.likes_count.toString()
        }
    }

    /**
     * Updates the item first so the payload bind reads the new values; the "like" payload makes
     * the payload list non-empty.
     */
    fun updateLikeStatus(position: Int, isLiked: Boolean, likesCount: Int) {
        val item = data[position]
        item.content?.isIs_liked = isLiked
        item.content?.likes_count = likesCount
        notifyItemChanged(position, "like")
    }
}
