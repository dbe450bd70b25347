/*
 * Wires WeChatBindingActivity's annotated fields and click method to its views. The constructor
 * looks up each required view in the source tree and stores it in the matching activity field. It
 * then puts debouncing click listeners on the confirm and back buttons, and both forward to
 * onViewClicked, which switches on the view id. unbind undoes all of this: it clears the fields
 * and listeners and drops the target, so it may run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class WeChatBindingActivity_ViewBinding implements Unbinder {
    private WeChatBindingActivity target;

    /**
     * Holds the binding_ok view so unbind can detach its listener.
     */
    private View view2131296454;
    /**
     * Holds the binding_back view so unbind can detach its listener.
     */
    private View view2131296452;

    @UiThread
    public WeChatBindingActivity_ViewBinding(WeChatBindingActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatBindingActivity_ViewBinding(final WeChatBindingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not of the given class; the description string
        // names the field in that error.
        target.accountTypeName = Utils.findRequiredViewAsType(source, R.id.accountType_name, "field 'accountTypeName'", TextView.class);
        target.bindingTitle = Utils.findRequiredViewAsType(source, R.id.binding_title, "field 'bindingTitle'", TextView.class);
        target.bindingOtherNum = Utils.findRequiredViewAsType(source, R.id.binding_other_num, "field 'bindingOtherNum'", EditText.class);
        target.bindingMobileNum = Utils.findRequiredViewAsType(source, R.id.binding_mobile_num, "field 'bindingMobileNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.binding_ok, "method 'onViewClicked'");
        view2131296454 = view;
        // The debouncing listener ignores clicks that follow too quickly after one another, so
        // fast repeated taps do not fire several bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.binding_back, "method 'onViewClicked'");
        view2131296452 = view;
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
        WeChatBindingActivity target = this.target;
        // Because target is set to null on the first call, a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountTypeName = null;
        target.bindingTitle = null;
        target.bindingOtherNum = null;
        target.bindingMobileNum = null;

        // Clearing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
