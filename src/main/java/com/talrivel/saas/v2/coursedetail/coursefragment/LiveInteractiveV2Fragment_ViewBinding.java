/*
 * Connects the views in LiveInteractiveV2Fragment's layout to its fields and routes clicks on four
 * buttons to its onViewClicked. The constructor looks up each view by id in source and throws if
 * one is missing. unbind later clears the target reference, the view fields and every listener,
 * and may be called only once.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LiveInteractiveV2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LiveInteractiveV2Fragment target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View view7f090687;
    private View view7f09068b;
    private View view7f09067c;
    private View view7f090680;

    @UiThread
    public LiveInteractiveV2Fragment_ViewBinding(final LiveInteractiveV2Fragment target, View source) {
        this.target = target;

        // Throws if the view is absent or is not a RecyclerView; the quoted text names the field
        // in that error.
        target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.courseInteractiveClassListView, "field 'liveClassListView'", RecyclerView.class);
        target.formPoint = Utils.findRequiredView(source, R.id.form_point, "field 'formPoint'");
        View view;
        view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
        view7f090687 = view;
        // The debouncing listener suppresses rapid repeated clicks, so one tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
        view7f09068b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_form, "method 'onViewClicked'");
        view7f09067c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_note, "method 'onViewClicked'");
        view7f090680 = view;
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
        LiveInteractiveV2Fragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.liveClassListView = null;
            target.formPoint = null;

            // Removing each listener drops the anonymous class that holds the fragment, so the
            // views no longer keep it reachable.
            this.view7f090687.setOnClickListener(null);
            this.view7f090687 = null;
            this.view7f09068b.setOnClickListener(null);
            this.view7f09068b = null;
            this.view7f09067c.setOnClickListener(null);
            this.view7f09067c = null;
            this.view7f090680.setOnClickListener(null);
            this.view7f090680 = null;
        }
    }
}
