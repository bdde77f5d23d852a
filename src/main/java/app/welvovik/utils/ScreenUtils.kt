package app.welvovik.utils

import android.content.Context
import android.util.TypedValue

/**
 * 屏幕工具
 */
object ScreenUtils {

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)

    /** 屏幕宽度（像素） */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
