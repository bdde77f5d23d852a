/*
 * A bottom-sheet popup that saves or shares the pet-vision card rendered in layoutMain. Saving
 * hands the view to DownLoadPicture. Each share button first runs the caller's callback, then
 * renders layoutMain to a bitmap no larger than 1024 px per side, passes it to WXShareManager with
 * a flag choosing timeline or chat, and dismisses the popup. Rendering and sharing happen inside a
 * coroutine started on Main.immediate, so they run before dismiss() is reached.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import app.welvovik.R
import app.welvovik.databinding.PopupPetVisionShareBinding
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener

import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 宠物视觉分享弹窗
 */
class PetVisionSharePopup(
    context: Context,
    val callback: () -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pet_vision_share
    }

    override fun onCreate() {
        super.onCreate()

        // 获取ViewBinding
        val binding = PopupPetVisionShareBinding.bind(popupImplView)

        // 设置点击监听器
        binding.layoutSaveImage.setDebounceClickListener { // 保存当前布局为图片
            // The success toast appears only when saveViewToLocal returns non-null, but the popup
            // is dismissed either way.
            DownLoadPicture.saveViewToLocal(binding.layoutMain, context)?.let {
                Toaster.show("图片保存成功")
            }
            dismiss()
        }

        binding.tvCancel.setDebounceClickListener { // 取消按钮
            dismiss()
        }

        binding.layoutShareCircle.setDebounceClickListener { // 分享到朋友圈
            // The callback fires before the image is generated, so it runs even if rendering or
            // sharing later fails.
            callback()
            shareToTimeline(binding.layoutMain)
            dismiss()
        }

        binding.layoutShareWechat.setDebounceClickListener { // 分享到微信
            callback()
            shareToWechat(binding.layoutMain)
            dismiss()
        }
    }

    /**
     * 将View转换为Bitmap
     * @param view 要转换的View
     * @return 生成的Bitmap，失败时返回null
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        try { // 确保view已经测量并布局
            // A zero size means the view has not been laid out yet. Measuring with UNSPECIFIED
            // lets it take its content size, and layout at the origin makes width and height
            // report that size.
            if (view.width == 0 || view.height == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            } // 计算实际内容的宽高
            val contentWidth = view.width
            val contentHeight = view.height

            // 最大尺寸限制
            val maxSize = 1024f
            // Shrinks the image but never enlarges it. For example, 2048x1536 gives min(0.5,
            // 0.667, 1.0) = 0.5, which yields 1024x768, while 800x600 keeps a factor of 1.0. If a
            // side is still zero, createBitmap rejects the size and the catch returns null.
            val scaleFactor = minOf(
                maxSize / contentWidth, maxSize / contentHeight, 1.0F
            )

            val scaledWidth = (contentWidth * scaleFactor).toInt()
            val scaledHeight = (contentHeight * scaleFactor).toInt()

            LogUtils.d("BehaviorRecognitionReportPopup", "原始View尺寸: ${contentWidth}x${contentHeight}")
            LogUtils.d("BehaviorRecognitionReportPopup", "目标Bitmap尺寸: ${scaledWidth}x${scaledHeight}") // 创建Bitmap
            val returnedBitmap = Bitmap.createBitmap(
                scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888
            ) // 创建画布
            val canvas = android.graphics.Canvas(returnedBitmap) // 先填充白色背景
            // A white fill keeps transparent parts of the view from staying transparent in the
            // shared image.
            canvas.drawColor(Color.WHITE) // 应用缩放
            canvas.save()
            // The scale maps the view's full-size drawing onto the smaller bitmap. restore() then
            // drops the scale again.
            canvas.scale(scaleFactor, scaleFactor) // 绘制View
            view.draw(canvas)
            canvas.restore()

            return returnedBitmap
        } catch (e: Exception) {
            LogUtils.e("转换View为Bitmap失败: ${e.message}")
            return null
        }
    }

    /**
     * Both branches call shareBitmapToWX and differ only in the timeline flag. Errors are logged
     * and shown to the user, not rethrown.
     */
    private fun shareImageToWX(bitmap: Bitmap, isToTimeline: Boolean) {
        try {
            val wxShareManager = WXShareManager.getInstance()
            if (isToTimeline) { // 分享到朋友圈
                wxShareManager.shareBitmapToWX(bitmap, true)
            } else { // 分享到微信会话
                wxShareManager.shareBitmapToWX(bitmap, false)
            }
            LogUtils.e("分享图片成功，目标: ${if (isToTimeline) "朋友圈" else "微信"}")
        } catch (e: Exception) {
            LogUtils.e("分享图片失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    private fun shareToTimeline(view: View) {
        // A fresh scope is created on every call and is not tied to the popup's lifecycle. Click
        // handlers already run on the main thread, so Main.immediate runs the block at once
        // instead of posting it.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                Toaster.show("正在生成分享图片...")
                // The bitmap is built on the main thread, before the popup starts to dismiss.
                val bitmap = convertViewToBitmap(view)

                if (bitmap != null) {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}"
                    )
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
     * Mirrors shareToTimeline step by step. It passes false so the image goes to a chat instead of
     * the timeline, and it uses its own log text.
     */
    private fun shareToWechat(view: View) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                Toaster.show("正在生成分享图片...")
                val bitmap = convertViewToBitmap(view)

                if (bitmap != null) {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}"
                    )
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
