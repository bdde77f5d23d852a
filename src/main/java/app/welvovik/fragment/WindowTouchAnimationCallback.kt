/*
 * Disables touch on one window while an editor animation runs and re-enables touch on both windows
 * when it ends.
 */
package app.welvovik.fragment

import android.view.Window

import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDispatchTouchEventEnabled

import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor

class WindowTouchAnimationCallback(
    private val startWindow: Window,
    private val endWindow: Window
) : AnimationCallback {

    override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
    }

    override fun onAnimationStart(state: AnimationState) {
        // Touch is disabled on startWindow during the animation and re-enabled when it ends.
        startWindow.setDispatchTouchEventEnabled(false)
        LogUtils.e("onStart")
    }

    override fun onAnimationUpdate(animationState: AnimationState) {
    }

    /**
     * startWindow regains touch only here, so it stays blocked until this end callback fires.
     */
    override fun onAnimationEnd(animationState: AnimationState) {
        startWindow.setDispatchTouchEventEnabled(true)
        // Nothing in this class disables endWindow; this only switches its touch dispatch on.
        endWindow.setDispatchTouchEventEnabled(true)
        LogUtils.e("onEnd")
    }
}
