/*
 * Runs the pet behavior recognition screen: five images get looping circle animations, one button
 * opens video recording, and another opens the analysis records list. A MultiCircleAnimationUtils
 * instance is created in initView and then follows the lifecycle. Animations start in initData and
 * onResume, stop in onPause, and in onDestroy they are stopped, released and their fields cleared.
 * The tag animation is guarded by a running flag, so start and stop each act only when the state
 * actually changes. When the stored getIsShowVideo flag is false, a letter popup is shown over the
 * screen.
 */
package app.welvovik.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityPetBehaviorRecognitionBinding
import app.welvovik.popup.LetterToPetOwnersPopup
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MultiCircleAnimationUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

@Route(path = "/music/pet_behavior_recognition/activity")
class PetBehaviorRecognitionActivity : BaseBindingActivity<ActivityPetBehaviorRecognitionBinding, BasePresenter>() {
    //初始化多圈动画工具类
    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null

    //标签动画
    private var tagAnimator: AnimatorSet? = null
    /**
     * True only after tagAnimator was started here. Start acts only when it is false and stop only
     * when it is true, so repeated onResume and onPause calls never start or cancel twice.
     */
    private var isTagAnimationRunning = false // 标签动画状态

    /**
     * 初始化圈动画
     */
    private fun initCircleAnimation() {
        // Must run before any start call, because every use of this field goes through ?. and does
        // nothing while it is null.
        multiCircleAnimationUtils = MultiCircleAnimationUtils()

    }

    /**
     * 开始圈动画
     */
    private fun startCircleAnimation() {
        // 开始第一圈动画
        multiCircleAnimationUtils?.startCircleAnimation(
            targetView = binding.ivPicture,
            diameterDp = 10.0f,
            duration = 6000L,
            repeatCount = ValueAnimator.INFINITE
        )

        // 开始第二圈动画
        multiCircleAnimationUtils?.startCircleAnimation(
            targetView = binding.ivIdentifyFacialExpressions,
            diameterDp = 8.0f,
            duration = 6000L,
            repeatCount = ValueAnimator.INFINITE,
            clockwise = false
        )

        // 开始第三圈动画
        multiCircleAnimationUtils?.startCircleAnimation(
            targetView = binding.ivRapidGeneration,
            diameterDp = 8.0f,
            duration = 6000L,
            repeatCount = ValueAnimator.INFINITE,
            clockwise = false
        )
        // 开始第四圈动画
        multiCircleAnimationUtils?.startCircleAnimation(
            targetView = binding.ivAccuracy,
            diameterDp = 8.0f,
            duration = 6000L,
            repeatCount = ValueAnimator.INFINITE,
            clockwise = false
        )

        // 开始第五圈动画
        multiCircleAnimationUtils?.startCircleAnimation(
            targetView = binding.ivIdentifyType,
            diameterDp = 8.0f,
            duration = 6000L,
            repeatCount = ValueAnimator.INFINITE,
            clockwise = false
        )
    }


    /**
     * 开始标签动画
     */
    private fun startTagAnimation() {
        // 防止重复启动
        if (!isTagAnimationRunning) {
            // When tagAnimator is null nothing starts and the flag stays false, so a later
            // stopTagAnimation also does nothing.
            tagAnimator?.let {
                it.let { animator ->
                    animator.start()
                    isTagAnimationRunning = true
                }
            }
        }
    }

    /**
     * 停止圈动画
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

    override fun getTrackPageName(): String = ""

    override fun initData() {
        //开始动画
        startCircleAnimation()
        startTagAnimation()
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener { finish() }
        //立即识别
        binding.layoutIdentifyImmediately.setOnClickListener { ARouter.getInstance().build("/home/video_recording/activity").navigation() }
        //识别报告记录
        binding.ivReportRecord.setDebounceClickListener {
            // The target screen receives module_type as an Int extra with the value 11.
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 11).navigation()
        }

    }

    override fun initView() {
        //初始化圈动画
        initCircleAnimation()
        //弹出对宠主说的悄悄话
        if (!SharedPreferencesUtils.getIsShowVideo()) {
            // dismissOnTouchOutside(false) means the popup can only be closed from its own
            // controls. isDestroyOnDismiss(true) lets XPopup discard the popup once it is
            // dismissed.
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .navigationBarColor(getColor(R.color.white))
                .isLightStatusBar(true)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(LetterToPetOwnersPopup(this, {
                    // The confirm callback only logs and does not change the stored flag that
                    // decides whether the popup appears.
                    LogUtils.e("我知道了")
                }))
                .show()
        }
    }

    /**
     * Animations are stopped first, then the utility is released, then both fields are set to
     * null. After this, any later start or stop call through ?. is a no-op.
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
     * Stops all animations while the screen is not in the foreground; onResume starts them again.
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
