/*
 * Binds SignUpActivity's number field, agreement checkbox and agreement text, and routes its back
 * and get-code views to onViewClicked. The constructor runs after the layout exists, because every
 * lookup is required and throws on a missing id or a wrong view class. unbind nulls the three
 * fields, detaches both listeners and throws if the bindings were already cleared.
 */
package com.talrivel.saas.v2.login.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View signUpBackView;

  private View signUpGetView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view is another class, so layout ids and field types must stay in step.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.sign_up_account_input, "field 'accountInput'", EditText.class);
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.sign_up_agreement_check, "field 'agreementCheck'", CheckBox.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.sign_up_agreement, "field 'agreementText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up_back, "method 'onViewClicked'");
    signUpBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both click targets share onViewClicked, which tells them apart by view id; a new clickable
    // id needs both a listener here and a case in that switch.
    view = Utils.findRequiredView(source, R.id.sign_up_get, "method 'onViewClicked'");
    signUpGetView = view;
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
    SignUpActivity target = this.target;
    // A second unbind throws here before it can touch view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountInput = null;
    target.agreementCheck = null;
    target.agreementText = null;

    // Detaching the listeners drops their reference to the activity captured as target.
    signUpBackView.setOnClickListener(null);
    signUpBackView = null;
    signUpGetView.setOnClickListener(null);
    signUpGetView = null;
  }
}
