/*
 * Builds WeChat share requests and mini-program launch requests from bitmaps, remote image URLs,
 * music links and text, and sends them through one IWXAPI held by a lazily created singleton. The
 * bitmap path first shrinks the image. It then derives a padded square thumbnail and JPEG bytes,
 * each squeezed by lowering JPEG quality step by step until a size cap is met or a quality floor
 * is reached. Music shares take their thumbnail from a drawable resource and fall back to a
 * default drawable when that fails. Every public entry point except the URL-based image share
 * checks that WeChat is installed before building a request, and those same methods report
 * failures with a toast as well as a log line.
 */
package app.welvovik.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log

import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.popup.BaseCenterPopup

import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 微信分享管理器
 *
 * 统一管理微信分享功能，支持图片、音乐、文本等内容分享
 * 
 * 功能特性：
 * - 单例模式设计，确保全局唯一实例
 * - 支持图片分享（本地和网络）
 * - 支持音乐分享
 * - 异步处理网络资源
 * - 统一的错误处理和日志记录
 * - 小程序启动功能
 */
class WXShareManager private constructor() {

    /**
     * Holds the size caps used by the compression helpers and the single shared instance; no
     * per-call state is kept here.
     */
    companion object {
        private const val TAG = "WXShareManager"
        
        // 图片和缩略图大小限制
        private const val MAX_IMAGE_SIZE = 10 * 1024 * 1024  // 10MB
        /**
         * Byte cap checked by compressThumbnail; if the quality floor is reached first, the
         * returned array can still be larger than this.
         */
        private const val MAX_THUMB_SIZE = 32 * 1024         // 32KB，缩略图最大限制
        /**
         * Side length of the square box passed to createThumbnail by every caller; shareImageToWX
         * scales to a literal 150 instead.
         */
        private const val THUMB_SIZE = 150                   // 缩略图尺寸150x150像素
        /**
         * Byte cap for compressMainImageForSharing, separate from the larger MAX_IMAGE_SIZE that
         * bitmapToByteArray checks.
         */
        private const val MAX_SHARE_IMAGE_SIZE = 2 * 1024 * 1024  // 2MB，分享主图片大小上限

        /**
         * Volatile so that a thread reading instance outside the lock in getInstance sees a fully
         * constructed manager.
         */
        @Volatile
        private var instance: WXShareManager? = null

        /**
         * 获取单例实例（双重检查锁定）
         */
        fun getInstance(): WXShareManager {
            // The outer null check avoids locking once the instance exists; the inner check,
            // inside the lock, stops two threads that both saw null from each creating a manager.
            return instance ?: synchronized(this) {
                instance ?: WXShareManager().also { instance = it }
            }
        }
    }

    /**
     * 微信API实例，使用App Context创建
     */
    private val api: IWXAPI =
        WXAPIFactory.createWXAPI(MainApplication.context, "YOUR_WECHAT_APP_ID", true)

    /**
     * 将Bitmap转换为字节数组，确保不超过大小限制
     * @param bitmap 要转换的图片
     * @return 压缩后的字节数组
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Quality falls 100, 90, …, 10; after encoding at 10 the counter reaches 0 and the loop
        // ends even if the data is still over MAX_IMAGE_SIZE, so the last and smallest encoding is
        // returned.
        var quality = 100

        // 尝试不同的质量等级，直到文件大小合适
        do {
            // The stream is reused across attempts, and reset drops the previous encoding so each
            // size check sees only the latest one.
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 10
        } while (outputStream.toByteArray().size > MAX_IMAGE_SIZE && quality > 0)

        return outputStream.toByteArray()
    }

    /**
     * 计算图片采样率，用于大图片优化内存使用
     * @param width 原始宽度
     * @param height 原始高度
     * @param reqSize 目标尺寸
     * @return 采样率
     */
    private fun calculateSampleSize(width: Int, height: Int, reqSize: Int): Int {
        var sampleSize = 1
        // Doubles the factor until both sides fit within reqSize, giving the power-of-two values
        // BitmapFactory samples best with. For example, 1200x800 with reqSize 300 goes from 1
        // (1200>300) to 2 (600>300) to 4 (300 and 200 fit) and returns 4. A zero size returns 1.
        while (width / sampleSize > reqSize || height / sampleSize > reqSize) {
            sampleSize *= 2
        }
        return sampleSize
    }

