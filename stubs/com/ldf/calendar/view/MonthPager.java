// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: the pager of month
// pages (a CalendarViewAdapter).
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** Page CURRENT_DAY_INDEX is the current month; each page before or after it is a month back or on. */
public class MonthPager extends ViewPager {

    public static final int CURRENT_DAY_INDEX = 1000;

    /** The page-change listener type the callers name; the same as ViewPager's. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private int viewHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height in px used when the layout does not fix one (wrap_content). */
    public void setViewheight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /** Moves by {@code offset} months (-1 or +1 from a tap on another month's day). */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
