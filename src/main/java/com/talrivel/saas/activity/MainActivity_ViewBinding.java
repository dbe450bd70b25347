/*
 * Binds MainActivity's navigation views to its fields and routes taps on the five navigation
 * containers to MainActivity.onViewClicked. The constructor looks up each required view in the
 * source tree and writes it into a field of the target. For each clickable container it also keeps
 * the view here and attaches a debouncing listener. unbind() may run once after construction: it
 * nulls every target field the constructor set and detaches each listener it attached, using the
 * stored click views.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Holds the target and the clicked containers from construction until unbind; the same instance
 * cannot bind again after unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each ...ClickView field keeps the container that got a listener, so unbind can clear it; this
   * includes the first container, which has no field on the target.
   */
  private View twoNavigationClickView;

  private View threeNavigationClickView;

  private View fourNavigationClickView;

  private View fiveNavigationClickView;

  private View oneNavigationClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only names the member in that error.
    target.oneIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_one_icon, "field 'oneIcon'", ImageView.class);
    target.oneTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_one_title, "field 'oneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_two, "field 'twoNavigation' and method 'onViewClicked'");
    target.twoNavigation = Utils.castView(view, R.id.main_navigation_two, "field 'twoNavigation'", LinearLayout.class);
    twoNavigationClickView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, then forwards the clicked view to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.twoIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_two_icon, "field 'twoIcon'", ImageView.class);
    target.twoTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_two_title, "field 'twoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_three, "field 'threeNavigation' and method 'onViewClicked'");
    target.threeNavigation = Utils.castView(view, R.id.main_navigation_three, "field 'threeNavigation'", LinearLayout.class);
    threeNavigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.threeIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_three_icon, "field 'threeIcon'", ImageView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_three_title, "field 'threeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_four, "field 'fourNavigation' and method 'onViewClicked'");
    target.fourNavigation = Utils.castView(view, R.id.main_navigation_four, "field 'fourNavigation'", LinearLayout.class);
    fourNavigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fourIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_four_icon, "field 'fourIcon'", ImageView.class);
    target.fourTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_four_title, "field 'fourTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_five, "field 'fiveNavigation' and method 'onViewClicked'");
    target.fiveNavigation = Utils.castView(view, R.id.main_navigation_five, "field 'fiveNavigation'", LinearLayout.class);
    fiveNavigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fiveIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_five_icon, "field 'fiveIcon'", ImageView.class);
    target.fiveTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_five_title, "field 'fiveTitle'", TextView.class);
    // The first container is looked up only for its click handler and no target field receives it,
    // so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.main_navigation_one, "method 'onViewClicked'");
    oneNavigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of touching an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneIcon = null;
    target.oneTitle = null;
    target.twoNavigation = null;
    target.twoIcon = null;
    target.twoTitle = null;
    target.threeNavigation = null;
    target.threeIcon = null;
    target.threeTitle = null;
    target.fourNavigation = null;
    target.fourIcon = null;
    target.fourTitle = null;
    target.fiveNavigation = null;
    target.fiveIcon = null;
    target.fiveTitle = null;

    // Removing the listeners drops the anonymous instances that capture target, so the views no
    // longer reach the activity through them.
    twoNavigationClickView.setOnClickListener(null);
    twoNavigationClickView = null;
    threeNavigationClickView.setOnClickListener(null);
    threeNavigationClickView = null;
    fourNavigationClickView.setOnClickListener(null);
    fourNavigationClickView = null;
    fiveNavigationClickView.setOnClickListener(null);
    fiveNavigationClickView = null;
    oneNavigationClickView.setOnClickListener(null);
    oneNavigationClickView = null;
  }
}
