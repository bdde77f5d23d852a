/*
 * Hosts a two-page ViewPager2 with a TabLayout: the first page is OldSubNewsFragment and the
 * second is ScheduleFragment, with titles taken from the news and schedule strings. initView
 * styles the tabs with a gradient drawable indicator and larger bold selected text. initData sets
 * the adapter and then attaches the mediator, and initListen turns off swiping so pages change
 * through tab selection.
 */
package app.welvovik.fragment

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentNewsBinding

import com.google.android.material.tabs.TabLayoutMediator

import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.ext.dpToPx

class NewsFragment : BaseBindingFragment<FragmentNewsBinding, BasePresenter>() {
    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }

    private fun getMainMediator(): TabLayoutMediator {
        // The mediator names each tab by its position. Positions past 1 would get an empty title,
        // but the adapter's count of 2 never produces them.
        return TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(when (position) {
                0 -> {
                    resources.getString(R.string.news)
                }

                1 -> {
                    resources.getString(R.string.schedule)
                }

                else -> ""
            })
        }
    }

    override fun initData() {
        binding.viewPager.adapter = MainAdapter()
        // attach needs the ViewPager2 adapter to be set already, so the adapter must be assigned
        // before this call.
        getMainMediator().attach()
    }

    override fun initListen() {
        binding.viewPager.isUserInputEnabled = false
    }

    override fun initView() {
        // 标签指示器
        val indicatorTabLayout = binding.tabLayout
        // Created by reflection through its no-argument constructor, then bound to the tab layout
        // before bind applies the settings.
        val indicator = DrawableIndicator::class.java.newInstance()
        indicator.bindTabLayout(indicatorTabLayout)
        indicator.setDrawable(R.drawable.gradient_title).setWidth(dpToPx(30)).setHeight(dpToPx(5)).bind()

        // 标签文字选中/未选中样式
        val textTabLayout = binding.tabLayout
        val tabText = TextConfig::class.java.newInstance()
        tabText.bindTabLayout(textTabLayout)
        tabText.setColorGradient(true).setSelectTextSize(24f).setNormalTextSize(18f).setSelectedBold(true).bind()
    }

    inner class MainAdapter : FragmentStateAdapter(this@NewsFragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): BaseBindingFragment<out ViewBinding, out BasePresenter> {
            return when (position) {
                0 -> {
                    OldSubNewsFragment()
                }

                1 -> {
                    ScheduleFragment()
                }

                else -> ScheduleFragment()
            }
        }
    }
}
