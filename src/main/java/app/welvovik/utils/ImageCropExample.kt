/*
 * Gathers the ways the activity starts an image crop through the ImageCropHelper instance, each
 * example passing the activity, a file path and a CropCallback. The fixed shapes use dedicated
 * helper calls (cropToCircle, cropToRatio and cropToSquare). Custom and free-style cropping
 * instead build a CropConfig and hand it to startCropFromActivity. Every callback follows the same
 * pattern: log, show a short toast, and on success pass the path on to handleCroppedImage. Results
 * coming back to the activity are filtered on UCrop.REQUEST_CROP in onActivityResult and passed to
 * handleCropResult with their own callback, whose success path also ends in handleCroppedImage.
 */
package app.welvovik.utils

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.yalantis.ucrop.UCrop

/**
 * 图片裁剪使用示例
 * 
 * 这个文件展示了如何在项目中使用ImageCropHelper进行图片裁剪
 * 包含了各种常见的裁剪场景
 */
class ImageCropExample : AppCompatActivity() {

    /**
     * Fetched once when the activity is constructed; all examples and onActivityResult use this
     * one reference.
     */
    private val imageCropHelper = ImageCropHelper.getInstance()

    /**
     * 示例1：基础裁剪
     */
    fun basicCropExample(imagePath: String) {
        // No CropConfig argument is passed, unlike the custom and free-style examples, so whatever
        // settings the helper applies by default are used.
        imageCropHelper.startCropFromActivity(
            activity = this,
            imagePath = imagePath,
            callback = object : ImageCropHelper.CropCallback {
                // The anonymous callback reaches the activity through this@ImageCropExample, so
                // toasts use the activity as their Context; handleCroppedImage is the only
                // follow-up work on success.
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "裁剪成功", Toast.LENGTH_SHORT).show()
                    // 处理裁剪后的图片
                    handleCroppedImage(croppedImagePath)
                }
                
                // Cancellation only logs and toasts; nothing is passed on, so handleCroppedImage
                // never receives a path from a cancelled crop.
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消裁剪")
                    Toast.makeText(this@ImageCropExample, "取消裁剪", Toast.LENGTH_SHORT).show()
                }
                
