/*
 * Hosts two fragments in a ViewPager2 and keeps a pair of toggle buttons, the page background, the
 * button text weights and a module type in step with the visible page. initView builds the adapter
 * and restores the last tab from shared preferences. The page-change callback registered in
 * initListen repeats the same styling and writes the selected index back, so the next launch
 * reopens that tab. The record icon opens another route, passing the module type set by the page
 * most recently selected or restored.
 */
package app.welvovik.ui

import android.graphics.Typeface

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityVarietySelectionBinding
import app.welvovik.fragment.DeepIdentificationFragment
import app.welvovik.fragment.QuickExperienceFragment
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.shape.drawable.ShapeGradientOrientation

/**
 * 品种识别页面
 */
@Route(path = "/music/variety_identification/activity")
class VarietySelectionActivity : BaseBindingActivity<ActivityVarietySelectionBinding, BasePresenter>() {

    // Tab索引常量
    companion object {
        /**
         * These indices are both ViewPager2 positions and the value persisted under
         * PREF_KEY_LAST_SELECTED_TAB, so they must match the order of the fragments list.
         */
        private const val TAB_DEEP_IDENTIFICATION = 0 // 深度识别
        private const val TAB_QUICK_EXPERIENCE = 1 // 快速体验
        private const val PREF_KEY_LAST_SELECTED_TAB = "variety_selection_last_tab" // 上次选中的Tab
    }

    /**
     * Overwritten with 5 or 19 whenever a page is selected or restored, and read by the record
     * button as the module_type extra.
     */
    private var moduleType = 19

    // 两个Fragment实例
    private val fragments = listOf(DeepIdentificationFragment(), QuickExperienceFragment())

    override fun getTrackPageName(): String = ""

    override fun initData() {  }

    override fun initListen() {
        // 返回按钮点击事件
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // 深度识别按钮点击事件
        binding.btnDeepIdentification.setDebounceClickListener {
            // Asks the pager to scroll only when the other page is showing; the styling itself is
            // left to onPageSelected.
            if (binding.viewPager.currentItem != TAB_DEEP_IDENTIFICATION) {
                binding.viewPager.setCurrentItem(TAB_DEEP_IDENTIFICATION, true)
            }
        }

        // 快速体验按钮点击事件
        binding.btnQuickExperience.setDebounceClickListener {
            if (binding.viewPager.currentItem != TAB_QUICK_EXPERIENCE) {
                binding.viewPager.setCurrentItem(TAB_QUICK_EXPERIENCE, true)
            }
        }

        // 页面切换监听
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs for swipes as well as button taps, so the checked button, background, text
            // style, module type and saved tab all follow page changes from one place. Example:
            // swiping to position 1 sets moduleType to 19, checks the quick-experience button,
            // bolds its text and stores 1.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    TAB_DEEP_IDENTIFICATION -> {
                        moduleType = 5
                        binding.btnDeepIdentification.isChecked = true
                        binding.ivBackground.setBackgroundResource(R.drawable.bg_variety_identification)
                        updateButtonStyle(true)
                        // 保存当前选中的Tab
                        saveLastSelectedTab(TAB_DEEP_IDENTIFICATION)
                    }

                    TAB_QUICK_EXPERIENCE -> {
                        moduleType = 19
                        binding.btnQuickExperience.isChecked = true
                        binding.ivBackground.setBackgroundResource(R.drawable.bg_quick_experience)
                        updateButtonStyle(false)
                        // 保存当前选中的Tab
                        saveLastSelectedTab(TAB_QUICK_EXPERIENCE)
                    }
                }
            }
        })

        // moduleType is read at click time, so the extra matches whichever page was last selected
        // or restored.
        binding.ivIdentifyRecord.setDebounceClickListener {
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", moduleType)
                .navigation()
        }
    }

    override fun initView() {
        // 设置ViewPager2的适配器
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Returns the prebuilt instances by position: 0 is the deep-identification fragment
            // and 1 the quick-experience fragment, matching the tab constants.
            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size
        }

        // 获取上次选中的Tab
        val lastSelectedTab = getLastSelectedTab()

        LogUtils.e("lastSelectedTab:${lastSelectedTab}")

        // 默认显示深度识别页面，如果有保存的Tab则显示上次的Tab
        when (lastSelectedTab) {
            TAB_QUICK_EXPERIENCE -> {
                // false jumps without animation. Both buttons are set explicitly because this
                // restore happens without a user tap.
                binding.viewPager.setCurrentItem(TAB_QUICK_EXPERIENCE, false)
                binding.btnDeepIdentification.isChecked = false
                binding.btnQuickExperience.isChecked = true
                binding.ivBackground.setBackgroundResource(R.drawable.bg_quick_experience)
                updateButtonStyle(false)
                moduleType = 19
            }

            TAB_DEEP_IDENTIFICATION -> {
                binding.viewPager.setCurrentItem(TAB_DEEP_IDENTIFICATION, false)
                binding.btnDeepIdentification.isChecked = true
                binding.btnQuickExperience.isChecked = false
                binding.ivBackground.setBackgroundResource(R.drawable.bg_variety_identification)
                updateButtonStyle(true)
                moduleType = 5
            }
        }
    }

    /**
     * 获取上次选中的Tab
     *
     * @return Tab索引，默认为深度识别
     */
    private fun getLastSelectedTab(): Int {
        // Falls back to TAB_DEEP_IDENTIFICATION when no tab has been saved yet.
        return SharedPreferencesUtils.getInt(PREF_KEY_LAST_SELECTED_TAB, TAB_DEEP_IDENTIFICATION)
    }

    /**
     * 保存当前选中的Tab
     *
     * @param tabIndex Tab索引
     */
    private fun saveLastSelectedTab(tabIndex: Int) {
        // Called from onPageSelected on each selection, so the stored index tracks the last page
        // the user saw.
        SharedPreferencesUtils.putInt(PREF_KEY_LAST_SELECTED_TAB, tabIndex)
    }

    /**
     * 更新按钮文本样式 选中的按钮文字为加粗，未选中的按钮文字为正常
     *
     * @param isDeepTab true 深度识别button选中 false 快速识别button选中
     */
    private fun updateButtonStyle(isDeepTab: Boolean) {
        // The selected label is bolded and the other reset. Only the quick-experience button's
        // background is redrawn: transparent to transparent when the deep tab is active, or black
        // to color_060396 top to bottom when quick experience is active. This method never changes
        // the deep button's background.
        if (isDeepTab) {
            // 深度识别选中
            binding.btnDeepIdentification.typeface = Typeface.DEFAULT_BOLD
            binding.btnQuickExperience.typeface = Typeface.DEFAULT
            binding.btnQuickExperience.shapeDrawableBuilder
                .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                .setSolidGradientColors(
                    getColor(R.color.transparent),
                    getColor(R.color.transparent)
                ).intoBackground()
        } else {
            // 快速体验选中
            binding.btnDeepIdentification.typeface = Typeface.DEFAULT
            binding.btnQuickExperience.typeface = Typeface.DEFAULT_BOLD
            binding.btnQuickExperience.shapeDrawableBuilder.setSolidGradientOrientation(
                ShapeGradientOrientation.TOP_TO_BOTTOM
            ).setSolidGradientColors(
                getColor(R.color.black), getColor(R.color.color_060396)
            ).intoBackground()
        }
    }
}
