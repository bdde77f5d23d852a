/*
 * Draws a score gauge as an arc across the top of a circle: a background track, a gradient
 * progress arc sized by the score's place in the range, and three thin white separators. Below the
 * arc's top sit a fixed dot and a small triangle that turns toward the progress end, then the
 * score number and a label. Each setter stores a value, converting dp to pixels where it takes dp,
 * and calls invalidate(). onDraw then rebuilds the whole layout from the current fields and the
 * view width, so setters may be called in any order. The four Paint objects are reused across
 * frames, so each drawing step sets the paint state it needs.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ScoreGaugePointerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 基本参数
    private var currentScore: Int = 0
    /**
     * The score is mapped onto the arc in proportion to this range, so a score of 75 in 0..100
     * fills 75% of the sweep.
     */
    private var minScore: Int = 0
    private var maxScore: Int = 100

    // 主刻度和次刻度数量
    private var mainTickCount: Int = 3 // 主刻度数量
    private var subTickCount: Int = 30// 每两个主刻度之间的次刻度数量
    // 弧形设置（扇形）
    private var startAngle: Float = 210f
    /**
     * Canvas angles run clockwise from 3 o'clock, with 270° at 12 o'clock. A start of 210° with a
     * 120° sweep ends at 330°, giving an arc centered on the top of the circle.
     */
    private var sweepAngle: Float = 120f
    private var arcBgColor: Int = Color.parseColor("#F5F6FF")
    /**
     * Passed to SweepGradient with null positions, which needs at least two colors.
     */
    private var arcProgressColors: IntArray = intArrayOf(Color.parseColor("#51BCFF"), Color.parseColor("#447EFF"))
    /**
     * Stroke width is centered on arcRadius, so half of it lies outside that radius and half
     * inside.
     */
    private var arcWidth: Float = dpToPx(5f)

    // 刻度设置
    private var tickColor: Int = Color.parseColor("#E6E7F3")
    private var scoreTextColor: Int = Color.parseColor("#447EFF")
    private var labelTextColor: Int = Color.parseColor("#9A9A9A")

    // 指针（圆点）设置
    private var pointerCircleRadius: Float = dpToPx(2f)
    private var pointerCircleBorderColor: Int = Color.parseColor("#447EFF")
    private var pointerCircleBorderWidth: Float = dpToPx(1f)
    private var pointerCircleFillColor: Int = Color.WHITE // 指针圆点内填充颜色，默认白色

    // 指针（三角形）设置
    private var pointerTriangleColors: IntArray =
        intArrayOf(Color.parseColor("#D3E1FF"), Color.parseColor("#447EFF")) // 上下渐变
    private var pointerTriangleHeight: Float = dpToPx(10f) // 三角形高度
    private var pointerTriangleWidth: Float = dpToPx(3f) // 三角形宽度
    private var pointerDistanceToProgress: Float = dpToPx(5f) // 指针底部与进度弧顶部的距离

    // 文本参数
    private var scoreTextSize: Float = dpToPx(12f)
    private var labelTextSize: Float = dpToPx(9f)

    private var tickLength = dpToPx(4f) // 刻度⻓度
    private var tickDistanceToArc = dpToPx(2f) // 刻度处距离扇形弧外侧距离
    private var labelText = "昨日得分"

    // 间距参数
    private var scoreDistanceToTick: Float = dpToPx(-2f) // 得分文本与刻度之间的距离
    private var labelDistanceToScore: Float = dpToPx(2f) // 标签与得分文本之间的距离
    /**
     * The dot sits this far below the inner edge of the arc at its topmost point, 270°.
     */
    private var pointerToArcMargin = dpToPx(11f) // 指针圆点到弧形内侧顶部的距离
    private var scoreToPointerMargin = dpToPx(2f) // 得分⽂本与指针顶部间的距离
    /**
     * Added between the bottom of the score text box and the top of the label text box.
     */
    private var labelToScoreMargin: Float = 0f // 标签⽂本与得分⽂本间的距离

    // Debug模式，用于显示指针的绘制区域
    private var debugMode: Boolean = false

    /**
     * Shared across frames and reconfigured on each use. For example, the separators leave
     * arcPaint white and 1dp wide, and the next frame's background arc sets style, width, color
     * and shader again.
     */
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 公开设置标签文字颜色的方法
     */
    fun setLabelTextColor(color: Int) {
        this.labelTextColor = color
        invalidate()
    }

    /**
     * 公开设置标签文字大小和颜色的方法
     * @param textSizeDp 文字大小（dp）
     * @param textColor 文字颜色
     */
    fun setLabelTextStyle(textSizeDp: Float, textColor: Int) {
        this.labelTextSize = dpToPx(textSizeDp)
        this.labelTextColor = textColor
        invalidate()
    }

    /**
     * 公开设置指针圆点边框颜色的方法
     * @param color 边框颜色
     */
    fun setPointerCircleBorderColor(color: Int) {
        this.pointerCircleBorderColor = color
        invalidate()
    }

    /**
     * 公开设置指针圆点填充颜色的方法
     * @param color 填充颜色
     */
    fun setPointerCircleFillColor(color: Int) {
        this.pointerCircleFillColor = color
        invalidate()
    }

    /**
     * 公开设置指针圆点填充和边框颜色的方法
     * @param radius 圆点半径（dp）
     * @param borderWidth 边框宽度（dp）
     * @param fillColor 填充颜色
     * @param borderColor 边框颜色
     */
    fun setPointerCircleStyle(radius: Float, borderWidth: Float, fillColor: Int, borderColor: Int) {
        this.pointerCircleRadius = dpToPx(radius)
        this.pointerCircleBorderWidth = dpToPx(borderWidth)
        this.pointerCircleFillColor = fillColor
        this.pointerCircleBorderColor = borderColor
        invalidate()
    }

    /**
     * 公开设置中央得分文字颜色的方法
     * @param color 文字颜色
     */
    fun setScoreTextColor(color: Int) {
        this.scoreTextColor = color
        invalidate()
    }

    /**
     * 公开设置中央得分文字大小和颜色的方法
     * @param textSizeDp 文字大小（dp）
     * @param textColor 文字颜色
     */
    fun setScoreTextStyle(textSizeDp: Float, textColor: Int) {
        this.scoreTextSize = dpToPx(textSizeDp)
        this.scoreTextColor = textColor
        invalidate()
    }

    /**
     * 公开设置标签文字颜色的方法（十六进制字符串版本）
     * @param colorString 十六进制颜色字符串，如 "#FF0000"
     */
    fun setLabelTextColor(colorString: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and in
        // that case invalidate() is not reached.
        this.labelTextColor = Color.parseColor(colorString)
        invalidate()
    }

    /**
     * 公开设置指针圆点边框颜色的方法（十六进制字符串版本）
     * @param colorString 十六进制颜色字符串，如 "#FF0000"
     */
    fun setPointerCircleBorderColor(colorString: String) {
        this.pointerCircleBorderColor = Color.parseColor(colorString)
        invalidate()
    }

    /**
     * 公开设置指针圆点填充颜色的方法（十六进制字符串版本）
     * @param colorString 十六进制颜色字符串，如 "#FF0000"
     */
    fun setPointerCircleFillColor(colorString: String) {
        this.pointerCircleFillColor = Color.parseColor(colorString)
        invalidate()
    }

    /**
     * 公开设置中央得分文字颜色的方法（十六进制字符串版本）
     * @param colorString 十六进制颜色字符串，如 "#FF0000"
     */
    fun setScoreTextColor(colorString: String) {
        this.scoreTextColor = Color.parseColor(colorString)
        invalidate()
    }

    /**
     * 公开设置标签文字大小和颜色的方法（十六进制字符串版本）
     * @param textSizeDp 文字大小（dp）
     * @param colorString 十六进制颜色字符串，如 "#FF0000"
     */
    fun setLabelTextStyle(textSizeDp: Float, colorString: String) {
        this.labelTextSize = dpToPx(textSizeDp)
        this.labelTextColor = Color.parseColor(colorString)
        invalidate()
    }

    /**
     * 公开设置中央得分文字大小和颜色的方法（十六进制字符串版本）
     * @param textSizeDp 文字大小（dp）
     * @param colorString 十六进制颜色字符串，如 "#FF0000"
     */
    fun setScoreTextStyle(textSizeDp: Float, colorString: String) {
        this.scoreTextSize = dpToPx(textSizeDp)
        this.scoreTextColor = Color.parseColor(colorString)
        invalidate()
    }

    /**
     * 公开设置指针圆点填充和边框颜色的方法（十六进制字符串版本）
     * @param radius 圆点半径（dp）
     * @param borderWidth 边框宽度（dp）
     * @param fillColorString 填充颜色，十六进制字符串，如 "#FF0000"
     * @param borderColorString 边框颜色，十六进制字符串，如 "#FF0000"
     */
    fun setPointerCircleStyle(radius: Float, borderWidth: Float, fillColorString: String, borderColorString: String) {
        this.pointerCircleRadius = dpToPx(radius)
        this.pointerCircleBorderWidth = dpToPx(borderWidth)
        this.pointerCircleFillColor = Color.parseColor(fillColorString)
        this.pointerCircleBorderColor = Color.parseColor(borderColorString)
        invalidate()
    }

    /**
     * Runs from field initializers as well, which is possible because the View superclass
     * constructor has already run and resources is available.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
    }

    /**
     * Only the width is read, and every position comes from it. With a 300px width: centerX = 150,
     * arcRadius = (150 - 4) × 0.85 = 124.1, centerY = 4 + 124.1 × 1.2 = 152.92. The arc's top edge
     * is therefore at 152.92 - 124.1 = 28.82, about 4px plus a fifth of the radius below the view
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val arcW = arcWidth

        // 中心点坐标（扇形顶点为圆心）
        val centerX = w / 2
        // Equals 4 plus 1.2 × arcRadius, which places the circle's center below the arc so that
        // only the upper sector falls near the top of the view.
        val centerY = 4f + (centerX - 4f) * 0.85f * 1.2f

        // 半径 - 根据视图宽度的一半计算
        val arcRadius = (centerX - 4) * 0.85f

        // 扇形边界（以(centerX, centerY)为中心，arcRadius为半径）
        val arcRect = RectF(
            centerX - arcRadius,
            centerY - arcRadius,
            centerX + arcRadius,
            centerY + arcRadius
        )

        // 绘制背景扇形弧线（底部弧形）
        arcPaint.style = Paint.Style.STROKE
        // Style, width, color, cap and shader are all set here because the previous frame may have
        // left arcPaint white, 1dp wide or carrying a shader.
        arcPaint.strokeWidth = arcW
        arcPaint.color = arcBgColor
        arcPaint.strokeCap = Paint.Cap.BUTT
        arcPaint.shader = null
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint)
        // 进度比例
        val progress = ((currentScore - minScore).toFloat() / (maxScore - minScore)).coerceIn(0f, 1f)
        val progressSweep = sweepAngle * progress

        // 设置进度扇形渐变，确保渐变方向一致
        val gradient = SweepGradient(
            centerX, centerY,
            arcProgressColors,
            null
        )

        // 应用旋转矩阵，让渐变沿着startAngle方向旋转
        val matrix = Matrix()
        // SweepGradient starts its first color at 0° and spreads the colors evenly over 360°.
        // Rotating by startAngle moves that start to 210°, so the 120° arc shows the first third
        // of the blend, beginning at the first color.
        matrix.postRotate(startAngle, centerX, centerY)
        gradient.setLocalMatrix(matrix)

        arcPaint.shader = gradient
        arcPaint.strokeCap = Paint.Cap.BUTT
        canvas.drawArc(arcRect, startAngle, progressSweep, false, arcPaint)

        // 重置shader避免影响后续绘制
        arcPaint.shader = null

        // 绘制参照刻度线
        val outerTickLength = dpToPx(1f)
        // 不绘制内部刻度线，只绘制外部刻度线
        for (i in 1..3) {
            // Separators at 25%, 50% and 75% of the sweep, which is 240°, 270° and 300° by
            // default. Each runs from the outer edge of the stroke (arcRadius + arcW/2) to the
            // inner edge (arcRadius - arcW/2), so each is a white 1dp cut across the track.
            val angle = Math.toRadians((startAngle + i * 0.25f * sweepAngle).toDouble())
            val startTickX = centerX + (arcRadius + arcW / 2) * cos(angle).toFloat()
            val startTickY = centerY + (arcRadius + arcW / 2) * sin(angle).toFloat()
            // Despite its name, this is the inner edge radius, the same value as innerRadius
            // below.
            val endOuterRadius = arcRadius - arcW / 2
            val endTickX = centerX + endOuterRadius * cos(angle).toFloat()
            val endTickY = centerY + endOuterRadius * sin(angle).toFloat()
            // 重置paint状态
            arcPaint.color = Color.WHITE
            arcPaint.strokeWidth = outerTickLength
            arcPaint.shader = null
            canvas.drawLine(startTickX, startTickY, endTickX, endTickY, arcPaint)
        }

        // 弧形内侧半径
        val innerRadius = arcRadius - arcW / 2

        // 进度结束点坐标
        val progressEndAngle = startAngle + progressSweep
        // The pointer aims at the point where the progress arc ends on its inner edge. For
        // example, a score of 75 gives 210 + 90 = 300°.
        val progressEndRad = Math.toRadians(progressEndAngle.toDouble())
        // 指针座落在进度弧形的内侧
        val progressEndX = centerX + innerRadius * cos(progressEndRad).toFloat()
        val progressEndY = centerY + innerRadius * sin(progressEndRad).toFloat()

        // 预测得分和标签坐标（先计算文本尺寸）
        textPaint.textSize = scoreTextSize
        // getFontMetrics returns a new object, so these values remain valid after the text size is
        // changed again for the label.
        val scoreBounds = textPaint.fontMetrics
        val scoreTextHeight = scoreBounds.descent - scoreBounds.ascent

        textPaint.textSize = labelTextSize
        val labelBounds = textPaint.fontMetrics
        val labelTextHeight = labelBounds.descent - labelBounds.ascent

        // ✅ 指针（三角形+圆点）固定绘制在扇形内部
        val pointerX = centerX // 固定x坐标在中心
        // The dot's y is centerY - innerRadius + pointerToArcMargin, because sin(270°) = -1. With
        // a width of 300 at density 1, this is 152.92 - 121.6 + 11 = 42.32.
        val bottomAngle = 270f // 正上方角度
        val bottomAngleRad = Math.toRadians(bottomAngle.toDouble())
        // 指针圆点位置：弧形内侧顶部向下偏移pointerToArcMargin
        val triangleTipY = centerY + innerRadius * sin(bottomAngleRad).toFloat() + pointerToArcMargin
        // 指针中心位置（用于绘制圆点）
        val pointerCircleY = triangleTipY
        // 得分文本顶部距离指针底部的间距
        val scoreVerticalMargin = scoreToPointerMargin + scoreTextHeight/2
        // 得分文本垂直位置
        val predictScoreY = triangleTipY + scoreVerticalMargin
        // 标签文本垂直位置
        val labelY = predictScoreY + scoreTextHeight/2 + labelToScoreMargin + labelTextHeight / 2


        // 中央得分
        textPaint.textSize = scoreTextSize
        textPaint.color = scoreTextColor
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER
        // Moving the center by -(ascent + descent)/2 gives the baseline at which the glyph box is
        // vertically centered on predictScoreY.
        val scoreBaseY = predictScoreY - (scoreBounds.ascent + scoreBounds.descent) / 2
        canvas.drawText(currentScore.toString(), centerX, scoreBaseY, textPaint)

        // 标签文本
        textPaint.textSize = labelTextSize
        textPaint.color = labelTextColor
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textAlign = Paint.Align.CENTER
        val labelBaseY = labelY - (labelBounds.ascent + labelBounds.descent) / 2
        canvas.drawText(labelText, centerX, labelBaseY, textPaint)

        // 三角形指针 - 实心渐变指针（从圆点指向进度结束点）
        val dx = progressEndX - centerX
        // The direction vector runs from the dot to the progress end point. At a score of 50 the
        // end is at 270°, directly above the dot by pointerToArcMargin, so dx = 0 and the pointer
        // points straight up.
        val dy = progressEndY - pointerCircleY
        val length = sqrt(dx * dx + dy * dy)

        // 标准化方向
        val unitX = if (length > 0) dx / length else 0f
        // If the end point coincides with the dot, the direction falls back to (0, -1), which is
        // straight up.
        val unitY = if (length > 0) dy / length else -1f

        // 尖端位置 - 根据指定长度固定计算
        val actualTipX = centerX + unitX * pointerTriangleHeight
        // The tip is always pointerTriangleHeight from the dot's center, whatever the distance to
        // the arc.
        val actualTipY = pointerCircleY + unitY * pointerTriangleHeight

        // 三角形底边两个顶点（靠近圆点）
        val baseHalfWidth = pointerTriangleWidth / 2
        // Base corners lie on the line through the dot's center perpendicular to the direction,
        // using (-unitY, unitX) and (unitY, -unitX), each baseHalfWidth from the center.
        val base1X = centerX - unitY * baseHalfWidth
        val base1Y = pointerCircleY + unitX * baseHalfWidth
        val base2X = centerX + unitY * baseHalfWidth
        val base2Y = pointerCircleY - unitX * baseHalfWidth

        val path = Path().apply {
            moveTo(actualTipX, actualTipY)
            lineTo(base1X, base1Y)
            lineTo(base2X, base2Y)
            close()
        }

        // 固定渐变实现（实心，与扇形进度保持一致）

        pointerPaint.style = Paint.Style.FILL
        // Below 1dp of height or 0.5dp of width, a solid fill replaces the gradient. Both branches
        // read pointerTriangleColors[1], so the array needs at least two entries.
        if (pointerTriangleHeight > dpToPx(1f) && pointerTriangleWidth > dpToPx(0.5f)) {
            // The first color is at the dot's center and the second at the tip. CLAMP extends the
            // end colors beyond those points.
            val pointerGradient = LinearGradient(
                centerX, pointerCircleY,
                actualTipX, actualTipY,
                pointerTriangleColors[0], pointerTriangleColors[1],
                Shader.TileMode.CLAMP
            )
            pointerPaint.shader = pointerGradient
            canvas.drawPath(path, pointerPaint)
            pointerPaint.shader = null
        } else {
            // 小尺寸时用纯色
            pointerPaint.color = pointerTriangleColors[1]  // 渐变的末端颜色
            // The color set here stays on pointerPaint, but the dot below sets its own color
            // before drawing.
            canvas.drawPath(path, pointerPaint)
        }

        // 绘制实心圆点
        pointerPaint.style = Paint.Style.FILL
        pointerPaint.color = pointerCircleFillColor
        // Drawn after the triangle, so the dot covers the base of the triangle.
        canvas.drawCircle(centerX, pointerCircleY, pointerCircleRadius, pointerPaint)

        // 绘制圆点边框
        pointerPaint.style = Paint.Style.STROKE
        pointerPaint.color = pointerCircleBorderColor
        pointerPaint.strokeWidth = pointerCircleBorderWidth
        // The stroke is centered on the same radius as the fill, so half the border width extends
        // outside the dot.
        canvas.drawCircle(centerX, pointerCircleY, pointerCircleRadius, pointerPaint)

        // Debug模式：显示指针的绘制区域
        if (debugMode) {
            // 绘制指针三角形的轮廓（红色边线）
            pointerPaint.style = Paint.Style.STROKE
            // Outlines the same triangle again in red so that its area is visible over the
            // gradient.
            pointerPaint.color = Color.RED
            pointerPaint.strokeWidth = dpToPx(1f)
            val debugPath = Path().apply {
                moveTo(actualTipX, actualTipY)
                lineTo(base1X, base1Y)
                lineTo(base2X, base2Y)
                close()
            }
            canvas.drawPath(debugPath, pointerPaint)

            // 绘制指针中心点（实心红点）
            pointerPaint.style = Paint.Style.FILL
            pointerPaint.color = Color.RED
            canvas.drawCircle(centerX, pointerCircleY, dpToPx(1f), pointerPaint)

            // 绘制指针顶点标记
            canvas.drawCircle(actualTipX, actualTipY, dpToPx(1.5f), pointerPaint)

            // 在画布写文本说明以上数据含义

            textPaint.textSize = dpToPx(8f) // 小文字，不干扰主要内容
            textPaint.color = Color.RED
            textPaint.textAlign = Paint.Align.LEFT

            // 三角形尺寸（转换为dp显示）
            val triangleWidthDp = pointerTriangleWidth.toInt() / resources.displayMetrics.density
            // The pixel size is truncated to an integer before dividing by density, so the
            // displayed dp value is approximate.
            val triangleHeightDp = pointerTriangleHeight.toInt() / resources.displayMetrics.density
            canvas.drawText("Pointer: w=${triangleWidthDp}dp h=${triangleHeightDp}dp", dpToPx(2f), dpToPx(10f), textPaint)
            canvas.drawText("Circle: (${centerX.toInt()}, ${pointerCircleY.toInt()})", dpToPx(2f), dpToPx(18f), textPaint)
            canvas.drawText("Top: (${actualTipX.toInt()}, ${actualTipY.toInt()})", dpToPx(2f), dpToPx(26f), textPaint)
        }
    }

    /**
     * The view does not compute its own size from the gauge geometry. The first branch is taken
     * only when both modes are UNSPECIFIED.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
            )
        } else {
            // View's default measurement uses the given size for both EXACTLY and AT_MOST, so a
            // wrap_content view fills the available space.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    // --- 公开可调参数的setter方法 ---
    fun setArcBgColor(color: Int) {
        arcBgColor = color; invalidate()
    }

    /**
     * Read on the next onDraw by SweepGradient, so the array needs at least two colors.
     */
    fun setArcProgressColors(colors: IntArray) {
        arcProgressColors = colors; invalidate()
    }

    fun setArcWidth(widthDp: Float) {
        arcWidth = dpToPx(widthDp); invalidate()
    }


    fun setCurrentScore(score: Int) {
        // No clamping happens here. onDraw clamps the arc fill and draws the raw number as text.
        currentScore = score; invalidate()
    }

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled; invalidate()
    }

    fun setLabelDistanceToScore(dp: Float) {
        labelDistanceToScore = dpToPx(dp); invalidate()
    }

    fun setLabelText(text: String) {
        labelText = text; invalidate()
    }

    fun setLabelTextSize(sizeDp: Float) {
        labelTextSize = dpToPx(sizeDp); invalidate()
    }

    fun setLabelToScoreMargin(marginDp: Float) {
        labelToScoreMargin = dpToPx(marginDp); invalidate()
    }

    fun setMainTickCount(count: Int) {
        mainTickCount = count; invalidate()
    }

    fun setPointerCircleBorderWidth(widthDp: Float) {
        pointerCircleBorderWidth = dpToPx(widthDp); invalidate()
    }

    fun setPointerCircleDiameter(diameterDp: Float) {
        // Stored as a radius, so a diameter of 6dp becomes a 3dp radius.
        pointerCircleRadius = dpToPx(diameterDp / 2f); invalidate()
    }

    fun setPointerCircleRadius(radiusDp: Float) {
        pointerCircleRadius = dpToPx(radiusDp); invalidate()
    }

    fun setPointerCircleSize(radiusDp: Float, borderWidthDp: Float) {
        pointerCircleRadius = dpToPx(radiusDp); pointerCircleBorderWidth = dpToPx(borderWidthDp); invalidate()
    }

    fun setPointerCircleSizeByDiameter(diameterDp: Float, borderWidthDp: Float) {
        pointerCircleRadius = dpToPx(diameterDp / 2f); pointerCircleBorderWidth = dpToPx(borderWidthDp); invalidate()
    }

    @Deprecated("此方法已不再使用，指针现在使用固定长度")
    fun setPointerDistanceToProgress(distanceDp: Float) {
        pointerDistanceToProgress = dpToPx(distanceDp); invalidate()
    }

    fun setPointerSize(widthDp: Float, heightDp: Float) {
        // Width is the full base of the triangle and height is the distance from the dot's center
        // to the tip.
        pointerTriangleWidth = dpToPx(widthDp); pointerTriangleHeight = dpToPx(heightDp); invalidate()
    }

    fun setPointerToArcMargin(marginDp: Float) {
        pointerToArcMargin = dpToPx(marginDp); invalidate()
    }

    fun setPointerTriangleColors(colors: IntArray) {
        // Both the gradient and the solid fill index into this array at position 1.
        pointerTriangleColors = colors; invalidate()
    }

    fun setPointerTriangleHeight(heightDp: Float) {
        pointerTriangleHeight = dpToPx(heightDp); invalidate()
    }

    fun setPointerTriangleWidth(widthDp: Float) {
        pointerTriangleWidth = dpToPx(widthDp); invalidate()
    }

    fun setScoreDistanceToTick(dp: Float) {
        scoreDistanceToTick = dpToPx(dp); invalidate()
    }

    fun setScoreRange(min: Int, max: Int) {
        // Stored without checks. onDraw divides by max - min to find the progress fraction.
        minScore = min; maxScore = max; invalidate()
    }

    fun setScoreTextSize(sizeDp: Float) {
        scoreTextSize = dpToPx(sizeDp); invalidate()
    }

    fun setScoreToPointerMargin(marginDp: Float) {
        scoreToPointerMargin = dpToPx(marginDp); invalidate()
    }
    fun setSubTickCount(count: Int) {
        subTickCount = count; invalidate()
    }

    fun setTickDistanceToArc(dp: Float) {
        tickDistanceToArc = dpToPx(dp); invalidate()
    }

    fun setTickLength(lengthDp: Float) {
        tickLength = dpToPx(lengthDp); invalidate()
    }

}
