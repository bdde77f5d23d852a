/*
 * Holds two sets of dp, sp and pixel conversions. The Context and Resources overloads read
 * resources.displayMetrics and round by adding 0.5 and truncating. dp2px, px2dp, px2sp and the
 * screen queries instead read the default display's metrics through WindowManager and use
 * roundToInt, matching DensityUtil. The two sources can report different values, so dpToPx and
 * dp2px may disagree for the same input.
 */
package app.welvovik.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.roundToInt

object DensityUtils {

    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds non-negative values half up: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dpToPx(resources: Resources, dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun pxToDp(resources: Resources, pxValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }


    fun spToPx(resources: Resources, spValue: Float): Int {
        val scaledDensity = resources.displayMetrics.scaledDensity
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    fun pxToSp(resources: Resources, pxValue: Float): Int {
        val scaledDensity = resources.displayMetrics.scaledDensity
        // The result is rounded to Int here, whereas px2sp below returns an unrounded Float.
        return (pxValue / scaledDensity + 0.5f).toInt()
    }

    fun dp2px(
        context: Context,
        dpValue: Float
    ): Int {
        val scale = getDisplayMetrics(context).density
        // roundToInt throws IllegalArgumentException for a NaN product, such as one from a NaN
        // dpValue.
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
        return pxVal / getDisplayMetrics(context).scaledDensity
    }

    private fun getDisplayMetrics(context: Context): DisplayMetrics {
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
