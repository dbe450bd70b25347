// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: the adapter of a
// MonthPager.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Three Calendar pages, reused in turn: pager position p shows page p % 3, built around the month
 * p - CURRENT_DAY_INDEX months from now. The first page draws with the given renderer, the others
 * with copies of it. A date selected on one page is the selected date on all of them.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGES = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] shownPositions = new int[PAGES];

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        CalendarAttr attr = new CalendarAttr();
        attr.setCalendarType(calendarType);
        OnSelectDateListener sharedSelection = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectOtherMonth(offset);
                }
            }
        };
        for (int i = 0; i < PAGES; i++) {
            Calendar calendar = new Calendar(context, sharedSelection, attr);
            calendar.setDayRenderer(i == 0 ? dayView : dayView.copy());
            calendars.add(calendar);
            shownPositions[i] = -1;
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Marks by date: the keys are CalendarDate.toString() ("2024-3-7"); values are handed to the renderer. */
    public void setMarkData(HashMap<String, String> markData) {
        for (Calendar calendar : calendars) {
            calendar.setMarkData(markData);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2 + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int page = position % PAGES;
        Calendar calendar = calendars.get(page);
        calendar.showDate(new CalendarDate().modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        shownPositions[page] = position;
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int page = position % PAGES;
        // The page may already show another position; then it stays.
        if (shownPositions[page] == position) {
            container.removeView((View) object);
            shownPositions[page] = -1;
        }
    }
}
