// Stand-in for NCalendar's painter type (com.necer, not served here): only what the app uses,
// written from its callers. NCalendar asks its painter to draw each day cell of the page, by kind.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.time.LocalDate;
import java.util.List;

public interface CalendarPainter {
    /** Today, when it is in the shown month and inside the date interval. */
    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /** Any other day of the shown month inside the date interval. */
    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /** A day of the month before or after that fills the first or last row. */
    void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /** A day outside the date interval (it can't be checked). */
    void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate);
}
