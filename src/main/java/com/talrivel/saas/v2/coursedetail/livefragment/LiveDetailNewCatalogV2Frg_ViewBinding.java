/*
 * Looks up the catalog fragment's RecyclerView in the inflated source view and stores it in the
 * fragment's recyclerView field. unbind clears that field and the binding's own reference to the
 * fragment.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds LiveDetailNewCatalogV2Frg's @BindView fields, in the form ButterKnife's processor gives.
 */
public class LiveDetailNewCatalogV2Frg_ViewBinding implements Unbinder {
  private LiveDetailNewCatalogV2Frg target;


  @UiThread
  public LiveDetailNewCatalogV2Frg_ViewBinding(LiveDetailNewCatalogV2Frg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with "field 'recyclerView'" in the message, when
    // rcl_live_catalog is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailNewCatalogV2Frg target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
