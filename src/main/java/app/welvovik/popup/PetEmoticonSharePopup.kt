/*
 * Bottom sheet that shows a pet emoticon image and lets the user save or share the on-screen card,
 * layoutMain, as a picture. onCreate binds the layout, wires every button and picks a logo from
 * modelType. Saving goes through DownLoadPicture, and QQ through QQShareManager with the view
 * itself. Both WeChat targets render layoutMain into a bitmap of at most 1024 px per side with
 * convertViewToBitmap, then hand it to WXShareManager. The callback is told which target was
 * picked before sharing starts.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.welvovik.R
import app.welvovik.databinding.PopupPetEmoticonShareBinding
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.QQShareManager
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.tauth.Tencent
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * picture is loaded as an image URI into currentlyEmoticonPlay, modelType only chooses the logo,
 * and callback gets 6 for QQ and WeChat friends and 7 for the timeline.
 */
class PetEmoticonSharePopup(
    context: Context,
    val picture: String,
    val modelType: Int,
    val callback: (Int) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pet_emoticon_share
    }

    override fun onCreate() {
        super.onCreate()
        // Set on each creation, before any QQ share button can be tapped.
        Tencent.setIsPermissionGranted(true)
        val binding = PopupPetEmoticonShareBinding.bind(popupImplView)
        binding.layoutSaveImage.setDebounceClickListener {
            // The toast shows only when saveViewToLocal returns non-null, but the popup closes
            // either way.
            if (DownLoadPicture.saveViewToLocal(binding.layoutMain, context) != null) {
                Toaster.show("图片保存成功")
            }
            dismiss()
        }
        binding.layoutShareQq.setDebounceClickListener {
            callback(6)
            // Unlike the WeChat buttons, QQ does not dismiss the popup, and it takes the view and
            // the hosting activity rather than a bitmap.
            QQShareManager.shareToQQWithBitmap(activity, binding.layoutMain)
        }
        binding.layoutRoot.setDebounceClickListener {
            dismiss()
        }
        // Consuming taps on the card keeps them from reaching layoutRoot, whose listener
        // dismisses.
        binding.layoutMain.setDebounceClickListener {
            // 阻止事件冒泡
        }
        binding.layoutTitle.setDebounceClickListener {
            dismiss()
        }
        binding.tvCancel.setDebounceClickListener {
            dismiss()
        }
        binding.layoutShareCircle.setDebounceClickListener {
            callback.invoke(7)
            shareToTimeline(binding.layoutMain)
            // shareToTimeline draws the bitmap on the main thread before returning, so dismiss()
            // runs after it.
            dismiss()
        }
        binding.layoutShareWechat.setDebounceClickListener {
            callback.invoke(6)
            shareToWechat(binding.layoutMain)
            dismiss()
        }
        binding.currentlyEmoticonPlay.setImageURI(picture)
        LogUtils.e("modelType:$modelType")
        // For example, 17 shows share_vision, 12 shows text_pet_outfits, and any other value falls
        // back to behavior_analysis_logo_e.
        if (modelType == 17) {
            binding.ivBehaviorAnalysisLogo.setBackgroundResource(R.drawable.share_vision)
        } else {
            if (modelType == 12) {
                binding.ivBehaviorAnalysisLogo.setBackgroundResource(R.drawable.text_pet_outfits)
            } else {
                binding.ivBehaviorAnalysisLogo.setBackgroundResource(R.drawable.behavior_analysis_logo_e)
            }
        }
    }

    /**
     * 将View转换为Bitmap
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        // Any exception is caught and turned into null. This includes createBitmap rejecting a
        // zero size when the view still measures 0 after the fallback measure.
        try {
            // 确保view已经测量和布局
            if (view.width == 0 || view.height == 0) {
                // UNSPECIFIED lets the view report its natural size, and layout then applies it so
                // width and height become usable.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            // 获取view的原始尺寸
            val originalWidth = view.width
            val originalHeight = view.height

            // 限制最大尺寸为1024
            val maxSize = 1024f
            val scaleX = maxSize / originalWidth
            val scaleY = maxSize / originalHeight
            // For example, 2048x1536 gives scaleX 0.5 and scaleY 0.667, so scale is 0.5 and the
            // bitmap is 1024x768. 800x600 gives ratios above 1, which are capped to 1.0.
            val scale = min(scaleX, min(scaleY, 1.0f))  // 确保不超过1.0

            val targetWidth = (originalWidth * scale).toInt()
            val targetHeight = (originalHeight * scale).toInt()

            LogUtils.d("BehaviorRecognitionReportPopup", "原始View尺寸: ${originalWidth}x${originalHeight}")
            LogUtils.d("BehaviorRecognitionReportPopup", "目标Bitmap尺寸: ${targetWidth}x${targetHeight}")

            // 创建bitmap
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 设置背景为白色，避免透明部分显示为黑色
            canvas.drawColor(android.graphics.Color.WHITE)

            // 缩放画布
            canvas.save()
            // Scaling the canvas rather than the view lets view.draw paint at full layout size
            // while landing inside the smaller bitmap.
            canvas.scale(scale, scale)

            // 绘制view到bitmap上
            view.draw(canvas)

            canvas.restore()

            return bitmap
        } catch (e: Exception) {
            LogUtils.e("转换View为Bitmap失败: ${e.message}")
            return null
        }
    }

    /**
     * Errors thrown by WXShareManager are logged and toasted here and never reach the caller. The
     * success log means only that the call returned without throwing.
     */
    private fun shareImageToWX(bitmap: Bitmap, isToTimeline: Boolean) {
        try {
            // 使用微信分享管理器进行分享
            WXShareManager.getInstance().shareBitmapToWX(bitmap, isToTimeline)
            LogUtils.e("分享图片成功，目标: ${if (isToTimeline) "朋友圈" else "微信"}")
        } catch (e: Exception) {
            LogUtils.e("分享图片失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    /**
     * 分享到朋友圈
     */
    private fun shareToTimeline(view: View) {
        // A null bitmap gets its own toast; the outer catch only sees exceptions the two helpers
        // did not already handle.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                Toaster.show("正在生成分享图片...")

                // 在主线程处理图片生成
                val bitmap = run {
                    convertViewToBitmap(view)
                }

                if (bitmap != null) {
                    LogUtils.d("BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}")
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
     * 分享到微信
     */
    private fun shareToWechat(view: View) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                Toaster.show("正在生成分享图片...")

                // 在主线程处理图片生成
                val bitmap = run {
                    convertViewToBitmap(view)
                }

                if (bitmap != null) {
                    LogUtils.d("BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}")
                    // false selects the WeChat chat target; shareToTimeline is the same apart from
                    // passing true.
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
}
