/*
 * Binds CouponActivity's views by id from a root view and routes clicks on three of them to the
 * activity's onViewClicked, then undoes both in unbind. The constructor fills the activity's four
 * view fields and keeps each clicked view in a field of its own, so that unbind can detach its
 * listener later. unbind must run at most once: the first call clears the target, and a second
 * call finds it null and throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class CouponActivity_ViewBinding implements Unbinder{
    /**
     * Held only until unbind, where setting it to null marks the binding as cleared.
     */
    private CouponActivity target;

    private View view7f090350;
    private View view7f09077d;
    private View view7f090799;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Uses the window's decor view as the root, so every bound id is searched for in the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        target.couponTabLayout = Utils.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'couponTabLayout'", SlidingTabLayout.class);
        target.couponViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewpager'", ViewPager.class);
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
        // The filter_click view is looked up once and used both as the filterClick field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.filter_click, "field 'filterClick' and method 'onViewClicked'");
        target.filterClick = (LinearLayout) Utils.castView(view, R.id.filter_click, "field 'filterClick'", LinearLayout.class);
        view7f090350 = view;
        // Each of the three listeners forwards its click to the same onViewClicked and passes the
        // clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and take-coupon views are not stored on the activity. They are kept here only
        // so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view7f09077d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_take_coupon, "method 'onViewClicked'");
        view7f090799 = view;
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
        CouponActivity target = this.target;
        // The target is read and set to null before anything else, so a repeated unbind throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponTabLayout = null;
        target.couponViewpager = null;
        target.filterImage = null;
        target.filterClick = null;

        // Removing each listener drops its reference to the activity, and then the kept view is
        // released.
        view7f090350.setOnClickListener(null);
        view7f090350 = null;
        view7f09077d.setOnClickListener(null);
        view7f09077d = null;
        view7f090799.setOnClickListener(null);
        view7f090799 = null;
    }
}
