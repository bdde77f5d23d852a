package app.welvovik.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.bumptech.glide.Glide
import kotlin.concurrent.thread

/**
 * 保存图片到相册
 */
object DownLoadPicture {

    /**
     * Draws [view] as it is laid out and saves it to the gallery. Returns the saved image's content
     * URI, or null when it could not be saved.
     */
    @JvmStatic
    fun saveViewToLocal(view: View, context: Context): String? {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return saveBitmap(context, bitmap)
    }

    /** Downloads the image at [url] and saves it to the gallery, off the main thread. */
    @JvmStatic
    fun saveImage(url: String, context: Context) {
        val appContext = context.applicationContext
        thread {
            try {
                saveBitmap(appContext, Glide.with(appContext).asBitmap().load(url).submit().get())
            } catch (e: Exception) {
                LogUtils.e("DownLoadPicture", "保存图片失败: $url $e")
            }
        }
    }

    @JvmStatic
    fun savePicture(url: String, context: Context) = saveImage(url, context)

    /** Saves [bitmap] as a JPEG in Pictures; returns its content URI, or null. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): String? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val stream = resolver.openOutputStream(uri) ?: return null
        stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return uri.toString()
    }
}
