/*
 * Draws a five-axis radar chart. It shows a web of four nested pentagons with spokes, a title and
 * an integer value beyond each spoke tip, and a translucent polygon whose vertices sit at each
 * value's fraction of maxValue along its axis. onSizeChanged sets the centre and radius that every
 * draw step reads, and onMeasure picks a default size when the spec is AT_MOST. The setters
 * replace data, titles, scale or colours, then call invalidate so onDraw repaints. Index i of data
 * and titles belongs to the axis at i × 72° clockwise from straight up.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.welvovik.bean.HealthDimensionScoresBean
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 五维雷达图（蛛网图）
 */
class SpiderWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Number of axes. data and titles are read at indices 0 until count, so both arrays need at
     * least this many entries.
     */
    private val count = 5

    /**
     * Centre and outer radius in pixels, set in onSizeChanged and read by every draw method.
     */
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    // 相邻两条轴之间的夹角
    private val angle = (Math.PI * 2 / count).toFloat()
    /**
     * Default scores shown until a setter replaces them. Each is divided by maxValue, so 20.0 over
     * 100 puts that vertex at 0.2 of the radius.
     */
    private var data = doubleArrayOf(
        20.0, 25.0, 15.0, 15.0, 20.0
    )
    private var maxValue = 100f
    /**
     * Colour for the outline and vertex rings. drawRegion derives the fill colour from it on every
     * draw.
     */
    private var valueColor = Color.parseColor("#447EFF")
    private var titles = arrayOf("活力", "运动", "体况", "体重", "睡眠")

    /**
     * Built on first access. The colour setters change these same instances.
     */
    private val radarPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#0D000000")
            style = Paint.Style.STROKE
            strokeWidth = 1.dp
        }
    }
    private val valuePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#45447EFF")
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    private val textPaint by lazy {
        Paint().apply {
            textSize = 10.sp
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#151515")
        }
    }

    /**
     * 设置各健康维度的评分.
     *
     * @param scores 包含每个维度评分的对象，各项评分不能为空
     */
    fun setHealthScores(scores: HealthDimensionScoresBean) {
        // Each !! throws NullPointerException on a null score before data is assigned, so a failed
        // call leaves the previous scores drawn.
        val vitality = scores.vitality!!
        val dailyActivity = scores.dailyActivity!!
        val weight = scores.weight!!
        val bodyCondition = scores.bodyCondition!!
        val sleep = scores.sleep!!
        // The order vitality, dailyActivity, bodyCondition, weight, sleep matches titles index by
        // index. Reordering here would put scores under the wrong labels.
        this.data = doubleArrayOf(
            vitality.toDouble(),
            dailyActivity.toDouble(),
            bodyCondition.toDouble(),
            weight.toDouble(),
            sleep.toDouble()
        )
        invalidate()
    }

    /**
     * 设置各健康维度的评分.
     *
     * @param scoresMap 包含每个维度评分的Map，缺少的维度按0处理
     */
    fun setHealthScores(scoresMap: Map<String, Int>) {
        // A missing key becomes 0.0, which draws that vertex at the centre.
        val vitality = scoresMap["vitality"]?.toDouble() ?: 0.0
        val dailyActivity = scoresMap["daily_activity"]?.toDouble() ?: 0.0
        val weight = scoresMap["weight"]?.toDouble() ?: 0.0
        val bodyCondition = scoresMap["body_condition"]?.toDouble() ?: 0.0
        val sleep = scoresMap["sleep"]?.toDouble() ?: 0.0
        this.data = doubleArrayOf(
            vitality,
            dailyActivity,
            bodyCondition,
            weight,
            sleep
        )
        invalidate()
    }

    /**
     * 绘制蛛网：同心多边形和从中心出发的轴线
     */
    private fun drawHexagon(
        canvas: Canvas
    ) {
        val path = Path()
        // 每一层多边形之间的半径间距
        val r: Float = radius / (count - 1).toFloat()
        for (i in 1 until count) {
            val curR = r * i
            path.reset()
            for (j in 0 until count) {
                // 从正上方开始
                val angle = this.angle * j - (Math.PI / 2).toFloat()
                val x = centerX + curR * cos(angle)
                val y = centerY + curR * sin(angle)
                if (j == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            path.close()

            canvas.drawPath(path, radarPaint)
        }
        // 轴线
        for (i in 0 until count) {
            path.reset()
            path.moveTo(centerX, centerY)
            val angle = this.angle * i - (Math.PI / 2).toFloat()
            val x = centerX + radius * cos(angle)
            val y = centerY + radius * sin(angle)
            path.lineTo(x, y)
            canvas.drawPath(path, radarPaint)
        }

    }

    /**
     *  绘制数据区域
     *
     * @param canvas
     */
    private fun drawRegion(canvas: Canvas) {
        val path = Path()
        // 填充
        valuePaint.apply {
            style = Paint.Style.FILL
            // Keeps the RGB of valueColor and forces alpha to 0x45, so the fill is translucent
            // whatever alpha the caller passed.
            color = (valueColor and 0x00FFFFFF) or 0x45000000
        }
        for (i in 0 until count) {
            // 数值占最大值的比例，最多为1
            val percent = Math.min(1.0, (data[i] / maxValue)).toFloat()
            val angle = this.angle * i - (Math.PI / 2).toFloat()
            val x = centerX + radius * cos(angle) * percent
            val y =
                centerY + radius * sin(angle) * percent
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }
        path.close()
        canvas.drawPath(path, valuePaint)
        // 描边
        valuePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 1.dp
            color = valueColor
        }
        canvas.drawPath(path, valuePaint)

        // 绘制顶点
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        for (i in 0 until count) {
            val percent = Math.min(1.0, (data[i] / maxValue)).toFloat()
            val angle = this.angle * i - (Math.PI / 2).toFloat()
            val cx = centerX + radius * cos(angle) * percent
            val cy =
                centerY + radius * sin(angle) * percent
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, 1.dp, paint)

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1.dp
            paint.color = valueColor
            canvas.drawCircle(cx, cy, 1.dp, paint)

        }
    }

    private fun drawText(canvas: Canvas) {
        val fontMetrics = textPaint.fontMetrics
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        for (i in 0 until count) {
            val angle = this.angle * i - (Math.PI / 2).toFloat()
            val margin = 2.dp
            // The label anchor sits fontHeight plus 2dp past the outer ring along the axis, which
            // keeps text outside the web.
            val x = centerX + (radius + fontHeight + margin) * cos(angle)
            val y = centerY + (radius + fontHeight + margin) * sin(angle)
            // toInt truncates, so 20.9 is shown as 20.
            val value = data[i].toInt().toString()
            val title = titles[i]
            val valueWidth = textPaint.measureText(value)
            val titleWidth = textPaint.measureText(title)

            // 文字水平居中
            val titleX = x - titleWidth / 2
            val valueX = x - valueWidth / 2

            canvas.drawText(title, titleX, y, textPaint)
            // The value baseline is 0.8 font heights below the title baseline, one line under it.
            canvas.drawText(value, valueX, y + fontHeight * 0.8f, textPaint)
        }
    }

    /**
     * Converts using this view's display metrics. At density 2.0, 1.dp is 2 px.
     */
    private val Int.dp: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics
        )

    private val Int.sp: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(), resources.displayMetrics
        )


    /**
     * The region is drawn last so the data polygon lies over the web lines.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawHexagon(canvas)
        drawText(canvas)
        drawRegion(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        // If both specs are AT_MOST, the view is a 300 sp square. If only one is, that side gets
        // 250 sp and the other keeps its spec size. Otherwise the size from super.onMeasure
        // stands.
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(300.sp.toInt(), 300.sp.toInt())
        } else if (wMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(250.sp.toInt(), hSize)
        } else if (hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSize, 250.sp.toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // min(h, w) / 2 is integer division before scaling. A 300×301 view gives 150 × 0.55 = 82.5
        // px, which leaves room outside the web for the labels.
        this.radius = (min(h, w) / 2 * 0.55f)
        centerX = w / 2f
        centerY = h / 2f
        postInvalidate()
    }

    /**
     * The array reference is kept as passed, so later edits to it show on the next redraw. It
     * needs at least count entries.
     */
    fun setData(data: DoubleArray) {
        this.data = data
        invalidate()
    }

    /**
     * Only scales vertex positions. The printed labels still show the raw values.
     */
    fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
        invalidate()
    }

    fun setRadarColor(color: Int) {
        radarPaint.color = color
        invalidate()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    /**
     * Needs at least count entries, since titles[i] labels axis i.
     */
    fun setTitles(titles: Array<String>) {
        this.titles = titles
        invalidate()
    }

    /**
     * drawRegion resets valuePaint's colour on every draw, so valueColor is what decides the drawn
     * colours.
     */
    fun setValueColor(color: Int) {
        valueColor = color
        valuePaint.color = color
        invalidate()
    }
}
