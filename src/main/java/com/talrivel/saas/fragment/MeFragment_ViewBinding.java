/*
 * Attaches the views of the MeFragment layout to the fragment's fields. It also sends taps on
 * thirteen of those views to the fragment's single onViewClicked method, using ButterKnife's Utils
 * lookups and DebouncingOnClickListener. The constructor does every lookup under the given root
 * view. It keeps each clickable view in a private field so that unbind can later remove that
 * view's listener. unbind is meant to run once per instance; afterwards the fragment's bound
 * fields are null, and a second call throws.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MeFragment target;

  /**
   * Each view7f… field keeps one clickable view only so that unbind can remove its listener;
   * nothing else reads these fields.
   */
  private View view7f0801d0;

  private View view7f08017a;

  private View view7f080156;

  private View view7f080155;

  private View view7f0801ee;

  private View view7f0802bc;

  private View view7f080179;

  private View view7f08029a;

  private View view7f080152;

  private View view7f08015b;

  private View view7f08019a;

  private View view7f080158;

  private View view7f080166;

  /**
   * Every lookup throws if its id is missing under source or the view has the wrong type, so the
   * layout must contain all these ids. The quoted text names the field or method in the error.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.me_user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    // meMember is both a field and a click target. It is fetched once as a plain View, cast to
    // TextView for the field, and the plain reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.me_member, "field 'meMember' and method 'onViewClicked'");
    target.meMember = Utils.castView(view, R.id.me_member, "field 'meMember'", TextView.class);
    view7f0801d0 = view;
    // The debouncing listener filters rapid repeat taps before calling doClick, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same handler with the tapped view, so onViewClicked must
        // tell the targets apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.me_user_nickname, "field 'userNickname'", TextView.class);
    target.verified = Utils.findRequiredViewAsType(source, R.id.me_verified, "field 'verified'", TextView.class);
    target.messageTips = Utils.findRequiredViewAsType(source, R.id.me_message_tips, "field 'messageTips'", ImageView.class);
    target.liveTips = Utils.findRequiredViewAsType(source, R.id.me_live_tips, "field 'liveTips'", ImageView.class);
    target.vipTitle = Utils.findRequiredViewAsType(source, R.id.me_user_vip, "field 'vipTitle'", ImageView.class);
    target.integralType = Utils.findRequiredViewAsType(source, R.id.me_integral_type, "field 'integralType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_download, "field 'meDownload' and method 'onViewClicked'");
    target.meDownload = Utils.castView(view, R.id.me_download, "field 'meDownload'", TextView.class);
    view7f08017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_live_schedule, "field 'liveSchedule' and method 'onViewClicked'");
    target.liveSchedule = Utils.castView(view, R.id.me_live_schedule, "field 'liveSchedule'", LinearLayout.class);
    view7f080156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists are bound only as fields. No listener is attached here, so their item taps are
    // handled elsewhere.
    target.toolListview = Utils.findRequiredViewAsType(source, R.id.me_tool_listview, "field 'toolListview'", RecyclerView.class);
    target.funListview = Utils.findRequiredViewAsType(source, R.id.me_fun_listview, "field 'funListview'", RecyclerView.class);
    // From here on the views are click targets only. The fragment has no field for them, so the
    // private view7f… field is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.me_check_in, "method 'onViewClicked'");
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_message, "method 'onViewClicked'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_user_info_layout, "method 'onViewClicked'");
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_study_center, "method 'onViewClicked'");
    view7f080179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_training, "method 'onViewClicked'");
    view7f08029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_exam_plan, "method 'onViewClicked'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_exam_history, "method 'onViewClicked'");
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_order_form, "method 'onViewClicked'");
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account, "method 'onViewClicked'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_integral, "method 'onViewClicked'");
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target to a local so this.target can be cleared before the fragment's fields are. A
   * null target means unbind already ran, and the IllegalStateException stops a second clearing
   * pass.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after its view hierarchy is
    // gone.
    target.userAvatar = null;
    target.meMember = null;
    target.userNickname = null;
    target.verified = null;
    target.messageTips = null;
    target.liveTips = null;
    target.vipTitle = null;
    target.integralType = null;
    target.meDownload = null;
    target.liveSchedule = null;
    target.toolListview = null;
    target.funListview = null;

    // Removing each listener drops the listener's hold on target, so the views no longer reach the
    // fragment. The view field is then nulled too.
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f08029a.setOnClickListener(null);
    view7f08029a = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
  }
}
