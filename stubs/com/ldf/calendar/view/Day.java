// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: one cell of the month
// grid, as handed to the IDayRenderer.
package com.ldf.calendar.view;

import com.ldf.calendar.model.CalendarDate;

public class Day {

    /** Where the date lies relative to the month shown; SELECT is the selected date of that month. */
    public enum State {
        PAST_MONTH, CURRENT_MONTH, NEXT_MONTH, SELECT
    }

    private final CalendarDate date;
    private final State state;
    private final int posRow;
    private final int posCol;
    private final String mark;

    public Day(CalendarDate date, State state, int posRow, int posCol, String mark) {
        this.date = date;
        this.state = state;
        this.posRow = posRow;
        this.posCol = posCol;
        this.mark = mark;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    public int getPosRow() {
        return posRow;
    }

    public int getPosCol() {
        return posCol;
    }

    /** The value the marks map holds for this date (key: date.toString()), or null if unmarked. */
    public String getMark() {
        return mark;
    }

    public boolean isToday() {
        return date.equals(new CalendarDate());
    }
}
