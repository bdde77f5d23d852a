package model

import android.graphics.RectF

/**
 * One cell of ColorViewPagerIndicator: where it is drawn and its current fill colour.
 */
class ColorItem(private val rectF: RectF, private var color: Int) {

    fun getRectF(): RectF = rectF

    fun getColor(): Int = color

    fun setColor(color: Int) {
        this.color = color
    }
}