                // The error text supplied by the helper is logged at error level and also shown
                // verbatim in the toast.
                override fun onCropError(error: String) {
                    Log.e(TAG, "裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 示例2：圆形裁剪
     */
    fun cropToCircleExample(imagePath: String) {
        // Only the activity, path and callback are supplied; circle-specific settings are left
        // entirely to cropToCircle.
        imageCropHelper.cropToCircle(
            activity = this,
            imagePath = imagePath,
            callback = object : ImageCropHelper.CropCallback {
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "圆形裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "圆形裁剪成功", Toast.LENGTH_SHORT).show()
                    handleCroppedImage(croppedImagePath)
                }
                
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消圆形裁剪")
                    Toast.makeText(this@ImageCropExample, "取消圆形裁剪", Toast.LENGTH_SHORT).show()
                }
                
                override fun onCropError(error: String) {
                    Log.e(TAG, "圆形裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "圆形裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 示例3：按比例裁剪（16:9横屏）
     */
    fun cropToRatioExample(imagePath: String) {
        // Passes 16f as ratioX and 9f as ratioY; the callback messages below label this the 16:9
        // case.
        imageCropHelper.cropToRatio(
            activity = this,
            imagePath = imagePath,
            ratioX = 16f,
            ratioY = 9f,
            callback = object : ImageCropHelper.CropCallback {
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "16:9比例裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "16:9比例裁剪成功", Toast.LENGTH_SHORT).show()
                    handleCroppedImage(croppedImagePath)
                }
                
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消16:9比例裁剪")
                    Toast.makeText(this@ImageCropExample, "取消16:9比例裁剪", Toast.LENGTH_SHORT).show()
                }
                
                override fun onCropError(error: String) {
                    Log.e(TAG, "16:9比例裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "16:9比例裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 示例4：正方形裁剪
     */
    fun cropToSquareExample(imagePath: String) {
        // Unlike cropToRatio, no ratio values are passed here; the square shape is left to
        // cropToSquare.
        imageCropHelper.cropToSquare(
            activity = this,
            imagePath = imagePath,
            callback = object : ImageCropHelper.CropCallback {
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "正方形裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "正方形裁剪成功", Toast.LENGTH_SHORT).show()
                    handleCroppedImage(croppedImagePath)
                }
                
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消正方形裁剪")
                    Toast.makeText(this@ImageCropExample, "取消正方形裁剪", Toast.LENGTH_SHORT).show()
                }
                
                override fun onCropError(error: String) {
                    Log.e(TAG, "正方形裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "正方形裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 示例5：自定义裁剪配置
     */
    fun customCropExample(imagePath: String) {
        // The size limits agree with the 3:4 ratio exactly: 1920 / 3 = 640 and 2560 / 4 = 640.
        // outputDir and outputFileName are passed as null explicitly rather than omitted.
        val customConfig = ImageCropHelper.CropConfig(
            aspectRatioX = 3f,  // 3:4竖屏比例
            aspectRatioY = 4f,
            maxResultWidth = 1920,  // 最大宽度1920
            maxResultHeight = 2560, // 最大高度2560
            hideBottomControls = false,
            freeStyleCrop = true,
            showCropFrame = true,
            showCropGrid = false,
            isCircleCrop = false,
            compressionQuality = 95,   // 高质量压缩
            outputDir = null,
            outputFileName = null
        )
        
        // This is the same entry point as basicCropExample and differs only in the config
        // argument, so the two examples contrast default and custom settings.
        imageCropHelper.startCropFromActivity(
            activity = this,
            imagePath = imagePath,
            config = customConfig,
            callback = object : ImageCropHelper.CropCallback {
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "自定义裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "自定义裁剪成功", Toast.LENGTH_SHORT).show()
                    handleCroppedImage(croppedImagePath)
                }
                
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消自定义裁剪")
                    Toast.makeText(this@ImageCropExample, "取消自定义裁剪", Toast.LENGTH_SHORT).show()
                }
                
                override fun onCropError(error: String) {
                    Log.e(TAG, "自定义裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "自定义裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 示例6：自由裁剪（无固定比例）
     */
    fun freeStyleCropExample(imagePath: String) {
        // outputDir and outputFileName are not named here, so they take whatever defaults
        // CropConfig declares. showCropGrid is true here but false in the custom example.
        val freeConfig = ImageCropHelper.CropConfig(
            aspectRatioX = -1f, // 负数表示自由比例
            aspectRatioY = -1f,
            maxResultWidth = 1080,
            maxResultHeight = 1080,
            hideBottomControls = false,
            freeStyleCrop = true,
            showCropFrame = true,
            showCropGrid = true,
            isCircleCrop = false,
            compressionQuality = 90
        )
        
        // Reached from onCropButtonClick, so this free-style config is the one the button path
        // uses.
        imageCropHelper.startCropFromActivity(
            activity = this,
            imagePath = imagePath,
            config = freeConfig,
            callback = object : ImageCropHelper.CropCallback {
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "自由裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "自由裁剪成功", Toast.LENGTH_SHORT).show()
                    handleCroppedImage(croppedImagePath)
                }
                
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消自由裁剪")
                    Toast.makeText(this@ImageCropExample, "取消自由裁剪", Toast.LENGTH_SHORT).show()
                }
                
                override fun onCropError(error: String) {
                    Log.e(TAG, "自由裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "自由裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 处理裁剪后的图片
     */
    private fun handleCroppedImage(croppedImagePath: String) {
        // This method only logs the path. Every success callback in the class funnels into it, so
        // any processing of the cropped file belongs here.
        Log.d(TAG, "处理裁剪后的图片: $croppedImagePath")
    }

    /**
     * 在Activity结果中处理裁剪结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first for every request code, before the UCrop filter below.
        super.onActivityResult(requestCode, resultCode, data)
        
        // 使用ImageCropHelper处理裁剪结果
        if (requestCode == UCrop.REQUEST_CROP) {
            // Only results carrying UCrop.REQUEST_CROP reach the callback. Any other code has already
            // gone to super and is otherwise ignored here, so a crop started under a different
            // code never reaches handleCroppedImage.
            imageCropHelper.handleCropResult(requestCode, resultCode, data, object : ImageCropHelper.CropCallback {
                // This callback is built fresh for each result and mirrors the one in
                // basicCropExample. A result handled here therefore reports with the generic
                // messages rather than the shape-specific ones.
                override fun onCropSuccess(croppedImagePath: String) {
                    Log.d(TAG, "裁剪成功: $croppedImagePath")
                    Toast.makeText(this@ImageCropExample, "裁剪成功", Toast.LENGTH_SHORT).show()
                    handleCroppedImage(croppedImagePath)
                }
                
                override fun onCropCancel() {
                    Log.d(TAG, "用户取消裁剪")
                    Toast.makeText(this@ImageCropExample, "取消裁剪", Toast.LENGTH_SHORT).show()
                }
                
                override fun onCropError(error: String) {
                    Log.e(TAG, "裁剪失败: $error")
                    Toast.makeText(this@ImageCropExample, "裁剪失败: $error", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Sets no content view; onCreate only delegates to super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 实际使用示例：在按钮点击事件中调用
     */
    fun onCropButtonClick(imagePath: String) {
        // 自由裁剪
        freeStyleCropExample(imagePath)
    }

    companion object {
        /**
         * Labels every log line written by this class.
         */
        private const val TAG = "ImageCropExample"
        private const val REQUEST_CROP = 1001
    }
}
