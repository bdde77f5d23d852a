/*
 * Shows the user's collected content as four tabs of EmojiCollectionFragment, with each fragment
 * receiving its raw page index 0 to 3. This is the page reached through the
 * /home/emoji_collection/activity route. All setup happens directly in initView: the indicator and
 * text styling are bound first, then the adapter is set, and then the mediator is attached. Unlike
 * the creation record page, swiping between pages is left enabled here. No presenter is created in
 * this class.
 */
package app.welvovik.ui.emoticon

import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityEmojiCollectionBinding
import app.welvovik.fragment.EmojiCollectionFragment
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator

import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.ext.dpToPx


/**
 * 功能：我收藏的内容
 */
@Route(path = "/home/emoji_collection/activity")
class EmojiCollectionActivity : BaseBindingActivity<ActivityEmojiCollectionBinding, BasePresenter>() {

    /**
     * 获取主界面Tab与ViewPager的中介者对象
     *
     * 该方法创建并返回一个TabLayoutMediator实例，用于将TabLayout与ViewPager进行关联，
     * 并通过回调函数根据不同的position设置每个Tab的标题。
     *
     * @return 返回配置好的TabLayoutMediator实例，用于管理TabLayout与ViewPager的联动逻辑
     */
    private val mainMediator get() = TabLayoutMediator(
        binding.tabLayout, binding.viewPager
    ) { tab, position ->
        tab.setText(
            when (position) {
                // The title order matches the page index that createFragment passes to
                // EmojiCollectionFragment.newInstance.
                0 -> resources.getString(R.string.all)
                1 -> resources.getString(R.string.cute_pet_vision)
                2 -> resources.getString(R.string.emoticons)
                else -> resources.getString(R.string.pet_outfits)
            }
        )
    }

    /**
     * 主适配器类，用于管理ViewPager2的页面适配。
     *
     * 该适配器继承自[FragmentStateAdapter]，负责根据不同的position创建对应的Fragment实例。
     */
    inner class MainAdapter : FragmentStateAdapter(this) {
        /**
         * 根据位置创建并返回对应的Fragment实例
         *
         * @param position 页面位置索引
         * @return 返回一个新的EmojiCollectionFragment实例，并传入当前位置作为参数
         */
        override fun createFragment(position: Int) = EmojiCollectionFragment.newInstance(position)

        /**
         * 获取页面总数，固定为4
         */
        override fun getItemCount() = 4
    }

    /**
     * 获取页面名称
     *
     * @return 返回页面名称字符串，当前实现返回空字符串
     */
    override fun getTrackPageName() = ""

    /**
     * 初始化数据的方法，当前为空实现
     */
    override fun initData() {}

    /**
     * 初始化监听器，点击返回按钮将关闭当前界面。
     */
    override fun initListen() {
        // The debounced listener means rapid repeated taps lead to at most one finish call per
        // debounce window.
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    /**
     * 初始化视图和相关组件
     *
     * 该方法负责配置TabLayout的指示器样式、文本样式，以及ViewPager的适配器和预加载页面数量。
     */
    override fun initView() {
        // DrawableIndicator 指示器
        val indicator = DrawableIndicator::class.java.newInstance()
        // This indicator is 60dp wide by 12dp high and uses a different drawable from the creation
        // record tabs.
        indicator.bindTabLayout(binding.tabLayout)
        indicator
            // 设置指示器资源
            .setDrawable(R.drawable.creation_record_indicator)
            .setWidth(dpToPx(60))
            .setHeight(dpToPx(12))
            .bind()

        val tabText = TextConfig::class.java.newInstance()
        tabText.bindTabLayout(binding.tabLayout)
        // Unlike the creation record page, colour gradient is on here and unselected tabs use 14f
        // text instead of 16f.
        tabText.setColorGradient(true)
            .setSelectTextSize(16f)
            .setNormalTextSize(14f)
            .setSelectedBold(true)
            .bind()

        // With four pages, a limit of 3 keeps all pages' fragments within range of the current
        // tab.
        binding.viewPager.offscreenPageLimit = 3
        // mainMediator has a custom getter, so the access after this creates a new TabLayoutMediator bound to
        // the pager holding this adapter.
        binding.viewPager.adapter = MainAdapter()

        // 初始化TabLayout
        mainMediator.attach()
    }
}
