/*
 * Draws a weight history as a line chart with a gradient fill under the line, Y-axis labels, date
 * labels and a value popup over one selected point. Assigning data, directly or through
 * setWeightData, selects the last entry and requests a redraw. onDraw recomputes all geometry on
 * every pass from the current size and padding. onTouchEvent repeats the same X layout to find the
 * point nearest a press, so the two must stay in step. selectedIndex is the state shared by the
 * setter, the touch handler and onDraw.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

import app.welvovik.bean.WeightHistoryBean

class WeightChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var data: List<WeightHistoryBean> = emptyList()
        set(value) {
            // Selection resets on every assignment, for example three entries give selectedIndex 2
            // and an empty list gives -1.
            field = value
            selectedIndex = if (value.isNotEmpty()) value.size - 1 else -1
            invalidate()
        }
    private var xAxisLabels: List<String> = emptyList()

    /**
     * Labels pair with points by index; a point without a label shows its entry's date instead.
     */
    fun setXAxisLabels(labels: List<String>) {
        xAxisLabels = labels
        invalidate()
    }
    /**
     * The value -1 means nothing is selected; onDraw draws the popup only when this index is
     * within the point list.
     */
    private var selectedIndex: Int = -1
    private val blue = Color.parseColor("#447EFF")
    private val white = Color.WHITE
    /**
     * This is the line blue with partial alpha; the fill gradient in onDraw fades it to
     * transparent at the chart bottom.
     */
    private val gradientStart = Color.parseColor("#33447EFF")
    private val gradientEnd = Color.TRANSPARENT

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = blue
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = blue
        textSize = 32f
        textAlign = Paint.Align.CENTER
    }
    private val datePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = sp2px(12f)
        textAlign = Paint.Align.CENTER
    }
    private val yAxisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = sp2px(10f)
        textAlign = Paint.Align.RIGHT
    }
    private val popupPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#545A69")
    }
    private val popupTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = sp2px(12f)
        textAlign = Paint.Align.CENTER
    }
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }
    private val guideLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EEEEEE")
        strokeWidth = 1f
    }

    /**
     * These sizes are converted from dp once at construction, so they scale with screen density.
     */
    private val pointRadius = dp2px(4f)
    private val pointSelectedRadius = dp2px(5f)
    private val pointStrokeWidth = dp2px(2f)
    /**
     * The left margin is reserved for Y labels and replaces the view's left padding, while the
     * other three sides add to their padding.
     */
    private val yAxisLabelPadding = dp2px(40f)

    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    private fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return

        val w = width.toFloat()
        val h = height.toFloat()
        val paddingLeft = yAxisLabelPadding
        val paddingRight = this.paddingRight + dp2px(20f)
        // The top and bottom offsets are raw pixels, not dp.
        val paddingTop = this.paddingTop + 60f
        val paddingBottom = this.paddingBottom + 80f

        val chartWidth = w - paddingLeft - paddingRight
        val chartHeight = h - paddingTop - paddingBottom

        // Y轴标签自适应
        val maxWeight = data.maxOfOrNull { it.weight } ?: 0f
        // This rounds the maximum up to a multiple of five, e.g. 62.3 gives ceil(12.46) = 13, so
        // 65, with labels 0, 16.25, 32.5, 48.75 and 65 printed as 0, 16, 33, 49 and 65.
        val yAxisMax = ceil(maxWeight / 5f) * 5f
        // When the result is zero, it falls back to 5 so the divisions below never divide by zero.
        val yAxisMaxFinal = if (yAxisMax == 0f) 5f else yAxisMax
        val yAxisLabels = mutableListOf<Float>()
        if (yAxisMaxFinal > 0f) {
            val step = yAxisMaxFinal / 4
            for (i in 0..4) {
                yAxisLabels.add(step * i)
            }
        }
        for (label in yAxisLabels) {
            // The mapping is linear: 0 sits at the plot bottom and yAxisMaxFinal at paddingTop;
            // the text baseline is nudged down 5px.
            val y = paddingTop + chartHeight * (1 - label / yAxisMaxFinal)
            canvas.drawText(String.format("%.0f", label), paddingLeft - dp2px(15f), y + 5, yAxisPaint)
            if (label > 0) { // 不画最底部0
                canvas.drawLine(paddingLeft, y, w - paddingRight, y, guideLinePaint)
            }
        }

        // 数据点坐标（Y轴最大值为yAxisMaxFinal，0为最底部）
        val points = ArrayList<PointF>(data.size)
        for (i in data.indices) {
            // Points are spread evenly across chartWidth, e.g. three entries over 600px sit at +0,
            // +300 and +600, and a single entry is centred.
            val x = paddingLeft + if (data.size > 1) chartWidth * i / (data.size - 1) else chartWidth / 2
            val y = if (yAxisMaxFinal > 0f) paddingTop + chartHeight * (1 - data[i].weight / yAxisMaxFinal) else paddingTop + chartHeight
            points.add(PointF(x, y))
        }
        if (points.isEmpty()) return
        val path = Path()
        // One point encloses no area, so the fill covers the full width below its level.
        if (data.size == 1) {
            // 单个数据点，填充整个矩形
            val y = points.first().y
            path.moveTo(paddingLeft, y)
            path.lineTo(w - paddingRight, y)
            path.lineTo(w - paddingRight, paddingTop + chartHeight)
            path.lineTo(paddingLeft, paddingTop + chartHeight)
            path.close()
        } else {
            // The polygon starts at the bottom under the first point, follows every point, then
            // drops to the bottom under the last.
            path.moveTo(points.first().x, paddingTop + chartHeight)
            for (pointF in points) path.lineTo(pointF.x, pointF.y)
            path.lineTo(points.last().x, paddingTop + chartHeight)
            path.close()
        }
        // The gradient spans the plot height, so its shade depends on vertical position, not on
        // the data.
        val gradient = LinearGradient(0f, paddingTop, 0f, paddingTop + chartHeight, gradientStart, gradientEnd, Shader.TileMode.CLAMP)
        gradientPaint.shader = gradient
        canvas.drawPath(path, gradientPaint)

        // 连线
        if (data.size == 1) {
            // 对于单个数据点，绘制一条水平线
            val y = points.first().y
            canvas.drawLine(paddingLeft, y, w - paddingRight, y, linePaint)
        } else {
            for (i in 0 until points.size - 1) {
                canvas.drawLine(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, linePaint)
            }
        }
        // 点
        for (i in points.indices) {
            if (i == selectedIndex) {
                val point = points[i]
                // For the selected point, a fading vertical line runs down to the bottom before
                // the circle is drawn over it.
                val lineGradient = LinearGradient(point.x, point.y, point.x, paddingTop + chartHeight, blue, Color.parseColor("#00447EFF"), Shader.TileMode.CLAMP)
                gradientLinePaint.shader = lineGradient
                canvas.drawLine(point.x, point.y, point.x, paddingTop + chartHeight, gradientLinePaint)
                // 选中点，白色填充+描边
                pointPaint.style = Paint.Style.FILL
                pointPaint.color = white
                canvas.drawCircle(point.x, point.y, pointSelectedRadius, pointPaint)
                // pointPaint is shared across iterations, so style and colour are set again on
                // each branch.
                pointPaint.style = Paint.Style.STROKE
                pointPaint.strokeWidth = pointStrokeWidth
                pointPaint.color = blue
                canvas.drawCircle(point.x, point.y, pointSelectedRadius, pointPaint)
            } else {
                pointPaint.style = Paint.Style.FILL
                pointPaint.color = blue
                canvas.drawCircle(points[i].x, points[i].y, pointRadius, pointPaint)
            }
        }
        // X轴日期
        for (i in points.indices) {
            val label = xAxisLabels.getOrElse(i) { data[i].date }
            // Dates sit 30px above the view bottom, inside the 80px bottom margin.
            canvas.drawText(label, points[i].x, h - 30, datePaint)
        }
        // 浮窗
        val pointCount = points.size
        if (selectedIndex in 0..<pointCount) {
            val point = points[selectedIndex]
            val weight = data[selectedIndex].weight
            // A single entry shows whole kilograms, and longer lists show one decimal.
            val weightText = if (data.size == 1) String.format("%.0fkg", weight) else String.format("%.1fkg", weight)
            val popupWidth = popupTextPaint.measureText(weightText) + dp2px(12f)
            val popupHeight = dp2px(25f) 
            val rawPopupTop = point.y - popupHeight - dp2px(8f)
            val minTop = 8f
            // The popup is kept at least 8px from the top, so a point near the top does not push
            // it off the view.
            val popupTop = rawPopupTop.coerceAtLeast(minTop)
            val rect = RectF(point.x - popupWidth / 2, popupTop, point.x + popupWidth / 2, popupTop + popupHeight)
            canvas.drawRoundRect(rect, 12f, 12f, popupPaint)
            // ascent is negative, so subtracting the half-sum of descent and ascent moves the
            // baseline down to centre the text in the box.
            canvas.drawText(weightText, point.x, popupTop + popupHeight / 2 - (popupTextPaint.descent() + popupTextPaint.ascent()) / 2, popupTextPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data.isEmpty()) return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            val w = width.toFloat()
            val paddingLeft = yAxisLabelPadding
            // This must match chartWidth in onDraw, or taps would map to the wrong points.
            val chartWidth = w - paddingRight - dp2px(20f) - paddingLeft
            var minDist = Float.MAX_VALUE
            var minIndex = -1
            for (i in data.indices) {
                val x = paddingLeft + if (data.size > 1) chartWidth * i / (data.size - 1) else chartWidth / 2
                val dist = kotlin.math.abs(event.x - x)
                if (dist < minDist) {
                    minDist = dist
                    minIndex = i
                }
            }
            // 左右阈值：相邻点间距的一半
            val threshold = if (data.size > 1) chartWidth / (data.size - 1) / 2 else chartWidth
            // 只有当选中点变化时才刷新
            if (minDist < threshold && selectedIndex != minIndex) {
                selectedIndex = minIndex
                invalidate()
            }
            // Returning true on every press keeps the gesture's later events coming to this view
            // even when the selection stays the same.
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * This has the same effect as assigning data, including the reset of the selection.
     */
    fun setWeightData(list: List<WeightHistoryBean>) {
        data = list
    }
}
