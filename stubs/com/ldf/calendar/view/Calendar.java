// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: one month page.
package com.ldf.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.Map;

/**
 * A grid of 6 weeks by 7 days, Sunday first, around the month of the seed date. Each cell is drawn
 * by the day renderer. A tap on a day of this month selects it and reports it; a tap on a day of
 * the month before or after reports -1 or +1.
 */
@SuppressLint("ViewConstructor")
public class Calendar extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr attr;
    private final Day[][] days = new Day[ROWS][COLUMNS];
    private final int touchSlop;
    private IDayRenderer dayRenderer;
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private Map<String, String> markData;
    private float downX;
    private float downY;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr attr) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.attr = attr;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        buildDays();
    }

    public void setDayRenderer(IDayRenderer dayRenderer) {
        this.dayRenderer = dayRenderer;
        invalidate();
    }

    public CalendarAttr getAttr() {
        return attr;
    }

    /** The date the page was built around; its year and month are the month shown. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        buildDays();
    }

    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
        buildDays();
    }

    /** Marks by date, keyed by CalendarDate.toString(). */
    public void setMarkData(Map<String, String> markData) {
        this.markData = markData;
        buildDays();
    }

    /**
     * This stub never reads the calendar type in attr, so it always lays out the six-week month
     * grid, whereas SuperCalendar also lays out a single week when the type is WEEK.
     */
    private void buildDays() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        // Back to the Sunday on or before the 1st.
        cal.add(java.util.Calendar.DAY_OF_MONTH, -(cal.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        int shownIndex = seedDate.getYear() * 12 + seedDate.getMonth() - 1;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                CalendarDate date = new CalendarDate(cal.get(java.util.Calendar.YEAR),
                        cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.DAY_OF_MONTH));
                int index = date.getYear() * 12 + date.getMonth() - 1;
                Day.State state;
                if (index < shownIndex) {
                    state = Day.State.PAST_MONTH;
                } else if (index > shownIndex) {
                    state = Day.State.NEXT_MONTH;
                } else if (date.equals(selectedDate)) {
                    state = Day.State.SELECT;
                } else {
                    state = Day.State.CURRENT_MONTH;
                }
                String mark = markData == null ? null : markData.get(date.toString());
                days[row][col] = new Day(date, state, row, col, mark);
                cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dayRenderer == null) {
            return;
        }
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                int left = Math.round(col * cellWidth);
                int top = Math.round(row * cellHeight);
                int right = Math.round((col + 1) * cellWidth);
                int bottom = Math.round((row + 1) * cellHeight);
                canvas.save();
                canvas.translate(left, top);
                canvas.clipRect(0, 0, right - left, bottom - top);
                dayRenderer.drawDay(canvas, days[row][col]);
                canvas.restore();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && getWidth() > 0 && getHeight() > 0) {
                    int col = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
                    int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
                    onDayTapped(days[row][col]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onDayTapped(Day day) {
        if (onSelectDateListener == null) {
            return;
        }
        if (day.getState() == Day.State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == Day.State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        } else {
            setSelectedDate(day.getDate());
            onSelectDateListener.onSelectDate(day.getDate());
        }
    }
}
