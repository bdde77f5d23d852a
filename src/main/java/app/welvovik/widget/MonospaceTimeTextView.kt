/*
 * Shows a centred time string. It accepts only an hours:minutes:seconds shape and substitutes
 * 00:00:00 for anything else. Font choice is redirected to two bundled asset fonts, selected by
 * style.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.welvovik.R
import app.welvovik.utils.LogUtils

class MonospaceTimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Both fonts load from the app assets when the view is created.
     */
    private val mediumTypeface: Typeface = Typeface.createFromAsset(
        context.assets,
        "fonts/Demibold.ttf"
    )

    private val normalTypeface: Typeface = Typeface.createFromAsset(
        context.assets,
        "fonts/Regular.ttf"
    )

    init {
        // 设置等宽字体和基础样式
        setTypeface(Typeface.MONOSPACE)
        // 设置最小宽度（适配通过 dimens.xml 管理）
        setMinWidth(resources.getDimensionPixelSize(R.dimen.time_text_min_width))
        // 设置字母间距
        letterSpacing = -0.05f
        // 设置居中对齐
        gravity = android.view.Gravity.CENTER
    }

    /**
     * 设置时间文本（支持2-3位小时，格式不符时显示 00:00:00）
     */
    fun setTimeText(time: String) {
        // Only digit counts are checked: two or three hour digits and two each for minutes and
        // seconds. So 123:05:09 passes, while 1:05:09 falls back.
        if (time.matches(Regex("\\d{2,3}:\\d{2}:\\d{2}"))) {
            text = time
        } else {
            LogUtils.e("MonospaceTimeTextView: 时间格式不正确，使用默认格式。输入：$time")
            text = "00:00:00"
        }
    }

    /**
     * 重写字体设置，支持粗体
     */
    override fun setTypeface(tf: Typeface?, style: Int) {
        // Only the style decides the font, and the passed typeface is not used. BOLD maps to the
        // Demibold asset and every other style maps to Regular.
        if (style == Typeface.BOLD) {
            super.setTypeface(mediumTypeface)
        } else {
            super.setTypeface(normalTypeface)
        }
    }
}
