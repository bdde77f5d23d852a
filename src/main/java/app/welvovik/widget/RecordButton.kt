/*
 * A press-and-hold voice recording button. A long click asks the shared AudioManager to prepare.
 * Its wellPrepared callback posts a message to a main-looper handler, which sets isRecording and
 * starts a polling thread. That thread adds 0.1 to time every 100 ms, asks the handler to check
 * the vibration warning, and posts a stop message once time passes maxRecordTime. Release, cancel
 * and the stop message each either hand the seconds and file path to finishListener or discard the
 * audio, then call reset, which clears the flags shared by touch handling, the handler and the
 * polling thread.
 */
package app.welvovik.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import app.welvovik.R
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.utils.AudioManager
import app.welvovik.utils.FileUtils
import app.welvovik.utils.LogUtils
import com.hjq.toast.Toaster

class RecordButton : AppCompatButton, AudioManager.AudioStageListener {

    //是否正在录音
    var isRecording = false
    /**
     * Called from three places: the over-time stop, a normal release in the recording state, and
     * an ACTION_CANCEL after at least 0.8 seconds.
     */
    var finishListener: AudioFinishRecorderListener? = null
    private var audioEventListener: AudioEventListener? = null

    //是否已触发长按并开始准备录音
    private var ready = false

    /**
     * Volatile because the polling thread writes it while touch handling on the main thread reads
     * it; reset puts it back to 0.
     */
    @Volatile
    var time //秒数
            = 0f
    /**
     * Set when the limit stop has already released and reported the audio. While it is true,
     * moving back inside does not return to the recording state, and ACTION_UP returns without
     * reporting again.
     */
    var isOverTime: Boolean = false

    //状态
    private var currentState =
        STATE_NORMAL
    /**
     * Keeps the warning vibration to at most once per recording; reset clears it.
     */
    private var isShock = false
    private var vibrator: Vibrator? = null

    /**
     * 最大录音时间
     */
    var maxRecordTime = 60

    /**
     * 离最大录音时间还有多少时间会有震动提示
     */
    private var remainedTime = 10

    /**
     * 是否允许录音
     */
    // Callers both assign it and call setHasRecordPermission, so the setter gets another JVM name.
    @set:JvmName("updateHasRecordPermission")
    var hasRecordPermission = true

    /**
     * Bound to the main looper so the polling thread's ticks and the prepared callback touch state
     * and views only on the UI thread.
     */
    private lateinit var handler: Handler
    lateinit var recordContext: Context
    lateinit var audioManager: AudioManager
    private lateinit var getVoiceLevelRunnable: Runnable

    /**
     * Identifies the one polling thread that may keep running. Once reset nulls it or a newer
     * thread replaces it, an older loop sees the mismatch and stops.
     */
    @Volatile
    private var pollingThread: Thread? = null

    var animationDrawable: AnimationDrawable? = null


