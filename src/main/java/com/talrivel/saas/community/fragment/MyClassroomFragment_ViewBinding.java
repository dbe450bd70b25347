/*
 * Fills MyClassroomFragment's refreshLayout and listview from source by id and expected type, and
 * binds no click handlers. unbind clears both fields and can run only once.
 */
package com.talrivel.saas.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MyClassroomFragment_ViewBinding implements Unbinder {
    private MyClassroomFragment target;

    @UiThread
    public MyClassroomFragment_ViewBinding(MyClassroomFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_classroom_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.my_classroom_listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassroomFragment target = this.target;
        // this.target is nulled on the first call, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on both fragment fields are null. Code in the fragment that touches them, such
        // as setMyClassroom, relies on the binding still being in place.
        target.refreshLayout = null;
        target.listview = null;
    }
}
