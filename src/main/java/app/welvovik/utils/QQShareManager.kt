/*
 * Turns an on-screen View into a JPEG file and passes its path to the QQ SDK as an image share.
 * shareToQQWithBitmap waits 200 ms on the view's queue, then runs convertViewToBitmap,
 * saveBitmapToFile, a file check and performQQShare in that order, stopping with a toast at the
 * first step that fails. shareToQQ instead saves the view through DownLoadPicture.saveViewToLocal
 * and builds its bundle with the QQShare key constants. Both entry points first check
 * isQQAvailable and hand a new ShareListener to the SDK. The object keeps no state between calls.
 */
package app.welvovik.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.welvovik.R
import com.hjq.toast.Toaster
import com.tencent.connect.share.QQShare
import com.tencent.tauth.Tencent
import java.io.File
import java.io.FileOutputStream

/**
 * QQ分享工具类
 * 支持将View转换为Bitmap并保存到文件进行分享
 */
object QQShareManager {

    /**
     * 将View转换为低体积Bitmap
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        // Any exception, including the IllegalArgumentException that Bitmap.createBitmap throws
        // when a side scales to 0, is logged and turned into null, which shareToQQWithBitmap
        // reports with a toast.
        return try {
            // 请求刷新View
            view.post {
                view.invalidate()
            }
            
            // A view with no size yet is measured with UNSPECIFIED specs, so it takes its
            // preferred size, then laid out at the origin so width and height become readable
            // below.
            if (view.width == 0 || view.height == 0) {
                // 如果View还没有测量，手动测量
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            
            val originalWidth = view.width
            val originalHeight = view.height
            
            // 设置最大尺寸限制
            val maxSize = 1024f // 最大边长限制
            // Shrinks the bitmap so its longer side is at most 1024 px and keeps the aspect ratio.
            // The 1.0 cap leaves small views at their own size. Example: 2048x512 gives min(0.5,
            // 2.0, 1.0) = 0.5, so the bitmap is 1024x256. 300x200 gives a scale of 1.0 and stays
            // 300x200.
            val scale = minOf(
                maxSize / originalWidth,
                maxSize / originalHeight,
                1.0f // 不放大，只缩小
            )
            
            // toInt truncates, so each side can end up to one pixel shorter than the exact scaled
            // value.
            val targetWidth = (originalWidth * scale).toInt()
            val targetHeight = (originalHeight * scale).toInt()
            
            LogUtils.d("QQShareManager", "原始View尺寸: ${originalWidth}x${originalHeight}")
            LogUtils.d("QQShareManager", "目标Bitmap尺寸: ${targetWidth}x${targetHeight}")
            
            // 使用保持宽高比的方式创建Bitmap，避免变形
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            
            // 设置背景色为白色，避免透明背景
            canvas.drawColor(Color.WHITE)
            
            // The canvas is scaled instead of the view, so the view draws at its own size into the
            // smaller bitmap. save/restore limits the scale to this one draw.
            canvas.save()
            canvas.scale(scale, scale)
            view.invalidate()
            view.draw(canvas)
            canvas.restore()
            
            bitmap
        } catch (e: Exception) {
            LogUtils.e("QQShareManager", "转换View为Bitmap失败: ${e.message}")
            null
        }
    }

    /**
     * 保存Bitmap到文件
     */
    private fun saveBitmapToFile(bitmap: Bitmap, context: Context): String? {
        // Each call writes a new file in the cache directory, named with a millisecond timestamp.
        // The path is returned only if compress reported success and the file is non-empty.
        // Otherwise the result is null.
        return try {
            val fileName = "qq_share_${System.currentTimeMillis()}.jpg"
            val file = File(context.cacheDir, fileName)
            
            LogUtils.d("QQShareManager", "开始保存Bitmap到文件: ${file.absolutePath}")
            
            val out = FileOutputStream(file)

            // 压缩成 JPEG 文件
            val compress = out.use {
                val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
                compressed
            }

            if (compress && file.exists() && file.length() > 0) {
                LogUtils.d("QQShareManager", "Bitmap保存成功，文件大小: ${file.length()} bytes")
                file.absolutePath
            } else {
                LogUtils.e("QQShareManager", "Bitmap压缩失败或文件创建失败")
                null
            }
        } catch (e: Exception) {
            LogUtils.e("QQShareManager", "保存Bitmap到文件失败: ${e.message}")
            null
        }
    }

