/*
 * Butter Knife binding for TeacherDetailActivity. It looks up the refresh layout, list and avatar
 * by id and routes clicks on the back and rating views to onViewClicked. unbind clears the same
 * references.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
    private TeacherDetailActivity target;

    private View teacherBackView;
    private View teacherRatingView;

    @UiThread
    public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw when the id is absent or the view has the wrong
        // type, so a layout change fails at bind time instead of later.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_detail_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.teacher_detail_listview, "field 'listview'", RecyclerView.class);
        target.expertAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_detail_avatar, "field 'expertAvatar'", ImageView.class);

        // The back and rating views are kept only so unbind can detach their listeners; both
        // dispatch to the same onViewClicked, which switches on the id.
        view = Utils.findRequiredView(source, R.id.teacher_detail_back, "method 'onViewClicked'");
        teacherBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click's
        // frame has passed, which keeps double taps from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.teacher_detail_rating, "method 'onViewClicked'");
        teacherRatingView = view;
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
        TeacherDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listview = null;
        target.expertAvatar = null;

        // Removing the listeners drops their reference to the activity held through the captured
        // target.
        teacherBackView.setOnClickListener(null);
        teacherBackView = null;
        teacherRatingView.setOnClickListener(null);
        teacherRatingView = null;
    }
}
