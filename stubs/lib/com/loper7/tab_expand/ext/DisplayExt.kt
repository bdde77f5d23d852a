// Stand-in for tab_expand's size helpers (com.loper7.tab_expand, not served here): only what the
// app calls, written from its callers, which size indicators and spacings with it.
package com.loper7.tab_expand.ext

import android.content.res.Resources
import kotlin.math.roundToInt

/** Pixels for dp density-independent pixels on this device's screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
