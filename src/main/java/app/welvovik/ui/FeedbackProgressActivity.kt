/*
 * Shows the details of one submitted feedback item. initView runs the router injection, which
 * copies the "advice_data" JSON extra into adviceDataJson. It then parses that JSON into
 * adviceBean and, only when a bean results, fills in the time, type, description, images and
 * contact fields. Images become a row of 64dp thumbnails, and tapping one opens a preview of the
 * whole list at that index. The back button closes the page, and the link opens the feedback
 * record list.
 */
package app.welvovik.ui

import android.widget.ImageView
import android.widget.LinearLayout
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AdviceBean
import app.welvovik.databinding.ActivityFeedbackProgressBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia

@Route(path = "/home/feedback_progress/activity")
class FeedbackProgressActivity : BaseBindingActivity<ActivityFeedbackProgressBinding, BasePresenter>() {
    /**
     * Set from the "advice_data" extra by the router injection in initView. It stays null when the
     * extra is absent, and then nothing is filled in.
     */
    @Autowired(name = "advice_data")
    @JvmField
    var adviceDataJson: String? = null
    /**
     * Parsed form of adviceDataJson. It stays null when there is no JSON or the parse returns
     * null, so fillData is skipped.
     */
    private var adviceBean: AdviceBean? = null

    override fun getTrackPageName(): String {
        return "反馈详情页"
    }

    // 填充数据
    private fun fillData(advice: AdviceBean) {
        // 提交时间
        binding.tvTime.text = TimeUtils.convertTimeYYMMHHmm(advice.createdAt?:"")
        // 反馈问题类型
        binding.tvFeedbackReason.text = advice.adviceType?:"未知类型"
        // 内容描述
        binding.tvFeedbackContent.text = advice.description ?: "无描述"
        // 处理图片显示
        handleImageDisplay(advice)
        // 联系方式
        binding.tvContactPhoneNumber.text = advice.phoneNumber ?: "未填写"
    }

    // 处理图片显示
    private fun handleImageDisplay(advice: AdviceBean) {
        val imageContainer = binding.layoutImage
        // A null list and an empty list both take the else branch, which shows the placeholder
        // text instead of the thumbnail row.
        if (!advice.image.isNullOrEmpty()) {
            binding.tvImageCredentials.visibility = android.view.View.GONE
            binding.layoutImage.visibility = android.view.View.VISIBLE
            // 显示图片
            imageContainer.removeAllViews()
            advice.image.forEachIndexed { index, imageUrl ->
                val imageView = AppImageView(this)
                val layoutParams = LinearLayout.LayoutParams(64.dp, 64.dp)
                // Only the gaps between thumbnails get a margin: with 3 images, indices 0 and 1
                // get 12dp on the right and index 2 gets none.
                if (index < advice.image.size - 1) {
                    layoutParams.rightMargin = 12.dp
                }
                imageView.layoutParams = layoutParams
                imageView.setCornerRadius(6.dp)
                // 四个角都为圆角
                imageView.setRoundedCorners(15)
                imageView.setImageURI(imageUrl)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The captured index becomes the preview's start position, so tapping the second
                // thumbnail opens the preview at position 1 of the full list.
                imageView.setOnClickListener {
                    previewImages(advice.image, index)
                }
                imageContainer.addView(imageView)
            }
        } else {
            // 无内容图片
            binding.tvImageCredentials.text = "无内容图片"
            binding.tvImageCredentials.visibility = android.view.View.VISIBLE
            binding.layoutImage.visibility = android.view.View.GONE
            imageContainer.removeAllViews()
        }
    }

    // 预览图片
    private fun previewImages(imageUrls: List<String>?, position: Int) {
        // With a null or empty list there is nothing to show, so no viewer is opened.
        if (imageUrls.isNullOrEmpty()) return
        val medias = ArrayList<LocalMedia>()
        // Each URL is wrapped in list order, so preview positions match the thumbnail indices.
        imageUrls.forEach { imageUrl ->
            medias.add(LocalMedia.generateHttpAsLocalMedia(imageUrl))
        }
        PictureUtils.openImage(this, position, medias)
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
        // 跳转到反馈记录页面
        binding.tvViewMyFeedback.setDebounceClickListener {
            // Opens the record list without finishing this page, so going back returns here.
            ARouter.getInstance().build("/home/feedback_record/activity").navigation()
        }
    }

    override fun initView() {
        // Must run before adviceDataJson is read, because this injection is what copies the extra
        // into that field.
        ARouter.getInstance().inject(this)
        
        // 解析传入的数据
        adviceDataJson?.let { json ->
            adviceBean = GsonUtils.fromJson(json, AdviceBean::class.java)
        }
        
        // 填充数据
        adviceBean?.let { advice ->
            fillData(advice)
        }
    }

    override fun initData() {
    }
}
