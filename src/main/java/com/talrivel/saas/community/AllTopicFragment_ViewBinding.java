/*
 * Connects AllTopicFragment's two annotated fields to views in the inflated layout. The
 * constructor looks each one up by id with its expected type, and unbind sets both fields and the
 * stored target back to null.
 */
package com.talrivel.saas.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

public class AllTopicFragment_ViewBinding implements Unbinder {
    private AllTopicFragment target;

    @UiThread
    public AllTopicFragment_ViewBinding(AllTopicFragment target, View source) {
        this.target = target;

        target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.all_topic_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
        target.allTopicAdd = Utils.findRequiredViewAsType(source, R.id.all_topic_add, "field 'allTopicAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllTopicFragment target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterDropMenu = null;
        target.allTopicAdd = null;
    }
}
