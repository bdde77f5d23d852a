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
import com.google.android.material.tabs.b_2
import com.loper7.tab_expand.indicator.BaseIndicator

import j3.a

@Route(path = "/home/newsActivity/activity")
class NewsActivity : BaseBindingActivity<FragmentNewsBinding, BasePresenter>() {
    /**
     * Read once on first use. When the extra is absent it defaults to 0, the news page.
     */
    private val position by lazy {
        intent.getIntExtra("position", 0)
    }
    /**
     * The getter builds a new instance on every read, so it should be read only once, as initData
     * does. Titles follow MainAdapter's order: 0 is news, 1 is schedule, and any other position
     * gets an empty title.
     */
    private val mMainMediator: b_2
        get() = b_2(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.l(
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
        // The adapter is set before currentItem so the requested page can be found among its
        // items.
        binding.viewPager.adapter = MainAdapter()
        binding.viewPager.currentItem = position
        mMainMediator.a()
    }

    override fun initListen() {
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun initView() {
        setTabLayoutBelowStatusBar(binding.layoutTitle)
        val indicator = a::class.java.newInstance() as BaseIndicator
        indicator.c(binding.tabLayout)
        (indicator as a).l(R.drawable.gradient_title).j(i3.a.b(30)).h(i3.a.b(5)).b()
        val text = k3.a::class.java.newInstance()
        text.b(binding.tabLayout)
        text.h(true).k(22f).i(18f).j(true).a()
    }

    inner class MainAdapter : FragmentStateAdapter(this@NewsActivity) {
        /**
         * Position 0 is news and every other position is schedule. This order must match the tab
         * titles.
         */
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
