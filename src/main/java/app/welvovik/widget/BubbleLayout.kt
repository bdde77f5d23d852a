package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 气泡容器：白色圆角气泡，底部居中带一个向下的小三角，子 View 画在气泡里。
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 12 * density
    private val arrowHeight = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()

    init {
        setWillNotDraw(false)
        // The arrow sits below the content, so the bottom padding makes room for it.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrowHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val bottom = height - arrowHeight
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), bottom), radius, radius, Path.Direction.CW)
        path.moveTo(width / 2f - arrowHeight, bottom)
        path.lineTo(width / 2f, height.toFloat())
        path.lineTo(width / 2f + arrowHeight, bottom)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
