package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 音频频谱条。
 * Recording: each setAmplitude (0–100) pushes a bar in from the right. Playback: setDatas gives
 * fixed bar heights and setCurrent (0–100 %) colours the bars already played. Without data,
 * setShowDefaultSpectrum(true) shows a low idle row.
 */
class MusicSpectrumBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val barWidth = 3 * density
    private val barGap = 2 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var showDefaultSpectrum = true
    private val amplitudes = ArrayDeque<Int>()
    private var datas: IntArray? = null
    private var playedColor = Color.parseColor("#447EFF")
    private val idleColor = Color.parseColor("#CCCCCC")
    private var current = 0

    fun setShowDefaultSpectrum(show: Boolean) {
        showDefaultSpectrum = show
        invalidate()
    }

    fun setAmplitude(amplitude: Int) {
        amplitudes.addLast(amplitude.coerceIn(0, 100))
        val capacity = maxOf(1, (width / (barWidth + barGap)).toInt())
        while (amplitudes.size > capacity) amplitudes.removeFirst()
        invalidate()
    }

    /**
     * The clip length is already shown by the width the caller gives this view, and setCurrent
     * takes a percentage, so nothing here depends on it.
     */
    fun setAudioDuration(duration: Long) {
    }

    fun setDatas(datas: IntArray, color: Int) {
        this.datas = datas
        playedColor = color
        invalidate()
    }

    fun setCurrent(progress: Int) {
        current = progress.coerceIn(0, 100)
        invalidate()
    }

    private fun drawBar(canvas: Canvas, index: Int, fraction: Float, color: Int) {
        val h = maxOf(barWidth, height * fraction.coerceIn(0f, 1f))
        val x = index * (barWidth + barGap)
        rect.set(x, (height - h) / 2, x + barWidth, (height + h) / 2)
        paint.color = color
        canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = datas
        if (bars != null && bars.isNotEmpty()) {
            val count = maxOf(1, (width / (barWidth + barGap)).toInt())
            val peak = bars.maxOrNull()?.coerceAtLeast(1) ?: 1
            val played = count * current / 100
            // The data is stretched over as many bars as fit the width.
            for (i in 0 until count) {
                val value = bars[i * bars.size / count]
                drawBar(canvas, i, value.toFloat() / peak, if (i < played) playedColor else idleColor)
            }
        } else if (amplitudes.isNotEmpty()) {
            val count = maxOf(1, (width / (barWidth + barGap)).toInt())
            val offset = count - amplitudes.size
            amplitudes.forEachIndexed { i, value -> drawBar(canvas, offset + i, value / 100f, playedColor) }
        } else if (showDefaultSpectrum) {
            val count = maxOf(1, (width / (barWidth + barGap)).toInt())
            for (i in 0 until count) drawBar(canvas, i, 0.2f, idleColor)
        }
    }
}
