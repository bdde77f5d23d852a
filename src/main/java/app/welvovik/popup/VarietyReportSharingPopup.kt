/*
 * Shows a bottom sheet with an identification card (picture, breed, probability) and turns that
 * card into an image to save or share. Every save or share handler works on the same card view,
 * layoutMain. Saving hands it to DownLoadPicture and QQ hands it to QQShareManager, while both
 * WeChat targets render it through convertViewToBitmap and pass the bitmap to shareImageToWX.
 * Share buttons send a numeric code through callback before sharing.
 */
package app.welvovik.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.welvovik.R
import app.welvovik.databinding.PopupVarietyReportSharingBinding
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
import kotlin.math.min

@SuppressLint("ViewConstructor")
//品种报告分享
class VarietyReportSharingPopup(context: Context, val picture: String, val breed:String, val probability:String, val callback: (share: Int) -> Unit): BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_variety_report_sharing

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds the generated view binding to popupImplView, the content inflated from
        // getImplLayoutId.
        val bind = PopupVarietyReportSharingBinding.bind(popupImplView)
        bind.ivPicture.setImageURI(picture)
        bind.tvVariety.text = breed
        bind.tvMatch.text = probability
        // The string template receives breed as its only format argument.
        bind.tvExpandYourKnowledge.text = String.format(context.getString(R.string.expand_your_knowledge), breed)
        bind.layoutSaveImage.setDebounceClickListener {
            // The toast appears only when saveViewToLocal returns non-null; the popup is dismissed
            // either way.
            DownLoadPicture.saveViewToLocal(bind.layoutMain, context)
                ?.let { Toaster.show("图片保存成功") }
            dismiss()
        }
        bind.layoutShareQq.setDebounceClickListener {
            callback.invoke(6)
            // QQ sharing receives the activity and the card view directly, and this handler leaves
            // the popup open.
            QQShareManager.shareToQQWithBitmap(activity, bind.layoutMain)
        }
        // The empty layoutMain listener below keeps taps on the card from reaching this backdrop
        // handler.
        bind.layoutRoot.setDebounceClickListener {
            dismiss()
        }
        bind.layoutMain.setDebounceClickListener {
            //什么都不做，避免点击传递到下层
        }
        bind.layoutTitle.setDebounceClickListener {
            dismiss()
        }
        bind.tvCancel.setDebounceClickListener {
            dismiss()
        }
        bind.layoutShareCircle.setDebounceClickListener {
            callback.invoke(7)
            // The coroutine started inside runs on a later main-thread pass, after this dismiss
            // call.
            shareToTimeline(bind.layoutMain)
            dismiss()
        }
        bind.layoutShareWechat.setDebounceClickListener {
            callback.invoke(6)
            shareToWechat(bind.layoutMain)
            dismiss()
        }
    }

    /**
     * 转换View为Bitmap
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        return try {
            // An unlaid-out view is measured with UNSPECIFIED specs and laid out at its natural
            // size, so width and height reflect its content.
            if (view.width == 0 || view.height == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            val originalWidth = view.width
            val originalHeight = view.height
            // Caps the longer side at 1024 pixels and never enlarges: 2048x1536 gives min(0.5,
            // 0.667, 1) = 0.5 and a 1024x768 bitmap, while 800x600 keeps a factor of 1.0.
            val scaleFactor = min(
                1024f / originalWidth,
                min(1024f / originalHeight, 1.0f)
            )

            val scaledWidth = (originalWidth * scaleFactor).toInt()
            val scaledHeight = (originalHeight * scaleFactor).toInt()

            LogUtils.d(
                "BehaviorRecognitionReportPopup",
                "原始View尺寸: ${originalWidth}x${originalHeight}"
            )
            LogUtils.d(
                "BehaviorRecognitionReportPopup",
                "目标Bitmap尺寸: ${scaledWidth}x${scaledHeight}"
            )

            // At four bytes per pixel the 1024 cap keeps the buffer at about 4 MB at most; a zero
            // scaled size makes createBitmap throw, which the catch turns into null.
            val bitmap = Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The white fill gives transparent parts of the card an opaque background.
            canvas.drawColor(Color.WHITE)
            canvas.save()
            // The scaled canvas lets the view draw at its layout size into the smaller bitmap;
            // restore removes the scale afterwards.
            canvas.scale(scaleFactor, scaleFactor)
            view.draw(canvas)
            canvas.restore()

            bitmap
        } catch (e: Exception) {
            LogUtils.e("转换View为Bitmap失败: ${e.message}")
            null
        }
    }

    /**
     * 分享图片到微信
     */
    private fun shareImageToWX(bitmap: Bitmap, isToTimeline: Boolean) {
        try {
            // An exception from WXShareManager is logged and shown as a toast; reaching the next
            // line only means the call did not throw.
            WXShareManager.getInstance().shareBitmapToWX(bitmap, isToTimeline)
            LogUtils.e("分享图片成功，目标: ${if (isToTimeline) "朋友圈" else "微信"}")
        } catch (e: Exception) {
            LogUtils.e("分享图片失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    //分享到朋友圈
    private fun shareToTimeline(view: View) {
        // Runs on the main thread because the view is measured and drawn here; the outer catch
        // handles anything not caught inside.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toaster.show("正在生成分享图片...")

                val bitmap = convertViewToBitmap(view)

                // A null bitmap means the conversion already logged its failure, so only a toast
                // is added.
                bitmap?.let {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup",
                        "生成分享图片成功，尺寸: ${it.width}x${it.height}"
                    )
                    shareImageToWX(it, isToTimeline = true)
                } ?: run {
                    Toaster.show("生成分享图片失败")
                }

            } catch (e: Exception) {
                LogUtils.e("分享到朋友圈失败: ${e.message}")
                Toaster.show("分享失败，请稍后重试")
            }
        }
    }

    //分享微信好友
    private fun shareToWechat(view: View) {
        // The same flow as shareToTimeline, with isToTimeline false so the image goes to a friend
        // chat.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toaster.show("正在生成分享图片...")

                val bitmap = convertViewToBitmap(view)

                bitmap?.let {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup",
                        "生成分享图片成功，尺寸: ${it.width}x${it.height}"
                    )
                    shareImageToWX(it, isToTimeline = false)
                } ?: run {
                    Toaster.show("生成分享图片失败")
                }

            } catch (e: Exception) {
                LogUtils.e("分享到微信失败: ${e.message}")
                Toaster.show("分享失败，请稍后重试")
            }
        }
    }
}
