/*
 * Gives any Context a shortcut that builds an AMapLocationHelper bound to that context.
 */
@file:JvmName("AMapLocationHelperKt")

package app.welvovik.utils

import android.content.Context

// ==================== 扩展函数 ====================

/**
 * Context 扩展函数
 */
fun Context.createLocationHelper(): AMapLocationHelper {
    return AMapLocationHelper(this)
}
