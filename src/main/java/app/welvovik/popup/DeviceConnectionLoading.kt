/*
 * A centred loading dialog that plays a looping Lottie animation while a device connects. The
 * composition is loaded from the asset device_connection.json through a lazy LottieTask and handed
 * to the view when the task delivers it.
 */
package app.welvovik.popup

import android.animation.Animator
import android.content.Context

import app.welvovik.MainApplication
import app.welvovik.R

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.lxj.xpopup.core.CenterPopupView

/**
设备连接时loading
 */
class DeviceConnectionLoading(context: Context) : CenterPopupView(context) {

    /**
     * Being lazy, the asset load starts on first access in onCreate, and it uses the application
     * context rather than the popup's.
     */
    private val deviceConnectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "device_connection.json")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_device_connection
    }

    override fun onCreate() {
        val imageViewMic = findViewById<LottieAnimationView>(R.id.imageViewMic)
        // The listener applies the composition once it has loaded. playAnimation below is called
        // straight away, and loop(true) keeps the animation repeating once the composition is set.
        deviceConnectionAnim.addListener { composition ->
            imageViewMic.setComposition(composition)
        }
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
        imageViewMic.loop(true)
        imageViewMic.playAnimation()
    }
}
