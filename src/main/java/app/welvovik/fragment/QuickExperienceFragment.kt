/*
 * Runs looping circle animations on three icons, plus an optional tag animator, and opens the
 * video analysis route when the identify layout is tapped. The helper is created in initView, and
 * the animations start in initData and again in onResume. They stop in onPause, and onDestroy
 * stops them, releases the helper and clears both references. A running flag keeps the tag
 * animator from being started or cancelled twice in a row.
 */
package app.welvovik.fragment

import android.animation.AnimatorSet

import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentQuickExperienceBinding
import app.welvovik.utils.MultiCircleAnimationUtils

import com.alibaba.android.arouter.launcher.ARouter

class QuickExperienceFragment : BaseBindingFragment<FragmentQuickExperienceBinding, BasePresenter>() {

    /**
     * Every use goes through a safe call, so once onDestroy sets this to null the start and stop
     * calls do nothing.
     */
    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null
    private var tagAnimator: AnimatorSet? = null
    private var isTagAnimationRunning = false

    override fun initData() {
        startCircleAnimation()
        startTagAnimation()
    }

    override fun initListen() {
        binding.layoutIdentifyImmediately.setOnClickListener {
            ARouter.getInstance()
                .build("/home/video_analysis/activity")
                .withInt("pet_type", 0)
                .withInt("sub_module_type", 19)
                .navigation()
        }
    }

    override fun initView() {
        initCircleAnimation()
    }

    /**
     * 初始化动画工具类
     */
    private fun initCircleAnimation() {
        multiCircleAnimationUtils = MultiCircleAnimationUtils()
    }

    /**
     * 启动同心圆动画（3组）
     */
    private fun startCircleAnimation() {
        multiCircleAnimationUtils?.apply {
            // The same arguments are used for all three views.
            startCircleAnimation(binding.ivRapidGeneration, 8f, 6000L, -1, false)
            startCircleAnimation(binding.ivAccuracy, 8f, 6000L, -1, false)
            startCircleAnimation(binding.ivIdentifyType, 8f, 6000L, -1, false)
        }
    }

    /**
     * 启动标签动画
     */
    private fun startTagAnimation() {
        // Starts only when the animator exists and is not already running; with no animator, the
        // flag stays false.
        if (!isTagAnimationRunning && tagAnimator != null) {
            tagAnimator?.start()
            isTagAnimationRunning = true
        }
    }

    /**
     * 停止同心圆动画（委托给MultiCircleAnimationUtils）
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

    /**
     * Animations are stopped before release, and the references are nulled so that later calls
     * become no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCircleAnimation()
        stopTagAnimation()
        multiCircleAnimationUtils?.release()
        multiCircleAnimationUtils = null
        tagAnimator = null
    }
}
