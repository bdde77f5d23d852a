/*
 * Draws a row of equally spaced dots of minRadius, one per page of the attached viewPager's
 * adapter, and overlays a DotIndicator whose head and foot points follow the scroll. onMeasure
 * sizes the view from the page count when its size is not fixed. onLayout computes the dot centres
 * into points and puts both indicator points on the current item. onViewPagerScrolled then moves
 * and resizes those points between neighbouring dots and requests a redraw. points is the shared
 * state: it stays empty until a layout finds pages, and scroll updates are ignored until then.
 */
package com.alderia.viewpagerindicator.dot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.alderia.viewpagerindicator.ViewPagerIndicator
import app.welvovik.R
import dots.DotIndicator

class DotViewPagerIndicator(ctx: Context, attrs: AttributeSet) : ViewPagerIndicator(ctx, attrs) {

    private val paint: Paint

    private val indicator = DotIndicator()

    /**
     * Dot centres in page order, filled by onLayout; index i is page i, so the scroll code reads
     * points[position] and points[position + 1].
     */
    private val points = mutableListOf<PointF>()

    // 最小半径
    private val minRadius: Float

    // 最大半径
    private val maxRadius: Float

    /**
     * The range the indicator radius grows through; when both attributes give the same size it is
     * zero and scrolling only moves the points.
     */
    private val radiusOffset: Float
        get() = maxRadius - minRadius

    // 填充颜色
    private val color: Int

    // 加速度
    private val acceleration: Double

    // 小圆点之间的间距
    private val dotGap: Int

    init {
        // Each attribute falls back to a default dimension or color resource when it is absent
        // from the XML.
        val ta = resources.obtainAttributes(attrs, R.styleable.DotViewPagerIndicator)
        // 最小半径
        minRadius = ta.getDimensionPixelSize(
            R.styleable.DotViewPagerIndicator_dvpi_min_radius, getDimensionSize(R.dimen.def_dot_min_radius)
        ).toFloat()
        // 最大半径
        maxRadius = ta.getDimensionPixelSize(
            R.styleable.DotViewPagerIndicator_dvpi_max_radius, getDimensionSize(R.dimen.def_dot_max_radius)
        ).toFloat()
        // 颜色
        color = ta.getColor(R.styleable.DotViewPagerIndicator_dvpi_color, resources.getColor(R.color.def_dot_color))
        // 加速度
        acceleration = ta.getFloat(R.styleable.DotViewPagerIndicator_dvpi_acceleration, 0.5F).toDouble()
        dotGap = ta.getDimensionPixelSize(R.styleable.DotViewPagerIndicator_dvpi_dot_gap, getDimensionSize(R.dimen.def_dot_gap))
        ta.recycle()

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = color

        indicator.indicatorColor = color
    }

    override fun onViewPagerScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (points.isEmpty()) return
        // While a next page exists, the head sits on the next dot and the foot on the current one,
        // and their radii trade off linearly: with minRadius 4, maxRadius 8 and positionOffset
        // 0.25, the head is 5 and the foot is 7.
        if (position < points.size - 1) {
            indicator.headPoint.radius = minRadius + radiusOffset * positionOffset
            indicator.footPoint.radius = minRadius + radiusOffset * (1 - positionOffset)

            indicator.headPoint.x = points[position + 1].x
            indicator.footPoint.x = points[position].x
        } else {
            indicator.headPoint.x = points[position].x
            indicator.footPoint.x = points[position].x

            indicator.headPoint.radius = maxRadius
            indicator.footPoint.radius = maxRadius
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        viewPager ?: return
        canvas ?: return
        // Nothing is drawn when there are no pages; the base dots are painted first so the
        // indicator ends up on top of them.
        val count = viewPager?.adapter?.count ?: 0
        if (count > 0) {
            points.forEach { point -> canvas.drawCircle(point.x, point.y, minRadius, paint) }
            indicator.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The dot positions are rebuilt when the bounds or the page count change.
        if (changed || points.size != (viewPager?.adapter?.count ?: 0)) {
            points.clear()
            val count = viewPager?.adapter?.count ?: 0
            if (count > 0) {
                val currentPosition = viewPager?.currentItem ?: 0
                val diameter = 2 * minRadius
                val gap = diameter + dotGap
                val y: Float = height / 2f
                // Centres the row horizontally: with width 200, count 3, minRadius 5 and dotGap
                // 10, gap is 20 and the dots sit at 80, 100 and 120.
                val xOfCurrentPosition: Float = (width / 2).toFloat() - (count - 1) * gap / 2
                points.run {
                    for (i in 0 until count) {
                        val point = PointF(xOfCurrentPosition + gap * i, y)
                        // Only the current item seeds the indicator points, so a fresh layout
                        // shows it at full size until the next scroll callback.
                        if (i == currentPosition) {
                            indicator.headPoint.x = point.x
                            indicator.headPoint.y = y
                            indicator.headPoint.radius = maxRadius
                            indicator.footPoint.x = point.x
                            indicator.footPoint.y = y
                            indicator.footPoint.radius = maxRadius
                        }
                        add(point)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val count = viewPager?.adapter?.count ?: 0
        if (widthMode == View.MeasureSpec.UNSPECIFIED || widthMode == View.MeasureSpec.AT_MOST) {
            // Wrap width adds a diameter per dot, twice dotGap per gap, the radius growth and 2
            // px; with padding 0, minRadius 4, maxRadius 8, dotGap 6 and count 3 this gives 24 +
            // 24 + 8 + 2 = 58.
            widthSize = (
                paddingLeft + paddingRight + minRadius * 2 * count
                    + (count - 1) * 2 * dotGap + 2 * (maxRadius - minRadius)
                ).toInt() + 2
        }
        if (heightMode == View.MeasureSpec.UNSPECIFIED || heightMode == View.MeasureSpec.AT_MOST) {
            // Wrap height fits one dot at maxRadius, plus padding and 2 px.
            heightSize = (paddingTop + paddingBottom + maxRadius * 2 + 2).toInt()
        }
        setMeasuredDimension(widthSize, heightSize)
    }
}
