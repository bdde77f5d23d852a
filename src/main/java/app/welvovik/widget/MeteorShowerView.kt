/*
 * Draws a continuous shower of streaks that enter beyond the top-right corner and travel down and
 * to the left at random speeds. A ValueAnimator serves only as a frame tick. On each tick the view
 * measures the wall-clock time since the previous tick, moves every meteor by speed times that
 * time along a fixed unit direction, drops meteors that have left the view, spawns a new one once
 * a random interval has passed, and then requests a redraw. onDraw paints each meteor as a
 * gradient trail with an oval head. Styled attributes are read once at construction, and the
 * setters change later frames or later meteors.
 */
package app.welvovik.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import app.welvovik.R

import kotlin.math.atan2
import kotlin.math.sqrt

class MeteorShowerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 单个流星数据类
    data class Meteor(
        var x: Float,
        var y: Float,
        val speed: Float,
        val lineLength: Float,
        val alpha: Int
    )

    // 画笔
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        /**
         * Round caps keep the trail ends soft. The stroke width is set after the attributes are
         * read, and the shader is replaced for each meteor in drawMeteor.
         */
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val headPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // 动画相关
    private val meteors = mutableListOf<Meteor>()
    /**
     * Kept so the same animator can be restarted on attach and cancelled on detach.
     */
    private var animator: ValueAnimator? = null
    /**
     * Seconds accumulated since the last spawn. It is compared against nextMeteorInterval and
     * reset to zero after each spawn.
     */
    private var timeSinceLastMeteor = 0f
    /**
     * Wall-clock milliseconds of the previous tick, used to compute each frame's elapsed seconds.
     */
    private var lastUpdateTime = 0L
    private var nextMeteorInterval = 0f

    // 运动方向单位向量
    private var unitX = 0f
    /**
     * Normalized in initDirection to about (-0.707, 0.707), which points left and down in screen
     * coordinates.
     */
    private var unitY = 0f

    private var headColor = Color.WHITE
    /**
     * Length of the oval head measured along the direction of travel. Its thickness comes from
     * strokeWidth.
     */
    private var headLength = 20f.dp

    // 渐变颜色（4个颜色点）
    private var gradientColor1 = Color.WHITE
    private var gradientColor2 = Color.YELLOW
    private var gradientColor3 = Color.RED
    /**
     * This last stop keeps its own alpha, while the first three take each meteor's alpha in
     * drawMeteor.
     */
    private var gradientColor4 = Color.TRANSPARENT

    // 流星线条长度范围（像素）
    private var minLineLength = 50f.dp
    private var maxLineLength = 150f.dp

    // 流星生成间隔范围（像素）
    private var minSpacing = 50f.dp
    /**
     * These are lengths, but generateNextInterval divides them by maxSpeed to get a spawn delay in
     * seconds. maxSpacing also sets how far outside the view meteors spawn and are removed.
     */
    private var maxSpacing = 150f.dp

    // 流星速度范围（像素/秒）
    private var minSpeed = 100f
    /**
     * Read as plain floats rather than dimensions, so speeds are raw pixels per second regardless
     * of density.
     */
    private var maxSpeed = 400f

    // 流星线条粗细
    private var strokeWidth = 4f.dp

    // 最大同时存在的流星数量
    private var maxMeteorCount = 20

    /**
     * Order matters: attributes set the paints and ranges, the direction must exist before the
     * first update, and the animator starts last.
     */
    init {
        initAttributes(context, attrs)
        initDirection()
        startAnimation()
    }

    // dp 转像素
    private val Float.dp: Float
        get() = this * resources.displayMetrics.density

    // 初始化属性（按 styleable 下标读取）
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Each read falls back to the current field value, so the code defaults apply when an
        // attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeteorShowerView)
        headColor = typedArray.getColor(R.styleable.MeteorShowerView_msv_head_color, headColor)
        headLength = typedArray.getDimension(R.styleable.MeteorShowerView_msv_head_length, headLength)

        gradientColor1 = typedArray.getColor(R.styleable.MeteorShowerView_msv_gradient_color1, gradientColor1)
        gradientColor2 = typedArray.getColor(R.styleable.MeteorShowerView_msv_gradient_color2, gradientColor2)
        gradientColor3 = typedArray.getColor(R.styleable.MeteorShowerView_msv_gradient_color3, gradientColor3)
        gradientColor4 = typedArray.getColor(R.styleable.MeteorShowerView_msv_gradient_color4, gradientColor4)

        minLineLength = typedArray.getDimension(R.styleable.MeteorShowerView_msv_min_line_length, minLineLength)
        maxLineLength = typedArray.getDimension(R.styleable.MeteorShowerView_msv_max_line_length, maxLineLength)

        minSpacing = typedArray.getDimension(R.styleable.MeteorShowerView_msv_min_spacing, minSpacing)
        maxSpacing = typedArray.getDimension(R.styleable.MeteorShowerView_msv_max_spacing, maxSpacing)

        minSpeed = typedArray.getFloat(R.styleable.MeteorShowerView_msv_min_speed, minSpeed)
        maxSpeed = typedArray.getFloat(R.styleable.MeteorShowerView_msv_max_speed, maxSpeed)

        strokeWidth = typedArray.getDimension(R.styleable.MeteorShowerView_msv_stroke_width, strokeWidth)
        maxMeteorCount = typedArray.getInt(R.styleable.MeteorShowerView_msv_max_meteor_count, maxMeteorCount)

        // Recycled only after every read, since the TypedArray must not be used afterwards.
        typedArray.recycle()

        // 更新画笔属性
        linePaint.strokeWidth = strokeWidth
        headPaint.color = headColor
    }

    // 初始化方向
    private fun initDirection() {
        // The diagonal (-1, 1) has length sqrt(2). Dividing by it gives a unit vector, so speed
        // alone sets pixels per second.
        val dx = -1f
        val dy = 1f
        val length = sqrt(dx * dx + dy * dy)
        unitX = dx / length
        unitY = dy / length
    }

    // 启动动画循环
    private fun startAnimation() {
        // The animated value is never read. The update listener is only a per-frame callback, and
        // the very long duration keeps it running.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = Long.MAX_VALUE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { update() }
        }
        animator?.start()
        // Seeds the first spawn delay so the first meteor also waits a random interval.
        generateNextInterval()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the tick after a detach cancelled it. On the first attach the animator has
        // already been started from init.
        if (animator?.isStarted == false) animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    // 更新所有流星位置
    private fun updateMeteors(deltaSeconds: Float) {
        // Removals are collected first because removing from meteors while iterating over it would
        // throw.
        val toRemove = mutableListOf<Meteor>()
        for (meteor in meteors) {
            meteor.x += meteor.speed * deltaSeconds * unitX
            meteor.y += meteor.speed * deltaSeconds * unitY

            // Meteors move left and down, so they are dropped once they are more than maxSpacing
            // past the left edge or below the bottom. For example, with maxSpacing at 300 px, a
            // head at x = -301 is removed.
            if (meteor.x < -maxSpacing || meteor.y > height + maxSpacing) {
                toRemove.add(meteor)
            }
        }
        meteors.removeAll(toRemove)
    }

    // 尝试生成新流星
    private fun tryGenerateMeteor(deltaSeconds: Float) {
        timeSinceLastMeteor += deltaSeconds
        // At most one meteor spawns per tick, even if the elapsed time covers several intervals,
        // because the counter resets to zero instead of subtracting.
        if (timeSinceLastMeteor >= nextMeteorInterval) {
            generateMeteor()
            generateNextInterval()
            timeSinceLastMeteor = 0f
        }
    }

    // 每帧更新
    private fun update() {
        val currentTime = System.currentTimeMillis()
        // Clamped to zero so a backwards clock change cannot move meteors in reverse.
        val deltaSeconds = (currentTime - lastUpdateTime).coerceAtLeast(0L) / 1000f
        lastUpdateTime = currentTime

        updateMeteors(deltaSeconds)
        tryGenerateMeteor(deltaSeconds)
        invalidate()
    }

    // 生成新流星
    private fun generateMeteor() {
        // New meteors are appended, so index 0 is the oldest, and reaching the cap evicts it.
        if (meteors.size >= maxMeteorCount) {
            meteors.removeAt(0)
        }

        // The spawn band lies right of and above the view, up to 2 * maxSpacing beyond each edge,
        // so heads enter from the top-right.
        val startX = width + maxSpacing * 2 * Math.random().toFloat()
        val startY = -maxSpacing * 2 * Math.random().toFloat()
        // Speed and line length are fixed per meteor at creation, so the range setters affect only
        // new meteors.
        val speed = minSpeed + (maxSpeed - minSpeed) * Math.random().toFloat()
        val actualLineLength = minLineLength + (maxLineLength - minLineLength) * Math.random().toFloat()
        // Alpha spans 50 to 254, because the random factor is below 1 and the product is
        // truncated.
        val alpha = 50 + (Math.random() * (255 - 50)).toInt()

        meteors.add(Meteor(startX, startY, speed, actualLineLength, alpha))
    }

    // 生成下一个流星间隔时间
    private fun generateNextInterval() {
        val spacingRange = maxSpacing - minSpacing
        val randomSpacing = minSpacing + spacingRange * Math.random().toFloat()
        // Spacing divided by the fastest speed gives seconds. For example, at density 2 the
        // spacing is 100 to 300 px, and with maxSpeed at 400 the interval is 0.25 to 0.75 s.
        nextMeteorInterval = randomSpacing / maxSpeed
    }

    // 绘制所有流星
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (meteor in meteors) {
            drawMeteor(canvas, meteor)
        }
    }

    // 绘制单颗流星
    private fun drawMeteor(canvas: Canvas, meteor: Meteor) {
        // A fresh gradient for each meteor runs from the head at the origin to the tail end, with
        // the meteor's alpha replacing the alpha byte of colors 1 to 3.
        linePaint.shader = LinearGradient(
            0f, 0f,
            -unitX * meteor.lineLength, -unitY * meteor.lineLength,
            intArrayOf(
                (gradientColor1 and 0x00FFFFFF) or (meteor.alpha shl 24),
                (gradientColor2 and 0x00FFFFFF) or (meteor.alpha shl 24),
                (gradientColor3 and 0x00FFFFFF) or (meteor.alpha shl 24),
                gradientColor4
            ),
            floatArrayOf(0f, 0.33f, 0.66f, 1f),
            Shader.TileMode.CLAMP
        )

        // Translating puts the head at the origin to match the gradient coordinates. save and
        // restore keep each meteor's transform separate.
        canvas.save()
        canvas.translate(meteor.x, meteor.y)
        // Drawn from the head opposite to the motion, so the trail extends up and to the right.
        canvas.drawLine(0f, 0f, -unitX * meteor.lineLength, -unitY * meteor.lineLength, linePaint)
        canvas.restore()

        // 绘制椭圆形流星头（使用统一方向）
        canvas.save()
        canvas.translate(meteor.x, meteor.y)
        // Oval centred on the head, headLength long and strokeWidth thick before rotation.
        val headRect = RectF(
            -headLength / 2,
            -strokeWidth / 2,
            headLength / 2,
            strokeWidth / 2
        )

        // 流星头沿运动方向旋转
        val rotationAngle = Math.toDegrees(atan2(unitY, unitX).toDouble()).toFloat()
        // The angle is derived from unitX/unitY, so the head lines up with the trail.
        canvas.rotate(rotationAngle)
        // For (-0.707, 0.707) the rotation is 135 degrees, which lays the oval's long axis along
        // the trail.
        canvas.drawOval(headRect, headPaint)
        canvas.restore()
    }

    // 设置颜色方法
    fun setGradientColors(color1: Int, color2: Int, color3: Int, color4: Int) {
        // Visible meteors change on the next draw, because drawMeteor builds each gradient from
        // these fields every frame.
        gradientColor1 = color1
        gradientColor2 = color2
        gradientColor3 = color3
        gradientColor4 = color4
        invalidate()
    }

    fun setHeadColor(color: Int) {
        headColor = color
        // The paint is updated too, because drawing reads headPaint and not headColor.
        headPaint.color = color
        invalidate()
    }

    fun setHeadLength(length: Float) {
        headLength = length
        invalidate()
    }

    fun setLineLengthRange(minLineLength: Float, maxLineLength: Float) {
        // There is no invalidate here: only meteors spawned afterwards use the new range.
        this.minLineLength = minLineLength
        this.maxLineLength = maxLineLength
    }

    fun setMaxMeteorCount(maxCount: Int) {
        maxMeteorCount = maxCount
        // Evicts the oldest meteors immediately so the list never exceeds the new cap.
        while (meteors.size > maxCount) {
            meteors.removeAt(0)
        }
        invalidate()
    }

    fun setSpeedRange(minSpeed: Float, maxSpeed: Float) {
        // Existing meteors keep their speed. maxSpeed also changes every spawn interval computed
        // from now on.
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
    }
}
