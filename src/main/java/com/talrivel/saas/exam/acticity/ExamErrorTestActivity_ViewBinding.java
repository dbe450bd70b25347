/*
 * Wires the four buttons of ExamErrorTestActivity (back and the three exam modes) to its
 * onViewClicked method through debouncing click listeners found under a root view. No activity
 * fields are set. The views are kept here only so unbind can detach their listeners, and unbind
 * may run just once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamErrorTestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
     */
    private ExamErrorTestActivity target;

    private View view2131296972;
    private View view2131296921;
    private View view2131296920;
    private View view2131296919;

    @UiThread
    public ExamErrorTestActivity_ViewBinding(ExamErrorTestActivity target) {
        // Searching from the decor view means the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamErrorTestActivity_ViewBinding(final ExamErrorTestActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails at once with an exception that quotes the description string.
        view = Utils.findRequiredView(source, R.id.exam_error_test_back, "method 'onViewClicked'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_sort, "method 'onViewClicked'");
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_random, "method 'onViewClicked'");
        view2131296920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_high_frequency, "method 'onViewClicked'");
        view2131296919 = view;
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
        // Throws IllegalStateException on a second call because the first call nulled target.
        ExamErrorTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listeners drops the reference to the activity that each anonymous listener
        // captured.
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296920.setOnClickListener(null);
        view2131296920 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
    }
}
