/*
 * A bottom popup that shows a pet behavior report. Its four text fields are filled from the
 * constructor values, and its image comes from the video's first frame, which is decoded on an IO
 * coroutine and set back on the main thread. The buttons either save the main layout as a picture
 * or render it to a bitmap and hand it to WXShareManager for timeline or chat sharing. Before
 * sharing, they pass code 7 or 6 to the caller's callback. Every button dismisses the popup at the
 * end.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.view.View

import app.welvovik.R
import app.welvovik.databinding.PopupBehaviorRecognitionReportBinding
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

class BehaviorRecognitionReportPopup(
    context: Context,
    val behavior: String,
    val breed: String,
    val emotion: String,
    val behavior_analysis: String,
    val videoPath: String,
    val callback: (Int) -> Unit
) : BottomPopupView(context) {
    
    /**
     * Renders the view onto a white ARGB_8888 bitmap whose longer side is at most 1024 pixels. Any
     * exception yields null, for example when the size is still zero after measuring, which makes
     * createBitmap throw.
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        return try {
            // 确保View已测量
            if (view.width == 0 || view.height == 0) {
                // An unlaid-out view is measured with UNSPECIFIED so it takes the size it wants.
                // It is then laid out at the origin so that width and height stop being zero.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            
            // 使用原始View的尺寸
            val originalWidth = view.width
            val originalHeight = view.height
            
            // 如果尺寸太大，可以适当缩放，但保持比例
            val maxDimension = 1024f
            // The factor is capped at 1, so the view is only ever shrunk. For example, a 500x300
            // view gives ratios above 1 and a 500x300 bitmap, while a 2048x1024 view gives 0.5 and
            // a 1024x512 bitmap.
            val scaleFactor = minOf(
                maxDimension / originalWidth,
                maxDimension / originalHeight,
                1f // 不放大
            )
            
            val finalWidth = (originalWidth * scaleFactor).toInt()
            val finalHeight = (originalHeight * scaleFactor).toInt()
            
            LogUtils.d("BehaviorRecognitionReportPopup", "原始View尺寸: ${originalWidth}x${originalHeight}")
            LogUtils.d("BehaviorRecognitionReportPopup", "目标Bitmap尺寸: ${finalWidth}x${finalHeight}")
            
            // 创建高质量bitmap
            val bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            
            // 设置背景为白色
            canvas.drawColor(Color.WHITE)
            
            // 如果需要缩放，应用变换
            if (scaleFactor != 1f) {
                // Save and restore keep the scale limited to this single draw.
                canvas.save()
                canvas.scale(scaleFactor, scaleFactor)
                view.draw(canvas)
                canvas.restore()
            } else {
                view.draw(canvas)
            }
            
            bitmap
        } catch (e: Exception) {
            LogUtils.e("转换View为Bitmap失败: ${e.message}")
            null
        }
    }

    /**
     * frameAtTime with no argument picks a frame near the start of the video. The callback always
     * runs on the main thread and receives either the frame or null, and the retriever is released
     * in every case.
     */
    private fun getVideoFirstFrame(videoUrl: String, callback: (Bitmap?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoUrl)
                val firstFrame = retriever.frameAtTime
                withContext(Dispatchers.Main) {
                    callback(firstFrame)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } finally {
                retriever.release()
            }
        }
    }

    /**
     * Failures inside the share call are caught here and shown to the user with the exception
     * message.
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

    /**
     * Runs on the main thread because the view is drawn there. It differs from shareToWechat only
     * in the timeline flag and the log text.
     */
    private fun shareToTimeline(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toaster.show("正在生成分享图片...")
                val bitmap = convertViewToBitmap(view)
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

    private fun shareToWechat(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toaster.show("正在生成分享图片...")
                val bitmap = convertViewToBitmap(view)
                if (bitmap != null) {
                    LogUtils.d("BehaviorRecognitionReportPopup", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}")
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

    override fun getImplLayoutId(): Int {
        return R.layout.popup_behavior_recognition_report
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the layout inflated from getImplLayoutId.
        val bind = PopupBehaviorRecognitionReportBinding.bind(popupImplView)
        bind.apply {
            layoutSaveImage.setDebounceClickListener {
                // The success toast appears only when saveViewToLocal returns non-null. The popup
                // is dismissed either way.
                DownLoadPicture.saveViewToLocal(layoutMain, context)?.let {
                    Toaster.show("图片保存成功")
                }
                dismiss()
            }

            tvCancel.setDebounceClickListener {
                dismiss()
            }

            layoutShareCircle.setDebounceClickListener {
                // The caller hears code 7 before the share starts. The Main launch is posted
                // rather than run inline, so rendering happens after dismiss() has been called.
                callback.invoke(7)
                shareToTimeline(layoutMain)
                dismiss()
            }

            layoutShareWechat.setDebounceClickListener {
                // Code 6 marks a chat share.
                callback.invoke(6)
                shareToWechat(layoutMain)
                dismiss()
            }

            tvEmotion.setText(behavior)
            tvVariety.setText(breed)
            tvPetEmotion.setText(emotion)
            tvResult.setText(behavior_analysis)

            // If decoding fails, null is set, which leaves the image view empty.
            getVideoFirstFrame(videoPath) { bitmap ->
                bind.ivImage.setImageBitmap(bitmap)
            }
        }
    }
}
