/*
 * Starts the UCrop crop screen for one image and turns the result it sends back into CropCallback
 * calls. Each start method turns the source path into a Uri, builds a destination file Uri,
 * applies the CropConfig settings and a Glide-based image engine, then launches with
 * UCrop.REQUEST_CROP. The host must pass its onActivityResult arguments to handleCropResult with a
 * callback to get the crop outcome. The callback given to a start method only hears about launch
 * failures, because saveCallback keeps nothing. The cropTo methods only fill in a CropConfig, and
 * instances hold no state.
 */
package app.welvovik.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/**
 * 图片裁剪工具类，基于 UCrop 库实现
 */
class ImageCropHelper private constructor() {

    /**
     * getInstance builds a new object on every call. The class keeps no fields, so separate
     * instances behave alike.
     */
    companion object {
        private const val TAG = "ImageCropHelper"

        /**
         * 获取实例（每次调用都会创建新实例）
         */
        @JvmStatic
        fun getInstance(): ImageCropHelper = ImageCropHelper()
    }

    /**
     * 裁剪配置参数
     *
     * @param aspectRatioX 裁剪比例X，默认为-1表示不指定比例
     * @param aspectRatioY 裁剪比例Y，默认为-1表示不指定比例
     * @param maxResultWidth 最大输出宽度
     * @param maxResultHeight 最大输出高度
     * @param isCircleCrop 是否圆形裁剪
     * @param showCropFrame 是否显示裁剪边框
     * @param showCropGrid 是否显示网格
     * @param freeStyleCrop 是否自由裁剪
     * @param hideBottomControls 是否隐藏底部控制栏
     * @param compressionQuality 图片压缩质量
     * @param outputDir 输出目录
     * @param outputFileName 输出文件名
     */
    data class CropConfig(
        val aspectRatioX: Float = -1f,
        val aspectRatioY: Float = -1f,
        val maxResultWidth: Int = 1080,
        val maxResultHeight: Int = 1080,
        val isCircleCrop: Boolean = false,
        val showCropFrame: Boolean = true,
        val showCropGrid: Boolean = true,
        val freeStyleCrop: Boolean = true,
        val hideBottomControls: Boolean = true,
        val compressionQuality: Int = 90,
        val outputDir: String? = null,
        val outputFileName: String? = null
    )

    /**
     * 裁剪回调接口
     */
    interface CropCallback {
        /**
         * 裁剪成功回调
         * @param croppedImagePath 裁剪后的图片路径
         */
        fun onCropSuccess(croppedImagePath: String)

        /**
         * 裁剪失败回调
         * @param error 错误信息
         */
        fun onCropError(error: String)

        /**
         * 裁剪取消回调
         */
        fun onCropCancel()
    }

    /**
     * 从Activity启动图片裁剪
     *
     * @param activity 启动裁剪的Activity
     * @param imagePath 原始图片路径
     * @param config 裁剪配置参数
     */
    fun startCropFromActivity(activity: Activity, imagePath: String, config: CropConfig = CropConfig()) {
        try {
            // The Uris, options and engine are all set on the builder before start, because start
            // launches with what the builder holds at that moment.
            val sourceUri = createInputUri(imagePath)
            val destinationUri = createOutputUri(activity, config)

            val uCrop = UCrop.of(sourceUri, destinationUri)
            setupCropOptions(uCrop, config)
            setupImageEngine(uCrop)

            // The result comes back to this activity's onActivityResult with UCrop.REQUEST_CROP.
            // The caller then has to route it into handleCropResult.
            uCrop.start(activity, UCrop.REQUEST_CROP)
        } catch (e: Exception) {
            // Rethrows unchanged, so any exception from building the Uris or launching reaches the
            // caller. This overload has no callback to report it to.
            throw e
        }
    }

    /**
     * 从Activity启动图片裁剪（带回调）
     *
     * @param activity 启动裁剪的Activity
     * @param imagePath 原始图片路径
     * @param config 裁剪配置参数
     * @param callback 裁剪结果回调
     */
    fun startCropFromActivity(
        activity: Activity,
        imagePath: String,
        config: CropConfig = CropConfig(),
        callback: CropCallback
    ) {
        try {
            val sourceUri = createInputUri(imagePath)
            val destinationUri = createOutputUri(activity, config)

            val uCrop = UCrop.of(sourceUri, destinationUri)
            setupCropOptions(uCrop, config)
            setupImageEngine(uCrop)

            uCrop.start(activity, UCrop.REQUEST_CROP)
            // Runs only after a successful launch and stores nothing, so success, error and cancel
            // from the crop screen never reach this callback; they arrive only through
            // handleCropResult.
            saveCallback(callback)
        } catch (e: Exception) {
            // When the exception has no message, string concatenation appends the text "null" to
            // the prefix.
            callback.onCropError("启动裁剪失败: " + e.message)
        }
    }

