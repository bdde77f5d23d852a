/*
 * Draws a radar chart: a tinted outer disc, a white inner disc, a polygon grid with spokes, a
 * filled data polygon with dot markers, a title and value outside each axis, and a bold string at
 * the centre. Settings start as field defaults, are overridden from XML attributes in init, and
 * can later be changed by the setters. Sizes are stored as plain dp or sp numbers and converted to
 * pixels each time they are used. onSizeChanged sets the geometry that every draw step reads, and
 * onDraw paints the layers back to front. count drives every loop and indexes both data and
 * titles.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import app.welvovik.bean.WeeklyReportDetailBean
import app.welvovik.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 蜘蛛雷达图
 */
class SpiderRadarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The centre point, set in onSizeChanged and 0 until the first layout.
     */
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Set to radius·cos(π/5), about 0.809·radius, which is the inscribed radius of a regular
     * pentagon; for example, radius 100 gives about 80.9.
     */
    private var innerCircleRadius = 0f
    /**
     * Distance of the outermost grid ring and of a full-scale data point.
     */
    private var radius = 0f
    /**
     * The number of axes. Every loop runs from 0 until count and reads data[i] or titles[i], so it
     * has to stay at or below both array lengths.
     */
    private var count = 5
    /**
     * Computed on each read from the current count. With count 5 it is 2π/5, which is 72°.
     */
    private val angle: Double get() = 2 * Math.PI / count

    // 默认数据
    private var data: DoubleArray = doubleArrayOf(20.0, 25.0, 15.0, 15.0, 20.0)
    /**
     * A value equal to this reaches the outer ring; values above it are clamped to the ring in
     * drawDataRegion.
     */
    private var maxValue = 50.0
    private var titles = arrayOf("活力", "运动", "体况", "体重", "睡眠")

    /**
     * Drawn exactly as given, with no formatting.
     */
    private var centerValue = "100"

    // 默认颜色
    @ColorInt
    private var gridColor = Color.parseColor("#0D000000")

    @ColorInt
    private var dataStrokeColor = Color.parseColor("#ff6B35")

    @ColorInt
    private var dataFillColor = Color.parseColor("#33FF6B35")

    /**
     * The colour actually used to fill the data polygon; drawDataRegion sets it on dataPaint just
     * before filling.
     */
    @ColorInt
    private var dataFillColor70 = Color.parseColor("#B3FF6B35")

    @ColorInt
    private var textColor = Color.parseColor("#151515")

    @ColorInt
    private var centerTextColor = Color.parseColor("#ff6B35")

    @ColorInt
    private var innerCircleColor = Color.parseColor("#FFFFFF")

    @ColorInt
    private var outerCircleColor = Color.parseColor("#1a061c3e")

    // 默认尺寸
    private var gridStrokeWidth = 1f
    /**
     * These sizes are in dp (or sp for the two text sizes) and go through dp2px or sp2px wherever
     * they are drawn.
     */
    private var dataStrokeWidth = 1f
    private var dataPointRadius = 2f
    private var textSize = 10f
    private var centerTextSize = 20f
    /**
     * The outer disc's radius is radius plus this offset, and the labels are placed 20dp beyond
     * that edge.
     */
    private var outerCircleOffset = 7f
    /**
     * Ring i sits at radius·i/gridLevels; for example, radius 100 with 4 levels gives rings at 25,
     * 50, 75 and 100.
     */
    private var gridLevels = 4

    // 画笔
    private val gridPaint: Paint
    private val dataPaint: Paint
    private val textPaint: Paint
    private val centerTextPaint: Paint
    private val circlePaint: Paint

    /**
     * The paints are built from the defaults first, then parseAttributes overwrites the fields,
     * and updatePaints copies those values back into the paints. circlePaint gets its colour and
     * style at each draw.
     */
    init {
        // 初始化画笔
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = gridColor
            strokeWidth = dp2px(gridStrokeWidth)
        }
        dataPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = dataFillColor
            strokeWidth = dp2px(dataStrokeWidth)
        }
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = textColor
            textSize = sp2px(textSize)
        }
        centerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = centerTextColor
            textSize = sp2px(centerTextSize)
            isFakeBoldText = true  // 加粗
        }
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        parseAttributes(context, attrs)

        updatePaints()
    }

    // ------------------- 解析 XML 属性 -------------------
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        // With no AttributeSet, as when the view is created in code, every default is kept.
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.SpiderRadarView)

            try {
                maxValue = ta.getFloat(R.styleable.SpiderRadarView_srv_max_value, maxValue.toFloat()).toDouble()
                centerValue = ta.getString(R.styleable.SpiderRadarView_srv_center_value) ?: centerValue
                // An explicit count is replaced if titles or data are given. Data is read last, so
                // its length decides count when both are present.
                count = ta.getInt(R.styleable.SpiderRadarView_srv_count, count)

                ta.getString(R.styleable.SpiderRadarView_srv_titles)?.let { if (it.isNotEmpty()) {
                    // Splits on commas without trimming, so any spaces become part of the labels.
                    titles = it.split(",").toTypedArray()
                    count = titles.size
                } }

                ta.getString(R.styleable.SpiderRadarView_srv_data)?.let { if (it.isNotEmpty()) {
                    data = it.split(",").map { s -> s.toDouble() }.toDoubleArray()
                    count = data.size
                } }

                gridColor = ta.getColor(R.styleable.SpiderRadarView_srv_grid_color, gridColor)
                dataFillColor = ta.getColor(R.styleable.SpiderRadarView_srv_data_fill_color, dataFillColor)
                dataFillColor70 = ta.getColor(R.styleable.SpiderRadarView_srv_data_fill_color70, dataFillColor70)
                dataStrokeColor = ta.getColor(R.styleable.SpiderRadarView_srv_data_stroke_color, dataStrokeColor)
                textColor = ta.getColor(R.styleable.SpiderRadarView_srv_text_color, textColor)
                centerTextColor = ta.getColor(R.styleable.SpiderRadarView_srv_center_text_color, centerTextColor)
                innerCircleColor = ta.getColor(R.styleable.SpiderRadarView_srv_inner_circle_color, innerCircleColor)
                outerCircleColor = ta.getColor(R.styleable.SpiderRadarView_srv_outer_circle_color, outerCircleColor)

                // getDimension returns pixels, and dividing by the pixel size of 1dp turns the
                // value back into dp. For example, "1.5dp" at density 2 gives 3px, and 3 ÷ 2 =
                // 1.5, which dp2px later converts back to 3px.
                gridStrokeWidth = ta.getDimension(R.styleable.SpiderRadarView_srv_grid_stroke_width, dp2px(gridStrokeWidth)) / dp2px(1f)
                dataStrokeWidth = ta.getDimension(R.styleable.SpiderRadarView_srv_data_stroke_width, dp2px(dataStrokeWidth)) / dp2px(1f)
                dataPointRadius = ta.getDimension(R.styleable.SpiderRadarView_srv_data_point_radius, dp2px(dataPointRadius)) / dp2px(1f)
                textSize = ta.getDimension(R.styleable.SpiderRadarView_srv_text_size, sp2px(textSize)) / sp2px(1f)
                centerTextSize = ta.getDimension(R.styleable.SpiderRadarView_srv_center_text_size, sp2px(centerTextSize)) / sp2px(1f)
                outerCircleOffset = ta.getDimension(R.styleable.SpiderRadarView_srv_outer_circle_offset, dp2px(outerCircleOffset)) / dp2px(1f)
                gridLevels = ta.getInt(R.styleable.SpiderRadarView_srv_grid_levels, gridLevels)
            } finally {
                // Runs even when parsing throws, so the TypedArray is always returned.
                ta.recycle()
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 400×300 view: min is 300, half is 150, and ×0.55 gives radius 82.5, with the
        // centre at (200, 150).
        val r = min(w, h) / 2f * 0.55f
        radius = r
        centerX = w / 2f
        centerY = h / 2f
        // 白圆半径
        innerCircleRadius = r * cos(0.2 * Math.PI).toFloat()
        invalidate()
    }

    /**
     * Uses the geometry from onSizeChanged, so nothing is visible before the first size change.
     */
    public override fun onDraw(canvas: Canvas) {
        // 顺序不能乱！外圈最底层，最后画中心文字最上层
        drawOuterCircle(canvas)
        drawInnerCircle(canvas)
        drawGrid(canvas)
        drawDataRegion(canvas)
        drawText(canvas)
        drawCenterText(canvas)
    }

    // 绘制外圈（最底层）
    private fun drawOuterCircle(canvas: Canvas) {
        circlePaint.apply {
            color = outerCircleColor
            style = Paint.Style.FILL
        }
        // Painted first, so everything else covers the middle of this disc.
        canvas.drawCircle(centerX, centerY, radius + dp2px(outerCircleOffset), circlePaint)
    }

    // 绘制白圆（中间层）
    private fun drawInnerCircle(canvas: Canvas) {
        circlePaint.apply {
            color = innerCircleColor
            style = Paint.Style.FILL
        }
        canvas.drawCircle(centerX, centerY, innerCircleRadius, circlePaint)
    }

    // 绘制雷达网格
    private fun drawGrid(canvas: Canvas) {
        val path = Path()
        val maxRadius = this.radius
        // The radial gap between neighbouring grid rings.
        val levelStep = maxRadius / gridLevels

        for (i in 1..gridLevels) {
            val radius = levelStep * i
            path.reset()
            for (j in 0 until count) {
                // Subtracting π/2 puts axis 0 straight up, because screen y grows downward, and
                // the axes then go clockwise. With 5 axes, axis 1 is at −18°.
                val a = angle * j - Math.PI / 2
                val x = centerX + radius * cos(a).toFloat()
                val y = centerY + radius * sin(a).toFloat()
                if (j == 0) path.moveTo(x, y)
                else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, gridPaint)
        }

        // The spokes reuse the same Path, resetting it for each line from the centre to an outer
        // vertex.
        for (j in 0 until count) {
            path.reset()
            path.moveTo(centerX, centerY)
            val a = angle * j - Math.PI / 2
            val x = centerX + this.radius * cos(a).toFloat()
            val y = centerY + this.radius * sin(a).toFloat()
            path.lineTo(x, y)
            canvas.drawPath(path, gridPaint)
        }
    }

    // 绘制数据区域
    private fun drawDataRegion(canvas: Canvas) {
        val path = Path()
        // The same Path is filled and then stroked, with dataPaint switched between the two. Both
        // style and colour are set before each use, so whatever state was left by the previous
        // draw does not matter.
        dataPaint.style = Paint.Style.FILL
        dataPaint.color = dataFillColor70

        for (i in 0 until count) {
            // rate is data/maxValue capped at 1. For example, 20/50 = 0.4 puts the point at 40% of
            // radius, while 60/50 is capped at the rim.
            val rate = min(1.0, data[i] / maxValue).toFloat()
            val a = angle * i - Math.PI / 2
            val x = centerX + radius * cos(a).toFloat() * rate
            val y = centerY + radius * sin(a).toFloat() * rate
            if (i == 0) path.moveTo(x, y)
            else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, dataPaint)

        dataPaint.style = Paint.Style.STROKE
        dataPaint.color = dataStrokeColor
        canvas.drawPath(path, dataPaint)

        // 圆点
        for (i in 0 until count) {
            val rate = min(1.0, data[i] / maxValue).toFloat()
            val a = angle * i - Math.PI / 2
            val x = centerX + radius * cos(a).toFloat() * rate
            val y = centerY + radius * sin(a).toFloat() * rate
            circlePaint.style = Paint.Style.FILL
            circlePaint.color = Color.WHITE
            canvas.drawCircle(x, y, dp2px(dataPointRadius), circlePaint)
            circlePaint.style = Paint.Style.STROKE
            circlePaint.strokeWidth = dp2px(dataStrokeWidth)
            circlePaint.color = dataStrokeColor
            canvas.drawCircle(x, y, dp2px(dataPointRadius), circlePaint)
        }
    }

    // 绘制文字（数值+文字）
    private fun drawText(canvas: Canvas) {
        val fm = textPaint.fontMetrics
        // Line height, used to place the value line below its title.
        val h = fm.descent - fm.ascent

        for (i in 0 until count) {
            val a = angle * i - Math.PI / 2
            // Each label anchor lies along its axis at the outer disc edge plus 20dp. The title
            // baseline is at the anchor, and the value sits 0.8 of a line below it; both are
            // centred horizontally using measureText.
            val labelDistance = dp2px(20f)
            val outerPadding = radius + dp2px(outerCircleOffset) // 外圈半径+间距
            val racR = outerPadding + labelDistance // 最终文字半径

            val textX = centerX + racR * cos(a).toFloat()
            val textY = centerY + racR * sin(a).toFloat()

            // toInt truncates toward zero, so 19.9 is shown as "19".
            val value = data[i].toInt().toString()
            val title = titles[i]

            canvas.drawText(title, textX - textPaint.measureText(title) / 2f, textY, textPaint)
            canvas.drawText(value, textX - textPaint.measureText(value) / 2f, textY + h * 0.8f, textPaint)
        }
    }

    // 绘制中心文字（在白圆正中）
    private fun drawCenterText(canvas: Canvas) {
        // 中心文字
        val rect = Rect()
        // The glyph bounds are measured so the text can be centred. Adding half the bounds height
        // to centerY treats the baseline as the bottom of the glyphs, which centres digits with no
        // descenders.
        centerTextPaint.getTextBounds(centerValue, 0, centerValue.length, rect)
        val x = centerX - rect.width() / 2f
        val y = centerY + rect.height() / 2f
        canvas.drawText(centerValue, x, y, centerTextPaint)
    }

    // 画笔更新（颜色/尺寸变化后调用）
    private fun updatePaints() {
        gridPaint.color = gridColor
        gridPaint.strokeWidth = dp2px(gridStrokeWidth)

        dataPaint.color = dataFillColor
        dataPaint.strokeWidth = dp2px(dataStrokeWidth)

        textPaint.color = textColor
        textPaint.textSize = sp2px(textSize)

        centerTextPaint.color = centerTextColor
        centerTextPaint.textSize = sp2px(centerTextSize)
        centerTextPaint.isFakeBoldText = true
    }

    // ==================== setter ====================
    fun setData(data: DoubleArray) { this.data = data.clone(); count = min(data.size, titles.size); invalidate() }
    /**
     * Always supplies five values in a fixed order and leaves count and titles unchanged.
     */
    fun setHealthScores(scores: WeeklyReportDetailBean.HealthDimensionScores) {
        this.data = doubleArrayOf(scores.vitality, scores.dailyActivity, scores.bodyCondition, scores.weight, scores.sleep)
        invalidate()
    }
    fun setTitles(titles: Array<String>) { this.titles = titles.clone(); count = min(titles.size, data.size); invalidate() }
    fun setMaxValue(maxValue: Double) { this.maxValue = maxValue; invalidate() }
    fun setCenterValue(centerValue: String) { this.centerValue = centerValue; invalidate() }
    fun setCenterTextColor(@ColorInt color: Int) { centerTextColor = color; updatePaints(); invalidate() }
    /**
     * Takes sp units, which updatePaints converts to pixels.
     */
    fun setCenterTextSize(size: Float) { centerTextSize = size; updatePaints(); invalidate() }
    fun setInnerCircleColor(@ColorInt color: Int) { innerCircleColor = color; invalidate() }
    fun setOuterCircleColor(@ColorInt color: Int) { outerCircleColor = color; invalidate() }
    /**
     * Takes dp units; it moves both the outer disc edge and the labels.
     */
    fun setOuterCircleOffset(offset: Float) { outerCircleOffset = offset; invalidate() }
    fun setGridColor(@ColorInt color: Int) { gridColor = color; updatePaints(); invalidate() }
    fun setDataStrokeColor(@ColorInt color: Int) { dataStrokeColor = color; updatePaints(); invalidate() }
    fun setDataFillColor(@ColorInt color: Int) { dataFillColor = color; updatePaints(); invalidate() }
    fun setDataFillColor70(@ColorInt color: Int) { dataFillColor70 = color; updatePaints(); invalidate() }
    fun setTextColor(@ColorInt color: Int) { textColor = color; updatePaints(); invalidate() }
    fun setGridStrokeWidth(width: Float) { gridStrokeWidth = width; updatePaints(); invalidate() }
    fun setDataStrokeWidth(width: Float) { dataStrokeWidth = width; updatePaints(); invalidate() }
    fun setDataPointRadius(radius: Float) { dataPointRadius = radius; invalidate() }
    fun setTextSize(size: Float) { textSize = size; updatePaints(); invalidate() }
    /**
     * Only drawGrid reads this, so invalidate is enough.
     */
    fun setGridLevels(levels: Int) { gridLevels = levels; invalidate() }

    /**
     * Converts using the current display density.
     */
    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    private fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }
}
