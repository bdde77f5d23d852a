/*
 * Adds a View extension that builds a new CircleAnimationUtils, starts this view orbiting, and
 * returns it so the caller can stop or release it.
 */
@file:JvmName("CircleAnimationUtilsKt")

package app.welvovik.utils

import android.animation.ValueAnimator
import android.view.View

/**
 * 圆形动画扩展函数
 * 为View添加圆形动画功能
 */
fun View.startCircleAnimation(
    diameterDp: Float,
    duration: Long = 6000,
    repeatCount: Int = ValueAnimator.INFINITE
): CircleAnimationUtils {
    return CircleAnimationUtils().apply {
        startCircleAnimation(this@startCircleAnimation, diameterDp, duration, repeatCount)
    }
}
