/*
 * Draws a score gauge along the top of a circle: a grey background arc, a gradient arc whose
 * length follows the current score, three white dividers across the arc, a ring of thin ticks
 * inside it, the score and a caption in the middle, and the numbers 25, 50 and 75 outside. onDraw
 * rebuilds all geometry from the view width on every pass, so the gauge scales with width and sits
 * at a fixed distance from the top edge. Each setter only stores its value (converting dp where
 * its parameter says so) and calls invalidate, so setters can be called in any order.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

class ScoreGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 分数范围
    private var minScore = 0
    private var maxScore = 100
    private var currentScore = 0

    // 刻度数量
    private var mainTickCount = 3
    private var subTickCount = 30

    // 角度范围
    private var startAngle = 210f
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so the default 210 to 330 degree span
     * is centred on straight up.
     */
    private var sweepAngle = 120f

    // 弧线相关属性
    private var arcBgColor: Int = Color.parseColor("#F5F7FA")
    private var arcProgressColors: IntArray = intArrayOf(
        Color.parseColor("#51BCFF"),
        Color.parseColor("#447EFF")
    )
    private var arcWidth: Float = dpToPx(10f)
    // 刻度线相关属性
    private var mainTickColor: Int = Color.WHITE
    private var subTickColor: Int = Color.parseColor("#E6E7F3")
    private var tickTextColor: Int = Color.parseColor("#B0B6C3")
    private var scoreTextColor: Int = Color.parseColor("#3D3D3D")
    private var labelTextColor: Int = Color.parseColor("#999999")
    /**
     * Raw pixels, unlike the dp-converted sizes around it; setTickTextSize also stores its
     * argument without converting it.
     */
    private var tickTextSize: Float = 36f
    private var scoreTextSize: Float = dpToPx(16f)
    private var labelTextSize: Float = dpToPx(12f)


    private var tickDistance: Float = dpToPx(2f)
    private var mainTickLength: Float = 32f
    private var subTickLength: Float = 16f

    private var tickLength: Float = dpToPx(4f)
    private var tickDistanceToArc: Float = dpToPx(2f)
    private var labelText: String = "昨日得分"


    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var textDistanceToArc: Float = dpToPx(12f)
    /**
     * A negative distance pulls the score 2dp up toward the ticks.
     */
    private var scoreDistanceToTick: Float = dpToPx(-2f)
    private var labelDistanceToScore: Float = dpToPx(2f)
    /**
     * Field initializers call this, which works because the View superclass constructor has
     * already run and made resources available.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val arcWidth = arcWidth
        val centerX = width / 2f
        // 让圆弧更靠下，增大偏移
        val verticalOffset = dpToPx(24f)
        // For a 400px-wide view, centerX is 200 and radius is 150.
        val radius = centerX * 0.75f
        // This places the top of the arc stroke (centerY - radius - arcWidth / 2) exactly 8px plus
        // 24dp below the top of the view.
        val centerY = radius + 8 + arcWidth / 2f + verticalOffset

        val rectF = RectF(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius
        )

        arcPaint.style = Paint.Style.STROKE
        // The stroke width and colour are set again on every draw because the divider loop below
        // leaves arcPaint at a 1dp white stroke.
        arcPaint.strokeWidth = arcWidth
        arcPaint.color = arcBgColor
        arcPaint.strokeCap = Paint.Cap.BUTT
        arcPaint.shader = null
        canvas.drawArc(rectF, startAngle, sweepAngle, false, arcPaint)

        // Maps the score onto [minScore, maxScore] and clamps to [0,1], so a score above the max
        // draws a full arc and a score below the min draws none.
        val progress = ((currentScore - minScore).toFloat() / (maxScore - minScore)).coerceIn(0f, 1f)
        // With the default range 0..100 and a score of 40, progress is 0.4 and the gradient arc
        // sweeps 48 of the 120 degrees.
        val progressSweep = sweepAngle * progress

        val gradient = SweepGradient(centerX, centerY, arcProgressColors, null)
        val matrix = Matrix()
        // A SweepGradient begins at 0 degrees, so rotating it by startAngle makes the first colour
        // start where the arc starts; because the colours span the full 360 degrees, a full
        // 120-degree arc reaches only a third of the way toward the last colour.
        matrix.postRotate(startAngle, centerX, centerY)
        gradient.setLocalMatrix(matrix)

        arcPaint.shader = gradient
        arcPaint.strokeCap = Paint.Cap.BUTT
        canvas.drawArc(rectF, startAngle, progressSweep, false, arcPaint)
        arcPaint.shader = null



        // 绘制三条主刻度（白色线，横跨弧线宽度）
        val mainTickLen = dpToPx(1f)
        // 主刻度分布在25%、50%、75%的角度上
        for (i in 1..3) {
            val percent = i / 4f
            val angle = startAngle + sweepAngle * percent
            val angleRad = Math.toRadians(angle.toDouble())
            // Each divider runs from the outer to the inner edge of the arc stroke; with the
            // defaults it sits at 240, 270 and 300 degrees.
            val startX = centerX + (radius + arcWidth / 2f) * cos(angleRad).toFloat()
            val startY = centerY + (radius + arcWidth / 2f) * sin(angleRad).toFloat()
            val endX = centerX + (radius - arcWidth / 2f) * cos(angleRad).toFloat()
            val endY = centerY + (radius - arcWidth / 2f) * sin(angleRad).toFloat()
            arcPaint.color = mainTickColor
            arcPaint.strokeWidth = mainTickLen
            arcPaint.shader = null
            canvas.drawLine(startX, startY, endX, endY, arcPaint)
        }

        // 刻度线绘制（位于圆弧内侧）
        val tickOuterRadius = radius - arcWidth / 2f - tickDistanceToArc
        val tickInnerRadius = tickOuterRadius - tickLength
        val tickWidth = dpToPx(0.5f)
        val tickColor = subTickColor
        val totalTicks = (mainTickCount - 1) * subTickCount + 1 // 0起点到满分
        for (i in 0 until totalTicks) {
            // With the defaults, totalTicks is (3 - 1) * 30 + 1 = 61, so the ticks are 2 degrees
            // apart and the first and last land exactly on 210 and 330.
            val angle = startAngle + (sweepAngle * i) / (totalTicks - 1)
            val angleRad = Math.toRadians(angle.toDouble())
            val startX = centerX + tickOuterRadius * cos(angleRad).toFloat()
            val startY = centerY + tickOuterRadius * sin(angleRad).toFloat()
            val endX = centerX + tickInnerRadius * cos(angleRad).toFloat()
            val endY = centerY + tickInnerRadius * sin(angleRad).toFloat()
            tickPaint.color = tickColor
            tickPaint.strokeWidth = tickWidth
            canvas.drawLine(startX, startY, endX, endY, tickPaint)
        }

        // 绘制分数（居中，粗体）
        val scoreTextY = centerY + tickInnerRadius * sin(Math.toRadians((startAngle + sweepAngle / 2f).toDouble())).toFloat() + scoreDistanceToTick + dpToPx(16f)
        textPaint.textSize = scoreTextSize
        textPaint.color = scoreTextColor
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER
        val scoreFm = textPaint.fontMetrics
        // ascent is negative, so subtracting half of ascent + descent moves the baseline until the
        // glyphs are vertically centred on scoreTextY.
        val scoreBaseLine = scoreTextY - (scoreFm.ascent + scoreFm.descent) / 2f
        canvas.drawText(currentScore.toString(), centerX, scoreBaseLine, textPaint)

        // 绘制标签（居中，小字号，位于分数下方）
        val labelTextY = scoreTextY + labelDistanceToScore + dpToPx(16f)
        textPaint.textSize = labelTextSize
        textPaint.color = labelTextColor
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textAlign = Paint.Align.CENTER
        val labelFm = textPaint.fontMetrics
        val labelBaseLine = labelTextY - (labelFm.ascent + labelFm.descent) / 2f
        canvas.drawText(labelText, centerX, labelBaseLine, textPaint)

        // 绘制刻度文本（25、50、75，位于圆弧外侧）
        val textRadius = radius + arcWidth / 2f + textDistanceToArc
        val scorePercents = floatArrayOf(0.25f, 0.5f, 0.75f)
        // These printed numbers are fixed and do not follow setScoreRange.
        val scoreValues = intArrayOf(25, 50, 75)
        textPaint.textSize = tickTextSize
        textPaint.color = tickTextColor
        textPaint.textAlign = Paint.Align.CENTER
        // scorePercents and scoreValues hold three entries, so at most three labels are drawn.
        for (i in 0 until minOf(mainTickCount, scorePercents.size)) {
            val angle = startAngle + sweepAngle * scorePercents[i]
            val angleRad = Math.toRadians(angle.toDouble())
            val textX = centerX + textRadius * cos(angleRad).toFloat()
            val textY = centerY + textRadius * sin(angleRad).toFloat() + tickTextSize / 2f - 8 // 稍微向上微调
            canvas.drawText(scoreValues[i].toString(), textX, textY, textPaint)
        }
    }

    // ----------------- 可配置方法 -----------------
    fun setScoreRange(min: Int, max: Int) {
        minScore = min
        maxScore = max
        invalidate()
    }
    /**
     * The arc clamps the score to the range, but the number in the centre prints the raw value.
     */
    fun setCurrentScore(score: Int) {
        currentScore = score
        invalidate()
    }
    /**
     * Changes how many thin ticks are drawn and caps the outer labels at this count; the three
     * white dividers are drawn regardless.
     */
    fun setMainTickCount(count: Int) {
        mainTickCount = count
        invalidate()
    }
    fun setSubTickCount(count: Int) {
        subTickCount = count
        invalidate()
    }
    fun setArcBgColor(color: Int) { arcBgColor = color; invalidate() }
    fun setArcProgressColors(colors: IntArray) { arcProgressColors = colors; invalidate() }
    /**
     * Takes dp, while setTickTextSize, setScoreTextSize and setLabelTextSize take pixels.
     */
    fun setArcWidth(widthDp: Float) { arcWidth = dpToPx(widthDp); invalidate() }
    fun setMainTickColor(color: Int) { mainTickColor = color; invalidate() }
    fun setSubTickColor(color: Int) { subTickColor = color; invalidate() }
    fun setTickTextColor(color: Int) { tickTextColor = color; invalidate() }
    fun setScoreTextColor(color: Int) { scoreTextColor = color; invalidate() }
    fun setLabelTextColor(color: Int) { labelTextColor = color; invalidate() }
    fun setTickTextSize(size: Float) { tickTextSize = size; invalidate() }
    fun setScoreTextSize(size: Float) { scoreTextSize = size; invalidate() }
    fun setLabelTextSize(size: Float) { labelTextSize = size; invalidate() }

    fun setTickLength(lengthDp: Float) {
        tickLength = dpToPx(lengthDp); invalidate()
    }

    fun setLabelText(text: String) { labelText = text; invalidate() }

    fun setTextDistanceToArc(dp: Float) { textDistanceToArc = dpToPx(dp); invalidate() }
    fun setScoreDistanceToTick(dp: Float) { scoreDistanceToTick = dpToPx(dp); invalidate() }

    fun setLabelDistanceToScore(dp: Float) { labelDistanceToScore = dpToPx(dp); invalidate() }

    fun setTickDistanceToArc(dp: Float) {
        tickDistanceToArc = dpToPx(dp); invalidate()
    }
}
