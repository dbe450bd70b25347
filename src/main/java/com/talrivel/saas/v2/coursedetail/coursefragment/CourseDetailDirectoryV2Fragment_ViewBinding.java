/*
 * Connects the fragment's directory list and package list RecyclerViews to views found in source.
 * unbind() clears both fields again and may be called only once per binding.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDetailDirectoryV2Fragment_ViewBinding implements Unbinder {
    private CourseDetailDirectoryV2Fragment target;

    @UiThread
    public CourseDetailDirectoryV2Fragment_ViewBinding(CourseDetailDirectoryV2Fragment target, View source) {
        this.target = target;

        // The lookup fails with an exception if the id is missing from source or is not a
        // RecyclerView, so the layout must contain both ids.
        target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
        target.courseDetailPackageListView = Utils.findRequiredViewAsType(source, R.id.courseDetailPackageListView, "field 'courseDetailPackageListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailDirectoryV2Fragment target = this.target;
        // A second unbind() finds target already null and throws; it is nulled before the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseDetailDirectoryRecyclerView = null;
        target.courseDetailPackageListView = null;
    }
}
