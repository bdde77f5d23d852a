/*
 * Shows a toast when an image crop is cancelled or fails, and ignores success.
 */
package app.welvovik.fragment

import app.welvovik.utils.ImageCropHelper

import com.hjq.toast.Toaster

class CropCallbackToast : ImageCropHelper.CropCallback {
    override fun onCropSuccess(croppedImagePath: String) = Unit

    override fun onCropCancel() {
        Toaster.show("裁剪取消")
    }

    override fun onCropError(error: String) {
        // Appends the error text verbatim.
        Toaster.show("裁剪失败: $error")
    }
}
