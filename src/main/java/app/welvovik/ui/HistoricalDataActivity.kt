/*
 * Lets the user pick one date in the current year from twelve stacked month calendars, and returns
 * it in three text formats. createCalendars, run from initView, inflates one calendar per month
 * and limits each to its own month. It stores each calendar in calendarList, so index i-1 holds
 * month i. A click on a day fills the three date strings, shows the Chinese form, and calls
 * clearOtherSelections with that month's index. The back button and system back both end in
 * finishWithResult.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityHistoricalDataBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomCalendarPainter
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.necer.calendar.NCalendar
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

@Route(path = "/home/historical_data/activity")
class HistoricalDataActivity : BaseBindingActivity<ActivityHistoricalDataBinding, BasePresenter>() {

    //中文格式日期 2025年1月31日
    private var dateFormatChinese = ""

    //斜杠格式日期 2025/1/31日
    private var dateFormatSlash = ""

    //横杠格式日期 2025-1-31
    private var dateFormatHyphen = ""

    // 当前年份
    private val currentYear = LocalDate.now().year

    // 存储所有日历视图
    private val calendarList = ArrayList<NCalendar>()


    @SuppressLint("DefaultLocale")
    private fun createCalendars() {
        // Every inflated month view is appended to this container in month order.
        val container = binding.layoutCalendarsContainer
        val inflater = LayoutInflater.from(this)

        // 创建12个月的日历
        for (i in 1..12) {
            val view = inflater.inflate(R.layout.item_month_calendar, container, false)

            // 设置月份标题
            val tvMonth = view.findViewById<CustomTextView>(R.id.tv_month)
            tvMonth.text = "${i}月"

            // 获取日历View
            val calendar = view.findViewById<NCalendar>(R.id.calendar)

            // 设置为单选模式
            calendar.checkMode = CheckModel.SINGLE_DEFAULT_UNCHECKED

            // 设置日历绘制器
            val calendarPainter = CustomCalendarPainter(this, calendar)
            calendar.calendarPainter = calendarPainter

            // 设置日期范围（只显示当月）
            val startDate = String.format("%d-%02d-%02d", currentYear, i, 1)
            // The last day is derived by going to the first of the next month and stepping back a
            // day. For February 2024 that is 2024-03-01 minus one day, which is 29, giving
            // "2024-02-29".
            val endDate = String.format(
                "%d-%02d-%02d",
                currentYear,
                i,
                java.time.LocalDate.of(currentYear, i, 1).plusMonths(1).minusDays(1).dayOfMonth
            )
            // Bounds each calendar to the dates of its own month, so months do not overlap.
            calendar.setDateInterval(startDate, endDate, startDate)

            // 监听选择事件
            val currentMonth = i - 1
            // currentMonth is captured per iteration and matches this calendar's position in
            // calendarList. Only user clicks with a date update the selection.
            calendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, behavior ->
                if (behavior == DateChangeBehavior.CLICK && localDate != null) {
                    //中文格式日期 2025年1月31日
                    this.dateFormatChinese =
                        localDate.format(DateTimeFormatter.ofPattern("yyyy年M月d日", Locale.CHINA))
                    //斜杠格式日期 2025/1/31日
                    this.dateFormatSlash =
                        localDate.format(DateTimeFormatter.ofPattern("yyyy/M/d日", Locale.CHINA))

                    //横杠格式日期 2025-1-31
                    this.dateFormatHyphen =
                        localDate.format(DateTimeFormatter.ofPattern("yyyy-M-d", Locale.CHINA))

                    // Only the Chinese form is displayed; the other two formats are kept for the
                    // result.
                    binding.tvSelectedDate.text = dateFormatChinese
                    // 清空其他月的选择
                    clearOtherSelections(currentMonth)
                }
            }

            // 添加到容器
            container.addView(view)
            // Appending in loop order keeps calendarList index equal to month minus one, which
            // clearOtherSelections relies on.
            calendarList.add(calendar)

            LogUtils.e("创建第${i}月日历")
        }
    }

    // 清空其他月的选择
    private fun clearOtherSelections(exceptIndex: Int) {
        // Only calendars other than the clicked one that hold a checked date are reset and
        // redrawn.
        calendarList.forEachIndexed { index, calendar ->
            if (index != exceptIndex && calendar.totalCheckedDateList.isNotEmpty()) {
                calendar.checkMode = CheckModel.SINGLE_DEFAULT_UNCHECKED
                calendar.notifyCalendar()
            }
        }
    }

    private fun finishWithResult() {

        // dateFormatChinese stays empty until a day is clicked, so leaving without a click
        // finishes with no result set.
        if (dateFormatChinese.isNotEmpty()) {
            val resultIntent = Intent()
            resultIntent.putExtra("date_format_chinese", dateFormatChinese)
            resultIntent.putExtra("date_format_slash", dateFormatSlash)
            resultIntent.putExtra("date_format_hyphen", dateFormatHyphen)
            // The caller has to match result code 1000 to read the three extras.
            setResult(1000, resultIntent)
        }
        finish()
    }

    override fun getTrackPageName(): String = ""

    override fun initData() {
        val currentDate = LocalDate.now()
        // This is a local value, not the field, so showing today's date does not count as a
        // selection in finishWithResult.
        val dateFormatChinese =
            currentDate.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
        binding.tvSelectedDate.text = dateFormatChinese
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finishWithResult()
        }
    }

    override fun initView() {
        createCalendars()
    }

    /**
     * System back takes the same path as the back icon, so a picked date is returned either way.
     */
    override fun onBackPressed() {
        // 处理系统返回键
        finishWithResult()
    }
}
