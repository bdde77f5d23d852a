package app.welvovik.widget

import android.text.TextUtils
import android.widget.TextView

/**
 * 单行显示，文字超出宽度时自动跑马灯。
 * Selecting the view lets the marquee run without focus; it only moves when the text overflows.
 */
fun TextView.setupAutoMarquee() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSelected = true
}

@JvmName("setupAutoMarqueeOf")
fun setupAutoMarquee(textView: TextView) = textView.setupAutoMarquee()
