package app.welvovik.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * 通用工具
 */
object AppKtx {
    private var lastTime = 0L

    /**
     * Returns true, and starts a new interval, when at least [interval] ms have passed since the
     * last call that returned true; false while calls come faster.
     */
    @JvmStatic
    fun isThrottle(interval: Long): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTime < interval) return false
        lastTime = now
        return true
    }
}

fun dip2px(context: Context, dpValue: Float): Int = DensityUtils.dpToPx(context, dpValue)

@JvmName("contextDip2px")
fun Context.dip2px(dpValue: Float): Int = dip2px(this, dpValue)

fun sp2px(context: Context, spValue: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)

@JvmName("contextSp2px")
fun Context.sp2px(spValue: Float): Float = sp2px(this, spValue)

/** 隐藏软键盘 */
fun View.hideSoftInput() = UIUtil.hideSoftInput(context, this)

fun Activity.hideSoftInput(view: View) = view.hideSoftInput()
