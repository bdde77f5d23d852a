package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import app.welvovik.R

/**
 * 圆角图片：按 cornerRadius（px）裁剪绘制，并保存占位图资源供子类加载图片时使用。
 * setRoundedCorners picks the rounded corners as bits: 1 top-left, 2 top-right, 4 bottom-right,
 * 8 bottom-left (15, the default, rounds all four).
 * Attributes: riv_corner_radius (dimension), riv_placeholder (reference).
 */
open class RoundedImageView : AppCompatImageView {

    private var cornerRadius = 0
    private var placeHolderRes = 0
    private var corners = 0b1111
    private val clipPath = Path()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        cornerRadius = array.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0)
        placeHolderRes = array.getResourceId(R.styleable.RoundedImageView_riv_placeholder, 0)
        array.recycle()
    }

    fun getCornerRadius(): Int = cornerRadius

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        invalidate()
    }

    fun setRoundedCorners(corners: Int) {
        this.corners = corners
        invalidate()
    }

    fun getPlaceHolderRes(): Int = placeHolderRes

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0) {
            clipPath.reset()
            val radii = FloatArray(8) { i ->
                // Two values per corner, clockwise from top-left.
                if (corners and (1 shl (i / 2)) != 0) cornerRadius.toFloat() else 0f
            }
            clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
