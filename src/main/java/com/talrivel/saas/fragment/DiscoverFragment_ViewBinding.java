/*
 * Connects DiscoverFragment's five menu views to its onViewClicked handler and disconnects them on
 * unbind. Each view is found in the given root, kept in its own field, and given a
 * DebouncingOnClickListener that forwards the clicked view. Because the clicked view is forwarded,
 * onViewClicked can tell the entries apart by id.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;
    /**
     * These fields exist only so unbind can remove the listeners; the fragment has no fields of
     * its own for these views.
     */
    private View view2131296828;
    private View view2131296827;
    private View view2131296829;
    private View view2131296831;
    private View view2131296830;

    /**
     * Throws if any of the five ids is missing from the layout, naming onViewClicked in the
     * message. The debouncing listener ignores repeat clicks that arrive in quick succession, so a
     * fast double tap starts the activity once.
     */
    @UiThread
    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.discover_course, "method 'onViewClicked'");
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.discover_classroom_live, "method 'onViewClicked'");
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.discover_live, "method 'onViewClicked'");
        view2131296829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.discover_teacher, "method 'onViewClicked'");
        view2131296831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.discover_news, "method 'onViewClicked'");
        view2131296830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Removes each listener before dropping the reference, so the views no longer hold the
     * fragment. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        DiscoverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296828.setOnClickListener(null);
        view2131296828 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
        view2131296829.setOnClickListener(null);
        view2131296829 = null;
        view2131296831.setOnClickListener(null);
        view2131296831 = null;
        view2131296830.setOnClickListener(null);
        view2131296830 = null;
    }
}
