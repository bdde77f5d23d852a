package app.welvovik.popup

import android.content.Context
import android.net.Uri
import app.welvovik.R
import app.welvovik.databinding.PopupAssessmentShareBinding
import app.welvovik.utils.LogUtils
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class AssessmentSharePopup(context: Context, private val savePath:String): CenterPopupView(context) {
    /**
     * 删除content URI图片
     */
    private fun deleteContentUriImage() {
        try {
            val uri = Uri.parse(savePath)
            // Returns how many rows the provider removed; zero means nothing matched or the
            // provider refused, and that case is only logged.
            val deletedRows = context.contentResolver.delete(uri, null, null)
            if (deletedRows > 0) {
                LogUtils.e("AssessmentSharePopup: 成功删除Content URI图片: $savePath")
            } else {
                LogUtils.e("AssessmentSharePopup: 删除Content URI图片失败，可能文件不存在或无权限: $savePath")
            }
        } catch (e: Exception) {
            LogUtils.e("AssessmentSharePopup: 删除Content URI图片异常: ${e.message}")
        }
    }
    
    /**
     * 删除文件图片
     */
    private fun deleteFileImage() {
        try {
            val savedFile = File(savePath)
            // A missing file is only logged, and File.delete returning false is also only logged.
            if (savedFile.exists()) {
                val deleted = savedFile.delete()
                if (deleted) {
                    LogUtils.e("AssessmentSharePopup: 成功删除本地图片文件: $savePath")
                } else {
                    LogUtils.e("AssessmentSharePopup: 删除本地图片文件失败: $savePath")
                }
            } else {
                LogUtils.e("AssessmentSharePopup: 本地图片文件不存在: $savePath")
            }
        } catch (e: Exception) {
            LogUtils.e("AssessmentSharePopup: 删除文件图片异常: ${e.message}")
        }
    }
    
    /**
     * 删除本地图片文件
     * 支持删除文件路径和Content URI路径
     */
    private fun deleteLocalImage() {
        try {
            // 检查是否为Content URI路径
            if (savePath.startsWith("content://")) {
                deleteContentUriImage()
            } else {
                // 普通文件路径
                deleteFileImage()
            }
        } catch (e: Exception) {
            LogUtils.e("AssessmentSharePopup: 删除本地图片文件异常: ${e.message}")
        }
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.popup_assessment_share
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()

        val binding = PopupAssessmentShareBinding.bind(popupImplView)

        // Loads the preview directly from savePath, whichever of the two forms it takes.
        binding.ivShare.setImageURI(savePath)
        binding.layoutSave.setDebounceClickListener {
            dismiss()
        }

        binding.ivDismiss.setDebounceClickListener {
            // 删除本地图片
            deleteLocalImage()
            dismiss()
        }

    }
}
