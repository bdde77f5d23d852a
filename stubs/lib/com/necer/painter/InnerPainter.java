// Stand-in for NCalendar's default painter (com.necer, not served here): only what the app calls,
// written from its callers. Draws each day's number, a filled circle behind a checked date,
// today's number in the accent colour, and under the number a dot for each date of pointList
// (accent) and customPointList (red); the lists hold dates as "yyyy-M-d" or "yyyy-MM-dd".
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.necer.calendar.NCalendar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws each day cell with only the day's number, a filled circle behind a checked date and the
 * dots from the two point lists; no lunar-calendar text or holiday marks are drawn, unlike
 * NCalendar's own InnerPainter, which by default writes the lunar date under each number.
 */
public class InnerPainter implements CalendarPainter {

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");
    private static final int ACCENT = 0xFF447EFF;
    private static final int CUSTOM_POINT = 0xFFFF5A5A;

    private final NCalendar calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<String> pointList = new ArrayList<>();
    private List<String> customPointList = new ArrayList<>();
    private final Set<LocalDate> points = new HashSet<>();
    private final Set<LocalDate> customPoints = new HashSet<>();

    public InnerPainter(NCalendar calendar) {
        this.calendar = calendar;
        density = calendar.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, calendar.getResources().getDisplayMetrics()));
    }

    public List<String> getPointList() {
        return pointList;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList == null ? new ArrayList<>() : pointList;
        parse(this.pointList, points);
        calendar.notifyCalendar();
    }

    public List<String> getCustomPointList() {
        return customPointList;
    }

    public void setCustomPointList(List<String> customPointList) {
        this.customPointList = customPointList == null ? new ArrayList<>() : customPointList;
        parse(this.customPointList, customPoints);
        calendar.notifyCalendar();
    }

    private static void parse(List<String> dates, Set<LocalDate> into) {
        into.clear();
        for (String text : dates) {
            Matcher m = text == null ? null : DATE.matcher(text);
            if (m != null && m.find()) {
                try {
                    into.add(LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                            Integer.parseInt(m.group(3))));
                } catch (RuntimeException ignored) {
                    // Not a real date (e.g. month 13): it gets no dot.
                }
            }
        }
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), ACCENT);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), 0xFF333333);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, false, 0xFFBBBBBB);
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        textPaint.setColor(0xFFDDDDDD);
        drawNumber(canvas, rectF, localDate);
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate date, boolean checked, int color) {
        if (checked) {
            fillPaint.setColor(ACCENT);
            float radius = Math.min(rectF.width(), rectF.height()) / 2f - 4 * density;
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, fillPaint);
        }
        textPaint.setColor(checked ? 0xFFFFFFFF : color);
        drawNumber(canvas, rectF, date);
        boolean point = points.contains(date);
        boolean custom = customPoints.contains(date);
        float y = rectF.centerY() + 11 * density;
        float r = 2 * density;
        if (point && custom) {
            drawPoint(canvas, rectF.centerX() - 2 * r, y, r, checked ? 0xFFFFFFFF : ACCENT);
            drawPoint(canvas, rectF.centerX() + 2 * r, y, r, CUSTOM_POINT);
        } else if (point) {
            drawPoint(canvas, rectF.centerX(), y, r, checked ? 0xFFFFFFFF : ACCENT);
        } else if (custom) {
            drawPoint(canvas, rectF.centerX(), y, r, CUSTOM_POINT);
        }
    }

    private void drawPoint(Canvas canvas, float x, float y, float r, int color) {
        fillPaint.setColor(color);
        canvas.drawCircle(x, y, r, fillPaint);
    }

    private void drawNumber(Canvas canvas, RectF rectF, LocalDate date) {
        float baseline = rectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rectF.centerX(), baseline, textPaint);
    }
}
