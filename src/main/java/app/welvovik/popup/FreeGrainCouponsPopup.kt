/*
 * Shows a full-screen promotional popup whose images and texts start hidden and are revealed by a
 * chain of animation stages. Each stage starts the next from an animator listener or a delayed
 * post on a view. onCreate hides everything and starts the cart stage, which posts the
 * ribbons-and-rewards stage. That stage posts the text stage and, when its ribbon animation ends,
 * starts the banner-rise and lightning stages. The text stage ends by fading in the close icon,
 * and only then does the icon get a click handler. All stages share the view binding, so it must
 * be bound before any of them runs.
 */
package app.welvovik.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import app.welvovik.R
import app.welvovik.databinding.PopupFreeGrainCouponsBinding
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * Invite Friends Popup – plays a staggered sequence of animations
 * that reveal promotional elements (cart, ribbons, lightning, etc.)
 */
class FreeGrainCouponsPopup(
    context: Context,
    private val callback: () -> Unit,
    private val onDismissCallback: () -> Unit = {}
) : FullScreenPopupView(context) {

    // Assigned in onCreate before any stage starts. Every stage method reads it, so calling one
    // earlier would throw UninitializedPropertyAccessException.
    private lateinit var binding: PopupFreeGrainCouponsBinding

    // The popup library inflates this layout into popupImplView, which onCreate binds.
    override fun getImplLayoutId(): Int = R.layout.popup_free_grain_coupons

    override fun onCreate() {
        super.onCreate()
        // The flag is written as soon as the popup is created, whether or not the user ever taps
        // invite.
        SharedPreferencesUtils.putIsInviteFriendsPopup(true)
        // Binding must happen here, first, because both the hiding step and the animation chain
        // read every view through it.
        binding = PopupFreeGrainCouponsBinding.bind(popupImplView)

        // Hiding has to precede the first animation. Each later stage flips a view to VISIBLE and
        // animates from alpha 0 or scale 0, which only looks right if the view was already reset.
        initViewsVisibility()
        startAnimationSequence()

        // Wire up the 'Invite Now' button
        binding.tvInviteNow.setDebounceClickListener {
            // callback runs before dismiss, so it always fires ahead of onDismissCallback.
            // tvInviteNow stays INVISIBLE until the text stage, and the framework does not deliver
            // touches to invisible children, so this handler only fires once the button is shown.
            callback()
            dismiss()
        }
    }

    // Resets every animated view to hidden and transparent. Visibility and alpha are both reset
    // because each stage makes a view VISIBLE first and then fades alpha from 0.
    private fun initViewsVisibility() {
        // Make all views invisible and set initial values
        binding.ivTopLights.visibility = View.INVISIBLE
        binding.ivShoppingCart.visibility = View.INVISIBLE
        binding.ivRibbons.visibility = View.INVISIBLE
        binding.ivInviteFriendAward.visibility = View.INVISIBLE
        binding.ivNoUpperLimit.visibility = View.INVISIBLE
        binding.ivFreeShipping.visibility = View.INVISIBLE
        binding.ivLightning1.visibility = View.INVISIBLE
        binding.ivLightning2.visibility = View.INVISIBLE
        binding.ivLightning3.visibility = View.INVISIBLE
        binding.ivLightning4.visibility = View.INVISIBLE
        binding.ivGetFreeCoupons.visibility = View.INVISIBLE
        binding.tvInviteNow.visibility = View.INVISIBLE
        binding.tvFriendsCanAlso.visibility = View.INVISIBLE
        binding.ivDismiss.visibility = View.INVISIBLE

        binding.ivTopLights.alpha = 0f
        binding.ivShoppingCart.alpha = 0f
        binding.ivRibbons.alpha = 0f
        binding.ivInviteFriendAward.alpha = 0f
        binding.ivNoUpperLimit.alpha = 0f
        binding.ivFreeShipping.alpha = 0f
        binding.ivLightning1.alpha = 0f
        binding.ivLightning2.alpha = 0f
        binding.ivLightning3.alpha = 0f
        binding.ivLightning4.alpha = 0f
        binding.ivGetFreeCoupons.alpha = 0f
        binding.tvInviteNow.alpha = 0f
        binding.tvFriendsCanAlso.alpha = 0f
        binding.ivDismiss.alpha = 0f

        // Only these three views are scaled in later, so only they start at scale 0. The others
        // enter by translation, and each stage sets that offset itself just before animating.
        binding.ivRibbons.scaleX = 0f
        binding.ivRibbons.scaleY = 0f
        binding.tvInviteNow.scaleX = 0f
        binding.tvInviteNow.scaleY = 0f
        binding.tvFriendsCanAlso.scaleX = 0f
        binding.tvFriendsCanAlso.scaleY = 0f
    }

    // Only the first stage is started directly; every later stage is triggered from inside an
    // earlier one, so reordering means moving the listener calls.
    private fun startAnimationSequence() {
        animateShoppingCart()
    }

    // Drops the cart into place while fading it in, then schedules the ribbons-and-rewards stage.
    private fun animateShoppingCart() {
        binding.ivShoppingCart.visibility = View.VISIBLE

        // dpToPx truncates, so at density 2.75 the 300 dp drop becomes 825 px.
        val dropHeight = dpToPx(300, context).toFloat()
        binding.ivShoppingCart.translationY = -dropHeight

        // This fade has no duration of its own and takes the set's 300 ms.
        val fadeIn = ObjectAnimator.ofFloat(binding.ivShoppingCart, "alpha", 0f, 1f)

        val overlap = dpToPx(30, context).toFloat()
        val bounce = dpToPx(15, context).toFloat()

        // The cart falls from 300 dp above its rest position to 30 dp below it, rebounds to 15 dp
        // above, then settles at 0.
        val dropDown = ObjectAnimator.ofFloat(binding.ivShoppingCart, "translationY", -dropHeight, overlap).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
        }

        val bounceUp = ObjectAnimator.ofFloat(binding.ivShoppingCart, "translationY", overlap, -bounce).apply {
            duration = 100
            interpolator = OvershootInterpolator(1.5f)
        }

        val settle = ObjectAnimator.ofFloat(binding.ivShoppingCart, "translationY", -bounce, 0f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
        }

        val animatorSet = AnimatorSet().apply {
            // fadeIn and dropDown have no predecessors in the set, so both begin at its start;
            // bounceUp and settle then follow dropDown in order.
            playTogether(fadeIn)
            playSequentially(dropDown, bounceUp, settle)
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                // The next stage is keyed to the start, not the end, of the cart set. It begins
                // about 150 ms after the cart starts moving and overlaps its bounce.
                override fun onAnimationStart(animation: Animator) {
                    // trigger next
                    binding.ivShoppingCart.postDelayed({
                        animateRibbonsAndRewards()
                    }, 150)
                }
            })
        }

        animatorSet.start()
    }

    // Starts three groups at once: the top lights sliding down, the ribbons growing, and the award
    // rising with a bounce. The ribbon set's listener drives all later stages.
    private fun animateRibbonsAndRewards() {
        binding.ivTopLights.visibility = View.VISIBLE
        binding.ivRibbons.visibility = View.VISIBLE
        binding.ivInviteFriendAward.visibility = View.VISIBLE
        // ivGetFreeCoupons becomes VISIBLE here but keeps alpha 0 until the text stage fades it
        // in.
        binding.ivGetFreeCoupons.visibility = View.VISIBLE

        val lightsDropHeight = dpToPx(135, context)
        binding.ivTopLights.translationY = -lightsDropHeight.toFloat()

        val lightsAnimator = ObjectAnimator.ofFloat(binding.ivTopLights, "translationY", -lightsDropHeight.toFloat(), 0f)

        val lightsFadeIn = ObjectAnimator.ofFloat(binding.ivTopLights, "alpha", 0f, 1f)

        // The lights drop 135 dp and fade in together over 500 ms, slowing as they land.
        val lightsAnimatorSet = AnimatorSet().apply {
            playTogether(lightsAnimator, lightsFadeIn)
            duration = 500
            interpolator = DecelerateInterpolator()
        }

        val scaleX = ObjectAnimator.ofFloat(binding.ivRibbons, "scaleX", 0f, 1f)

        val scaleY = ObjectAnimator.ofFloat(binding.ivRibbons, "scaleY", 0f, 1f)

        val fadeIn = ObjectAnimator.ofFloat(binding.ivRibbons, "alpha", 0f, 1f)

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, fadeIn)
            duration = 1000
            // With tension 1.2 the overshoot carries the ribbon scale slightly past 1 before it
            // settles at 1.
            interpolator = OvershootInterpolator(1.2f)
            addListener(object : AnimatorListenerAdapter() {
                // Fires 600 ms into the 1000 ms ribbon growth, so the texts appear while the
                // ribbons are still expanding. With the cart starting at 0 ms, this lands near 750
                // ms.
                override fun onAnimationStart(animation: Animator) {
                    binding.ivRibbons.postDelayed({
                        animateTextViewsAndFreeCoupons()
                    }, 600)
                }
                // Runs when the ribbons finish, near 1150 ms on the same timeline. It starts two
                // independent stages that have no listeners of their own.
                override fun onAnimationEnd(animation: Animator) {
                    animateNoUpperLimitAndFreeShipping()
                    animateLightning()
                }
            })
        }

        val awardRiseHeight = dpToPx(100, context)
        // The award starts 100 dp below its resting place, with alpha 0 from the hiding step.
        binding.ivInviteFriendAward.translationY = awardRiseHeight.toFloat()

        val inviteAwardFadeIn = ObjectAnimator.ofFloat(binding.ivInviteFriendAward, "alpha", 0f, 1f)

        val inviteAwardPeak = -dpToPx(20, context)
        val inviteAwardBounce = dpToPx(10, context)

        // The award's path is 100 dp below, then 20 dp above, then 10 dp below, then rest. At
        // density 2 that is 200, -40, 20, 0 px.
        val upMove = ObjectAnimator.ofFloat(binding.ivInviteFriendAward, "translationY", awardRiseHeight.toFloat(), inviteAwardPeak.toFloat()).apply {
            duration = 350
            interpolator = DecelerateInterpolator()
        }

        val bounceDown = ObjectAnimator.ofFloat(binding.ivInviteFriendAward, "translationY", inviteAwardPeak.toFloat(), inviteAwardBounce.toFloat()).apply {
            duration = 100
            interpolator = OvershootInterpolator(1.5f)
        }

        val bounceAdjust = ObjectAnimator.ofFloat(binding.ivInviteFriendAward, "translationY", inviteAwardBounce.toFloat(), 0f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
        }

        val inviteAwardSet = AnimatorSet().apply {
            playTogether(inviteAwardFadeIn)
            playSequentially(upMove, bounceDown, bounceAdjust)
            duration = 550
        }

        // Only the inner ribbon set carries listeners; this wrapper just starts the three groups
        // at the same moment.
        val finalSet = AnimatorSet().apply {
            playTogether(lightsAnimatorSet, animatorSet, inviteAwardSet)
        }

        finalSet.start()
    }

    // Raises both banners 100 dp into place while fading them in, side by side with the same 400
    // ms decelerating timing. Nothing chains after it.
    private fun animateNoUpperLimitAndFreeShipping() {
        binding.ivNoUpperLimit.visibility = View.VISIBLE
        binding.ivFreeShipping.visibility = View.VISIBLE

        val riseHeight = dpToPx(100, context).toFloat()

        binding.ivNoUpperLimit.translationY = riseHeight
        binding.ivFreeShipping.translationY = riseHeight

        val moveUp = ObjectAnimator.ofFloat(binding.ivNoUpperLimit, "translationY", riseHeight, 0f)
        val fadeIn = ObjectAnimator.ofFloat(binding.ivNoUpperLimit, "alpha", 0f, 1f)
        val noUpperLimitSet = AnimatorSet().apply {
            playTogether(moveUp, fadeIn)
            duration = 400
            interpolator = DecelerateInterpolator()
        }

        val freeShippingMoveUp = ObjectAnimator.ofFloat(binding.ivFreeShipping, "translationY", riseHeight, 0f)
        val freeShippingFadeIn = ObjectAnimator.ofFloat(binding.ivFreeShipping, "alpha", 0f, 1f)
        val freeShippingSet = AnimatorSet().apply {
            playTogether(freeShippingMoveUp, freeShippingFadeIn)
            duration = 400
            interpolator = DecelerateInterpolator()
        }

        val finalSet = AnimatorSet().apply {
            playTogether(noUpperLimitSet, freeShippingSet)
        }

        finalSet.start()
    }

    // Fires four lightning bolts diagonally through their resting points. Each bolt overshoots
    // past its rest point, swings back a little, then settles, while fading in.
    private fun animateLightning() {
        binding.ivLightning1.visibility = View.VISIBLE
        binding.ivLightning2.visibility = View.VISIBLE
        binding.ivLightning3.visibility = View.VISIBLE
        binding.ivLightning4.visibility = View.VISIBLE

        val distance = dpToPx(100, context)
        // Multiplying by paths gives equal x and y offsets, so each bolt starts on a 45-degree
        // diagonal. At density 2, distance is 200 px and each component is about 141.4 px.
        val paths = 0.707f

        // Bolts 1 and 2 start below and to the right of rest; bolts 3 and 4 start below and to the
        // left.
        binding.ivLightning1.translationX = distance * paths
        binding.ivLightning1.translationY = distance * paths
        binding.ivLightning2.translationX = distance * paths
        binding.ivLightning2.translationY = distance * paths
        binding.ivLightning3.translationX = -distance * paths
        binding.ivLightning3.translationY = distance * paths
        binding.ivLightning4.translationX = -distance * paths
        binding.ivLightning4.translationY = distance * paths

        val fadeIn1 = ObjectAnimator.ofFloat(binding.ivLightning1, "alpha", 0f, 1f)
        val fadeIn2 = ObjectAnimator.ofFloat(binding.ivLightning2, "alpha", 0f, 1f)
        val fadeIn3 = ObjectAnimator.ofFloat(binding.ivLightning3, "alpha", 0f, 1f)
        val fadeIn4 = ObjectAnimator.ofFloat(binding.ivLightning4, "alpha", 0f, 1f)

        // The jump targets lie on the far side of rest, continuing each bolt's direction of
        // travel. For 1 and 2 that is up-left, and for 3 and 4 up-right. The jumpBack values swing
        // back toward the start side. At density 2 these are about 21.2 px and 11.3 px per axis.
        val jumpDistance1 = -dpToPx(15, context) * 0.707f
        val jumpDistance2 = -dpToPx(15, context) * 0.707f
        val jumpDistance3 = dpToPx(15, context) * 0.707f
        val jumpDistance4 = -dpToPx(15, context) * 0.707f

        val jumpBack1 = dpToPx(8, context) * 0.707f
        val jumpBack2 = dpToPx(8, context) * 0.707f
        val jumpBack3 = -dpToPx(8, context) * 0.707f
        val jumpBack4 = dpToPx(8, context) * 0.707f

        // Despite its name, moveToJump2 drives translationY. Bolt 1 therefore travels (141.4,
        // 141.4), then (-21.2, -21.2), then (11.3, 11.3), then (0, 0) px at density 2.
        val moveToJump1 = ObjectAnimator.ofFloat(binding.ivLightning1, "translationX", distance * paths, jumpDistance1)
        val moveToJump2 = ObjectAnimator.ofFloat(binding.ivLightning1, "translationY", distance * paths, jumpDistance2)
        val toJumpSet1 = AnimatorSet().apply {
            playTogether(moveToJump1, moveToJump2)
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        val moveFromJumpToBack1 = ObjectAnimator.ofFloat(binding.ivLightning1, "translationX", jumpDistance1, jumpBack1)
        val moveFromJumpToBack2 = ObjectAnimator.ofFloat(binding.ivLightning1, "translationY", jumpDistance2, jumpBack2)
        val fromJumpToBackSet1 = AnimatorSet().apply {
            playTogether(moveFromJumpToBack1, moveFromJumpToBack2)
            duration = 80
            interpolator = OvershootInterpolator(1.5f)
        }

        val moveToFinal1 = ObjectAnimator.ofFloat(binding.ivLightning1, "translationX", jumpBack1, 0f)
        val moveToFinal2 = ObjectAnimator.ofFloat(binding.ivLightning1, "translationY", jumpBack2, 0f)
        val toFinalSet1 = AnimatorSet().apply {
            playTogether(moveToFinal1, moveToFinal2)
            duration = 80
            interpolator = DecelerateInterpolator()
        }

        // The fade starts with the first move, and the three move sets run one after another.
        val lightning1Animator = AnimatorSet().apply {
            playTogether(fadeIn1)
            playSequentially(toJumpSet1, fromJumpToBackSet1, toFinalSet1)
            duration = 460
        }

        // Bolt 2 reuses bolt 1's start, jump and back values, so it follows an identical path on
        // its own view.
        val moveToJump1_2 = ObjectAnimator.ofFloat(binding.ivLightning2, "translationX", distance * paths, jumpDistance1)
        val moveToJump2_2 = ObjectAnimator.ofFloat(binding.ivLightning2, "translationY", distance * paths, jumpDistance2)
        val toJumpSet2 = AnimatorSet().apply {
            playTogether(moveToJump1_2, moveToJump2_2)
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val moveFromJumpToBack1_2 = ObjectAnimator.ofFloat(binding.ivLightning2, "translationX", jumpDistance1, jumpBack1)
        val moveFromJumpToBack2_2 = ObjectAnimator.ofFloat(binding.ivLightning2, "translationY", jumpDistance2, jumpBack2)
        val fromJumpToBackSet2 = AnimatorSet().apply {
            playTogether(moveFromJumpToBack1_2, moveFromJumpToBack2_2)
            duration = 80
            interpolator = OvershootInterpolator(1.5f)
        }
        val moveToFinal1_2 = ObjectAnimator.ofFloat(binding.ivLightning2, "translationX", jumpBack1, 0f)
        val moveToFinal2_2 = ObjectAnimator.ofFloat(binding.ivLightning2, "translationY", jumpBack2, 0f)
        val toFinalSet2 = AnimatorSet().apply {
            playTogether(moveToFinal1_2, moveToFinal2_2)
            duration = 80
            interpolator = DecelerateInterpolator()
        }
        val lightning2Animator = AnimatorSet().apply {
            playTogether(fadeIn2)
            playSequentially(toJumpSet2, fromJumpToBackSet2, toFinalSet2)
            duration = 460
        }
        
        // Bolt 3 takes jumpDistance3 and jumpBack3 for x and jumpDistance4 and jumpBack4 for y. At
        // density 2 it travels (-141.4, 141.4), then (21.2, -21.2), then (-11.3, 11.3), then (0,
        // 0) px.
        val moveToJump1_3 = ObjectAnimator.ofFloat(binding.ivLightning3, "translationX", -distance * paths, jumpDistance3)
        val moveToJump2_3 = ObjectAnimator.ofFloat(binding.ivLightning3, "translationY", distance * paths, jumpDistance4)
        val toJumpSet3 = AnimatorSet().apply {
            playTogether(moveToJump1_3, moveToJump2_3)
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val moveFromJumpToBack1_3 = ObjectAnimator.ofFloat(binding.ivLightning3, "translationX", jumpDistance3, jumpBack3)
        val moveFromJumpToBack2_3 = ObjectAnimator.ofFloat(binding.ivLightning3, "translationY", jumpDistance4, jumpBack4)
        val fromJumpToBackSet3 = AnimatorSet().apply {
            playTogether(moveFromJumpToBack1_3, moveFromJumpToBack2_3)
            duration = 80
            interpolator = OvershootInterpolator(1.5f)
        }
        val moveToFinal1_3 = ObjectAnimator.ofFloat(binding.ivLightning3, "translationX", jumpBack3, 0f)
        val moveToFinal2_3 = ObjectAnimator.ofFloat(binding.ivLightning3, "translationY", jumpBack4, 0f)
        val toFinalSet3 = AnimatorSet().apply {
            playTogether(moveToFinal1_3, moveToFinal2_3)
            duration = 80
            interpolator = DecelerateInterpolator()
        }
        val lightning3Animator = AnimatorSet().apply {
            playTogether(fadeIn3)
            playSequentially(toJumpSet3, fromJumpToBackSet3, toFinalSet3)
            duration = 460
        }
        
        // Bolt 4 uses exactly bolt 3's values.
        val moveToJump1_4 = ObjectAnimator.ofFloat(binding.ivLightning4, "translationX", -distance * paths, jumpDistance3)
        val moveToJump2_4 = ObjectAnimator.ofFloat(binding.ivLightning4, "translationY", distance * paths, jumpDistance4)
        val toJumpSet4 = AnimatorSet().apply {
            playTogether(moveToJump1_4, moveToJump2_4)
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val moveFromJumpToBack1_4 = ObjectAnimator.ofFloat(binding.ivLightning4, "translationX", jumpDistance3, jumpBack3)
        val moveFromJumpToBack2_4 = ObjectAnimator.ofFloat(binding.ivLightning4, "translationY", jumpDistance4, jumpBack4)
        val fromJumpToBackSet4 = AnimatorSet().apply {
            playTogether(moveFromJumpToBack1_4, moveFromJumpToBack2_4)
            duration = 80
            interpolator = OvershootInterpolator(1.5f)
        }
        val moveToFinal1_4 = ObjectAnimator.ofFloat(binding.ivLightning4, "translationX", jumpBack3, 0f)
        val moveToFinal2_4 = ObjectAnimator.ofFloat(binding.ivLightning4, "translationY", jumpBack4, 0f)
        val toFinalSet4 = AnimatorSet().apply {
            playTogether(moveToFinal1_4, moveToFinal2_4)
            duration = 80
            interpolator = DecelerateInterpolator()
        }
        val lightning4Animator = AnimatorSet().apply {
            playTogether(fadeIn4)
            playSequentially(toJumpSet4, fromJumpToBackSet4, toFinalSet4)
            duration = 460
        }
        
        // All four bolts start together; no listener is attached, so this branch of the chain ends
        // here.
        AnimatorSet().apply {
            playTogether(lightning1Animator, lightning2Animator, lightning3Animator, lightning4Animator)
            start()
        }
    }

    // Pops in the invite button and fades in the coupon image together, then pops in the second
    // text. It then hands off to the close-icon stage.
    private fun animateTextViewsAndFreeCoupons() {
        binding.tvInviteNow.visibility = View.VISIBLE
        binding.ivGetFreeCoupons.visibility = View.VISIBLE
        binding.tvFriendsCanAlso.visibility = View.VISIBLE

        val scaleX = ObjectAnimator.ofFloat(binding.tvInviteNow, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.tvInviteNow, "scaleY", 0f, 1f)
        val inviteNowFadeIn = ObjectAnimator.ofFloat(binding.tvInviteNow, "alpha", 0f, 1f)
        val tvInviteNowSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, inviteNowFadeIn)
            duration = 250
            interpolator = OvershootInterpolator(1.2f)
        }

        val freeCouponsFadeIn = ObjectAnimator.ofFloat(binding.ivGetFreeCoupons, "alpha", 0f, 1f).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
        }

        val friendsCanAlsoScaleX = ObjectAnimator.ofFloat(binding.tvFriendsCanAlso, "scaleX", 0f, 1f)
        val friendsCanAlsoScaleY = ObjectAnimator.ofFloat(binding.tvFriendsCanAlso, "scaleY", 0f, 1f)
        val friendsCanAlsoFadeIn = ObjectAnimator.ofFloat(binding.tvFriendsCanAlso, "alpha", 0f, 1f)
        val tvFriendsCanAlsoSet = AnimatorSet().apply {
            playTogether(friendsCanAlsoScaleX, friendsCanAlsoScaleY, friendsCanAlsoFadeIn)
            duration = 400
            interpolator = OvershootInterpolator(1.2f)
        }

        // Both parts run 250 ms, so this group lasts 250 ms before tvFriendsCanAlsoSet's 400 ms
        // begins.
        val firstSet = AnimatorSet().apply {
            playTogether(tvInviteNowSet, freeCouponsFadeIn)
        }

        val finalSet = AnimatorSet().apply {
            playSequentially(firstSet, tvFriendsCanAlsoSet)
            addListener(object : AnimatorListenerAdapter() {
                // Fires about 650 ms after the stage starts, near 1400 ms on the cart timeline.
                override fun onAnimationEnd(animation: Animator) {
                    animateDismiss()
                }
            })
        }
        finalSet.start()
    }

    // Fades the close icon in over 300 ms. Only when the fade has finished does the icon get its
    // click handler, near 1700 ms after the cart started.
    private fun animateDismiss() {
        binding.ivDismiss.visibility = View.VISIBLE
        val fadeInDismiss = ObjectAnimator.ofFloat(binding.ivDismiss, "alpha", 0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
        fadeInDismiss.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setupClickListeners()
            }
        })
        fadeInDismiss.start()
    }
    
    // A plain click listener, not the debounced one, and it calls dismiss without callback. This
    // exit therefore only runs onDismissCallback. Calling it again just replaces the listener.
    private fun setupClickListeners() {
        binding.ivDismiss.setOnClickListener {
            dismiss()
        }
    }
    
    // applyDimension scales dp by the screen density, and toInt truncates toward zero. At density
    // 2.75, 15 dp is 41.25, which becomes 41 px. Callers negate results themselves, so only
    // non-negative values are truncated.
    private fun dpToPx(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    // Runs after the library's own dismissal handling, for both the invite button and the close
    // icon.
    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback()
    }
}
