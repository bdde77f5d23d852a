/*
 * Moves a view around a circle by setting translationX/Y from an angle that a ValueAnimator sweeps
 * from 0 to 360 degrees. Each instance holds one animation, and starting again cancels the
 * previous one first. The running flag gates stop, pause and resume, and release drops the
 * animator references.
 */
package app.welvovik.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.cos
import kotlin.math.sin

/**
 * 圆形动画工具类
 * 提供View沿圆形轨迹运动的动画功能
 */
class CircleAnimationUtils {

    private var animatorSet: AnimatorSet? = null
    private var circleAnimator: ValueAnimator? = null
    private var isAnimationRunning = false

    /**
     * 启动圆形动画
     * @param targetView 要执行动画的View
     * @param diameterDp 圆形直径（dp）
     * @param duration 动画持续时间（毫秒）
     * @param repeatCount 重复次数（-1表示无限循环）
     */
    fun startCircleAnimation(
        targetView: View,
        diameterDp: Float,
        duration: Long = 6000,
        repeatCount: Int = ValueAnimator.INFINITE
    ) {
        // 停止之前的动画
        stopAnimation()

        // 将半径从dp转换为px
        val radius = (diameterDp / 2 * targetView.resources.displayMetrics.density).toInt()

        // 创建角度动画（0-360度）
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            this.duration = duration
            interpolator = LinearInterpolator() // 匀速运动
            // With INFINITE (-1) the loop never ends. RESTART jumps from 360 back to 0, which is
            // the same point on the circle, so there is no visible jump.
            this.repeatCount = repeatCount
            repeatMode = ValueAnimator.RESTART

            // The radius is diameterDp/2 times density, truncated to Int. For example, 100 dp at
            // density 2.0 gives 100 px. At 90° that yields x = 0 and y = 100, and since screen y
            // grows downward the view circles clockwise around its laid-out position.
            addUpdateListener { animation ->
                val angle = animation.animatedValue as Float
                val radian = Math.toRadians(angle.toDouble())

                // 计算圆形轨迹坐标
                val x = (radius * cos(radian)).toFloat()
                val y = (radius * sin(radian)).toFloat()

                // 设置View位置
                targetView.translationX = x
                targetView.translationY = y
            }
        }

        circleAnimator = animator
        animatorSet = AnimatorSet().apply {
            play(animator)
        }

        animatorSet?.start()
        isAnimationRunning = true
    }

    /**
     * 停止圆形动画
     */
    fun stopAnimation() {
        if (isAnimationRunning) {
            animatorSet?.cancel()
            // Cancelling leaves the view at its last translation; nothing resets it to zero.
            circleAnimator?.cancel()
            isAnimationRunning = false
        }
    }

    /**
     * 暂停动画
     */
    fun pauseAnimation() {
        if (isAnimationRunning) {
            // Pausing does not change the flag, so isAnimationRunning() still returns true while
            // paused.
            animatorSet?.pause()
        }
    }

    /**
     * 恢复动画
     */
    fun resumeAnimation() {
        if (isAnimationRunning) {
            animatorSet?.resume()
        }
    }

    /**
     * 检查动画是否正在运行
     */
    fun isAnimationRunning(): Boolean {
        return isAnimationRunning
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stopping first cancels any running animators before their references are dropped.
        stopAnimation()
        circleAnimator = null
        animatorSet = null
    }
}
