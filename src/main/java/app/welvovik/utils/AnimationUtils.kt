package app.welvovik.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import java.util.WeakHashMap
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

/**
 * 动画工具类
 * 提供各种动画效果
 */
object AnimationUtils {
    
    private val loopAnimators = WeakHashMap<View, AnimatorSet>()
    
    /**
     * 启动心跳效果的缩放动画（扩大-缩小循环）
     * @param view 要执行动画的View
     * @param expandDuration 扩大动画时长（毫秒）
     * @param shrinkDuration 缩小动画时长（毫秒）
     * @param delay 扩大后保持放大状态、再开始缩小前的时间（毫秒）
     * @param scaleFactor 缩放比例
     */
    fun startScaleLoop(
        view: View, 
        expandDuration: Long = 800L, 
        shrinkDuration: Long = 600L,
        delay: Long = 1000L,
        scaleFactor: Float = 1.3f
    ) {
        // 先清除所有动画
        stopAllAnimations(view)
        
        // 重置缩放值为1，确保按钮初始大小正确
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        
        // 扩大动画
        val expandX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scaleFactor)
        val expandY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scaleFactor)
        
        // 缩小动画
        val shrinkX = ObjectAnimator.ofFloat(view, "scaleX", scaleFactor, 1f)
        val shrinkY = ObjectAnimator.ofFloat(view, "scaleY", scaleFactor, 1f)
        
        // 组合扩大动画
        val expandSet = AnimatorSet()
        expandSet.playTogether(expandX, expandY)
        expandSet.duration = expandDuration
        // A linear interpolator keeps the scale changing at a constant rate.
        expandSet.interpolator = android.view.animation.LinearInterpolator()
        
        // 组合缩小动画
        val shrinkSet = AnimatorSet()
        shrinkSet.playTogether(shrinkX, shrinkY)
        shrinkSet.duration = shrinkDuration
        shrinkSet.interpolator = android.view.animation.LinearInterpolator()
        
        // 创建延迟动画
        val delayAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleFactor, scaleFactor)
        // This animator goes from scaleFactor to scaleFactor, so it changes nothing visible. Its
        // duration only holds the enlarged size between expand and shrink.
        delayAnimator.duration = delay
        
        // 完整动画序列：扩大 -> 保持 -> 缩小，结束后重新开始
        val fullAnimator = AnimatorSet()
        // One cycle lasts expand + delay + shrink, which with the defaults is 800 + 1000 + 600 =
        // 2400 ms.
        fullAnimator.playSequentially(expandSet, delayAnimator, shrinkSet)
        fullAnimator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {}
            // Calling start again from here replays the whole sequence, so the loop has no count
            // limit.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后重新开始，形成循环
                if (!cancelled) fullAnimator.start()
            }
            override fun onAnimationCancel(animation: Animator) { cancelled = true }
            override fun onAnimationRepeat(animation: Animator) {}
        })
        
        loopAnimators[view] = fullAnimator
        fullAnimator.start()
    }
    
    /**
     * 重置View的缩放、透明度和旋转，并停止所有动画
     * @param view 要重置的View
     */
    fun resetViewState(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        // Rotation is reset only here, because stopAllAnimations leaves it unchanged.
        view.rotation = 0f
        stopAllAnimations(view)
    }
    
    /**
     * 停止所有动画并重置View状态
     * @param view 要重置的View
     */
    fun stopAllAnimations(view: View) {
        // 移除所有正在进行的动画
        loopAnimators.remove(view)?.cancel()
        view.clearAnimation()
        // clearAnimation only covers View animations, so ViewPropertyAnimator runs are cancelled
        // separately.
        view.animate().cancel()
        
        // 重置视图状态
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
    }
}

/**
 * Sets this shared task's composition on [view] once it is loaded (at once if it already is) and
 * then drops the listener, so the task keeps no listener and no view from earlier binds.
 */
fun LottieTask<LottieComposition>.applyOnce(view: LottieAnimationView) {
    var done = false
    val listener = object : LottieListener<LottieComposition> {
        override fun onResult(result: LottieComposition) {
            done = true
            this@applyOnce.removeListener(this)
            view.setComposition(result)
        }
    }
    addListener(listener)
    // A finished task calls back inside addListener, before it stores the listener.
    if (done) removeListener(listener)
}
