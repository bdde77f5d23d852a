package app.welvovik.widget.imagepicker

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 裁剪页显示待裁剪图片的区域
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
