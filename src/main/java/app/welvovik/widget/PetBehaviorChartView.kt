package app.welvovik.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * Draws each entry as a rounded bar in one of two rows, joins neighbouring bars with gradient
 * lines, and shows a fading text bubble over the bar the user taps.
 */
class PetBehaviorChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * duration only weights the bar's width share, type picks the row it is drawn in, and
     * bubbleText is what the tap bubble shows.
     */
    data class BarData(val type: Type, val duration: Double, val bubbleText: String) {
        enum class Type { ACTIVE, SLEEP }
    }

    /**
     * Layout is requested as well as a redraw because onMeasure derives the desired width from
     * data.size.
     */
    var data: List<BarData> = emptyList()
        set(value) { field = value; requestLayout(); invalidate() }

    private val barMinWidthDp    = 8f
    private val barMaxWidthDp    = 32f
    private val barGapDp         = 2f
    private val activeHeightDp   = 22f
    private val sleepHeightDp    = 22f
    private val connectorHeightDp = 24f
    private val cornerRadiusDp   = 6f
    private val connectorWidthDp = 1f
    private val activeColor      = Color.parseColor("#FF9E6A")
    private val sleepColor       = Color.parseColor("#447EFF")

    /**
     * The dp constants are turned into pixels once, at construction, using the density at that
     * moment.
     */
    private val density         = context.resources.displayMetrics.density
    private val barMinWidth     = barMinWidthDp    * density
    private val barMaxWidth     = barMaxWidthDp    * density
    private val barGap          = barGapDp         * density
    private val activeHeight    = activeHeightDp   * density
    private val sleepHeight     = sleepHeightDp    * density
    private val connectorHeight = connectorHeightDp * density
    private val cornerRadius    = cornerRadiusDp   * density
    private val connectorWidth  = connectorWidthDp * density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 气泡状态
    private var selectedIndex: Int? = null
    /**
     * Runs from 0 to 1 under bubbleAnimator; onDraw skips the bubble whenever it is 0 or below.
     */
    private var bubbleAlpha: Float = 0f
    private var bubbleAnimator: ValueAnimator? = null
    /**
     * Runs the fade-out on the main thread 3 s after the latest tap.
     */
    private val bubbleHideHandler = android.os.Handler(android.os.Looper.getMainLooper())
    private var currentBubbleText: String = ""

    /**
     * Each bar gets its duration's share of the width left after the gaps, clamped to the min/max
     * widths. Example at density 2 (gap 4, clamp 16..64 px), width 300 and durations 1,2,1:
     * available 292, raw 73,146,73, clamped 64,64,64. The clamped widths need not add up to the
     * available width. Empty data gives an empty list.
     */
    private fun calcBarWidths(): List<Float> {
        val totalDuration = data.sumOf { it.duration }
        val totalGap      = (data.size - 1) * barGap
        val availableWidth = measuredWidth - totalGap

        return data.map { bar ->
            val share = if (totalDuration > 0.0) bar.duration / totalDuration else 1.0 / data.size
            val width = (availableWidth * share.toFloat())
                .coerceIn(barMinWidth, barMaxWidth)
            width
        }
    }

    private fun sp(value: Float) = value * context.resources.displayMetrics.scaledDensity
    private fun dp(value: Float) = value * density

    /**
     * Tapping restarts the fade-in and the 3 s hide timer. Clearing all pending messages first
     * keeps an earlier tap's timer from hiding this bubble early.
     */
    private fun showBubble(index: Int) {
        selectedIndex = index
        currentBubbleText = data.getOrNull(index)?.bubbleText ?: ""
        startBubbleFadeIn()
        bubbleHideHandler.removeCallbacksAndMessages(null)
        bubbleHideHandler.postDelayed({ startBubbleFadeOut() }, 3000L)
    }

    private fun startBubbleFadeIn() {
        // Cancels any running fade so only one animator writes bubbleAlpha. The fade always
        // restarts from 0, even when the bubble is already showing.
        bubbleAnimator?.cancel()
        bubbleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { bubbleAlpha = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    private fun startBubbleFadeOut() {
        bubbleAnimator?.cancel()
        bubbleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener { bubbleAlpha = it.animatedValue as Float; invalidate() }
            // Android calls onAnimationEnd after a cancel too. The flag stops a cancelled fade-out
            // from clearing a selection that a new tap has just set.
            addListener(object : android.animation.Animator.AnimatorListener {
                private var cancelled = false
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationCancel(animation: android.animation.Animator) { cancelled = true }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!cancelled) selectedIndex = null
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty()) return

        // 气泡预留高度：文字高度 + padding + 尖角，顶部永远预留
        val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sp(10f) }
        val tempFm  = tempPaint.fontMetrics
        val textH   = tempFm.bottom - tempFm.top
        // Bubble reserve is text height, 3 dp padding above and below, a 2 dp arrow and a 4 dp
        // gap. It must match onMeasure's sum or the bubble gets clipped.
        val bubbleH = textH + dp(3f) * 2 + dp(2f) + dp(4f)  // 气泡总高度

        val topPadding = bubbleH  // 顶部永远预留气泡空间

        val barWidths = calcBarWidths()
        val totalHeight = height
        val activeTop  = topPadding
        val connTop    = activeTop + activeHeight
        val connBottom = connTop + connectorHeight
        val sleepTop   = connBottom
        val sleepBot   = sleepTop + sleepHeight

        val xPositions = mutableListOf<Float>()
        var currentX = 0f
        // Bars sit end to end with one gap between them. Widths 64,64,64 with gap 4 put their left
        // edges at 0, 68 and 136.
        barWidths.forEach { w -> xPositions.add(currentX); currentX += w + barGap }

        // Each bar reaches back over the gap and 0.75 of the connector width into its neighbour,
        // so adjacent bars touch. At density 2 the overlap is 1.5, so bar 0 spans 0..69.5.
        val overlap = connectorWidth * 0.75f
        for (i in data.indices) {
            val bar    = data[i]
            val xStart = xPositions[i]
            val xEnd   = xPositions[i] + barWidths[i]
            val left   = if (i == 0) xStart else xStart - overlap
            val right  = if (i == data.size - 1) xEnd else xPositions[i + 1] + overlap
            val isFirst = i == 0
            val isLast  = i == data.size - 1

            // addRoundRect reads these as x/y radius pairs: top-left, top-right, bottom-right,
            // bottom-left. Active bars keep their top corners round. Sleep bars keep their bottom
            // corners round. The first and last bars also round their outer lower or upper corner.
            // A single bar counts as first.
            val radii = when (bar.type) {
                BarData.Type.ACTIVE -> when {
                    isFirst -> floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,0f,0f,cornerRadius,cornerRadius)
                    isLast  -> floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,0f,0f)
                    else    -> floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,0f,0f,0f,0f)
                }
                BarData.Type.SLEEP -> when {
                    isFirst -> floatArrayOf(cornerRadius,cornerRadius,0f,0f,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                    isLast  -> floatArrayOf(0f,0f,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                    else    -> floatArrayOf(0f,0f,0f,0f,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                }
            }

            if (bar.type == BarData.Type.ACTIVE) {
                paint.color = activeColor
                val rect = RectF(left, activeTop, right, activeTop + activeHeight)
                android.graphics.Path().apply { addRoundRect(rect, radii, android.graphics.Path.Direction.CW) }
                    .let { canvas.drawPath(it, paint) }
            }
            if (bar.type == BarData.Type.SLEEP) {
                paint.color = sleepColor
                // Its top edge equals sleepTop.
                val rect = RectF(left, sleepBot - sleepHeight, right, sleepBot)
                android.graphics.Path().apply { addRoundRect(rect, radii, android.graphics.Path.Direction.CW) }
                    .let { canvas.drawPath(it, paint) }
            }
        }

        // 连接线
        for (i in 0 until data.size - 1) {
            // Each connector drops at the next bar's left edge, which lies inside the overlap. Its
            // gradient runs from the active colour at connTop to the sleep colour at connBottom.
            // One is drawn for every neighbouring pair, whatever their types.
            val centerX   = xPositions[i + 1]
            val gradient  = LinearGradient(
                centerX, connTop, centerX, connBottom,
                Color.parseColor("#FF9E6A"), Color.parseColor("#447EFF"), Shader.TileMode.CLAMP
            )
            paint.shader      = gradient
            paint.strokeWidth = connectorWidth * 1.5f
            paint.style       = Paint.Style.STROKE
            canvas.drawLine(centerX, connTop, centerX, connBottom, paint)
            // The paint is shared with the bar fills, so the stroke settings are undone before the
            // next frame.
            paint.shader = null
            paint.style  = Paint.Style.FILL
        }

        // 气泡
        selectedIndex?.let { idx ->
            if (idx < 0 || idx >= data.size || bubbleAlpha <= 0f) return@let
            val barCenterX = xPositions[idx] + barWidths[idx] / 2f
            // A sleep bar's bubble floats above the sleep row, over the connector band.
            val barTopY = when (data[idx].type) {
                BarData.Type.ACTIVE -> activeTop
                BarData.Type.SLEEP  -> sleepTop
            }
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = sp(10f) }
            val textW     = textPaint.measureText(currentBubbleText)
            val bubbleW   = textW + dp(3f) * 2
            val bubbleH2  = textH + dp(3f) * 2
            val arrowH    = dp(2f)
            // For an active bar this comes to topPadding − (bubbleH2 + 2 dp + 4 dp) = 0, so the
            // bubble fills exactly the reserved strip.
            val bubbleTop = barTopY - bubbleH2 - arrowH - dp(4f)

            var left = barCenterX - bubbleW / 2f
            var right = barCenterX + bubbleW / 2f
            if (left < 0f) { left = 0f; right = bubbleW }
            // Clamps the bubble into the view. If it is wider than the view, this clamp wins and
            // left goes negative.
            if (right > width) { right = width.toFloat(); left = right - bubbleW }

            val bubbleRectF = RectF(left, bubbleTop, right, bubbleTop + bubbleH2)
            val bgPaint     = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#545A69"); alpha = (bubbleAlpha * 255).toInt()
            }
            android.graphics.Path().apply {
                addRoundRect(bubbleRectF, floatArrayOf(
                    dp(6f),dp(6f),dp(6f),dp(6f),dp(6f),dp(6f),dp(6f),dp(6f)
                ), android.graphics.Path.Direction.CW)
            }.let { canvas.drawPath(it, bgPaint) }

            // The arrow centres on the bubble, not the bar, so after clamping it may point away
            // from the bar's centre.
            val arrowCX = (left + right) / 2f
            Path().apply {
                // The triangle base is 10 dp wide and starts 1 px inside the bubble, so no seam
                // shows between the two shapes.
                moveTo(arrowCX - dp(6f) + dp(1f), bubbleRectF.bottom - 1f)
                lineTo(arrowCX + dp(6f) - dp(1f), bubbleRectF.bottom - 1f)
                lineTo(arrowCX, bubbleRectF.bottom + arrowH)
                close()
            }.let { canvas.drawPath(it, bgPaint) }

            textPaint.alpha = (bubbleAlpha * 255).toInt()
            // Places the baseline so that the glyphs' ascent–descent span sits centred in the
            // bubble.
            val textY = bubbleRectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(currentBubbleText, arrowCX - textW / 2f, textY, textPaint)
        }
    }

    /**
     * Desired width assumes every bar at full width plus a gap: 3 bars at density 2 ask for
     * (64+4)·3 = 204 px. The width spec can still override that, but height ignores its spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val requestedWidth = (barMaxWidth + barGap) * data.size
        val desiredWidth   = requestedWidth.toInt()
        val actualWidth    = resolveSize(desiredWidth, widthMeasureSpec)

        // 高度 = 气泡预留 + 条形 + 连接线 + 睡眠行（和 onDraw 保持一致）
        val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sp(10f) }
        val tempFm  = tempPaint.fontMetrics
        val textH   = tempFm.bottom - tempFm.top
        val bubbleH = textH + dp(3f) * 2 + dp(2f) + dp(4f)

        val measuredHeight = (bubbleH + activeHeight + connectorHeight + sleepHeight).roundToInt()
        setMeasuredDimension(actualWidth, measuredHeight)
    }

    /**
     * Rebuilds the same positions onDraw uses. A hit needs x inside a bar's own width, ignoring
     * the overlap and y. Every ACTIVE_DOWN is consumed, even one that misses every bar.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val barWidths  = calcBarWidths()
            val xPositions = mutableListOf<Float>()
            var currentX   = 0f
            barWidths.forEach { w -> xPositions.add(currentX); currentX += w + barGap }
            for (i in xPositions.indices) {
                val left  = xPositions[i]
                val right = xPositions[i] + barWidths[i]
                if (event.x in left..right) { showBubble(i); break }
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
