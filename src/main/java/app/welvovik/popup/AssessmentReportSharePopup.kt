/*
 * A bottom popup that shows a pet health assessment report and lets the user save it, or share a
 * picture of it to QQ, WeChat chat or the WeChat timeline. onCreate binds the layout and wires
 * every click handler, and the caller then fills the report through fillHealthAssessmentData. The
 * WeChat paths render layoutMain into a bitmap capped at 1024 px per side and hand it to
 * WXShareManager. Saving and QQ pass the view itself to their helpers. The callback gets a code
 * before each share: 6 for QQ and WeChat chat, 7 for the timeline.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.welvovik.R
import app.welvovik.databinding.PopupAssessmentReportShareBinding
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.QQShareManager
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.tauth.Tencent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssessmentReportSharePopup(context: Context, val callback: (Int) -> Unit) : BottomPopupView(context) {

    /**
     * Assigned only in onCreate; isPopupReady checks it so that filling data before that point
     * does not throw.
     */
    private lateinit var binding: PopupAssessmentReportShareBinding


    override fun getImplLayoutId(): Int = R.layout.popup_assessment_report_share

    override fun onCreate() {
        super.onCreate()
        binding = PopupAssessmentReportShareBinding.bind(popupImplView)
        // Marks permission as granted in the Tencent SDK before any QQ share from this popup can
        // run.
        Tencent.setIsPermissionGranted(true)


        binding.layoutSaveImage.setDebounceClickListener {
            // A non-null result from saveViewToLocal counts as success and shows the toast; the
            // popup is dismissed whether or not the save worked.
            if (DownLoadPicture.saveViewToLocal(binding.layoutMain, context) != null) {
                Toaster.show("图片保存成功")
            }
            dismiss()
        }

        binding.layoutShareQq.setDebounceClickListener {
            // Unlike the WeChat handlers, this path leaves the popup open after starting the
            // share.
            callback(6)
            QQShareManager.shareToQQWithBitmap(activity, binding.layoutMain)
        }

        // Taps on the outer root close the popup; the empty handler on layoutMain consumes taps on
        // the report so they never reach the root.
        binding.layoutRoot.setDebounceClickListener {
            dismiss()
        }
        
        // 点击MainLayout不关闭弹窗（防止事件穿透）
        binding.layoutMain.setDebounceClickListener {
            // 空实现，防止事件穿透
        }

        binding.layoutTitle.setDebounceClickListener {
            dismiss()
        }

        binding.tvCancel.setDebounceClickListener {
            dismiss()
        }

        // 分享到朋友圈
        binding.layoutShareCircle.setDebounceClickListener {
            // dismiss() runs before the shared bitmap is drawn, because launch on Dispatchers.Main
            // queues the coroutine instead of running it at once.
            callback(7)
            shareToTimeline(binding.layoutMain)
            dismiss()
        }

        // 分享到微信
        binding.layoutShareWechat.setDebounceClickListener {
            callback(6)
            shareToWechat(binding.layoutMain)
            dismiss()
        }

    }

    /**
     * 检查弹窗是否准备好
     */
    private fun isPopupReady(): Boolean {
        return ::binding.isInitialized
    }

    /**
     * Does nothing but log if called before onCreate has bound the views.
     */
    fun fillHealthAssessmentData(
        petName: String,
        petInfo: String,
        evaluationLevel: String,
        comprehensiveScore: String,
        lifestyleHabitsScore: Float,
        dietaryManagementScore: Float,
        dailyExerciseScore: Float,
        cleaningAndMaintenanceScore: Float,
        healthStatusScore: Float,
        petAvatar: String? = "",
        healthPercentage: String? = ""
    ) {
        // 检查binding是否已初始化
        if (!isPopupReady()) {
            LogUtils.e("AssessmentReportSharePopup: binding未初始化，跳过数据填充")
            return
        }

        // A null avatar leaves the current image; the default empty string is still passed to
        // setImageURI.
        if (petAvatar != null) {
            binding.ivAvatar.setImageURI(petAvatar)
        }
        binding.tvPetName.text = petName
        binding.tvPetInfo.text = petInfo
        binding.tvEvaluationLevel.text = evaluationLevel
        binding.tvComprehensiveScore.text = comprehensiveScore

        // 设置进度条数据
        binding.lifestyleHabitsBar.setProgress(lifestyleHabitsScore)
        binding.dietaryManagementBar.setProgress(dietaryManagementScore)
        binding.dailyExerciseBar.setProgress(dailyExerciseScore)
        binding.cleaningAndMaintenanceBar.setProgress(cleaningAndMaintenanceScore)
        binding.healthStatusBar.setProgress(healthStatusScore)

        // A null healthPercentage shows as empty text.
        binding.tvHealthPercentage.text = healthPercentage
        // 设置综合评分对应的扇形进度
        binding.sectorProgressView.setScore(comprehensiveScore.toFloat())
    }

    /**
     *  将View转换为Bitmap
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        // Any failure while measuring, allocating or drawing is caught and turned into null, which
        // callers report with a toast.
        return try {
            // 确保View已经绘制完成
            if (view.width == 0 || view.height == 0) {
                // A view that was never laid out is measured with UNSPECIFIED specs, so it takes
                // its natural content size before it is drawn off-screen.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }


            val maxDimension = 1024 // 最大边长
            val originalWidth = view.width
            val originalHeight = view.height

            // 计算缩放比例
            val scale = minOf(
                maxDimension.toFloat() / originalWidth,
                maxDimension.toFloat() / originalHeight,
                1.0f // 不放大，只缩小
            )

            val scaledWidth = (originalWidth * scale).toInt()
            val scaledHeight = (originalHeight * scale).toInt()

            LogUtils.d(
                "BehaviorRecognitionReportPopup",
                "原始View尺寸: ${originalWidth}x${originalHeight}"
            )
            LogUtils.d("BehaviorRecognitionReportPopup", "目标Bitmap尺寸: ${scaledWidth}x${scaledHeight}")

            // 创建缩放后的Bitmap
            val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 设置白色背景
            canvas.drawColor(android.graphics.Color.WHITE)

            // 应用缩放变换
            canvas.save()
            canvas.scale(scale, scale)

            // 绘制View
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
     * @param bitmap 要分享的图片
     * @param isToTimeline 是否分享到朋友圈
     */
    private fun shareImageToWX(bitmap: Bitmap, isToTimeline: Boolean) {
        // Errors from the share manager are caught here, logged and shown as a toast, so they
        // never reach the coroutine's own catch.
        try {
            WXShareManager.getInstance().shareBitmapToWX(bitmap, isToTimeline)
            LogUtils.e("分享图片成功，目标: ${if (isToTimeline) "朋友圈" else "微信"}")
        } catch (e: Exception) {
            LogUtils.e("分享图片失败: ${e.message}")
            com.hjq.toast.Toaster.show("分享失败：${e.message}")
        }
    }

    /**
     * 分享到朋友圈
     */
    private fun shareToTimeline(view: View) {
        // 在主线程中调用挂起函数
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 生成分享图片
                com.hjq.toast.Toaster.show("正在生成分享图片...")
                // Stays on the main thread, since the view is measured and drawn there.
                val bitmap = withContext(Dispatchers.Main) {
                    convertViewToBitmap(view)
                }

                if (bitmap != null) {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup",
                        "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}"
                    )

                    // true sends the image to the timeline.
                    shareImageToWX(bitmap, true)
                } else {
                    com.hjq.toast.Toaster.show("生成分享图片失败")
                }
            } catch (e: Exception) {
                LogUtils.e("分享到朋友圈失败: ${e.message}")
                com.hjq.toast.Toaster.show("分享失败，请稍后重试")
            }
        }
    }

    /**
     * 分享到微信
     */
    private fun shareToWechat(view: View) {
        // 在主线程中调用挂起函数
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 生成分享图片
                com.hjq.toast.Toaster.show("正在生成分享图片...")
                val bitmap = withContext(Dispatchers.Main) {
                    convertViewToBitmap(view)
                }

                if (bitmap != null) {
                    LogUtils.d(
                        "BehaviorRecognitionReportPopup",
                        "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}"
                    )

                    // false sends the image to a chat instead of the timeline; apart from that
                    // flag and the log text, this matches shareToTimeline.
                    shareImageToWX(bitmap, false)
                } else {
                    com.hjq.toast.Toaster.show("生成分享图片失败")
                }
            } catch (e: Exception) {
                LogUtils.e("分享到微信失败: ${e.message}")
                com.hjq.toast.Toaster.show("分享失败，请稍后重试")
            }
        }
    }
}
