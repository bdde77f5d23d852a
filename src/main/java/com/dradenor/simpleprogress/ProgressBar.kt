/*
 * Draws a horizontal progress bar as two round-capped stroked lines along the view's vertical
 * centre. One is a full-width background track, and the other is a progress segment whose length
 * scales with a 0–100 progress value. Stroke width, starting progress and both colours come from
 * styled attributes read once at construction, with defaults of 30, 0, grey and green. setProgress
 * animates from the current value to the new one. Each frame writes the field and invalidates, so
 * onDraw redraws at the new length.
 */
package com.dradenor.simpleprogress

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.welvovik.R

class ProgressBar(context: Context,attrs:AttributeSet):View(context,attrs) {
    private var strokeWidth                             = DEFAULT_STROKE
    private var progress                                    = 0
    private val backgroundPaint                         = Paint()
    private val progressPaint                           = Paint()
    private val backgroundPath                          = Path()
    private val progressPath                            = Path()
    /**
     * Read during init and recycled at the end of it, so the array must not be used after
     * construction.
     */
    private val attributes : TypedArray                           = context.theme.obtainStyledAttributes(
        attrs, R.styleable.ProgressBar, 0, 0)
    private lateinit var progressAnimator: ValueAnimator
    companion object{

        val DEFAULT_STROKE                          = 30f
    }
    init {
        strokeWidth = attributes
            .getFloat(R.styleable.ProgressBar_sp_stroke,
                DEFAULT_STROKE
            )
        progress = attributes
            .getInt(R.styleable.ProgressBar_sp_progress,0)

        backgroundPaint.apply {
            color = attributes.getColor(
                R.styleable.ProgressBar_sp_backgroundcolor,
                Color.GRAY
            )
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        progressPaint.apply {
            color = attributes.getColor(
                R.styleable.ProgressBar_sp_progresscolor,
                Color.GREEN
            )
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        // An empty animator lets the first setProgress call cancel without a lateinit
        // initialization check.
        progressAnimator = ValueAnimator()

        attributes.recycle()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // For progress 50 on a 400px-wide view, the factor is 0.5 and progressWidth is 200, so the
        // line ends at 200 minus half the stroke.
        val progressFactor = progress / 100f
        val progressWidth = width * progressFactor

        backgroundPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeCap = Paint.Cap.ROUND

        backgroundPath.reset()
        backgroundPath.moveTo((strokeWidth/2), (height / 2))
        backgroundPath.lineTo((width-strokeWidth/2), (height / 2))
        progressPath.reset()
        progressPath.moveTo((strokeWidth/2), (height / 2))
        progressPath.lineTo(progressWidth - strokeWidth/2, height / 2)
        canvas?.drawPath(backgroundPath,backgroundPaint)
        canvas?.drawPath(progressPath,progressPaint)

    }
    fun setProgress(value:Int){
        // Cancelling first stops an earlier animation from writing progress alongside the new one.
        // The new animation starts from whatever value is showing mid-animation.
        progressAnimator.cancel()
        progressAnimator = ValueAnimator.ofInt(this@ProgressBar.progress,value)
        progressAnimator.apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                this@ProgressBar.progress = anim.animatedValue as Int
                this@ProgressBar.invalidate()
            }
            start()
        }
    }
}
