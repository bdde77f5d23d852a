package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 图标 + 文字的功能入口；图标由布局里的 drawableTop 给出。
 */
class IconTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomTextView(context, attrs)
