/*
 * Shows a screen-wide centered popup that plays a chained entrance animation and wires its two
 * buttons only once the animation is done. onCreate binds the inflated layout, fills the
 * highlighted invitation text, then hides and zeroes every animated view before starting the
 * chain. Each stage starts the next one from its AnimatorSet's onAnimationEnd. The shadow scales
 * in first, then the rewards drop-in and the share-layout expansion start together, and the
 * expansion leads to a bounce and then the flower fade-in. The buttons only respond after that
 * last stage ends, about 500 + 400 + 400 + 300 = 1600 ms after the chain starts.
 */
package app.welvovik.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.welvovik.R
import app.welvovik.databinding.PopupSuccessfullyReceivedBinding
import app.welvovik.utils.LogUtils
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.SpannableText
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView

class SuccessfullyReceivedPopup(context: Context) : CenterPopupView(context) {

    /**
     * Assigned in onCreate; every method below reads it, so none of them may run before onCreate.
     */
    private lateinit var binding: PopupSuccessfullyReceivedBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_successfully_received
    }

    /**
     * Lets the popup be as wide as the screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so this binding matches
        // popup_successfully_received.
        binding = PopupSuccessfullyReceivedBinding.bind(popupImplView)

        // 初始化每邀请成功一个文本效果
        SpannableText(context, context.getColor(R.color.color_FF5959), null).apply {
            // The string resource, the literal "800" and an empty string go to SpannableText,
            // which then writes into tvEachSuccessfulInvitation; this text is outside the
            // animation chain.
            setParam(context.getString(R.string.each_successful_invitation), "800", "")
            setTextView(binding.tvEachSuccessfulInvitation)
        }

        // 初始化视图可见性
        initViewsVisibility()
        
        // 开始动画序列
        startAnimationSequence()
    }

    /**
     * 初始化视图可见性
     */
    private fun initViewsVisibility() {
        // INVISIBLE rather than GONE keeps each view's layout space, so nothing shifts when the
        // animation steps switch them back to VISIBLE one by one.
        binding.ivShadowSuccessfullyReceived.visibility = View.INVISIBLE
        binding.ivGetNewcomerRewards.visibility = View.INVISIBLE
        binding.tvFoodCouponsHaveBeenIssued.visibility = View.INVISIBLE
        binding.layoutShareHappiness.visibility = View.INVISIBLE
        binding.ivScatterFlowers.visibility = View.INVISIBLE
        
        // 初始化动画值
        binding.ivShadowSuccessfullyReceived.scaleX = 0f
        // Presetting the animated properties to their start values avoids a frame at full size or
        // full opacity between setting VISIBLE and the first animation frame.
        binding.ivShadowSuccessfullyReceived.scaleY = 0f
        binding.ivGetNewcomerRewards.alpha = 0f
        binding.tvFoodCouponsHaveBeenIssued.alpha = 0f
        binding.layoutShareHappiness.alpha = 0f
        binding.ivScatterFlowers.alpha = 0f
    }

    /**
     * 开始动画序列
     */
    private fun startAnimationSequence() {
        // 第一步：iv_shadow_successfully_received扩大
        animateShadowExpansion()
    }

    /**
     * iv_shadow_successfully_received扩大动画
     */
    private fun animateShadowExpansion() {
        binding.ivShadowSuccessfullyReceived.visibility = View.VISIBLE
        
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivShadowSuccessfullyReceived, "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivShadowSuccessfullyReceived, "scaleY", 0f, 1f)
        
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        // A duration set on an AnimatorSet applies to every child, so both scale animators run 500
        // ms. Overshoot 1.2 briefly pushes the scale past 1 before it settles at exactly 1.
        animatorSet.duration = 500
        animatorSet.interpolator = OvershootInterpolator(1.2f)
        
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Both are started in the same callback and run in parallel; only the share-happiness
            // branch continues the chain.
            override fun onAnimationEnd(animation: Animator) {
                // 第二步：显示iv_get_newcomer_rewards和tv_food_coupons_have_been_issued展开
                animateRewardsAndText()
                
                // 同时显示layout_share_happiness动画
                animateShareHappiness()
            }
        })
        
        animatorSet.start()
    }

    /**
     * iv_get_newcomer_rewards和tv_food_coupons_have_been_issued展开动画
     */
    private fun animateRewardsAndText() {
        binding.ivGetNewcomerRewards.visibility = View.VISIBLE
        binding.tvFoodCouponsHaveBeenIssued.visibility = View.VISIBLE
        
        // 初始位置
        binding.ivGetNewcomerRewards.translationY = -100f
        // Offsets are in pixels and match the animators' start values below, so the first frame
        // has no jump.
        binding.tvFoodCouponsHaveBeenIssued.translationY = -50f
        
        val rewardsAlphaAnimator = ObjectAnimator.ofFloat(binding.ivGetNewcomerRewards, "alpha", 0f, 1f)
        val rewardsTranslationAnimator = ObjectAnimator.ofFloat(binding.ivGetNewcomerRewards, "translationY", -100f, 0f)
        
        val textAlphaAnimator = ObjectAnimator.ofFloat(binding.tvFoodCouponsHaveBeenIssued, "alpha", 0f, 1f)
        val textTranslationAnimator = ObjectAnimator.ofFloat(binding.tvFoodCouponsHaveBeenIssued, "translationY", -50f, 0f)
        
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(rewardsAlphaAnimator, rewardsTranslationAnimator, textAlphaAnimator, textTranslationAnimator)
        // Alpha and translation of both views share 400 ms and one decelerating curve, so image
        // and text land together.
        animatorSet.duration = 400
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // iv_get_newcomer_rewards和tv_food_coupons_have_been_issued展开完毕后无需额外处理
            }
        })
        
        animatorSet.start()
    }

    /**
     * layout_share_happiness展开并duang duang缩放动画
     */
    private fun animateShareHappiness() {
        binding.layoutShareHappiness.visibility = View.VISIBLE
        
        // 初始状态为小尺寸
        binding.layoutShareHappiness.scaleX = 0f
        // Alpha was already zeroed in initViewsVisibility; scale is reset here because this method
        // sets its own starting state.
        binding.layoutShareHappiness.scaleY = 0f
        
        // 第一步：展开动画
        val scaleXExpandAnimator = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "scaleX", 0f, 1.1f)
        val scaleYExpandAnimator = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "scaleY", 0f, 1.1f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "alpha", 0f, 1f)
        
        val expandAnimatorSet = AnimatorSet()
        expandAnimatorSet.playTogether(alphaAnimator, scaleXExpandAnimator, scaleYExpandAnimator)
        expandAnimatorSet.duration = 400
        // With overshoot 1.3 the scale briefly passes 1.1 before settling at 1.1.
        expandAnimatorSet.interpolator = OvershootInterpolator(1.3f)
        
        expandAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 展开完成后执行duang duang效果（缩小到85%再恢复100%）
                animateShareHappinessBounce()
            }
        })
        
        expandAnimatorSet.start()
    }

    /**
     * layout_share_happiness duang duang效果动画
     */
    private fun animateShareHappinessBounce() {
        // 第一阶段：从110%缩小到85%
        val scaleXDown = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "scaleX", 1.1f, 0.85f)
        val scaleYDown = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "scaleY", 1.1f, 0.85f)
        
        // 第二阶段：恢复到正常大小并稍微放大一点
        val scaleXUp = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "scaleX", 0.85f, 1f)
        val scaleYUp = ObjectAnimator.ofFloat(binding.layoutShareHappiness, "scaleY", 0.85f, 1f)
        
        // bounceAnimatorSet has no duration of its own, so these per-animator values hold: 200 ms
        // down plus 200 ms up gives 400 ms in total.
        scaleXDown.duration = 200
        scaleYDown.duration = 200
        scaleXUp.duration = 200
        scaleYUp.duration = 200
        
        scaleXDown.interpolator = DecelerateInterpolator()
        scaleYDown.interpolator = DecelerateInterpolator()
        // The overshoot lets the scale pass 1 slightly before it rests at 1, which gives the
        // second "duang".
        scaleXUp.interpolator = OvershootInterpolator(1.2f)
        scaleYUp.interpolator = OvershootInterpolator(1.2f)
        
        val bounceAnimatorSet = AnimatorSet()
        
        // 先缩小
        val downAnimatorSet = AnimatorSet()
        downAnimatorSet.playTogether(scaleXDown, scaleYDown)
        
        // 再恢复
        val upAnimatorSet = AnimatorSet()
        upAnimatorSet.playTogether(scaleXUp, scaleYUp)
        
        // 先缩小后恢复的顺序执行
        bounceAnimatorSet.playSequentially(downAnimatorSet, upAnimatorSet)
        
        bounceAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Logged at error level through LogUtils, though it marks normal progress.
                LogUtils.e("SuccessfullyReceivedPopup: layout_share_happiness duang duang动画完成")
                // layout_share_happiness duang duang完成后开始散花动画
                animateScatterFlowers()
            }
        })
        
        bounceAnimatorSet.start()
    }

    /**
     * iv_scatter_flowers淡入展开动画
     */
    private fun animateScatterFlowers() {
        binding.ivScatterFlowers.visibility = View.VISIBLE
        
        // 初始状态
        binding.ivScatterFlowers.scaleX = 0.8f
        // Flowers start at 80% size and fully transparent, then reach full size and opacity in 300
        // ms.
        binding.ivScatterFlowers.scaleY = 0.8f
        binding.ivScatterFlowers.alpha = 0f
        
        // 淡入 + 轻微缩放
        val alphaAnimator = ObjectAnimator.ofFloat(binding.ivScatterFlowers, "alpha", 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivScatterFlowers, "scaleX", 0.8f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivScatterFlowers, "scaleY", 0.8f, 1f)
        
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This is the end of the chain; nothing later is animated.
                LogUtils.e("SuccessfullyReceivedPopup: 所有动画执行完成")
                // 所有动画完成后，执行其他初始化操作
                onAllAnimationsComplete()
            }
        })
        
        animatorSet.start()
    }

    /**
     * 所有动画完成后的回调
     */
    private fun onAllAnimationsComplete() {
        // 设置按钮点击事件
        setupClickListeners()
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 以后再说按钮
        binding.tvLater.setOnClickListener { dismiss() }
        
        // 立即邀请朋友按钮
        binding.tvInviteFriendsNow.setOnClickListener {
            // 跳转到邀请朋友页面
            ARouter.getInstance().build("/food/invite_friends/activity").navigation()
            dismiss()
        }
    }
}
