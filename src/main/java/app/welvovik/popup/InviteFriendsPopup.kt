/*
 * Shows a full-width bottom sheet that displays the referral code on a card (layoutMain) and lets
 * the user save that card as an image or share it to QQ, WeChat or the WeChat timeline. onCreate
 * binds the layout named by getImplLayoutId and wires each option. The two WeChat options render
 * the card with convertViewToBitmap and pass the bitmap to shareImageToWX. Saving and QQ sharing
 * hand the card view to DownLoadPicture and QQShareManager instead. Each share option first passes
 * a number to callback: 6 for QQ and WeChat, 7 for the timeline.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import app.welvovik.R
import app.welvovik.databinding.PopupInviteFriendsBinding
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.QQShareManager
import app.welvovik.utils.ScreenUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener

import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteFriendsPopup(
    context: Context,
    val referralCode: String,
    val callback: (Int) -> Unit
) : BottomPopupView(context) {

    /**
     * Renders a view into a bitmap whose longer side is at most 1024 pixels and returns null on
     * any failure. An unlaid-out view is first measured and laid out at its natural size. Scaling
     * example: a 2048x1536 view gives min(0.5, 0.667, 1.0) = 0.5, so the bitmap is 1024x768.
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        try {
            // 确保View已经测量和布局
            if (view.width == 0 || view.height == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // A view that still measures zero in either dimension makes createBitmap throw,
                // which the catch turns into null.
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            // Bitmap尺寸限制
            val maxBitmapSize = 1024
            val originalWidth = view.width
            val originalHeight = view.height

            // 计算缩放比例
            val scaleFactor = minOf(
                maxBitmapSize.toFloat() / originalWidth,
                maxBitmapSize.toFloat() / originalHeight,
                1.0f
            )
            // The 1.0f term in minOf keeps small views at their own size instead of enlarging
            // them.
            val bitmapWidth = (originalWidth * scaleFactor).toInt()
            val bitmapHeight = (originalHeight * scaleFactor).toInt()

            LogUtils.d("BehaviorRecognitionReportPopup", "原始View尺寸: ${originalWidth}x${originalHeight}")
            LogUtils.d("BehaviorRecognitionReportPopup", "目标Bitmap尺寸: ${bitmapWidth}x${bitmapHeight}")

            // 创建Bitmap
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            // The white fill goes down before the view is drawn, so transparent areas of the card
            // come out white in the image.
            val canvas = Canvas(bitmap)
            // 绘制白色背景
            canvas.drawColor(Color.WHITE)
            // 绘制View到Bitmap
            canvas.save()
            // The scale lets the view draw at its layout size while filling the smaller bitmap;
            // restore undoes it.
            canvas.scale(scaleFactor, scaleFactor)
            view.draw(canvas)
            canvas.restore()
            return bitmap
        } catch (e: Exception) {
            LogUtils.e("转换View为Bitmap失败: ${e.message}")
            return null
        }
    }

    private fun shareImageToWX(bitmap: Bitmap, timeline: Boolean) {
        try {
            // The timeline flag selects the target, timeline when true and a chat when false.
            // Exceptions from the share call are caught here and shown to the user as a toast.
            WXShareManager.getInstance().shareBitmapToWX(bitmap, timeline)
            LogUtils.e("分享图片成功，目标: ${if (timeline) "朋友圈" else "微信"}")
        } catch (e: Exception) {
            LogUtils.e("分享图片失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    /**
     * The bitmap is built on the main thread because the view is drawn there. Dispatchers.Main
     * queues the block, so it runs after the click handler has already called dismiss().
     */
    private fun shareToTimeline(view: View) {
        // 在主线程启动协程
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 显示加载提示
                Toaster.show("正在生成分享图片...")
                // 在主线程生成Bitmap
                val bitmap = convertViewToBitmap(view)
                if (bitmap != null) {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup",
                        "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}"
                    )
                    // True sends the image to the timeline.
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
     * Same flow as shareToTimeline, but it passes false to share to a WeChat chat.
     */
    private fun shareToWechat(view: View) {
        // 在主线程启动协程
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 显示加载提示
                Toaster.show("正在生成分享图片...")
                // 在主线程生成Bitmap
                val bitmap = convertViewToBitmap(view)

                if (bitmap != null) {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup",
                        "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}"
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


    override fun onCreate() {
        super.onCreate()
        val bind = PopupInviteFriendsBinding.bind(popupImplView)
        bind.tvReferralCode.text=referralCode
        // Saving dismisses the popup whether or not it succeeds. The toast appears only when
        // saveViewToLocal returns non-null.
        bind.layoutSaveImage.setDebounceClickListener(onClick = {
            if (DownLoadPicture.saveViewToLocal(bind.layoutMain, context) != null) Toaster.show("图片保存成功")
            dismiss()
        })
        // Unlike the other options, QQ sharing leaves the popup open.
        bind.layoutShareQq.setDebounceClickListener(onClick = {
            callback.invoke(6)
            QQShareManager.shareToQQWithBitmap(activity, bind.layoutMain)
        })
        bind.layoutRoot.setDebounceClickListener(onClick = {
            dismiss()
        })
        // The empty listener makes the card clickable, so taps on it are handled there and do not
        // fall through to views beneath it.
        bind.layoutMain.setDebounceClickListener { }
        bind.layoutTitle.setDebounceClickListener(onClick = {
            dismiss()
        })
        bind.tvCancel.setDebounceClickListener {
            dismiss()
        }
        bind.layoutShareCircle.setDebounceClickListener {
            callback.invoke(7)
            shareToTimeline(bind.layoutMain)
            dismiss()
        }
        bind.layoutShareWechat.setDebounceClickListener {
            callback.invoke(6)
            shareToWechat(bind.layoutMain)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_invite_friends
    /**
     * Lets the popup span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }
}
