package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * 输入面板的文字输入框
 */
class CEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs)
