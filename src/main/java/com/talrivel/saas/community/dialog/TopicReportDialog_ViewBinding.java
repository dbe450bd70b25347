/*
 * Connects a TopicReportDialog to its layout. The constructor fills the dialog's typeSelect and
 * contentInput fields from source, and it routes clicks on both the confirm and cancel views to
 * the same onViewClicked, which tells them apart by view id. unbind undoes all of this exactly
 * once.
 */
package com.talrivel.saas.community.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TopicReportDialog_ViewBinding implements Unbinder {
    private TopicReportDialog target;

    private View view2131298611;
    private View view2131298610;

    @UiThread
    public TopicReportDialog_ViewBinding(TopicReportDialog target, View source) {
        this.target = target;

        View view;
        // The required lookups fail straight away if a view is absent or has the wrong type,
        // rather than leaving a null field behind.
        target.typeSelect = Utils.findRequiredViewAsType(source, R.id.report_type_select, "field 'typeSelect'", RadioGroup.class);
        target.contentInput = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'contentInput'", EditText.class);
        // The view is kept in a field so unbind can later remove its listener.
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps yields a single
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.report_confirm, "method 'onViewClicked'");
        view2131298611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_cancel, "method 'onViewClicked'");
        view2131298610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicReportDialog target = this.target;
        // target is nulled just below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeSelect = null;
        target.contentInput = null;

        // Clearing the listeners releases the anonymous listeners, which each hold a reference to
        // the dialog.
        view2131298611.setOnClickListener(null);
        view2131298611 = null;
        view2131298610.setOnClickListener(null);
        view2131298610 = null;
    }
}
