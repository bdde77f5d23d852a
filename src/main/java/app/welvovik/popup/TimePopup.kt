/*
 * Lets the user pick a date, and in YMDHM mode a time to the minute, from wheels held between a
 * start and an end date. Call the setters before the popup is shown, because onCreate reads the
 * mode, title, labels and range once. The selected Calendar is the one piece of state. Each wheel
 * change goes through pick, which writes one field, pulls the date back into range and rebuilds
 * every wheel from it with new number adapters. The listener hears each change and the date on
 * confirm.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View
import app.welvovik.R
import app.welvovik.databinding.PopupTimeBinding
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Calendar

/**
 * Bottom date picker: year, month and day wheels, plus hour and minute in Mode.YMDHM. The wheels
 * only offer dates inside the range given to setDateRange; the picked date is reported to the
 * listener on every change and on confirm. Setters return this popup so they can be chained.
 */
class TimePopup(context: Context) : BottomPopupView(context) {

    enum class Mode {
        YMD,    // 年月日
        YMDHM   // 年月日时分
    }

    private var mode = Mode.YMD
    private var title: String? = null
    private var showLabel = false
    private var listener: TimePickerListener? = null

    /**
     * Without setDateRange, the wheels span a hundred years either side of the moment the popup is
     * built.
     */
    private var startDate: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
    private var endDate: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, 100) }
    /**
     * The date being picked; every wheel shows one of its fields, and clampSelected keeps it
     * inside the range.
     */
    private val selected: Calendar = Calendar.getInstance()

    private lateinit var binding: PopupTimeBinding

    fun setMode(mode: Mode): TimePopup = apply { this.mode = mode }

    fun setTitle(title: String): TimePopup = apply { this.title = title }

    fun setShowLabel(showLabel: Boolean): TimePopup = apply { this.showLabel = showLabel }

    fun setTimePickerListener(listener: TimePickerListener): TimePopup = apply { this.listener = listener }

    fun setDateRange(start: Calendar, end: Calendar): TimePopup = apply {
        // Copies are kept, so later changes to the caller's Calendars do not move the range.
        startDate = start.clone() as Calendar
        endDate = end.clone() as Calendar
    }

    fun setDefaultDate(date: Calendar): TimePopup = apply {
        // Only the instant is taken over; selected keeps its own time zone.
        selected.timeInMillis = date.timeInMillis
    }

    override fun getImplLayoutId(): Int = R.layout.popup_time

    override fun onCreate() {
        super.onCreate()
        binding = PopupTimeBinding.bind(popupImplView)
        title?.let { binding.tvTitle.text = it }
        val withTime = mode == Mode.YMDHM
        binding.hour.visibility = if (withTime) View.VISIBLE else View.GONE
        binding.min.visibility = if (withTime) View.VISIBLE else View.GONE
        // The seconds wheel is hidden in both modes.
        binding.second.visibility = View.GONE
        if (showLabel) {
            binding.year.setLabel("年")
            binding.month.setLabel("月")
            binding.day.setLabel("日")
            binding.hour.setLabel("时")
            binding.min.setLabel("分")
        }
        // Seconds are never picked.
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
        // A default date outside the range moves to its nearest end before any wheel is drawn.
        clampSelected()

        // The wheels stop at their ends instead of wrapping, because those ends are the range's
        // bounds.
        listOf(binding.year, binding.month, binding.day, binding.hour, binding.min).forEach { it.setCyclic(false) }
        binding.year.setOnItemSelectedListener { index -> pick(Calendar.YEAR, binding.year, index) }
        binding.month.setOnItemSelectedListener { index -> pick(Calendar.MONTH, binding.month, index) }
        binding.day.setOnItemSelectedListener { index -> pick(Calendar.DAY_OF_MONTH, binding.day, index) }
        binding.hour.setOnItemSelectedListener { index -> pick(Calendar.HOUR_OF_DAY, binding.hour, index) }
        binding.min.setOnItemSelectedListener { index -> pick(Calendar.MINUTE, binding.min, index) }
        refreshWheels()

        binding.btnConfirm.setOnClickListener {
            listener?.onTimeConfirm(selected.time, it)
            dismiss()
        }
    }

    /**
     * Sets one field from its wheel, then pulls the date back into the range and redraws every
     * wheel, since the bounds of the smaller fields depend on the larger ones.
     */
    private fun pick(field: Int, wheel: WheelView, index: Int) {
        // The adapter is always a NumberAdapter set by show, so the index maps straight to a
        // number. For example, index 2 on a month wheel starting at 3 gives 5, stored as Calendar
        // month 4.
        val value = (wheel.adapter as NumberAdapter).getItem(index)
        if (field == Calendar.MONTH) {
            // Keeps 31 January from rolling over into March when February is picked.
            val probe = selected.clone() as Calendar
            // Day 1 lets the probe change month without overflowing, and the probe then gives that
            // month's length. For example, 31 January with month 2 picked in a non-leap year takes
            // min(31, 28) = 28, so the date becomes 28 February.
            probe.set(Calendar.DAY_OF_MONTH, 1)
            probe.set(Calendar.MONTH, value - 1)
            selected.set(Calendar.DAY_OF_MONTH, minOf(selected.get(Calendar.DAY_OF_MONTH), probe.getActualMaximum(Calendar.DAY_OF_MONTH)))
            selected.set(Calendar.MONTH, value - 1)
        } else if (field == Calendar.YEAR) {
            // The same for years: 29 February with a non-leap year picked becomes 28 February.
            val probe = selected.clone() as Calendar
            probe.set(Calendar.DAY_OF_MONTH, 1)
            probe.set(Calendar.YEAR, value)
            selected.set(Calendar.DAY_OF_MONTH, minOf(selected.get(Calendar.DAY_OF_MONTH), probe.getActualMaximum(Calendar.DAY_OF_MONTH)))
            selected.set(Calendar.YEAR, value)
        } else {
            // The day, hour and minute wheels only offer values valid for the current month and
            // range, so setting them directly cannot overflow.
            selected.set(field, value)
        }
        clampSelected()
        refreshWheels()
        listener?.onTimeChanged(selected.time)
    }

    private fun clampSelected() {
        // The start is cut to its whole minute because seconds are zeroed afterwards. For example,
        // a start of 10:15:42 allows 10:15:00. The end is not cut; zeroing seconds after clamping
        // to it can only move the date earlier, so it stays within range.
        val start = startDate.timeInMillis - startDate.timeInMillis % 60_000
        if (selected.timeInMillis < start) selected.timeInMillis = start
        if (selected.timeInMillis > endDate.timeInMillis) selected.timeInMillis = endDate.timeInMillis
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
    }

    private fun refreshWheels() {
        val year = selected.get(Calendar.YEAR)
        val month = selected.get(Calendar.MONTH)
        val day = selected.get(Calendar.DAY_OF_MONTH)
        val hour = selected.get(Calendar.HOUR_OF_DAY)
        // Each smaller field is bounded by the range only while every larger field sits on the
        // range's own first or last value.
        val atStartYear = year == startDate.get(Calendar.YEAR)
        val atEndYear = year == endDate.get(Calendar.YEAR)
        // For example, with a range starting 15 March 2020, the month wheel starts at 3 in 2020
        // and at 1 in 2021.
        val atStartMonth = atStartYear && month == startDate.get(Calendar.MONTH)
        val atEndMonth = atEndYear && month == endDate.get(Calendar.MONTH)
        val atStartDay = atStartMonth && day == startDate.get(Calendar.DAY_OF_MONTH)
        val atEndDay = atEndMonth && day == endDate.get(Calendar.DAY_OF_MONTH)
        val atStartHour = atStartDay && hour == startDate.get(Calendar.HOUR_OF_DAY)
        val atEndHour = atEndDay && hour == endDate.get(Calendar.HOUR_OF_DAY)

        show(binding.year, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), year)
        // Calendar months are 0-based, so +1 gives the labels 1 to 12, and pick takes 1 off again.
        show(
            binding.month,
            if (atStartYear) startDate.get(Calendar.MONTH) + 1 else 1,
            if (atEndYear) endDate.get(Calendar.MONTH) + 1 else 12,
            month + 1
        )
        // The day wheel's length follows selected's own month, so February shows 28 or 29 days.
        show(
            binding.day,
            if (atStartMonth) startDate.get(Calendar.DAY_OF_MONTH) else 1,
            if (atEndMonth) endDate.get(Calendar.DAY_OF_MONTH) else selected.getActualMaximum(Calendar.DAY_OF_MONTH),
            day
        )
        show(
            binding.hour,
            if (atStartDay) startDate.get(Calendar.HOUR_OF_DAY) else 0,
            if (atEndDay) endDate.get(Calendar.HOUR_OF_DAY) else 23,
            hour
        )
        show(
            binding.min,
            if (atStartHour) startDate.get(Calendar.MINUTE) else 0,
            if (atEndHour) endDate.get(Calendar.MINUTE) else 59,
            selected.get(Calendar.MINUTE)
        )
    }

    private fun show(wheel: WheelView, min: Int, max: Int, value: Int) {
        wheel.adapter = NumberAdapter(min, max)
        // The index is the value's offset from min; coerceIn keeps the wheel on a real item even
        // if the value lies outside the new bounds.
        wheel.currentItem = value.coerceIn(min, max) - min
    }

    /**
     * The whole numbers from min to max, both included.
     */
    private class NumberAdapter(private val min: Int, private val max: Int) : WheelAdapter<Int> {
        /**
         * For example, min 1 and max 12 give 12 items.
         */
        override fun getItemsCount(): Int = max - min + 1

        override fun getItem(index: Int): Int = min + index

        /**
         * indexOf is the reverse of getItem; month 5 on a wheel starting at 3 is index 2.
         */
        override fun indexOf(o: Int): Int = o - min
    }
}
