/*
 * Shows the exotic pet recognition screen: the back button closes it, and two other buttons open
 * other screens through ARouter route paths with integer extras. It also runs floating animations
 * on three card views through a MultiCircleAnimationUtils helper, plus an optional tag
 * AnimatorSet. The helper is created in initView, and the animations start in initData and
 * onResume, stop in onPause and are released in onDestroy.
 */
package app.welvovik.ui

import android.animation.AnimatorSet
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityExoticPetRecognitionBinding
import app.welvovik.utils.MultiCircleAnimationUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/home/exotic_pet_recognition/activity")
class ExoticPetRecognitionActivity : BaseBindingActivity<ActivityExoticPetRecognitionBinding, BasePresenter>() {

    /**
     * Created in initView and set back to null in onDestroy, so later calls through ?. do nothing.
     */
    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null
    private var tagAnimator: AnimatorSet? = null
    /**
     * Tracks whether tagAnimator was started, so that repeated start or stop calls from initData,
     * onResume and onPause do not start or cancel it twice.
     */
    private var isTagAnimationRunning = false

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        
        // 分析记录点击
        binding.tvReportRecord.setDebounceClickListener {
            // The integer extras here and below are read by the target screens under these keys.
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 11)
                .navigation()
        }
        
        // 立即识别点击
        binding.layoutIdentifyImmediately.setDebounceClickListener {
            ARouter.getInstance().build("/home/video_analysis/activity")
                .withInt("pet_type", 1)
                .withInt("sub_module_type", 1)
                .navigation()
        }
    }

    override fun initView() {
        initCircleAnimation()
    }
    
    /**
     * 初始化悬浮卡片动画工具
     */
    private fun initCircleAnimation() {
        multiCircleAnimationUtils = MultiCircleAnimationUtils()
    }
    
    /**
     * 开始所有悬浮卡片的动画
     */
    private fun startCircleAnimation() {
        // ?.apply skips all three cards when the helper is null, that is, before initView or after
        // onDestroy.
        multiCircleAnimationUtils?.apply {
            // 启动三个卡片的独立动画，三个卡片使用相同的配置
            startCircleAnimation(
                binding.ivSuspension1,
                8f,  // 浮动幅度
                6000L,  // 动画周期6秒
                -1,
                false
            )
            
            startCircleAnimation(
                binding.ivSuspension2,
                8f,  // 浮动幅度
                6000L,  // 动画周期6秒
                -1,
                false
            )
            
            startCircleAnimation(
                binding.ivSuspension3,
                8f,  // 浮动幅度
                6000L,  // 动画周期6秒
                -1,
                false
            )
        }
    }
    
    
    /**
     * 开始标签动画
     */
    private fun startTagAnimation() {
        if (isTagAnimationRunning) return
        // With no animator assigned, the method returns and the flag stays false.
        val animator = tagAnimator ?: return
        
        animator.start()
        isTagAnimationRunning = true
    }
    
    /**
     * 停止所有卡片动画
     */
    private fun stopCircleAnimation() {
        multiCircleAnimationUtils?.stopAllAnimations()
    }
    
    /**
     * 停止标签动画
     */
    private fun stopTagAnimation() {
        // Cancels only when the flag says the animator was started, then clears the flag so
        // startTagAnimation can run it again.
        if (isTagAnimationRunning) {
            tagAnimator?.cancel()
            isTagAnimationRunning = false
        }
    }
    
    override fun onResume() {
        super.onResume()
        // 页面显示时重新开始所有动画
        startCircleAnimation()
        startTagAnimation()
    }
    
    override fun onPause() {
        super.onPause()
        // 页面不可见时停止所有动画
        stopCircleAnimation()
        stopTagAnimation()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        stopCircleAnimation()
        stopTagAnimation()
        // 释放工具类资源
        multiCircleAnimationUtils?.release()
        multiCircleAnimationUtils = null
        tagAnimator = null
    }

    override fun initData() {
        // initData also starts the animations; the running flag keeps the tag animator from
        // starting twice when onResume follows.
        startCircleAnimation()
        startTagAnimation()
    }

}
