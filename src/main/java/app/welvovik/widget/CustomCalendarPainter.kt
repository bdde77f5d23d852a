package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF

import com.necer.calendar.NCalendar
import com.necer.painter.InnerPainter

import java.time.LocalDate

/**
 * 年视图里单个月份的日历画笔：只画本月的日期，前后月份补位的日期留空。
 * Each month sheet's date interval is that month, so the neighbouring days arrive here as
 * disabled or other-month cells and are skipped; the month's own days draw as InnerPainter does.
 */
class CustomCalendarPainter(context: Context, calendar: NCalendar) : InnerPainter(calendar) {

    override fun onDrawLastOrNextMonth(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: MutableList<LocalDate>
    ) {
    }

    override fun onDrawDisableDate(canvas: Canvas, rectF: RectF, localDate: LocalDate) {
    }
}
