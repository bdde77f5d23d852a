package app.welvovik.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 斑马纹进度条：圆角底槽上画出带斜条纹的已完成部分。
 * progress/max come from a horizontal (determinate) ProgressBar, max 100 unless set;
 * animateToPercent moves there over the given seconds and then runs onEnd.
 */
class ZebraProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F0F2F5") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#447EFF") }
    private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val rect = RectF()
    private val clip = Path()
    private val stripe = Path()
    private var animator: ValueAnimator? = null

    fun animateToPercent(percent: Int, seconds: Int, onEnd: (() -> Unit)? = null) {
        animator?.cancel()
        val target = percent * max / 100
        animator = ValueAnimator.ofInt(progress, target).apply {
            duration = seconds * 1000L
            addUpdateListener { progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) onEnd?.invoke()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0f || h <= 0f) return
        val radius = h / 2
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        rect.set(0f, 0f, w, h)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val fraction = if (max > 0) progress.coerceIn(0, max).toFloat() / max else 0f
        if (fraction > 0f) {
            rect.set(0f, 0f, w * fraction, h)
            clip.reset()
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.clipPath(clip)
            canvas.drawRect(rect, fillPaint)
            // Stripes leaning right, one bar height wide with equal gaps.
            var x = -h
            while (x < rect.right) {
                stripe.reset()
                stripe.moveTo(x, h)
                stripe.lineTo(x + h, 0f)
                stripe.lineTo(x + h * 1.5f, 0f)
                stripe.lineTo(x + h * 0.5f, h)
                stripe.close()
                canvas.drawPath(stripe, stripePaint)
                x += h * 2
            }
        }
        canvas.restore()
    }
}
