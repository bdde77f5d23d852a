package app.welvovik.utils

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 相册/相机选择与预览（PictureSelector）
 */
object PictureUtils {

    /**
     * Opens the album, with its camera entry, for one image. [onResultCallbackListener] gets the
     * picked item; a cancel calls nothing.
     */
    @JvmStatic
    fun createImageMin(
        context: Context, selectList: ArrayList<LocalMedia>, onResultCallbackListener: (ArrayList<LocalMedia>) -> Unit
    ) = select(context, SelectMimeType.ofImage(), selectList, onResultCallbackListener)

    /** Opens the album for one video. */
    @JvmStatic
    fun selectVideo(
        context: Context, selectList: ArrayList<LocalMedia>, onResultCallbackListener: (ArrayList<LocalMedia>) -> Unit
    ) = select(context, SelectMimeType.ofVideo(), selectList, onResultCallbackListener)

    /** Shows [medias] full screen, starting at [position]. */
    @JvmStatic
    fun openImage(context: Context, position: Int, medias: ArrayList<LocalMedia>) {
        PictureSelector.create(context).openPreview()
            .setImageEngine(GlideUtils.createGlideEngine())
            .startActivityPreview(position, false, medias)
    }

    private fun select(
        context: Context, mimeType: Int, selectList: ArrayList<LocalMedia>, onResult: (ArrayList<LocalMedia>) -> Unit
    ) {
        PictureSelector.create(context).openGallery(mimeType)
            .setImageEngine(GlideUtils.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setSelectedData(selectList)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) = onResult(result)

                override fun onCancel() {}
            })
    }
}
