/*
 * Generated ButterKnife binding that connects the certificate screen's two text fields and its
 * three click targets to the activity, and detaches them again on unbind. The constructor looks up
 * each view under the given root and installs debouncing click listeners. `unbind` reverses this
 * and may be called only once per binding.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  /**
   * Confirm button kept here only so that `unbind` can remove its listener later.
   */
  private View view2131296660;

  private View view2131296496;

  private View view2131296523;

  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws at bind time, and the message names the
    // field.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'nameText'", EditText.class);
    target.cardNoText = Utils.findRequiredViewAsType(source, R.id.card_idno, "field 'cardNoText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirmClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClick'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    // Both the back arrow and the cancel button call `cancelClick`, so they behave the same.
    view = Utils.findRequiredView(source, R.id.certificate_title_back, "method 'cancelClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    // The target is cleared before the fields, so a second call always hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.cardNoText = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
