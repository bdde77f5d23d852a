/*
 * Converts between dp, sp and pixels and reports screen size, reading density and size from the
 * default display's metrics, which are fetched anew on every call. Only sp2px reads
 * context.resources.displayMetrics instead.
 */
package app.welvovik.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import kotlin.math.roundToInt

object DensityUtil {
    fun dp2px(
        context: Context,
        dpValue: Float
    ): Int {
        val scale = getDisplayMetrics(context).density
        // roundToInt rounds half up: 10 dp at density 2.75 gives 27.5, then 28 px.
        return (dpValue * scale).roundToInt()
    }

    fun px2dp(
        context: Context,
        pxValue: Float
    ): Int {
        val scale = getDisplayMetrics(context).density
        return (pxValue/scale).roundToInt()
    }


    fun px2sp(
        context: Context,
        pxVal: Float
    ): Float {
        // Returned unrounded as a Float, unlike the other conversions.
        return pxVal / getDisplayMetrics(context).scaledDensity
    }

    fun sp2px(
        context: Context,
        spVal: Float
    ): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spVal,
            context.resources.displayMetrics
        ).roundToInt()
    }
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        // A new DisplayMetrics is filled from the window manager's default display each time, so
        // results follow the current display state.
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = manager.defaultDisplay
        val metrics = DisplayMetrics()
        d.getMetrics(metrics)
        return metrics
    }

    fun getDensity(context: Context): Float {
        return getDisplayMetrics(context).density
    }


    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context).widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }
}
