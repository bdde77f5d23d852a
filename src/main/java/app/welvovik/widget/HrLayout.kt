package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 横向排列子 View 的容器
 */
class HrLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }
}
