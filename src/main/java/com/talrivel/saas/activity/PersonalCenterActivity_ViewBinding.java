/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It also attaches a click listener to thirteen views, and
 * each listener forwards the click to onViewClicked. Every clickable view is kept in its own field
 * so unbind can detach its listener later. unbind nulls the activity's view fields and every
 * listener, and it may run only once: a second call throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as cleared.
   */
  private PersonalCenterActivity target;

  /**
   * Each of these thirteen fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131298336;

  private View view2131298327;

  private View view2131298326;

  private View view2131298342;

  private View view2131298330;

  private View view2131298332;

  private View view2131298345;

  private View view2131298324;

  private View view2131298338;

  private View view2131298329;

  private View view2131298340;

  private View view2131298335;

  private View view2131298344;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // With no source view given, lookups run against the window's decor view, which contains the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type. A layout change that drops one of these ids therefore fails when the
    // binding is created.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.personal_center_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'nickNameTv'", TextView.class);
    target.certificationState = Utils.findRequiredViewAsType(source, R.id.personal_center_certification, "field 'certificationState'", TextView.class);
    // The face-check row is both a bound field and a click target. It is found once as a plain
    // View, cast for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.personal_center_face_layout, "field 'checkFaceLayout' and method 'onViewClicked'");
    target.checkFaceLayout = Utils.castView(view, R.id.personal_center_face_layout, "field 'checkFaceLayout'", LinearLayout.class);
    view2131298336 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkFaceState = Utils.findRequiredViewAsType(source, R.id.personal_checkface, "field 'checkFaceState'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.personal_center_name, "field 'realNameTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.personal_center_gender, "field 'genderTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.personal_center_birthday, "field 'birthdayTv'", TextView.class);
    target.mobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.personal_center_mobile, "field 'mobilePhoneTv'", TextView.class);
    target.emailAddressTv = Utils.findRequiredViewAsType(source, R.id.personal_center_email, "field 'emailAddressTv'", TextView.class);
    target.userSignTv = Utils.findRequiredViewAsType(source, R.id.personal_center_sign, "field 'userSignTv'", TextView.class);
    // The remaining click targets have no field in the activity; they are found only so the shared
    // handler can be attached.
    view = Utils.findRequiredView(source, R.id.personal_center_back, "method 'onViewClicked'");
    view2131298327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_avatar_layout, "method 'onViewClicked'");
    view2131298326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_nickname_layout, "method 'onViewClicked'");
    view2131298342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_certificate_layout, "method 'onViewClicked'");
    view2131298330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_change_pwd, "method 'onViewClicked'");
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_studies, "method 'onViewClicked'");
    view2131298345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_address_layout, "method 'onViewClicked'");
    view2131298324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_gender_layout, "method 'onViewClicked'");
    view2131298338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_birthday_layout, "method 'onViewClicked'");
    view2131298329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_mobile_layout, "method 'onViewClicked'");
    view2131298340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_email_layout, "method 'onViewClicked'");
    view2131298335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_sign_layout, "method 'onViewClicked'");
    view2131298344 = view;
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
    PersonalCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding as used even if a later step fails.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout views.
    target.avatar = null;
    target.nickNameTv = null;
    target.certificationState = null;
    target.checkFaceLayout = null;
    target.checkFaceState = null;
    target.realNameTv = null;
    target.genderTv = null;
    target.birthdayTv = null;
    target.mobilePhoneTv = null;
    target.emailAddressTv = null;
    target.userSignTv = null;

    // Each anonymous listener captured the target, so removing the listeners cuts the link from
    // the views back to the activity.
    view2131298336.setOnClickListener(null);
    view2131298336 = null;
    view2131298327.setOnClickListener(null);
    view2131298327 = null;
    view2131298326.setOnClickListener(null);
    view2131298326 = null;
    view2131298342.setOnClickListener(null);
    view2131298342 = null;
    view2131298330.setOnClickListener(null);
    view2131298330 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131298345.setOnClickListener(null);
    view2131298345 = null;
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
    view2131298338.setOnClickListener(null);
    view2131298338 = null;
    view2131298329.setOnClickListener(null);
    view2131298329 = null;
    view2131298340.setOnClickListener(null);
    view2131298340 = null;
    view2131298335.setOnClickListener(null);
    view2131298335 = null;
    view2131298344.setOnClickListener(null);
    view2131298344 = null;
  }
}
