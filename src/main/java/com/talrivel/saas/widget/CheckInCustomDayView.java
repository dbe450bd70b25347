package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.DayView;
import com.talrivel.saas.R;

/**
 * Day cell of the check-in calendar, drawn from the layout the caller gives (custom_day_check_in:
 * date, selected_background, today_background, maker). A day with a mark is a checked-in day and
 * gets the circle and the dot; today gets its own ring; days of the months around are greyed.
 */
public class CheckInCustomDayView extends DayView {

    private final TextView dateTv;
    private final View selectedBackground;
    private final View todayBackground;
    private final View marker;

    public CheckInCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = findViewById(R.id.date);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
        marker = findViewById(R.id.maker);
    }

    @Override
    public void refreshContent() {
        boolean currentMonth = day.getState() == Day.State.CURRENT_MONTH || day.getState() == Day.State.SELECT;
        boolean checkedIn = currentMonth && day.getMark() != null;
        dateTv.setText(String.valueOf(day.getDate().getDay()));
        dateTv.setTextColor(ContextCompat.getColor(context, currentMonth ? R.color.col_333333 : R.color.col_bfbfbf));
        selectedBackground.setVisibility(checkedIn ? View.VISIBLE : View.GONE);
        marker.setVisibility(checkedIn ? View.VISIBLE : View.GONE);
        todayBackground.setVisibility(currentMonth && !checkedIn && day.isToday() ? View.VISIBLE : View.GONE);
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CheckInCustomDayView(context, layoutResource);
    }
}
