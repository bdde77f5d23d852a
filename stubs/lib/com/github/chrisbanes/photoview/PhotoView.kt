// Stand-in for PhotoView (com.github.chrisbanes, not served here): only what the app uses, written
// from its callers, which load pictures into it and listen for long presses as on any ImageView
// (they never call its zoom), so it is an AppCompatImageView.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
