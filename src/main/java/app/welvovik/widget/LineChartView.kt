package app.welvovik.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 折线图：每个 DataSeries 画一条折线，X 轴标签均分横向，Y 轴按 setYRange 的范围画 5 条刻度线
 * （未设置时按数据自动取 0..最大值）。
 * With highlighting on, touching the chart marks the nearest x with a line and the values of
 * every series there. animateIn draws the lines growing from the baseline.
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    data class DataPoint(val x: Int, val y: Float, val label: String = "") {
        constructor(x: Int, y: Int) : this(x, y.toFloat())
    }

    class DataSeries(
        val points: List<DataPoint>,
        val color: Int,
        val label: String = "",
        val name: String = label
    )

    var isHighlightEnabled = true
        set(value) {
            field = value
            if (!value) highlightX = -1
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private var series: List<DataSeries> = emptyList()
    private var xLabels: List<String> = emptyList()
    private var yMin = 0f
    private var yMax: Float? = null
    private var highlightX = -1
    private var growth = 1f
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        strokeJoin = Paint.Join.ROUND
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EEEEEE")
        strokeWidth = density
    }
    private val xTextPaint = textPaint()
    private val yTextPaint = textPaint().apply { textAlign = Paint.Align.RIGHT }
    private val path = Path()

    private fun textPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    fun setData(series: List<DataSeries>) {
        this.series = series
        highlightX = -1
        invalidate()
    }

    fun setXLabels(labels: List<String>) {
        xLabels = labels
        invalidate()
    }

    fun setYRange(min: Float, max: Float) {
        yMin = min
        yMax = max
        invalidate()
    }

    fun setXAxisTextStyle(color: Int, sizeSp: Float) {
        xTextPaint.color = color
        xTextPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
        invalidate()
    }

    fun setYAxisTextStyle(color: Int, sizeSp: Float) {
        yTextPaint.color = color
        yTextPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
        invalidate()
    }

    fun animateIn() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener {
                growth = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    // Labels from setXLabels, else the first series' point labels.
    private fun labels(): List<String> =
        xLabels.ifEmpty { series.firstOrNull()?.points?.map { it.label } ?: emptyList() }

    private fun columnCount(): Int =
        maxOf(labels().size, (series.flatMap { it.points }.maxOfOrNull { it.x } ?: -1) + 1)

    private fun top() = maxOf(yMax ?: series.flatMap { it.points }.maxOfOrNull { it.y } ?: 0f, yMin + 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = 40 * density
        val right = width - 16 * density
        val topY = 16 * density
        val bottomY = height - 28 * density
        val columns = columnCount()
        if (right <= left || bottomY <= topY) return
        val maxY = top()
        val xOf = { x: Int -> if (columns <= 1) (left + right) / 2 else left + (right - left) * x / (columns - 1) }
        val yOf = { y: Float -> bottomY - (bottomY - topY) * ((y - yMin) / (maxY - yMin)).coerceIn(0f, 1f) * growth }

        // Five grid lines with their values.
        for (i in 0..4) {
            val y = bottomY - (bottomY - topY) * i / 4
            canvas.drawLine(left, y, right, y, gridPaint)
            val value = yMin + (maxY - yMin) * i / 4
            val text = if (value % 1f == 0f) value.toInt().toString() else String.format("%.1f", value)
            canvas.drawText(text, left - 6 * density, y + yTextPaint.textSize / 3, yTextPaint)
        }
        labels().forEachIndexed { index, label ->
            canvas.drawText(label, xOf(index), height - 8 * density, xTextPaint)
        }

        series.forEach { s ->
            val points = s.points.sortedBy { it.x }
            if (points.isEmpty()) return@forEach
            linePaint.color = s.color
            dotPaint.color = s.color
            path.reset()
            points.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(xOf(p.x), yOf(p.y)) else path.lineTo(xOf(p.x), yOf(p.y))
            }
            canvas.drawPath(path, linePaint)
            points.forEach { canvas.drawCircle(xOf(it.x), yOf(it.y), 3 * density, dotPaint) }
        }

        if (isHighlightEnabled && highlightX >= 0) {
            val x = xOf(highlightX)
            canvas.drawLine(x, topY, x, bottomY, gridPaint)
            series.forEach { s ->
                s.points.firstOrNull { it.x == highlightX }?.let { p ->
                    dotPaint.color = s.color
                    canvas.drawCircle(x, yOf(p.y), 5 * density, dotPaint)
                    val text = if (p.y % 1f == 0f) p.y.toInt().toString() else String.format("%.1f", p.y)
                    xTextPaint.color.let { old ->
                        xTextPaint.color = s.color
                        canvas.drawText(text, x, yOf(p.y) - 8 * density, xTextPaint)
                        xTextPaint.color = old
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isHighlightEnabled || series.isEmpty()) return super.onTouchEvent(event)
        val columns = columnCount()
        if (columns == 0) return false
        val left = 40 * density
        val right = width - 16 * density
        // The nearest column to the finger is highlighted.
        val nearest = (0 until columns).minByOrNull { index ->
            abs((if (columns <= 1) (left + right) / 2 else left + (right - left) * index / (columns - 1)) - event.x)
        } ?: -1
        if (nearest != highlightX) {
            highlightX = nearest
            invalidate()
        }
        return true
    }
}
