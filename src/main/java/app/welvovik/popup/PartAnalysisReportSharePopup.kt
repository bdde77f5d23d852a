package app.welvovik.popup

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import androidx.constraintlayout.widget.ConstraintLayout

import app.welvovik.R
import app.welvovik.databinding.PopupPartAnalysisReportShareBinding
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.setDebounceClickListener

import com.hjq.toast.Toaster
import com.lxj.xpopup.core.CenterPopupView

import java.io.File

/**
 * 对象：PartAnalysisReportSharePopup
 * 描述：部位检测（口腔、排泄物、呕吐物）分析报告分享图、表情识别报告、皮肤检测报告、耳道检测报告分享图弹窗
 */
@SuppressLint("ViewConstructor")
class PartAnalysisReportSharePopup(
    context: Context,    private val savePath: String,    val subModuleType: Int
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_part_analysis_report_share
    }

    /**
     * Caps the popup at the full screen width as reported by ScreenUtils.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId, so that resource and this binding
        // class must describe the same views.
        val binding = PopupPartAnalysisReportShareBinding.bind(popupImplView)
        binding.run {
            //显示分享图片
            ivShare.setImageURI(savePath)
            //点击保存图片
            layoutSave.setDebounceClickListener {
                // Deletion of the source image runs before the save, and it runs whatever the
                // outcome of the save.
                deleteLocalImage()
                // The toast appears only for a non-null result from
                // DownLoadPicture.saveViewToLocal; a null result closes the popup without any
                // message.
                DownLoadPicture.saveViewToLocal(layoutShare, context)?.let {
                    Toaster.show("图片保存成功")
                }
                dismiss()
            }
            //点击取消
            ivDismiss.setDebounceClickListener {
                deleteLocalImage()
                dismiss()
            }
            // A subModuleType with no branch here, for example 1, changes nothing and leaves the
            // layout's own default images and text in place.
            when (subModuleType) {
                //口腔检测报告
                3 -> {
                    ivLogo.setBackgroundResource(R.drawable.logo_oral_analysis_report)
                    ivReportType.setBackgroundResource(R.drawable.oral_analysis_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.oral_analysis_report_share)
                    tvFree.text = "轻松拍照检测口腔，预防宠物口腔疾病！"
                }
                //宠物眼部检测报告
                8 -> {
                    ivLogo.setBackgroundResource(R.drawable.logo_eye_analysis_report)
                    ivReportType.setBackgroundResource(R.drawable.eye_analysis_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.eye_analysis_report_share)
                    tvFree.text = "轻松拍照检测眼部，预防宠物眼部疾病！"
                }
                //排泄物检测报告
                4 -> {
                    ivLogo.setBackgroundResource(R.drawable.logo_excrement_analysis_report)
                    ivReportType.setBackgroundResource(R.drawable.excrement_analysis_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.excrement_analysis_report_share)
                    tvFree.text = "拍照检测排泄物，预防宠物肠道疾病！"
                }
                //呕吐物检测报告
                5 -> {
                    ivLogo.setBackgroundResource(R.drawable.logo_vomit_analysis_report)
                    ivReportType.setBackgroundResource(R.drawable.vomit_analysis_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.vomit_analysis_report_share)
                    tvFree.text = "拍照检测呕吐物，预防宠物肠胃疾病！"
                }
                //表情识别报告
                2 -> {
                    // Resource id 0 clears any background, so the emotion report shows no logo.
                    ivLogo.setBackgroundResource(0)
                    ivReportType.setBackgroundResource(R.drawable.text_emotion_recognition_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.text_emotion_recognition_report_share)
                    tvFree.text = "秒懂宠物情绪，揭秘它内心的小心思！"
                    // Only this branch changes ivShare's constraint ratio, to 3:4 width to height.
                    // Assigning layoutParams back to the view makes it lay itself out again, which
                    // editing the object alone would not request.
                    val layoutParams = ivShare.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "3:4"
                    ivShare.layoutParams = layoutParams
                }

                //宠物皮肤检测报告
                6 -> {
                    ivLogo.setBackgroundResource(R.drawable.logo_skin_analysis_report)
                    ivReportType.setBackgroundResource(R.drawable.text_skin_analysis_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.text_skin_analysis_report_share)
                    tvFree.text = "轻松拍照检测皮肤，预防宠物皮肤疾病！"
                }
                //宠物耳道检测报告
                7 -> {
                    ivLogo.setBackgroundResource(R.drawable.logo_ear_canal_analysis_report)
                    ivReportType.setBackgroundResource(R.drawable.ear_canal_analysis_report)
                    ivHintAssessmentShare.setBackgroundResource(R.drawable.ear_canal_analysis_report_share)
                    tvFree.text = "轻松拍照检测耳道，预防宠物耳道疾病！"
                }

            }

        }
    }

    /**
     * 函数功能：删除本地图片文件
     * 支持处理文件路径和ContentProvider URI（content://开头）
     */
    private fun deleteLocalImage() {
        try {
            if (savePath.startsWith("content://")) {
                deleteContentUriImage()
                return
            }
            deleteFileImage()
        } catch (e: Exception) {
            LogUtils.e("删除本地图片文件异常: ${e.message}")
        }
    }

    /**
     * 删除ContentProvider URI对应的图片
     */
    private fun deleteContentUriImage() {
        try {
            // 删除ContentProvider中的图片
            val uri = Uri.parse(savePath)
            // delete returns the number of rows removed; 0 means nothing matched or the delete was
            // not allowed. Any thrown exception lands in the catch below.
            val rowsDeleted = context.contentResolver.delete(uri, null, null)
            if (rowsDeleted > 0) {
                // Success and failure are both logged at error level through LogUtils.e.
                LogUtils.e("成功删除Content URI图片: $savePath")
            } else {
                LogUtils.e("删除Content URI图片失败，可能文件不存在或无权限: $savePath")
            }
        } catch (e: Exception) {
            LogUtils.e("删除Content URI图片异常: ${e.message}")
        }
    }

    /**
     * 删除本地文件图片
     */
    private fun deleteFileImage() {
        try {
            val file = File(savePath)
            // A missing file is only logged, so a second call for the same path just reports that
            // the file does not exist.
            if (file.exists()) {
                // File.delete returns false rather than throwing when the file cannot be removed.
                val isDeleted = file.delete()
                if (isDeleted) {
                    LogUtils.e("成功删除本地图片文件: $savePath")
                } else {
                    LogUtils.e("删除本地图片文件失败: $savePath")
                }
            } else {
                LogUtils.e("本地图片文件不存在: $savePath")
            }
        } catch (e: Exception) {
            LogUtils.e("删除文件图片异常: ${e.message}")
        }
    }
}
