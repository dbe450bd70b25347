/*
 * Binds SysAboutActivity's three view fields to views found by id under a root, and clears them
 * again in unbind. No click listeners are attached here; the activity sets its own in initData.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SysAboutActivity_ViewBinding implements Unbinder {
    private SysAboutActivity target;

    @UiThread
    public SysAboutActivity_ViewBinding(SysAboutActivity target) {
        // Uses the decor view as root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysAboutActivity_ViewBinding(SysAboutActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.sysAboutBack = Utils.findRequiredViewAsType(source, R.id.sys_about_back, "field 'sysAboutBack'", ImageView.class);
        target.sysAboutVersion = Utils.findRequiredViewAsType(source, R.id.sys_about_version, "field 'sysAboutVersion'", TextView.class);
        target.sysAboutOpenSplash = Utils.findRequiredViewAsType(source, R.id.sys_about_open_splash, "field 'sysAboutOpenSplash'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SysAboutActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sysAboutBack = null;
        target.sysAboutVersion = null;
        target.sysAboutOpenSplash = null;
    }
}
