/*
 * Shows an identification screen where three icons run a repeating circle animation through
 * MultiCircleAnimationUtils, plus a button that opens the video analysis route. initView creates
 * the helper, initData and onResume start the animations, and onPause stops them. onDestroy stops
 * the animations, releases the helper and drops it. Circle calls go through a null check, so they
 * do nothing before initView or after onDestroy.
 */
package app.welvovik.fragment

import android.animation.AnimatorSet
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentDeepIdentificationBinding
import app.welvovik.utils.MultiCircleAnimationUtils
import com.alibaba.android.arouter.launcher.ARouter

class DeepIdentificationFragment :
    BaseBindingFragment<FragmentDeepIdentificationBinding, BasePresenter>() {

    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null

    //动画
    private var tagAnimator: AnimatorSet? = null
    /**
     * This flag makes start skip an animator that is already running and makes cancel skip one
     * that is not.
     */
    private var isTagAnimationRunning = false

    /**
     * 初始化动画
     */
    private fun initCircleAnimation() {
        multiCircleAnimationUtils = MultiCircleAnimationUtils()
    }

    /**
     * 开始动画
     */
    private fun startCircleAnimation() {
        // All three icons get the same arguments and are started together.
        multiCircleAnimationUtils?.let { circleAnimationUtils ->
            circleAnimationUtils.startCircleAnimation(
                binding.ivRapidGeneration,
                8.0f,
                6000L,
                -1,
                false
            )

            circleAnimationUtils.startCircleAnimation(
                binding.ivAccuracy,
                8.0f,
                6000L,
                -1,
                false
            )

            circleAnimationUtils.startCircleAnimation(
                binding.ivIdentifyType,
                8.0f,
                6000L,
                -1,
                false
            )
        }
    }

    /**
     * 启动标签动画
     */
    private fun startTagAnimation() {
        if (!isTagAnimationRunning) {
            // When no animator is set, nothing starts and the flag stays false.
            tagAnimator?.let {
                it.start()
                isTagAnimationRunning = true
            }
        }
    }

    /**
     * 暂停所有动画
     */
    private fun stopCircleAnimation() {
        multiCircleAnimationUtils?.stopAllAnimations()
    }

    /**
     * 停止标签动画
     */
    private fun stopTagAnimation() {
        if (isTagAnimationRunning) {
            tagAnimator?.cancel()
            isTagAnimationRunning = false
        }
    }

    override fun initData() {
        startCircleAnimation()
        startTagAnimation()
    }

    override fun initListen() {
        binding.layoutIdentifyImmediately.setOnClickListener {
            // The route receives pet_type 0 and sub_module_type 1 as int extras.
            ARouter.getInstance()
                .build("/home/video_analysis/activity")
                .withInt("pet_type", 0)
                .withInt("sub_module_type", 1)
                .navigation()
        }
    }

    override fun initView() {
        initCircleAnimation()
    }


    /**
     * The helper is set to null after release, so any later call through the ?. guards does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCircleAnimation()
        stopTagAnimation()
        multiCircleAnimationUtils?.release()
        multiCircleAnimationUtils = null
        tagAnimator = null
    }

    /**
     * Animations stop while the fragment is paused, and onResume restarts them.
     */
    override fun onPause() {
        super.onPause()
        stopCircleAnimation()
        stopTagAnimation()
    }

    override fun onResume() {
        super.onResume()
        startCircleAnimation()
        startTagAnimation()
    }
}
