/*
 * Paints a white panel whose two bottom corners are rounded with an 18 dp radius. A strip of that
 * height at the top is left unpainted, and nothing is drawn when the view is shorter than 36 dp.
 * The file also supplies the Float.dp density conversion used for these sizes.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BottomRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val path = Path()
    private val radius = 18f.dp(context)
    private val debugPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2f.dp(context)
    }

    init {
        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // 如果高度小于 36dp (2倍圆角)，不进行绘制
        if (height < 36f.dp(context)) return

        val radius = 18f.dp(context)
        
        // 只对底部添加圆角
        val rect = RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )

        // 重置路径
        path.reset()
        
        // 创建底部圆角路径
        path.addRoundRect(
            rect,
            floatArrayOf(
                0f, 0f,           // 左上
                0f, 0f,           // 右上
                radius, radius,   // 右下
                radius, radius    // 左下
            ),
            Path.Direction.CW
        )

        // 裁剪画布并只绘制底部圆角
        canvas.clipRect(0f, radius, width.toFloat(), height.toFloat())
        // The clip starts at the radius, so for a view 100 dp tall the white covers 18 dp to 100
        // dp and the top 18 dp stays transparent.
        canvas.drawPath(path, paint)
    }

    // 确保视图尺寸变化时能正确重绘
    override fun requestLayout() {
        super.requestLayout()
        // Posting an invalidate with every layout request redraws the path at the new size.
        postInvalidate()
    }
}

// Float 扩展函数用于将 dp 转换为像素
fun Float.dp(context: Context): Float {
    return this * context.resources.displayMetrics.density
}
