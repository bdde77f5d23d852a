/*
 * Plays a circular reveal of revealContent, centred on the x and y values passed in the intent,
 * when the screen opens, and plays it in reverse, shrinking back to that point, on back press.
 * createRevealAnimator builds both directions. Only the reverse animation carries
 * animatorListener, whose end callback hides the content and finishes the activity.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import app.welvovik.base.AnimBaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivitySecondBinding
import kotlin.math.hypot

class SecondActivity : AnimBaseBindingActivity<ActivitySecondBinding, BasePresenter>() {

    /**
     * Reveal centre read from the intent in initView and reused for the closing animation; it is 0
     * when an extra is absent.
     */
    private var mX = 0
    private var mY = 0

    override fun initListen() {

    }

    override fun initData() {

    }

    override fun initView() {
        // Posted so that the view has been laid out and has the width and height that size the
        // radius.
        binding.revealContent.post {
            mX = intent.getIntExtra("x", 0)
            mY = intent.getIntExtra("y", 0)
            val anim = createRevealAnimator(false, mX, mY)
            anim.start()
        }
    }


    private val animatorListener = object : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            binding.revealContent.visibility = View.INVISIBLE
            finish()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }


    private fun createRevealAnimator(
        reversed: Boolean, x: Int, y: Int
    ): Animator {
        val startRadius: Float
        // The view's diagonal, for example about 2203 for 1080 by 1920, covers the whole view from
        // any centre inside it.
        var endRadius: Float =
            hypot(binding.revealContent.height.toDouble(), binding.revealContent.width.toDouble())
                .toFloat()
        if (reversed) {
            startRadius = endRadius
            endRadius = 0f
        } else {
            startRadius = 0f
        }


        val anim = ViewAnimationUtils.createCircularReveal(
            binding.revealContent, x, y, startRadius, endRadius
        )

        anim.duration = 800L

        anim.interpolator = AccelerateDecelerateInterpolator()

        if (reversed) {
            anim.addListener(animatorListener)
        }

        return anim
    }


    override fun onBackPressed() {
        super.onBackPressed()
        val anim = createRevealAnimator(true, mX, mY)
        anim.start()
    }
}
