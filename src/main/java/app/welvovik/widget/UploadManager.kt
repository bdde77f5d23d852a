package app.welvovik.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * 上传前压缩图片：按 2 的倍数缩小到长边不超过 1080，存成 JPEG（质量 80）放在缓存目录。
 */
object UploadManager {

    private const val MAX_SIDE = 1080

    fun compressImage(context: Context, path: String, success: (File) -> Unit, fail: () -> Unit) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            fail()
            return
        }
        // Power-of-two sampling, for example a 4000 px long side gives 4 (1000 px).
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap == null) {
            fail()
            return
        }
        val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
        val written = try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: Exception) {
            false
        } finally {
            bitmap.recycle()
        }
        if (written) success(file) else fail()
    }
}
