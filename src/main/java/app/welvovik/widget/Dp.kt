package app.welvovik.widget

import android.content.res.Resources

/**
 * dp 转 px，四舍五入。例如 12dp 在密度 3 下为 36px。
 */
fun getDp(dpValue: Int): Int {
    return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Same as getDp(this); the JVM name keeps it apart from the one-argument form.
 */
@JvmName("dpOf")
fun Int.getDp(): Int = getDp(this)

/**
 * Int 的 dp 值转 px，同 getDp(this)，例如 7.dp。
 */
val Int.dp: Int
    @JvmName("dpPx") get() = getDp(this)
