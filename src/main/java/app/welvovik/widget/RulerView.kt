package app.welvovik.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * 刻度尺：从 minValue 到 maxValue 每 spanValue 一格，横向拖动选值，中间指针所对的刻度即选中值。
 * Every tenth tick is long and labelled. The chosen value is rounded to spanValue's decimals and
 * reported whenever it changes, for example 12.5 with a span of 0.1.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnChooseResulterListener {
        fun onChooseValueChange(value: Float)
    }

    var minValue = 0f
    var maxValue = 100f
    var spanValue = 1f

    private val density = resources.displayMetrics.density
    private val tickGap = 10 * density
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CCCCCC")
        strokeWidth = density
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#447EFF")
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    // Position in ticks from minValue, fractional while dragging.
    private var tickPosition = 0f
    private var lastReportedTick = -1
    private var lastTouchX = 0f
    private var velocityTracker: VelocityTracker? = null
    private var settleAnimator: ValueAnimator? = null
    private var listener: OnChooseResulterListener? = null

    private val tickCount: Int
        get() = if (spanValue > 0) ((maxValue - minValue) / spanValue).roundToInt() else 0

    fun setDefaultSelectedValue(value: Float) {
        settleAnimator?.cancel()
        tickPosition = if (spanValue > 0) ((value - minValue) / spanValue).roundToInt().coerceIn(0, tickCount).toFloat() else 0f
        lastReportedTick = tickPosition.toInt()
        invalidate()
    }

    fun setChooseValueChangeListener(listener: OnChooseResulterListener) {
        this.listener = listener
    }

    private fun valueOf(tick: Int): Float {
        val scale = BigDecimal(spanValue.toString()).stripTrailingZeros().scale().coerceAtLeast(0)
        return BigDecimal((minValue + tick * spanValue).toDouble()).setScale(scale, RoundingMode.HALF_UP).toFloat()
    }

    private fun reportIfChanged() {
        val tick = tickPosition.roundToInt().coerceIn(0, tickCount)
        if (tick != lastReportedTick) {
            lastReportedTick = tick
            listener?.onChooseValueChange(valueOf(tick))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val baseY = height * 0.6f
        val first = (tickPosition - centerX / tickGap).toInt().coerceAtLeast(0)
        val last = (tickPosition + centerX / tickGap + 1).toInt().coerceAtMost(tickCount)
        for (tick in first..last) {
            val x = centerX + (tick - tickPosition) * tickGap
            val long = tick % 10 == 0
            val length = if (long) 24 * density else 12 * density
            canvas.drawLine(x, 0f, x, length, tickPaint)
            if (long) {
                val value = valueOf(tick)
                val label = if (value % 1f == 0f) value.toInt().toString() else value.toString()
                canvas.drawText(label, x, baseY, textPaint)
            }
        }
        canvas.drawLine(centerX, 0f, centerX, 32 * density, indicatorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settleAnimator?.cancel()
                lastTouchX = event.x
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                tickPosition = (tickPosition + (lastTouchX - event.x) / tickGap).coerceIn(0f, tickCount.toFloat())
                lastTouchX = event.x
                reportIfChanged()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000)
                // A fling carries on for about a third of a second of its speed, then snaps to a tick.
                val target = (tickPosition - tracker.xVelocity * 0.3f / tickGap).roundToInt().coerceIn(0, tickCount)
                tracker.recycle()
                velocityTracker = null
                settleTo(target)
            }
        }
        return true
    }

    private fun settleTo(target: Int) {
        settleAnimator?.cancel()
        settleAnimator = ValueAnimator.ofFloat(tickPosition, target.toFloat()).apply {
            duration = 300
            addUpdateListener {
                tickPosition = it.animatedValue as Float
                reportIfChanged()
                invalidate()
            }
            start()
        }
    }
}
