/*
 * Connects AdsDialog's layout to its field and click method. The constructor finds the image and
 * close views in the source view, assigns the image to the dialog's field, and routes clicks from
 * both views through DebouncingOnClickListener to onViewClicked. unbind reverses all of this and
 * may run only once per binding.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class AdsDialog_ViewBinding implements Unbinder {

    private AdsDialog target;

    private View view1028;
    private View view1027;

    @UiThread
    public AdsDialog_ViewBinding(AdsDialog target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method that depend on this view being
        // present in the layout.
        view = Utils.findRequiredView(source, R.id.ads_imageview, "field 'adsImageview' and method 'onViewClicked'");
        target.adsImageview = Utils.castView(view, R.id.ads_imageview, "field 'adsImageview'", ImageView.class);
        // Kept so that unbind can remove this view's listener later.
        view1028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ads_close, "method 'onViewClicked'");
        view1027 = view;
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
        AdsDialog target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsImageview = null;

        // Detaching the listeners drops the anonymous classes that hold the dialog, so the views
        // no longer reference it.
        view1028.setOnClickListener(null);
        view1028 = null;
        view1027.setOnClickListener(null);
        view1027 = null;
    }
}