    /**
     * 压缩图片用于分享，控制在合理大小
     * @param bitmap 原始图片
     * @return 压缩后的图片
     */
    private fun compressImageForSharing(bitmap: Bitmap): Bitmap {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        
        // 计算合适的尺寸（避免过大的图片）
        val maxDimension = 1024
        val scaleX = maxDimension.toFloat() / originalWidth
        val scaleY = maxDimension.toFloat() / originalHeight
        // Takes the tighter axis so the longer side lands on 1024 and the aspect ratio is kept.
        // For example, 2048x1536 gives min(0.5, 0.667, 1) = 0.5 and becomes 1024x768, while
        // 800x600 gives 1 and is returned unchanged.
        val scale = minOf(scaleX, scaleY, 1.0f) // 不放大，只缩小
        
        return if (scale < 1.0f) {
            val newWidth = (originalWidth * scale).toInt()
            val newHeight = (originalHeight * scale).toInt()
            LogUtils.d(TAG, "压缩图片从 ${originalWidth}x${originalHeight} 到 ${newWidth}x${newHeight}")
            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        } else {
            // The caller's own object comes back here, which is why shareBitmapToWX recycles the
            // result only when it differs from its input.
            bitmap
        }
    }

    /**
     * 压缩主图片，控制在大小限制内
     * @param bitmap 原始图片
     * @return 压缩后的图片字节数组
     */
    private fun compressMainImageForSharing(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Quality starts at 85 and steps down by 5. The last attempt is at 15, after which quality
        // becomes 10 and the loop ends, so bytes over MAX_SHARE_IMAGE_SIZE can still be returned.
        var quality = 85
        
        do {
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 5
        } while (outputStream.toByteArray().size > MAX_SHARE_IMAGE_SIZE && quality > 10)
        
        val result = outputStream.toByteArray()
        LogUtils.d(TAG, "主图片压缩完成: 质量=${quality}, 大小=${result.size} bytes")
        return result
    }

    /**
     * 压缩缩略图，确保不超过最大32KB
     * @param bitmap 原始缩略图
     * @return 压缩后的字节数组
     */
    private fun compressThumbnail(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Uses the same step-down scheme as the main image but starts from 95, encoding at 95, 90,
        // …, 15 and stopping as soon as one result fits in 32KB.
        var quality = 95

        // 尝试不同的质量等级，确保不超过最大限制
        do {
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 5
        } while (outputStream.toByteArray().size > MAX_THUMB_SIZE && quality > 10)

        val result = outputStream.toByteArray()
        LogUtils.d(TAG, "缩略图压缩完成: 质量=${quality}, 大小=${result.size} bytes")
        return result
    }

