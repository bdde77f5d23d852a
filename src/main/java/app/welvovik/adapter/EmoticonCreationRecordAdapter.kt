/*
 * Lists a user's emoticon records in one layout, each showing a single image, like count, creation
 * time and like icon. A full bind through convert always shows a static like drawable.
 * updateLikeStatus changes the item and sends a "like" payload, so onBindViewHolder redraws only
 * the icon and count, animating a newly liked item with a lazily loaded Lottie composition shared
 * by all rows.
 */
package app.welvovik.adapter

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.EmoticonSquareBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.utils.applyOnce
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 用户表情记录
 */
class EmoticonCreationRecordAdapter :
    BaseQuickAdapter<EmoticonSquareBean.DataBean.ItemsBean, BaseViewHolder>(
        R.layout.item_emoticon_style,
        null
    ) {
    /**
     * Loaded lazily on the first animated like and reused by every row of this adapter.
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(
            MainApplication.context,
            "community_collection.json"
        )
    }

    override fun convert(helper: BaseViewHolder, item: EmoticonSquareBean.DataBean.ItemsBean) {
        val ive = helper.getView<AppImageView>(R.id.iv_picture)
        val resultList = item.result_list
        // 如果 result_list 不为空，取最后一张图片；如果为空，使用 origin_img_url
        ive.setImageURI(resultList?.lastOrNull() ?: item.origin_img_url)

        val tvLikesCount = helper.getView<CustomTextView>(R.id.tv_likes)
        val tvTime = helper.getView<CustomTextView>(R.id.tv_time)
        tvLikesCount.text = item.likes_count.toString()
        // created_at is force-unwrapped, so an item whose created_at is null throws here.
        tvTime.text =
            TimeUtils.convertToCurrentTimeYYMMHHmm(item.created_at!!)

        // 设置点赞状态
        val iv_View = helper.getView<LottieAnimationView>(R.id.iv_like)
        // Cancels any animation left on a recycled view so it does not play over the static icon;
        // full binds never animate.
        iv_View.cancelAnimation()
        if (item.isIs_liked) {
            iv_View.setImageResource(R.drawable.dress_like_y)
        } else {
            iv_View.setImageResource(R.drawable.dress_like_n)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload takes the partial path, which leaves the image and time as
        // previously bound.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = data[position]
            val iv_like = holder.getView<LottieAnimationView>(R.id.iv_like)
            val tv_likes = holder.getView<CustomTextView>(R.id.tv_likes)

            if (item.isIs_liked) {
                iv_like.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(iv_like)
                iv_like.loop(false)
                iv_like.playAnimation()
            } else {
                iv_like.cancelAnimation()
                iv_like.setImageResource(R.drawable.dress_like_n)
            }
            tv_likes.text = item.likes_count.toString()
        }
    }

    fun updateLikeStatus(position: Int, isLiked: Boolean, likesCount: Int) {
        // position must be a valid index into data, since this method reads data[position] without
        // a range check before changing the item and sending the "like" payload.
        val item = data[position]
        item.isIs_liked = isLiked
        item.likes_count = likesCount
        notifyItemChanged(position, "like")
    }
}
