/*
 * Shows a centered loading popup that plays a looping Lottie animation, parsed asynchronously from
 * the bundled loading.json asset.
 */
package app.welvovik.popup

import android.animation.Animator
import android.content.Context
import app.welvovik.MainApplication
import app.welvovik.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.lxj.xpopup.core.CenterPopupView

class LoadingPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_loading
    }

    override fun onCreate() {
        super.onCreate()
        // Parsing uses the application context and finishes later; the listener below hands the
        // parsed composition to the view once it is ready.
        val lottieTask = LottieCompositionFactory.fromAsset(MainApplication.context, "loading.json")
        val imageViewMic: LottieAnimationView = findViewById(R.id.imageViewMic)
        lottieTask.addListener { imageViewMic.setComposition(it) }
        imageViewMic.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Looping keeps the animation running for as long as the popup stays open.
        imageViewMic.loop(true)
        imageViewMic.playAnimation()
    }
}
