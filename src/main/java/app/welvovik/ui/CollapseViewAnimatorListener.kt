/*
 * On animation end, sets the view to GONE, freeing its layout space, then runs the onComplete
 * callback.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class CollapseViewAnimatorListener(
    private val view: View,
    private val onComplete: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onComplete()
    }
}
