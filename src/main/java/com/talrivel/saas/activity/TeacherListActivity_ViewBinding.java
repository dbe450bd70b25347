/*
 * Butter Knife binding for TeacherListActivity. It wires only the back view's click to
 * onViewClicked and has no field bindings, so unbind only detaches that listener.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
    private TeacherListActivity target;

    private View teacherBackView;

    @UiThread
    public TeacherListActivity_ViewBinding(TeacherListActivity target) {
        // The decor view is the search root for the back view's id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks the back view, so a missing id fails when the
        // activity binds.
        view = Utils.findRequiredView(source, R.id.teacher_back, "method 'onViewClicked'");
        teacherBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind; clearing target first makes any repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        teacherBackView.setOnClickListener(null);
        teacherBackView = null;
    }
}
