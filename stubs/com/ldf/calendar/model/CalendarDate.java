// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: a calendar day.
package com.ldf.calendar.model;

import java.util.Calendar;

/** A day by year, month (1-12) and day of month. */
public class CalendarDate {

    private final int year;
    private final int month;
    private final int day;

    /** Today. */
    public CalendarDate() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The first day of the month {@code offset} months from this one. */
    public CalendarDate modifyMonth(int offset) {
        int index = year * 12 + (month - 1) + offset;
        return new CalendarDate(index / 12, index % 12 + 1, 1);
    }

    /** "year-month-day" without leading zeros, e.g. "2024-3-7": the key format of the marks map. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
