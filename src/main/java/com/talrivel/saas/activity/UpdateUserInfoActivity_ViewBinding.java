/*
 * Connects the activity's view fields and click handler to the views found under a source view,
 * and later undoes that link. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. The two send buttons, the confirm button and the
 * back view also get a click listener that forwards to onViewClicked. Those four views are kept in
 * fields so unbind can detach their listeners. unbind works once; a second call throws because
 * target is already null.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private UpdateUserInfoActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View phoneCodeSendView;

  private View emailCodeSendView;

  private View confirmView;

  private View backView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the quoted field if the id is missing or the view is not a
    // TextView, so a layout mismatch surfaces at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.update_basic_info_title, "field 'titleTv'", TextView.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_nickname, "field 'nicknameEdit'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.update_basic_info_password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.oldPasswordEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_old_password, "field 'oldPasswordEdit'", EditText.class);
    target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_new_password, "field 'newPasswordEdit'", EditText.class);
    target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_confirm_password, "field 'confirmPasswordEdit'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.update_basic_info_phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_phone, "field 'phoneEdit'", EditText.class);
    target.phoneCodeEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_mobile_code, "field 'phoneCodeEdit'", EditText.class);
    // One lookup serves both the field and the click listener; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.update_basic_info_send_mobile_code, "field 'phoneCodeSendTv' and method 'onViewClicked'");
    target.phoneCodeSendTv = Utils.castView(view, R.id.update_basic_info_send_mobile_code, "field 'phoneCodeSendTv'", TextView.class);
    phoneCodeSendView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open two code
    // dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.update_basic_info_email_layout, "field 'emailLayout'", LinearLayout.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_email, "field 'emailEdit'", EditText.class);
    target.emailCodeEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_email_code, "field 'emailCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_basic_info_send_email_code, "field 'emailCodeSendTv' and method 'onViewClicked'");
    target.emailCodeSendTv = Utils.castView(view, R.id.update_basic_info_send_email_code, "field 'emailCodeSendTv'", TextView.class);
    emailCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mottoEdit = Utils.findRequiredViewAsType(source, R.id.update_basic_info_motto, "field 'mottoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_basic_info_confirm, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.update_basic_info_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity; it is stored here only for unbind.
    view = Utils.findRequiredView(source, R.id.update_basic_info_back, "method 'onViewClicked'");
    backView = view;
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
    UpdateUserInfoActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind; any later use of
    // them in the activity will hit null.
    target.titleTv = null;
    target.nicknameEdit = null;
    target.passwordLayout = null;
    target.oldPasswordEdit = null;
    target.newPasswordEdit = null;
    target.confirmPasswordEdit = null;
    target.phoneLayout = null;
    target.phoneEdit = null;
    target.phoneCodeEdit = null;
    target.phoneCodeSendTv = null;
    target.emailLayout = null;
    target.emailEdit = null;
    target.emailCodeEdit = null;
    target.emailCodeSendTv = null;
    target.mottoEdit = null;
    target.confirmTv = null;

    // Removing each listener drops the view's reference to the listener, which captured target, so
    // the view no longer reaches the activity.
    phoneCodeSendView.setOnClickListener(null);
    phoneCodeSendView = null;
    emailCodeSendView.setOnClickListener(null);
    emailCodeSendView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
