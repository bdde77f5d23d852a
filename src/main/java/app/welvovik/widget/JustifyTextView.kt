package app.welvovik.widget

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet

/**
 * 两端对齐的文本（Android 8.0 起由系统排版，更早的系统按普通左对齐显示）
 */
class JustifyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomTextView(context, attrs) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
