/*
 * Records a pet video with CameraX, or takes one from the album, and sends its file path on to the
 * behaviour report page through ARouter. Granting both permissions in initData starts the camera,
 * and only then do the shutter and lens-switch buttons appear. The recording field is the shared
 * state: while it is non-null, switching lens and picking from the album are refused. The Finalize
 * event clears it and decides whether the file goes on to the report or is deleted. onDestroy
 * stops a running recording so that Finalize still closes the file.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.video.AudioConfig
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

import java.io.File

/**
 * 行为分析录像页面：录一段宠物视频或从相册选择，然后生成视频行为分析报告
 *
 * Uses the photo page's layout: the shutter starts and stops the recording, the chronometer shows
 * its length. The report page closes this one once it is done with the video.
 */
@Route(path = "/home/video_recording/activity")
class VideoRecordingActivity : BaseBindingActivity<ActivityVideoAnalysisBinding, BasePresenter>() {

    /**
     * 11 for behaviour analysis; sent on as the report's module type.
     */
    private val subModuleType by lazy { intent.getIntExtra("sub_module_type", 11) }
    /**
     * Passed unchanged to the report page; 0 when the extra is absent.
     */
    private val costType by lazy { intent.getIntExtra("costType", 0) }

    /**
     * Stays null until permissions are granted and startCamera succeeds; every camera action
     * returns early while it is null.
     */
    private var cameraController: LifecycleCameraController? = null
    /**
     * Set by startRecording and cleared only by the Finalize event, so it is non-null for the
     * whole life of one recording, including the moment between stop and finalization.
     */
    private var recording: Recording? = null
    /**
     * Starts true to match the back lens the controller uses by default; the switch button reads
     * it to choose the other lens.
     */
    private var isBackCamera = true

    override fun getTrackPageName(): String = "VideoRecording"

    override fun initView() {
        binding.focusImage.visibility = View.GONE
        binding.chronometer.visibility = View.GONE
        // Photos only: flash and the large photo button belong to the photo page.
        binding.ivAutoFlash.visibility = View.GONE
        binding.ivLargerPhotoTaking.visibility = View.GONE
        // The shutter shows once the camera is running; until then only the album is offered.
        binding.ivFilming.visibility = View.GONE
        binding.ivSwitchCamera.visibility = View.GONE
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 开始 / 结束录制
        binding.ivFilming.setDebounceClickListener {
            // Because only Finalize clears recording, a second tap after stop but before
            // finalization calls stop again instead of starting a second recording.
            if (recording == null) startRecording() else recording?.stop()
        }
        // 切换前后摄像头（录制中不切换）
        binding.ivSwitchCamera.setDebounceClickListener {
            val controller = cameraController ?: return@setDebounceClickListener
            if (recording != null) return@setDebounceClickListener
            val selector = if (isBackCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            // On a device with only one lens the flag and selector stay as they are, so each later
            // tap tries the same lens again.
            if (controller.hasCamera(selector)) {
                isBackCamera = !isBackCamera
                controller.cameraSelector = selector
            }
        }
        // 相册选择视频
        binding.tvPhotoAlbum.setDebounceClickListener {
            // Ignored while recording, so a picked video and a recorded one never both go on to
            // the report.
            if (recording != null) return@setDebounceClickListener
            PictureUtils.selectVideo(this, ArrayList<LocalMedia>()) { result ->
                result.firstOrNull()?.realPath?.let { onVideo(it) }
            }
        }
    }

    /**
     * allGranted is true only if both camera and microphone are granted, so refusing either leaves
     * the shutter hidden.
     */
    override fun initData() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                // Without the camera and microphone the album still works.
                if (allGranted) startCamera()
            }
    }

    /**
     * Only VIDEO_CAPTURE is enabled. Binding to this activity's lifecycle opens and closes the
     * camera with the page. The buttons are shown only after cameraController is set, so a tap
     * never finds it null.
     */
    private fun startCamera() {
        try {
            val controller = LifecycleCameraController(this)
            controller.setEnabledUseCases(CameraController.VIDEO_CAPTURE)
            controller.bindToLifecycle(this)
            binding.previewView.controller = controller
            cameraController = controller
            binding.ivFilming.visibility = View.VISIBLE
            binding.ivSwitchCamera.visibility = View.VISIBLE
        } catch (e: Exception) {
            LogUtils.e("相机启动失败:${e.message}")
            cameraController = null
        }
    }

    /**
     * RECORD_AUDIO is needed for the audio-enabled recording; this method is only reached through
     * the shutter, which is shown only after initData's request granted it.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val controller = cameraController ?: return
        // Each recording gets a fresh file in the cache directory, named from the current
        // millisecond time.
        val file = File(cacheDir, "video_${System.currentTimeMillis()}.mp4")
        val options = FileOutputOptions.Builder(file).build()
        // Events are delivered on the main executor, so the handler can touch the views directly.
        recording = controller.startRecording(
            options, AudioConfig.create(true), ContextCompat.getMainExecutor(this)
        ) { event ->
            when (event) {
                is VideoRecordEvent.Start -> {
                    // The selected shutter marks a running recording; setting the base to now
                    // makes the chronometer count from 00:00.
                    binding.ivFilming.isSelected = true
                    binding.chronometer.visibility = View.VISIBLE
                    binding.chronometer.base = SystemClock.elapsedRealtime()
                    binding.chronometer.start()
                }

                is VideoRecordEvent.Finalize -> {
                    // Finalize is the last event for both success and failure, so clearing here
                    // lets the next tap start a new recording.
                    recording = null
                    binding.ivFilming.isSelected = false
                    binding.chronometer.stop()
                    binding.chronometer.visibility = View.GONE
                    if (event.hasError()) {
                        LogUtils.e("录制失败:${event.error} ${event.cause?.message}")
                        Toaster.show(event.cause?.message ?: "")
                        file.delete()
                    } else if (isFinishing || isDestroyed) {
                        file.delete()
                    } else {
                        onVideo(file.absolutePath)
                    }
                }
            }
        }
    }

    /**
     * The report gets the path, sub_module_type as its module_type (11 by default), and costType.
     */
    private fun onVideo(path: String) {
        LogUtils.e("行为分析视频:$path")
        ARouter.getInstance().build("/home/generate_video_analysis_report/activity")
            .withString("video_path", path)
            .withInt("module_type", subModuleType)
            .withInt("costType", costType)
            .navigation()
    }

    override fun onDestroy() {
        // A recording still running is stopped, so its file is closed.
        recording?.stop()
        super.onDestroy()
    }
}
