// Stand-in for ShadowLayout (com.lihang, not served here): only what the app uses, written from
// its callers, which treat it as a FrameLayout they select and click (its children follow the
// selected state, as in any FrameLayout).
package com.lihang

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
