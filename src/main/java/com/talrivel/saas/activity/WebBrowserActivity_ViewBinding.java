/*
 * Assigns WebBrowserActivity's title view and web container frame from the view tree, and unbind
 * sets both to null. A second unbind throws, because the first one clears target.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
    private WebBrowserActivity target;

    @UiThread
    public WebBrowserActivity_ViewBinding(WebBrowserActivity target) {
        // The decor view as root covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebBrowserActivity_ViewBinding(WebBrowserActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has the wrong type.
        target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
        target.h5RootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'h5RootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webTitle = null;
        target.h5RootView = null;
    }
}
