/*
 * Bottom popup for following an account. The dismiss icon closes it through a debounced click. A
 * long press on the save layout draws that layout into a bitmap and saves it as a PNG in the
 * shared Pictures folder, then shows a toast based on whether a path came back. On Android Q and
 * newer the image goes through a MediaStore insert. Older versions write a file directly into the
 * public Pictures directory. Both paths ask MediaScannerConnection to index the result.
 */
package app.welvovik.popup

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.welvovik.R
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WechatFollowPopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_wechat_follow
    override fun onCreate() {
        super.onCreate()
        val view = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        val layout_save= findViewById<ShadowLayout>(R.id.layout_save)
        // The debounced listener filters out rapid repeated taps on the dismiss icon.
        view.setDebounceClickListener {
            dismiss()
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        layout_save.setOnLongClickListener {
            // A null or empty result means no image was written, so it reports failure.
            if (TextUtils.isEmpty(saveViewToLocal(layout_save, context))){
                Toaster.show("保存失败")
            }else{
                Toaster.show("保存成功")
            }
            true
        }
    }


    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out.
     * The returned string is a content URI on Q and newer, a file path before that, and null
     * whenever any step fails.
     */
    private fun saveViewToLocal(view: View, context: Context): String? {
        // 将 View 转换为 Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        var savedPath: String? = null
        // Q and newer: the row gets a timestamped name, PNG type and a relative path under
        // Pictures, and the bytes are written through the returned URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "saved_view_${System.currentTimeMillis()}.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // If the insert returns null, nothing is written and savedPath stays null.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                try {
                    val outputStream = contentResolver.openOutputStream(uri)
                    if (outputStream != null) {
                        outputStream.use {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        // Set only after compress has finished writing into the stream opened from
                        // the inserted URI.
                        savedPath = uri.toString()
                        // 通知媒体库更新
                        MediaScannerConnection.scanFile(context, arrayOf(savedPath), arrayOf("image/png")) { _, _ -> }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Before Q: the file goes straight into the public Pictures directory, which is
            // created if missing. If it can't be created, the method returns null.
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (picturesDir.exists() || picturesDir.mkdirs()) {
                val fileName = "saved_view_${System.currentTimeMillis()}.png"
                val file = File(picturesDir, fileName)
                try {
                    FileOutputStream(file).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    // If the write throws IOException, this assignment is skipped and the method
                    // returns null.
                    savedPath = file.absolutePath
                    // 通知媒体库更新
                    MediaScannerConnection.scanFile(context, arrayOf(savedPath), arrayOf("image/png")) { _, _ -> }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return savedPath
    }
}
