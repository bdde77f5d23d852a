/*
 * Crop callback for gallery picks that shows a toast with the error text on failure and a toast on
 * cancel.
 */
package app.welvovik.fragment

import app.welvovik.utils.ImageCropHelper
import com.hjq.toast.Toaster

/**
 * 从图库选择图片的裁剪回调
 */
class GalleryCropCallback() : ImageCropHelper.CropCallback {
    override fun onCropSuccess(croppedImagePath: String) {
    }
    
    override fun onCropError(error: String) {
        Toaster.show("裁剪失败: $error")
    }
    
    override fun onCropCancel() {
        Toaster.show("裁剪取消")
    }
}
