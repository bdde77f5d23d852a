/*
 * A custom Android view that draws a score as a slanted, three-part gradient bar with white
 * dividers, labelled markers below and a status bubble above. Every x position comes from
 * mapScoreToProgress, which maps the score ranges 0–59, 59–85 and 85–100 each onto one third of
 * the width. updateGradients builds the shaders from the view width when the size changes, and the
 * draw helpers reuse them on each frame. Assigning progress clamps the value, updates the status
 * and invalidates the view. drawStatusBubble also recomputes the status on every draw, so the
 * bubble always follows the stored progress.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.welvovik.R
import kotlin.math.tan

/**
 * 分数进度条指示器
 * 带有特殊效果的斜三等分进度条，背景两端透明化，分为三段渐变色
 * 支持绘制一般标准和优秀标准的标注
 */
class ScoreProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    // 分数
    var currentProgress = 0f

    // 最大值
    private var maxProgress = 100f

    // 不同分数段定义
    private var generalStandard = 59f // 一般标准（从59开始）
    /**
     * Together with generalStandard, this value is read only by updateStatus; a score equal to a
     * standard counts as reaching it, because the comparison there is >=.
     */
    private var excellentStandard = 85f // 优秀标准（从85开始）

    // 颜色定义
    // 第一段的色值
    private val segment1StartColor = Color.parseColor("#00FFE5E5") // 起始 #00FFE5E5
    /**
     * The start color has a 00 alpha byte, so the first segment's gradient fades in from fully
     * transparent at the left edge.
     */
    private val segment1EndColor = Color.parseColor("#8DECFF") // 结束 #8DECFF
    // 第二段的色值
    private val segment2StartColor = Color.parseColor("#8DECFF") // 起始 #8DECFF
    /**
     * Each segment starts with the color the previous segment ends with, so adjacent gradients
     * meet without a visible color step.
     */
    private val segment2EndColor = Color.parseColor("#6699FF") // 结束 #6699FF
    // 第三段的色值
    private val segment3StartColor = Color.parseColor("#6699FF") // 起始 #6699FF
    private val segment3EndColor = Color.parseColor("#122AFF") // 结束 #122AFF
    // 背景渐变色，两端透明
    private val backgroundStartColor = Color.parseColor("#00E3E5F1") // 起始 #00E3E5F1
    /**
     * The background is transparent at both ends and opaque in the middle; only the left half of
     * that fade is applied in drawBackground.
     */
    private val backgroundMiddleColor = Color.parseColor("#E3E5F1") // 中间 #E3E5F1
    private val backgroundEndColor = Color.parseColor("#00E3E5F1") // 结束 #00E3E5F1
    //  标注三角形
    private val markerColor = Color.parseColor("#666666")               // 标注色值
    //  间隙白色
    private val gapColor = Color.WHITE

    // 画笔
    // 进度条画笔
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 背景
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 标注画笔
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 气泡画笔
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 文字画笔
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 三段间隙画笔
    private val gapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 分段线画笔
    private val segmentLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 扣边竖线画笔
    private val segmentThinLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 梯度
    private var progressGradients = mutableListOf<LinearGradient>()
    /**
     * Both lists are empty until the first onSizeChanged, and the draw code checks for this before
     * indexing them. The index of each entry in progressGradients matches the index of its entry
     * in segments.
     */
    private var backgroundGradients = mutableListOf<LinearGradient>()

    // 当前状态
    var currentStatus: ScoreStatus = ScoreStatus.GENERAL
        /**
         * Only updateStatus assigns this property, so it reflects the progress as of the last
         * setter call or the last draw.
         */
        private set

    // 状态文字
    private var statusText = "一般"

    // 进度条默认高度
    private val progressBarHeight = 4.dpToPx()

    // 进度条圆角半径
    private val progressBarRadius = 1.dpToPx()

    // 气泡中心
    private var bubbleCenter = -1f

    // 气泡宽度
    private val bubbleWidth = 36.dpToPx()

    // 气泡高度
    private val bubbleHeight = 24.dpToPx()

    // 标注大小
    private val markerSize = 8.dpToPx()

    private val segmentGapWidth = 4.dpToPx() // 间隔为4dp

    // 气泡路径
    private val bubblePath = Path()

    // 段位
    data class Segment(
        val minValue: Float,
        val maxValue: Float,
        val color: Int,
    )

    /**
     * The order of the entries matters: getCurrentSegment takes the first range that contains the
     * score, and drawProgressBar pairs segments[i] with progressGradients[i].
     */
    private val segments = mutableListOf<Segment>()

    // 斜切角度（度数）
    private val skewAngle = 35f

    /**
     * The property initializers above run before this block, and each one calls dpToPx on
     * resources, which the View superclass constructor has already made available.
     */
    init {
        initPaints()
        initSegments()
    }

    /**
     * The text settings made here only last until the first draw, because drawMarker and
     * drawStatusBubble overwrite textPaint's color, size and alignment each time they run.
     */
    private fun initPaints() {
        // 初始化画笔样式
        progressPaint.style = Paint.Style.FILL
        progressPaint.isAntiAlias = true
        progressPaint.flags = Paint.ANTI_ALIAS_FLAG
        progressPaint.strokeJoin = Paint.Join.ROUND
        progressPaint.strokeCap = Paint.Cap.ROUND

        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true
        backgroundPaint.flags = Paint.ANTI_ALIAS_FLAG
        backgroundPaint.strokeJoin = Paint.Join.ROUND
        backgroundPaint.strokeCap = Paint.Cap.ROUND

        markerPaint.style = Paint.Style.FILL
        markerPaint.color = markerColor
        markerPaint.isAntiAlias = true
        markerPaint.flags = Paint.ANTI_ALIAS_FLAG

        bubblePaint.style = Paint.Style.FILL
        bubblePaint.isAntiAlias = true
        bubblePaint.flags = Paint.ANTI_ALIAS_FLAG

        textPaint.color = Color.WHITE
        textPaint.textSize = 14.dpToPx()
        textPaint.isAntiAlias = true
        textPaint.flags = Paint.ANTI_ALIAS_FLAG
        textPaint.textAlign = Paint.Align.CENTER

        // 初始化间隙画笔
        gapPaint.style = Paint.Style.FILL
        gapPaint.color = gapColor
        gapPaint.isAntiAlias = true
        gapPaint.flags = Paint.ANTI_ALIAS_FLAG

        // This 2dp white stroke draws the slanted divider lines; segmentThinLinePaint draws the
        // 1dp vertical ticks beside them.
        segmentLinePaint.apply {
            style = Paint.Style.STROKE
            color = gapColor
            strokeWidth = 2.dpToPx()
            isAntiAlias = true
            flags = Paint.ANTI_ALIAS_FLAG
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        segmentThinLinePaint.apply {
            style = Paint.Style.STROKE
            color = gapColor
            strokeWidth = 1.dpToPx()
            isAntiAlias = true
            flags = Paint.ANTI_ALIAS_FLAG
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    private fun initSegments() {
        segments.clear()
        // 确保三段完全铺满整个进度条，包含起点(0)和终点(100)
        segments.add(Segment(0f, 59f, segment1StartColor))
        // The lower bounds sit just above the previous upper bound, so a score of exactly 59 or 85
        // belongs to the lower segment under getCurrentSegment's first-match search.
        segments.add(Segment(59.0001f, 85f, segment2StartColor))
        segments.add(Segment(85.0001f, 100f, segment3StartColor))
    }

    /**
     * The gradients use absolute pixel x positions derived from the width, so they must be rebuilt
     * whenever the width changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradients()
    }

    private fun updateGradients() {
        progressGradients.clear()
        backgroundGradients.clear()

        // For example, a width of 300px gives the gradient spans 0–100, 100–200 and 200–300, which
        // match the thirds produced by mapScoreToProgress.
        val segmentWidth = width / 3f

        // 为每一段创建渐变色
        for (index in 0..2) {
            val startX = segmentWidth * index
            val endX = segmentWidth * (index + 1)

            val gradient = when (index) {
                0 -> LinearGradient(
                    startX, 0f, endX, 0f,
                    segment1StartColor, segment1EndColor,
                    Shader.TileMode.CLAMP
                )

                1 -> LinearGradient(
                    startX, 0f, endX, 0f,
                    segment2StartColor, segment2EndColor,
                    Shader.TileMode.CLAMP
                )

                else -> LinearGradient(
                    startX, 0f, endX, 0f,
                    segment3StartColor, segment3EndColor,
                    Shader.TileMode.CLAMP
                )
            }
            progressGradients.add(gradient)
        }

        // With CLAMP tiling, the gradient keeps the opaque middle color for every x beyond
        // segmentWidth, so the background is solid from one third of the width to the right edge.
        val backGradient = LinearGradient(
            0f, 0f, segmentWidth, 0f,
            backgroundStartColor, backgroundMiddleColor,
            Shader.TileMode.CLAMP
        )

        val backGradient1 = LinearGradient(
            segmentWidth, 0f, width.toFloat(), 0f,
            backgroundMiddleColor, backgroundEndColor,
            Shader.TileMode.CLAMP
        )
        backgroundGradients.add(backGradient)
        backgroundGradients.add(backGradient1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The draw order sets the layering: the background first, then the progress fill, then the
        // white dividers over the fill, then the markers, and the bubble last.
        val centerY = height / 2f

        // 绘制背景进度条
        drawBackground(canvas, centerY)

        // 绘制实际进度
        drawProgressBar(canvas, centerY)

        drawSegmentGaps(canvas, centerY)

        // 绘制标注
        drawStandardMarkers(canvas, centerY)

        // 绘制状态气泡和文字（在进度条上方）
        drawStatusBubble(canvas, centerY)
    }

    private fun drawBackground(canvas: Canvas, centerY: Float) {
        val path = Path()
        val width = width.toFloat()
        val halfHeight = progressBarHeight / 2.0f
        // The offset is halfHeight × tan(35°). For example, at density 2 the bar is 8px tall, so
        // the offset is 4 × 0.700 ≈ 2.8px. The top edge shifts right and the bottom edge shifts
        // left by this amount, which gives the shape its slant.
        val skewOffset = halfHeight * tan(Math.toRadians(skewAngle.toDouble())).toFloat()

        // 背景进度条也需要添加斜切效果
        // 定义四个点：左上、右上、右下、左下
        val topLeft = Pair(skewOffset, centerY - halfHeight)
        // The corners reach skewOffset past 0 and past the width, so the view bounds clip the tips
        // of the parallelogram.
        val topRight = Pair(width + skewOffset, centerY - halfHeight)
        val bottomRight = Pair(width - skewOffset, centerY + halfHeight)
        val bottomLeft = Pair(-skewOffset, centerY + halfHeight)

        // 绘制平行四边形
        path.moveTo(topLeft.first, topLeft.second)
        path.lineTo(topRight.first, topRight.second)
        path.lineTo(bottomRight.first, bottomRight.second)
        path.lineTo(bottomLeft.first, bottomLeft.second)
        path.close()

        if (backgroundGradients.isNotEmpty()) {
            backgroundPaint.shader = backgroundGradients[0]
        }
        backgroundPaint.strokeJoin = Paint.Join.ROUND
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        canvas.drawPath(path, backgroundPaint)
    }

    private fun drawProgressBar(canvas: Canvas, centerY: Float) {
        val standardProgress = mapScoreToProgress(progress)
        // For example, a score of 72 maps to 33.33 + 13/26 × 33.33 ≈ 49.995, which is about 150px
        // at a width of 300px.
        val progressWidth = width * standardProgress / 100f

        if (progressWidth > 0) {
            val currentSegment = getCurrentSegment(progress)
            // currentSegmentIndex is never negative in practice, because getCurrentSegment always
            // returns an element of segments.
            val currentSegmentIndex = segments.indexOf(currentSegment)

            if (currentSegmentIndex >= 0) {
                for (index in segments.indices) {
                    val segment = segments[index]
                    val segmentStartProgress = calculateSegmentProgressPosition(segment.minValue)

                    // 当前段绘制到进度位置，之前的段绘制到各自的分界点
                    val segmentEndProgress = when {
                        index == currentSegmentIndex -> progressWidth
                        index == 0 -> calculateSegmentProgressPosition(59f)
                        index == 1 -> calculateSegmentProgressPosition(85f)
                        else -> progressWidth
                    }

                    // This skips a zero-width or inverted shape, such as when the score sits
                    // exactly at a segment's start.
                    if (segmentEndProgress > segmentStartProgress) {
                        val segmentPath = Path()
                        val halfHeight = progressBarHeight / 2f
                        val skewOffset =
                            halfHeight * tan(Math.toRadians(skewAngle.toDouble())).toFloat()

                        // 创建平行四边形路径
                        // 定义四个点：左上、右上、右下、左下
                        val topLeft = Pair(segmentStartProgress + skewOffset, centerY - halfHeight)
                        val topRight = Pair(segmentEndProgress + skewOffset, centerY - halfHeight)
                        val bottomRight = Pair(segmentEndProgress - skewOffset, centerY + halfHeight)
                        val bottomLeft = Pair(segmentStartProgress - skewOffset, centerY + halfHeight)

                        // 绘制平行四边形
                        segmentPath.moveTo(topLeft.first, topLeft.second)
                        segmentPath.lineTo(topRight.first, topRight.second)
                        segmentPath.lineTo(bottomRight.first, bottomRight.second)
                        segmentPath.lineTo(bottomLeft.first, bottomLeft.second)
                        segmentPath.close()



                        // 设置渐变色
                        if (index < progressGradients.size) {
                            progressPaint.shader = progressGradients[index]
                        }

                        progressPaint.strokeJoin = Paint.Join.ROUND
                        progressPaint.strokeCap = Paint.Cap.ROUND
                        canvas.drawPath(segmentPath, progressPaint)
                    }

                    // Stopping after the current segment leaves the segments beyond the score
                    // unfilled, so the background shows through there.
                    if (index == currentSegmentIndex) break
                }
            }
        }
    }

    // 在分割点绘制白色竖条的方法
    private fun drawSegmentGaps(canvas: Canvas, centerY: Float) {
        // 绘制两个分割点的间隙
        val standardScores = listOf(59f, 85f)

        // The dividers are always drawn at the scores 59 and 85, independent of generalStandard
        // and excellentStandard. Each divider is a slanted stroke with the bar's skew that
        // overhangs the bar by 1.2 × halfHeight on each side.
        standardScores.forEach { score ->
            val standardProgress = mapScoreToProgress(score)
            val x = width * standardProgress / 100f
            val halfHeight = progressBarHeight / 2f
            val skewOffset = halfHeight * tan(Math.toRadians(skewAngle.toDouble())).toFloat()

            val topY = centerY - halfHeight - halfHeight * 1.2f
            val bottomY = centerY + halfHeight + halfHeight * 1.2f

            // 计算起点和终点
            val startX = x + skewOffset
            val endX = x - skewOffset

            // 绘制斜线
            canvas.drawLine(startX, topY, endX, bottomY, segmentLinePaint)

            // 绘制上下两侧的较细竖线
            val lineHeight = 8.dpToPx()
            // Because lineHeight (8dp) is larger than 2.2 × halfHeight (4.4dp when halfHeight is
            // 2dp), each tick runs outward from the end of the slash. The upper tick spans centerY
            // − 4.4dp to centerY − 10dp, a length of 5.6dp.
            canvas.drawLine(x, topY, x, centerY - halfHeight - lineHeight, segmentThinLinePaint)
            canvas.drawLine(x, bottomY, x, centerY + halfHeight + lineHeight, segmentThinLinePaint)
        }
    }

    private fun drawStandardMarkers(canvas: Canvas, centerY: Float) {
        //  在59和85处绘制标注
        listOf(
            Pair(59f, "一般标准 59"),
            Pair(85f, "优秀标准 85")
        ).forEach { (score, text) ->
            val standardProgress = mapScoreToProgress(score)
            val x = width * standardProgress / 100f

            // 绘制标注（倒三角形）
            val markerY = centerY + progressBarHeight / 2f + markerSize
            // markerY lies halfHeight + markerSize below the center, which is 2dp + 8dp = 10dp.
            // drawMarker places the triangle just above this y and the label text below it.
            drawMarker(canvas, x, markerY, text)
        }
    }

    /**
     * The triangle is drawn from the split_triangle drawable when that succeeds. If any exception
     * is thrown, a path is drawn instead, with its base at y − 1dp and its apex 4dp higher.
     */
    private fun drawMarker(canvas: Canvas, x: Float, y: Float, text: String) {
        val triangleWidth = 8.dpToPx()      // 三角形宽度
        val triangleHeight = 4.dpToPx()     // 三角形高度
        val gap = 1.dpToPx()                // 三角形与标注位置的间隙
        val textPadding = 10.dpToPx()       // 文字与三角形的距离

        // 计算三角形边界坐标
        val left = x - triangleWidth / 2f
        val top = y - triangleHeight - gap
        val right = x + triangleWidth / 2f

        // 尝试绘制三角形图标，失败时回退到默认绘制
        try {
            // 绘制三角形
            val drawable = resources.getDrawable(R.drawable.split_triangle, null)
            drawable.setBounds(
                left.toInt(),
                top.toInt(),
                (left + triangleWidth).toInt(),
                (top + triangleHeight).toInt()
            )
            drawable.draw(canvas)
        } catch (e: Exception) {
            // 默认绘制三角形
            val path = Path()
            path.moveTo(left, y - gap)          // 左下角
            path.lineTo(right, y - gap)         // 右下角
            path.lineTo(x, y - gap - triangleHeight)  // 顶点
            path.close()
            canvas.drawPath(path, markerPaint)
        }

        // 处理文字和数字的不同颜色
        val parts = text.split(" ")
        if (parts.size >= 2) {
            val mainText = parts.dropLast(1).joinToString(" ")
            val numberText = parts.last()

            // 测量文字宽度以便居中显示
            textPaint.color = Color.parseColor("#9A9A9A")
            textPaint.textSize = 10.dpToPx()
            textPaint.textAlign = Paint.Align.CENTER
            val mainTextWidth = textPaint.measureText(mainText)

            // Paint(textPaint) copies the label paint, so the number can use a different color and
            // size without changing textPaint.
            val numberTextPaint = Paint(textPaint).apply {
                color = Color.parseColor("#696974")
                textSize = 12.dpToPx()
            }
            val numberTextWidth = numberTextPaint.measureText(numberText)

            // 计算总宽度并居中
            val spacing = 4.dpToPx()
            val totalWidth = mainTextWidth + numberTextWidth + spacing
            // For example, with label width a and number width b, the pair spans a + 4dp + b
            // centred on x, and each string is drawn at its own center because the alignment is
            // CENTER.
            val startX = x - totalWidth / 2f

            // 绘制文字
            val textY = y + textPadding
            canvas.drawText(mainText, startX + mainTextWidth / 2f, textY, textPaint)
            canvas.drawText(
                numberText,
                startX + mainTextWidth + spacing + numberTextWidth / 2f,
                textY,
                numberTextPaint
            )
        } else {
            // 如果不是"标准 数字"的格式，使用单一样式绘制
            textPaint.color = Color.parseColor("#9A9A9A")
            textPaint.textSize = 10.dpToPx()
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, x, y + textPadding, textPaint)
        }
    }

    /**
     * The status is recomputed here on every frame, so the bubble stays correct even when
     * currentProgress is written directly, bypassing the setter.
     */
    private fun drawStatusBubble(canvas: Canvas, centerY: Float) {
        // 更新状态并绘制状态气泡
        updateStatus()

        // 根据进度计算气泡中心位置
        bubbleCenter = calculateBubblePosition()

        // The bubble's bottom edge sits 2dp above the top of the bar.
        val bubbleY = centerY - progressBarHeight / 2f - bubbleHeight - 2.dpToPx()

        // 绘制气泡背景
        drawBubble(canvas, bubbleCenter, bubbleY)

        // 绘制文字
        textPaint.apply {
            color = Color.WHITE
            textSize = 12.dpToPx()
            textAlign = Paint.Align.CENTER
        }

        // The baseline is placed 2dp below the bubble's vertical middle to roughly center the text
        // inside it.
        val textY = bubbleY + bubbleHeight / 2f + 2.dpToPx()
        canvas.drawText(statusText, bubbleCenter, textY, textPaint)
    }

    private fun calculateBubblePosition(): Float {
        // 计算进度对应的x坐标
        val standardProgress = mapScoreToProgress(progress)
        // The x position is capped at the width because mapScoreToProgress returns more than 100
        // when maxProgress allows scores above 100.
        val x = (width * standardProgress / 100f).coerceAtMost(width.toFloat())

        // 确保气泡不会超出边界
        val halfBubble = bubbleWidth / 2
        // For example, with a width of 300px and a bubble of 72px (density 2), a score of 0 gives
        // a center of 36, and a score of 100 gives x ≈ 300, which is pulled in to 264.
        return when {
            x - halfBubble < 0 -> halfBubble
            x + halfBubble > width -> width - halfBubble
            else -> x
        }
    }

    /**
     * The drawable is chosen by currentStatus, which updateStatus has just set. Any exception
     * while loading or drawing it falls back to a plain rounded rectangle.
     */
    private fun drawBubble(canvas: Canvas, centerX: Float, topY: Float) {
        try {
            // 根据状态选择对应的背景图片
            val bubbleResId = when (this.currentStatus) {
                ScoreStatus.EXCELLENT -> R.drawable.bubbles_excellent
                ScoreStatus.GOOD -> R.drawable.bubbles_good
                ScoreStatus.GENERAL -> R.drawable.bubbles_general
            }
            val drawable = resources.getDrawable(
                bubbleResId, null
            )

            // 设置绘制边界
            drawable.setBounds(
                (centerX - bubbleWidth / 2).toInt(),
                topY.toInt(),
                (centerX + bubbleWidth / 2).toInt(),
                (topY + bubbleHeight).toInt()
            )

            // 绘制图片背景
            drawable.draw(canvas)
        } catch (e: Exception) {
            // 如果图片加载失败，回退到默认绘制
            drawDefaultBubble(canvas, centerX, topY)
        }
    }


    private fun drawDefaultBubble(canvas: Canvas, centerX: Float, topY: Float) {
        bubblePath.reset() // 清空路径
        val bubbleRect = RectF(
            centerX - bubbleWidth / 2, topY,
            centerX + bubbleWidth / 2, topY + bubbleHeight
        )

        // 绘制圆角矩形
        bubblePaint.color = bubbleColor
        // This fallback uses bubbleColor, so its fill follows the current status.
        canvas.drawRoundRect(bubbleRect, 8.dpToPx(), 8.dpToPx(), bubblePaint)
    }

    private fun getCurrentSegment(progress: Float): Segment {
        // Both range ends are inclusive. A score that lies in no range, such as one above 100, is
        // given the last segment.
        return segments.firstOrNull { progress >= it.minValue && progress <= it.maxValue }
            ?: segments.last()
    }

    private fun updateStatus() {
        val score = this.progress

        // With the default standards, 85 gives EXCELLENT, 59 gives GOOD and 58.9 gives GENERAL.
        currentStatus = when {
            score >= excellentStandard -> ScoreStatus.EXCELLENT
            score >= generalStandard -> ScoreStatus.GOOD
            else -> ScoreStatus.GENERAL
        }

        statusText = when (currentStatus) {
            ScoreStatus.EXCELLENT -> "优秀"
            ScoreStatus.GOOD -> "良好"
            ScoreStatus.GENERAL -> "一般"
        }

        // 添加日志输出以便调试
        Log.d(
            "ScoreProgressView",
            "updateStatus: score=$score, generalStandard=$generalStandard, excellentStandard=$excellentStandard, status=$currentStatus, text=$statusText"
        )
    }

    private fun mapScoreToProgress(score: Float): Float {
        // 映射规则：0-59分对应0-33.33%，59-85分对应33.33-66.66%，85-100分对应66.66-100%
        return when {
            // The mapping is piecewise linear with a break at 59 and at 85. For example, 59 takes
            // the second branch and gives 33.33, 85 gives 66.66, and 100 gives 99.999996. Negative
            // scores give negative results.
            score < 59f -> score / 59f * 33.33f

            score < 85f -> 33.33f + (score - 59f) / 26f * 33.33f

            else -> 66.66f + (score - 85f) / 15f * 33.339996f
        }
    }

    private fun calculateSegmentProgressPosition(score: Float): Float {
        // 复用相同的映射逻辑
        val standardProgress = mapScoreToProgress(score)
        // This converts a score to a pixel x. For example, 59 at a width of 300px gives 99.99px.
        return width * standardProgress / 100f
    }

    /**
     * This color is used only by drawDefaultBubble, when the bubble drawable cannot be drawn.
     */
    private val bubbleColor: Int
        get() = when (currentStatus) {
            ScoreStatus.EXCELLENT -> Color.parseColor("#1A34FF") // 优秀 - 蓝色 #1A34FF
            ScoreStatus.GOOD -> Color.parseColor("#3F87FF")    // 良好 - 天蓝色 #3F87FF
            ScoreStatus.GENERAL -> Color.parseColor("#3AD3E4") // 一般 - 青色 #3AD3E4
        }

    private fun Int.dpToPx(): Float {
        // For example, at density 3, 4dp becomes 12px.
        return this * resources.displayMetrics.density
    }

    /**
     * 设置最大值并刷新
     * @param maxProgress 新的最大值
     */
    fun setMaxProgress(maxProgress: Float) {
        // The current progress is not clamped again here; the new bound applies from the next
        // progress assignment onward.
        this.maxProgress = maxProgress
        invalidate()
    }

    /**
     * 分数进度，设置时限制在0到最大值之间并刷新
     */
    @set:JvmName("updateProgress")
    var progress: Float
        get() {
            return currentProgress
        }
        set(value) {
            // Clamps to the current maxProgress. Writing currentProgress directly skips this clamp
            // and the status update, although the status is recomputed on the next draw anyway.
            currentProgress = value.coerceIn(0f, maxProgress)
            updateStatus()
            invalidate()
        }

    /**
     * Same as assigning progress; callers use both forms.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
    }

    // 状态
    enum class ScoreStatus {
        /**
         * GOOD is the band from generalStandard up to, but not including, excellentStandard.
         */
        GENERAL, GOOD, EXCELLENT
    }

    /**
     * 获取当前状态文字
     * @return 一般/良好/优秀
     */
    fun getCurrentStatusText(): String {
        // This returns the text from the last updateStatus call, and before any call it holds the
        // GENERAL label.
        return statusText
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 包含间隔和气泡高度在内的完整高度
        val totalHeight =
            progressBarHeight + markerSize * 2 + 60.dpToPx() // 进度条 + 上下标注 + 气泡高度+间隔
        // The requested height is 4dp + 2 × 8dp + 60dp = 80dp, which resolveSize then fits to the
        // parent's height constraint.
        setMeasuredDimension(
            widthMeasureSpec,
            resolveSize(totalHeight.toInt(), heightMeasureSpec)
        )
    }

    /**
     * 设置不同分数段的范围
     * @param generalStandard 一般标准（从59开始）
     * @param excellentStandard 优秀标准（从85开始）
     */
    fun setStandards(generalStandard: Float, excellentStandard: Float) {
        // Only updateStatus reads these values, so the change shows in the status and the bubble
        // on the next draw, while the divider and marker positions stay at 59 and 85.
        this.generalStandard = generalStandard
        this.excellentStandard = excellentStandard
        invalidate()
    }
}
