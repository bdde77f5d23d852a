@file:JvmName("MultiCircleAnimationUtilsKt")

package app.welvovik.utils

import android.animation.ValueAnimator
import android.view.View

/**
 * View扩展函数，用于快速开始圆形动画
 * @param diameterDp 圆的直径（dp单位）
 * @param duration 动画持续时间（毫秒）
 * @param repeatCount 重复次数，-1表示无限循环
 * @param clockwise 是否顺时针方向
 */
fun View.startMultiCircleAnimation(
    diameterDp: Float,
    duration: Long = 6000L,
    repeatCount: Int = ValueAnimator.INFINITE,
    clockwise: Boolean = true
): MultiCircleAnimationUtils {
    // Each call makes a new manager that tracks only this view; keep the returned instance to
    // pause, resume or stop it.
    val animationUtils = MultiCircleAnimationUtils()
    animationUtils.startCircleAnimation(this, diameterDp, duration, repeatCount, clockwise)
    return animationUtils
}
