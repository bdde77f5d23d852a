package dots

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * The moving dot of DotViewPagerIndicator: a head and a foot circle joined by a waist that narrows
 * between them, so the dot stretches from one page's position to the next while scrolling.
 */
class DotIndicator {

    class Point {
        var x = 0f
        var y = 0f
        var radius = 0f
    }

    val headPoint = Point()
    val footPoint = Point()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    var indicatorColor: Int = 0
        set(value) {
            field = value
            paint.color = value
        }

    fun draw(canvas: Canvas) {
        canvas.drawCircle(headPoint.x, headPoint.y, headPoint.radius, paint)
        canvas.drawCircle(footPoint.x, footPoint.y, footPoint.radius, paint)
        // The waist bends toward the midpoint between the two centres.
        val midX = (headPoint.x + footPoint.x) / 2
        val midY = (headPoint.y + footPoint.y) / 2
        path.reset()
        path.moveTo(footPoint.x, footPoint.y - footPoint.radius)
        path.quadTo(midX, midY, headPoint.x, headPoint.y - headPoint.radius)
        path.lineTo(headPoint.x, headPoint.y + headPoint.radius)
        path.quadTo(midX, midY, footPoint.x, footPoint.y + footPoint.radius)
        path.close()
        canvas.drawPath(path, paint)
    }
}
