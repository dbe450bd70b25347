/*
 * Binds views from a layout onto a SystemMessageFragment's fields, routes their clicks to the
 * fragment, and undoes both on unbind. The constructor looks up each view in the source layout and
 * stores it in the fragment's field. For nine views it also attaches a click listener that calls
 * the fragment's single onViewClicked handler. Those nine views are kept in this object's own
 * fields so unbind can detach their listeners after clearing the fragment's fields. The
 * constructor runs on the UI thread, and unbind may run only once.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SystemMessageFragment target;

  /**
   * This field and the eight like it hold each view that was given a click listener, including
   * three whose view is not stored on the fragment, so unbind can remove the listeners.
   */
  private View view2131298947;

  private View view2131298949;

  private View view2131298740;

  private View view2131298951;

  private View view2131298948;

  private View view2131298063;

  private View view2131296613;

  private View view2131296662;

  private View view2131297104;

  @UiThread
  public SystemMessageFragment_ViewBinding(final SystemMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so a layout missing any of these views fails here rather than later through a
    // null field.
    view = Utils.findRequiredView(source, R.id.systemMessageBack, "field 'systemMessageBack' and method 'onViewClicked'");
    target.systemMessageBack = Utils.castView(view, R.id.systemMessageBack, "field 'systemMessageBack'", ImageView.class);
    view2131298947 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which receives the tapped view and must
        // tell by its id which control fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.systemMessageEdit, "field 'systemMessageEdit' and method 'onViewClicked'");
    target.systemMessageEdit = Utils.castView(view, R.id.systemMessageEdit, "field 'systemMessageEdit'", TextView.class);
    view2131298949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemMessageListView = Utils.findRequiredViewAsType(source, R.id.systemMessageListView, "field 'systemMessageListView'", RecyclerView.class);
    target.systemMessageRefresh = Utils.findRequiredViewAsType(source, R.id.systemMessageRefresh, "field 'systemMessageRefresh'", SwipeRefreshLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", CheckBox.class);
    view2131298740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.systemMessageRead, "field 'systemMessageRead' and method 'onViewClicked'");
    target.systemMessageRead = Utils.castView(view, R.id.systemMessageRead, "field 'systemMessageRead'", TextView.class);
    view2131298951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.systemMessageDelete, "field 'systemMessageDelete' and method 'onViewClicked'");
    target.systemMessageDelete = Utils.castView(view, R.id.systemMessageDelete, "field 'systemMessageDelete'", TextView.class);
    view2131298948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast check is made.
    target.editAreaLine = Utils.findRequiredView(source, R.id.editAreaLine, "field 'editAreaLine'");
    view = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView' and method 'onViewClicked'");
    target.maskView = view;
    view2131298063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.filterListview = Utils.findRequiredViewAsType(source, R.id.filter_listview, "field 'filterListview'", RecyclerView.class);
    target.filterInput = Utils.findRequiredViewAsType(source, R.id.filter_input, "field 'filterInput'", EditText.class);
    // Here and for the next two views only the listener is attached; the fragment gets no field,
    // so the view is held only in this class.
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'onViewClicked'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_filter, "method 'onViewClicked'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_click, "method 'onViewClicked'");
    view2131297104 = view;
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
    SystemMessageFragment target = this.target;
    // A second unbind call lands here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMessageBack = null;
    target.systemMessageEdit = null;
    target.systemMessageListView = null;
    target.systemMessageRefresh = null;
    target.editArea = null;
    target.selectAll = null;
    target.systemMessageRead = null;
    target.systemMessageDelete = null;
    target.editAreaLine = null;
    target.maskView = null;
    target.filterImage = null;
    target.filterLayout = null;
    target.filterListview = null;
    target.filterInput = null;

    // The listeners capture the fragment through the final target parameter, so they are removed
    // from each view; otherwise a view outliving the fragment would keep it reachable.
    view2131298947.setOnClickListener(null);
    view2131298947 = null;
    view2131298949.setOnClickListener(null);
    view2131298949 = null;
    view2131298740.setOnClickListener(null);
    view2131298740 = null;
    view2131298951.setOnClickListener(null);
    view2131298951 = null;
    view2131298948.setOnClickListener(null);
    view2131298948 = null;
    view2131298063.setOnClickListener(null);
    view2131298063 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
