/*
 * Moves Views around circular paths by animating an angle from 0 to 360 degrees and turning each
 * frame's angle into translationX and translationY offsets. Each target View gets its own
 * ValueAnimator, wrapped in an AnimatorSet, and both maps are keyed by that View.
 * startCircleAnimation stops any earlier animation on the same View before it stores and starts
 * the new pair. The pause and resume methods act on the stored sets, and the stop methods cancel
 * and remove map entries.
 */
package app.welvovik.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 多圆形动画管理类，支持多个View同时进行圆形动画
 */
class MultiCircleAnimationUtils {
    
    // 存储每个View的动画状态
    private val animationMap = mutableMapOf<View, ValueAnimator>()
    /**
     * Holds the AnimatorSet that wraps the animator of the same key in animationMap, and the
     * pause, resume and cancel calls go through it.
     */
    private val animatorSetMap = mutableMapOf<View, AnimatorSet>()
    
    // 标记是否在执行动画中
    var isAnimationRunning = false
        /**
         * This flag becomes true after any start and goes back to false only in stopAllAnimations,
         * so it does not track a single View.
         */
        private set
    
    /**
     * 检查指定View是否还在执行动画
     * @param targetView 目标View
     * @return true表示有动画在执行，false表示没有动画
     */
    fun isAnimationRunning(targetView: View): Boolean {
        // The answer comes only from map membership, so a paused View, or one whose finite repeats
        // have run out, still counts until a stop method removes it.
        return animationMap.containsKey(targetView)
    }
    
    /**
     * 暂停所有动画
     */
    fun pauseAllAnimations() {
        // Paused sets keep their entries, so resumeAllAnimations can continue them from the same
        // angle.
        animatorSetMap.values.forEach { it.pause() }
    }
    
    /**
     * 暂停指定View的动画
     * @param targetView 目标View
     */
    fun pauseAnimation(targetView: View) {
        animatorSetMap[targetView]?.pause()
    }
    
    /**
     * 释放资源
     */
    fun release() {
        // Cancels every animation and empties both maps.
        stopAllAnimations()
    }
    
    /**
     * 恢复所有动画
     */
    fun resumeAllAnimations() {
        animatorSetMap.values.forEach { it.resume() }
    }
    
    /**
     * 恢复指定View的动画
     * @param targetView 目标View
     */
    fun resumeAnimation(targetView: View) {
        animatorSetMap[targetView]?.resume()
    }
    
    /**
     * 开始圆形动画
     * @param targetView 目标View
     * @param diameterDp 圆的直径（dp单位）
     * @param duration 动画持续时间（毫秒）
     * @param repeatCount 重复次数，-1表示无限循环
     * @param clockwise 是否顺时针方向
     */
    fun startCircleAnimation(
        targetView: View,
        diameterDp: Float,
        duration: Long = 6000L,
        repeatCount: Int = ValueAnimator.INFINITE,
        clockwise: Boolean = true
    ) {
        // 先停止当前View的动画
        stopAnimation(targetView)

        // 计算半径（dp转px）
        val radius = (diameterDp / 2 * targetView.resources.displayMetrics.density).toInt()

        // 创建角度动画，0-360度
        val angleAnimator = ValueAnimator.ofFloat(
            if (clockwise) 0f else 360f,
            if (clockwise) 360f else 0f
        ).apply {
            this.duration = duration
            this.repeatCount = repeatCount
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            
            // Each frame places the View on a circle centred on its layout position, using radius,
            // the pixel value derived from diameterDp. For example, diameterDp 100 at density 2.0
            // gives radius 100, and at 90 degrees the offset is (0, 100).
            addUpdateListener {
                val angle = it.animatedValue as Float
                // 根据角度计算圆上的坐标
                val radian = Math.toRadians(angle.toDouble())
                // At angle 0 the offset is (radius, 0), so the orbit starts to the right of the
                // layout position.
                val x = (radius * Math.cos(radian)).toFloat()
                val y = (radius * Math.sin(radian)).toFloat()
                
                // 直接设置translationX和translationY
                targetView.translationX = x
                // Screen y grows downward, so a rising angle moves the View clockwise on screen.
                targetView.translationY = y
            }
        }

        // 创建动画集合
        val animatorSet = AnimatorSet().apply {
            play(angleAnimator)
        }

        // 存储动画实例
        animationMap[targetView] = angleAnimator
        animatorSetMap[targetView] = animatorSet

        // 开始播放动画
        animatorSet.start()
        // The flag is set for any View, and it is not tied to the View that was just started.
        isAnimationRunning = true
    }

    /**
     * 停止所有动画
     */
    fun stopAllAnimations() {
        // 取消所有动画
        animationMap.values.forEach { it.cancel() }
        // The ValueAnimator is cancelled directly and also through its set.
        animatorSetMap.values.forEach { it.cancel() }

        // 清空存储
        animationMap.clear()
        animatorSetMap.clear()
        isAnimationRunning = false
    }

    /**
     * 停止指定View的动画
     * @param targetView 目标View
     */
    fun stopAnimation(targetView: View) {
        // 取消动画
        animationMap[targetView]?.cancel()
        // For a View with no stored animation, both safe calls do nothing.
        animatorSetMap[targetView]?.cancel()

        // 从存储中移除
        animationMap.remove(targetView)
        animatorSetMap.remove(targetView)
    }
}
