package app.welvovik.widget.gaugeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 多层仪表盘：每层一道 270° 的圆弧（开口朝下），由外向内排列；底色画整段，主色按 progress（0–1）画已完成部分。
 */
class GaugeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * width is the stroke width in px.
     */
    class GaugeLayer(
        val progress: Float,
        val color: Int,
        val trackColor: Int,
        val width: Float
    )

    private var layers: List<GaugeLayer> = emptyList()
    private val gap = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    fun setLayers(layers: List<GaugeLayer>) {
        this.layers = layers
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var inset = 0f
        layers.forEach { layer ->
            val half = layer.width / 2
            val radius = minOf(width, height) / 2f - inset - half
            if (radius <= 0f) return
            rect.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
            paint.strokeWidth = layer.width
            paint.color = layer.trackColor
            canvas.drawArc(rect, 135f, 270f, false, paint)
            val sweep = 270f * layer.progress.coerceIn(0f, 1f)
            if (sweep > 0f) {
                paint.color = layer.color
                canvas.drawArc(rect, 135f, sweep, false, paint)
            }
            inset += layer.width + gap
        }
    }
}
