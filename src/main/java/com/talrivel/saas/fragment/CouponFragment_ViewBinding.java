/*
 * Binds CouponFragment's seven view fields to views found in a given root view, and clears those
 * fields again on unbind.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    /**
     * Each lookup throws if the id is absent or the view has another type, with the field named in
     * the message, so the layout must contain all seven ids.
     */
    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.coupon_list_view, "field 'listView'", RecyclerView.class);
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
        target.clearFilter = Utils.findRequiredViewAsType(source, R.id.clear_filter, "field 'clearFilter'", TextView.class);
        target.confirmFilter = Utils.findRequiredViewAsType(source, R.id.confirm_filter, "field 'confirmFilter'", TextView.class);
        target.filterListview = Utils.findRequiredViewAsType(source, R.id.filter_listview, "field 'filterListview'", RecyclerView.class);
    }

    /**
     * Can run only once: target is cleared first, so a second call throws. Nulling the fields
     * drops the fragment's references to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listView = null;
        target.maskView = null;
        target.filterLayout = null;
        target.clearFilter = null;
        target.confirmFilter = null;
        target.filterListview = null;
    }
}
