package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 音乐播放的圆环进度（0–100），即 GradientRoundProgressView
 */
class RoundProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GradientRoundProgressView(context, attrs)