    /**
     * 从Fragment启动图片裁剪
     *
     * @param fragment 启动裁剪的Fragment
     * @param imagePath 原始图片路径
     * @param config 裁剪配置参数
     * @param callback 裁剪结果回调
     */
    fun startCropFromFragment(
        fragment: Fragment,
        imagePath: String,
        config: CropConfig = CropConfig(),
        callback: CropCallback
    ) {
        try {
            val sourceUri = createInputUri(imagePath)
            // requireContext throws IllegalStateException if the fragment is not attached. The
            // catch below turns that into onCropError.
            val destinationUri = createOutputUri(fragment.requireContext(), config)

            val uCrop = UCrop.of(sourceUri, destinationUri)
            setupCropOptions(uCrop, config)
            setupImageEngine(uCrop)

            // Passing the fragment sends the result to the fragment's onActivityResult instead of
            // the activity's.
            uCrop.start(fragment.requireActivity(), fragment, UCrop.REQUEST_CROP)
            saveCallback(callback)
        } catch (e: Exception) {
            callback.onCropError("启动裁剪失败: " + e.message)
        }
    }

    /**
     * 保存回调（当前不做保存，结果通过 handleCropResult 传入的回调返回）
     */
    private fun saveCallback(callback: CropCallback) {
    }

    /**
     * 创建输入Uri
     */
    private fun createInputUri(imagePath: String): Uri {
        return if (PictureMimeType.isContent(imagePath) || PictureMimeType.isHasHttp(imagePath)) {
            Uri.parse(imagePath)
        } else {
            Uri.fromFile(File(imagePath))
        }
    }

    /**
     * 创建输出Uri
     */
    private fun createOutputUri(context: Context, config: CropConfig): Uri {
        val outputDir = if (config.outputDir != null) {
            config.outputDir
        } else {
            getDefaultOutputDir(context)
        }

        val outputFileName = if (config.outputFileName != null) {
            config.outputFileName
        } else {
            generateOutputFileName()
        }

        // With the default folder "…/Crop/" and a generated name, this gives
        // "…/Crop/CROP_<time>.jpg". A custom outputFileName may contain subfolders, which the next
        // line creates.
        val outputFile = File(outputDir, outputFileName)
        outputFile.parentFile?.mkdirs()

        return Uri.fromFile(outputFile)
    }

    /**
     * 生成输出文件名
     */
    private fun generateOutputFileName(): String {
        // The name always ends in .jpg, whatever compression the options use.
        return "CROP_" + DateUtils.getCreateFileName("") + ".jpg"
    }

    /**
     * 获取默认输出目录
     */
    private fun getDefaultOutputDir(context: Context): String {
        // If getExternalFilesDir returns null, the parent becomes an empty string, and File
        // resolves the folder as "/Crop" from the root.
        val dir = File(context.getExternalFilesDir("")?.absolutePath ?: "", "Crop")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The trailing separator is harmless, because createOutputUri joins the folder and the
        // file name with File(parent, child).
        return dir.absolutePath + File.separator
    }

    /**
     * 配置裁剪选项
     */
    private fun setupCropOptions(uCrop: UCrop, config: CropConfig) {
        // UI colours and flags are gathered here and copied into the builder by withOptions at the
        // end, so withOptions has to stay the last step.
        val options = UCrop.Options()

        // 自定义UI颜色
        options.setStatusBarColor(Color.parseColor("#000000"))
        options.setToolbarColor(Color.parseColor("#000000"))
        options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"))
        options.setToolbarTitle("裁剪")

        // 裁剪比例
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            // Both parts must be positive to fix the frame ratio, e.g. 16 and 9 gives 16:9. The
            // default -1, or any zero or negative part, falls through to the source image's own
            // ratio.
            uCrop.withAspectRatio(config.aspectRatioX, config.aspectRatioY)
        } else {
            uCrop.useSourceImageAspectRatio() // 未指定比例
        }

        // 最大输出尺寸
        uCrop.withMaxResultSize(config.maxResultWidth, config.maxResultHeight)

        // 其他选项
        options.setCircleDimmedLayer(config.isCircleCrop)
        options.setShowCropFrame(config.showCropFrame)
        options.setShowCropGrid(config.showCropGrid)
        options.setFreeStyleCropEnabled(config.freeStyleCrop)
        options.setHideBottomControls(config.hideBottomControls)
        options.setCompressionQuality(config.compressionQuality)

        // 输出路径设置
        if (config.outputDir != null) {
            // Only applied when the config names a folder; the destination Uri was already built
            // from that same folder in createOutputUri.
            options.setCropOutputPathDir(config.outputDir)
        }

