package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 作品生成中的加载动画
 */
class MagicGenerationLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LoadingView(context, attrs)
