/*
 * Shows a bottom sheet that loads a remote image into ivQrcode with Glide while a loading view is
 * displayed. The user can close the sheet or long-press the wrapping layout to store a PNG
 * snapshot of it. The Glide listener hides the loading view on both success and failure.
 * saveViewToLocal draws the view into a Bitmap and writes it through MediaStore on Android 10 and
 * later, or to the public Pictures directory on earlier versions. It then passes any saved
 * location to the media scanner.
 */
package app.welvovik.popup

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.LoadingView
import app.welvovik.widget.setDebounceClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hjq.toast.Toaster
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 对象：petAssistantPopup
 * 描述：宠小助弹窗弹窗
 */
class PetAssistantPopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_pet_assistant
    }


    override fun onCreate() {
        super.onCreate()
        //关闭弹窗
        val ivDismiss: AppCompatImageView = findViewById(R.id.iv_dismiss)
        //二维码
        val ivQrcode: ImageView = findViewById(R.id.iv_qrcode)
        //二维图加载图
        val loadingView: LoadingView = findViewById(R.id.loadingView)
        //保存
        val layoutSave: ShadowLayout = findViewById(R.id.layout_save)
        //显示加载动画
        loadingView.visibility = View.VISIBLE

        // 加载网络图片
        Glide.with(this)
            .load("https://storage.example/apps/service/app_customer_service.png")
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    LogUtils.e("加载失败")
                    // 加载失败时清除加载动画
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    return false // 返回 false 以允许 Glide 处理占位符或错误图片
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // 加载成功时清除加载动画
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    LogUtils.e("加载成功")
                    return false // 返回 false 以允许 Glide 处理图片显示
                }
            })
            .into(ivQrcode)

        //关闭弹窗
        ivDismiss.setDebounceClickListener {
            dismiss()
        }
        // 设置长按事件监听
        layoutSave.setOnLongClickListener {
            // TextUtils.isEmpty treats a null return as empty, so every failure path in
            // saveViewToLocal shows the failure toast.
            val message  = if (TextUtils.isEmpty(saveViewToLocal(layoutSave, context)))  "保存失败" else "保存成功"
            Toaster.show(message)
            true // 返回 true 以指示事件被消耗，不传递给 onClick
        }

    }

    /**
     * 函数功能：将 View 保存到本地
     *
     * @param view 包裹二维码的布局
     * @param context 上下文
     * @return 保存成功返回图片路径，保存失败返回 null
     */
    private fun saveViewToLocal(view: View, context: Context): String? {
        // 将 View 转换为 Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws for a zero width or height. Drawing onto the canvas copies
        // the view as it looks at this moment.
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // 保存 Bitmap 到本地
        val savedImageURL: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上版本
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                // Each save gets a new display name built from the current time in milliseconds,
                // the same pattern the older-version branch uses.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "saved_view_${System.currentTimeMillis()}.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                // RELATIVE_PATH places the entry under Pictures in shared storage, so this branch
                // needs no file path.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            // insert returns null if the row cannot be created, and uri?.let then makes the whole
            // result null.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri?.let {
                try {
                    // If openOutputStream returns null, the use block is skipped and the result is
                    // null. Otherwise the Uri string, the block's last expression, becomes the
                    // result.
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        it.toString() // 返回保存的图片路径
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
        } else {
            // Android 9 及以下版本
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // Returns null at once if the Pictures directory is missing and cannot be created,
            // which also skips the media scan.
            if (!directory.exists() && !directory.mkdirs()) { // 创建目录
                return null
            }

            val file = File(directory, "saved_view_${System.currentTimeMillis()}.png")
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
                file.absolutePath // 返回保存的图片路径
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        // 确保图片被扫描到系统媒体库
        savedImageURL?.let {
            // The scan callback does nothing. On Android 10 and later the string passed is the
            // content Uri from insert; below that it is the absolute file path.
            MediaScannerConnection.scanFile(context, arrayOf(it), arrayOf("image/png")) { _, _ -> }
        }

        // A null result means no image was stored; the long-press handler only checks whether the
        // result is empty.
        return savedImageURL
    }
}