    /**
     * 执行QQ分享
     */
    private fun performQQShare(activity: Activity, imagePath: String) {
        // Any exception from creating the instance or starting the share ends here: it is logged
        // and shown as a toast with its message, and no result is returned.
        try {
            // 使用上下文创建Tencent实例，传入FileProvider authority
            val tencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID", 
                activity.applicationContext,
                "app.welvovik.image_provider"
            )
            
            // 设置QQ授权标识
            Tencent.setIsPermissionGranted(true)
            
            // The bundle keys here are literal strings, while shareToQQ builds its bundle with the
            // QQShare constants.
            val bundle = Bundle()
            bundle.putString("imageLocalUrl", imagePath)          // 图片绝对路径
            bundle.putString("appName", activity.getString(R.string.app_name))              // 应用名称
            bundle.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_IMAGE)  // 请求类型：图片
            
            // 分享到QQ
            tencent.shareToQQ(activity, bundle, ShareListener())
            
            LogUtils.d("QQShareManager", "开始分享到QQ，图片路径: $imagePath")
        } catch (e: Exception) {
            LogUtils.e("QQShareManager", "执行QQ分享失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    /**
     * 检查QQ是否已安装且版本可用
     */
    fun isQQAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        return try {
            // A missing package throws NameNotFoundException and yields false. An installed
            // package counts only when its versionCode is at least 1080.
            val packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            packageInfo.versionCode >= 1080
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 分享（旧版本：传递view，保存文件）
     */
    fun shareToQQ(activity: Activity, view: View) {
        if (!isQQAvailable(activity)) {
            Toaster.show("请安装或更新最新版本QQ")
            return
        }
        // The instance is created before the image is saved, so it is built even when saving
        // fails.
        val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext)
        // A null path from DownLoadPicture ends this flow with a toast, and nothing is shared.
        val imagePath = DownLoadPicture.saveViewToLocal(view, activity)
        
        if (imagePath != null) {
            LogUtils.e("图片保存成功:$imagePath")
            val bundle = Bundle()
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath)
            bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name))
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
            
            tencent.shareToQQ(activity, bundle, ShareListener())
        } else {
            Toaster.show("图片保存失败")
        }
    }

    /**
     * 分享（新版本：传递view，将View转换为Bitmap保存到cache目录）
     */
    fun shareToQQWithBitmap(activity: Activity, view: View) {
        try {
            // 检查QQ是否可用
            if (!isQQAvailable(activity)) {
                Toaster.show("请安装或更新最新版本QQ")
                return
            }
            
            // 显示加载提示
            Toaster.show("正在生成分享图片...")
            
            // 在UI线程中处理，但添加延迟确保View已渲染
            view.postDelayed({
                // Runs on the UI thread after the delay, so this method has already returned. Each
                // step below returns from the lambda with its own toast on failure, and this catch
                // covers exceptions thrown by any of them.
                try {
                    LogUtils.d("QQShareManager", "开始处理View转换，View状态: width=${view.width}, height=${view.height}, visibility=${view.visibility}")
                    
                    // 1. 将view转换为bitmap
                    val bitmap = convertViewToBitmap(view)
                    if (bitmap == null) {
                        Toaster.show("生成分享图片失败")
                        return@postDelayed
                    }
                    
                    LogUtils.d("QQShareManager", "生成分享图片成功，尺寸: ${bitmap.width}x${bitmap.height}")
                    
                    // 2. 将bitmap保存到cache目录
                    val imagePath = saveBitmapToFile(bitmap, activity)
                    if (imagePath == null) {
                        LogUtils.e("QQShareManager", "保存图片失败，返回路径为null")
                        Toaster.show("保存图片失败，无法分享")
                        return@postDelayed
                    }
                    
                    LogUtils.d("QQShareManager", "图片保存成功，路径: $imagePath")
                    
                    // 3. 验证文件是否存在且可读
                    val file = File(imagePath)
                    // The file is checked again after saveBitmapToFile's own check, so a file
                    // removed in between is caught before the share starts.
                    if (!file.exists() || file.length() <= 0) {
                        LogUtils.e("QQShareManager", "文件验证失败，文件不存在或大小为0")
                        Toaster.show("图片文件验证失败，无法分享")
                        return@postDelayed
                    }
                    
                    LogUtils.d("QQShareManager", "文件验证成功，大小: ${file.length()} bytes")
                    
                    // 4. 执行分享
                    performQQShare(activity, imagePath)
                    
                } catch (e: Exception) {
                    LogUtils.e("QQShareManager", "处理View转换异常: ${e.message}")
                    Toaster.show("处理图片异常：${e.message}")
                }
            }, 200) // 延迟200ms确保View已渲染完成
            
        } catch (e: Exception) {
            LogUtils.e("QQShareManager", "分享到QQ异常: ${e.message}")
            Toaster.show("分享异常：${e.message}")
        }
    }
}
