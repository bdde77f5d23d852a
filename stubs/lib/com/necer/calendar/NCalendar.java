// Stand-in for NCalendar (com.necer, not served here): only what the app calls, written from its
// callers. A month calendar: 7 columns from Sunday, as many rows as the month needs (48dp each),
// with the days before and after the month filling the first and last rows. Each cell is drawn by
// the calendar painter (an InnerPainter unless one is set). A tap checks a date inside the date
// interval (a date of the month before or after also turns to its page); a horizontal swipe,
// toNextPager and toLastPager turn the page within the interval; jumpDate and toToday turn to the
// date's page and check it. Every change is told to the listener with the page's year and month,
// the checked date when it is on the page, and its cause.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws only a month grid as a plain View and has no week view or folding, unlike the library's
 * NCalendar, which is a layout that folds between a month calendar and a week calendar.
 */
public class NCalendar extends View {

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    private final int rowHeight;
    private final RectF cell = new RectF();
    private final GestureDetector gestures;
    private CheckModel checkMode = CheckModel.SINGLE_DEFAULT_UNCHECKED;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener listener;
    private final List<LocalDate> checkedDates = new ArrayList<>();
    private LocalDate startDate = LocalDate.of(1901, 1, 1);
    private LocalDate endDate = LocalDate.of(2099, 12, 31);
    /** First day of the month shown. */
    private LocalDate page = LocalDate.now().withDayOfMonth(1);

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rowHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        calendarPainter = new InnerPainter(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    onDateTapped(date);
                }
                return true;
            }

            @Override
            public boolean onFling(@Nullable MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        toNextPager();
                    } else {
                        toLastPager();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public CheckModel getCheckMode() {
        return checkMode;
    }

    /** Sets the mode and unchecks every date. */
    public void setCheckMode(CheckModel checkMode) {
        this.checkMode = checkMode;
        checkedDates.clear();
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public List<LocalDate> getTotalCheckedDateList() {
        return new ArrayList<>(checkedDates);
    }

    /** Limits the calendar to start..end ("yyyy-MM-dd") and shows the month of initialize. */
    public void setDateInterval(String startFormatDate, String endFormatDate, String formatInitializeDate) {
        startDate = parse(startFormatDate, startDate);
        endDate = parse(endFormatDate, endDate);
        LocalDate initial = clamp(parse(formatInitializeDate, startDate));
        page = initial.withDayOfMonth(1);
        checkedDates.removeIf(date -> date.isBefore(startDate) || date.isAfter(endDate));
        requestLayout();
        invalidate();
    }

    /** Redraws the calendar, e.g. after its painter's data or the checked dates changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void toNextPager() {
        LocalDate next = page.plusMonths(1);
        if (!next.isAfter(endDate)) {
            showPage(next, DateChangeBehavior.PAGE);
        }
    }

    public void toLastPager() {
        LocalDate last = page.minusDays(1);
        if (!last.isBefore(startDate)) {
            showPage(last.withDayOfMonth(1), DateChangeBehavior.PAGE);
        }
    }

    public void jumpDate(int year, int month, int day) {
        LocalDate date = clamp(LocalDate.of(year, month, day));
        check(date);
        showPage(date.withDayOfMonth(1), DateChangeBehavior.API);
    }

    public void toToday() {
        LocalDate today = LocalDate.now();
        jumpDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
    }

    private void onDateTapped(LocalDate date) {
        if (date.isBefore(startDate) || date.isAfter(endDate)) {
            return;
        }
        check(date);
        showPage(date.withDayOfMonth(1), DateChangeBehavior.CLICK);
    }

    private void check(LocalDate date) {
        checkedDates.clear();
        checkedDates.add(date);
    }

    private void showPage(LocalDate firstOfMonth, DateChangeBehavior behavior) {
        boolean rowsChange = rows(firstOfMonth) != rows(page);
        page = firstOfMonth;
        if (rowsChange) {
            requestLayout();
        }
        invalidate();
        if (listener != null) {
            LocalDate checked = null;
            for (LocalDate date : checkedDates) {
                if (date.getYear() == page.getYear() && date.getMonthValue() == page.getMonthValue()) {
                    checked = date;
                }
            }
            listener.onCalendarChange(page.getYear(), page.getMonthValue(),
                    checked == null ? 0 : checked.getDayOfMonth(), checked, behavior);
        }
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(startDate) ? startDate : date.isAfter(endDate) ? endDate : date;
    }

    private static LocalDate parse(String text, LocalDate fallback) {
        Matcher m = text == null ? null : DATE.matcher(text);
        if (m == null || !m.find()) {
            return fallback;
        }
        return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /** Days of the month before that open the first row. */
    private static int leading(LocalDate firstOfMonth) {
        return firstOfMonth.getDayOfWeek().getValue() % 7;
    }

    private static int rows(LocalDate firstOfMonth) {
        return (leading(firstOfMonth) + firstOfMonth.lengthOfMonth() + 6) / 7;
    }

    private LocalDate firstCell() {
        return page.minusDays(leading(page));
    }

    @Nullable
    private LocalDate dateAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / rowHeight);
        if (column < 0 || column > 6 || row < 0 || row >= rows(page) || x < getPaddingLeft()) {
            return null;
        }
        return firstCell().plusDays(row * 7L + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rows(page) * rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        LocalDate today = LocalDate.now();
        LocalDate date = firstCell();
        List<LocalDate> checked = getTotalCheckedDateList();
        for (int row = 0, rows = rows(page); row < rows; row++) {
            for (int column = 0; column < 7; column++, date = date.plusDays(1)) {
                float left = getPaddingLeft() + column * cellWidth;
                float top = getPaddingTop() + row * rowHeight;
                cell.set(left, top, left + cellWidth, top + rowHeight);
                if (date.isBefore(startDate) || date.isAfter(endDate)) {
                    calendarPainter.onDrawDisableDate(canvas, cell, date);
                } else if (date.getMonthValue() != page.getMonthValue()) {
                    calendarPainter.onDrawLastOrNextMonth(canvas, cell, date, checked);
                } else if (date.equals(today)) {
                    calendarPainter.onDrawToday(canvas, cell, date, checked);
                } else {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, date, checked);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
