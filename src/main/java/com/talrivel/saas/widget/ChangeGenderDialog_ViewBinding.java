/*
 * Attaches ChangeGenderDialog's four buttons to its onViewClicked method. The constructor finds
 * each required view in the source layout, keeps it in a field and sets a
 * DebouncingOnClickListener that forwards the click. unbind detaches all four listeners and clears
 * the target. No dialog fields are assigned, since the dialog has no view-bound fields.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ChangeGenderDialog_ViewBinding implements Unbinder {

    private ChangeGenderDialog target;

    /**
     * Held only so that unbind can remove the listeners; each field pairs with one button id
     * looked up in the constructor.
     */
    private View view7f0801c5;
    private View view7f0801c4;
    private View view7f0801c6;
    private View view7f0801c3;

    @UiThread
    public ChangeGenderDialog_ViewBinding(ChangeGenderDialog target, View source) {
        this.target = target;

        // One local is reused for each lookup, and the field assignment right after each lookup is
        // what keeps the reference.
        View view;
        view = Utils.findRequiredView(source, R.id.change_gender_man, "method 'onViewClicked'");
        view7f0801c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_gender_woman, "method 'onViewClicked'");
        view7f0801c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_gender_unknow, "method 'onViewClicked'");
        view7f0801c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_gender_cancel, "method 'onViewClicked'");
        view7f0801c3 = view;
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
        ChangeGenderDialog target = this.target;
        // Guards against a second unbind: target is cleared just below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing each listener drops the anonymous class that holds the dialog, so the buttons
        // no longer reference it.
        view7f0801c5.setOnClickListener(null);
        view7f0801c5 = null;
        view7f0801c4.setOnClickListener(null);
        view7f0801c4 = null;
        view7f0801c6.setOnClickListener(null);
        view7f0801c6 = null;
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
    }
}
