// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: calendar settings.
package com.ldf.calendar.component;

public class CalendarAttr {

    /** Only MONTH is drawn; the spelling is the library's. */
    public enum CalendayType {
        WEEK, MONTH
    }

    private CalendayType calendarType = CalendayType.MONTH;

    public CalendayType getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(CalendayType calendarType) {
        this.calendarType = calendarType;
    }
}
