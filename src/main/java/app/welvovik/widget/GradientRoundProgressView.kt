/*
 * Draws a circular progress ring whose filled arc shifts from a start color to an end color, with
 * an optional white dot at the arc's tip and optional centered text. onMeasure derives the center,
 * radius and bounding rectangle that onDraw then uses. The setters change fields and request a
 * redraw, returning the view so calls can be chained. setProgress redraws at the new value at once
 * and records the previous value. startAnimation then replays the change from that previous value,
 * feeding each animated value back through the same redraw path.
 */
package app.welvovik.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

open class GradientRoundProgressView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Animation length in milliseconds, used until setAnimateDuration replaces it.
         */
        private const val DEFAULT_DURATION = 1000L
    }

    private var mHeight: Float = 0.0f
    private var mWidth: Float = 0.0f
    private var mRadius: Float = 0.0f

    /**
     * Value the last setProgress moved away from, and the first frame of the next animation.
     */
    private var oldProgress: Float = 0.0f
    /**
     * Value currently drawn; the animator overwrites it on every frame.
     */
    private var mProgress: Float = 0.0f
    private var mMaxProgress: Int = 100
    private var mProgressPaintWidth: Float = dp2px(8f)
    
    private var mStartColor: Int = Color.parseColor("#1E64FF")
    private var mEndColor: Int = Color.parseColor("#00BEFD")

    private var mShowText: Boolean = false
    private var mProgressColorBackground: Int = Color.parseColor("#1408173E")
    private var mTextSize: Float = sp2Px(20f)
    private var mTextColor: Int = Color.parseColor("#333333")
    private var mLabelText: String = ""
    private var mDuration: Long = DEFAULT_DURATION
    private var mDotRadius: Float = 0.0f
    private var mShowDot: Boolean = true
    /**
     * Start angle of the progress arc in degrees; drawArc measures clockwise from three o'clock,
     * so -90 starts the arc at twelve o'clock.
     */
    private var mSweepAngle = -90f
    private var mRect: RectF
    private var mProgressBackgroundPaint: Paint
    private var mProgressPaint: Paint
    private var mDotPaint: Paint
    private var mCenterTextPaint: TextPaint
    /**
     * Only one animator is kept; each new one replaces the previous one.
     */
    private var mValueAnimator: ValueAnimator? = null


    private var mCenterX: Float = 0f
    private var mCenterY: Float = 0f


    init {
        mProgressBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        mCenterTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mRect = RectF()

        resetPaint()
    }

    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int): GradientRoundProgressView {
        mStartColor = startColor
        mEndColor = endColor
        invalidate()
        return this
    }

    fun setGradientColors(startColorStr: String, endColorStr: String): GradientRoundProgressView {
        mStartColor = Color.parseColor(startColorStr)
        mEndColor = Color.parseColor(endColorStr)
        invalidate()
        return this
    }

    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
    }

    /**
     * Draws in layers: the full background ring first, then the colored segments over it, then the
     * dot, then the text on top.
     */
    private fun drawCircle(canvas: Canvas) {
        canvas.drawArc(mRect, 0f, 360f, false, mProgressBackgroundPaint)

        // The sweep is the share of the maximum mapped onto 360 degrees. For example, 25 of 100
        // gives 90 degrees.
        val progressSweepAngle = mProgress.div(mMaxProgress.toFloat()).times(360f)
        if (progressSweepAngle > 0f) {
            // Approximates a gradient with solid slices about 2 degrees wide, never fewer than 20.
            // A 180 degree sweep gives 90 slices of 2 degrees each. A 36 degree sweep gives 20
            // slices of 1.8 degrees each.
            val segmentCount = max(20, (progressSweepAngle / 2f).toInt())
            val segAngle = progressSweepAngle / segmentCount
            
            val startR = Color.red(mStartColor).toFloat()
            val startG = Color.green(mStartColor).toFloat()
            val startB = Color.blue(mStartColor).toFloat()
            
            val endR = Color.red(mEndColor).toFloat()
            val endG = Color.green(mEndColor).toFloat()
            val endB = Color.blue(mEndColor).toFloat()

            for (i in 0 until segmentCount) {
                val startAngle = mSweepAngle + i * segAngle
                // Dividing by count minus one gives the first slice exactly the start color and
                // the last slice exactly the end color. The floor of 1 guards the division.
                val ratio = i.toFloat() / (segmentCount - 1).coerceAtLeast(1)
                val r = (startR + (endR - startR) * ratio).toInt()
                val g = (startG + (endG - startG) * ratio).toInt()
                val b = (startB + (endB - startB) * ratio).toInt()
                val color = Color.rgb(r, g, b)
                
                // The shader is cleared so the flat color set next is the one painted.
                mProgressPaint.shader = null
                mProgressPaint.color = color
                canvas.drawArc(mRect, startAngle, segAngle, false, mProgressPaint)
            }

            if (mShowDot && progressSweepAngle > 0f) {
                // The arc ends at the start angle plus the sweep. Converted to radians, cos and
                // sin place the dot on the stroke's center line. Canvas y grows downward, which
                // matches drawArc's clockwise direction.
                val endAngleRad = Math.toRadians((mSweepAngle + progressSweepAngle).toDouble())
                val dotX = mCenterX + mRadius * cos(endAngleRad).toFloat()
                val dotY = mCenterY + mRadius * sin(endAngleRad).toFloat()
                canvas.drawCircle(dotX, dotY, mDotRadius, mDotPaint)
            }
        }

        if (mShowText) {
            val fontMetrics = mCenterTextPaint.fontMetrics
            // The fallback text is the raw progress value with a percent sign, not divided by the
            // maximum; a custom label replaces it.
            val text = if (mLabelText.isEmpty()) "${mProgress.toInt()}%" else mLabelText
            // fontMetrics.top is negative and bottom positive, so subtracting their average
            // centers the glyph box on the ring's center. For example, top -20 and bottom 6 move
            // the baseline 7 pixels below center.
            val baseline = mRect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2
            val textWidth = mCenterTextPaint.measureText(text)
            val startX = mRect.centerX() - textWidth / 2
            canvas.drawText(text, startX, baseline, mCenterTextPaint)
        }
    }

    /**
     * The animator is built here rather than in setProgress, so it always spans the latest
     * oldProgress to mProgress pair.
     */
    private fun initAnimation() {
        mValueAnimator?.let { previous ->
            if (previous.isRunning) {
                previous.cancel()
            }
        }
        // Runs from the old value to the current one. Because mProgress was already set, the first
        // frame jumps back to the old value.
        mValueAnimator = ValueAnimator.ofFloat(oldProgress, mProgress)
        mValueAnimator?.let { anim ->
            anim.duration = mDuration
            anim.interpolator = LinearInterpolator()
            anim.addUpdateListener {
                val animatedValue = it.animatedValue as Float
                resetProgressValue(animatedValue)
            }
        }
    }

    /**
     * invalidate may only be called on the main thread, so resetValue uses this check to choose
     * between invalidate and postInvalidate.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread === Thread.currentThread()
    }

    /**
     * Called from init and again whenever the stroke width changes. The round caps make the ring's
     * ends rounded.
     */
    private fun resetPaint() {
        // 背景圆环
        mProgressBackgroundPaint.color = mProgressColorBackground
        mProgressBackgroundPaint.style = Paint.Style.STROKE
        mProgressBackgroundPaint.strokeWidth = mProgressPaintWidth
        mProgressBackgroundPaint.strokeCap = Paint.Cap.ROUND

        // 进度圆环
        mProgressPaint.style = Paint.Style.STROKE
        mProgressPaint.strokeWidth = mProgressPaintWidth
        mProgressPaint.strokeCap = Paint.Cap.ROUND

        // 文字
        mCenterTextPaint.color = mTextColor
        mCenterTextPaint.style = Paint.Style.FILL
        mCenterTextPaint.textSize = mTextSize

        // 进度点
        mDotPaint.color = Color.WHITE
        mDotPaint.style = Paint.Style.FILL
    }

    /**
     * Shared by setProgress and every animation frame.
     */
    private fun resetProgressValue(progress: Float) {
        mProgress = progress
        resetValue()
    }

    private fun resetValue(): GradientRoundProgressView {
        if (isMainThread()) {
            invalidate()
        } else {
            postInvalidate()
        }
        return this
    }

    private fun sp2Px(textSize: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, textSize, resources.displayMetrics
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCircle(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth.toFloat() - paddingLeft - paddingRight
        mHeight = measuredHeight.toFloat() - paddingTop - paddingBottom
        mCenterX = mWidth / 2 + paddingLeft
        mCenterY = mHeight / 2 + paddingTop
        // Subtracting half the stroke width keeps the whole stroke inside the padded area. The
        // rectangle is a square centered in that area.
        mRadius = min(mWidth, mHeight) / 2 - mProgressPaintWidth / 2
        mRect.set(
            mCenterX - mRadius,
            mCenterY - mRadius,
            mCenterX + mRadius,
            mCenterY + mRadius
        )
        
        // 圆点直径取进度条宽度减去2dp，不足时圆点半径取3dp
        val defaultDotSize = dp2px(1f)
        // An 8dp stroke leaves a 6dp dot diameter, so the radius is 3dp. A stroke of 2dp or less
        // falls back to a 3dp radius.
        val calculatedDotRadius = mProgressPaintWidth - defaultDotSize * 2
        mDotRadius = if (calculatedDotRadius > 0) calculatedDotRadius / 2 else dp2px(3f)
    }

    /**
     * Applies only to animators built after this call, because initAnimation reads the value when
     * starting.
     */
    fun setAnimateDuration(duration: Long): GradientRoundProgressView {
        mDuration = duration
        return this
    }

    @Deprecated(message = "圆点大小会根据圆弧宽度自动计算，无需手动设置")
    fun setDotRadius(radiusDp: Float): GradientRoundProgressView {
        invalidate()
        return this
    }

    fun setLabelText(text: String): GradientRoundProgressView {
        mLabelText = text
        invalidate()
        return this
    }

    /**
     * The maximum must not be negative before setProgress runs, since coerceIn throws when its
     * upper bound is below zero.
     */
    fun setMaxProgress(maxProgress: Int): GradientRoundProgressView {
        mMaxProgress = maxProgress
        invalidate()
        return this
    }

    /**
     * Cancels any running animation, remembers the current value as the old one, then clamps and
     * draws the new value immediately.
     */
    fun setProgress(progress: Float): GradientRoundProgressView {
        mValueAnimator?.cancel()
        oldProgress = mProgress
        // Values are clamped to the range from zero to the maximum. With a maximum of 100, 130
        // becomes 100 and -5 becomes 0.
        mProgress = progress.coerceIn(0f, mMaxProgress.toFloat())
        resetProgressValue(mProgress)
        return this
    }

    /**
     * The radius and rectangle are set in onMeasure, so this redraw reuses the previous geometry
     * with the new paint width.
     */
    fun setProgressWidth(widthDp: Float): GradientRoundProgressView {
        mProgressPaintWidth = dp2px(widthDp)
        resetPaint()
        invalidate()
        return this
    }

    fun setShowDot(show: Boolean): GradientRoundProgressView {
        mShowDot = show
        invalidate()
        return this
    }

    fun setShowText(show: Boolean): GradientRoundProgressView {
        mShowText = show
        invalidate()
        return this
    }

    fun setTextColor(@ColorInt color: Int): GradientRoundProgressView {
        mTextColor = color
        mCenterTextPaint.color = mTextColor
        invalidate()
        return this
    }

    fun setTextSize(sizeSp: Float): GradientRoundProgressView {
        mTextSize = sp2Px(sizeSp)
        mCenterTextPaint.textSize = mTextSize
        invalidate()
        return this
    }

    /**
     * Call after setProgress to animate the last change. Calling it a second time replays the same
     * change.
     */
    fun startAnimation() {
        initAnimation()
        mValueAnimator?.start()
    }

    /**
     * Leaves mProgress at whatever value the last frame wrote.
     */
    fun stopAnimation() {
        mValueAnimator?.cancel()
    }
}
