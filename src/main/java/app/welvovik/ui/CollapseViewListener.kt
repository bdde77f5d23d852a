/*
 * Hides the view once its collapse animator ends, setting it GONE before calling onComplete so the
 * callback runs with the view already out of layout.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * View折叠动画监听器
 * @param view 要折叠的View
 * @param onComplete 折叠完成后的回调
 */
class CollapseViewListener(
    private val view: View,
    private val onComplete: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onComplete()
    }
}
