/*
 * Connects the catalog fragment to its layout. It finds the RecyclerView and assigns it to the
 * fragment field. It also attaches debounced click listeners to the feedback, share and consult
 * buttons, each forwarding to onViewClicked, which switches on the view id. The button views are
 * kept so that unbind can detach their listeners and clear every reference.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassroomLiveCatalogV2Fragment_ViewBinding implements Unbinder {
  private ClassroomLiveCatalogV2Fragment target;

  private View rbFeedbackView;

  private View rbShareView;

  private View rbConsultView;

  @UiThread
  public ClassroomLiveCatalogV2Fragment_ViewBinding(ClassroomLiveCatalogV2Fragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id. The same
    // holds for the three button lookups below.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    rbFeedbackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // triggers only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    rbConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomLiveCatalogV2Fragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing
    // references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops the button views from holding a reference to the fragment after
    // unbinding.
    rbFeedbackView.setOnClickListener(null);
    rbFeedbackView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbConsultView.setOnClickListener(null);
    rbConsultView = null;
  }
}
