/*
 * Draws a rounded track, then a left-anchored gradient fill whose width is progress/maxProgress of
 * the view width, then three fading dots just inside the fill's right end. Styling is read from
 * XML attributes in initAttributes, with zero values replaced by dp defaults; setters update
 * fields and paints and then invalidate. onSizeChanged sizes the track and fill rectangles to the
 * whole view and builds the gradient across the full width, so a partial fill shows only the left
 * part of the gradient. Dot offsets and alphas, relative to the fill's end, are kept in two
 * parallel lists that initDots rebuilds from dotSpacing.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.FloatRange
import app.welvovik.R

class GradientProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    // 进度值
    private var progress = DEFAULT_PROGRESS
    /**
     * progress is stored in the same units as maxProgress (default 0 of 100). Drawing and
     * getProgressPercentage use the ratio progress / maxProgress.
     */
    private var maxProgress = DEFAULT_MAX_PROGRESS
    
    // 尺寸属性
    private var cornerRadius = 0f
    /**
     * Used only to derive the default cornerRadius; the track and fill rectangles take the view's
     * full height.
     */
    private var progressHeight = 0f
    /**
     * Applied through backgroundPaint in initPaints, and later through setCurrentBackgroundColor.
     */
    @ColorInt
    private var backgroundColor = Color.parseColor("#E1F0FF")
    
    // 进度颜色属性
    @ColorInt
    private var progressStartColor = Color.parseColor("#4A90E2")
    @ColorInt
    private var progressEndColor = Color.parseColor("#7BB3F0")
    
    // 圆点属性
    @ColorInt
    private var dotColor = Color.WHITE
    /**
     * A value of 0 means "unset" in initAttributes and is replaced by the dp default. dotRadius is
     * kept at half of dotSize.
     */
    private var dotSize = 0f
    private var dotSpacing = 0f
    private var dotRadius = 0f
    
    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    // 矩形
    private val progressRect = RectF()
    /**
     * Both rectangles are reused across frames and set in onSizeChanged; onDraw changes only
     * progressRect.right.
     */
    private val backgroundRect = RectF()
    
    // 圆点数据 - 相对于进度条末端的偏移
    private val dotPositions = mutableListOf<Float>()
    /**
     * Index i in dotPositions and index i in dotAlphas describe the same dot. Each position is an
     * x offset added to (fill end − 4dp).
     */
    private val dotAlphas = mutableListOf<Float>()
    
    // 渐变
    private var gradient: LinearGradient? = null
    
    /**
     * Attributes have to be read first, because initPaints uses the colours and initDots uses
     * dotSpacing.
     */
    init {
        initAttributes(attrs)
        initPaints()
        initDots()
    }
    
    /**
     * 初始化自定义属性
     */
    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The finally block recycles the TypedArray even if a read throws.
            val typedArray = context.obtainStyledAttributes(
                it, 
                R.styleable.GradientProgressBar
            )
            
            try {
                // 读取进度相关属性
                progress = typedArray.getFloat(
                    R.styleable.GradientProgressBar_gpb_progress, 
                    progress
                )
                maxProgress = typedArray.getFloat(
                    R.styleable.GradientProgressBar_gpb_max_progress, 
                    maxProgress
                )
                
                // 读取尺寸相关属性
                cornerRadius = typedArray.getDimension(
                    R.styleable.GradientProgressBar_gpb_corner_radius, 
                    cornerRadius
                )
                progressHeight = typedArray.getDimension(
                    R.styleable.GradientProgressBar_gpb_progress_height, 
                    progressHeight
                )
                backgroundColor = typedArray.getColor(
                    R.styleable.GradientProgressBar_gpb_background_color, 
                    backgroundColor
                )
                
                // 读取进度颜色属性
                progressStartColor = typedArray.getColor(
                    R.styleable.GradientProgressBar_gpb_progress_start_color, 
                    progressStartColor
                )
                progressEndColor = typedArray.getColor(
                    R.styleable.GradientProgressBar_gpb_progress_end_color, 
                    progressEndColor
                )
                
                // 读取圆点属性
                dotColor = typedArray.getColor(
                    R.styleable.GradientProgressBar_gpb_dot_color, 
                    dotColor
                )
                dotSize = typedArray.getDimension(
                    R.styleable.GradientProgressBar_gpb_dot_size, 
                    dotSize
                )
                dotSpacing = typedArray.getDimension(
                    R.styleable.GradientProgressBar_gpb_dot_spacing, 
                    dotSpacing
                )
                
            } finally {
                typedArray.recycle()
            }
        }
        
        // 确保设置默认值
        if (progressHeight == 0f) {
            // Zero is treated as "not set", so an explicit 0 in XML still gets the default, for
            // example 8dp for the height.
            progressHeight = dp2px(DEFAULT_PROGRESS_HEIGHT)
        }
        if (cornerRadius == 0f) {
            // The radius follows the height: an 8dp default height gives a 4dp radius, and a 20dp
            // height attribute gives 10dp.
            cornerRadius = progressHeight / 2 // 默认圆角为高度的一半
        }
        if (dotSize == 0f) {
            dotSize = dp2px(DEFAULT_DOT_SIZE)
        }
        if (dotSpacing == 0f) {
            dotSpacing = dp2px(DEFAULT_DOT_SPACING)
        }
        
        // 计算圆点半径
        dotRadius = dotSize / 2
    }
    
    /**
     * 初始化画笔
     */
    private fun initPaints() {
        // The track colour is fixed here; setCurrentBackgroundColor changes it later.
        backgroundPaint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }
        
        // No colour is set, because the fill's colour comes entirely from the shader assigned in
        // onSizeChanged or updateGradient.
        progressPaint.apply {
            style = Paint.Style.FILL
        }
        
        dotPaint.apply {
            color = dotColor
            style = Paint.Style.FILL
        }
    }
    
    /**
     * 初始化圆点 - 使用简单的相对坐标
     */
    private fun initDots() {
        // Clearing first keeps each list at exactly three entries however often this runs.
        dotPositions.clear()
        dotAlphas.clear()

        // Because initAttributes has already replaced 0 with 6dp, the 4dp fallback below applies
        // only to negative values or to setDotSpacing(0).
        val spacing = dotSpacing
        
        // 确保使用有效的 dotSpacing 值，如果无效则使用4dp
        val effectiveDotSpacing = if (spacing > 0f) spacing else dp2px(4f)

        // 使用简单的相对坐标：相对于进度条末端（进度条的右侧边缘）
        // 最浅的圆点距离末端2个间距，中等圆点1个间距，最深的圆点位于末端
        dotPositions.add(-2 * effectiveDotSpacing)
        // With the default 6dp at density 2 (12px), the offsets are −24, −12 and 0.
        dotPositions.add(-1 * effectiveDotSpacing)
        dotPositions.add(0f)

        // The dots get lighter further from the end: 0.2 for the leftmost dot and 1.0 for the one
        // nearest the end.
        dotAlphas.add(0.2f)
        dotAlphas.add(0.5f)
        dotAlphas.add(1.0f)
    }
    
    /**
     * 测试间距变化情况
     */
    fun testDotSpacing() {
        // Writes the current dot metrics through println; nothing is drawn or changed.
        println("=== 圆点间距测试 ===")
        println("dotSpacing: ${dotSpacing}px")
        println("dotSize: ${dotSize}px")
        println("dotRadius: ${dotRadius}px")
        println("圆点位置偏移: $dotPositions")
        println("====================")
    }
    
    /**
     * 获取当前圆点的实际位置（用于调试）
     */
    fun getDotPositions(): List<Float> {
        // Uses the same x formula as drawDots but returns all three positions without the range
        // filter.
        val progressWidth = (progress / maxProgress) * width
        val dotOffset = dp2px(DEFAULT_DOT_SIZE)
        return dotPositions.map { offset -> progressWidth - dotOffset + offset }
    }
    
    /**
     * 调试方法：打印圆点位置信息
     */
    fun debugDotPositions() {
        // Prints only the gap between the middle dot and the end dot. Since both share the same
        // base, that gap equals their offset difference (dotSpacing, or the 4dp fallback), while
        // the printed expected value is always dp2px(4f).
        val progressWidth = (progress / maxProgress) * width
        
        val dotOffset = dp2px(DEFAULT_DOT_SIZE)
        val spacing = dp2px(4f)
        
        for (i in dotPositions.indices) {
            val offset = dotPositions[i]
            val alpha = dotAlphas[i]
        }
        
        // 计算实际间距
        if (dotPositions.size >= 2) {
            val pos1 = progressWidth - dotOffset + dotPositions[1]
            val pos2 = progressWidth - dotOffset + dotPositions[2]
            val actualSpacing = pos2 - pos1
            println("实际圆点间距: ${actualSpacing}px (应该是${spacing}px)")
        }
        println("========================")
    }
    
    /**
     * 绘制圆点
     */
    private fun drawDots(canvas: Canvas, progressWidth: Float) {
        // Dots are centred vertically in the view, which is also the centre of the fill.
        val centerY = height / 2f

        // 以一个圆点大小作为偏移量
        val dotOffset = dp2px(DEFAULT_DOT_SIZE)

        // The base is the fill end minus 4dp, taken from DEFAULT_DOT_SIZE rather than dotSize, so
        // setDotSize does not move the dots. Example at density 2 with a 300px fill: 300 − 8 +
        // (−24, −12, 0) gives 268, 280 and 292, all drawn. With a 10px fill the positions are −22,
        // −10 and 2, so only the last dot is drawn. The check uses the centre, so part of a dot
        // can extend past the fill.
        for (i in dotPositions.indices) {
            // 圆点位置固定在进度条末端左侧，随着进度条扩张而移动
            val dotX = progressWidth - dotOffset + dotPositions[i]

            // 只绘制在进度条范围内的圆点
            if (dotX <= progressWidth && dotX >= 0f) {
                val alpha = dotAlphas[i]
                // Alphas map to 0–255: 0.2 becomes 51, 0.5 becomes 127, and 1.0 becomes 255. They
                // are reapplied on every draw, so setDotColor's alpha does not persist.
                dotPaint.alpha = (alpha * 255).toInt()

                canvas.drawCircle(
                    dotX,
                    centerY,
                    dotRadius,
                    dotPaint
                )

            }
        }
    }
    

    
    /**
     * dp转px
     */
    private fun dp2px(dp: Float): Float {
        // For DIP units this multiplies by the display density, so 4dp at density 2 is 8px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 1. 绘制背景
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        
        // 2. 绘制进度
        val progressWidth = (progress / maxProgress) * width
        // Only the right edge changes. For example, progress 30 of max 100 in a 400px view gives a
        // 120px fill.
        progressRect.right = progressWidth

        // The fill uses the same corner radius as the track.
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
        
        // 3. 绘制圆点
        drawDots(canvas, progressWidth)
        
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track covers the whole view. The fill starts with zero width and full height, and
        // onDraw sets its right edge.
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
        progressRect.set(0f, 0f, 0f, h.toFloat())
        
        // 重新初始化圆点位置
        initDots()
        
        // 更新渐变
        gradient = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            intArrayOf(progressStartColor, progressEndColor),
            null,
            Shader.TileMode.CLAMP
        )
        // The gradient spans the full width w, not the fill width, so at 50% progress the fill
        // shows only the colours up to the midpoint.
        progressPaint.shader = gradient
    }
    
    /**
     * 重新计算进度条内的圆点位置
     */
    fun recalculateDots() {
        // A public path to rebuild the dot offsets from the current dotSpacing and then redraw.
        initDots()
        invalidate()
    }
    
    /**
     * 更新渐变
     */
    private fun updateGradient() {
        // Same construction as in onSizeChanged, but it uses the current width, so calling it
        // before layout builds a zero-length gradient.
        gradient = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            intArrayOf(progressStartColor, progressEndColor),
            null,
            Shader.TileMode.CLAMP
        )
        progressPaint.shader = gradient
    }
    
    /**
     * 设置进度值（0.0-1.0）
     */
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // The 0..1 fraction is scaled into progress units, for example 0.25 with max 100 gives 25.
        // Unlike setProgressValue, the value is not clamped.
        this.progress = progress * maxProgress
        invalidate()
    }
    
    /**
     * 设置最大进度值
     */
    fun setMaxProgress(max: Float) {
        // progress is not rescaled. For example, progress 50 with max raised from 100 to 200
        // shrinks the fill from 50% to 25%.
        this.maxProgress = max
        invalidate()
    }
    
    /**
     * 设置背景色
     */
    fun setCurrentBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
        backgroundPaint.color = color
        invalidate()
    }
    
    /**
     * 设置进度条渐变色
     */
    fun setProgressGradient(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        progressStartColor = startColor
        progressEndColor = endColor
        updateGradient()
        invalidate()
    }
    
    /**
     * 设置圆角半径
     */
    fun setCornerRadius(@Dimension radius: Float) {
        // This radius applies to both the track and the fill.
        cornerRadius = radius
        invalidate()
    }
    
    /**
     * 设置当前进度值
     */
    fun setProgressValue(value: Float) {
        // Clamped to 0..maxProgress: 150 with max 100 is stored as 100, and −5 is stored as 0.
        this.progress = value.coerceIn(0f, maxProgress)
        invalidate()
    }
    
    /**
     * 设置圆点颜色
     * @param color 圆点颜色
     */
    fun setDotColor(@ColorInt color: Int) {
        dotColor = color
        // Sets the colour including its alpha, but drawDots overwrites the alpha for each dot.
        dotPaint.color = color
        invalidate()
    }
    
    /**
     * 设置圆点大小
     * @param size 圆点大小（像素）
     */
    fun setDotSize(@Dimension size: Float) {
        // Changes only the drawn radius; the dot positions and the 4dp base offset stay the same.
        dotSize = size
        dotRadius = size / 2
        invalidate()
    }
    
    /**
     * 设置圆点间距
     * @param spacing 圆点间距（像素）
     */
    fun setDotSpacing(@Dimension spacing: Float) {
        // A spacing of 0 or below makes initDots fall back to 4dp.
        dotSpacing = spacing
        // 重新计算圆点位置
        initDots()
        invalidate()
    }
    
    /**
     * 获取当前进度百分比
     */
    fun getProgressPercentage(): Float {
        // Gives a value from 0 to 100 when progress is within range, for example 25 of 100 gives
        // 25.
        return (progress / maxProgress) * 100
    }
    
    /**
     * The sizes are in dp and go through dp2px; the progress values are in progress units.
     */
    companion object {
        // 默认值
        private const val DEFAULT_PROGRESS = 0f
        private const val DEFAULT_MAX_PROGRESS = 100f
        private const val DEFAULT_CORNER_RADIUS = 4f
        private const val DEFAULT_PROGRESS_HEIGHT = 8f
        private const val DEFAULT_DOT_SIZE = 4f
        private const val DEFAULT_DOT_SPACING = 6f
    }
}
