/*
 * Switches off touch dispatch on one window when an input-panel animation starts and switches it
 * on for another window when the animation ends, so touches cannot reach those windows
 * mid-animation. The prepare and update callbacks do nothing.
 */
package app.welvovik.ui

import android.view.Window

import app.welvovik.widget.setDispatchTouchEventEnabled

import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor

class TouchAnimationCallback(
    private val windowToDisable: Window,
    private val windowToEnable: Window
) : AnimationCallback {

    override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
    }

    override fun onAnimationStart(state: AnimationState) {
        windowToDisable.setDispatchTouchEventEnabled(false)
    }

    override fun onAnimationUpdate(state: AnimationState) {
    }

    override fun onAnimationEnd(state: AnimationState) {
        // Only windowToEnable is switched back on here; windowToDisable is restored only if both
        // refer to the same Window.
        windowToEnable.setDispatchTouchEventEnabled(true)
    }
}
