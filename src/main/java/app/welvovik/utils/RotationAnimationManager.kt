/*
 * Spins two views in opposite directions with endless linear ObjectAnimators on their rotation
 * property. It also supports pause and resume, status checks and an eased return to 0°.
 * startRotation releases any earlier pair first, so at most one pair is held; stop and resume act
 * on that pair, and release cancels it and drops it.
 */
package app.welvovik.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

/**
 * 旋转动画管理器
 * 用于管理两个视图的正反向旋转动画
 */
class RotationAnimationManager {
    
    /**
     * Null before the first startRotation and after release; the safe calls below make every other
     * method a no-op in that state.
     */
    private var forwardRotationAnimator: ObjectAnimator? = null
    private var reverseRotationAnimator: ObjectAnimator? = null
    
    /**
     * 开始两个视图的反向旋转动画
     * @param forwardView 正向旋转的视图（顺时针）
     * @param reverseView 反向旋转的视图（逆时针）
     * @param forwardDuration 正向旋转周期（毫秒）
     * @param reverseDuration 反向旋转周期（毫秒）
     */
    fun startRotation(
        forwardView: View,
        reverseView: View,
        forwardDuration: Long = 15000L,
        reverseDuration: Long = 15000L
    ) {
        // Restarting without this would leave the old animators running on their views alongside
        // the new ones.
        release()
        // 正向视图顺时针旋转
        forwardRotationAnimator = ObjectAnimator.ofFloat(forwardView, "rotation", 0f, 360f).apply {
            duration = forwardDuration
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        
        // 反向视图逆时针旋转
        reverseRotationAnimator = ObjectAnimator.ofFloat(reverseView, "rotation", 0f, -360f).apply {
            duration = reverseDuration
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        
        forwardRotationAnimator?.start()
        reverseRotationAnimator?.start()
    }
    
    /**
     * 停止旋转动画（暂停）
     */
    fun stopRotation() {
        // Pausing holds the current angle, and resumeRotation continues from it.
        if (forwardRotationAnimator?.isStarted == true) {
            forwardRotationAnimator?.pause()
        }
        if (reverseRotationAnimator?.isStarted == true) {
            reverseRotationAnimator?.pause()
        }
    }
    
    /**
     * 恢复旋转动画
     */
    fun resumeRotation() {
        if (forwardRotationAnimator?.isPaused == true) {
            forwardRotationAnimator?.resume()
        }
        if (reverseRotationAnimator?.isPaused == true) {
            reverseRotationAnimator?.resume()
        }
    }
    
    /**
     * 重置视图旋转角度到原始位置
     * @param forwardView 正向旋转的视图
     * @param reverseView 反向旋转的视图
     * @param duration 重置动画持续时间（毫秒）
     */
    fun resetToOriginalPosition(
        forwardView: View,
        reverseView: View,
        duration: Long = 500L
    ) {
        // 停止当前动画
        stopRotation()
        
        // 获取当前旋转角度
        val currentForwardRotation = forwardView.rotation
        // The running pair is only paused, not cancelled, so a later resumeRotation continues the
        // paused animators from their own positions and overrides this reset.
        val currentReverseRotation = reverseView.rotation
        
        // 创建重置动画
        val forwardReset = ObjectAnimator.ofFloat(forwardView, "rotation", currentForwardRotation, 0f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
        }
        
        // The angle is not normalised. A view paused at 350° turns back almost a full circle to 0
        // rather than 10° forward. These reset animators are local, so isRunning, isPaused and
        // release never see them.
        val reverseReset = ObjectAnimator.ofFloat(reverseView, "rotation", currentReverseRotation, 0f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
        }
        
        // 同时播放重置动画
        forwardReset.start()
        reverseReset.start()
    }
    
    /**
     * 检查动画是否正在运行
     */
    fun isRunning(): Boolean {
        return (forwardRotationAnimator?.isRunning == true) || 
               (reverseRotationAnimator?.isRunning == true)
    }
    
    /**
     * 检查动画是否已暂停
     */
    fun isPaused(): Boolean {
        return (forwardRotationAnimator?.isPaused == true) || 
               (reverseRotationAnimator?.isPaused == true)
    }
    
    /**
     * 释放资源
     */
    fun release() {
        // Cancelling leaves each view at its current angle, and dropping the reference lets a
        // later startRotation build a fresh pair.
        forwardRotationAnimator?.cancel()
        forwardRotationAnimator?.removeAllListeners()
        forwardRotationAnimator = null
        
        reverseRotationAnimator?.cancel()
        reverseRotationAnimator?.removeAllListeners()
        reverseRotationAnimator = null
    }
}
