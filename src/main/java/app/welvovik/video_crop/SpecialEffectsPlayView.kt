package app.welvovik.video_crop

import android.content.Context
import android.util.AttributeSet

import app.welvovik.video_edit.widget.ZVideoView

/**
 * 裁剪页的视频播放区域，即圆角的 ZVideoView
 */
class SpecialEffectsPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZVideoView(context, attrs)
