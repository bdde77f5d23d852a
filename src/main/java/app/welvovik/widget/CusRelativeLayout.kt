package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 消息列表条目的根布局；左滑删除由 SwipeHelper 处理。
 */
class CusRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs)
