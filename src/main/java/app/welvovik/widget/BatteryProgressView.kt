/*
 * Draws a battery-style gauge: a thin rounded border inset from the view edges, with a green
 * rounded fill inside it whose width follows a progress value from 0 to 100. The border color
 * comes from the bpv_border_color XML attribute or from setBorderColor. The progress property and
 * setProgress share one clamping setter, and each change invalidates the view so onDraw rebuilds
 * both rectangles from the current size.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.welvovik.R

class BatteryProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val outerPaint = Paint().apply {
        color = 0x80000000.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(0.5f)
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        color = 0xFF03F36F.toInt()
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // Callers both assign progress and call setProgress, so the setter gets another JVM name.
    @set:JvmName("updateProgress")
    var progress: Int = 0
        set(value) {
            // Out-of-range input is clamped, so 150 draws as 100 and -5 as 0, which keeps the fill
            // inside the border.
            field = value.coerceIn(0, 100)
            invalidate()
        }
    private val cornerRadius = dpToPx(3f)
    private val progressCornerRadius = dpToPx(2f)
    private val padding = dpToPx(1f)
    private val rect = RectF()
    private val progressRect = RectF()

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BatteryProgressView)
            // If the border color is absent, the half-transparent black default stays.
            outerPaint.color = typedArray.getColor(
                R.styleable.BatteryProgressView_bpv_border_color,
                outerPaint.color
            )
            typedArray.recycle()
        }
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val strokeWidth = outerPaint.strokeWidth
        // The border is inset by its stroke width plus the padding; at density 2 that is 1 + 2 = 3
        // px on each side.
        val offset = strokeWidth + padding

        // Draw outer rectangle (only border)
        rect.set(offset, offset, width - offset, height - offset)
        canvas.drawRoundRect(
            rect,
            cornerRadius,
            cornerRadius,
            outerPaint
        )

        // Draw progress rectangle
        val progressWidth = (width - 2 * (offset + padding)) * (progress / 100f)
        // The fill starts one more padding inside the border. For a view 100 px wide at density 2
        // the inner track is 100 - 2 * 5 = 90 px, so progress 50 gives a 45 px fill ending at x =
        // 50.
        progressRect.set(
            offset + padding,
            offset + padding,
            offset + padding + progressWidth,
            height - offset - padding
        )
        canvas.drawRoundRect(
            progressRect,
            progressCornerRadius,
            progressCornerRadius,
            progressPaint
        )
    }

    // 允许外部修改边框颜色
    fun setBorderColor(color: Int) {
        outerPaint.color = color
        invalidate()
    }

    fun setProgress(value: Int) {
        // Goes through the property setter, so clamping and the redraw still apply.
        this.progress = value
    }
}
