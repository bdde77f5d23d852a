// Stand-in for AndroidPicker's LinkageWheelLayout (com.github.gzuliyujiang, not served here): the
// app only names it as the type of a binding field and calls none of its members, so it is a plain
// LinearLayout holding whatever its layout puts in it.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class LinkageWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
