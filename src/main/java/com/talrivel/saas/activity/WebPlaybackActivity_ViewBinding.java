/*
 * Assigns WebPlaybackActivity's web container frame and title view from the view tree, and unbind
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

public class WebPlaybackActivity_ViewBinding implements Unbinder {
    private WebPlaybackActivity target;

    @UiThread
    public WebPlaybackActivity_ViewBinding(WebPlaybackActivity target) {
        // The decor view as root covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebPlaybackActivity_ViewBinding(WebPlaybackActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has the wrong type.
        target.h5RootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'h5RootView'", FrameLayout.class);
        target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPlaybackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5RootView = null;
        target.webTitle = null;
    }
}
