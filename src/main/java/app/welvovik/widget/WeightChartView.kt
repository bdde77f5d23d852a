/*
 * Draws a line chart of weight entries, showing a window of up to five at a time with a gradient
 * fill, points, date labels and a bubble for the selected point. The `data` setter resets the
 * window and selection, `onTouchEvent` changes `offsetIndex` and `selectedIndex`, and each change
 * triggers `invalidate` so `onDraw` repaints from those fields. With five or fewer entries,
 * touches only select a point. With more, horizontal drags move the window one entry at a time,
 * and a tap without dragging selects on release. `selectedIndex` counts from the start of the
 * visible window, not from the start of `data`.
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
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class WeightChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * `date` is drawn unchanged under its point, and `weight` sets the vertical position and the
     * bubble text.
     */
    data class WeightEntry(val date: String, val weight: Float)

    private val blue = Color.parseColor("#447EFF")
    private val white = Color.WHITE
    private val gradientStart = Color.parseColor("#33447EFF") // 20% opacity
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
        color = Color.parseColor("#666666")
        textSize = sp2px(9f)
        textAlign = Paint.Align.CENTER
    }
    private val popupPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#545A69")
    }
    private val popupTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = sp2px(10f)
        textAlign = Paint.Align.CENTER
    }
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp2px(1f)
        style = Paint.Style.STROKE
    }

    private val pointRadius = dp2px(3f)
    private val pointSelectedRadius = dp2px(3f)
    private val pointStrokeWidth = 4f

    /**
     * Sets both the number of visible entries and the number of equal-width slots the view is
     * split into, for drawing and for hit-testing alike.
     */
    private val numPoints = 5
    /**
     * Index in `data` of the first visible entry; the drag code keeps it between 0 and `data.size
     * - numPoints`.
     */
    private var offsetIndex = 0
    /**
     * Position within the visible window, or -1 for no selection; it is not changed by scrolling,
     * so the same slot stays highlighted.
     */
    private var selectedIndex = -1
    /**
     * The x where the last drag step happened, so each further 20px of movement shifts the window
     * once more.
     */
    private var lastX = 0f
    private var isDragging = false

    var data: List<WeightEntry> = emptyList()
        set(value) {
            // The old offset is cleared because it could lie past the end of a shorter list and
            // make `subList` in `onDraw` throw.
            field = value
            offsetIndex = 0
            selectedIndex = -1
            invalidate()
        }

    private fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    private fun sp2px(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return

        val visibleData = data.subList(offsetIndex, min(offsetIndex + numPoints, data.size))
        val chartWidth = width.toFloat()
        val chartHeight = height.toFloat()
        val paddingBottom = 80f
        val paddingTop = 60f
        val usableHeight = chartHeight - paddingBottom - paddingTop

        val stepX = chartWidth / numPoints

        // The y range is padded by 30% of the spread, at least 1. Example: weights 60 and 70 give
        // rangeY 3, baseY 57 and totalRange 16. Equal weights of 60 give rangeY 1, baseY 59 and
        // totalRange 2, which puts the point at mid-height.
        val maxW = visibleData.maxOf { it.weight }
        val minW = visibleData.minOf { it.weight }
        val rangeY = max(1f, (maxW - minW) * 0.3f)
        val baseY = minW - rangeY
        val totalRange = max(1f, (maxW + rangeY - baseY))

        // Convert data to pixel coordinates for visible set
        val pointsToDraw = visibleData.mapIndexed { idx, d ->
            val x = idx * stepX + stepX / 2
            // The fraction is subtracted from the baseline because canvas y grows downward.
            val y = chartHeight - paddingBottom - ((d.weight - baseY) / totalRange) * usableHeight
            PointF(x, y)
        }

        // Draw gradient fill
        val path = Path()
        if (pointsToDraw.isNotEmpty()) {
            // The path starts on the baseline, runs through each point and drops back down, so
            // closing it fills the area under the line.
            path.moveTo(pointsToDraw[0].x, chartHeight - paddingBottom)
            pointsToDraw.forEach { path.lineTo(it.x, it.y) }
            path.lineTo(pointsToDraw.last().x, chartHeight - paddingBottom)
            path.close()

            val gradient = LinearGradient(
                0f, paddingTop, 0f, chartHeight - paddingBottom,
                gradientStart, gradientEnd, Shader.TileMode.CLAMP
            )
            gradientPaint.shader = gradient
            canvas.drawPath(path, gradientPaint)
        }

        // Line
        for (i in 0 until pointsToDraw.size - 1) {
            val p1 = pointsToDraw[i]
            val p2 = pointsToDraw[i + 1]
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint)
        }

        // Points
        pointsToDraw.forEachIndexed { idx, pt ->
            if (idx == selectedIndex) {
                // 蓝色竖线（从点下面开始）
                val lineTop = pt.y + pointSelectedRadius + pointStrokeWidth / 2
                val lineBottom = chartHeight - paddingBottom
                // The shader is rebuilt on every draw because its ends depend on the selected
                // point's position.
                selectedLinePaint.shader = LinearGradient(
                    pt.x, lineTop, pt.x, lineBottom,
                    Color.parseColor("#447EFF"), Color.parseColor("#00447EFF"), Shader.TileMode.CLAMP
                )
                canvas.drawLine(pt.x, lineTop, pt.x, lineBottom, selectedLinePaint)

                // 档位点
                pointPaint.style = Paint.Style.FILL
                pointPaint.color = white
                canvas.drawCircle(pt.x, pt.y, pointSelectedRadius, pointPaint)
                pointPaint.style = Paint.Style.STROKE
                pointPaint.strokeWidth = pointStrokeWidth
                pointPaint.color = blue
                canvas.drawCircle(pt.x, pt.y, pointSelectedRadius, pointPaint)
            } else {
                pointPaint.style = Paint.Style.FILL
                pointPaint.color = blue
                canvas.drawCircle(pt.x, pt.y, pointRadius, pointPaint)
            }
        }

        // X坐标日期
        visibleData.forEachIndexed { idx, d ->
            val x = pointsToDraw[idx].x
            // Dates sit 30px above the bottom edge, inside the 80px bottom padding.
            canvas.drawText(d.date, x, chartHeight - 30f, datePaint)
        }

        // 弹窗
        val selected = selectedIndex
        // Skips the bubble when nothing is selected (-1) or when the selected slot is past the
        // visible entries.
        if (selected in 0..pointsToDraw.lastIndex) {
            val pt = pointsToDraw[selected]
            val w = visibleData[selected].weight
            val bubbleW = 80f
            val bubbleH = 44f
            val bubbleX = pt.x
            // The bubble sits 36px above the point, clamped to at least 8px from the top.
            val bubbleY = max(8f, pt.y - bubbleH - 36f)
            val bubbleRect = RectF(
                bubbleX - bubbleW / 2, bubbleY, bubbleX + bubbleW / 2, bubbleY + bubbleH
            )
            canvas.drawRoundRect(bubbleRect, 12f, 12f, popupPaint)
            // The weight is truncated, not rounded; for example, 72.9 shows as "72kg".
            canvas.drawText("${w.toInt()}kg", bubbleX, bubbleY + bubbleH / 2 + 10f, popupTextPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data.isEmpty()) return false
        // In this branch there is no scrolling; every down or move selects, and returning true
        // keeps the gesture's later events coming.
        if (data.size <= numPoints) {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    val stepX = width / numPoints.toFloat()
                    // Example: width 500 gives stepX 100, so x=250 selects index 2. A touch in an
                    // empty slot is clamped to the last entry.
                    val idx = ((event.x) / stepX).toInt().coerceIn(0, data.size - 1)
                    if (selectedIndex != idx) {
                        selectedIndex = idx
                        invalidate()
                    }
                    return true
                }
            }
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                // Movement of 20px or less is treated as jitter, not as a drag.
                if (abs(dx) > 20) {
                    isDragging = true
                    // A leftward finger move (dx < 0) reveals later entries. The bound stops the
                    // window at the last full set of five.
                    if (dx < 0 && offsetIndex < data.size - numPoints) {
                        offsetIndex++
                        invalidate()
                    } else if (dx > 0 && offsetIndex > 0) {
                        offsetIndex--
                        invalidate()
                    }
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release counts as a tap only if no drag step happened since the down.
                if (!isDragging) {
                    val stepX = width / numPoints.toFloat()
                    val idx = ((event.x) / stepX).toInt().coerceIn(0, min(numPoints - 1, data.size - 1))
                    if (selectedIndex != idx) {
                        selectedIndex = idx
                        invalidate()
                    }
                }
            }
        }
        // Every event is consumed so that MOVE and UP keep arriving after DOWN.
        return true
    }

    // 对外提供数据设置入口
    fun setWeightData(list: List<WeightEntry>) {
        // Goes through the `data` setter, so the offset and selection are reset as well.
        data = list
    }
}
