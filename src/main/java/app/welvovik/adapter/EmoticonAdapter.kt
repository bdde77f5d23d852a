/*
 * Binds emoticon square posts into a RecyclerView in one of two layouts, chosen by each item's
 * itemType: a grid of up to eight images, or a row of up to three. convert sends each full bind to
 * a layout method. That method fills the user name, like count, optional title and avatar, then
 * calls setupLikeStatus and the matching image and click-listener setup. A bind that carries any
 * payload skips convert and redraws only the like icon and count; updateLikeStatus starts that
 * path after it changes the item. The isLike flag, set by setIsLike or setStatus, decides whether
 * full binds animate liked items, and one lazily built Lottie task serves every row.
 */
package app.welvovik.adapter

import android.text.TextUtils
import android.view.View
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.EmoticonSquareBean
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.utils.applyOnce
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Starts with no items passed to the constructor; rows come from the base adapter's data list,
 * which updateLikeStatus and the partial bind index by adapter position.
 */
class EmoticonAdapter :
    BaseMultiItemQuickAdapter<EmoticonSquareBean.DataBean.ItemsBean, BaseViewHolder>(
        null
    ) {
    /**
     * Applies to the whole adapter, not per item. When true, full binds of liked items play the
     * Lottie animation; when false, they show the static dress_like_y icon. Partial like-payload
     * binds ignore it.
     */
    private var isLike: Boolean = false
    private var onImageClickListener: OnImageClickListener? = null
    /**
     * Created on first access, so the asset load starts only when an icon first needs the
     * animation; the same task is reused by every row of this adapter.
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(
            MainApplication.context,
            "community_collection.json"
        )
    }

    /**
     * The item type values must equal item.itemType for the registrations in init to map an item
     * to its layout.
     */
    companion object {
        const val TYPE_THREE_SQUARE = 14 // 三方格式
        const val TYPE_NEW_LAYOUT = 15  // 新的布局格式
    }

    /**
     * Registers one layout per type before any binding. Both layout methods look up the same view
     * IDs (tv_user_name, tv_likes, tv_title, iv_avatar, iv_like), so both layouts must contain
     * them.
     */
    init {
        addItemType(TYPE_THREE_SQUARE, R.layout.item_emoticon_three_square)
        addItemType(TYPE_NEW_LAYOUT, R.layout.item_emoticon_new)
    }

    override fun convert(helper: BaseViewHolder, item: EmoticonSquareBean.DataBean.ItemsBean) {
        when (item.itemType) {
            TYPE_THREE_SQUARE -> {
                convertThreeSquareLayout(helper, item)
            }

            TYPE_NEW_LAYOUT -> {
                convertNewLayout(helper, item)
            }

            else -> {
                // Any itemType other than the two constants is bound with the new layout's code.
                convertNewLayout(helper, item)
            }
        }
    }

    /**
     * Any non-empty payload, not only the "like" sent by updateLikeStatus, takes the partial path,
     * so convert is skipped and images, name and title stay as previously bound.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = data[position]
            val ivLike = holder.getView<LottieAnimationView>(R.id.iv_like)
            val tvLikes = holder.getView<CustomTextView>(R.id.tv_likes)
            // Unlike setupLikeStatus, this path plays the animation for a liked item whatever
            // isLike holds, and an unliked item always returns to dress_like_n.
            if (item.isIs_liked) {
                // Clears any background drawable, then applies the shared composition and plays it
                // once without looping.
                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                ivLike.loop(false)
                ivLike.playAnimation()
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
            tvLikes.text = item.likes_count.toString()
        }
    }

    /**
     * Fills the eight-image layout; the author name falls back to a fixed placeholder when
     * user_info or its nickname is null.
     */
    private fun convertNewLayout(helper: BaseViewHolder, item: EmoticonSquareBean.DataBean.ItemsBean) {
        // 获取所有需要的视图
        val tvUserName = helper.getView<CustomTextView>(R.id.tv_user_name)
        val tvLike = helper.getView<CustomTextView>(R.id.tv_likes)
        val iv_Avatar = helper.getView<AppImageView>(R.id.iv_avatar)
        val iv_View = helper.getView<LottieAnimationView>(R.id.iv_like)
        val tv_title = helper.getView<CustomTextView>(R.id.tv_title)
        val userInfo = item.user_info
        val userName = userInfo?.nickname ?: "未知用户"
        tvUserName.text = userName
        tvLike.text = item.likes_count.toString()
        // TextUtils.isEmpty treats both null and an empty title as empty, so the title view is
        // GONE in either case and shown only when there is text.
        if (TextUtils.isEmpty(item.title)) {
            tv_title.visibility = View.GONE
        } else {
            tv_title.text = item.title ?: ""
            tv_title.visibility = View.VISIBLE
        }
        // 加载头像
        iv_Avatar.setImageURI(userInfo?.avatar)
        //根据编辑模式设置点赞状态 (使用公共函数)
        setupLikeStatus(iv_View, item.isIs_liked)
        // 图片设置
        setupImages(helper, item)
    }

    /**
     * Same header binding as convertNewLayout, but the image slots are filled by
     * setupThreeSquareImages instead of setupImages.
     */
    private fun convertThreeSquareLayout(
        helper: BaseViewHolder,
        item: EmoticonSquareBean.DataBean.ItemsBean
    ) {
        // 获取所有视图
        val tvUserName = helper.getView<CustomTextView>(R.id.tv_user_name)
        val tvDisplayName = helper.getView<CustomTextView>(R.id.tv_likes)
        val tvSays = helper.getView<CustomTextView>(R.id.tv_title)
        val iv_Avatar = helper.getView<AppImageView>(R.id.iv_avatar)
        val iv_View = helper.getView<LottieAnimationView>(R.id.iv_like)
        val userInfo = item.user_info

        val userName = userInfo?.nickname ?: "未知用户"
        tvUserName.text = userName
        tvDisplayName.text = item.likes_count.toString()

        if (TextUtils.isEmpty(item.title)) {
            tvSays.visibility = View.GONE
        } else {
            tvSays.text = item.title ?: ""
            tvSays.visibility = View.VISIBLE
        }
        // 加载头像
        iv_Avatar.setImageURI(userInfo?.avatar)

        // 根据编辑模式设置点赞状态
        setupLikeStatus(iv_View, item.isIs_liked)
        // 获取三方格式中的图片集合
        setupThreeSquareImages(helper, item)
    }

    /**
     * 设置图片点击事件
     */
    private fun setupImageClickListeners(
        helper: BaseViewHolder,
        resultList: ArrayList<String>,
        item: EmoticonSquareBean.DataBean.ItemsBean
    ) {
        // 左侧主图片点击事件
        helper.getView<AppImageView>(R.id.iv_left_main).setOnClickListener {
            // Each listener checks the list size at tap time against the list captured at bind, so
            // a tap on a slot with no image sends no callback.
            if (resultList.isNotEmpty()) {
                onImageClickListener?.onImageClick(resultList[0], 0, item)
            }
        }

        // 左侧次图片点击事件
        helper.getView<AppImageView>(R.id.iv_left_secondary).setOnClickListener {
            if (resultList.size > 1) {
                onImageClickListener?.onImageClick(resultList[1], 1, item)
            }
        }

        // 右侧图片点击事件（从第3张开始）
        listOf(
            R.id.iv_right_1, R.id.iv_right_2, R.id.iv_right_3,
            R.id.iv_right_4, R.id.iv_right_5, R.id.iv_right_6
        ).forEachIndexed { index, viewId ->
            helper.getView<AppImageView>(viewId).setOnClickListener {
                // iv_right_1 to iv_right_6 have index 0 to 5 and map to list items 2 to 7. For
                // example, with 5 images a tap on iv_right_4 gives imageIndex 5, which is not
                // below 5, so nothing is sent.
                val imageIndex = index + 2 // 从第3张图片开始
                if (imageIndex < resultList.size) {
                    onImageClickListener?.onImageClick(resultList[imageIndex], imageIndex, item)
                }
            }
        }
    }

    /**
     * Places up to eight URLs: item 0 in the large left view, item 1 in the second left view, and
     * items 2 to 7 in the six right views; URLs past the eighth are not shown. Listeners are
     * attached again on each non-empty bind so they capture this item and its list.
     */
    private fun setupImages(helper: BaseViewHolder, item: EmoticonSquareBean.DataBean.ItemsBean) {
        val resultList = item.result_list
        // A null or empty list hides every image view and returns here, before any click listener is set.
        if (resultList.isNullOrEmpty()) {
            LogUtils.e("图片列表为空")
            listOf(
                R.id.iv_left_main, R.id.iv_left_secondary,
                R.id.iv_right_1, R.id.iv_right_2, R.id.iv_right_3,
                R.id.iv_right_4, R.id.iv_right_5, R.id.iv_right_6
            ).forEach { helper.getView<AppImageView>(it).visibility = View.GONE }
            return
        }

        // 获取所有图片视图
        val ivLeftMain = helper.getView<AppImageView>(R.id.iv_left_main)
        val ivLeftSecondary = helper.getView<AppImageView>(R.id.iv_left_secondary)
        val ivRight1 = helper.getView<AppImageView>(R.id.iv_right_1)
        val ivRight2 = helper.getView<AppImageView>(R.id.iv_right_2)
        val ivRight3 = helper.getView<AppImageView>(R.id.iv_right_3)
        val ivRight4 = helper.getView<AppImageView>(R.id.iv_right_4)
        val ivRight5 = helper.getView<AppImageView>(R.id.iv_right_5)
        val ivRight6 = helper.getView<AppImageView>(R.id.iv_right_6)

        // 左侧第一张图片（大图）
        if (resultList.size >= 1) {
            ivLeftMain.setImageURI(resultList[0])
            ivLeftMain.visibility = View.VISIBLE
        } else {
            ivLeftMain.visibility = View.GONE
        }

        // 左侧第二张图片
        if (resultList.size >= 2) {
            ivLeftSecondary.setImageURI(resultList[1])
            ivLeftSecondary.visibility = View.VISIBLE
        } else {
            ivLeftSecondary.visibility = View.GONE
        }

        // 右侧图片（第3-8张，共6张）
        val rightViews = listOf(
            ivRight1, ivRight2, ivRight3,
            ivRight4, ivRight5, ivRight6
        )

        // With 5 images, i = 0 to 2 show items 2 to 4 and i = 3 to 5 are set GONE, so the unused
        // slots collapse.
        for (i in 0 until 6) {
            val imageIndex = i + 2 // 从第3张图片开始（索引为2）
            if (imageIndex < resultList.size) {
                rightViews[i].setImageURI(resultList[imageIndex])
                rightViews[i].visibility = View.VISIBLE
            } else {
                rightViews[i].visibility = View.GONE
            }
        }

        // 设置图片点击事件
        setupImageClickListeners(helper, resultList, item)
    }

    /**
     * 设置点赞状态
     */
    private fun setupLikeStatus(ivLike: LottieAnimationView, isLiked: Boolean) {
        // Four cases. When isLike is set and the item is liked, the one-shot animation plays.
        // Every other case cancels any running animation, which a recycled view may still carry,
        // and sets a static drawable: dress_like_y for liked, dress_like_n otherwise.
        if (isLike) {
            if (isLiked) {
                ivLike.setBackgroundResource(0)
                communityCollectionAnim.applyOnce(ivLike)
                ivLike.loop(false)
                ivLike.playAnimation()
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
        } else {
            if (isLiked) {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_y)
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_n)
            }
        }
    }

    /**
     * 设置三方格式图片
     */
    private fun setupThreeSquareImages(
        helper: BaseViewHolder,
        item: EmoticonSquareBean.DataBean.ItemsBean
    ) {
        val resultList = item.result_list
        // A null or empty list makes all three square containers INVISIBLE, which keeps their
        // space, unlike the GONE used in setupImages, and returns before listeners are attached.
        if (resultList.isNullOrEmpty()) {
            listOf(R.id.layout_square_1, R.id.layout_square_2, R.id.layout_square_3)
                .forEach { helper.getView<View>(it).visibility = View.INVISIBLE }
            return
        }

        // 获取所有视图
        val ivSquare1 = helper.getView<AppImageView>(R.id.iv_square_1)
        val ivSquare2 = helper.getView<AppImageView>(R.id.iv_square_2)
        val ivSquare3 = helper.getView<AppImageView>(R.id.iv_square_3)
        val v1 = helper.getView<View>(R.id.layout_square_1)
        val v2 = helper.getView<View>(R.id.layout_square_2)
        val v3 = helper.getView<View>(R.id.layout_square_3)
        // With 2 images, squares 1 and 2 show items 0 and 1 while layout_square_3 becomes
        // INVISIBLE; items past index 2 are never shown.
        if (resultList.size >= 1) {
            ivSquare1.setImageURI(resultList[0])
            ivSquare1.visibility = View.VISIBLE
            v1.visibility = View.VISIBLE
        } else {
            v1.visibility = View.INVISIBLE
        }
        if (resultList.size >= 2) {
            ivSquare2.setImageURI(resultList[1])
            ivSquare2.visibility = View.VISIBLE
            v2.visibility = View.VISIBLE
        } else {
            v2.visibility = View.INVISIBLE
        }
        if (resultList.size >= 3) {
            ivSquare3.setImageURI(resultList[2])
            ivSquare3.visibility = View.VISIBLE
            v3.visibility = View.VISIBLE
        } else {
            v3.visibility = View.INVISIBLE
        }
        setupThreeSquareClickListeners(helper, resultList, item)
    }

    /**
     * 设置三方格式点击事件
     */
    private fun setupThreeSquareClickListeners(
        helper: BaseViewHolder,
        resultList: ArrayList<String>,
        item: EmoticonSquareBean.DataBean.ItemsBean
    ) {
        // 第一张图片点击事件
        helper.getView<AppImageView>(R.id.iv_square_1).setOnClickListener {
            // The size checks run at tap time and match the slots that setupThreeSquareImages
            // filled, so a tap on an empty square sends nothing.
            if (resultList.isNotEmpty()) {
                onImageClickListener?.onImageClick(resultList[0], 0, item)
            }
        }

        // 第二张图片点击事件
        helper.getView<AppImageView>(R.id.iv_square_2).setOnClickListener {
            if (resultList.size > 1) {
                onImageClickListener?.onImageClick(resultList[1], 1, item)
            }
        }

        // 第三张图片点击事件
        helper.getView<AppImageView>(R.id.iv_square_3).setOnClickListener {
            if (resultList.size > 2) {
                onImageClickListener?.onImageClick(resultList[2], 2, item)
            }
        }
    }

    /**
     * 设置点赞显示状态
     */
    fun setIsLike(setIsLike: Boolean, position: Int) {
        // Changes the adapter-wide flag but requests a redraw only for the row at position; other
        // visible rows pick up the new flag when they are next bound.
        isLike = setIsLike
        // No payload is passed, so this triggers a full bind through convert, where
        // setupLikeStatus reads the new flag.
        notifyItemChanged(position)
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        this@EmoticonAdapter.onImageClickListener = listener
    }

    /**
     * Sets the flag without notifying the adapter, so the change shows only on later binds.
     */
    fun setStatus(setIsLike: Boolean) {
        isLike = setIsLike
    }

    fun updateLikeStatus(position: Int, isLiked: Boolean, likesCount: Int) {
        // Out-of-range positions are ignored. Otherwise the item is changed in place and the
        // "like" payload sends the redraw to the partial branch of onBindViewHolder.
        if (position in 0 until data.size) {
            val item = data[position]
            item.isIs_liked = isLiked
            item.likes_count = likesCount
            notifyItemChanged(position, "like")
        }
    }

    /**
     * Callback for image taps. Its position is the image's index in result_list, not the adapter
     * position.
     */
    interface OnImageClickListener {
        fun onImageClick(
            imageUrl: String,
            position: Int,
            item: EmoticonSquareBean.DataBean.ItemsBean
        )
    }
}
