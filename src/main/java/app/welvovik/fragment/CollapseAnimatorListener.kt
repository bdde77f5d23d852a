/*
 * Animator listener that, once a collapse animation ends, sets the view to GONE and only then runs
 * the completion callback.
 */
package app.welvovik.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 收起动画监听器 - 动画结束时隐藏View
 */
class CollapseAnimatorListener(
    private val view: View,
    private val onComplete: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onComplete()
    }
}
