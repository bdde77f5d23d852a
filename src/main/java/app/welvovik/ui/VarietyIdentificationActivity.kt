/*
 * Shows an identification intro screen with looping circle animations on three images, and opens
 * the video analysis or records screen on tap. initView creates the animation helper, initData
 * starts the animations, onPause stops them and onResume starts them again. Start and stop calls
 * go through nullable fields with safe calls, so they do nothing before the helper exists or after
 * onDestroy clears it. The cost type from the launching intent is passed on to the analysis
 * screen.
 */
package app.welvovik.ui

import android.animation.AnimatorSet
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityVarietyIdentificationBinding
import app.welvovik.utils.MultiCircleAnimationUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter

class VarietyIdentificationActivity : BaseBindingActivity<ActivityVarietyIdentificationBinding, BasePresenter>() {
  /**
   * Read from the intent on first access; 0 when the extra is missing.
   */
  private val costType:Int by lazy {
    intent.getIntExtra("costType", 0)
  }
  private var petType:Int = 0
  private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null
  private var tagAnimator: AnimatorSet? = null
  private var isTagAnimationRunning = false


  private fun initCircleAnimation() {
    multiCircleAnimationUtils = MultiCircleAnimationUtils()
  }

  private fun startCircleAnimation() {
    multiCircleAnimationUtils?.apply {
      startCircleAnimation(binding.ivRapidGeneration, 8.0f, 6000L, -1, false)
      startCircleAnimation(binding.ivAccuracy, 8.0f, 6000L, -1, false)
      startCircleAnimation(binding.ivIdentifyType, 8.0f, 6000L, -1, false)
    }
  }

  // 启动标签动画
  private fun startTagAnimation() {
    if (!isTagAnimationRunning) {
      tagAnimator?.let {
        it.start()
        // The flag is set only when an animator exists, so with a null animator it stays false and
        // stopTagAnimation skips its cancel.
        isTagAnimationRunning = true
      }
    }
  }

  private fun stopCircleAnimation() {
    multiCircleAnimationUtils?.stopAllAnimations()
  }

  // 停止标签动画
  private fun stopTagAnimation() {
    if (isTagAnimationRunning) {
      tagAnimator?.cancel()
      isTagAnimationRunning = false
    }
  }
  override fun getTrackPageName(): String {
    return ""
  }
  override fun initData() {
    startCircleAnimation()
    startTagAnimation()
  }

  override fun initListen() {
    binding.ivBack.setOnClickListener {
      finish()
    }
    // A plain click listener, unlike the debounced record button, so each tap calls navigation.
    binding.layoutIdentifyImmediately.setOnClickListener {
      ARouter.getInstance().build("/home/video_analysis/activity")
        .withInt("costType", costType)
        .withInt("pet_type", petType)
        .withInt("sub_module_type", 1)
        .navigation()
    }
    binding.ivIdentifyRecord.setDebounceClickListener {
      ARouter.getInstance().build("/home/analyze_records/activity")
        .withInt("module_type", 19)
        .navigation()
    }
  }

  override fun initView() {
    initCircleAnimation()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Animations are stopped before the helper is released and dropped.
    stopCircleAnimation()
    stopTagAnimation()
    multiCircleAnimationUtils?.release()
    // Clearing the fields turns any later start or stop call into a no-op.
    multiCircleAnimationUtils = null
    tagAnimator = null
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
}
