/*
 * Shows a month calendar with marks on days that have events, plus a list of the events on the
 * selected day, and lets the user create, edit or open those events. Control runs through the
 * presenter. onResume and calendar page changes ask for the month's marked dates, and picking a
 * day asks for that day's events. Each answer comes back through the View callbacks. The fields
 * currentYear, currentMonth and currentDay hold the date that every reload uses. After a day's
 * list loads, the month marks are fetched again, and after a create or an edit the day list is
 * reloaded.
 */
package app.welvovik.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.ScheduleAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MonthScheduleBean
import app.welvovik.bean.ScheduleBean
import app.welvovik.databinding.ActivityScheduleBinding
import app.welvovik.popup.TestNewEventPopup
import app.welvovik.presenter.SchedulePresenterContract
import app.welvovik.presenter.SchedulePresenterContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.painter.InnerPainter
import java.time.LocalDate

@Route(path = "/home/schedule/activity")
class ScheduleActivity : BaseBindingActivity<ActivityScheduleBinding, SchedulePresenterContract.Presenter>(),
    SchedulePresenterContract.View {


    /**
     * The one adapter serves both the RecyclerView set up in initView and the item click handling;
     * each day load replaces its data list instead of appending to it.
     */
    private val scheduleAdapter by lazy {
        ScheduleAdapter()
    }

    /**
     * Date used by every presenter call; a currentYear of 0 means onResume has not yet seeded it
     * with today, and the month is 1 to 12 as given by LocalDate.monthValue.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    /**
     * Set after the first month-mark result so that the calendar jumps to today only once; later
     * month loads leave the user's page where it is.
     */
    private var isJumpToCurrentDate = false


    override val trackPageName: String
        get() = ""


    override fun getScheduleFail() {
    }

    /**
     * There are three outcomes: a non-empty list is shown, an empty list shows the empty label
     * instead, and a null parse result or missing data clears the list but keeps it visible with
     * the empty label hidden.
     */
    override fun getScheduleSuccess(result: String) {
        LogUtils.e("日程返回值")
        val fromJson = GsonUtils.fromJson(result, ScheduleBean::class.java)

        val data = fromJson?.data

        if (data != null) {
            scheduleAdapter.replaceData(data)
            if (data.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.tvEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        } else {
            scheduleAdapter.replaceData(ArrayList())
            binding.tvEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // Every day load also refreshes the month marks for currentYear and currentMonth.
        mPresenter!!.getMonthSchedule(
            currentYear.toString(), currentMonth.toString()
        )

    }

    override fun getMonthScheduleSuccess(result: String) {
        LogUtils.e("获取有事件的日期====")
        val fromJson = GsonUtils.fromJson(result, MonthScheduleBean::class.java)
        val pointArray: MutableList<String> = java.util.ArrayList()
        val customPointArray: MutableList<String> = java.util.ArrayList()
        // Each entry's date goes into customPointList when its schedule_type holds 1 and into
        // pointList when it holds 2, so an entry with [1, 2] lands in both lists; null data gives
        // two empty lists and clears all marks.
        fromJson?.data?.forEach {

            if (it.schedule_type.contains(1)) {
                customPointArray.add(it.date)
            }
            if (it.schedule_type.contains(2)) {
                pointArray.add(it.date)
            }
        }
        val painter = binding.calendar.calendarPainter as InnerPainter
        painter.pointList = pointArray
        painter.customPointList = customPointArray

        // Jumps to the device's current date, not to currentYear and currentMonth.
        if (!isJumpToCurrentDate) {
            val currentDateTime = LocalDate.now()
            binding.calendar.jumpDate(
                currentDateTime.year,
                currentDateTime.monthValue,
                currentDateTime.dayOfMonth
            )
            isJumpToCurrentDate = true
        }

    }

    override fun getMonthScheduleSuccessFail() {
    }

    /**
     * Only the day list is reloaded here; the month marks follow because getScheduleSuccess
     * requests them.
     */
    override fun renewScheduleSuccess(result: String) {
        mPresenter!!.schedule(
            currentYear.toString(), currentMonth.toString(), currentDay.toString()
        )
    }

    override fun renewScheduleFail() {
    }

    override fun createScheduleSuccess(result: String) {
        mPresenter!!.schedule(
            currentYear.toString(), currentMonth.toString(), currentDay.toString()
        )
        mPresenter!!.getMonthSchedule(
            currentYear.toString(), currentMonth.toString()
        )
    }

    override fun createScheduleFail() {
    }

    override fun showDialogLoading() {
        showDialog()
    }

    override fun dismissDialogLoading() {
        dismissDialog()
    }

    /**
     * mPresenter is assigned only here, so every mPresenter!! call in this class depends on this
     * having run first.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as SchedulePresenterContract.Presenter
    }


    override fun initData() {
        // Single selection with no day checked up front; the listener below skips the day-list
        // load whenever the date is null.
        binding.calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)

        binding.calendar.setOnCalendarChangedListener { year, month, day, date, dateChangeBehavior ->
            LogUtils.e("dateChangeBehavior:${dateChangeBehavior.name}")
            // On a page change only the year and month are updated and the month marks reloaded;
            // currentDay keeps its previous value.
            if (dateChangeBehavior == DateChangeBehavior.PAGE) {
                currentYear = year
                currentMonth = month
                mPresenter!!.getMonthSchedule(
                    currentYear.toString(), currentMonth.toString()
                )
            }
            // The header always shows the listener's year and month, even when no day is checked.
            binding.tvTime.text = String.format(getString(R.string.current_data), year, month)
            // When a day is checked, its date overrides the page values and that day's list is
            // fetched.
            date?.let {
                LogUtils.e("============================================")
                currentYear = date.year
                currentMonth = date.monthValue
                currentDay = date.dayOfMonth
                mPresenter!!.schedule(
                    currentYear.toString(), currentMonth.toString(), currentDay.toString()
                )
            }

        }

    }

    override fun initListen() {

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // Type 1 opens the popup empty; its callback ignores the returned type and creates a
        // schedule from the entered title, time and content.
        binding.tvNewEvent.setDebounceClickListener {

            TestNewEventPopup(
                type = 1,
                context = this,
                "",
                "",
                ""
            ) { type, scheduleTitle, scheduleTime, scheduleContent ->
                mPresenter!!.createSchedule(scheduleTitle, scheduleTime, scheduleContent)
            }.show(supportFragmentManager, null)
        }

        // Both the text and its surrounding layout are registered, so a tap on either one reaches
        // the same branch below.
        scheduleAdapter.addChildClickViewIds(
            R.id.tv_custom_check, R.id.layout_custom_check, R.id.tv_system_check, R.id.layout_system_check
        )
        scheduleAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.layout_custom_check, R.id.tv_custom_check -> {

                    val scheduleTitle = scheduleAdapter.data[position].schedule_title
                    val scheduleTime = scheduleAdapter.data[position].schedule_time
                    val scheduleContent = scheduleAdapter.data[position].schedule_content
                    val scheduleId = scheduleAdapter.data[position].id

                    // Type 0 opens the popup filled with the entry's values, which the !! require
                    // to be non-null; the callback passes the popup's returned type and the
                    // captured scheduleId to renewSchedule.
                    TestNewEventPopup(
                        type = 0,
                        context = this,
                        scheduleTitle!!,
                        scheduleTime!!,
                        scheduleContent!!
                    ) { type, newTitle, newTime, newContent ->
                        mPresenter!!.renewSchedule(
                            type,
                            scheduleId,
                            newTitle,
                            newTime,
                            newContent
                        )
                    }.show(supportFragmentManager, null)
                }

                R.id.layout_system_check, R.id.tv_system_check -> {
                    LogUtils.e("系统定义")
                    // Status 0 only shows a toast, 1 to 3 open the health management page with
                    // plan_id, 4 opens the rehabilitation plan page with plan_id and
                    // pet_profile_id, and any other value does nothing.
                    when (scheduleAdapter.data[position].status) {
                        0 -> {
                            Toaster.show("计划还未开始")
                        }

                        1, 2, 3 -> {

                            val planId = scheduleAdapter.data[position].plan_id

                            ARouter.getInstance()
                                .build("/home/health_management/activity")
                                .withInt("agent_plan_id", planId).navigation()
                        }

                        4 -> {

                            val planId = scheduleAdapter.data[position].plan_id
                            val petId = scheduleAdapter.data[position].pet_profile_id

                            ARouter.getInstance()
                                .build("/plan/rehabilitation_plan/activity")
                                .withInt("agent_plan_id", planId)
                                .withInt("pet_profile_id", petId)
                                .navigation()
                        }
                    }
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

    override fun initView() {
        // The object built here is not stored; it becomes mPresenter only through setPresenter.
        SchedulePresenterContractImpl(this, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = scheduleAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(12))

    }

    override fun onResume() {
        super.onResume()
        // Seeds the date with today only on the first resume; later resumes keep the chosen year
        // and month and just refresh their marks.
        if (currentYear == 0) {
            val currentDateTime = LocalDate.now()
            currentYear = currentDateTime.year
            currentMonth = currentDateTime.monthValue
            currentDay = currentDateTime.dayOfMonth
        }
        mPresenter!!.getMonthSchedule(
            currentYear.toString(), currentMonth.toString()
        )
    }
}
