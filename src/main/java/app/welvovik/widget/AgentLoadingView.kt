package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 智能体历史记录加载中的动画
 */
class AgentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LoadingView(context, attrs)
