package app.welvovik.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 字母索引条：竖排显示字母，手指按下或滑动到某个字母时回调该字母，抬起时回调 onTouchUp。
 */
class SlideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    class OnIndexChangedListener(
        val onTouchUp: () -> Unit,
        val onIndexChanged: (String) -> Unit
    )

    private var letters: List<String> = emptyList()
    private var touchedIndex = -1
    private var listener: OnIndexChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setData(letters: List<String>) {
        this.letters = letters
        touchedIndex = -1
        invalidate()
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val cellHeight = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            paint.color = if (index == touchedIndex) Color.parseColor("#447EFF") else Color.parseColor("#666666")
            val centerY = cellHeight * index + cellHeight / 2
            canvas.drawText(letter, width / 2f, centerY - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                if (index != touchedIndex) {
                    touchedIndex = index
                    invalidate()
                    listener?.onIndexChanged?.invoke(letters[index])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchedIndex = -1
                invalidate()
                listener?.onTouchUp?.invoke()
            }
        }
        return true
    }
}
