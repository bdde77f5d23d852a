package app.welvovik.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityVideoAnalysisBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop

import java.io.File

/**
 * 拍照识别页面：拍一张宠物照片或从相册选择，然后进入图片识别
 *
 * With return_path set (the home chat's camera button) the photo goes back to the caller as the
 * result instead: its file Uri as data, its path as "picture".
 */
@Route(path = "/home/video_analysis/activity")
class VideoAnalysisActivity : BaseBindingActivity<ActivityVideoAnalysisBinding, BasePresenter>() {

    /**
     * 0 for cats and dogs, 1 for exotic pets.
     */
    private val petType by lazy { intent.getIntExtra("pet_type", 0) }
    private val subModuleType by lazy { intent.getIntExtra("sub_module_type", 0) }
    private val costType by lazy { intent.getIntExtra("costType", 0) }

    /**
     * A picture chosen before this page opened; it goes straight on to recognition.
     */
    private val imgUrl by lazy { intent.getStringExtra("img_url") }
    private val returnPath by lazy { intent.getBooleanExtra("return_path", false) }

    /**
     * Null until the camera permission is granted, and when this device has no camera.
     */
    private var cameraController: LifecycleCameraController? = null
    private var isBackCamera = true
    private var isAutoFlash = true

    override fun getTrackPageName(): String = "TakePhoto"

    override fun initView() {
        // Photos only: the recording clock belongs to the video page.
        binding.chronometer.visibility = View.GONE
        binding.focusImage.visibility = View.GONE
        binding.ivAutoFlash.isSelected = isAutoFlash
        // The camera buttons show once the camera is running; until then only the album is offered.
        showCameraButtons(false)
    }

    private fun showCameraButtons(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.ivFilming.visibility = visibility
        binding.ivLargerPhotoTaking.visibility = visibility
        binding.ivSwitchCamera.visibility = visibility
        binding.ivAutoFlash.visibility = visibility
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 拍照
        binding.ivFilming.setDebounceClickListener { takePicture() }
        binding.ivLargerPhotoTaking.setDebounceClickListener { takePicture() }
        // 切换前后摄像头
        binding.ivSwitchCamera.setDebounceClickListener {
            val controller = cameraController ?: return@setDebounceClickListener
            val selector = if (isBackCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            if (controller.hasCamera(selector)) {
                isBackCamera = !isBackCamera
                controller.cameraSelector = selector
            }
        }
        // 自动闪光灯开 / 关
        binding.ivAutoFlash.setDebounceClickListener {
            isAutoFlash = !isAutoFlash
            binding.ivAutoFlash.isSelected = isAutoFlash
            cameraController?.imageCaptureFlashMode =
                if (isAutoFlash) ImageCapture.FLASH_MODE_AUTO else ImageCapture.FLASH_MODE_OFF
        }
        // 相册
        binding.tvPhotoAlbum.setDebounceClickListener {
            PictureUtils.createImageMin(this, ArrayList<LocalMedia>()) { result ->
                result.firstOrNull()?.realPath?.let { onPicture(it) }
            }
        }
        // The preview focuses where it is tapped; the focus frame shows there for a moment.
        binding.previewView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && cameraController != null) {
                showFocus(event.x, event.y)
            }
            false
        }
    }

    override fun initData() {
        if (!imgUrl.isNullOrEmpty()) {
            onPicture(imgUrl!!)
            return
        }
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                // Without the camera the album still works.
                if (allGranted) startCamera()
            }
    }

    private fun startCamera() {
        try {
            val controller = LifecycleCameraController(this)
            controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE)
            controller.imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
            controller.bindToLifecycle(this)
            binding.previewView.controller = controller
            cameraController = controller
            showCameraButtons(true)
        } catch (e: Exception) {
            // No camera (or no camera service) on this device: only the album is offered.
            LogUtils.e("相机启动失败:${e.message}")
            cameraController = null
        }
    }

    private fun takePicture() {
        val controller = cameraController ?: return
        val file = File(cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        binding.ivFilming.isEnabled = false
        binding.ivLargerPhotoTaking.isEnabled = false
        controller.takePicture(options, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                binding.ivFilming.isEnabled = true
                binding.ivLargerPhotoTaking.isEnabled = true
                onPicture(file.absolutePath)
            }

            override fun onError(exception: ImageCaptureException) {
                LogUtils.e("拍照失败:${exception.message}")
                binding.ivFilming.isEnabled = true
                binding.ivLargerPhotoTaking.isEnabled = true
                Toaster.show(exception.message ?: "")
            }
        })
    }

    private fun showFocus(x: Float, y: Float) {
        binding.focusImage.x = binding.previewView.x + x - binding.focusImage.width / 2f
        binding.focusImage.y = binding.previewView.y + y - binding.focusImage.height / 2f
        binding.focusImage.visibility = View.VISIBLE
        binding.focusImage.removeCallbacks(hideFocus)
        binding.focusImage.postDelayed(hideFocus, 1000)
    }

    private val hideFocus = Runnable { binding.focusImage.visibility = View.GONE }

    /**
     * The photo goes back to the caller with return_path, else on to recognition, which closes this
     * page once it is done with the photo.
     */
    private fun onPicture(path: String) {
        LogUtils.e("识别图片:$path")
        if (returnPath) {
            val uri = Uri.fromFile(File(path))
            val data = Intent()
                .setData(uri)
                .putExtra("picture", path)
                .putExtra(UCrop.EXTRA_OUTPUT_URI, uri)
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }
        ARouter.getInstance().build("/home/image_recognition/activity")
            .withString("picture", path)
            .withInt("sub_module_type", subModuleType)
            .withInt("pet_type", petType)
            .withInt("costType", costType)
            .navigation()
    }

    override fun onDestroy() {
        binding.focusImage.removeCallbacks(hideFocus)
        super.onDestroy()
    }
}
