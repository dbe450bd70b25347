/*
 * Binds PDFViewActivity's title back icon, title text and PDF view by id from the given root,
 * throwing if any view is missing or of the wrong type. No click listeners are set here, since the
 * activity attaches its own back handler. unbind clears the three fields and throws if called a
 * second time.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.saas.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    target.changeUserTitleBack = Utils.findRequiredViewAsType(source, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call fails at the check above.
    this.target = null;

    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.pdfView = null;
  }
}
