/*
 * Draws a circular progress indicator: an optional background image, a gradient-filled pie slice,
 * a gradient stroke along its rim and a two-tone dot at the end of the progress, all sized from
 * the smaller side of the view. Construction reads XML attributes, configures the paints and
 * rasterizes a default background drawable. The gradients depend on the view centre and the score
 * ratio, so updateGradients runs on size changes and from the setters that change the score, the
 * maximum or the colours, while onDraw recomputes the radius and sweep on every pass. onMeasure
 * forces a square size.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import app.welvovik.R

class SectorProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 分数
    private var currentScore: Float = 0f
    private var maxScore: Float = 100f
    private var maxAngle: Float = 270f
    /**
     * Starting at 135 degrees and sweeping 270 ends at 45 degrees, which leaves the quarter from
     * 45 to 135 degrees at the bottom open.
     */
    private var startAngle: Float = 135f
    private var strokeWidth: Float = dpToPx(6)
    private var dotOuterRadius: Float = dpToPx(3)
    private var dotInnerRadius: Float = dpToPx(2)
    private var dotColor: Int = Color.parseColor("#005EFF")
    /**
     * How far inside the rim radius the progress dot is placed.
     */
    private var dotDistance: Float = dpToPx(10)
    // 颜色
    private var outerStartColor: Int = Color.parseColor("#0000FDFD")
    private var outerEndColor: Int = Color.parseColor("#086BFF")
    private var sectorStartColor: Int = Color.parseColor("#0038FFE5")
    private var sectorEndColor: Int = Color.parseColor("#3881FF")
    // 画笔
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 渐变
    private var outerGradient: SweepGradient? = null
    /**
     * Both stay null until a positive progress is first seen, and until then the draw methods
     * paint without a shader.
     */
    private var sectorGradient: SweepGradient? = null
    // 中心点
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private val drawRect = RectF()
    private var backgroundBitmap: Bitmap? = null
    /**
     * Multiplies by the screen density directly, giving the same result as a TypedValue conversion
     * for dp.
     */
    private fun dpToPx(dp: Int): Float {
        val density = resources.displayMetrics.density
        return dp * density
    }
    /**
     * Attributes are read before the paints are set up, so the stroke width and dot colour from
     * XML reach outerPaint and dotPaint.
     */
    init {
        initAttributes(attrs)
        initPaints()
        loadBackgroundBitmap()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without XML attributes, the field defaults above are kept.
        attrs?.let {
            // Defaults are the field values, and the array is recycled after reading.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SectorProgressView)

            outerStartColor = typedArray.getColor(R.styleable.SectorProgressView_spv_outer_start_color, outerStartColor)
            outerEndColor = typedArray.getColor(R.styleable.SectorProgressView_spv_outer_end_color, outerEndColor)
            sectorStartColor = typedArray.getColor(R.styleable.SectorProgressView_spv_sector_start_color, sectorStartColor)
            sectorEndColor = typedArray.getColor(R.styleable.SectorProgressView_spv_sector_end_color, sectorEndColor)
            dotColor = typedArray.getColor(R.styleable.SectorProgressView_spv_dot_color, dotColor)

            strokeWidth = typedArray.getDimension(R.styleable.SectorProgressView_spv_stroke_width, strokeWidth)
            dotOuterRadius = typedArray.getDimension(R.styleable.SectorProgressView_spv_dot_outer_radius, dotOuterRadius)
            dotInnerRadius = typedArray.getDimension(R.styleable.SectorProgressView_spv_dot_inner_radius, dotInnerRadius)
            dotDistance = typedArray.getDimension(R.styleable.SectorProgressView_spv_dot_distance, dotDistance)

            maxAngle = typedArray.getFloat(R.styleable.SectorProgressView_spv_max_angle, maxAngle)
            startAngle = typedArray.getFloat(R.styleable.SectorProgressView_spv_start_angle, startAngle)
            currentScore = typedArray.getFloat(R.styleable.SectorProgressView_spv_current_score, currentScore)
            maxScore = typedArray.getFloat(R.styleable.SectorProgressView_spv_max_score, maxScore)

            typedArray.recycle()

        }
    }
    /**
     * outerPaint copies strokeWidth here, which is why setStrokeWidth has to update the paint as
     * well as the field.
     */
    private fun initPaints() {
        outerPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@SectorProgressView.strokeWidth
            // Round caps give the rim arc rounded ends.
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        sectorPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        dotPaint.apply {
            style = Paint.Style.FILL
            color = dotColor
            isAntiAlias = true
        }

        backgroundPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }


    /**
     * Runs from init before the first draw, so no invalidate is needed; on failure the stack trace
     * is printed and the view draws with no background.
     */
    private fun loadBackgroundBitmap() {
        try {
            val drawable: Drawable? = context.getDrawable(R.drawable.bg_overall_score)
            drawable?.let {
                backgroundBitmap = drawableToBitmap(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    /**
     * The drawable is rasterized at its intrinsic size and scaled at draw time; the view is
     * invalidated only when a drawable was obtained.
     */
    fun setBackgroundDrawable(drawableResId: Int) {
        try {
            val drawable: Drawable? = context.getDrawable(drawableResId)
            drawable?.let {
                backgroundBitmap = drawableToBitmap(it)
                invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            }
        }

    fun clearBackground() {
        backgroundBitmap = null
        invalidate()
    }

    /**
     * Bitmap.createBitmap throws when a size is zero or less, as happens with drawables that have
     * no intrinsic size; both callers catch that exception.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun updateGradients() {
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = minOf(width, height) / 2f - strokeWidth * 2.5f
        // For a score of 60 out of 100, progress is 0.6 and the stops are 0, 0.3 and 0.6: the
        // start colour holds over the first 30 percent of the circle, then blends to the end
        // colour by 60 percent.
        val progress = currentScore / maxScore
        // At zero or negative progress the previous gradients stay in place, but the sweep is then
        // zero or less, so the draw methods return before using them.
        if (progress > 0) {
            val outerColors = intArrayOf(outerStartColor, outerStartColor, outerEndColor)
            val outerPositions = floatArrayOf(0f, progress * 0.5f, progress)
            outerGradient = SweepGradient(centerX, centerY, outerColors, outerPositions)
        }
        if (progress > 0) {
            val Colors = intArrayOf(sectorStartColor, sectorStartColor, sectorEndColor)
            val Positions = floatArrayOf(0f, progress * 0.5f, progress)
            sectorGradient = SweepGradient(centerX, centerY, Colors, Positions)
        }

        drawRect.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }
    /**
     * The gradients are anchored at the view centre, so they must be rebuilt whenever the size
     * changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradients()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        val centerX = width / 2f
        val centerY = height / 2f
        // The radius leaves two and a half stroke widths of margin; a 200px square with a 12px
        // stroke gives a radius of 70.
        val radius = minOf(width, height) / 2f - strokeWidth * 2.5f
        drawBackground(canvas, centerX, centerY, radius)
        // 满分时少画 3 度
        val sweepAngle = if (currentScore >= maxScore) maxAngle - 3f else currentScore / maxScore * maxAngle
        // Later calls paint over earlier ones, so the dot ends up on top of both the rim and the
        // slice.
        drawSector(canvas, centerX, centerY, radius, sweepAngle)
        drawOuterArc(canvas, centerX, centerY, radius, sweepAngle)
        drawProgressDot(canvas, centerX, centerY, radius, sweepAngle)
    }
    private fun drawBackground(canvas: Canvas, centerX: Float, centerY: Float, radius: Float) {
        backgroundBitmap?.let { bitmap ->

                val left = centerX - radius - strokeWidth / 2
                val top = centerY - radius - strokeWidth / 2
                val right = centerX + radius + strokeWidth / 2
                val bottom = centerY + radius + strokeWidth / 2
                val destRect = RectF(left, top, right, bottom)
                canvas.drawBitmap(bitmap, null, destRect, backgroundPaint)
        }
    }

    private fun drawSector(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        sweepAngle: Float
    ) {
        if (sweepAngle <= 0) return

        sectorGradient?.let { gradient ->
            val matrix = Matrix()
            // setRotate replaces any earlier rotation instead of adding to it, so repeated draws
            // do not accumulate; with the default start of 135 the gradient's origin sits at 45
            // degrees.
            matrix.setRotate(startAngle - 90f, centerX, centerY)
            gradient.setLocalMatrix(matrix)
            sectorPaint.shader = gradient
        }

        // The slice stops at the inner edge of the rim stroke.
        val sectorRadius = radius - strokeWidth / 2f

        val path = Path().apply {
            moveTo(centerX, centerY)
            // With forceMoveTo false, arcTo adds a line from the centre to the start of the arc,
            // and close() adds the line back, which produces a pie slice.
            arcTo(
                centerX - sectorRadius,
                centerY - sectorRadius,
                centerX + sectorRadius,
                centerY + sectorRadius,
                startAngle,
                sweepAngle,
                false
            )
            close()
        }

        canvas.drawPath(path, sectorPaint)
    }

    private fun drawOuterArc(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        sweepAngle: Float
    ) {
        if (sweepAngle <= 0) return

        outerGradient?.let { gradient ->
            val matrix = Matrix()
            matrix.setRotate(startAngle - 90f, centerX, centerY)
            gradient.setLocalMatrix(matrix)
            outerPaint.shader = gradient
        }

        // useCenter is false, so only the rim stroke is drawn, with the round caps set in
        // initPaints.
        canvas.drawArc(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
            startAngle,
            sweepAngle,
            false,
            outerPaint
        )
    }
    private fun drawProgressDot(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        sweepAngle: Float
    ) {
        if (sweepAngle <= 0) return

        val dotRadius = radius - dotDistance
        // For a start of 135 and a sweep of 135 the dot angle is 270, which places the dot
        // straight above the centre at dotRadius.
        val dotAngle = startAngle + sweepAngle

        val dotX = centerX + dotRadius * Math.cos(Math.toRadians(dotAngle.toDouble())).toFloat()
        val dotY = centerY + dotRadius * Math.sin(Math.toRadians(dotAngle.toDouble())).toFloat()

        dotPaint.color = Color.WHITE
        // The white disc is drawn first and the smaller coloured disc on top of it, which leaves a
        // white ring (1dp wide by default) around the dot.
        canvas.drawCircle(dotX, dotY, dotOuterRadius, dotPaint)

        dotPaint.color = dotColor
        canvas.drawCircle(dotX, dotY, dotInnerRadius, dotPaint)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The view is always square; when both specs are UNSPECIFIED the first branch applies and
        // the width size is used.
        val size = when {
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED -> width
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED -> height
            else -> minOf(width, height)
        }
        setMeasuredDimension(size, size)
    }

    fun setScore(score: Float) {
        // Clamping keeps the score within [0, maxScore]; if maxScore is negative, coerceIn throws
        // because that range is empty.
        currentScore = score.coerceIn(0f, maxScore)
        updateGradients()
        invalidate()
    }

    fun setMaxScore(maxScore: Float) {
        this.maxScore = maxScore
        currentScore = currentScore.coerceAtMost(maxScore)
        updateGradients()
        invalidate()
    }
    /**
     * The gradients are not rebuilt here because their stops depend only on the score ratio, and
     * drawSector and drawOuterArc apply the rotation from startAngle on every draw.
     */
    fun setAngles(maxAngle: Float, startAngle: Float) {
        this.maxAngle = maxAngle
        this.startAngle = startAngle
        invalidate()
    }

    fun setSectorColors(startColor: Int, endColor: Int) {
        sectorStartColor = startColor
        sectorEndColor = endColor
        updateGradients()
        invalidate()
    }
    fun setOuterColors(startColor: Int, endColor: Int) {
        outerStartColor = startColor
        outerEndColor = endColor
        updateGradients()
        invalidate()
    }
    fun setDotColor(color: Int) {
        // drawProgressDot sets the dot paint's colour on every draw, so only the field needs to
        // change.
        dotColor = color
        invalidate()
    }
    /**
     * Takes pixels, unlike the XML dimension, which is resolved by getDimension; a wider stroke
     * also shrinks the radius at the next draw.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        outerPaint.strokeWidth = width
        invalidate()
    }
    fun setDotSize(outerRadius: Float, innerRadius: Float) {
        dotOuterRadius = outerRadius
        dotInnerRadius = innerRadius
        invalidate()
    }
    fun setDotDistance(distance: Float) {
        dotDistance = distance
        invalidate()
    }
    fun getScore(): Float {
        return currentScore
    }

    fun getMaxScore(): Float {
        return maxScore
    }

    fun getCurrentAngle(): Float {
        // Uses the plain ratio, so at full score this returns maxAngle, while onDraw draws 3
        // degrees less.
        return (currentScore / maxScore) * maxAngle
    }

}
