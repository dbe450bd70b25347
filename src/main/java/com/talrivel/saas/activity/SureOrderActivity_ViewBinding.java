/*
 * Connects SureOrderActivity's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks up six display views and two clickable views under
 * a root, stores the display views on the target, and sends clicks on both clickables to
 * onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
    private SureOrderActivity target;

    /**
     * Kept only so that unbind can remove the listeners attached here.
     */
    private View myOrderBackView;
    private View orderPayNowView;

    @UiThread
    public SureOrderActivity_ViewBinding(SureOrderActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.sureOrderNum = Utils.findRequiredViewAsType(source, R.id.sure_order_num, "field 'sureOrderNum'", TextView.class);
        target.sureOrderPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_price, "field 'sureOrderPrice'", TextView.class);
        target.sureAccountPrice = Utils.findRequiredViewAsType(source, R.id.sure_account_price, "field 'sureAccountPrice'", TextView.class);
        target.sureStillPrice = Utils.findRequiredViewAsType(source, R.id.sure_still_price, "field 'sureStillPrice'", TextView.class);
        target.sureAccountLayout = Utils.findRequiredViewAsType(source, R.id.sure_account_layout, "field 'sureAccountLayout'", LinearLayout.class);
        target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
        myOrderBackView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on one another, so a
        // quick double tap sends only one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_pay_now, "method 'onViewClicked'");
        orderPayNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SureOrderActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sureOrderNum = null;
        target.sureOrderPrice = null;
        target.sureAccountPrice = null;
        target.sureStillPrice = null;
        target.sureAccountLayout = null;
        target.payTypeTv = null;

        myOrderBackView.setOnClickListener(null);
        myOrderBackView = null;
        orderPayNowView.setOnClickListener(null);
        orderPayNowView = null;
    }
}
