/*
 * Binds CourseListActivity's filter menu and search box from a root view and sends clicks on the
 * back view to onViewClicked. unbind clears both fields and removes that listener. Because the
 * first call sets the target to null, a second unbind throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

public class CourseListActivity_ViewBinding implements Unbinder{
    private CourseListActivity target;

    /**
     * Kept only so that unbind can detach the back view's listener, since the activity has no
     * field for that view.
     */
    private View view7f0901e8;

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target) {
        // Looks up the views in the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
        this.target = target;

        View view;
        target.filterMenu = Utils.findRequiredViewAsType(source, R.id.course_list_filter_menu, "field 'filterMenu'", CourseListFilterDropMenu.class);
        target.searchCourse = Utils.findRequiredViewAsType(source, R.id.course_list_search, "field 'searchCourse'", EditText.class);
        view = Utils.findRequiredView(source, R.id.course_list_back, "method 'onViewClicked'");
        view7f0901e8 = view;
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
        CourseListActivity target = this.target;
        // The target is read and cleared before anything else, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterMenu = null;
        target.searchCourse = null;

        // Removing the listener drops its reference to the activity before the view is released.
        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
    }
}
