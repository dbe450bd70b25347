/*
 * Wires LoginBindingPhoneActivity to its layout. The constructor looks up each required view by id
 * and writes it into the activity's field. For the four clickable views, it also keeps a reference
 * and installs a debouncing listener that forwards to onViewClicked. unbind reverses all of this
 * in one pass, nulling every field and removing each listener, and it may run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds LoginBindingPhoneActivity's @BindView fields and routes its @OnClick views, in the form ButterKnife's processor gives.
 */
public class LoginBindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LoginBindingPhoneActivity target;
  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View view_change_user_title_back;
  private View view_change_userInfo_btn;
  private View view_change_phoneNum_getVerfication;
  private View view_change_email_getVerfication;

  @UiThread
  public LoginBindingPhoneActivity_ViewBinding(LoginBindingPhoneActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindingPhoneActivity_ViewBinding(final LoginBindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is missing from the layout or the view has another type.
    target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
    target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
    target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
    target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
    target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
    target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    // The untyped view is looked up first so the same object can both fill the typed field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
    target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    view_change_user_title_back = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls onViewClicked once. All four views share that one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
    target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
    view_change_userInfo_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
    target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
    view_change_phoneNum_getVerfication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication' and method 'onViewClicked'");
    target.changeEmailGetVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication'", TextView.class);
    view_change_email_getVerfication = view;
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
    LoginBindingPhoneActivity target = this.target;
    // A second call fails here instead of clearing fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    target.changeEmailGetVerfication = null;
    target.changePhoneNumGetVerfication = null;
    target.changeUserInfoBtn = null;
    target.changeUserTitleBack = null;
    target.changePhoneNumLayout = null;
    target.changePhoneNumEdt = null;
    target.changePhoneVerificationEdt = null;
    target.changeEmailLayout = null;
    target.changeEmailEdt = null;
    target.changeEmailVerificationEdt = null;
    target.changeUserTitleTv = null;
    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // holds the activity.
    view_change_user_title_back.setOnClickListener(null);
    view_change_user_title_back = null;
    view_change_userInfo_btn.setOnClickListener(null);
    view_change_userInfo_btn = null;
    view_change_phoneNum_getVerfication.setOnClickListener(null);
    view_change_phoneNum_getVerfication = null;
    view_change_email_getVerfication.setOnClickListener(null);
    view_change_email_getVerfication = null;
  }
}
