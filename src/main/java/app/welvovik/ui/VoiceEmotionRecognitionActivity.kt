package app.welvovik.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityVoiceEmotionRecognitionBinding
import app.welvovik.fragment.CatSoundFragment
import app.welvovik.fragment.DogSoundFragment
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 叫声情绪识别页面：猫咪 / 狗狗两个标签页
 */
@Route(path = "/home/VoiceEmotionRecognition/activity")
class VoiceEmotionRecognitionActivity :
    BaseBindingActivity<ActivityVoiceEmotionRecognitionBinding, BasePresenter>() {

    /**
     * The current pet's type: 2 opens the dog tab, anything else (cat, none) the cat tab.
     */
    private val petVariety by lazy { intent.getIntExtra("pet_variety", 1) }

    /**
     * The getter builds a new mediator on every read, so it is read once, in initView. Titles
     * follow MainAdapter's order: 0 is the cat tab, 1 the dog tab.
     */
    private val mainMediator
        get() = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) getString(R.string.cat) else getString(R.string.dog))
        }

    override fun getTrackPageName(): String = "CallRecognition"

    override fun initView() {
        binding.viewPager.adapter = MainAdapter()
        // Both pages stay alive, so switching tabs keeps a running recording or analysis.
        binding.viewPager.offscreenPageLimit = 2
        mainMediator.attach()
        // smoothScroll is false, so the pet's own tab shows without a scroll animation.
        binding.viewPager.setCurrentItem(if (petVariety == 2) 1 else 0, false)
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    /**
     * The fragments take the animal type as their argument: 1 cat, 2 dog.
     */
    inner class MainAdapter : FragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment =
            if (position == 0) CatSoundFragment.newInstance(1) else DogSoundFragment.newInstance(2)

        override fun getItemCount() = 2
    }
}
