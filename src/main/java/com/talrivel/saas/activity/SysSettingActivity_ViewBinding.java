/*
 * Connects the settings layout to SysSettingActivity: it assigns nine view fields and puts a click
 * listener on eleven views, each of which calls onViewClicked, where the view id picks the action.
 * Four views, the Wi-Fi checkbox and the logout, about-us and platform-switch rows, are both
 * fields and click targets, so each is looked up once and then cast to its field type. Every
 * clicked view is kept in its own field so unbind can detach each listener. unbind may run only
 * once, and afterwards the activity's bound fields are null.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks a binding that has already been
   * released.
   */
  private SysSettingActivity target;
  private View view2131298946;

  private View view2131298939;

  private View view2131298930;

  private View view2131298940;

  private View view2131298933;

  private View view2131298934;

  private View view2131298944;

  private View view2131298942;

  private View view2131298943;

  private View view2131298932;

  private View view2131298938;

  @UiThread
  public SysSettingActivity_ViewBinding(SysSettingActivity target) {
    // With no root given, the decor view is searched, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks the same view against
    // CheckBox, so a layout with another view type fails here rather than later in initView.
    view = Utils.findRequiredView(source, R.id.sys_setting_wifi_download_only, "field 'wifiOnly' and method 'onViewClicked'");
    target.wifiOnly = Utils.castView(view, R.id.sys_setting_wifi_download_only, "field 'wifiOnly'", CheckBox.class);
    view2131298946 = view;
    // A click that arrives while an earlier debounced click is still pending is dropped; the
    // checkbox has already toggled itself when this forwards the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.sys_setting_cache_size, "field 'cacheSize'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.sys_setting_version_name, "field 'versionName'", TextView.class);
    target.hasNewVersion = Utils.findRequiredViewAsType(source, R.id.sys_setting_has_new_version, "field 'hasNewVersion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sys_setting_login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.sys_setting_login_out, "field 'loginOut'", TextView.class);
    view2131298939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two divider views are bound as plain Views with no type check, and the activity only
    // changes their visibility.
    target.sysAboutUsLine = Utils.findRequiredView(source, R.id.sys_setting_about_us_line, "field 'sysAboutUsLine'");
    target.sysPlatformSwitchLine = Utils.findRequiredView(source, R.id.sys_setting_platform_switch_line, "field 'sysPlatformSwitchLine'");
    view = Utils.findRequiredView(source, R.id.sys_setting_about_us, "field 'sysAboutUs' and method 'onViewClicked'");
    target.sysAboutUs = Utils.castView(view, R.id.sys_setting_about_us, "field 'sysAboutUs'", TextView.class);
    view2131298930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_platform_switch, "field 'sysPlatformSwitch' and method 'onViewClicked'");
    target.sysPlatformSwitch = Utils.castView(view, R.id.sys_setting_platform_switch, "field 'sysPlatformSwitch'", TextView.class);
    view2131298940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back, cache-clear, version-check, policy, privacy, account-clear and log-upload views
    // have no field in the activity, so they are kept here only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    view2131298933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_cache_clear, "method 'onViewClicked'");
    view2131298934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_version_check, "method 'onViewClicked'");
    view2131298944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_user_policy, "method 'onViewClicked'");
    view2131298942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_user_privacy, "method 'onViewClicked'");
    view2131298943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_account_clear, "method 'onViewClicked'");
    view2131298932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_log_upload, "method 'onViewClicked'");
    view2131298938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysSettingActivity target = this.target;
    // Calling unbind a second time throws here instead of dereferencing views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null instead of the released
    // views.
    target.wifiOnly = null;
    target.cacheSize = null;
    target.versionName = null;
    target.hasNewVersion = null;
    target.loginOut = null;
    target.sysAboutUsLine = null;
    target.sysPlatformSwitchLine = null;
    target.sysAboutUs = null;
    target.sysPlatformSwitch = null;

    // Each listener is removed before the view reference is dropped, so a late click cannot reach
    // onViewClicked after unbind.
    view2131298946.setOnClickListener(null);
    view2131298946 = null;
    view2131298939.setOnClickListener(null);
    view2131298939 = null;
    view2131298930.setOnClickListener(null);
    view2131298930 = null;
    view2131298940.setOnClickListener(null);
    view2131298940 = null;
    view2131298933.setOnClickListener(null);
    view2131298933 = null;
    view2131298934.setOnClickListener(null);
    view2131298934 = null;
    view2131298944.setOnClickListener(null);
    view2131298944 = null;
    view2131298942.setOnClickListener(null);
    view2131298942 = null;
    view2131298943.setOnClickListener(null);
    view2131298943 = null;
    view2131298932.setOnClickListener(null);
    view2131298932 = null;
    view2131298938.setOnClickListener(null);
    view2131298938 = null;
  }
}
