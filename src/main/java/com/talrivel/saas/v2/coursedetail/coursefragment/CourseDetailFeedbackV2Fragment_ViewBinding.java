/*
 * Connects the feedback fragment's comment list and open-all text to views found in source.
 * unbind() clears both again and throws if it is called a second time.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDetailFeedbackV2Fragment_ViewBinding implements Unbinder {
    private CourseDetailFeedbackV2Fragment target;

    @UiThread
    public CourseDetailFeedbackV2Fragment_ViewBinding(CourseDetailFeedbackV2Fragment target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing from source or the view has the wrong type.
        target.listview = Utils.findRequiredViewAsType(source, R.id.courseFeedbackListView, "field 'listview'", RecyclerView.class);
        target.openAll = Utils.findRequiredViewAsType(source, R.id.courseFeedbackOpenAll, "field 'openAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailFeedbackV2Fragment target = this.target;
        // target is nulled before the fields, so any later unbind() call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.openAll = null;
    }
}
