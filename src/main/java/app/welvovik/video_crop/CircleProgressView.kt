package app.welvovik.video_crop

import android.content.Context
import android.util.AttributeSet

import app.welvovik.widget.GradientRoundProgressView

/**
 * 视频处理中的圆环进度，即 GradientRoundProgressView
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GradientRoundProgressView(context, attrs)
