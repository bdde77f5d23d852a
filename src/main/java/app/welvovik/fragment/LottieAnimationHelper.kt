/*
 * Loads Lottie animations from assets and plays them on the given views. The play animation is
 * kept in one shared composition that is loaded once in the background. setupPlayAnimation uses
 * that cache when it is ready; otherwise it falls back to the same asset loading that the like and
 * step-on animations use.
 */
package app.welvovik.fragment

import app.welvovik.MainApplication

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

/**
 * 动画资源预加载与配置
 */
object LottieAnimationHelper {
    private var playComposition: LottieComposition? = null
    private var isPlayCompositionLoading = false

    /**
     * 预加载播放动画
     */
    fun preloadPlayAnimation() {
        // The loading flag blocks a second request while one is pending. It is also cleared on
        // failure, so a later call can retry the load.
        if (playComposition == null && !isPlayCompositionLoading) {
            isPlayCompositionLoading = true
            val context = MainApplication.context
            LottieCompositionFactory
                .fromAsset(context, "play.json")
                .addListener { composition -> 
                    playComposition = composition
                    isPlayCompositionLoading = false
                }
                .addFailureListener { 
                    isPlayCompositionLoading = false
                }
        }
    }

    /**
     * 通用 Lottie 动画配置
     */
    fun setupAnimation(view: LottieAnimationView, assetName: String, loop: Boolean = false) {
        view.setBackgroundResource(0)
        val context = MainApplication.context
        LottieCompositionFactory.fromAsset(context, assetName)
            .addListener { composition -> view.setComposition(composition!!) }
        view.loop(loop)
        view.playAnimation()
    }

    /**
     * 顶赞动画配置
     */
    fun setupLikeAnimation(view: LottieAnimationView) {
        setupAnimation(view, "like.json", false)
    }

    /**
     * 播放动画配置（循环）
     */
    fun setupPlayAnimation(view: LottieAnimationView) {
        // Called here so that the first play request also starts the cache load. If
        // playComposition is still null after this call, the fallback below loads play.json
        // itself.
        preloadPlayAnimation()
        playComposition?.let {
            view.setBackgroundResource(0)
            view.setComposition(it)
            view.loop(true)
            view.playAnimation()
            return
        }
        setupAnimation(view, "play.json", true)
    }

    /**
     * 踩一下动画配置
     */
    fun setupStepOnAnimation(view: LottieAnimationView) {
        setupAnimation(view, "step_on.json", false)
    }
}
