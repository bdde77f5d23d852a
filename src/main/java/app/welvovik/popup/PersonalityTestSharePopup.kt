/*
 * A bottom popup that shows a pet's MBTI personality test result as a card and lets the user save
 * or share it. onCreate binds the inflated layout, wires every button and fills the card from the
 * data passed to the constructor. Saving and QQ sharing hand the card view straight to utility
 * classes. The WeChat paths first render the card into a bitmap capped at 1024 pixels per side
 * with convertViewToBitmap, then pass it with a timeline flag to WXShareManager through
 * shareImageToWX.
 */
package app.welvovik.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.welvovik.R
import app.welvovik.bean.PersonalityTestReportBean
import app.welvovik.databinding.PopupPersonalityTestShareBinding
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.QQShareManager
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 性格测试分享卡片
 */
class PersonalityTestSharePopup(
    context: Context,
    val data: PersonalityTestReportBean.PersonalityTestData
) : BottomPopupView(context) {
    /**
     * Runs once the popup's content view has been inflated, so the binding and all data filling
     * happen here rather than in the constructor.
     */
    @SuppressLint("SetTextI18n")
    public override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from the layout id returned by getImplLayoutId; every
        // view below is reached through this binding.
        val common = PopupPersonalityTestShareBinding.bind(popupImplView)

        common.tvCancel.setOnClickListener {
            dismiss()
        }

        common.layoutSaveImage.setDebounceClickListener {
            //保存图片
            if (DownLoadPicture.saveViewToLocal(common.layoutMain, context) != null) {
                Toaster.show("图片保存成功")
            }
            dismiss()
        }

        common.layoutShareQq.setDebounceClickListener {
            //分享到QQ
            QQShareManager.shareToQQWithBitmap(activity, common.layoutMain)
        }

        common.layoutRoot.setDebounceClickListener {
            dismiss()
        }

        // The empty handler makes the card clickable, so a tap on it is consumed and does nothing.
        common.layoutMain.setDebounceClickListener { }

        common.layoutTitle.setDebounceClickListener {
            dismiss()
        }

        common.tvCancel.setDebounceClickListener {
            dismiss()
        }

        common.layoutShareCircle.setDebounceClickListener {
            // 分享到朋友圈
            shareToTimeline(common.layoutMain)
            // launch on Dispatchers.Main posts its body instead of running it inline, so dismiss
            // is called before the bitmap is generated and shared.
            dismiss()
        }

        common.layoutShareWechat.setDebounceClickListener {
            // 分享给微信好友
            shareToWechat(common.layoutMain)
            dismiss()
        }

        val petInfo = data.petInfo

        common.ivAvatar.setImageURI(petInfo.avatar)
        common.tvPetName.text = petInfo.name + "的MBTI是："
        common.tvMbtiType.text = data.mbtiType

        val percentages = data.percentages

        // EI
        val ei = percentages.ei
        // The bar takes the larger side of each pair; a tie goes to direction 1 with the E value.
        // For example I 60 and E 40 set direction 0 with progress 60.
        if (ei.i.percentage > ei.e.percentage) {
            common.progress1.setDirection(0)
            common.progress1.setProgressWithAnimation(ei.i.percentage)
        } else {
            common.progress1.setDirection(1)
            common.progress1.setProgressWithAnimation(ei.e.percentage)
        }
        // Both labels always show their raw percentages, whichever side the bar shows.
        common.tvIProgress.text = ei.i.percentage.toString() + "%"
        common.tvEProgress.text = ei.e.percentage.toString() + "%"

        // SN
        val sn = percentages.sn
        if (sn.n.percentage > sn.s.percentage) {
            common.progress2.setDirection(0)
            common.progress2.setProgressWithAnimation(sn.n.percentage)
        } else {
            common.progress2.setDirection(1)
            common.progress2.setProgressWithAnimation(sn.s.percentage)
        }
        common.tvNProgress.text = sn.n.percentage.toString() + "%"
        common.tvSProgress.text = sn.s.percentage.toString() + "%"

        // TF
        val tf = percentages.tf
        if (tf.f.percentage > tf.t.percentage) {
            common.progress3.setDirection(0)
            common.progress3.setProgressWithAnimation(tf.f.percentage)
        } else {
            common.progress3.setDirection(1)
            common.progress3.setProgressWithAnimation(tf.t.percentage)
        }
        common.tvFProgress.text = tf.f.percentage.toString() + "%"
        common.tvTProgress.text = tf.t.percentage.toString() + "%"

        // JP
        val jp = percentages.jp
        if (jp.p.percentage > jp.j.percentage) {
            common.progress4.setDirection(0)
            common.progress4.setProgressWithAnimation(jp.p.percentage)
        } else {
            common.progress4.setDirection(1)
            common.progress4.setProgressWithAnimation(jp.j.percentage)
        }
        common.tvPProgress.text = jp.p.percentage.toString() + "%"
        common.tvJProgress.text = jp.j.percentage.toString() + "%"

        val subtitle = data.result.subtitle
        // The subtitle is split on the enumeration comma into at most three labels: a missing part
        // becomes an empty string and parts after the third are not shown, so "a、b" leaves the
        // third label blank.
        val split = subtitle.split("、")
        common.tvEvaluate1.text = split.getOrElse(0) { "" }
        common.tvEvaluate2.text = split.getOrElse(1) { "" }
        common.tvEvaluate3.text = split.getOrElse(2) { "" }

        common.tvCategorySubscript.text = data.result.name

        common.tvShareText.text = data.result.shareText

        // Any petType other than exactly "dog", including an unknown one, gets the cat image.
        if (data.petType == "dog") {
            common.ivPetType.setBackgroundResource(R.drawable.dog_personality_test)
        } else {
            common.ivPetType.setBackgroundResource(R.drawable.cat_personality_test)
        }

        common.ivImageUrl.setImageURI(data.imageUrl)

    }

    /**
     * BottomPopupView inflates this layout into popupImplView before onCreate runs.
     */
    public override fun getImplLayoutId(): Int {
        return R.layout.popup_personality_test_share
    }

    /**
     * Draws the view onto a white bitmap no larger than 1024 pixels on either side, returning null
     * if anything throws.
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        return try {
            // 确保View已经测量和布局完成
            if (view.width == 0 || view.height == 0) {
                // A view that has not been laid out yet is measured with no size limits, so it
                // takes its content size, and is then placed at the origin.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            // The scale fits the larger side to 1024 and never enlarges: a 2048x1024 view gives
            // min(0.5, 1, 1) = 0.5 and a 1024x512 bitmap, while a 600x400 view keeps scale 1.
            val maxSize = 1024
            val width = view.width
            val height = view.height

            // 计算缩放比例
            val scale = minOf(
                maxSize.toFloat() / width.toFloat(),
                maxSize.toFloat() / height.toFloat(),
                1f
            )

            val targetWidth = (width.toFloat() * scale).toInt()
            val targetHeight = (height.toFloat() * scale).toInt()

            LogUtils.d("BehaviorRecognitionReportPopup", "原始View尺寸: ${width}x${height}")
            LogUtils.d("BehaviorRecognitionReportPopup", "目标Bitmap尺寸: ${targetWidth}x${targetHeight}")

            // 创建目标尺寸的Bitmap
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 设置白色背景
            canvas.drawColor(Color.WHITE)

            // 缩放画布
            canvas.save()
            // Scaling the canvas lets the view draw at its own size into the smaller bitmap;
            // restore undoes the save above.
            canvas.scale(scale, scale)

            // 绘制View到Canvas
            view.draw(canvas)

            canvas.restore()
            bitmap
        } catch (e: Exception) {
            LogUtils.e("转换View为Bitmap失败: ${e.message}")
            null
        }
    }

    /**
     * The coroutine runs in a new scope on the main thread and is not cancelled when the popup
     * closes; a null bitmap or any exception ends in a failure toast.
     */
    private fun shareToWechat(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toaster.show("正在生成分享图片...")

                // 在主线程生成Bitmap
                val bitmap = withContext(Dispatchers.Main) {
                    convertViewToBitmap(view)
                }

                if (bitmap != null) {
                    LogUtils.d("BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}")

                    // 在主线程执行分享
                    shareImageToWX(bitmap, false)
                } else {
                    Toaster.show("生成分享图片失败")
                }
            } catch (e: Exception) {
                LogUtils.e("分享到微信失败: ${e.message}")
                Toaster.show("分享失败，请稍后重试")
            }
        }
    }

    /**
     * Same flow as shareToWechat, differing only in passing true for the timeline flag.
     */
    private fun shareToTimeline(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toaster.show("正在生成分享图片...")

                // 在主线程生成Bitmap
                val bitmap = withContext(Dispatchers.Main) {
                    convertViewToBitmap(view)
                }

                if (bitmap != null) {
                    LogUtils.d("BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}")

                    // 在主线程执行分享
                    shareImageToWX(bitmap, true)
                } else {
                    Toaster.show("生成分享图片失败")
                }
            } catch (e: Exception) {
                LogUtils.e("分享到朋友圈失败: ${e.message}")
                Toaster.show("分享失败，请稍后重试")
            }
        }
    }

    /**
     * Passes the bitmap and flag to the shared WXShareManager instance; if that call throws, the
     * exception message is shown to the user in a toast.
     */
    private fun shareImageToWX(bitmap: Bitmap, isToTimeline: Boolean) {
        try {
            WXShareManager.getInstance().shareBitmapToWX(bitmap, isToTimeline)
            LogUtils.e("分享图片成功，目标: ${if (isToTimeline) "朋友圈" else "微信"}")
        } catch (e: Exception) {
            LogUtils.e("分享图片失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }
}
