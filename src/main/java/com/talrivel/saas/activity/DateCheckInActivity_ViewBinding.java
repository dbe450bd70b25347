/*
 * Binds DateCheckInActivity's seven view fields from a root view and sends clicks on the back,
 * check-in and no-scroll views to onViewClicked, where the activity tells them apart by id. unbind
 * sets the fields to null and removes the three listeners. The three clicked views are also kept
 * in this class's own fields, so unbind can still reach them after the activity's fields are
 * cleared. A second call to unbind throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.talrivel.saas.R;

public class DateCheckInActivity_ViewBinding implements Unbinder{
    /**
     * Set by the constructor and set to null by unbind, which uses that null to detect a repeated
     * call.
     */
    private DateCheckInActivity target;

    private View view7f090134;
    private View view7f09012f;
    private View view7f090132;

    @UiThread
    public DateCheckInActivity_ViewBinding(DateCheckInActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DateCheckInActivity_ViewBinding(final DateCheckInActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, cast into its field, kept here, and given a listener.
        // castView fails with the field description if the view is not of the given type.
        view = Utils.findRequiredView(source, R.id.checkIn_days_title_back, "field 'checkInDaysTitleBack' and method 'onViewClicked'");
        target.checkInDaysTitleBack = (LinearLayout) Utils.castView(view, R.id.checkIn_days_title_back, "field 'checkInDaysTitleBack'", LinearLayout.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views have no click handler, so only their fields are set.
        target.checkInDaysCounts = Utils.findRequiredViewAsType(source, R.id.checkIn_days_counts, "field 'checkInDaysCounts'", TextView.class);
        target.checkInDaysAllRecord = Utils.findRequiredViewAsType(source, R.id.checkIn_days_all_record, "field 'checkInDaysAllRecord'", TextView.class);
        target.checkInDaysDate = Utils.findRequiredViewAsType(source, R.id.checkIn_days_date, "field 'checkInDaysDate'", TextView.class);
        target.checkInDaysCalendarView = Utils.findRequiredViewAsType(source, R.id.checkIn_days_calendar_view, "field 'checkInDaysCalendarView'", MonthPager.class);
        view = Utils.findRequiredView(source, R.id.checkIn_days_checkIn, "field 'checkInDaysCheckIn' and method 'onViewClicked'");
        target.checkInDaysCheckIn = Utils.castView(view, R.id.checkIn_days_checkIn, "field 'checkInDaysCheckIn'", TextView.class);
        view7f09012f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkIn_days_no_scroll, "field 'checkInDaysNoScroll' and method 'onViewClicked'");
        target.checkInDaysNoScroll = Utils.castView(view, R.id.checkIn_days_no_scroll, "field 'checkInDaysNoScroll'", TextView.class);
        view7f090132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DateCheckInActivity target = this.target;
        // The target is read and cleared first, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields can be cleared before the listeners because the clicked views are
        // held here separately.
        target.checkInDaysTitleBack = null;
        target.checkInDaysCounts = null;
        target.checkInDaysAllRecord = null;
        target.checkInDaysDate = null;
        target.checkInDaysCalendarView = null;
        target.checkInDaysCheckIn = null;
        target.checkInDaysNoScroll = null;

        // Removing each listener drops its reference to the activity before the view is released.
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f090132.setOnClickListener(null);
        view7f090132 = null;
    }
}
