/*
 * Ends the show or hide animation of an option panel and its icon: after a hide both views become
 * GONE, and in either case their alpha and vertical translation are reset.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

import com.hjq.shape.layout.ShapeConstraintLayout

internal class AnimateOptionPanelListener(
    private val show: Boolean,
    private val panel: ShapeConstraintLayout,
    private val icon: ImageView,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!show) {
            panel.visibility = View.GONE
            icon.visibility = View.GONE
        }
        // Resetting after a hide means the next show starts from full opacity at the resting
        // position.
        panel.alpha = 1f
        panel.translationY = 0f
        icon.alpha = 1f
        icon.translationY = 0f
    }

}
