/*
 * Draws a 24-slot hourly step bar chart with a labelled y grid and x ticks at 00:00, 06:00, 12:00,
 * 18:00 and 24:00. setData trims the list to 24 entries and sets maxSteps, which scales both the y
 * labels and the bar heights. onDraw recomputes margins from measured text and fits bar width and
 * gap to the remaining width. It then draws the grid, x labels and bars in that order. Bar i takes
 * the i-th list entry by position, and each setter stores its value and calls invalidate.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.welvovik.bean.HourlyStepsBean

class StepBarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var data: List<HourlyStepsBean> = listOf()
    private val fixedTimeLabels = listOf("00:00", "06:00", "12:00", "18:00", "24:00")
    private val maxBarCount = 24

    private var xAxisTextColor = Color.parseColor("#999999")
    /**
     * Sizes and margins here are raw pixels, not converted from dp.
     */
    private var xAxisTextSize = 24f
    private var xAxisTextMargin = 8f

    private var yAxisTextColor = Color.parseColor("#999999")
    private var yAxisTextSize = 24f
    private var yAxisTextMargin = 8f
    private var yAxisStepCount = 4

    private var barColor = Color.parseColor("#1EB6FF")
    private var barRadius = 6f
    private var minBarWidth = 8f
    private var maxBarWidth = 60f
    private var minBarMargin = 2f

    // 实际使用的柱宽度和间隔
    private var barWidth = 20f
    private var barMargin = 8f

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Top of the y scale. It is 60 until setData runs, then the largest entry's steps with a floor
     * of 10.
     */
    private var maxSteps: Int = 60

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 测量Y轴文字宽度
        textPaint.textSize = yAxisTextSize
        textPaint.color = yAxisTextColor // 确保文字颜色一致
        // Integer division: maxSteps 10 with 4 steps gives labels 0, 2, 5, 7, 10.
        val yAxisTexts = (0..yAxisStepCount).map {
            (maxSteps * it / yAxisStepCount).toString()
        }
        val maxYAxisTextWidth = yAxisTexts.maxOf { textPaint.measureText(it) }

        // 测量X轴文字宽度
        textPaint.textSize = xAxisTextSize
        textPaint.color = xAxisTextColor // 确保文字颜色一致
        val maxXAxisTextWidth = fixedTimeLabels.maxOf { textPaint.measureText(it) }

        // 左右留白
        val yAxisWidth = maxYAxisTextWidth + 2 * yAxisTextMargin
        // Holds half of the widest x label, so 24:00 centred on the last bar's right edge stays
        // inside the view.
        val rightMargin = xAxisTextMargin + 16f + maxXAxisTextWidth / 2
        val leftMargin = yAxisWidth + 16f

        // 上下留白
        val topMargin = yAxisTextMargin
        // Reserves one x label line plus a margin above and below it.
        val bottomMargin = xAxisTextSize + 2 * xAxisTextMargin

        // 可绘制区域
        val chartWidth = viewWidth - leftMargin - rightMargin
        val chartHeight = viewHeight - topMargin - bottomMargin

        // 自动调整柱状图的宽度和间隔
        if (maxBarCount > 0) {
            // With the defaults the narrowest strip is 24 × 8 + 23 × 2 = 238 px. A narrower chart
            // keeps the minimums, and startX then centres the overflow on both sides.
            val totalMinRequiredWidth = maxBarCount * minBarWidth + (maxBarCount - 1) * minBarMargin
            if (totalMinRequiredWidth >= chartWidth) {
                barWidth = minBarWidth
                barMargin = minBarMargin
            } else {
                val totalSpace = chartWidth - totalMinRequiredWidth
                val marginRatio = minBarMargin / minBarWidth
                // The spare width is shared among the bars. Example: with chartWidth 600, spare is
                // 362, ratio 0.25, and denominator 23 × 1.25 + 24 = 52.75, so barWidth ≈ 8 + 6.86
                // = 14.86. barMargin is then (600 − 24 × 14.86) / 23 ≈ 10.58, which fills 600
                // exactly. If barWidth hits maxBarWidth, the margin takes up the rest.
                val denominator = (maxBarCount - 1) * (marginRatio + 1) + maxBarCount
                barWidth = (minBarWidth + totalSpace / denominator).coerceIn(minBarWidth, maxBarWidth)
                barMargin = ((chartWidth - maxBarCount * barWidth) / (maxBarCount - 1)).coerceAtLeast(minBarMargin)
            }
        }

        // 绘制Y轴刻度和网格线
        for (i in 0..yAxisStepCount) {
            // i = 0 is the bottom grid line (label 0), and i = yAxisStepCount is the top one.
            val y = topMargin + chartHeight - i * chartHeight / yAxisStepCount
            val text = yAxisTexts[i]
            textPaint.color = yAxisTextColor // 确保每次绘制前颜色正确
            textPaint.textSize = yAxisTextSize
            // Putting the baseline half a text size below the line roughly centres the label on
            // it.
            canvas.drawText(text, yAxisTextMargin, y + yAxisTextSize / 2, textPaint)

            axisPaint.color = Color.parseColor("#EEEEEE")
            axisPaint.strokeWidth = 2f
            canvas.drawLine(leftMargin, y, viewWidth - rightMargin, y, axisPaint)
        }

        // 绘制X轴
        textPaint.color = xAxisTextColor // 确保X轴文字颜色
        textPaint.textSize = xAxisTextSize
        val barRegionTotalWidth = maxBarCount * barWidth + (maxBarCount - 1) * barMargin
        // Centres the bar strip in the chart area. The offset is zero when the fitted widths fill
        // it exactly.
        val startX = leftMargin + (chartWidth - barRegionTotalWidth) / 2

        fixedTimeLabels.forEachIndexed { index, label ->
            val position = listOf(0, 6, 12, 18, 24)[index]
            // Hours 0 to 18 tick at the centre of their bar. Hour 24 has no bar, so it ticks at
            // the last bar's right edge.
            val tickX = if (position < maxBarCount) {
                startX + position * (barWidth + barMargin) + barWidth / 2
            } else {
                startX + (maxBarCount - 1) * (barWidth + barMargin) + barWidth
            }
            val textWidth = textPaint.measureText(label)
            canvas.drawText(label, tickX - textWidth / 2, viewHeight - xAxisTextMargin, textPaint)
        }

        // 绘制柱状图
        for (i in 0 until maxBarCount) {
            val entry = data.getOrNull(i)
            val step = entry?.steps ?: 0
            // A missing or non-positive entry leaves an empty slot, and later bars keep their
            // positions.
            if (step <= 0) continue

            val centerX = startX + i * (barWidth + barMargin) + barWidth / 2
            // The largest entry reaches the top grid line. If every value is below 10, maxSteps 10
            // keeps small bars from filling the height.
            val barHeight = step.toFloat() / maxSteps * chartHeight
            val top = topMargin + chartHeight - barHeight
            val bottom = topMargin + chartHeight

            barPaint.color = barColor
            val path = Path().apply {
                val left = centerX - barWidth / 2
                val right = centerX + barWidth / 2
                // The radius is capped by the bar height, so a 3 px bar with radius 6 gets 3 px
                // curves. Only the top corners are rounded.
                val radius = minOf(barRadius, barHeight)
                moveTo(left + radius, top)
                lineTo(right - radius, top)
                quadTo(right, top, right, top + radius)
                lineTo(right, bottom)
                lineTo(left, bottom)
                lineTo(left, top + radius)
                quadTo(left, top, left + radius, top)
                close()
            }
            canvas.drawPath(path, barPaint)
        }
    }

    // --- 公开方法 ---

    fun setBarColor(color: Int) {
        barColor = color
        invalidate()
    }

    fun setBarRadius(radius: Float) {
        barRadius = radius
        invalidate()
    }

    fun setData(data: List<HourlyStepsBean>) {
        // Entries beyond 24 are dropped before maxSteps is computed.
        this.data = data.take(maxBarCount)
        // An empty list gives 60, and any result below 10 is raised to 10.
        maxSteps = this.data.maxOfOrNull { it.steps } ?: 60 // 默认最大值
        if (maxSteps < 10) maxSteps = 10 // 最小为10
        invalidate()
    }

    fun setMaxBarWidth(width: Float) {
        maxBarWidth = width
        invalidate()
    }

    fun setMinBarMargin(margin: Float) {
        minBarMargin = margin
        invalidate()
    }

    fun setMinBarWidth(width: Float) {
        minBarWidth = width
        invalidate()
    }

    fun setXAxisTextColor(color: Int) {
        xAxisTextColor = color
        invalidate()
    }

    fun setXAxisTextMargin(margin: Float) {
        xAxisTextMargin = margin
        invalidate()
    }

    fun setXAxisTextSize(size: Float) {
        xAxisTextSize = size
        invalidate()
    }

    fun setYAxisStepCount(count: Int) {
        yAxisStepCount = count
        invalidate()
    }

    fun setYAxisTextColor(color: Int) {
        yAxisTextColor = color
        invalidate()
    }

    fun setYAxisTextMargin(margin: Float) {
        yAxisTextMargin = margin
        invalidate()
    }

    fun setYAxisTextSize(size: Float) {
        yAxisTextSize = size
        invalidate()
    }
}
