/*
 * Landing screen for emotion recognition, where three icons float up or down in endless loops
 * while buttons lead to video analysis or the record list. initView starts the loops and keeps
 * each animator in floatingAnimators. onDestroy cancels and drops all of them so none keeps
 * updating a destroyed view.
 */
package app.welvovik.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityEmotionRecognitionBinding
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * desc: 情绪识别页
 */
@Route(path = "/home/first_variety_identification/activity")
class EmotionRecognitionActivity :
    BaseBindingActivity<ActivityEmotionRecognitionBinding, BasePresenter>() {

    /**
     * Owns every running float loop; filled once by startFloatingAnimations and emptied in
     * onDestroy.
     */
    private val floatingAnimators = ArrayList<Animator>()

    private fun createFloatingAnimator(
        view: View,
        from: Float,
        mid: Float,
        to: Float,
        duration: Long,
        startDelay: Long,
    ): ValueAnimator {
        // Animates from → mid → to and writes each value to translationY. Callers pass equal from
        // and to values, so with RESTART each cycle ends at rest and the restart causes no visible
        // jump. The animator is started here, and callers keep it only so they can cancel it.
        return ValueAnimator.ofFloat(from, mid, to).apply {
            this.duration = duration
            this.startDelay = startDelay
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                view.translationY = animator.animatedValue as Float
            }
            start()
        }
    }

    private fun dpToPx(dp: Float): Float {
        // Scales by screen density; for example, 6 dp at density 3 gives 18 px.
        return dp * resources.displayMetrics.density
    }

    private fun startFloatingAnimations() {
        val floatUp = dpToPx(6f)

        // Durations of 2200, 2400 and 2600 ms with start delays of 0, 200 and 400 ms keep the
        // three icons out of step. The middle icon dips down while the other two rise.
        floatingAnimators += createFloatingAnimator(
            binding.ivMicroExpressionDeciphering,
            0f,
            -floatUp,
            0f,
            2200L,
            0L,
        )
        floatingAnimators += createFloatingAnimator(
            binding.ivEmotionInterpretation,
            0f,
            floatUp,
            0f,
            2400L,
            200L,
        )
        floatingAnimators += createFloatingAnimator(
            binding.ivInteractiveGuide,
            0f,
            -floatUp,
            0f,
            2600L,
            400L,
        )
    }

    override fun getTrackPageName(): String? {
        return ""
    }

    override fun initData() {

    }

    override fun initListen() {

        binding.ivBack.setDebounceClickListener {
            this.finish()
        }
        binding.layoutIdentifyImmediately.setDebounceClickListener {
            // Fixed integer extras are passed for the target screen to read under these keys.
            ARouter.getInstance().build("/home/video_analysis/activity")
                .withInt("pet_type", 0)
                .withInt("sub_module_type", 2)
                .navigation()
        }

        binding.ivIdentifyRecord.setDebounceClickListener {
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 5)
                .navigation()
        }
    }

    override fun initView() {
        startFloatingAnimations()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite loops, so their update listeners stop writing to the
        // views.
        floatingAnimators.forEach { it.cancel() }
        floatingAnimators.clear()
    }
}
