/*
 * Shows a two-tab screen, news and schedule, with each tab backed by a fragment in a ViewPager2.
 * The starting tab comes from the "position" intent extra. initData sets the adapter and that page
 * before attaching the TabLayoutMediator, which labels the tabs and links tab clicks to pages.
 * initView styles the tab indicator and the tab text.
 */
package app.welvovik.ui

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentNewsBinding
import app.welvovik.fragment.OldSubNewsFragment
import app.welvovik.fragment.ScheduleFragment
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator

import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.ext.dpToPx

@Route(path = "/home/newsActivity/activity")
class NewsActivity : BaseBindingActivity<FragmentNewsBinding, BasePresenter>() {
    /**
     * Read once, on first use; it is 0 (the news tab) when the extra is absent.
     */
    private val position by lazy {
        intent.getIntExtra("position", 0)
    }
    /**
     * Each read builds a new mediator; it is read only once, in initData. Labels must follow the
     * adapter's page order: 0 is news, 1 is schedule.
     */
    private val mMainMediator: TabLayoutMediator
        get() = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> {
                        getString(R.string.news)
                    }

                    1 -> {
                        getString(R.string.schedule)
                    }

                    else -> {
                        ""
                    }
                }
            )
        }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        binding.viewPager.adapter = MainAdapter()
        // Set before attach, so the mediator selects the tab that matches the starting page.
        binding.viewPager.currentItem = position
        mMainMediator.attach()
    }

    override fun initListen() {
        // Swiping is off, so pages change only through tab clicks handled by the mediator.
        binding.viewPager.isUserInputEnabled = false
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun initView() {
        setTabLayoutBelowStatusBar(binding.layoutTitle)
        val indicator = DrawableIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.tabLayout)
        // The indicator is a 30 by 5 dp drawable; bind() applies these settings to the bound
        // TabLayout.
        indicator.setDrawable(R.drawable.gradient_title).setWidth(dpToPx(30)).setHeight(dpToPx(5)).bind()
        val text = TextConfig::class.java.newInstance()
        text.bindTabLayout(binding.tabLayout)
        text.setColorGradient(true).setSelectTextSize(22f).setNormalTextSize(18f).setSelectedBold(true).bind()
    }

    /**
     * The page count is fixed at 2. Position 0 is news, and every other position gives the
     * schedule fragment.
     */
    inner class MainAdapter : FragmentStateAdapter(this@NewsActivity) {
        override fun createFragment(position: Int): BaseBindingFragment<out ViewBinding, out BasePresenter> {
            return when (position) {
                0 -> {
                    OldSubNewsFragment()
                }

                else -> {
                    ScheduleFragment()
                }
            }
        }

        override fun getItemCount(): Int = 2
    }
}
