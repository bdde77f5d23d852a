/*
 * Feed of creation records. Each row binds the author, the title, an aspect ratio chosen by
 * module_type, a spinner until status is 3 or 5, the share state, a GIF tag and the like state.
 * Likes use two bind paths. updateLikeStatus writes the new state into the item and posts a "like"
 * payload. onBindViewHolder then takes a partial path that updates only the like views and plays
 * the Lottie animation instead of running convert. The composition is loaded once and shared by
 * every row.
 */
package app.welvovik.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.CreationRecordBean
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

/**
 * 发现
 */
class FunAdapter : BaseQuickAdapter<CreationRecordBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_fun){

    /**
     * Loaded lazily from the application context on first access and reused for every like
     * animation.
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(
            MainApplication.getContext(),
            "community_collection.json"
        )
    }

    override fun convert(helper: BaseViewHolder, item: CreationRecordBean.DataBean.ItemsBean) {
        // 获取视图引用
        val imageView = helper.getView<AppImageView>(R.id.iv_picture)
        val tvLikes = helper.getView<CustomTextView>(R.id.tv_likes)
        val tvTitle = helper.getView<CustomTextView>(R.id.tv_title)
        val tvGifTag = helper.getView<CustomTextView>(R.id.tv_gif_tag)
        val ivLike = helper.getView<LottieAnimationView>(R.id.iv_like)
        val loadingLayout = helper.getView<LinearLayout>(R.id.layout_loading)
        val loadingView = helper.getView<MagicGenerationLoading>(R.id.loadingView)
        val ivWhetherToPublish = helper.getView<ImageView>(R.id.iv_whether_to_publish)
        val layoutLike = helper.getView<LinearLayout>(R.id.layout_like)
        val imageUserIcon = helper.getView<AppImageView>(R.id.iv_avatar)
        val textUserName = helper.getView<CustomTextView>(R.id.tv_user_name)
        // 设置用户信息
        val userIconUrl = item.user_info?.avatar ?: ""
        imageUserIcon.setImageURI(userIconUrl)
        val userName = item.user_info?.nickname ?: ""
        textUserName.text = userName

        // 设置图片显示
        val img = item.result_list?.lastOrNull() ?: ""
        // 根据模块类型设置不同的宽高比
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // 调整显示
        if(TextUtils.isEmpty(item.title)){
            tvTitle.visibility = View.GONE
        }else{
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = item.title
        }
        // module_type 17 or 12 gives 3:4 and any other value gives 1:1. The params are reassigned
        // so the ConstraintLayout measures again.
        if(item.module_type == 17){
            layoutParams.dimensionRatio = "3:4"
        }else if(item.module_type == 12){
            layoutParams.dimensionRatio = "3:4"
        }else{
            layoutParams.dimensionRatio = "1:1"
        }
        imageView.layoutParams = layoutParams

        // 处理加载状态
        if (item.status == 3 || item.status == 5) {  // 完成状态
            loadingLayout.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            imageView.setImageURI(img)
            loadingView.stopRotateAnimation()
        } else {  // 加载中
            // INVISIBLE keeps the image's ratio-based space, so the card size does not change
            // while loading.
            imageView.visibility = View.INVISIBLE
            loadingLayout.visibility = View.VISIBLE
            loadingView.startRotateAnimation()
        }
        // is_share 1 shows the like area. Any other value shows the not-published icon instead.
        if(item.is_share==1) {
            ivWhetherToPublish.visibility = View.GONE
            layoutLike.visibility =View.VISIBLE
        } else{
            ivWhetherToPublish.visibility = View.VISIBLE
            layoutLike.visibility =View.GONE
        }

        // 设置GIF标签
        if(item.module_type == 14){
            tvGifTag.visibility = View.VISIBLE
        }else {
            tvGifTag.visibility = View.GONE
        }

        tvLikes.text = item.likes_count.toString()
        if(item.is_liked){

            // A full bind never animates. Cancelling first stops an animation still running on a
            // recycled view before the static drawable is set.
            ivLike.cancelAnimation()

            ivLike.setImageResource(R.drawable.dress_like_y)
        }else{

            ivLike.cancelAnimation()

            ivLike.setImageResource(R.drawable.dress_like_n)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind through convert. Any payload (this class only posts
        // "like") takes the like-only path, which leaves the image, title and other views
        // unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = data[position]
            val ivLike = holder.getView<LottieAnimationView>(R.id.iv_like)
            val tvLikes = holder.getView<CustomTextView>(R.id.tv_likes)
            if(item?.is_liked==true){

                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                // With looping off, the like animation plays a single time and stops.
                ivLike.loop(false)
                ivLike.playAnimation()
            }else{
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
            tvLikes.text = item?.likes_count.toString()
        }
    }

    /**
     * position must be a valid index into data. Calling updateLikeStatus(2, true, 11) marks item 2
     * as liked with 11 likes, and the payload bind then plays the animation and shows 11 without
     * reloading the image.
     */
    fun updateLikeStatus(position: Int, isLiked: Boolean, likesCount: Int) {
        val item = data[position]
        item?.is_liked = isLiked
        item?.likes_count = likesCount
        notifyItemChanged(position, "like") // Payload for partial update
    }

}
