/*
 * Looks up the three RecyclerView widgets of the course directory layout and stores them in the
 * fragment's fields. unbind clears those fields again, and only once. It adds no listeners, so
 * unbinding only releases the field references.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * 此类由 Butterknife 注解处理器自动生成。不要修改!
 */
public class CourseDirectoryFragment_ViewBinding implements Unbinder {
    private CourseDirectoryFragment target;

    @UiThread
    public CourseDirectoryFragment_ViewBinding(CourseDirectoryFragment target, View source) {
        this.target = target;

        // Every field is required: a missing id or a view that is not a RecyclerView throws with
        // the field name in the message.
        target.packageListView = Utils.findRequiredViewAsType(source, R.id.fragment_course_package_listView, "field 'packageListView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_course_dir_refresh, "field 'refreshLayout'", RecyclerView.class);
        target.catalogListview = Utils.findRequiredViewAsType(source, R.id.fragment_course_dir_listview, "field 'catalogListview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDirectoryFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.packageListView = null;
        target.refreshLayout = null;
        target.catalogListview = null;
    }
}
