/*
 * Binds the six views of the invitation card screen to fields of a CreateInvitationCardActivity,
 * and clears them again on unbind; no listeners are attached here.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class CreateInvitationCardActivity_ViewBinding implements Unbinder {
  private CreateInvitationCardActivity target;

  @UiThread
  public CreateInvitationCardActivity_ViewBinding(CreateInvitationCardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInvitationCardActivity_ViewBinding(CreateInvitationCardActivity target,
      View source) {
    // Each id must exist under source with the stated type; otherwise ButterKnife fails with the
    // quoted field description.
    this.target = target;

    target.scrollview = Utils.findRequiredViewAsType(source, R.id.invitation_card_scrollview, "field 'scrollview'", NestedScrollView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.invitation_card_back, "field 'back'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.invitation_card_user_name, "field 'userName'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.invitation_card_user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.QRCode = Utils.findRequiredViewAsType(source, R.id.invitation_card_QR_code, "field 'QRCode'", ImageView.class);
    target.classroomNameTv = Utils.findRequiredViewAsType(source, R.id.invitation_card_classroom_name, "field 'classroomNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateInvitationCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.back = null;
    target.userName = null;
    target.userAvatar = null;
    target.QRCode = null;
    target.classroomNameTv = null;
  }
}
