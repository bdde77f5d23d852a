package app.welvovik.video_crop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 裁剪页底部的片段选择条容器
 */
class VideoCropViewBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
