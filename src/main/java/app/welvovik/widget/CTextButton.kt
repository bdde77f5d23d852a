package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 输入面板的文字按钮（按住说话）
 */
class CTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomTextView(context, attrs)
