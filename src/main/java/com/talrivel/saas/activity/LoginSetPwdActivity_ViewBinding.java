/*
 * Binds the views of LoginSetPwdActivity's layout into the activity's fields with ButterKnife
 * helpers, and sends clicks on five of them to the activity's single onViewClicked method. The
 * constructor looks up each view by id and casts it to the field's declared type. It also keeps
 * every clicked view in its own field, so that unbind can detach the listener later. unbind must
 * run once after binding: it clears the activity's view fields, removes the five listeners and
 * drops the reference to the activity.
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

public class LoginSetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private LoginSetPwdActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove it again; the goto_login
     * view has no activity field, so its only reference lives here.
     */
    private View view2131296549;
    private View view2131296537;
    private View view2131296526;
    private View view2131296547;
    private View view2131297216;

    @UiThread
    public LoginSetPwdActivity_ViewBinding(LoginSetPwdActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the quoted description
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
        // castView checks the found view against the declared ImageView type and fails with a
        // similar message on a mismatch.
        target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
        view2131296549 = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so one tap
        // yields one onViewClicked call; the activity tells the buttons apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
        target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
        target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
        target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
        view2131296537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
        target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
        target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication' and method 'onViewClicked'");
        target.changeEmailGetVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication'", TextView.class);
        view2131296526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
        target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
        view2131296547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound only for its click, so the description mentions just the method and
        // no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
        view2131297216 = view;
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
        LoginSetPwdActivity target = this.target;
        // A second call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeUserTitleBack = null;
        target.changeUserTitleTv = null;
        target.changePhoneNumEdt = null;
        target.changePhoneVerificationEdt = null;
        target.changePhoneNumGetVerfication = null;
        target.changePhoneNumLayout = null;
        target.changeEmailEdt = null;
        target.changeEmailVerificationEdt = null;
        target.changeEmailGetVerfication = null;
        target.changeEmailLayout = null;
        target.changeUserInfoBtn = null;

        // The anonymous listeners capture target, so each is removed before its reference is
        // dropped; later clicks then no longer reach the unbound activity.
        view2131296549.setOnClickListener(null);
        view2131296549 = null;
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131296526.setOnClickListener(null);
        view2131296526 = null;
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131297216.setOnClickListener(null);
        view2131297216 = null;
    }
}