    @JvmOverloads
    constructor(
        recordContext: Context,
        attrs: AttributeSet? = null,
    ) : super(recordContext, attrs) {

        handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Recording has really begun, so a fresh polling thread starts and becomes the
                    // current one.
                    MSG_AUDIO_PREPARED -> {
                        isRecording = true
                        Thread(getVoiceLevelRunnable).also { pollingThread = it }.start()
                    }
                    MSG_VOICE_CHANGE -> showRemainedTime()
                    // The limit was reached while the finger is still down. The file is released
                    // and reported at once, and the button text is restored only if the animation
                    // was still running.
                    MSG_VOICE_STOP -> {
                        isOverTime = true

                        animationDrawable?.let {
                            if (it.isRunning) {
                                it.stop()
                                text = recordContext.getString(R.string.press_and_hold_to_speak)
                            }
                        }

                        audioManager.release()
                        finishListener?.onFinished(time, audioManager.currentFilePath)
                        reset()
                    }
                }
            }
        }
        this.recordContext = recordContext

        // Recordings go into the app record directory; registering this button as the stage
        // listener is what routes wellPrepared back here.
        val dir = FileUtils.getAppRecordDir(recordContext).toString()
        audioManager = AudioManager.getInstance(dir)
        audioManager.setOnAudioStageListener(this)

        animationDrawable =
            recordContext.getDrawable(R.drawable.audio_animation) as AnimationDrawable

        // The limit is checked before sleeping, so with maxRecordTime 60 the stop is sent only
        // once time exceeds 60, after roughly 601 ticks.
        getVoiceLevelRunnable = Runnable {
            while (isRecording && Thread.currentThread() === pollingThread) {
                try {
                    if (time > maxRecordTime) {
                        handler.sendEmptyMessage(MSG_VOICE_STOP)
                        break
                    }
                    Thread.sleep(100)
                    // Re-checked after the sleep so a thread replaced during its sleep adds
                    // nothing to the next recording's time.
                    if (Thread.currentThread() !== pollingThread) break
                    time += 0.1f
                    handler.sendEmptyMessage(MSG_VOICE_CHANGE)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        // ready is set before prepareAudio, so an ACTION_UP that arrives before the prepared
        // message still takes the too-short path. Without permission, nothing is prepared and only
        // the toast is shown.
        setOnLongClickListener {
            if (hasRecordPermission) { //获取到了录音权限
                ready = true
                audioManager.prepareAudio()
                changeState(STATE_RECORDING)
                audioEventListener?.onAudioEvent(
                    AiInteractionEvent(
                        STATE_RECORDING,
                        "",
                        ""
                    )
                )
                startAnimation()
                false
            } else {
                Toaster.show(recordContext.getString(R.string.please_enable_permissions_in_settings))
                true
            }
        }


    }

    /**
     * 根据状态控制显示状态 只在 STATE_RECORDING STATE_WANT_TO_CANCEL中调整
     * 在STATE_NORMAL 由各自业务去重置背景
     * @param state
     */
    private fun changeState(state: Int) {
        // Acts only on real transitions. STATE_NORMAL is just stored, and the background is left
        // alone. On the first long click isRecording is still false, so the long-click handler
        // starts the animation and sends the event itself.
        if (currentState != state) {
            currentState = state
            when (state) {
                STATE_RECORDING -> {
                    if (isRecording) {
                        LogUtils.e("上划取消")
                        startAnimation()
                        audioEventListener?.onAudioEvent(AiInteractionEvent(STATE_RECORDING, "", ""))
                    }
                }
                STATE_WANT_TO_CANCEL -> {
                    setBackgroundResource(R.drawable.icon_cancel_audio)
                    LogUtils.e("松开手指，取消发送")
                    audioEventListener?.onAudioEvent(
                        AiInteractionEvent(
                            STATE_WANT_TO_CANCEL,
                            "",
                            ""
                        )
                    )
                }
            }
        }
    }

    /**
     * 开始震动提示
     */
    private fun doShock() {
        vibrator =
            recordContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrator pattern of alternating off and on durations in milliseconds: wait 100, buzz
        // 400, wait 100, buzz 400.
        val pattern = longArrayOf(100, 400, 100, 400)
        /*
         -1 表示不重复
         */
        vibrator?.vibrate(pattern, -1)
    }

    /**
     * 恢复状态标志位
     */
    fun reset() {
        // Nulling pollingThread stops any running loop at its next check, even if a new recording
        // sets isRecording again first.
        isRecording = false
        pollingThread = null
        changeState(STATE_NORMAL)
        ready = false
        time = 0f
        isOverTime = false
        isShock = false
    }

    /**
     * 剩余时间不足时震动提示
     */
    fun showRemainedTime() {

        // toInt truncates. With maxRecordTime 60 and time 50.5, rt is 9, which is below 10, so the
        // phone vibrates once. At time 50.0, rt is 10 and nothing happens.
        val rt: Int = (maxRecordTime - time).toInt() //计算剩下时间
        if (rt < remainedTime && !isShock) { //当剩余时间和设定的缓冲时间小于某个值时震动 isShock 只执行一次震动
            isShock = true
            doShock()
        }
    }

    /**
     * A new drawable is loaded each time so the animation restarts from its first frame instead of
     * resuming a stopped one.
     */
    private fun startAnimation() {
        text = ""
        animationDrawable =
            recordContext.getDrawable(R.drawable.audio_animation) as AnimationDrawable
        background = animationDrawable
        animationDrawable?.start()
        LogUtils.e("开始录音")
    }

    private fun wantToCancel(x: Int, y: Int): Boolean {
        // Coordinates are in pixels relative to the button. With a height of 120, cancel applies
        // when y < -50 or y > 170, or when x is outside 0 to width.
        return (x < 0) || (x > width) || (y < -DISTANCE_Y_CANCEL) || (y > height + DISTANCE_Y_CANCEL)
    }

    fun hasRecordPermission(): Boolean {
        return hasRecordPermission
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                (parent)?.requestDisallowInterceptTouchEvent(true)
                // Pressing only claims the gesture from the parent and reports the event;
                // recording waits for the long click.
                audioEventListener?.onAudioEvent(AiInteractionEvent(ACTION_DOWN, "", ""))
                LogUtils.e("按下")
            }

            MotionEvent.ACTION_MOVE -> {
                //手指在长按之内
                if (ready || isRecording) {//当前的activity会消费掉这个，所以在这里提前申明是否屏蔽父布局
                    (parent)?.requestDisallowInterceptTouchEvent(true)
                }
                if (isRecording) {
                    //根据x,y坐标，判断是否想要取消
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL)
                    } else if (!isOverTime) {
                        changeState(STATE_RECORDING)
                    }
                }

            }
            MotionEvent.ACTION_UP -> {
                //关闭父布局屏蔽
                (parent)?.requestDisallowInterceptTouchEvent(false)

                /**
                 * ready = false;未进入onLongClick方法
                 */
                if (!ready) {
                    // The long click never fired, so nothing was prepared. This reports a cancel
                    // and returns super's result, keeping normal click handling.
                    audioEventListener?.onAudioEvent(AiInteractionEvent(CANCEL, "", ""))

                    reset()
                    LogUtils.e("录音时间太短")
                    return super.onTouchEvent(event)
                }
                // Recording was not yet prepared or lasted under 0.8 seconds, for example 0.7, so
                // the file is discarded instead of reported.
                if (!isRecording || time < 0.8f) {
                    Toaster.show(R.string.time_too_short)
                    audioManager.cancel()
                    handler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300)
                    animationDrawable?.stop()
                    setText(recordContext.getString(R.string.press_and_hold_to_speak))

                    audioEventListener?.onAudioEvent(AiInteractionEvent(CANCEL, "", ""))
                } else if (currentState == STATE_RECORDING) {
                    // The limit stop already reported this recording, so it must not be reported
                    // twice.
                    if (isOverTime) {
                        return super.onTouchEvent(event)
                    }
                    animationDrawable?.stop()
                    audioManager.release()
                    finishListener?.onFinished(time, audioManager.currentFilePath)

                    setText(recordContext.getString(R.string.press_and_hold_to_speak))
                    audioEventListener?.onAudioEvent(AiInteractionEvent(STATE_NORMAL, "", ""))
                } else if (currentState == STATE_WANT_TO_CANCEL) { //STATE_WANT_TO_CANCEL
                    audioManager.cancel()
                    animationDrawable?.stop()
                    setText(recordContext.getString(R.string.press_and_hold_to_speak))

                    audioEventListener?.onAudioEvent(AiInteractionEvent(CANCEL, "", ""))
                }
                // Every ready release ends here, so the next press starts from clean flags.
                reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A canceled gesture still keeps a recording of at least 0.8 seconds that is in
                // the recording state, rather than losing it.
                if (isRecording && ready && time >= 0.8f && (currentState == STATE_RECORDING)) { //走的松开手指也可视为执行ACTION_CANCEL
                    animationDrawable?.stop()
                    audioManager.release()
                    finishListener?.onFinished(time, audioManager.currentFilePath)
                    setText(recordContext.getString(R.string.press_and_hold_to_speak))
                    audioEventListener?.onAudioEvent(AiInteractionEvent(STATE_NORMAL, "", ""))

                    reset()
                } else {
                    // Audio is canceled only if a long click had started preparing it.
                    if (ready) {
                        audioManager.cancel()
                        animationDrawable?.stop()
                        setText(recordContext.getString(R.string.press_and_hold_to_speak))
                    }
                    audioEventListener?.onAudioEvent(AiInteractionEvent(CANCEL, "", ""))
                    reset()
                }
            }
            else -> Unit
        }
        // super still runs so long-click detection works. Returning true keeps this view receiving
        // the rest of the gesture.
        super.onTouchEvent(event)
        return true
    }

    fun setAudioEventListener(audioEventListener: AudioEventListener) {
        this.audioEventListener = audioEventListener
    }

    fun setAudioFinishRecorderListener(finishListener: AudioFinishRecorderListener) {
        this.finishListener = finishListener
    }

    fun setHasRecordPermission(hasRecordPermission: Boolean) {
        this.hasRecordPermission = hasRecordPermission
    }

    override fun wellPrepared() {
        // Forwarded through the handler so isRecording and the thread start are handled on the
        // main looper.
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED)
    }

    interface AudioEventListener {
        fun onAudioEvent(event: AiInteractionEvent)
    }

    interface AudioFinishRecorderListener {
        /**
         * seconds is the polled counter, so it moves in steps of about 0.1.
         */
        fun onFinished(seconds: Float, filePath: String)
    }

    companion object {
        private const val DISTANCE_Y_CANCEL = 50 //滑动取消距离

        /**
         * These values double as the event codes passed in AiInteractionEvent to
         * audioEventListener.
         */
        private const val STATE_NORMAL = 10000 //默认状态
        private const val STATE_RECORDING = 10001 //录音状态
        private const val STATE_WANT_TO_CANCEL = 10002 //取消状态
        private const val CANCEL = 10003 //取消状态
        private const val ACTION_DOWN = 10004 //按下

        private const val MSG_AUDIO_PREPARED = 0x110 //准备完毕
        private const val MSG_VOICE_CHANGE = 0x111 //录音中ing
        private const val MSG_VOICE_STOP = 70709 //录音中止
        private const val MSG_DIALOG_DIMISS = 0x112
    }
}
