/*
 * Binds each feed item's picture, author, title and like state into a row, and handles two taps:
 * the picture opens one of two ARouter pages chosen by is_share, and the like area toggles the
 * like. A like tap changes the item in memory, posts the change to the server, then calls
 * updateLikeStatus, which asks for a partial rebind with the payload "like". The payload branch of
 * onBindViewHolder then redraws only the heart and count. If the post fails, the error callback
 * restores the earlier state unless the item has changed again since.
 */
package app.welvovik.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.base.Url
import app.welvovik.bean.HorizonBeans
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.utils.applyOnce
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class NewHorizonAdapter : BaseQuickAdapter<HorizonBeans.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_new_horizon) {

    // 缓存Lottie动画
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        // Created once per adapter, on first use in a payload rebind, and shared by every row, so
        // the asset is not loaded again for each like.
        LottieCompositionFactory.fromAsset(
            MainApplication.context,
            "community_collection.json"
        )
    }
    
    /**
     * Rows are recycled, so a full bind cancels any running animation and resets the heart to a
     * static drawable; the animated heart only appears through the payload path.
     */
    override fun convert(holder: BaseViewHolder, item: HorizonBeans.DataBean.ItemsBean) {
        val img = holder.getView<AppImageView>(R.id.iv_picture)
        val userAvatar = holder.getView<AppImageView>(R.id.iv_avatar)
        val userName = holder.getView<CustomTextView>(R.id.tv_user_name)
        val likeCount = holder.getView<CustomTextView>(R.id.tv_likes)
        val likeImage = holder.getView<LottieAnimationView>(R.id.iv_like)
        val likeLayout = holder.getView<LinearLayout>(R.id.layout_like)
        val title = holder.getView<CustomTextView>(R.id.tv_title)

        img.setImageURI(item.result_list.first() ?: "")
        userAvatar.setImageURI(item.user_info?.avatar ?: "")
        userName.text = item.user_info?.nickname ?: ""
        likeCount.text = item.likes_count.toString()

        // 设置点赞图标
        if (item.is_liked) {
            likeImage.cancelAnimation()
            likeImage.setImageResource(R.drawable.dress_like_y)
        } else {
            likeImage.cancelAnimation()
            likeImage.setImageResource(R.drawable.dress_like_n)
        }

        img.setOnClickListener {
            LogUtils.e("is_share: " + item.is_share)
            // is_share equal to 1 opens the report page with the full item; any other value opens
            // the waiting-release page, which gets origin_img_url instead of the result image and
            // the id as agent_plan_id.
            if (item.is_share == 1) {
                ARouter.getInstance()
                    .build("/home/new_horizon_report/activity")
                    .withInt("ai_gen_id", item.id)
                    .withString("result_img_url", item.result_img_url ?: "")
                    .withString("user_avatar", item.user_info?.avatar ?: "")
                    .withString("user_name", item.user_info?.nickname ?: "")
                    .withString("title", item.title ?: "")
                    .withString("user_text", item.user_text ?: "")
                    .withBoolean("is_liked", item.is_liked)
                    .withInt("likes_count", item.likes_count)
                    .withString("updated_at", item.updated_at ?: "")
                    .withString("user_uuid", item.user_uuid ?: "")
                    .withString("style", item.style ?: "")
                    .withInt("is_share", item.is_share)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/home/waiting_release/activity")
                    .withInt("agent_plan_id", item.id)
                    .withString("avatar", item.user_info?.avatar ?: "")
                    .withString("user_name", item.user_info?.nickname ?: "")
                    .withString("picture", item.origin_img_url)
                    .withString("style", item.style ?: "")
                    .withString("user_text", item.user_text ?: "")
                    .withString("time", item.updated_at ?: "")
                    .navigation()
            }
        }

        likeLayout.setOnClickListener {
            // layoutPosition is read when the tap happens, so it is the row's position at that
            // moment, not at bind time.
            handleLikeClick(holder.layoutPosition, item)
        }

        if (TextUtils.isEmpty(item.title)) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = item.title
        }
    }

    // 局部刷新处理点赞更新
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload list is treated as a like update, whatever it contains, and the
        // other views in the row are left as they are.
        if (payloads.isEmpty()) {
            // 全量绑定
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 只处理点赞相关的局部更新
            val item = data[position]
            val likeImage = holder.getView<LottieAnimationView>(R.id.iv_like)
            val likeCount = holder.getView<CustomTextView>(R.id.tv_likes)
            
            // 更新点赞图标
            if (item.is_liked) {
                // The background is cleared and the composition is applied from the shared task
                // through applyOnce, then played once without looping.
                likeImage.background = null
                communityCollectionAnim.applyOnce(likeImage)
                likeImage.loop(false)
                likeImage.playAnimation()
            } else {
                likeImage.cancelAnimation()
                likeImage.setImageResource(R.drawable.dress_like_n)
            }
            
            // 更新点赞数量
            likeCount.text = item.likes_count.toString()
        }
    }

    /**
     * 处理点赞点击事件
     */
    private fun handleLikeClick(position: Int, item: HorizonBeans.DataBean.ItemsBean) {
        try {
            val isCurrentlyLiked = item.is_liked
            val currentLikeCount = item.likes_count
            
            // 更新本地数据
            val newLikeStatus = !isCurrentlyLiked
            // Example: unliked with 5 likes becomes liked with 6 and sends is_like 1; liked with 5
            // becomes unliked with 4 and sends 0.
            val newLikeCount = if (newLikeStatus) currentLikeCount + 1 else currentLikeCount - 1
            
            // 上报点赞
            likeRecord(if (newLikeStatus) 1 else 0 , item.id, 17)

            // 更新数据源
            item.likes_count = newLikeCount
            item.is_liked = newLikeStatus
            
            // 立即更新UI
            updateLikeStatus(position, newLikeStatus, newLikeCount)
            
            LogUtils.e("NewHorizonAdapter like click: ${item.id}, liked: $newLikeStatus")
        } catch (e: Exception) {
            LogUtils.e("NewHorizonAdapter like click error: ${e.message}")
        }
    }

    /**
     * Posts the change as JSON with likes_type AI_GEN_IMG and the caller's module_type, which is
     * 17 from handleLikeClick; success only logs, because the local state has already been
     * changed.
     */
    private fun likeRecord(liked: Int, id: Int, moduleType: Int) {
        val postJSON = JSONObject()
        postJSON.put("is_like", liked)
        postJSON.put("likes_id", id)
        postJSON.put("likes_type", "AI_GEN_IMG")
        postJSON.put("module_type", moduleType)
        LogUtils.e("点赞传参:$postJSON")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.likes, postJSON.toString(),
                { result ->
                    LogUtils.e("点赞成功:$result")
                }, { error ->
                    LogUtils.e("点赞失败: $error")
                    // On failure the item is found again by id, not by position, because the list
                    // may have shifted while the request was running.
                    CoroutineScope(Dispatchers.Main).launch {
                        val index = data.indexOfFirst { it.id == id }
                        // Rolls back only if the item still shows the state that was sent, so a
                        // later tap is not undone. Example: sent 1 and the item is liked with 6,
                        // so it goes back to unliked with 5.
                        if (index >= 0 && data[index].is_liked == (liked == 1)) {
                            val count = data[index].likes_count
                            updateLikeStatus(index, liked != 1, if (liked == 1) count - 1 else count + 1)
                        }
                    }
                }
            )
        }
    }

    /**
     * 更新点赞状态的方法，供外部调用
     */
    fun updateLikeStatus(position: Int, isLiked: Boolean, likeCount: Int) {
        // Out-of-range positions are ignored. The fields are set here so that outside callers also
        // update the data, and the "like" payload makes only the payload branch run.
        if (position >= 0 && position < data.size) {
            val item = data[position]
            item.is_liked = isLiked
            item.likes_count = likeCount
            
            // 局部刷新点赞相关的UI
            notifyItemChanged(position, "like")
        }
    }
}
