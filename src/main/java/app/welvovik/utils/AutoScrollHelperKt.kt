/*
 * Converts dp to pixels with the device density, truncating; e.g. 100 dp at 2.625 gives 262.
 */
@file:JvmName("AutoScrollHelperKt")

package app.welvovik.utils

import android.content.Context
import android.util.TypedValue

fun Int.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
