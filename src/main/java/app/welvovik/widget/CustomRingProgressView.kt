/*
 * Draws a ring split into three arcs laid end to end, each with its own colour and sweep angle in
 * degrees, starting at startAngle (-90, the top of the view) and running clockwise. Angles and
 * colours come from XML attributes or from setAngles, setColors and setProgress; setProgress turns
 * three values into shares of 360 degrees. onSizeChanged computes the square that onDraw strokes
 * along, and setRingWidth recomputes it. Every setter calls invalidate so the next onDraw sees the
 * new state; one shared paint draws all three arcs, with its colour switched before each.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.welvovik.R
import kotlin.math.min

/**
 * description : 自定义可控制进度的环形进度条，可自定义三个扇形的角度
 */
class CustomRingProgressView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    // 三个扇形的颜色
    private var color1: Int
    private var color2: Int
    private var color3: Int
    
    // 宽度
    var ringWidth: Float = 20f
        /**
         * The private JVM setter is renamed so it does not clash with the public setRingWidth
         * method, which also updates the paint and bounds.
         */
        @JvmName("assignRingWidth") private set
    
    // 三个扇形的角度绘制开始位置
    private var startAngle: Float = -90f
    
    // 两头是否为圆弧形的标志（true: 圆弧形，false: 平的）
    var useArcCap: Boolean = true
        /**
         * Renamed for the same reason, so it does not clash with setUseArcCap, which also updates
         * the paint cap.
         */
        @JvmName("assignUseArcCap") private set
    
    // 中心坐标
    private var centerX: Float = 0f
    /**
     * Set only in onSizeChanged; they stay 0 until the view is first sized.
     */
    private var centerY: Float = 0f
    
    // 半径
    private var radius: Float = 0f
    
    // 矩形区域
    private val rectF = RectF()
    
    // 三个扇形的角度值
    private var angle1: Float = 0f
    /**
     * Nothing keeps the three angles summing to 360 except setProgress; setAngles takes any
     * values.
     */
    private var angle2: Float = 0f
    private var angle3: Float = 0f
    
    init {
        // 默认颜色
        color1 = ContextCompat.getColor(context, R.color.color_447EFF)
        color2 = ContextCompat.getColor(context, R.color.color_12C9F8)
        color3 = ContextCompat.getColor(context, R.color.color_31EFB4)
        
        // 初始化画笔
        paint.style = Paint.Style.STROKE
        // Applies the cap for the default useArcCap; it is applied again at the end, once XML may
        // have changed the flag.
        updatePaintCap()
        paint.strokeJoin = Paint.Join.ROUND
        
        // 从XML中获取自定义属性
        if (attrs != null) {
            // Without attrs the width stays 20 px and the angles 0.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRingProgressView)
            
            // 获取自定义属性值
            ringWidth = typedArray.getDimension(R.styleable.CustomRingProgressView_crp_ring_width, 
                resources.getDimension(R.dimen.dp_20))
            
            color1 = typedArray.getColor(R.styleable.CustomRingProgressView_crp_sector_color1, 
                ContextCompat.getColor(context, R.color.color_447EFF))
            
            color2 = typedArray.getColor(R.styleable.CustomRingProgressView_crp_sector_color2, 
                ContextCompat.getColor(context, R.color.color_12C9F8))
            
            color3 = typedArray.getColor(R.styleable.CustomRingProgressView_crp_sector_color3, 
                ContextCompat.getColor(context, R.color.color_31EFB4))
            
            // These defaults (120 + 60 + 180) fill the whole circle when the attributes are absent
            // from the XML.
            angle1 = typedArray.getFloat(R.styleable.CustomRingProgressView_crp_sector_angle1, 120f)
            angle2 = typedArray.getFloat(R.styleable.CustomRingProgressView_crp_sector_angle2, 60f)
            angle3 = typedArray.getFloat(R.styleable.CustomRingProgressView_crp_sector_angle3, 180f)
            
            // 获取头尾样式属性
            useArcCap = typedArray.getBoolean(R.styleable.CustomRingProgressView_crp_use_arc_cap, true)
            
            // Recycling must come after the last read from the typed array.
            typedArray.recycle()
        }
        
        // The paint does not pick up the property's value by itself, so the width read from XML is
        // copied onto it here.
        paint.strokeWidth = ringWidth
        updatePaintCap()
    }
    
    /**
     * 更新画笔的笔帽样式
     */
    private fun updatePaintCap() {
        paint.strokeCap = if (useArcCap) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    /**
     * 获取三个扇形的角度值
     * @return Triple<Float, Float, Float> 返回三个扇形的角度值
     */
    fun getAngles(): Triple<Float, Float, Float> {
        return Triple(angle1, angle2, angle3)
    }

    /**
     * 获取三个扇形的颜色值
     * @return Triple<Int, Int, Int> 返回三个扇形的颜色值
     */
    fun getColors(): Triple<Int, Int, Int> {
        return Triple(color1, color2, color3)
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 绘制第一个扇形
        paint.color = color1
        // With useArcCap on, round caps reach half the stroke width past each arc's end, so
        // neighbouring arcs overlap and the later arc paints over the join.
        canvas.drawArc(rectF, startAngle, angle1, false, paint)
        
        // 绘制第二个扇形
        paint.color = color2
        // Each arc starts where the previous one ended: with start -90 and angle1 120, the second
        // arc starts at 30; with angle2 60, the third starts at 90.
        canvas.drawArc(rectF, startAngle + angle1, angle2, false, paint)
        
        // 绘制第三个扇形
        paint.color = color3
        canvas.drawArc(rectF, startAngle + angle1 + angle2, angle3, false, paint)
        
        // 打印调试信息
        Log.d("CustomRingProgressView", 
            "绘制扇形: startAngle=$startAngle, angle1=$angle1, angle2=$angle2, angle3=$angle3, " +
            "总计=${angle1 + angle2 + angle3}")
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        centerX = w / 2f
        centerY = h / 2f
        // Insetting by half the stroke keeps the whole ring inside the view: a 200x300 view with
        // width 20 gives radius 90 and the square (10,60)-(190,240).
        radius = min(w, h) / 2f - ringWidth / 2f
        
        rectF.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }
    
    /**
     * 设置三个扇形的角度
     * @param angle1 第一个扇形的角度
     * @param angle2 第二个扇形的角度
     * @param angle3 第三个扇形的角度
     */
    fun setAngles(angle1: Float, angle2: Float, angle3: Float) {
        this.angle1 = angle1
        this.angle2 = angle2
        this.angle3 = angle3
        invalidate()
    }
    
    /**
     * 设置三个扇形的颜色
     * @param color1 第一个扇形的颜色
     * @param color2 第二个扇形的颜色
     * @param color3 第三个扇形的颜色
     */
    fun setColors(color1: Int, color2: Int, color3: Int) {
        this.color1 = color1
        this.color2 = color2
        this.color3 = color3
        invalidate()
    }
    
    /**
     * 根据三个进度值的比例设置三个扇形的角度，总和为360度
     * @param progress1 第一个扇形的进度值
     * @param progress2 第二个扇形的进度值
     * @param progress3 第三个扇形的进度值
     */
    fun setProgress(progress1: Float, progress2: Float, progress3: Float) {
        // 计算总进度，用于按比例换算角度
        val totalProgress = progress1 + progress2 + progress3
        
        // 根据进度比例计算角度
        if (totalProgress > 0) {
            // For example, progress 1, 1, 2 gives a total of 4 and angles 90, 90 and 180.
            angle1 = (progress1 / totalProgress) * 360f
            angle2 = (progress2 / totalProgress) * 360f
            angle3 = (progress3 / totalProgress) * 360f
            
            // 确保总和为360度
            val totalAngle = angle1 + angle2 + angle3
            // Float rounding can leave the sum slightly off 360, so the third angle takes up the
            // difference.
            if (totalAngle != 360f) {
                // 调整最后一个角度以确保总和为360度
                angle3 += (360f - totalAngle)
            }
            
            // 打印调试信息
            Log.d("CustomRingProgressView", 
                "设置进度: progress1=$progress1, progress2=$progress2, progress3=$progress3, " +
                "total=$totalProgress")
            Log.d("CustomRingProgressView", 
                "计算角度: angle1=$angle1, angle2=$angle2, angle3=$angle3, " +
                "总计=${angle1 + angle2 + angle3}")
            
            // When the total is zero or negative, the angles stay as they were and no redraw is
            // requested.
            invalidate()
        }
    }

    /**
     * 设置圆环宽度，并重新计算半径和矩形区域
     */
    fun setRingWidth(width: Float) {
        ringWidth = width
        paint.strokeWidth = width
        // 重新计算半径
        radius = min(this.width, this.height) / 2f - ringWidth / 2f
        // 重新设置矩形区域
        rectF.set(
            centerX - radius, 
            centerY - radius, 
            centerX + radius, 
            centerY + radius
        )
        invalidate()
    }

    fun setStartAngle(startAngle: Float) {
        // All three arcs move together, since each later start angle is derived from this one.
        this.startAngle = startAngle
        invalidate()
    }

    fun setUseArcCap(useArcCap: Boolean) {
        this.useArcCap = useArcCap
        // The paint's cap is set only here and at init, so the flag change has to be copied onto
        // the paint before the redraw.
        updatePaintCap()
        invalidate()
    }
}
