/*
 * Shows a month calendar with a list of the selected day's schedule entries, and lets the user
 * create or edit entries. All server work goes through the presenter. Its results come back in the
 * get/create/renew callbacks, which update the list and the calendar dots. The fields currentYear,
 * currentMonth and currentDay hold the date that every request uses. They are set by onResume and
 * by the calendar listener. Each successful day fetch then triggers a month fetch, so the dots
 * stay in step with the list.
 */
package app.welvovik.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.ScheduleAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MonthScheduleBean
import app.welvovik.bean.ScheduleBean
import app.welvovik.databinding.FragmentSubNewsBinding
import app.welvovik.popup.TestNewEventPopup
import app.welvovik.presenter.SchedulePresenterContract
import app.welvovik.presenter.SchedulePresenterContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.painter.InnerPainter
import java.time.LocalDate

/**
 * 日程界面
 */
class ScheduleFragment : BaseBindingFragment<FragmentSubNewsBinding, SchedulePresenterContract.Presenter>(),
    SchedulePresenterContract.View {
    /**
     * Zero means no date has been chosen yet, and onResume checks for it.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    private val scheduleAdapter: ScheduleAdapter by lazy {
        ScheduleAdapter()
    }

    /**
     * Set after the first month result, so the calendar jumps to today only once per fragment
     * instance.
     */
    private var isJumpToCurrentDate=false

    override fun initListen() {
        binding.tvNewEvent.setDebounceClickListener {
            // Type 1 opens the popup for a new entry with empty fields, and the callback ignores
            // its first argument.
            TestNewEventPopup(type=1,requireActivity(), "", "", "") { _, schedule_title, schedule_time, schedule_content ->
                mPresenter!!.createSchedule(schedule_title, schedule_time, schedule_content)
            }.show(childFragmentManager,null)
        }
        // The listener below receives clicks only from the child views registered here.
        scheduleAdapter.addChildClickViewIds(
            R.id.tv_custom_check, R.id.tv_system_check, R.id.layout_system_check,
            R.id.layout_custom_check
        )
        scheduleAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_system_check, R.id.layout_system_check -> {
                    LogUtils.e("系统定义")
                    // Statuses other than 0–4 fall through and do nothing.
                    when (scheduleAdapter.data[position].status) {
                        //系统的日程还没开始
                        0 -> {
                            Toaster.show("计划还未开始")
                        }
                        //监测中
                        1, 2, 3 -> {
                            val plan_id = scheduleAdapter.data[position].plan_id
                            ARouter.getInstance().build("/home/health_management/activity")
                                .withInt("agent_plan_id", plan_id).navigation()
                        }
                        //康复
                        4 -> {
                            val plan_id = scheduleAdapter.data[position].plan_id
                            val pet_profile_id = scheduleAdapter.data[position].pet_profile_id
                            ARouter.getInstance().build("/plan/rehabilitation_plan/activity")
                                .withInt("agent_plan_id", plan_id)
                                .withInt("pet_profile_id", pet_profile_id)
                                .navigation()
                        }
                    }
                }
                R.id.tv_custom_check, R.id.layout_custom_check -> {
                    val schedule_title = scheduleAdapter.data[position].schedule_title
                    val schedule_time = scheduleAdapter.data[position].schedule_time
                    val schedule_content = scheduleAdapter.data[position].schedule_content
                    val id = scheduleAdapter.data[position].id
                    // Type 0 opens the popup pre-filled with this entry. Title, time and content
                    // must be non-null, or `!!` throws. The popup's index and the entry's id are
                    // passed to renewSchedule.
                    TestNewEventPopup(type=0,requireActivity(),schedule_title!!, schedule_time!!, schedule_content!!) { index, schedule_title, schedule_time, schedule_content ->
                        mPresenter!!.renewSchedule(index,id,schedule_title, schedule_time,schedule_content)
                    }.show(childFragmentManager,null)
                }
            }
        }
        binding.layoutNext.setDebounceClickListener {
            binding.calendar.toNextPager()
        }
        binding.layoutPrevious.setDebounceClickListener {
            binding.calendar.toLastPager()
        }
    }

    override fun initData() {
        binding.calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
        // A page swipe refreshes only the month dots. A non-null localDate, meaning a selected
        // day, replaces all three date fields and loads that day's list. Both can happen in the
        // same event.
        binding.calendar.setOnCalendarChangedListener { year, month, _, localDate, currentDateChangeBehavior ->
            LogUtils.e("dateChangeBehavior:${currentDateChangeBehavior.name}")
            if (currentDateChangeBehavior == DateChangeBehavior.PAGE) {
                currentYear = year
                currentMonth = month
                mPresenter!!.getMonthSchedule(currentYear.toString(), currentMonth.toString())
            }
            // The header always shows the page's year and month, even when no day is selected.
            binding.tvTime.text = getString(R.string.current_data).format(year, month)
            localDate?.let {
                LogUtils.e("============================================")
                //选中的日期改变
                currentYear = localDate.year
                currentMonth = localDate.monthValue
                currentDay = localDate.dayOfMonth
                //获取每天的日程安排
                mPresenter!!.schedule(currentYear.toString(), currentMonth.toString(), currentDay.toString())

            }
        }
    }


    override fun initView() {
        val context= requireContext()
        // The returned instance is discarded. mPresenter is assigned only in setPresenter.
        SchedulePresenterContractImpl(this,context)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = scheduleAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(12))
    }




    override fun dismissDialogLoading() {
        dismissDialog()
    }


    /**
     * Replaces the list with the day's entries. An empty list shows tvEmpty. A missing data field
     * clears the list but keeps the RecyclerView visible, with tvEmpty hidden.
     */
    override fun getScheduleSuccess(result: String) {
        LogUtils.e("日程返回值:$result")
        val bean = GsonUtils.fromJson(result, ScheduleBean::class.java)
        val data = bean?.data
        if (data != null) {
            scheduleAdapter.setList(data)
            if (data.isEmpty()){
                binding.tvEmpty.visibility= View.VISIBLE
                binding.recyclerView.visibility=View.GONE
            }else{
                binding.tvEmpty.visibility= View.GONE
                binding.recyclerView.visibility=View.VISIBLE
            }
        } else {
            scheduleAdapter.setList(mutableListOf())
            binding.tvEmpty.visibility= View.GONE
            binding.recyclerView.visibility=View.VISIBLE
        }
        //最后刷新日历
        mPresenter!!.getMonthSchedule(currentYear.toString(), currentMonth.toString())
    }

    override fun getScheduleFail() {

    }

    /**
     * Each date may carry both types. For example, an entry with schedule_type [1, 2] gets a dot
     * in both lists.
     */
    override fun getMonthScheduleSuccess(result: String) {
        LogUtils.e("获取有事件的日期====")
        val bean = GsonUtils.fromJson(result, MonthScheduleBean::class.java)
        val problem_dates = ArrayList<String>()
        val schedule_dates = ArrayList<String>()
        bean?.data?.forEach {
            if (it.schedule_type.contains(1)) {
                problem_dates.add(it.date)
            }
            if (it.schedule_type.contains(2)) {
                schedule_dates.add(it.date)
            }
        }
        (binding.calendar.calendarPainter as InnerPainter).apply {
            //显示有事件的点
            setPointList(schedule_dates)
            // Type 1 dates go to the custom point style, and type 2 dates go to the normal point
            // style.
            setCustomPointList(problem_dates)
        }
        if (!isJumpToCurrentDate) {
            // The jump is placed after the dots are set, so today's page is drawn with the month's
            // points already applied.
            LocalDate.now().apply {
                binding.calendar.jumpDate(year,monthValue,dayOfMonth)
            }
            isJumpToCurrentDate = true
        }
    }

    override fun getMonthScheduleSuccessFail() {

    }

    override fun createScheduleSuccess(result: String) {
        // Creating an entry reloads both the day and the month. The day reload will request the
        // month again as well.
        mPresenter!!.schedule(currentYear.toString(), currentMonth.toString(), currentDay.toString())
        mPresenter!!.getMonthSchedule(currentYear.toString(), currentMonth.toString())
    }

    override fun createScheduleFail() {
    }

    override fun renewScheduleSuccess(result: String) {
        // Only the day is reloaded here, and getScheduleSuccess then refreshes the month dots.
        mPresenter!!.schedule(currentYear.toString(), currentMonth.toString(), currentDay.toString())
    }

    override fun renewScheduleFail() {
    }

    override fun showDialogLoading() {
        showDialog()
    }


    override fun onResume() {
        super.onResume()
        // On first resume the date defaults to today. Later resumes keep the last chosen date and
        // reload its month.
        if (currentYear==0){
            LocalDate.now().apply {
                currentYear = year
                currentMonth = monthValue
                currentDay = dayOfMonth
            }
        }
        mPresenter!!.getMonthSchedule(currentYear.toString(),currentMonth.toString())
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast fails if the presenter does not implement SchedulePresenterContract.Presenter.
        // All other methods rely on this assignment through `mPresenter!!`.
        mPresenter =presenter as SchedulePresenterContract.Presenter
    }
}
