/*
 * Shows one finished image result with its author, time, title, text, style badge and like count,
 * all read from route extras that ARouter injects at the start of initData. resultImgUrl is split
 * on "|" into receivedImageList, which both feeds the pager adapter and gives the URL for
 * download, share and full-screen preview of the current page. Likes update isLiked and
 * likeCountNum on screen at once and then post to the server. Owner controls (delete, release,
 * another one) or viewer controls (creation) are picked by comparing userUUID with the stored
 * UUID, and the buttons wired in initListen open other routes or delete the record.
 */
package app.welvovik.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.databinding.ItemImagePagerBinding
import app.welvovik.databinding.NewHorizonReportBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.PetEmoticonSharePopup
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.GlideUtil
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.imageviewer.ImageViewer
import app.welvovik.widget.imageviewer.loader.GlideImageLoader
import app.welvovik.widget.setDebounceClickListener

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

@Route(path = "/home/new_horizon_report/activity")
class NewHorizonReport : BaseBindingActivity<NewHorizonReportBinding, BasePresenter>() {
    override val trackPageName = "NewHorizonReport"
    
    /**
     * One or more image URLs joined by "|". It is split for the pager, used as the fallback URL
     * when the list is empty, and sent whole to the release page.
     */
    @Autowired(name = "result_img_url")
    @JvmField
    var resultImgUrl: String = ""
    
    @Autowired(name = "user_avatar")
    @JvmField
    var userAvatar: String = ""
    
    @Autowired(name = "user_name")
    @JvmField
    var userName: String = ""
    
    @Autowired(name = "likes_count")
    @JvmField
    var likesCount: Int = 0
    
    @Autowired(name = "updated_at")
    @JvmField
    var updatedAt: String = ""

    /**
     * Compared with SharedPreferencesUtils.getUUID() in initData to choose between owner and
     * viewer controls.
     */
    @Autowired(name = "user_uuid")
    @JvmField
    var userUUID: String = ""

    /**
     * For the owner, 0 shows the release button and any other value shows the check and
     * another-one layouts. Exactly 1 adds the extra content text to the delete popup.
     */
    @Autowired(name = "is_share")
    @JvmField
    var isShare: Int =0

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * The same id is the path suffix for delete, likes_id for likes and agent_plan_id for the
     * release page.
     */
    @Autowired(name = "ai_gen_id")
    @JvmField
    var aiGenId: Int =0

    /**
     * The starting like state, drawn by updateLikeStatus. Each like tap flips it after choosing
     * its branch.
     */
    @Autowired(name = "is_liked")
    @JvmField
    var isLiked: Boolean =false
    
    @Autowired(name = "user_text")
    @JvmField
    var userText: String = ""

    @Autowired(name = "style")
    @JvmField
    var style: String = ""
    
    /**
     * The value 12 switches the style lookup to the outfits list and also allows a match on the
     * style name.
     */
    @Autowired(name = "module_type")
    @JvmField
    var moduleType: Int = 0

    /**
     * Running count shown on screen. It starts from likesCount and each tap moves it by one, for
     * example 5 to 6 on like and back to 5 on unlike. It is never re-read from the server.
     */
    var likeCountNum:Int=0

    // 接收到的图片URL列表
    private val receivedImageList = mutableListOf<String>()

