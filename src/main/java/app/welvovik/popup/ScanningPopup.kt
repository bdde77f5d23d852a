/*
 * Centered scanning overlay whose scan-line image slides down again and again. onCreate looks up
 * the line view and then starts the motion through showLoading.
 */
package app.welvovik.popup

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import app.welvovik.R

import com.lxj.xpopup.core.CenterPopupView

/*
    扫描 蒙版
 */
class ScanningPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_scanning

    private var iv_scanLine: ImageView? = null

    override fun onCreate() {
        super.onCreate()
        iv_scanLine = findViewById(R.id.iv_scanLine)
        showLoading()
    }

    /**
     * Clearing first means a repeated call replaces the running animation instead of leaving the
     * old one on the view.
     */
    fun showLoading() {
        iv_scanLine?.clearAnimation()
        // There is no horizontal motion; the line moves from the top of its parent to 90% of the
        // parent's height. Each 1500 ms pass runs at constant speed and then jumps back to the
        // top.
        val animation: Animation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.90f
        )
        animation.duration = 1500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        animation.interpolator = LinearInterpolator()
        // Assigning the animation does not start it at once; it begins when the view is next
        // drawn.
        iv_scanLine?.animation = animation
    }

}
