/*
 * Binds the long-picture screen's views and click handlers to its activity. The two-argument
 * constructor finds each required view under the source view by id and stores it in the matching
 * activity field. It also gives the back, save and share views debounced click listeners that all
 * forward to the same onViewClicked, so that method tells them apart by the clicked view. unbind
 * undoes all of this and may run only once per binding.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saas.R;

public class CreateLongPictureActivity_ViewBinding implements Unbinder {
  private CreateLongPictureActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners later.
   */
  private View view2131298014;

  private View view2131298019;

  private View view2131298021;

  @UiThread
  public CreateLongPictureActivity_ViewBinding(CreateLongPictureActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content view can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLongPictureActivity_ViewBinding(final CreateLongPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name goes into that error message.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.long_picture_scrollview, "field 'scrollview'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.long_picture_topic_title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.long_picture_user_name, "field 'userName'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.long_picture_user_avatar, "field 'userAvatar'", ImageView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.long_picture_create_time, "field 'createTime'", TextView.class);
    target.lookCount = Utils.findRequiredViewAsType(source, R.id.long_picture_look_count, "field 'lookCount'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.long_picture_content, "field 'content'", TextView.class);
    target.pictures = Utils.findRequiredViewAsType(source, R.id.long_picture_pics, "field 'pictures'", BGANinePhotoLayout.class);
    target.QRCode = Utils.findRequiredViewAsType(source, R.id.long_picture_QR_code, "field 'QRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.long_picture_back, "method 'onViewClicked'");
    view2131298014 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on back, save or share reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_picture_save, "method 'onViewClicked'");
    view2131298019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_picture_share, "method 'onViewClicked'");
    view2131298021 = view;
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
    CreateLongPictureActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.title = null;
    target.userName = null;
    target.userAvatar = null;
    target.createTime = null;
    target.lookCount = null;
    target.content = null;
    target.pictures = null;
    target.QRCode = null;

    // Each listener's anonymous class holds the activity, so clearing it lets the activity be
    // freed even if these views outlive it.
    view2131298014.setOnClickListener(null);
    view2131298014 = null;
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131298021.setOnClickListener(null);
    view2131298021 = null;
  }
}
