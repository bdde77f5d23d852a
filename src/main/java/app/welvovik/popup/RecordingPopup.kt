/*
 * Bottom sheet for a hold-to-record gesture. It runs a ten-second timer, tracks which of three
 * target views the finger is over, and reports one Action through onResult. The caller forwards
 * motion events to handleTouch and amplitudes to updateSpectrum. onCreate finds the views and
 * starts the timer. The gesture ends when the finger is lifted, when ten seconds pass, or when the
 * popup is dismissed, and resultReported stops onDismiss from adding a second report.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.MusicSpectrumBar
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView

class RecordingPopup(
    context: Context,
    private val onResult: (Action) -> Unit
) : BottomPopupView(context) {

    /**
     * NONE means the finger is outside all three areas; NORMAL means it is over the center
     * recording view.
     */
    enum class Action { NONE,CANCEL, SEND, NORMAL }

    private var currentArea: Action = Action.NONE
    private var touchStartArea: Action = Action.NONE

    private var ivCancel: ShadowLayout? = null
    private var ivProcess: ImageView? = null
    private var ivCompleted: ShadowLayout? = null
    private var tvTip: CustomTextView? = null
    private var tvTime: CustomTextView? = null
    private var musicSpectrumBar: MusicSpectrumBar? = null
    /**
     * Set only after the view lookup, so touches that arrive before onCreate are ignored.
     */
    private var isInitialized = false
    private var recordingStartTime = 0L
    private var recordingHandler: Handler? = null
    private var recordingRunnable: Runnable? = null
    /**
     * Set before each onResult call from touch or timeout, so onDismiss does not add a CANCEL.
     */
    private var resultReported = false

    override fun getImplLayoutId(): Int = R.layout.popup_recording

    override fun onCreate() {
        super.onCreate()
        ivCancel = findViewById(R.id.iv_recording_cancel)
        ivProcess = findViewById(R.id.iv_recording_process)
        ivCompleted= findViewById(R.id.iv_recording_completed)
        tvTip = findViewById(R.id.tv_tip)
        tvTime = findViewById(R.id.tv_time)
        musicSpectrumBar = findViewById(R.id.musicSpectrumBar)
        musicSpectrumBar?.setShowDefaultSpectrum(false)
        isInitialized = true

        startRecording()
    }

    fun handleTouch(event: MotionEvent) {
        // Events that arrive before onCreate, or while any view is missing, are dropped.
        if (!isInitialized || ivCancel == null || ivProcess == null || ivCompleted == null || tvTip == null || tvTime == null) {
            return
        }
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentArea = getTouchArea(event)
                // 记录按下时的区域
                touchStartArea = currentArea
                updateUI(currentArea)
            }
            MotionEvent.ACTION_MOVE -> {
                val newArea = getTouchArea(event)
                if (newArea != currentArea) {
                    currentArea = newArea
                    updateUI(currentArea)
                }
            }
            // Lifting or cancelling reports the last area seen, so a release outside all targets
            // reports NONE; the timer stops first so it cannot also send.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("RecordingPopup", "松手，当前区域: $currentArea")
                stopRecordingTimer() // 松手时停止计时器
                resultReported = true
                onResult(currentArea)
                dismiss()
            }
        }
    }

    private fun startRecording() {
        // 开始录音，显示初始状态
        tvTip?.apply {
            text = context.getString(R.string.recording_tip)
            visibility = View.INVISIBLE // 初始时提示文案不可见
        }

        tvTime?.apply {
            // Placeholder text; the first tick runs at once with 0 elapsed and shows 00s.
            text = "01s"
            visibility = View.VISIBLE // 显示计时器
        }

        // 开始计时器
        startRecordingTimer()
    }

    private fun startRecordingTimer() {
        // 记录开始时间
        recordingStartTime = System.currentTimeMillis()

        // 创建计时器
        recordingHandler = Handler(Looper.getMainLooper())
        recordingRunnable = object : Runnable {
            override fun run() {
                // 计算已录制时间（秒）
                val elapsedTime = (System.currentTimeMillis() - recordingStartTime) / 1000

                if (elapsedTime <= 10) {
                    // 更新计时器显示
                    tvTime?.text = String.format("%02ds", elapsedTime)

                    // 如果达到10秒，自动发送
                    if (elapsedTime == 10L) {
                        stopRecordingTimer()
                        resultReported = true
                        onResult(Action.SEND)
                        dismiss()
                        return
                    }

                    // 继续计时
                    recordingHandler?.postDelayed(this, 1000)
                } else {
                    // 理论上不会到这里，但为了安全起见
                    tvTime?.text = "10s"
                }
            }
        }

        recordingHandler?.post(recordingRunnable!!)
    }

    /**
     * Clears both fields, so with recordingHandler null a tick cannot post itself again, and a
     * repeated call does nothing.
     */
    private fun stopRecordingTimer() {
        recordingRunnable?.let {
            recordingHandler?.removeCallbacks(it)
        }
        recordingHandler = null
        recordingRunnable = null
    }

    /**
     * Checks cancel first, then send, then the center view, so overlapping bounds resolve in that
     * order.
     */
    private fun getTouchArea(event: MotionEvent): Action {
        val ivCancel = ivCancel
        val ivProcess = ivProcess
        val ivCompleted = ivCompleted

        if (!isInitialized || ivCancel == null || ivProcess == null || ivCompleted == null) {
            return Action.NONE
        }

        // Event coordinates are compared with rects measured from popupContentView's screen
        // position, so they must share that origin.
        val x = event.x.toInt()
        val y = event.y.toInt()

        val cancelRect = getViewRectInParent(ivCancel)
        val completedRect = getViewRectInParent(ivCompleted)
        val recordingRect = getViewRectInParent(ivProcess)

        return when {
            cancelRect.contains(x, y) -> Action.CANCEL
            completedRect.contains(x, y) -> Action.SEND
            recordingRect.contains(x, y) -> Action.NORMAL
            else -> {
                Log.d("RecordingPopup", "检测到无区域")
                Action.NONE
            }
        }
    }

    /**
     * Takes the view's visible bounds and shifts them by popupContentView's screen location to
     * express them relative to the popup content.
     */
    private fun getViewRectInParent(view: View): Rect {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // 转换为相对弹窗内容视图的坐标
        val viewLocation = IntArray(2)
        popupContentView.getLocationOnScreen(viewLocation)
        rect.offset(-viewLocation[0], -viewLocation[1])
        return rect
    }

    private fun updateUI(area: Action) {
        val ivCancel = ivCancel
        val ivCompleted = ivCompleted
        val tvTip = tvTip
        val tvTime = tvTime

        if (!isInitialized || ivCancel == null || ivCompleted == null || tvTip == null || tvTime == null) {
            return
        }

        // Cancel and send highlight their view through isSelected and swap the timer for a tip;
        // NORMAL and NONE clear both highlights and bring the timer back.
        when (area) {
            Action.CANCEL -> {
                ivCancel.isSelected = true
                ivCompleted.isSelected = false
                tvTip.text = context.getString(R.string.recording_cancel_tip)
                tvTip.visibility = View.VISIBLE
                tvTime.visibility = View.INVISIBLE
            }
            Action.SEND -> {
                ivCancel.isSelected = false
                ivCompleted.isSelected = true
                tvTip.text = context.getString(R.string.recording_send_tip)
                tvTip.visibility = View.VISIBLE
                tvTime.visibility = View.INVISIBLE
            }
            Action.NORMAL, Action.NONE -> {
                ivCancel.isSelected = false
                ivCompleted.isSelected = false
                tvTip.visibility = View.INVISIBLE
                tvTime.visibility = View.VISIBLE
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // 停止计时器
        stopRecordingTimer()
        // Any other dismissal counts as a cancel, so onResult gets CANCEL when no result has been
        // reported yet.
        if (!resultReported) onResult(Action.CANCEL)
    }

    fun updateSpectrum(amplitude: Int) {
        // View.post runs the update on the UI thread, so amplitudes can come from a background
        // thread.
        musicSpectrumBar?.post {
            musicSpectrumBar?.setAmplitude(amplitude)
        }
    }

}
