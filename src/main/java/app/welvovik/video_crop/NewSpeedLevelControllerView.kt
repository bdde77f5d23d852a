package app.welvovik.video_crop

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 裁剪页的播放速度档位条，档位按钮横向排列
 */
class NewSpeedLevelControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }
}
