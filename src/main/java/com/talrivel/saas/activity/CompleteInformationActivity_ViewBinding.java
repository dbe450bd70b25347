/*
 * Generated ButterKnife binding for the complete-information form. It fills eight view fields on
 * the activity and sends debounced clicks from four of them to the single `onViewClicked(View)`
 * handler. Each clickable view is looked up once, then used both as the typed field and as the
 * listener host, and it is also stored here. That stored reference lets `unbind` later null the
 * activity's fields and remove every listener. `unbind` may be called only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CompleteInformationActivity_ViewBinding implements Unbinder {
  private CompleteInformationActivity target;

  /**
   * Each of the four clickable views is held in its own field so `unbind` can clear its listener
   * without another lookup.
   */
  private View view2131298583;

  private View view2131298579;

  private View view2131298588;

  private View view2131298582;

  @UiThread
  public CompleteInformationActivity_ViewBinding(CompleteInformationActivity target) {
    // Binds against the decor view, so `setContentView` must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInformationActivity_ViewBinding(final CompleteInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so an error says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    // `castView` throws if the view found is not an `ImageView`.
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    view2131298583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so `onViewClicked` can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Input fields take part in no click binding, so no view reference is kept for them.
    target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
    target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getVerfication, "field 'registerGetVerfication' and method 'onViewClicked'");
    target.registerGetVerfication = Utils.castView(view, R.id.register_getVerfication, "field 'registerGetVerfication'", TextView.class);
    view2131298579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
    target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registermsg_tv, "field 'registermsgTv' and method 'onViewClicked'");
    target.registermsgTv = Utils.castView(view, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
    view2131298588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
    target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
    view2131298582 = view;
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
    CompleteInformationActivity target = this.target;
    // Nulling the target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released once the binding is undone.
    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    // Each listener is removed before its reference is dropped, ending its hold on the activity.
    view2131298583.setOnClickListener(null);
    view2131298583 = null;
    view2131298579.setOnClickListener(null);
    view2131298579 = null;
    view2131298588.setOnClickListener(null);
    view2131298588 = null;
    view2131298582.setOnClickListener(null);
    view2131298582 = null;
  }
}
