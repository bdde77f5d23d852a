/*
 * Runs a four-tab message screen over a ViewPager, where a row of tab layouts shows the selected
 * page through label colour and vertical offset. Tab clicks and page swipes both end in
 * clickButton, which recolours the labels, lifts the new tab, drops the previous one, records the
 * position and moves the pager. currentSelectedView and mPagePosition hold the selection between
 * calls. The PAGE order, the fragment order in initView and the position mapping in clickButton
 * must stay aligned.
 */
package app.welvovik.ui.bluetooth

import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityMessageBinding
import app.welvovik.fragment.SubNewsFragment
import app.welvovik.fragment.bluetooth.LikeCommentsFragment
import app.welvovik.fragment.bluetooth.SystemNotificationsFragment
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster

@Route(
    path = "/home/message/activity"
)
class MessageActivity : BaseBindingActivity<ActivityMessageBinding, BasePresenter>(),
    ViewPager.OnPageChangeListener {
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        binding.layoutDialogue.setDebounceClickListener {
            // Each tab layout selects its matching page through clickButton rather than touching
            // the pager directly.
            clickButton(PAGE.DIALOGUE)
        }
        binding.layoutHealthManagement.setDebounceClickListener{
            clickButton(PAGE.HEALTH_MANAGEMENT)
        }
        binding.layoutLikeComments.setDebounceClickListener{
            clickButton(PAGE.LIKE_COMMENTS)
        }
        binding.layoutSystemNotifications.setDebounceClickListener{
            clickButton(PAGE.SYS_NOTIFICATIONS)
        }
    }

    override fun initListen() {
        binding.ivMessageDelete.setDebounceClickListener{
            // Only shows a toast; no message state is changed here.
            Toaster.show("已将所有消息标未已读~")
        }

        binding.tvTitle.setDebounceClickListener{
            finish()
        }

        binding.ivBack.setDebounceClickListener{
            finish()
        }

        // Registers the activity itself, so swipes reach onPageSelected and keep the tabs in step
        // with the pager.
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun initView() {
        val buffer = ArrayList<Fragment>()
        // Fragment order defines pager positions 0 to 3, which clickButton and onPageSelected map
        // to and from PAGE.
        buffer.add(SubNewsFragment.newInstance("1"))//医生聊天
        buffer.add(SubNewsFragment.newInstance("3"))//健康管理
        buffer.add(LikeCommentsFragment.newInstance())//赞与评论
        buffer.add(SystemNotificationsFragment.newInstance())//系统消息
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.setData(buffer)
        binding.viewPager.adapter = adapter
        // With four pages, a limit of 4 keeps every fragment alive, since no page is more than
        // three positions from another.
        binding.viewPager.offscreenPageLimit = buffer.size

        // Starts on the first tab so one tab is highlighted and currentSelectedView is set before
        // any user input.
        clickButton(PAGE.DIALOGUE)
    }

    private var currentSelectedView: View? = null
    private val ANIMATION_DURATION = 200L // 动画持续时间
    private val MOVE_DISTANCE_DP = 6f// 移动距离（单位：dp）
    /**
     * Lazy because resources are read at the first animation, after the activity is set up; at
     * density 3.0 the 6 dp become 18 px.
     */
    private val MOVE_DISTANCE_PX: Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MOVE_DISTANCE_DP,
            resources.displayMetrics
        )
    }

    private fun animateView(view: View, toY: Float) {
        // Raising runs from 0 to -MOVE_DISTANCE_PX. A reset (toY 0) starts at -MOVE_DISTANCE_PX,
        // where fillAfter left the raised view, and slides back to 0. The animation moves only the
        // drawing, not the layout bounds.
        val animation = TranslateAnimation(0f, 0f, if (toY == 0f) -MOVE_DISTANCE_PX else 0f, toY)
        animation.duration = ANIMATION_DURATION
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    private var mPagePosition = 0

    enum class PAGE {
        DIALOGUE,
        HEALTH_MANAGEMENT,
        LIKE_COMMENTS,
        SYS_NOTIFICATIONS
    }

    /**
     * Returns the pager position of the chosen page, or the unchanged position when that tab is
     * already selected.
     */
    private fun clickButton(page: PAGE): Int {
        val view = when (page) {
            PAGE.DIALOGUE -> binding.layoutDialogue
            PAGE.HEALTH_MANAGEMENT -> binding.layoutHealthManagement
            PAGE.LIKE_COMMENTS -> binding.layoutLikeComments
            PAGE.SYS_NOTIFICATIONS -> binding.layoutSystemNotifications
        }


        // 如果点击的视图和当前选中的视图相同，直接返回当前位置-防止重复处理
        if (view == currentSelectedView) {
            return mPagePosition
        }

        // Sets every label to the idle colour first, so only the chosen label ends up highlighted.
        binding.tvDialogue.setTextColor(getColor(R.color.color_5F6977))
        binding.tvHealthManagement.setTextColor(getColor(R.color.color_5F6977))
        binding.tvLikeComments.setTextColor(getColor(R.color.color_5F6977))
        binding.tvSystemNotifications.setTextColor(getColor(R.color.color_5F6977))

        // 重置之前选中的视图
        currentSelectedView?.let {
            animateView(it, 0f)
        }

        // 移动当前点击的视图
        animateView(view, -MOVE_DISTANCE_PX)
        // 更新当前选中的视图
        currentSelectedView = view
        when (page) {
            PAGE.DIALOGUE -> binding.tvDialogue.setTextColor(getColor(R.color.color_447EFF))
            PAGE.HEALTH_MANAGEMENT -> binding.tvHealthManagement.setTextColor(getColor(R.color.color_447EFF))
            PAGE.LIKE_COMMENTS -> binding.tvLikeComments.setTextColor(getColor(R.color.color_447EFF))
            PAGE.SYS_NOTIFICATIONS -> binding.tvSystemNotifications.setTextColor(getColor(R.color.color_447EFF))
        }

        // Must match the fragment order in initView; for example, LIKE_COMMENTS gives 2, which is
        // LikeCommentsFragment.
        mPagePosition = when (page) {
            PAGE.DIALOGUE -> 0
            PAGE.HEALTH_MANAGEMENT -> 1
            PAGE.LIKE_COMMENTS -> 2
            PAGE.SYS_NOTIFICATIONS -> 3
        }

        // Jumps without smooth scrolling. If this fires onPageSelected, the re-entrant clickButton
        // hits the guard above, because currentSelectedView was already updated.
        binding.viewPager.setCurrentItem(mPagePosition, false)
        return mPagePosition
    }

    /**
     * setData copies the incoming list and turns null into an empty list. getCount stays 0 until
     * data arrives, so getItem is not asked for a page before then.
     */
    inner class ViewPagerAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        private var mFragments: List<Fragment>? = null
        override fun getCount(): Int {
            return if (mFragments == null) 0 else mFragments!!.size
        }

        val fragments: List<Fragment>?
            get() = mFragments

        override fun getItem(position: Int): Fragment {
            return mFragments!![position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        fun setData(fragments: List<Fragment>?) {
            mFragments = if (fragments != null) ArrayList<Fragment>(fragments) else ArrayList()
            notifyDataSetChanged()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Positions outside 0 to 3 are ignored.
        when (position) {
            0 -> clickButton(PAGE.DIALOGUE)
            1 -> clickButton(PAGE.HEALTH_MANAGEMENT)
            2 -> clickButton(PAGE.LIKE_COMMENTS)
            3 -> clickButton(PAGE.SYS_NOTIFICATIONS)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
