/*
 * Returns a view to wrap-content height when its expand animator ends or is cancelled, so it sizes
 * to its content instead of a fixed height left in its layout params.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * View展开动画监听器
 * @param view 要展开的View
 */
class ExpandViewListener(
    private val view: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Editing the height field in place does not by itself start a new measure pass, so
        // requestLayout is needed for the change to show.
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
    }

    override fun onAnimationCancel(animation: Animator) {
        // 动画被取消，设为自适应高度
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
    }
}
