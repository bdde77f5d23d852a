package app.welvovik.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the view only once the animation ends, then runs onComplete.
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
