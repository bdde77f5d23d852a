/*
 * Draws a horizontally scrollable chart with three lanes, one per activity type. Each ActivityData
 * item becomes one rounded bar whose width follows its share of the total duration, and items are
 * laid out left to right in list order. onMeasure derives the view width and maxScrollX from the
 * data, while onDraw and the tap hit test rebuild bar widths and x positions with the same gap
 * rule, so these copies must stay in step. Drags set currentScrollX directly, and flings go
 * through the Scroller and computeScroll. A tap on a bar sets selectedIndex and fades in a bubble,
 * which hides again after three seconds, on another tap or when a drag starts, and the listener is
 * told each time.
 */
package app.welvovik.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import kotlin.math.roundToInt

/**
 * 宠物运动分析 - 自定义柱状图
 *
 * 三条横行分别对应：跑步(#FF8250) / 步行(#50CDFF) / 跳跃(#447EFF)
 */
class PetActivityChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /** 气泡可见性变化回调 */
    interface OnBubbleVisibilityChangeListener {
        /**
         * Called from startBubbleFadeIn just after the fade-in animator starts, only while the
         * selected index still points into data.
         */
        fun onBubbleShow(index: Int, data: ActivityData)
        /**
         * Called when a fade-out starts with an index still selected, including the three-second
         * auto-hide, and before alpha reaches zero.
         */
        fun onBubbleHide(index: Int)
    }

    /**
     * At most one listener is held; null turns the callbacks off.
     */
    private var onBubbleVisibilityChangeListener: OnBubbleVisibilityChangeListener? = null

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    fun setOnBubbleVisibilityChangeListener(listener: OnBubbleVisibilityChangeListener?) {
        onBubbleVisibilityChangeListener = listener
    }

    /** 活动数据项 */
    data class ActivityData(
        val type: Type,
        val duration: Double,
        val bubbleText: String  // 气泡文字，用 \n 分隔多行
    ) {
        /** 活动类型 */
        enum class Type {
            RUNNING,   // 跑步
            WALKING,   // 步行
            JUMPING    // 跳跃
        }
    }

    /** 活动数据列表 */
    @set:JvmName("updateData")
    var data: List<ActivityData> = emptyList()
        set(value) {
            // List equality compares the data-class items by type, duration and bubbleText, so
            // assigning an equal list keeps the scroll offset and the bubble; the size test only
            // short-circuits.
            val hasDataChanged = field.size != value.size || field != value
            field = value
            if (hasDataChanged) {
                // 停止滚动动画，重置滚动位置
                if (!scroller.isFinished) {
                    // Stops a running fling, which would otherwise keep pushing computeScroll
                    // values over the reset offset.
                    scroller.abortAnimation()
                }
                // Set directly rather than through setCurrentScrollX, because maxScrollX is only
                // recomputed by the measure pass that requestLayout triggers below.
                currentScrollX = 0
                // 数据变化时取消气泡显示
                if (selectedIndex != null && bubbleAlpha > 0) {
                    // The fade-out keeps selectedIndex until it ends, so for up to 300 ms the
                    // index may refer to the new list; drawBubble's bounds check covers a list
                    // that shrank.
                    hideBubble()
                }
            }
            // Runs even when the list is equal, since width, maxScrollX and bar geometry all
            // derive from data.
            requestLayout()
            invalidate()
        }

    /**
     * Same effect as assigning the property. The JvmName annotation renames the property setter to
     * updateData on the JVM, so it does not clash with this method's signature.
     */
    fun setData(data: List<ActivityData>) {
        this.data = data
    }

    // 颜色配置
    private val runningColor = Color.parseColor("#FF8250")
    /**
     * The three lane colours fill the bars and are also the two ends of each connector gradient.
     */
    private val walkingColor = Color.parseColor("#50CDFF")
    private val jumpingColor = Color.parseColor("#447EFF")
    private val dashLineColor = Color.parseColor("#1F000000")
    private val timeTextColor = Color.parseColor("#666666")

    // 尺寸配置（dp）
    private val barMinWidthDp = 6f
    /**
     * Every bar is clamped between barMinWidth and barMaxWidth, so zero or tiny durations stay
     * visible and tappable and one long item cannot fill the row.
     */
    private val barMaxWidthDp = 100f
    /**
     * A gap is inserted only between consecutive items of the same type; items of different types
     * touch.
     */
    private val barGapDp = 2f
    private val barHeightDp = 22f
    private val cornerRadiusDp = 6f
    private val dashLineHeightDp = 1f
    /**
     * Each lane is dashLineGap tall and a bar is centred in it: (40 - 22) / 2 leaves 9 dp above
     * and below.
     */
    private val dashLineGapDp = 40f
    private val timeTextMarginDp = 8f
    private val horizontalPaddingDp = 14f

    // 像素值
    private val density = context.resources.displayMetrics.density
    private val barMinWidth = barMinWidthDp * density
    private val barMaxWidth = barMaxWidthDp * density
    private val barGap = barGapDp * density
    private val barHeight = barHeightDp * density
    private val cornerRadius = cornerRadiusDp * density
    private val dashLineHeight = dashLineHeightDp * density
    private val dashLineGap = dashLineGapDp * density
    private val timeTextMargin = timeTextMarginDp * density
    private val horizontalPadding = horizontalPaddingDp * density

    // 画笔
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The dash pattern is 5 dp on and 5 dp off, using the density already read above.
     */
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dashLineColor
        style = Paint.Style.STROKE
        strokeWidth = dashLineHeight
        pathEffect = DashPathEffect(floatArrayOf(dp(5f), dp(5f)), 0f)
    }
    /**
     * sp() reads scaledDensity on each call, while dp() uses the density captured at construction.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = timeTextColor
        textSize = sp(12f)
    }

    // 滚动相关
    private val scroller = Scroller(context)
    /**
     * Horizontal content offset in pixels, kept in 0..maxScrollX by setCurrentScrollX; bars,
     * connectors and bubble are drawn under a translate of minus this value.
     */
    private var currentScrollX = 0
    /**
     * Recomputed on every measure; 0 means the content fits, and touches then go only to the tap
     * path.
     */
    private var maxScrollX = 0
    /**
     * The width size from the last measure spec, used as the viewport width for dash lines, bubble
     * clamping and the scroll limit, even when the measured width is larger.
     */
    private var parentWidth = 0 // 父视图宽度，用于计算位置

    // 抬起速度衡量
    private var velocityTracker: VelocityTracker? =null
    // 最大滑动速度
    private val maxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    // 最小滑动速度
    private val minVelocity =  ViewConfiguration.get(context).scaledMinimumFlingVelocity

    // 触摸相关
    private var lastTouchX = 0f
    /**
     * Becomes true once horizontal travel since DOWN exceeds touchSlop; it decides whether UP is a
     * tap or the end of a drag.
     */
    private var isDragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * UP hit-tests at the DOWN position, so small finger travel under the slop does not move the
     * tap target.
     */
    private var downX = 0f  // 记录按下时的 x 坐标
    private var downY = 0f  // 记录按下时的 y 坐标

    // 选中柱子和气泡
    private var selectedIndex: Int? = null
    /**
     * Animated between 0 and 1; a value above zero is treated as the bubble being visible by the
     * tap and drag logic.
     */
    private var bubbleAlpha = 0f
    private var bubbleAnimator: ValueAnimator? = null
    
    // 当前气泡文本行列表
    private var currentBubbleLines: List<String> = emptyList()
    
    // 自动取消隐藏的 Handler
    private val bubbleHideHandler = Handler(Looper.getMainLooper())

    /**
     * 计算所有柱子的实际宽度（比例分配，最小 barMinWidth，最大 barMaxWidth）
     */
    private fun calcBarWidths(): List<Float> {
        // Bar widths in data order. They are sized against measuredWidth, so results taken before
        // the first measure clamp every bar to the minimum.
        if (data.isEmpty()) return emptyList()
        
        // When the total is zero every ratio becomes 0 and every bar takes barMinWidth.
        val totalDuration = data.sumOf { it.duration }
        
        // 计算连续相同类型的数量
        var sameTypeNum = 0
        // Counts adjacent same-type pairs, which is the number of gaps: RUNNING, RUNNING, WALKING,
        // WALKING, WALKING gives 3.
        for (i in 0 until data.size - 1) {
            if (data[i].type == data[i + 1].type) {
                sameTypeNum++
            }
        }
        
        // Example at density 2: measuredWidth 1000 minus 2 × 28 px padding minus 3 × 4 px gaps
        // leaves 932 px to share out.
        val contentWidth = measuredWidth - 2 * horizontalPadding - sameTypeNum * barGap
        
        val widths = ArrayList<Float>(data.size)
        for (item in data) {
            val ratio = if (totalDuration == 0.0) 0f else (item.duration / totalDuration).toFloat()
            // With 932 px, an item holding 25% of the time gives 233 px, which is clamped to the
            // 200 px maximum; 1% gives 9.3 px, which is raised to 12 px. After clamping, the sum
            // can differ from the space shared out.
            val barWidth = (ratio * contentWidth).coerceIn(barMinWidth, barMaxWidth)
            widths.add(barWidth)
        }
        
        return widths
    }

    /**
     * 根据内容计算所需宽度
     */
    private fun calculateContentWidth(availableWidth: Int): Int {
        // Uses the same width formula as calcBarWidths but against a given width, and returns the
        // full span including both paddings and all gaps.
        if (data.isEmpty()) return 0
        
        val totalDuration = data.sumOf { it.duration }
        
        var sameTypeNum = 0
        for (i in 0 until data.size - 1) {
            if (data[i].type == data[i + 1].type) {
                sameTypeNum++
            }
        }
        
        val contentWidth = availableWidth - 2 * horizontalPadding - sameTypeNum * barGap
        
        var totalWidth = 0f
        for (item in data) {
            val ratio = if (totalDuration == 0.0) 0f else (item.duration / totalDuration).toFloat()
            val barWidth = (ratio * contentWidth).coerceIn(barMinWidth, barMaxWidth)
            totalWidth += barWidth
        }
        
        // Example: bar widths summing to 900 px, 56 px of padding and 12 px of gaps give 968.
        return (totalWidth + 2 * horizontalPadding + sameTypeNum * barGap).roundToInt()
    }

    /**
     * 根据内容计算最大可滚动距离
     * 确保最后一个柱子的右端不能超过 【父视图宽度 - 右边距】
     * @param parentWidth 父视图宽度（需要保持原始间距的基准宽度）
     */
    private fun calculateMaxScrollX(parentWidth: Int): Int {
        // Scroll limit that brings the right edge of the last bar to parentWidth minus the right
        // padding.
        if (data.isEmpty()) return 0
        
        // calcBarWidths reads measuredWidth, so this has to run after setMeasuredDimension, as
        // onMeasure does.
        val barWidths = calcBarWidths()
        if (barWidths.isEmpty()) return 0
        
        // 计算每个柱子的起始位置（和 drawActivityBars 中的逻辑一致）
        val barStartXs = mutableListOf<Float>()
        // Same placement rule as the drawing code: each bar starts where the previous one ended,
        // plus barGap only if the two share a type.
        var currentX = horizontalPadding  // 内容起始位置
        for (i in barWidths.indices) {
            barStartXs.add(currentX)
            currentX += barWidths[i]
            // 如果不是最后一个且类型相同，添加间距
            if (i < data.size - 1) {
                if (data[i].type == data[i + 1].type) {
                    // 同类型，添加间距
                    currentX += barGap
                }
                // 不同类型：柱状图直接相接
            }
        }
        
        // 找到最后一个柱子
        val lastBarIndex = barWidths.size - 1
        val lastBarStartX = barStartXs[lastBarIndex]
        val lastBarWidth = barWidths[lastBarIndex]
        
        // 最后一个柱子是否和前一个是不同类型（有折线）
        val lastBarHasConnector = lastBarIndex > 0 && data[lastBarIndex - 1].type != data[lastBarIndex].type
        
        // 有折线时柱子向右扩张了 0.5dp，需要加上
        val dashLineWidth = 0.5f * density // 折线宽度
        val lastBarRightEdge = if (lastBarHasConnector) {
            lastBarStartX + lastBarWidth + dashLineWidth
        } else {
            lastBarStartX + lastBarWidth
        }
        
        // 计算最大滚动距离：最后一个柱子右端 - 父视图宽度 + 右边距
        val maxScroll = (lastBarRightEdge - (parentWidth - horizontalPadding)).roundToInt()
        
        // Content that fits gives a negative value, and the result 0 switches the touch handling
        // to taps only.
        return maxOf(0, maxScroll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        // parentWidth is overwritten with this spec size on every measure, before the width is
        // chosen.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        
        // 记录父视图宽度（在重新测量之前）
        parentWidth = availableWidth
        
        // 计算内容宽度
        var contentWidth = if (data.isNotEmpty()) {
            // First pass: bar widths are sized against the width offered by the parent.
            calculateContentWidth(availableWidth)
        } else {
            availableWidth
        }
        
        // 如果内容宽度超过可用宽度，按内容宽度重新计算
        if (data.isNotEmpty() && contentWidth > availableWidth) {
            // Second pass: when the content overflows, widths are recomputed against the larger
            // total, so bars below the cap grow further. For example, 1000 offered gives 1300,
            // which is then used as the new basis.
            contentWidth = calculateContentWidth(contentWidth)
        }
        
        // EXACTLY can return more than the spec size when the content is wider, AT_MOST caps at
        // the offered width, and other modes use the content width. calcBarWidths later sizes the
        // drawn bars from the width chosen here.
        val finalWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> maxOf(availableWidth, contentWidth)
            MeasureSpec.AT_MOST -> minOf(contentWidth, availableWidth)
            else -> contentWidth
        }
        
        // 计算高度（最后一条虚线下方的间距，确保完整显示虚线）
        val totalHeight = (dp(12f) +      // 顶部间距
                dp(60f) +                  // 气泡高度
                dp(25f) +                  // 气泡到虚线的距离
                dp(8f) +
                dashLineGap * 3 +          // 3条虚线
                dp(8f)).roundToInt()       // 最后一条虚线下方到底部的距离
        
        setMeasuredDimension(finalWidth, totalHeight)
        
        // 计算最大滚动距离（传入父视图宽度）
        maxScrollX = if (data.isNotEmpty()) {
            // Runs after setMeasuredDimension so that calcBarWidths inside it sees the new
            // measuredWidth.
            calculateMaxScrollX(parentWidth)
        } else {
            0
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty()) return
        
        // 计算垂直位置
        val topPadding = dp(12f) + dp(60f) + dp(25f) + dp(8f)
        // Each lane's top is topPadding plus the lane index times dashLineGap, and the bar in it
        // is offset a further (dashLineGap - barHeight) / 2.
        val lane1Y = topPadding  // 跑步行
        val lane2Y = topPadding + dashLineGap  // 步行行
        val lane3Y = topPadding + dashLineGap * 2  // 跳跃行
        val bottomLineY = lane3Y + dashLineGap  // 最后一条虚线
        
        // 先绘制虚线（不随滚动）
        canvas.save()
        // Drawn without translation, so the dash lines stay fixed across the viewport while the
        // content scrolls.
        drawDashLines(canvas, lane1Y, lane2Y, lane3Y, bottomLineY)
        canvas.restore()
        
        // 应用滚动偏移
        canvas.save()
        // Bars are drawn in content coordinates, shifted left by the scroll offset.
        canvas.translate(-currentScrollX.toFloat(), 0f)
        
        // 绘制柱状图
        drawActivityBars(canvas, lane1Y, lane2Y, lane3Y)
        
        canvas.restore()
        
        // 绘制连接线（在应用滚动偏移后绘制，让它能跟随滚动）
        canvas.save()
        // Connectors come after the bars so the line lies on top of the edges where two bars meet.
        canvas.translate(-currentScrollX.toFloat(), 0f)
        drawConnectorLines(canvas, lane1Y, lane2Y, lane3Y)
        canvas.restore()
        
        // 绘制气泡（在应用滚动偏移后绘制，让它能跟随柱状图滚动）
        canvas.save()
        // The bubble is drawn last so it overlays everything. drawBubble clamps its box in screen
        // coordinates and converts back under this same translation.
        canvas.translate(-currentScrollX.toFloat(), 0f)
        drawBubble(canvas, lane1Y, lane2Y, lane3Y)
        canvas.restore()
    }

    /**
     * 绘制虚线（不随滚动）
     */
    private fun drawDashLines(
        canvas: Canvas,
        lane1Y: Float,
        lane2Y: Float,
        lane3Y: Float,
        bottomLineY: Float
    ) {
        // 虚线跟随父视图宽度，计算实际宽度
        val actualWidth = if (parentWidth > 0) parentWidth.toFloat() else width.toFloat()
        // Uses parentWidth once measured, so the lines span the viewport and not the possibly
        // wider content, with horizontalPadding trimmed from each end.
        val startX = horizontalPadding
        val endX = actualWidth - horizontalPadding
        
        // 绘制三条虚线
        canvas.drawLine(startX, lane1Y, endX, lane1Y, dashPaint)
        canvas.drawLine(startX, lane2Y, endX, lane2Y, dashPaint)
        canvas.drawLine(startX, lane3Y, endX, lane3Y, dashPaint)
        // 最后一条虚线
        canvas.drawLine(startX, bottomLineY, endX, bottomLineY, dashPaint)
    }

    /**
     * 绘制时间标签（0:00 与 23:59）
     */
    private fun drawTimeLabels(canvas: Canvas, bottomLineY: Float) {
        // ascent() is negative, so subtracting it puts the top of the text timeTextMargin below
        // the bottom line.
        val textY = bottomLineY + timeTextMargin - textPaint.ascent()
        canvas.drawText("0:00", 0f, textY, textPaint)
        val endTextWidth = textPaint.measureText("23:59")
        // Right-aligns the end label against the view's own width.
        canvas.drawText("23:59", width - endTextWidth, textY, textPaint)
    }

    /**
     * 绘制连接线（不同类型之间垂直连接）
     */
    private fun drawConnectorLines(
        canvas: Canvas,
        lane1Y: Float,
        lane2Y: Float,
        lane3Y: Float
    ) {
        // At least two items are needed to form an adjacent pair.
        if (data.size < 2) return
        
        val barWidths = calcBarWidths()
        if (barWidths.isEmpty()) return
        
        // 计算每个柱子的位置
        val barPositions = mutableListOf<Float>()
        // Same x placement as drawActivityBars, which the connector x depends on.
        var currentX = horizontalPadding
        for (i in barWidths.indices) {
            barPositions.add(currentX)
            currentX += barWidths[i]
            if (i < data.size - 1 && data[i].type == data[i + 1].type) {
                currentX += barGap
            }
        }
        
        // 获取每个类型对应的 Y 位置范围（柱状图的顶部和底部）
        fun getBarVerticalRange(type: ActivityData.Type): Pair<Float, Float> {
            // Returns the vertical span of the bar centred in the lane for that type.
            return when (type) {
                ActivityData.Type.RUNNING -> {
                    val top = lane1Y + (dashLineGap - barHeight) / 2
                    val bottom = top + barHeight
                    Pair(top, bottom)
                }
                ActivityData.Type.WALKING -> {
                    val top = lane2Y + (dashLineGap - barHeight) / 2
                    val bottom = top + barHeight
                    Pair(top, bottom)
                }
                ActivityData.Type.JUMPING -> {
                    val top = lane3Y + (dashLineGap - barHeight) / 2
                    val bottom = top + barHeight
                    Pair(top, bottom)
                }
            }
        }
        
        // 遍历相邻柱子，绘制连接线
        for (i in 0 until data.size - 1) {
            val current = data[i]
            val next = data[i + 1]
            
            // 如果类型不同，绘制连接线
            if (current.type != next.type) {
                // 连接线X坐标：下一个柱子的起始位置
                val connectorX = barPositions[i + 1]
                
                // 获取当前柱子和下一个柱子的垂直范围
                val (currentTop, currentBottom) = getBarVerticalRange(current.type)
                val (nextTop, nextBottom) = getBarVerticalRange(next.type)
                
                // 如果下一个柱子在当前柱子下方，连接线从当前柱子底部到下一个柱子顶部
                // 如果下一个柱子在当前柱子上方，连接线从当前柱子顶部到下一个柱子底部
                val connectorYStart: Float
                val connectorYEnd: Float
                
                // Different types sit in different lanes, and because barHeight is smaller than
                // dashLineGap their spans never overlap, so one of the first two branches applies.
                // Example: RUNNING then JUMPING runs from 31 dp to 89 dp below lane1Y.
                if (currentBottom <= nextTop) {
                    // 下一个柱子在当前柱子下方，连接线从当前柱底到下一个柱顶
                    connectorYStart = currentBottom
                    connectorYEnd = nextTop
                } else if (currentTop >= nextBottom) {
                    // 下一个柱子在当前柱子上方，连接线从当前柱顶到下一个柱底
                    connectorYStart = currentTop
                    connectorYEnd = nextBottom
                } else {
                    // 垂直范围有重叠时，从当前柱底连到下一个柱顶
                    connectorYStart = currentBottom
                    connectorYEnd = nextTop
                }
                
                val currentColor = when (current.type) {
                    ActivityData.Type.RUNNING -> runningColor
                    ActivityData.Type.WALKING -> walkingColor
                    ActivityData.Type.JUMPING -> jumpingColor
                }
                val nextColor = when (next.type) {
                    ActivityData.Type.RUNNING -> runningColor
                    ActivityData.Type.WALKING -> walkingColor
                    ActivityData.Type.JUMPING -> jumpingColor
                }
                
                // 设置线条样式
                barPaint.strokeWidth = dp(1f)
                barPaint.style = Paint.Style.STROKE
                
                // 创建渐变色着色器，从当前颜色到下一个颜色
                val shader = LinearGradient(
                    connectorX, connectorYStart,
                    connectorX, connectorYEnd,
                    currentColor,  // 起点颜色
                    nextColor,     // 终点颜色
                    Shader.TileMode.CLAMP
                )
                barPaint.shader = shader
                
                // 绘制连接线
                canvas.drawLine(connectorX, connectorYStart, connectorX, connectorYEnd, barPaint)
                
                // 恢复画笔状态
                barPaint.shader = null
                barPaint.style = Paint.Style.FILL
            }
        }
    }

    /**
     * 绘制三条活动柱
     * 使用 Path 绘制圆角柱状图
     * 不同活动类型之间直接相接
     */
    private fun drawActivityBars(
        canvas: Canvas,
        lane1Y: Float,
        lane2Y: Float,
        lane3Y: Float
    ) {
        // Draws one rounded path per item. Widths and start positions are rebuilt each frame from
        // data and measuredWidth.
        val barWidths = calcBarWidths()
        if (barWidths.isEmpty()) return
        
        // 计算每个柱子的位置
        val barPositions = mutableListOf<Float>()
        var currentX = horizontalPadding
        for (i in barWidths.indices) {
            barPositions.add(currentX)
            currentX += barWidths[i]
            // 如果不是最后一个且类型相同，添加间距
            if (i < data.size - 1) {
                if (data[i].type == data[i + 1].type) {
                    // 同类型，添加间距
                    currentX += barGap
                }
                // 不同类型：柱状图直接相接
            }
        }
        
        // 根据类型绘制对应行的柱状图
        for (i in data.indices) {
            val item = data[i]
            val startX = barPositions[i]
            val barWidth = barWidths[i]
            
            // 判断连接：同类型直接连接
            val isConnectedLeft = i > 0 && data[i - 1].type == item.type
            val isConnectedRight = i < data.size - 1 && data[i + 1].type == item.type
            
            // 不同类型相邻
            val isAdjacentLeftDifferent = i > 0 && data[i - 1].type != item.type
            val isAdjacentRightDifferent = i < data.size - 1 && data[i + 1].type != item.type
            
            // 判断层级关系：level 越小所在行越靠上
            val isPreviousHigher = isAdjacentLeftDifferent && getBarLevel(data[i - 1].type) < getBarLevel(item.type)
            val isPreviousLower = isAdjacentLeftDifferent && getBarLevel(data[i - 1].type) > getBarLevel(item.type)
            val isNextHigher = isAdjacentRightDifferent && getBarLevel(data[i + 1].type) < getBarLevel(item.type)
            val isNextLower = isAdjacentRightDifferent && getBarLevel(data[i + 1].type) > getBarLevel(item.type)
            
            // 计算柱子的实际位置
            val dashHalfWidth = 0.5f * density // 虚线宽度的一半
            // Same-type neighbours both reach into and past the gap: with a first bar at 28..128
            // and the next starting at 132, the first is drawn to 136 and the second from 128, so
            // no gap shows. A different-type neighbour adds 0.5 dp so no seam appears where the
            // bars meet.
            val left = when {
                // 左边同类型：向左填充间隙
                isConnectedLeft -> startX - barGap
                // 左侧有不同类型的柱子，向左扩张 0.5dp
                isAdjacentLeftDifferent -> startX - dashHalfWidth
                else -> startX
            }
            val right = when {
                // 右边同类型：延伸到下一个柱子起点之后
                isConnectedRight -> barPositions[i + 1] + barGap
                // 右侧有不同类型的柱子，向右扩张 0.5dp
                isAdjacentRightDifferent -> startX + barWidth + dashHalfWidth
                else -> startX + barWidth
            }
            // Picks the lane top and the colour together from the type.
            val (top, color) = when (item.type) {
                ActivityData.Type.RUNNING -> Pair(lane1Y + (dashLineGap - barHeight) / 2, runningColor)
                ActivityData.Type.WALKING -> Pair(lane2Y + (dashLineGap - barHeight) / 2, walkingColor)
                ActivityData.Type.JUMPING -> Pair(lane3Y + (dashLineGap - barHeight) / 2, jumpingColor)
            }
            val barRect = RectF(left, top, right, top + barHeight)
            
            // 准备圆角值
            val radii = FloatArray(8)
            
            // 注意：radii 依次为 左上、右上、右下、左下 的 (x, y) 半径
            
            // 左上：左边同类型或前一个在上方时无圆角
            radii[0] = if (!isConnectedLeft && !isPreviousHigher) cornerRadius else 0f
            radii[1] = if (!isConnectedLeft && !isPreviousHigher) cornerRadius else 0f
            // 右上：右边同类型或后一个在上方时无圆角
            radii[2] = if (!isConnectedRight && !isNextHigher) cornerRadius else 0f
            radii[3] = if (!isConnectedRight && !isNextHigher) cornerRadius else 0f
            // 右下：右边同类型或后一个在下方时无圆角
            radii[4] = if (!isConnectedRight && !isNextLower) cornerRadius else 0f
            radii[5] = if (!isConnectedRight && !isNextLower) cornerRadius else 0f
            // 左下：左边同类型或前一个在下方时无圆角
            radii[6] = if (!isConnectedLeft && !isPreviousLower) cornerRadius else 0f
            radii[7] = if (!isConnectedLeft && !isPreviousLower) cornerRadius else 0f
            
            // 使用 Path 绘制圆角矩形
            barPaint.color = color
            // A new Path is built per bar on every draw; barPaint is left FILL by
            // drawConnectorLines.
            val path = Path()
            path.addRoundRect(barRect, radii, Path.Direction.CW)
            canvas.drawPath(path, barPaint)
        }
    }
    
    /**
     * 获取活动类型对应的层级值
     * 值越大，所在行越靠下（Y值越大）
     */
    private fun getBarLevel(type: ActivityData.Type): Int {
        // The order matches the lane order (lane1, lane2, lane3), and the bar drawing uses it only
        // to choose corners.
        return when (type) {
            ActivityData.Type.RUNNING -> 0  // 最上
            ActivityData.Type.WALKING -> 1  // 中间
            ActivityData.Type.JUMPING -> 2  // 最下
        }
    }

    /**
     * 绘制气泡
     */
    private fun drawBubble(
        canvas: Canvas,
        lane1Y: Float,
        lane2Y: Float,
        lane3Y: Float
    ) {
        // Draws only while a bar is selected and alpha is above zero. The index can fall outside a
        // replaced list during fade-out, hence the range check.
        val index = selectedIndex ?: return
        if (index < 0 || index >= data.size || bubbleAlpha <= 0) return
        
        val barWidths = calcBarWidths()
        if (barWidths.isEmpty()) return
        
        // 计算所有柱子的起始位置（与 drawActivityBars 保持一致）
        val barPositions = mutableListOf<Float>()
        // Repeats the placement rule of drawActivityBars so that the bubble centres on the drawn
        // bar.
        var currentX = horizontalPadding  // 内容起始位置
        for (i in barWidths.indices) {
            barPositions.add(currentX)
            currentX += barWidths[i]
            // 如果不是最后一个且类型相同，添加间距
            if (i < data.size - 1) {
                if (data[i].type == data[i + 1].type) {
                    // 同类型，添加间距
                    currentX += barGap
                }
                // 不同类型：柱状图直接相接
            }
        }
        
        // 使用相同的逻辑计算柱子中心 X 坐标（内容坐标系）
        val barStartX = barPositions[index]
        
        // 由于 drawBubble 在调用时已经应用了 canvas.translate(-currentScrollX, 0)，
        // 所有坐标（包括 bubbleRect 和 barCenterX）都是内容坐标系
        val barCenterX = barStartX + barWidths[index] / 2f  // 内容坐标
        
        // 根据类型确定 Y 坐标
        val barY = when (data[index].type) {
            // Top of the selected bar, where the pointer line ends.
            ActivityData.Type.RUNNING -> lane1Y + (dashLineGap - barHeight) / 2
            ActivityData.Type.WALKING -> lane2Y + (dashLineGap - barHeight) / 2
            ActivityData.Type.JUMPING -> lane3Y + (dashLineGap - barHeight) / 2
        }
        
        // 准备文本内容：第一行按第一个空格拆成文字和数字
        val line1Parts = if (currentBubbleLines.isNotEmpty()) {
            // The first line is split at its first space into a small label and a large value; for
            // "Run 12 min" that is "Run" and "12 min".
            val parts = currentBubbleLines[0].split(" ")
            if (parts.size >= 2) {
                listOf(parts[0], parts.subList(1, parts.size).joinToString(" "))
            } else {
                // Without a space the whole line becomes the label and the value is empty.
                listOf(currentBubbleLines[0], "")
            }
        } else {
            listOf("", "")
        }
        // Only the first two lines are drawn; any further lines are ignored.
        val line2Text = if (currentBubbleLines.size > 1) currentBubbleLines[1] else ""
        
        // 文本画笔
        val bubbleTextPaint1 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Text paints are created on every frame that shows the bubble.
            color = Color.parseColor("#151515")
            textSize = sp(12f)
        }
        val bubbleNumberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#151515")
            textSize = sp(20f)
        }
        val bubbleTextPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#999999")
            textSize = sp(12f)
        }
        
        // 计算文本尺寸
        val padding = dp(12f)
        // The 60 dp height and 25 dp gap match the space reserved for them in the 105 dp top band.
        val arrowHeight = dp(25f)
        val bubbleHeight = dp(60f)
        val line1TextWidth = bubbleTextPaint1.measureText(line1Parts[0])
        val line1NumberWidth = bubbleNumberPaint.measureText(line1Parts[1])
        val line1Width = line1TextWidth + dp(4f) + line1NumberWidth
        val line2Width = bubbleTextPaint2.measureText(line2Text)
        // The widest line sets the width, plus 12 dp of padding on each side.
        val bubbleWidth = maxOf(line1Width, line2Width) + 2 * padding
        
        // Measured from the top lane's bar whatever lane is selected, so the bubble always sits
        // above lane 1: 114 dp - 60 - 25 = 29 dp, which is above the 12 dp floor at these sizes.
        val bubbleTopY = lane1Y + (dashLineGap - barHeight) / 2 - bubbleHeight - arrowHeight
        // 确保至少离顶部有一定距离
        val finalBubbleTopY = maxOf(bubbleTopY, dp(12f))
        
        // 使用 ViewGroup 的宽度作为边界
        val viewWidth = if (parentWidth > 0) parentWidth.toFloat() else width.toFloat()
        
        // 屏幕坐标 = 内容坐标 - currentScrollX
        val screenBarCenterX = barCenterX - currentScrollX
        // Clamped in screen coordinates. Example: viewport 1000, bubble 200, bar centre at screen
        // x 950 gives 850..1050, which is shifted to 800..1000. The pointer line keeps the bar's
        // centre, so it may be off the bubble's centre.
        var screenBubbleLeft = screenBarCenterX - bubbleWidth / 2f
        var screenBubbleRight = screenBarCenterX + bubbleWidth / 2f
        // 超出左边界时靠左对齐
        if (screenBubbleLeft < 0f) {
            screenBubbleLeft = 0f
            screenBubbleRight = bubbleWidth
        }
        // 超出右边界时靠右对齐，气泡比视图宽时铺满视图
        if (screenBubbleRight > viewWidth) {
            // A bubble wider than the viewport is narrowed to exactly the viewport; its centred
            // text may then run past its edges.
            screenBubbleLeft = maxOf(viewWidth - bubbleWidth, 0f)
            screenBubbleRight = viewWidth
        }
        // 将边界调整后的屏幕坐标转换回内容坐标（因为 bubbleRect 要在被 translate 的坐标系中）
        val finalBubbleLeft = screenBubbleLeft + currentScrollX
        // Adding the scroll back cancels the canvas translation, so the clamped box appears at the
        // intended screen position.
        val finalBubbleRight = screenBubbleRight + currentScrollX
        val finalBubbleTop = finalBubbleTopY
        val finalBubbleBottom = finalBubbleTop + bubbleHeight
        
        // 绘制气泡背景
        val bubbleRect = RectF(finalBubbleLeft, finalBubbleTop, finalBubbleRight, finalBubbleBottom)
        // Every bubble paint takes alpha from bubbleAlpha, so background, line and text fade
        // together.
        val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#F2F3F6")
            alpha = (bubbleAlpha * 255).toInt()
        }

        // 使用 Path 绘制圆角矩形气泡
        val path = Path()
        // 设置四个圆角
        val cornerRadius = dp(12f)
        // All four corners share the same 12 dp radius.
        val cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,  // 左上
            cornerRadius, cornerRadius,   // 右上
            cornerRadius, cornerRadius,   // 右下
            cornerRadius, cornerRadius    // 左下
        )
        path.addRoundRect(bubbleRect, cornerRadii, Path.Direction.CW)
        canvas.drawPath(path, bubblePaint)

        // 绘制指向柱子的垂线（从气泡底部到柱子顶部）
        val connectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E6E9F3")
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            alpha = (bubbleAlpha * 255).toInt()
        }
        // 垂线从气泡底部绘制到柱子顶部，X 坐标与柱子中心对齐
        val connectorX = barCenterX
        // The line runs from the bubble bottom down to the selected bar's top, crossing the upper
        // lanes for WALKING and JUMPING bars.
        val connectorStartY = bubbleRect.bottom  // 气泡底部
        val connectorEndY = barY  // 柱子顶部
        canvas.drawLine(connectorX, connectorStartY, connectorX, connectorEndY, connectorPaint)
        
        // 计算文本基线位置
        val lineHeight1 = bubbleNumberPaint.fontMetrics.bottom - bubbleNumberPaint.fontMetrics.top
        // The second line's height plus 3 dp is reserved below, and textStartY is set halfway down
        // the space that remains.
        val bubbleLineHeight2 = bubbleTextPaint2.fontMetrics.bottom - bubbleTextPaint2.fontMetrics.top
        val availableHeight = bubbleHeight - dp(3f) - bubbleLineHeight2
        var textStartY = bubbleRect.top + availableHeight / 2
        
        // Each first-line baseline is textStartY plus half that paint's line height minus its
        // descent, so the 12 sp label and the 20 sp value get separate baselines.
        val textBaseline1 = textStartY + lineHeight1 / 2 - bubbleNumberPaint.fontMetrics.descent
        textStartY += (bubbleTextPaint1.fontMetrics.bottom - bubbleTextPaint1.fontMetrics.top) / 2
        val textBaseline2 = textStartY - bubbleTextPaint1.fontMetrics.descent
        
        // 绘制文本，设置透明度
        bubbleTextPaint1.alpha = (bubbleAlpha * 255).toInt()
        bubbleNumberPaint.alpha = (bubbleAlpha * 255).toInt()
        // Label and value are centred as one group in the bubble, with 4 dp between them.
        val line1StartX = bubbleRect.centerX() - line1Width / 2
        val line1NumberStartX = line1StartX + line1TextWidth + dp(4f)
        
        canvas.drawText(line1Parts[0], line1StartX, textBaseline2, bubbleTextPaint1)
        canvas.drawText(line1Parts[1], line1NumberStartX, textBaseline1, bubbleNumberPaint)
        
        bubbleTextPaint2.alpha = (bubbleAlpha * 255).toInt()
        // The second line is centred horizontally, and its baseline sits padding plus descent
        // above the bubble bottom.
        canvas.drawText(line2Text, bubbleRect.centerX() - line2Width / 2, bubbleRect.bottom - padding - bubbleTextPaint2.fontMetrics.descent, bubbleTextPaint2)
    }

    /**
     * 启动气泡淡入动画（渐显）
     */
    private fun startBubbleFadeIn() {
        // Cancelling an earlier fade-out sets that animator's cancelled flag, so its end callback
        // does not clear the selection this fade-in has just set.
        bubbleAnimator?.cancel()
        // Always starts from 0, so tapping another bar while the bubble shows restarts the fade
        // from invisible.
        bubbleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Durations are in milliseconds; each update writes bubbleAlpha and redraws.
            duration = 300
            addUpdateListener {
                bubbleAlpha = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        // 触发显示回调
        selectedIndex?.let { index ->
            data.getOrNull(index)?.let { item ->
                onBubbleVisibilityChangeListener?.onBubbleShow(index, item)
            }
        }
    }

    /**
     * 启动气泡淡出动画（渐隐）
     */
    private fun startBubbleFadeOut() {
        // 触发隐藏回调
        selectedIndex?.let { index ->
            onBubbleVisibilityChangeListener?.onBubbleHide(index)
        }
        
        // Always animates from 1 to 0 whatever the current alpha is.
        bubbleAnimator?.cancel()
        bubbleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener {
                bubbleAlpha = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                // Animator calls onAnimationEnd after onAnimationCancel as well, so this
                // per-animator flag keeps a replaced fade-out from clearing selectedIndex.
                private var cancelled = false
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!cancelled) {
                        // Clears the selection only after a complete fade; by then alpha is 0 and
                        // drawBubble has already stopped drawing.
                        selectedIndex = null
                    }
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    /**
     * 显示气泡
     */
    private fun showBubble(index: Int) {
        // Set before the fade-in so that onBubbleShow receives this index.
        selectedIndex = index
        // 将气泡文本按换行符分割成多行（原字符串使用 \n 分隔）
        currentBubbleLines = (data.getOrNull(index)?.bubbleText ?: "").split("\n")
        startBubbleFadeIn()
        
        // 取消之前的自动隐藏任务
        bubbleHideHandler.removeCallbacksAndMessages(null)
        
        // 3秒后自动隐藏气泡
        bubbleHideHandler.postDelayed({
            // Runs on the main looper three seconds after the last show, unless a hide or another
            // show removes it first.
            startBubbleFadeOut()
        }, 3000)
    }
    
    /**
     * 隐藏气泡
     */
    private fun hideBubble() {
        // Removing the pending auto-hide keeps it from starting a second fade-out later.
        bubbleHideHandler.removeCallbacksAndMessages(null)
        startBubbleFadeOut()
    }

    /**
     * 处理点击事件（统一的点击处理逻辑）
     * 返回 true 表示处理了点击，false 表示应该传递给父类
     */
    private fun handleClickEvent(event: MotionEvent): Boolean {
        // In the non-scrolling mode the bar reacts on press. Other actions return false, and
        // without data or bars the press returns false too.
        if (event.action == MotionEvent.ACTION_DOWN) {
            return handleClickAt(event.x, event.y)
        }
        return false
    }
    
    /**
     * 在指定坐标处理点击事件
     */
    private fun handleClickAt(x: Float, y: Float): Boolean {
        // Rebuilds the same widths, lanes and x positions as drawing, then tests the point against
        // each bar.
        val barWidths = calcBarWidths()
        if (barWidths.isEmpty()) return false
        
        // 计算垂直位置
        val topPadding = dp(12f) + dp(60f) + dp(25f) + dp(8f)
        // Same lane tops as onDraw; the layout must agree for taps to land on the drawn bars.
        val lane1Y = topPadding
        val lane2Y = topPadding + dashLineGap
        val lane3Y = topPadding + dashLineGap * 2
        
        // 计算每个柱子的位置
        val barPositions = mutableListOf<Float>()
        var currentX = horizontalPadding
        for (i in barWidths.indices) {
            barPositions.add(currentX)
            currentX += barWidths[i]
            if (i < data.size - 1 && data[i].type == data[i + 1].type) {
                currentX += barGap
            }
        }
        
        // 转换点击坐标（考虑滚动偏移）
        val tappedX = x + currentScrollX
        // The view x plus the scroll offset gives a content x; y needs no conversion because the
        // chart scrolls only horizontally.
        val tappedY = y
        
        // 检查点击了哪个柱子
        for (i in data.indices) {
            val barStartX = barPositions[i]
            val barEndX = barStartX + barWidths[i]
            
            // Inclusive test against each bar's own start and width, leaving out the gap and 0.5
            // dp extensions that are drawn; the first matching index wins.
            if (tappedX >= barStartX && tappedX <= barEndX) {
                // 根据类型检查 Y 坐标
                val inYRange = when (data[i].type) {
                    ActivityData.Type.RUNNING -> {
                        val barTop = lane1Y + (dashLineGap - barHeight) / 2
                        val barBottom = barTop + barHeight
                        tappedY in barTop..barBottom
                    }
                    ActivityData.Type.WALKING -> {
                        val barTop = lane2Y + (dashLineGap - barHeight) / 2
                        val barBottom = barTop + barHeight
                        tappedY in barTop..barBottom
                    }
                    ActivityData.Type.JUMPING -> {
                        val barTop = lane3Y + (dashLineGap - barHeight) / 2
                        val barBottom = barTop + barHeight
                        tappedY in barTop..barBottom
                    }
                }
                
                if (inYRange) {
                    // 气泡未显示或点击了其他柱子时显示气泡
                    if (selectedIndex != i || bubbleAlpha <= 0f) {
                        showBubble(i)
                    } else {
                        // 如果已经显示了，点击就隐藏
                        hideBubble()
                    }
                    return true
                }
            }
        }
        
        // 不在柱状图上，点击空白处取消气泡显示
        if (selectedIndex != null && bubbleAlpha > 0) {
            hideBubble()
        }
        
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 如果没有数据或者不需要滚动，处理点击事件
        if (data.isEmpty() || maxScrollX <= 0) {
            // Without data or a scroll range, only the DOWN hit test runs.
            return handleClickEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 如果Scroller正在滚动，停止它
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                
                // 获取新的速度追踪器
                velocityTracker = VelocityTracker.obtain()
                // A new tracker is obtained on every DOWN of the scrolling path and fed every
                // later event of the gesture.
                velocityTracker?.addMovement(event)
                
                // 记录按下时的坐标
                lastTouchX = event.x
                downX = event.x
                downY = event.y
                // Consuming DOWN is what makes MOVE and UP arrive here.
                isDragging = false
                // 返回 true 消费事件，这样才能收到 MOVE 和 UP 事件
                return true
            }
            
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                // lastTouchX moves only while dragging, so before the slop is passed deltaX
                // measures total travel since DOWN, and the first drag step applies all of it.
                val deltaX = event.x - lastTouchX
                
                // 检查是否触发滑动状态
                if (!isDragging && kotlin.math.abs(deltaX) > touchSlop) {
                    isDragging = true
                    // 请求父视图不要拦截触摸事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // 开始拖动时隐藏气泡
                    if (selectedIndex != null && bubbleAlpha > 0) {
                        // Starting a drag hides a visible bubble so it does not stay over bars
                        // that move.
                        hideBubble()
                    }
                }
                
                if (isDragging) {
                    // 更新滚动位置
                    setCurrentScrollX(currentScrollX - deltaX.toInt())
                    // Moving the finger right gives a positive deltaX and lowers the offset, so
                    // the content follows the finger.
                    lastTouchX = event.x
                }
                return true
            }
            
            MotionEvent.ACTION_UP -> {
                velocityTracker?.addMovement(event)
                // Velocity in pixels per second, capped at the system maximum fling speed.
                velocityTracker?.computeCurrentVelocity(1000, maxVelocity.toFloat())
                val velocityX = velocityTracker?.xVelocity ?: 0f
                
                // 如果可以滑动，优先处理滑动惯性滚动
                if (kotlin.math.abs(velocityX) > minVelocity) {
                    // The negative velocity makes the content continue in the finger's direction,
                    // with the result bounded to 0..maxScrollX. This check does not consult
                    // isDragging.
                    scroller.fling(
                        currentScrollX,
                        0,
                        -velocityX.toInt(),
                        0,
                        0,
                        maxScrollX,
                        0,
                        0
                    )
                    invalidate()
                }
                
                // 重置状态
                velocityTracker?.recycle()
                velocityTracker = null
                
                // 如果没有明显的滑动交互，则处理为点击事件
                if (!isDragging) {
                    // 在 ACTION_UP 时，使用保存的按下坐标来处理点击事件
                    val handled = handleClickAt(downX, downY)
                    // 重置拖动状态
                    isDragging = false
                    // A press without a drag is hit-tested at its DOWN coordinates and the
                    // hit-test result is returned.
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return handled
                } else {
                    // 重置拖动状态
                    isDragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
            
            MotionEvent.ACTION_CANCEL -> {
                // 取消事件，确保状态一致
                velocityTracker?.recycle()
                velocityTracker = null
                isDragging = false
                // 通知父视图可以恢复触摸拦截
                parent?.requestDisallowInterceptTouchEvent(false)
                // Drops the tracker and drag state so the next gesture starts clean; a fling
                // started earlier keeps running.
                return true
            }
        }
        
        // Other actions, such as extra pointers, fall through to the default View handling.
        return super.onTouchEvent(event)
    }
    
    /**
     * 设置当前滚动位置
     */
    private fun setCurrentScrollX(scrollX: Int) {
        // Clamps to the current range and redraws only when the value actually changes.
        val clampedX = scrollX.coerceIn(0, maxScrollX)
        if (currentScrollX != clampedX) {
            currentScrollX = clampedX
            invalidate()
        }
    }
    
    override fun computeScroll() {
        // computeScroll runs during drawing. While the fling is unfinished, each frame applies the
        // Scroller position, clamped again, and posts another frame.
        if (scroller.computeScrollOffset()) {
            setCurrentScrollX(scroller.currX)
            postInvalidate()
        }
    }
    
    /**
     * 视图从窗口移除时的清理
     */
    override fun onDetachedFromWindow() {
        // Cancelling the animator here runs its cancel callback, so selectedIndex stays as it was;
        // the pending hide, the fling and the tracker are released too.
        super.onDetachedFromWindow()
        bubbleAnimator?.cancel()
        bubbleHideHandler.removeCallbacksAndMessages(null)
        // 清理滚动相关资源
        scroller.abortAnimation()
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /** dp 转 px */
    private fun dp(value: Float): Float = value * density

    /** sp 转 px */
    private fun sp(value: Float): Float = value * context.resources.displayMetrics.scaledDensity
}