    /**
     * Sends a PUT to Url.status plus the id, for example id 42 gives Url.status + "42", with body
     * {"is_del":1}. On success it toasts and closes the page, otherwise it toasts the server
     * message. The loading dialog opened here is dismissed in both the response and the failure
     * callback.
     */
    private fun delete(id: Int){
        showDialog()
        var obj = JSONObject()
        obj.put("is_del", 1)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(Url.status + id,obj.toString(),{
                LogUtils.e("删除:" + it)
                dismissDialog()
                // The !! makes a null parse result throw instead of reaching the success check.
                val result = GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
                if (result.success){
                    Toaster.show(getString(R.string.deleted_successfully))
                    finish()
                }else{
                    Toaster.show(result.message)
                }
            }){
                dismissDialog()
            }
        }
    }

    /**
     * Posts a like (1) or unlike (0) for the given id as type AI_GEN_IMG. Responses and failures
     * are only logged, so the icon and count already changed by the caller stay as they are
     * whatever the result.
     */
    private fun likeRecord(like: Int, likeId: Int, moduleType: Int){
        var obj = JSONObject()
        obj.put("is_like", like)
        obj.put("likes_id", likeId)
        obj.put("likes_type", "AI_GEN_IMG")
        obj.put("module_type", moduleType)
        LogUtils.e("点赞传参:" + obj)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.likes,obj.toString(),{
                LogUtils.e("点赞:" + it)
            }){
                LogUtils.e("点赞", "请求失败: $it")
            }
        }
    }

    
    /**
     * 设置用户头像和昵称
     */
    private fun setupUserAvatar() {
        // 设置用户头像
        if (userAvatar.isNotEmpty()) {
            // The placeholder and error images are the same default avatar, so a failed load looks
            // the same as an empty URL.
            Glide.with(this)
                .load(userAvatar)
                .placeholder(R.drawable.pet_default_avatar)
                .error(R.drawable.pet_default_avatar)
                .into(binding.ivAvatar)
            LogUtils.e("用户头像设置完成: $userAvatar")
        } else {
            // 使用默认头像
            binding.ivAvatar.setImageResource(R.drawable.pet_default_avatar)
            LogUtils.e("使用默认头像")
        }
        
        // 设置用户昵称
        if (userName.isNotEmpty()) {
            binding.tvNickname.text = userName
            LogUtils.e("用户昵称设置完成: $userName")
        } else {
            // Fallback label when no name was passed in.
            binding.tvNickname.text = "未知用户"
            LogUtils.e("使用默认昵称")
        }

        binding.tvTimes.text = TimeUtils.formatTime(updatedAt)
    }
    
    /**
     * 设置ViewPager2
     */
    private fun setupViewPager() {
        // 清空之前的数据
        receivedImageList.clear()
        
        // 处理多个图片URL（用竖线分隔）
        if (resultImgUrl.isNotEmpty()) {
            LogUtils.e("resultImgUrl:" + resultImgUrl)
            // Empty pieces are dropped, so "a.jpg||b.jpg|" gives ["a.jpg", "b.jpg"] and the pager
            // has two pages.
            val imageUrls = resultImgUrl.split("|")
                .filter { it.isNotBlank() }
            // The list is cleared first, so calling this again replaces the pages instead of
            // appending to them.
            receivedImageList.addAll(imageUrls)
        }
        
        // 创建适配器
        val adapter = ImagePagerAdapter(receivedImageList)
        
        // 设置适配器
        binding.viewPager.adapter = adapter
    }

    /**
     * Loaded once on first access, which is the first like tap. Later taps reuse the same task and
     * its loaded composition.
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "community_collection.json")
    }

    /**
     * Fills every view from the injected fields and wires the like and download buttons.
     */
    override fun initData() {
        // Must run first: it copies the intent extras into the @Autowired fields, and every line
        // below reads them.
        ARouter.getInstance().inject(this)
        likeCountNum=likesCount
        binding.tvLikes.text = likesCount.toString()
        if (userText.isNotEmpty()){
            binding.tvUserText.text = userText
            binding.tvUserText.visibility = View.VISIBLE
        }else{
            binding.tvUserText.visibility = View.GONE
        }

        if (title.isNotEmpty()){
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        }else{
            binding.tvTitle.visibility = View.GONE
        }
        
        // 设置用户头像和昵称
        setupUserAvatar()
        
        // 设置ViewPager2
        setupViewPager()
        // Draws the starting like icon before any tap.
        updateLikeStatus()

        // Like handler. The branch is picked from the state before the tap, and isLiked is flipped
        // only at the end.
        binding.layoutLike.setDebounceClickListener {
            if (!isLiked){
                binding.ivLike.setBackgroundResource(0)
                // LottieTask calls this listener once the composition is ready, or right away if
                // it has already loaded.
                communityCollectionAnim.addListener { composition ->
                    binding.ivLike.setComposition(composition)
                    binding.ivLike.loop(false)
                    binding.ivLike.playAnimation()
                    binding.ivLike.addAnimatorListener(object : android.animation.Animator.AnimatorListener{
                        override fun onAnimationStart(animation: android.animation.Animator) {

                        }

                        // Replaces the finished animation with the static liked drawable. Removing
                        // the listeners keeps them from piling up across taps.
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            binding.ivLike.setImageResource(R.drawable.dress_like_y)
                            binding.ivLike.removeAllAnimatorListeners()
                        }

                        override fun onAnimationCancel(animation: android.animation.Animator) {

                        }

                        override fun onAnimationRepeat(animation: android.animation.Animator) {

                        }
                    })
                }
                // The count changes on screen before the request is sent.
                likeCountNum++
                binding.tvLikes.text = likeCountNum.toString()
                // module_type is sent as 17 here, whatever the moduleType field holds.
                likeRecord(1,aiGenId,17)
            }else{
                // Stops a like animation that may still be running, so the unliked drawable is not
                // overwritten when it ends.
                binding.ivLike.cancelAnimation()
                binding.ivLike.setBackgroundResource(0)
                binding.ivLike.setImageResource(R.drawable.dress_like_n)
                likeCountNum--
                binding.tvLikes.text = likeCountNum.toString()
                likeRecord(0,aiGenId,17)
            }

            isLiked = !isLiked
        }

        binding.layoutDownload.setDebounceClickListener {
            // currentItem indexes the same list the pager shows. The fallback is used only when
            // splitting left no URL, so resultImgUrl is then empty or only separators and blanks.
            val currentImageUrl = if (receivedImageList.isNotEmpty()) {
                receivedImageList[binding.viewPager.currentItem]
            } else {
                resultImgUrl
            }

            currentImageUrl.let {
                DownLoadPicture.saveImage(it, this)
            }

        }

        // Owner branch: the delete icon is shown and the creation entry is hidden.
        if (userUUID ==  SharedPreferencesUtils.getUUID()){
            binding.layoutCreation.visibility = View.GONE
            binding.ivDelete.visibility = View.VISIBLE
            if (isShare ==0){
                binding.layoutCheck.visibility = View.GONE
                binding.tvReleasePlaza.visibility = View.VISIBLE
                binding.layoutAnotherOne.visibility = View.GONE
            }else{
                binding.layoutCheck.visibility = View.VISIBLE
                binding.tvReleasePlaza.visibility = View.GONE
                binding.layoutAnotherOne.visibility = View.VISIBLE
            }
        }else{
            // Viewer branch: no delete or release, only check and creation.
            binding.ivDelete.visibility = View.GONE
            binding.layoutCheck.visibility = View.VISIBLE
            binding.tvReleasePlaza.visibility = View.GONE
            binding.layoutCreation.visibility = View.VISIBLE
            binding.layoutAnotherOne.visibility = View.GONE
        }

        // 调试信息
        LogUtils.e("style:" + style)
        LogUtils.e("moduleType:" + moduleType)
        
        // 检查style，为空则隐藏layoutStyle
        if (TextUtils.isEmpty(style)) {
            binding.layoutStyle.visibility = View.GONE
        } else {
            // 查找匹配的风格对象
            val matchedStyle = if (moduleType == 12) {
                getOutfitsStyleList().find { 
                    it.style == style || it.styleName == style 
                }
            } else {
                getStyleList().find { it.style == style }
            }
            
            // 如果找到匹配的风格，使用其图像和名称，否则隐藏layoutStyle
            matchedStyle?.let { styleBean ->
                binding.ivStyle.setBackgroundResource(styleBean.styleImage)
                // The badge is shown only when a style matched. Otherwise it stays hidden even
                // though style is not empty.
                binding.tvStyleName.text = styleBean.styleName
                binding.layoutStyle.visibility = View.VISIBLE
            } ?: run {
                binding.layoutStyle.visibility = View.GONE
            }
        }
    }

    override fun initView() {

    }

    /**
     * Wires the buttons that leave the page, copy text, delete, preview and share.
     */
    override fun initListen() {
        binding.tvCopy.setOnClickListener {
           Helper.setPrimaryClip(this, userText)
        }
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // Copies userText to the clipboard and confirms with a toast.
        binding.tvCopy.setDebounceClickListener {
            Helper.setPrimaryClip(this, userText)
            Toaster.show(getString(R.string.copy_success))
        }
        // Sends the whole "|"-joined resultImgUrl, not just the page being shown.
        binding.tvReleasePlaza.setDebounceClickListener {
            ARouter.getInstance().build("/home/release_creative_square/activity")
                .withInt("agent_plan_id",aiGenId)
                .withString("picture",resultImgUrl)
                .withString("user_text",userText)
                .navigation()
        }
        // The popup cannot be dismissed by tapping outside or pressing back, so the user has to
        // pick cancel or confirm. Only confirm calls delete.
        binding.ivDelete.setDebounceClickListener {
            XPopup.Builder(this).navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BaseExitPopup(this,getString(R.string.whether_to_delete_the_results),if (isShare ==1) getString(R.string.whether_to_delete_the_results_content) else "",
                        getString(R.string.cancel),getString(R.string.confirm),{

                        },{
                            // Deletes by aiGenId. The page closes only if the server reports
                            // success.
                            delete(aiGenId)
                        }
                    )
                ).show()
        }
        
        // 大图预览
        binding.ivPictureEnlarge.setOnClickListener {
            // Opens the viewer on the same page the pager shows. The list is empty when no URL
            // survived the split.
            ImageViewer.load(receivedImageList)
                .imageLoader(GlideImageLoader())
                .selection(binding.viewPager.currentItem)
                .setModelType(17)
                .showIndicator(true)
                .start(this, binding.ivPictureEnlarge)
        }
        
        // 分享功能：动效分享弹窗
        binding.ivShare.setOnClickListener {
            // Same choice of URL as the download button.
            val currentImageUrl = if (receivedImageList.isNotEmpty()) receivedImageList[binding.viewPager.currentItem] else resultImgUrl
            // Forwards the name reported by the share popup to tasksComplete.
            val sharePopup = PetEmoticonSharePopup(this, currentImageUrl, moduleType) { messageName ->
                tasksComplete(messageName)
            }
            XPopup.Builder(this).asCustom(sharePopup).show()
        }
        
        // 动效创作按钮
        binding.layoutCreation.setDebounceClickListener {
            // The page finishes after navigating, so back from the upload page does not come back
            // to this result.
            ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                .withString("style",style)
                .withString("user_text",userText)
                .withInt("module_type",moduleType)
                .navigation()
            finish()
        }
        
        // 再来一次按钮  结果页面中的跳转
        binding.layoutAnotherOne.setDebounceClickListener {
            // Same route and extras as the creation button. It is shown to the owner only when the
            // result has been shared.
            ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                .withInt("module_type", moduleType)
                .withString("style", style)
                .withString("user_text", userText)
                .navigation()
            finish()
        }
    }
    
    /**
     * ViewPager2适配器类
     */
    inner class ImagePagerAdapter(private val imageList: List<String>) :
        RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {
        
        /**
         * Shows the placeholder first and swaps in the real image once it has loaded.
         */
        inner class ImageViewHolder(val binding: ItemImagePagerBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(imageUrl: String) {
                LogUtils.e("加载图片: $imageUrl")

                // 先显示占位图
                binding.ivPlaceholder.visibility = View.VISIBLE

                // 显示占位图
                GlideUtil.loadGif(this@NewHorizonReport,R.drawable.placeholder,binding.ivPlaceholder,0,0)
                // Visibility is reset at the start of each bind so that a recycled holder does not
                // keep the previous page's hidden placeholder. On failure the placeholder stays in
                // place of the image.
                GlideUtil.loadImageWithCallback(this@NewHorizonReport,imageUrl,binding.ivMainImage,0,0,object:GlideUtil.LoadCallback{
                    override fun onLoadSuccess() {
                        LogUtils.e("图片加载成功: $imageUrl")
                        // Clearing stops the placeholder GIF before hiding it.
                        Glide.with(this@NewHorizonReport).clear(binding.ivPlaceholder)
                        binding.ivPlaceholder.visibility = View.GONE
                    }

                    override fun onLoadFailed(errorMessage: String) {
                        LogUtils.e("图片加载失败: $imageUrl, 错误: $errorMessage")
                        binding.ivPlaceholder.visibility = View.VISIBLE
                    }

                })
            }
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = ItemImagePagerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }
        
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(imageList[position])
        }
        
        /**
         * imageList is the same object as receivedImageList, so later changes to that list reach
         * this count only after the adapter is notified.
         */
        override fun getItemCount(): Int = imageList.size
    }

    /**
     * Only redraws the icon from isLiked. It does not touch the count or the server.
     */
    private fun updateLikeStatus() {
        if (isLiked) {
            // 已点赞状态
            binding.ivLike.setBackgroundResource(0)
            binding.ivLike.setImageResource(R.drawable.dress_like_y)
        } else {
            // 未点赞状态
            binding.ivLike.setBackgroundResource(0)
            binding.ivLike.setImageResource(R.drawable.dress_like_n)
        }
    }
}