        uCrop.withOptions(options)
    }

    /**
     * 配置图片加载引擎
     */
    private fun setupImageEngine(uCrop: UCrop) {
        // The first overload loads a small preview at a fixed 180x180. The second decodes a Bitmap
        // no larger than the requested size and hands it to UCrop's listener.
        uCrop.setImageEngine(object : UCropImageEngine {
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                Glide.with(context)
                    .load(url)
                    .override(180, 180)
                    .into(imageView)

            }

            override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener?) {
                Glide.with(context).asBitmap()
                    .load(url)
                    .override(maxWidth, maxHeight)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            call?.onCall(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // When Glide clears the target, the listener gets null instead of a
                            // bitmap.
                            call?.onCall(null)
                        }
                    })
            }
        })
    }

    /**
     * 处理裁剪结果
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的Intent
     * @param callback 裁剪结果回调
     */
    fun handleCropResult(requestCode: Int, resultCode: Int, data: Intent?, callback: CropCallback) {
        // Only UCrop.REQUEST_CROP is handled. It must match the code passed at launch in all three
        // start methods. A result code other than RESULT_OK, UCrop.RESULT_ERROR or RESULT_CANCELED
        // triggers no callback.
        if (requestCode == UCrop.REQUEST_CROP) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // For RESULT_OK and RESULT_ERROR, data must be non-null; the !! throws before
                    // any callback runs.
                    val resultUri = UCrop.getOutput(data!!)
                    if (resultUri != null) {
                        val path = resultUri.path
                        if (path != null && File(path).exists()) {
                            callback.onCropSuccess(path)
                        } else {
                            callback.onCropError("裁剪后的图片文件不存在")
                        }
                    } else {
                        callback.onCropError("获取裁剪结果失败")
                    }
                }

                UCrop.RESULT_ERROR -> {
                    val error = UCrop.getError(data!!)
                    // Falls back to a fixed message when UCrop gives no Throwable or the Throwable
                    // has no message.
                    val errorMessage = error?.message ?: "裁剪过程中发生未知错误"
                    callback.onCropError(errorMessage)
                }

                Activity.RESULT_CANCELED -> {
                    callback.onCropCancel()
                }
            }
        }
    }

    /**
     * 取出返回结果中的图片Uri（UCrop输出），没有时为null
     */
    fun onActivityResult(data: Intent?): Uri? = data?.let { UCrop.getOutput(it) }

    /**
     * 快速裁剪为正方形图片
     *
     * @param activity 启动裁剪的Activity
     * @param imagePath 图片路径
     */
    fun cropToSquare(activity: Activity, imagePath: String) {
        // Fixed 1:1 ratio. The 1080 limits repeat the CropConfig defaults, and the other settings
        // keep their defaults, including free-style cropping.
        val config = CropConfig(
            aspectRatioX = 1f,
            aspectRatioY = 1f,
            maxResultWidth = 1080,
            maxResultHeight = 1080
        )

        // The result still comes back through handleCropResult with UCrop.REQUEST_CROP.
        startCropFromActivity(activity, imagePath, config)
    }

    /**
     * 快速裁剪为正方形图片（带回调）
     *
     * @param activity 启动裁剪的Activity
     * @param imagePath 图片路径
     * @param callback 裁剪结果回调
     */
    fun cropToSquare(activity: Activity, imagePath: String, callback: CropCallback) {
        // Same config as the overload above, but launch failures go to onCropError instead of
        // being thrown.
        val config = CropConfig(
            aspectRatioX = 1f,
            aspectRatioY = 1f,
            maxResultWidth = 1080,
            maxResultHeight = 1080
        )

        startCropFromActivity(activity, imagePath, config, callback)
    }

    /**
     * 快速裁剪为圆形图片
     *
     * @param activity 启动裁剪的Activity
     * @param imagePath 图片路径
     * @param callback 裁剪结果回调
     */
    fun cropToCircle(activity: Activity, imagePath: String, callback: CropCallback) {
        // isCircleCrop only turns on the circular dimmed layer in setupCropOptions. The 1:1 ratio
        // keeps the crop frame square around it.
        val config = CropConfig(
            aspectRatioX = 1f,
            aspectRatioY = 1f,
            maxResultWidth = 1080,
            maxResultHeight = 1080,
            isCircleCrop = true
        )

        startCropFromActivity(activity, imagePath, config, callback)
    }

    /**
     * 快速裁剪为指定比例
     *
     * @param activity 启动裁剪的Activity
     * @param imagePath 图片路径
     * @param ratioX 宽度比例
     * @param ratioY 高度比例
     * @param callback 裁剪结果回调
     */
    fun cropToRatio(
        activity: Activity,
        imagePath: String,
        ratioX: Float,
        ratioY: Float,
        callback: CropCallback
    ) {
        // Free-style cropping is off, so the user cannot drag the frame away from the ratio, e.g.
        // 4 and 3 keeps a 4:3 frame. A zero or negative part makes setupCropOptions use the source
        // image's ratio instead.
        val config = CropConfig(
            aspectRatioX = ratioX,
            aspectRatioY = ratioY,
            maxResultWidth = 1080,
            maxResultHeight = 1080,
            freeStyleCrop = false
        )

        startCropFromActivity(activity, imagePath, config, callback)
    }
}