    /**
     * 创建默认缩略图
     * @return 默认缩略图字节数组
     */
    private fun createDefaultThumbnail(): ByteArray {
        // Any failure yields an empty array rather than null, so once this fallback runs a music
        // share always gets a non-null thumbData.
        return try {
            val defaultBitmap = android.graphics.BitmapFactory.decodeResource(
                app.welvovik.MainApplication.context.resources,
                app.welvovik.R.drawable.login_logo
            )
            if (defaultBitmap != null) {
                val resizedBitmap = createThumbnail(defaultBitmap, THUMB_SIZE, THUMB_SIZE)
                val result = compressThumbnail(resizedBitmap)
                // Both bitmaps are recycled after compression because only the byte array is kept.
                defaultBitmap.recycle()
                resizedBitmap.recycle()
                LogUtils.d(TAG, "默认缩略图创建成功，大小: ${result.size} bytes")
                result
            } else {
                LogUtils.e(TAG, "默认图片加载失败")
                ByteArray(0)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建默认缩略图失败: ${e.message}")
            ByteArray(0)
        }
    }

    /**
     * 创建适合微信分享的缩略图
     * @param bitmap 原始图片
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return 缩略图
     */
    private fun createThumbnail(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val scaleX = maxWidth.toFloat() / width
        val scaleY = maxHeight.toFloat() / height
        // Uses the smaller ratio so the whole image fits inside the box, and small images are
        // enlarged too. For example, 300x200 into 150x150 gives scale 0.5 and a 150x100 bitmap,
        // while 50x50 gives scale 3 and exactly 150x150.
        val scale = minOf(scaleX, scaleY)

        val newWidth = (width * scale).toInt()
        val newHeight = (height * scale).toInt()

        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

        // 如果尺寸正好，直接返回
        if (newWidth == maxWidth && newHeight == maxHeight) {
            return resizedBitmap
        }

        // 创建正方形画布，居中放置图片
        val thumbnail = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(thumbnail)

        // 填充白色背景
        canvas.drawColor(-1)

        // 计算居中位置
        val x = (maxWidth - newWidth) / 2
        // For the 150x100 example, x = 0 and y = 25, leaving equal 25-pixel bands of background
        // above and below.
        val y = (maxHeight - newHeight) / 2

        canvas.drawBitmap(resizedBitmap, x.toFloat(), y.toFloat(), null)

        // 清理临时对象
        if (resizedBitmap != bitmap) {
            resizedBitmap.recycle()
        }

        return thumbnail
    }

    /**
     * 从资源ID创建缩略图
     * @param resourceId 资源ID
     * @return 缩略图字节数组
     */
    private fun createThumbnailFromResource(resourceId: Int): ByteArray? {
        // Unlike createDefaultThumbnail, this returns null on failure, and shareMusicToWX uses
        // that null as the signal to fall back to the default image.
        return try {
            val bitmap = android.graphics.BitmapFactory.decodeResource(
                app.welvovik.MainApplication.context.resources,
                resourceId
            )
            if (bitmap != null) {
                val resizedBitmap = createThumbnail(bitmap, THUMB_SIZE, THUMB_SIZE)
                val result = compressThumbnail(resizedBitmap)
                bitmap.recycle()
                resizedBitmap.recycle()
                LogUtils.d(TAG, "资源缩略图创建成功，资源ID: $resourceId, 大小: ${result.size} bytes")
                result
            } else {
                LogUtils.e(TAG, "资源图片加载失败，资源ID: $resourceId")
                null
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "从资源创建缩略图失败，资源ID: $resourceId, 错误: ${e.message}")
            null
        }
    }

    /**
     * 异步加载缩略图（后台线程下载）
     * @param thumbImageUrl 缩略图URL
     * @param callback 加载完成回调
     */
    private fun loadThumbImageAsync(
        thumbImageUrl: String,
        callback: (ByteArray?) -> Unit
    ) {
        // Runs on a plain background thread because the URL is read with blocking I/O. Success, a
        // null decode and an exception each post the callback to the main looper, so the caller is
        // answered on the main thread with bytes or null.
        Thread {
            try {
                LogUtils.d(TAG, "开始下载缩略图: $thumbImageUrl")
                val url = java.net.URL(thumbImageUrl)
                val options = BitmapFactory.Options().apply {
                    // A bounds-only decode reads the width and height without allocating pixels.
                    // The URL is opened a second time for the real decode because this stream has
                    // already been consumed.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(url.openStream(), null, options)

                // 计算采样率（缩略图不需要太大）
                val inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, 300)

                val optimizedOptions = BitmapFactory.Options().apply {
                    this.inSampleSize = inSampleSize
                    // RGB_565 has no alpha channel; when padding is needed, createThumbnail
                    // redraws the image onto an ARGB_8888 canvas anyway.
                    this.inPreferredConfig = Bitmap.Config.RGB_565 // 减少内存使用
                }

                val originalBitmap = BitmapFactory.decodeStream(url.openStream(), null, optimizedOptions)
                if (originalBitmap != null) {
                    LogUtils.d(TAG, "原始图片尺寸: ${originalBitmap.width}x${originalBitmap.height}")
                    val thumbnailBitmap = createThumbnail(originalBitmap, THUMB_SIZE, THUMB_SIZE)
                    val result = compressThumbnail(thumbnailBitmap)
                    LogUtils.d(
                        TAG,
                        "缩略图尺寸: ${thumbnailBitmap.width}x${thumbnailBitmap.height}, 大小: ${result.size} bytes"
                    )

                    // 回到主线程执行回调
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        callback(result)
                    }

                    // 清理原始bitmap
                    originalBitmap.recycle()
                    thumbnailBitmap.recycle()
                } else {
                    LogUtils.e(TAG, "缩略图下载失败，bitmap为null")
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        callback(null)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "缩略图下载失败: ${e.message}")
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    callback(null)
                }
            }
        }.start()
    }

    /**
     * 发送音乐分享请求到微信
     * @param message 音乐消息
     * @param musicUrl 音乐URL（用于日志）
     * @param shareToTimeline 是否分享到朋友圈
     */
    private fun sendMusicShareRequest(
        message: WXMediaMessage,
        musicUrl: String,
        shareToTimeline: Boolean
    ) {
        try {
            // 创建微信分享请求
            val req = SendMessageToWX.Req()
            req.message = message
            // Timeline posts to Moments; otherwise the message goes to a chat session.
            req.scene = if (shareToTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

            // A true result only means the request was handed to WeChat; whether the user
            // completes the share is not reported here.
            if (api.sendReq(req)) {
                LogUtils.d(TAG, "音乐分享请求发送成功，分享链接: $musicUrl")
            } else {
                LogUtils.e(TAG, "音乐分享请求发送失败")
                Toaster.show("分享失败，请稍后重试")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "发送音乐分享请求失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    /**
     * 打开微信小程序
     * @param context Context
     * @param petProfileId 宠物档案ID
     */
    fun openWeChatMiniProgram(context: android.content.Context, petProfileId: Int) {
        // When WeChat is missing, a notice popup is shown instead of launching; the lambda passed
        // as its confirm action does nothing.
        if (!api.isWXAppInstalled) {
            val popup = XPopup.Builder(context).asCustom(
                BaseCenterPopup(
                    context,
                    context.getString(R.string.kind_tips),
                    context.getString(R.string.wechat_not_installed),
                    context.getString(R.string.cancel),
                    context.getString(R.string.confirm),
                    {

                    }
                )
            )
            popup.show()
            return
        }
        
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序的原始id
        // The page path carries the stored UUID, the saved phone number and the pet profile id as
        // query parameters.
        req.path = "pagesApp/ocr/ocr?user_id=${SharedPreferencesUtils.getUUID()}&phone_number=${SharedPreferencesUtils.phone}&pet_profile_id=$petProfileId" // 拉起小程序页面的可带参路径
        LogUtils.e("跳转小程序:${req.path}")
        // Always targets the release build of the mini program, and the boolean returned by
        // sendReq is not checked.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }

    /**
     * 分享图片到微信
     * @param bitmap 要分享的图片
     * @param isToTimeline 是否分享到朋友圈
     */
    fun shareBitmapToWX(bitmap: Bitmap, isToTimeline: Boolean = false) {
        try {
            LogUtils.d(TAG, "开始分享图片，原始尺寸: ${bitmap.width}x${bitmap.height}")

            if (!api.isWXAppInstalled) {
                LogUtils.e(TAG, "微信未安装")
                Toaster.show("微信未安装")
                return
            }

            // 压缩图片以满足大小限制
            val compressedBitmap = compressImageForSharing(bitmap)
            LogUtils.d(TAG, "压缩后图片尺寸: ${compressedBitmap.width}x${compressedBitmap.height}")

            // 创建缩略图（使用压缩后的图片）
            val thumbnail = createThumbnail(compressedBitmap, THUMB_SIZE, THUMB_SIZE)
            val thumbData = compressThumbnail(thumbnail)
            LogUtils.d(TAG, "缩略图大小: ${thumbData.size} bytes")

            // 获取主图片数据（使用压缩后的图片）
            val mainImageData = compressMainImageForSharing(compressedBitmap)
            LogUtils.d(TAG, "主图片大小: ${mainImageData.size} bytes")

            // 创建微信图片对象
            val imageObject = WXImageObject()
            imageObject.imageData = mainImageData

            // 创建微信消息对象
            val msg = WXMediaMessage()
            msg.mediaObject = imageObject
            msg.thumbData = thumbData

            // 创建微信分享请求
            val req = SendMessageToWX.Req()
            req.message = msg
            req.scene = if (isToTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

            val target = if (isToTimeline) "朋友圈" else "微信"
            LogUtils.d(TAG, "准备发送分享请求，目标: $target")

            // 发送分享请求
            if (api.sendReq(req)) {
                LogUtils.d(TAG, "图片分享请求发送成功，目标: $target")
            } else {
                LogUtils.e(TAG, "图片分享请求发送失败")
                Toaster.show("分享失败，请稍后重试")
            }

            // 清理临时对象
            thumbnail.recycle()
            // The caller's bitmap is never recycled here; only a scaled copy made by
            // compressImageForSharing is released.
            if (compressedBitmap != bitmap) {
                compressedBitmap.recycle()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "分享图片失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }


    /**
     * 分享图片到微信（网络链接）
     * @param imageUrl 图片URL
     * @param isToTimeline 是否分享到朋友圈
     */
    suspend fun shareImageToWX(imageUrl: String?, isToTimeline: Boolean = false) {
        if (TextUtils.isEmpty(imageUrl)) return

        try {
            // Only the download and decode run on Dispatchers.IO; thumbnail scaling, compression
            // and sending continue on the caller's dispatcher after withContext returns.
            val bitmap = withContext(Dispatchers.IO) {
                val url = java.net.URL(imageUrl)
                url.openStream().use { BitmapFactory.decodeStream(it) }
            }
            // 创建缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
            val thumbData = compressThumbnail(thumbBmp)

            // 创建微信图片对象
            val imageObject = WXImageObject(bitmap)

            // 创建微信消息对象
            val msg = WXMediaMessage()
            msg.mediaObject = imageObject
            msg.thumbData = thumbData

            // 创建微信分享请求
            val req = SendMessageToWX.Req()
            req.message = msg
            req.scene =
                if (isToTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

            // 发送分享请求
            api.sendReq(req)
        } catch (e: Exception) {
            // Failures here are only logged, with no toast, and a null or empty URL has already
            // returned silently before the try.
            LogUtils.e(TAG, "分享图片失败")
        }
    }

    /**
     * 分享音乐到微信
     * @param title 分享标题
     * @param musicTitle 音乐标题
     * @param musicUrl 音乐URL
     * @param author 音乐作者（可选）
     * @param thumbResourceId 本地缩略图资源ID（可选）
     * @param isToTimeline 是否分享到朋友圈
     */
    fun shareMusicToWX(
        title: String,
        musicTitle: String,
        musicUrl: String,
        author: String? = null,
        thumbResourceId: Int? = null,
        isToTimeline: Boolean = false
    ) {
        try {
            if (!api.isWXAppInstalled) {
                LogUtils.e(TAG, "微信未安装")
                Toaster.show("微信未安装")
                return
            }

            // 创建微信音乐对象
            val musicObj = WXMusicObject()
            // The same link serves both as the page URL and as the playable data URL.
            musicObj.musicUrl = musicUrl
            musicObj.musicDataUrl = musicUrl

            // 创建微信消息对象
            val msg = WXMediaMessage()
            msg.mediaObject = musicObj
            msg.title = title
            // A null author leaves only the music title in the description.
            msg.description = if (author != null) "$musicTitle\n$author" else musicTitle

            // 设置缩略图
            if (thumbResourceId != null) {
                try {
                    LogUtils.d(TAG, "开始加载本地缩略图资源: $thumbResourceId")
                    // 加载本地资源作为缩略图
                    val thumbData = createThumbnailFromResource(thumbResourceId)
                    if (thumbData != null) {
                        msg.thumbData = thumbData
                        LogUtils.d(TAG, "本地缩略图加载成功，大小: ${thumbData.size} bytes")
                    } else {
                        LogUtils.d(TAG, "本地缩略图加载失败，使用默认图片")
                        // 使用默认图片作为后备
                        msg.thumbData = createDefaultThumbnail()
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "设置本地缩略图失败: ${e.message}")
                    // 如果设置失败，使用默认图片
                    msg.thumbData = createDefaultThumbnail()
                }
            }

            // 发送分享请求
            sendMusicShareRequest(msg, musicUrl, isToTimeline)

        } catch (e: Exception) {
            LogUtils.e(TAG, "分享音乐失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    /**
     * 分享文本到微信
     */
    fun shareTextToWX(text: String, isToTimeline: Boolean = false) {
        try {
            if (!api.isWXAppInstalled) {
                LogUtils.e(TAG, "微信未安装")
                Toaster.show("微信未安装")
                return
            }

            // 创建微信文本对象
            val textObj = WXTextObject()
            textObj.text = text

            // 创建微信消息对象
            val msg = WXMediaMessage()
            msg.mediaObject = textObj
            // The text is also copied into the message description alongside the text object.
            msg.description = text

            // 创建微信分享请求
            val req = SendMessageToWX.Req()
            req.message = msg
            req.scene = if (isToTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

            // 发送分享请求
            if (api.sendReq(req)) {
                Log.d(TAG, "文本分享请求发送成功")
            } else {
                LogUtils.e(TAG, "文本分享请求发送失败")
                Toaster.show("分享失败，请稍后重试")
            }

        } catch (e: Exception) {
            LogUtils.e(TAG, "分享文本失败")
            Toaster.show("分享失败：${e.message}")
        }
    }

}
