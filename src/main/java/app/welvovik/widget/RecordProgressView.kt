/*
 * Draws a circular record button: a faint outer ring, a dot marking the minimum-progress angle, a
 * progress arc once recording has started, and an inner gradient disc. The inner disc shrinks into
 * a rounded square while recording and grows back otherwise. onLayout sizes all geometry once from
 * the view width. Progress and the threshold are both kept in degrees, and setProgressValue and
 * setMinProgress convert ratios to degrees. Clicks and setProgressValue move the state between
 * READY, RECORDING, PAUSE and FINISH, and each change is reported to the optional listener.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.welvovik.utils.ScreenUtils
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * description：录制进度控件
 */
class RecordProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * One Paint is shared by every drawing step, so each step sets its own style, colour and
     * shader before drawing.
     */
    private val paint = Paint()

    /**
     * 内层圆的颜色
     */
    private var circleInsideColor = -0x16489d
    /**
     * 外层圆的颜色
     */
    private var circleOutsideColor = 0x55FFFFFF
    /**
     * 进度条的颜色
     */
    private var circleProgressColor = -0x1

    /* 内层大圆最终半径 */
    private var circleInsideR = 0f
    /* 进度圈半径 */
    private var circleProgressR = 0f
    /* 暂停形状的宽度 */
    private var pauseRectW = 0f
    // 暂停形状的RectF
    private lateinit var pauseRect : RectF

    // 进度条宽度
    private var progressW = 0f
    /**
     * Assigned only in onLayout, together with pauseRect and both gradients, so it must be laid
     * out before onDraw reads it.
     */
    private lateinit var progressRect : RectF
    /* 内层大圆当前半径 */
    private var curCircleInsideR = 0f
    /* 内层大圆最小半径 */
    private var minCircleR = 0f
    /** 暂停状态下矩形的圆角半径 */
    private var pauseRadius = 0

    /** 进度  */
    private var progress = 0f
    /* 状态 */
    private var state = State.READY

    // 线性渐变实例
    private lateinit var linearGradientCircle : LinearGradient
    private lateinit var linearGradientRect : LinearGradient

    // 最小完成度阈值
    private var minProgress = 90.0f

    /**
     * Clicks move READY or PAUSE to RECORDING, and RECORDING to PAUSE or FINISH. setState changes
     * state without calling the listener.
     */
    enum class State {
        /** 准备状态 */
        READY,
        /** 录制中 */
        RECORDING,
        /** 暂停 */
        PAUSE,
        /** 结束 */
        FINISH
    }

    /**
     * 改变大圆半径
     *
     * @param is2Big 变大
     */
    private fun changeCircleR(is2Big: Boolean) {
        // Moves the radius 5px per call and clamps it at the target. For example, shrinking from
        // 83 to 37 takes 10 calls.
        if (is2Big) {
            curCircleInsideR += changeRatio
            if (curCircleInsideR >= circleInsideR) curCircleInsideR = circleInsideR
        } else {
            curCircleInsideR -= changeRatio
            if (curCircleInsideR <= minCircleR) curCircleInsideR = minCircleR
        }
        // invalidate here makes onDraw call this again on the next frame, so the animation keeps
        // running until onDraw stops calling it.
        invalidate()
    }

    private fun init() {
        paint.isAntiAlias = true
        // 初始值
        pauseRadius = ScreenUtils.dp2px(context, 5f).toInt()
        this.setOnClickListener(this)
    }

    /**
     * 获取当前进度角度
     */
    fun getProgressValue(): Float {
        // Returns degrees (0–360), not the ratio that setProgressValue accepts.
        return progress
    }

    /**
     * 设置进度比例
     */
    fun setProgressValue(value: Float) {
        // Takes a ratio and stores degrees, so 0.5 becomes 180. A ratio of 1 or more clamps to
        // 360, sets FINISH and calls onFinish.
        this.progress = value * 360
        if (this.progress >= 360) {
            this.progress = 360f
            state = State.FINISH
            onRecordStatusListener?.onFinish()
        }
        invalidate()
    }

    /**
     * 设置状态
     */
    fun setState(state: State) {
        this.state = state
        invalidate()
    }

    override fun onClick(v: View) {
        when (state) {
            State.READY, State.PAUSE -> {
                state = State.RECORDING
                onRecordStatusListener?.onRecording()
                invalidate()
            }
            State.RECORDING -> {
                // Stopping before the threshold only pauses. With the default 90° threshold, a
                // click at 60° pauses and a click at 120° finishes.
                if (progress < minProgress) {
                    state = State.PAUSE
                    onRecordStatusListener?.onPause()
                } else {
                    state = State.FINISH
                    onRecordStatusListener?.onFinish()
                }
                invalidate()
            }
            //其他状态点击，眼不见为净
            else -> {
            }
        }
    }

    /**
     * 状态回调
     */
    interface OnRecordStatusListener {
        fun onRecording()
        fun onPause()
        fun onFinish()
    }

    /**
     * While this is null, every state change happens without a callback.
     */
    private var onRecordStatusListener: OnRecordStatusListener? = null
    fun setOnRecordStatusListener(listener: OnRecordStatusListener) {
        onRecordStatusListener = listener
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clears the gradient left on the shared paint by the previous frame, so the outer ring is
        // drawn in its plain colour.
        paint.shader = null

        // 默认最外面的圈
        paint.style = Paint.Style.STROKE
        paint.color = circleOutsideColor
        // In stroke style this width also sets the size of the threshold dot drawn below.
        paint.strokeWidth = progressW
        canvas.drawCircle(width / 2f, height / 2f, circleProgressR, paint)

        // 最小进度位置
        if (minProgress - 0 > 0F) {
            paint.color = circleProgressColor
            // Subtracting 90 puts 0° at twelve o'clock, matching the arc's -90 start. The default
            // 90 gives 0 rad, which places the dot at three o'clock.
            val minAngle = Math.toRadians((minProgress - 90).toDouble())
            canvas.drawPoint(width / 2f + circleProgressR * cos(minAngle).toFloat(), height / 2f + circleProgressR * sin(minAngle).toFloat(), paint)
        }
        // 多少秒的进度圈(当前进度)
        if (state !== State.READY) {
            paint.color = circleProgressColor
            // The sweep is progress in degrees, drawn clockwise from the top.
            canvas.drawArc(progressRect, -90f, progress, false, paint)
        }

        // 内部圆
        paint.color = circleInsideColor
        paint.style = Paint.Style.FILL
        paint.shader = linearGradientCircle
        if (state === State.RECORDING) {
            // 还没到形状的大小
            if (curCircleInsideR > minCircleR) {
                canvas.drawCircle(width / 2f, height / 2f, curCircleInsideR, paint)
                // Drawing and stepping happen in the same frame, so the circle shrinks one step
                // per frame until it reaches minCircleR.
                changeCircleR(false)
            } else {
                // 暂停状态(准备关闭的按钮状态)
                paint.shader = linearGradientRect
                //圆角大小
                canvas.drawRoundRect(pauseRect, pauseRadius.toFloat(), pauseRadius.toFloat(), paint)
            }
        } else {
            canvas.drawCircle(width / 2f, height / 2f, curCircleInsideR, paint)
            if (curCircleInsideR < circleInsideR) {
                // The disc grows back after pause, finish or reset, because resetState only resets
                // state and progress.
                changeCircleR(true)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Geometry is computed on the first layout only. For example, width 200 gives progressW
        // 12.2, ring radius 93.9, inner radius 83, pause square 74 and minimum radius 37.
        if (circleProgressR == 0f) {
            // 进度圈及内部圆的最终半径
            progressW = width * 0.061F
            circleProgressR = (width - progressW) / 2
            circleInsideR = width * 0.83f / 2

            // 暂停状态图标
            pauseRectW = width * 0.37f
            curCircleInsideR = circleInsideR
            minCircleR = pauseRectW / 2
            pauseRect = RectF(width / 2f - pauseRectW / 2, width / 2f - pauseRectW / 2, width / 2f + pauseRectW / 2, width / 2f + pauseRectW / 2)
            progressRect = RectF(progressW / 2, progressW / 2, width - progressW / 2, width - progressW / 2)

            // 设置渐变
            val circleInsideRBevel = sqrt(curCircleInsideR * curCircleInsideR / 2)
            linearGradientCircle = LinearGradient(curCircleInsideR - circleInsideRBevel, curCircleInsideR - circleInsideRBevel, width - circleInsideRBevel, width - circleInsideRBevel, -0x8C9F01, -0x699C0D, Shader.TileMode.MIRROR)

            // 设置渐变
            linearGradientRect = LinearGradient(pauseRect.left, pauseRect.top, pauseRect.right, pauseRect.bottom, -0x8C9F01, -0x699C0D, Shader.TileMode.MIRROR)
        }
    }

    /**
     * 重置状态值
     */
    fun resetState() {
        state = State.READY
        progress = 0f
        invalidate()
    }

    /**
     * 设置最小触发进度阀值
     */
    fun setMinProgress(minProgressRatio: Float) {
        // Converts a ratio to degrees, so 0.25 becomes 90.
        this.minProgress = minProgressRatio * 360
    }

    companion object {
        private const val minPAngle = 0

        /** 内部大圆每次重绘的缩放步长  */
        private const val changeRatio = 5f
    }

    /**
     * Placed after all property initializers, so paint already exists when init() runs.
     */
    init {
        init()
    }
}
