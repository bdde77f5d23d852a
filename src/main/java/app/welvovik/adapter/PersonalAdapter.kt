/*
 * Shows creation records, each with either a picture or a loading spinner, either a publish marker
 * or a like count, and a like icon. A full bind in convert sets every view from the item.
 * updateLikeStatus changes an item's like fields and sends a "like" payload. The payload overload
 * then updates only the like icon and count, playing the Lottie animation when the item is now
 * liked.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.CreationRecordBean.DataBean.ItemsBean
import app.welvovik.utils.GlideUtil
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.MagicGenerationLoading
import app.welvovik.utils.applyOnce
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PersonalAdapter :
    BaseQuickAdapter<ItemsBean, BaseViewHolder>(R.layout.item_personal) {

    /**
     * The Lottie composition is loaded from assets on first use, and this one task is shared by
     * every row.
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "community_collection.json")
    }

    override fun convert(helper: BaseViewHolder, item: ItemsBean) {
        val ivPicture = helper.getView<AppImageView>(R.id.iv_picture)
        val tvLikes: TextView = helper.getView<CustomTextView>(R.id.tv_likes)
        val tv_gif_tag: View = helper.getView<CustomTextView>(R.id.tv_gif_tag)
        val ivLike = helper.getView<LottieAnimationView>(R.id.iv_like)
        val layoutLoading: View = helper.getView<LinearLayout>(R.id.layout_loading)
        val loadingView = helper.getView<MagicGenerationLoading>(R.id.loadingView)
        val ivWhetherToPublish = helper.getView<ImageView>(R.id.iv_whether_to_publish)
        val layoutLike: View = helper.getView<LinearLayout>(R.id.layout_like)

        val layoutParams = ivPicture.layoutParams as ConstraintLayout.LayoutParams
        // Records with module_type 17 or 12 use a 3:4 picture, and all others use 1:1. Assigning
        // the params back is what makes the view take up the new ratio.
        if (item.module_type == 17) {
            layoutParams.dimensionRatio = "3:4"
        } else if (item.module_type == 12) {
            layoutParams.dimensionRatio = "3:4"
        } else {
            layoutParams.dimensionRatio = "1:1"
        }
        ivPicture.layoutParams = layoutParams

        // Status 3 or 5 shows the finished picture: the last entry of result_list, or an empty
        // string when that list is null or empty. module_type 15 uses the square placeholder. Any
        // other status hides the picture with INVISIBLE, which keeps its ratio-sized space, and
        // runs the loading animation.
        if (item.status == 3 || item.status == 5) {
            layoutLoading.visibility = View.GONE
            ivPicture.visibility = View.VISIBLE
            val picture = item.result_list?.lastOrNull() ?: ""
            if (item.module_type == 15) {
                GlideUtil.loadRoundImage(
                    context,
                    picture,
                    ivPicture,
                    8,
                    R.drawable.square_placeholder_image,
                    R.drawable.square_placeholder_image
                )
            } else {
                GlideUtil.loadRoundImage(
                    context,
                    picture,
                    ivPicture,
                    8,
                    R.drawable.placeholder_image,
                    R.drawable.placeholder_image
                )
            }
            // Stopping the spinner matters because a recycled holder may still be spinning from an
            // unfinished record.
            loadingView.stopRotateAnimation()
        } else {
            ivPicture.visibility = View.INVISIBLE
            layoutLoading.visibility = View.VISIBLE
            loadingView.startRotateAnimation()
        }

        // Records with is_share 1 show the like area; all others show the publish marker instead.
        if (item.is_share == 1) {
            ivWhetherToPublish.visibility = View.GONE
            layoutLike.visibility = View.VISIBLE
        } else {
            ivWhetherToPublish.visibility = View.VISIBLE
            layoutLike.visibility = View.GONE
        }

        if (item.module_type == 14) {
            tv_gif_tag.visibility = View.VISIBLE
        }else{
            tv_gif_tag.visibility = View.GONE
        }

        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.updated_at ?: ""))
        tvLikes.text = item.likes_count.toString()

        // A full bind only cancels any running animation and sets the static icon, so scrolling a
        // liked row back into view does not replay the animation.
        if (item.is_liked) {
            ivLike.cancelAnimation()
            ivLike.setImageResource(R.drawable.dress_like_y)
        } else {
            ivLike.cancelAnimation()
            ivLike.setImageResource(R.drawable.dress_like_n)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, this falls through to the normal bind, which calls convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val item = data[position]
        val ivLike = holder.getView<LottieAnimationView>(R.id.iv_like)
        val tvLikes: TextView = holder.getView<CustomTextView>(R.id.tv_likes)

        // If the item is now liked, the background is cleared and the shared composition plays
        // once without looping. Otherwise the static unliked icon is restored.
        if (item?.is_liked == true) {
            ivLike.setBackgroundResource(0)
            communityCollectionAnim.applyOnce(ivLike)
            ivLike.loop(false)
            ivLike.playAnimation()
        } else {
            ivLike.cancelAnimation()
            ivLike.setImageResource(R.drawable.dress_like_n)
        }


        tvLikes.text = item?.likes_count.toString()
    }

    fun updateLikeStatus(position: Int, isLiked: Boolean, likesCount: Int) {
        // The position must be inside data, or data[position] throws. The "like" payload sends the
        // refresh to the payload overload above instead of convert.
        val item = data[position]
        item?.is_liked = isLiked // 更新数据状态
        item?.likes_count = likesCount

        notifyItemChanged(position, "like")
    }
}
