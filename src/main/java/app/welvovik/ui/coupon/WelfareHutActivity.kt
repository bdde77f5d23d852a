/*
 * Shows a points-shop screen with five ProductFragment pages in a ViewPager2 joined to a
 * TabLayout, and the user's available credits in a header text. initView styles the tabs, sets the
 * adapter and then attaches a TabLayoutMediator, whose labels must line up position by position
 * with MainAdapter.createFragment. Each onResume starts a fresh credit request on the main
 * dispatcher and cancels the previous one. onDestroy cancels whatever is still running, so
 * creditJob is the one handle both lifecycle methods share.
 */
package app.welvovik.ui.coupon

import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.CreditAccountBean
import app.welvovik.databinding.ActivityWelfareHutBinding
import app.welvovik.fragment.ProductFragment
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator

import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.ext.dpToPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/food/welfare_hut/activity")
class WelfareHutActivity : BaseBindingActivity<ActivityWelfareHutBinding, BasePresenter>() {

    /**
     * Handle to the latest credit request, replaced on each getCreditAccount call and null until
     * the first onResume.
     */
    private var creditJob: Job? = null

    override fun onDestroy() {
        // Cancelling before super.onDestroy lets the isActive check in getCreditAccount stop a
        // late result from writing to the views.
        creditJob?.cancel()
        super.onDestroy()
    }

    override fun initListen() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvMyOrder.setDebounceClickListener {
            // Opens the coupon screen with an int extra "position" of 1.
            ARouter.getInstance().build("/food/my_coupon/activity")
                .withInt("position", 1)
                .navigation()
        }

        binding.tvUsageRules.setDebounceClickListener {
            // 跳转到使用规则界面
            ARouter.getInstance().build("/home/food_stamps_usage_rules/activity").navigation()
        }

    }

    override fun initView() {
        val indicator = DrawableIndicator()
        indicator.bindTabLayout(binding.tabLayout)
        indicator
            .setDrawable(R.drawable.icon_subscript)  //设置角标背景
            .setWidth(dpToPx(16))                   //设置角标宽度
            .setHeight(dpToPx(8))                   //设置角标高度
            .bind()              //设置角标宽高一样，动态宽度无效
        //创建配置 tab 配置
        val config = TextConfig()
        config.bindTabLayout(binding.tabLayout)
        config
            .setColorGradient(false)          //是否开启颜色渐变动画
            .setSelectTextSize(16F)               //设置选中字体大小  单位是SP
            .setNormalTextSize(16F)                //设置没选中字体大小 单位是SP
            .setSelectedBold(true)               //设置选中字体是否加粗
            .bind()                   //最后一定要 调用bind开始配置

        binding.viewPager.adapter = MainAdapter()
        // Keeps up to two pages created on each side of the current one, so with five pages all of
        // them stay alive while page 2 is shown.
        binding.viewPager.offscreenPageLimit = 2
        // attach needs the adapter to be set already, so it must follow the adapter assignment; it
        // then creates one tab per adapter item.
        getMainMediator().attach()
        binding.viewPager.currentItem = 0

    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()

        getCreditAccount() // 获取积分账户信息
    }

    /**
     * 查询积分账户信息
     */
    private fun getCreditAccount() {
        // Cancelling first means only the request from the most recent onResume can update the
        // credits text.
        creditJob?.cancel()
        creditJob = CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("请求URL：" + Url.credit_account)
            val get = OkhttpUtils().get(Url.credit_account)
            // Skips the UI update if the job was cancelled while the request ran, for example by
            // onDestroy or by a newer onResume.
            if (!isActive) return@launch
            get.onSuccess {
                val bean = GsonUtils.fromJson(it, CreditAccountBean::class.java)
                // A null bean, null data or null available_credits all display "0" rather than
                // leaving the old value in place.
                binding.tvTotalCredits.text = (bean?.data?.available_credits ?: 0).toString()
            }.onFailure {
                LogUtils.e("获取积分账户信息网络请求失败: ${it.message}")
            }
        }
    }

    inner class MainAdapter : FragmentStateAdapter(this@WelfareHutActivity) {

        override fun getItemCount(): Int {
            // Must equal the number of labels in getMainMediator; positions 4 and above fall into
            // the else branch of both when blocks.
            return 5;
        }

        override fun createFragment(position: Int): ProductFragment {
            return when (position) {
                0 -> {
                    ProductFragment.newInstance()
                }

                1 -> {
                    ProductFragment.newInstance("0-1000")
                }

                2 -> {
                    ProductFragment.newInstance("1000-2000")
                }

                3 -> {
                    ProductFragment.newInstance("2000-3000")
                }

                else -> {
                    // Given the count of 5, only position 4 reaches this branch.
                    ProductFragment.newInstance("3000以上")
                }

            }

        }

    }

    private fun getMainMediator(): TabLayoutMediator {
        // For positions 1 to 4, the labels repeat the strings passed to
        // ProductFragment.newInstance, so a change to one list needs the same change in the other.
        // Position 0 uses a string resource, while its page gets no argument.
        return TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> resources.getString(R.string.all)
                    1 -> "0-1000"
                    2 -> "1000-2000"
                    3 -> "2000-3000"
                    else -> "3000以上"
                }
            )
        }
    }
}
