/*
 * Attaches CodeInputActivity's bound fields and its onViewClicked handler to the views in its
 * layout, and detaches them on unbind. Taps on the resend countdown text and on the back control
 * both go to onViewClicked. The back control gets only a listener and no field. unbind may run
 * once; a second call throws.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.talrivel.saas.R;

public class CodeInputActivity_ViewBinding implements Unbinder {
  private CodeInputActivity target;

  private View codeSendDowntimeView;

  /**
   * Kept only so unbind can remove the back control's listener, since the activity has no field
   * for it.
   */
  private View codeInputBackView;

  @UiThread
  public CodeInputActivity_ViewBinding(CodeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeInputActivity_ViewBinding(final CodeInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class, throwing if the view is missing
    // or of another type.
    target.sendTips = Utils.findRequiredViewAsType(source, R.id.code_send_tips, "field 'sendTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_send_downtime, "field 'sendDowntime' and method 'onViewClicked'");
    target.sendDowntime = Utils.castView(view, R.id.code_send_downtime, "field 'sendDowntime'", TextView.class);
    codeSendDowntimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input_text, "field 'codeInput'", VerificationCodeEditText.class);
    // The description names only the method because this view is bound to the click handler, not
    // to a field.
    view = Utils.findRequiredView(source, R.id.code_input_back, "method 'onViewClicked'");
    codeInputBackView = view;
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
    CodeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind call fails at the null check above.
    this.target = null;

    target.sendTips = null;
    target.sendDowntime = null;
    target.codeInput = null;

    // Removing both listeners drops their reference to the activity.
    codeSendDowntimeView.setOnClickListener(null);
    codeSendDowntimeView = null;
    codeInputBackView.setOnClickListener(null);
    codeInputBackView = null;
  }
}
