/*
 * Shows the user's available credit total above a two-page tabbed pager of coupon details and
 * exchange orders. The total is fetched again each time the screen resumes, and that fetch is
 * cancelled on pause. initView styles the tab layout's indicator and text, installs the page
 * adapter, and then, in a posted block, selects the starting page before attaching the mediator
 * that titles the tabs.
 */
package app.welvovik.ui.coupon

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.CreditAccountBean
import app.welvovik.databinding.ActivityMyCouponBinding
import app.welvovik.fragment.CouponDetailsFragment
import app.welvovik.fragment.ExchangeOrderFragment
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator

import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.ext.dpToPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 我的积分
 */
@Route(path = "/food/my_coupon/activity")
class MyCouponActivity : BaseBindingActivity<ActivityMyCouponBinding, BasePresenter>() {


    /**
     * Index of the page to open first, read from the "position" extra and defaulting to 0; it is
     * read once, in the block posted by initView.
     */
    private val position by lazy { intent.getIntExtra("position", 0) }

    /**
     * The running credit fetch, kept so that a new fetch or onPause can cancel it.
     */
    private var creditJob: Job? = null


    /**
     * Cancels any earlier fetch, then GETs the credit account in a Main-dispatcher coroutine and
     * writes available_credits into tvTotalCredits; a null bean, data or field shows 0, and a
     * failure is only logged, so the previous text stays.
     */
    private fun getCreditAccount() {
        creditJob?.cancel()
        creditJob = CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("请求URL：" + Url.credit_account)
            val mOkhttpUtils = OkhttpUtils()
            val result = mOkhttpUtils.get(Url.credit_account)
            result.fold(
                onSuccess = {
                    val creditAccountBean = GsonUtils.fromJson(it, CreditAccountBean::class.java)
                    val total = creditAccountBean?.data?.available_credits ?: 0
                    binding.tvTotalCredits.text = "$total"
                },
                onFailure = { e ->
                    LogUtils.e("获取积分账户信息网络请求失败: ${e.message}")
                }
            )
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
    }

    override fun initView() {
        //初始化主tab layout
        val indicator = DrawableIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.tabLayout)
        indicator.setDrawable(R.drawable.subscript).setWidth(dpToPx(64)).setHeight(dpToPx(22)).bind()
        // tab 文字样式
        val tabText = TextConfig::class.java.newInstance()
        tabText.bindTabLayout(binding.tabLayout)
        tabText.setColorGradient(false).setSelectTextSize(16f).setNormalTextSize(16f).setSelectedBold(true).bind()
        binding.viewPager.adapter = MainAdapter()
        // With only two pages, a limit of 2 keeps both fragments alive once they have been
        // created.
        binding.viewPager.offscreenPageLimit = 2
        // The current item is set before attach, so the mediator selects the matching tab when it
        // attaches.
        binding.tabLayout.post {
            binding.viewPager.currentItem = position
            getMainMediator().attach()
        }
    }

    override fun onResume() {
        super.onResume()
        getCreditAccount()
    }

    override fun onPause() {
        // Stops a fetch that is still running once the screen leaves the foreground; onResume
        // starts a fresh one.
        creditJob?.cancel()
        creditJob = null
        super.onPause()
    }

    /**
     * Two fixed pages: index 0 is CouponDetailsFragment, and any other index is
     * ExchangeOrderFragment.
     */
    inner class MainAdapter :
        FragmentStateAdapter(this@MyCouponActivity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): BaseBindingFragment<out ViewBinding, out BasePresenter> {
            return if (position == 0) CouponDetailsFragment.newInstance() else ExchangeOrderFragment.newInstance()
        }
    }

    /**
     * Builds a new mediator on each call; the tab titles follow the same 0-or-other split as
     * MainAdapter.
     */
    private fun getMainMediator(): TabLayoutMediator =
        TabLayoutMediator(binding.tabLayout, binding.viewPager ) { tab, position ->
            tab.setText(
                if (position == 0) this@MyCouponActivity.resources.getString(R.string.food_coupon_details)
                else this@MyCouponActivity.resources.getString(R.string.exchange_order)
            )
        }
}
