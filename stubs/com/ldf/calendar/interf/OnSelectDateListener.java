// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: day taps.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    /** A day of the month shown was tapped. */
    void onSelectDate(CalendarDate date);

    /** A day of the previous (-1) or next (+1) month was tapped. */
    void onSelectOtherMonth(int offset);
}
