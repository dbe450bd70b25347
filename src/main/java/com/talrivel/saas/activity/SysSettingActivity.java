/*
 * Settings screen: it shows login state, app version, cache size and the Wi-Fi-only preference,
 * and turns taps on its rows into preference writes, dialogs, screen changes, a log upload or a
 * logout. initView reads the stored values and registers the upload listener, initData starts a
 * version check, and the presenter answers through versionChecked. A log upload started from
 * onViewClicked reports back later through uploadListener, which stays registered with the shared
 * LogUploadUtils instance from initView until onDestroy. Logout writes default and empty values to
 * preferences, clears the in-memory token, posts two EventBus events and closes the screen.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettingContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.presenter.SettingPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.LogUploadUtils;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.VersionUtils;
import com.talrivel.saas.widget.ClearCachePop;
import com.talrivel.saas.widget.ExitLoginPop;
import com.talrivel.saas.widget.UpdateDialog;
import com.talrivel.saas.widget.UsualDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SysSettingActivity extends BaseActivity<SettingPresenter, SettingEntity> implements SettingContract.View {

    @BindView(R.id.sys_setting_wifi_download_only)
    CheckBox wifiOnly;
    @BindView(R.id.sys_setting_cache_size)
    TextView cacheSize;
    @BindView(R.id.sys_setting_version_name)
    TextView versionName;
    @BindView(R.id.sys_setting_has_new_version)
    ImageView hasNewVersion;
    @BindView(R.id.sys_setting_login_out)
    TextView loginOut;
    @BindView(R.id.sys_setting_about_us_line)
    View sysAboutUsLine;
    @BindView(R.id.sys_setting_platform_switch_line)
    View sysPlatformSwitchLine;
    @BindView(R.id.sys_setting_about_us)
    TextView sysAboutUs;
    @BindView(R.id.sys_setting_platform_switch)
    TextView sysPlatformSwitch;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_setting_content);
    }

    @Override
    public SettingPresenter getPresenter() {
        // Returns a new SettingPresenter on each call; the calls below go through mPresenter, to
        // which initView attaches this activity.
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        // uploadListener is a field initializer, so it is already non-null here; onDestroy must
        // remove it again, since the shared instance would otherwise keep calling into this
        // activity.
        LogUploadUtils.getInstance().addOnUploadListener(uploadListener);
        mPresenter.attachView(this, this);
        // A stored user id equal to the default id counts as logged out, so the logout row is
        // hidden; the logout action writes that same default id back.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            loginOut.setVisibility(View.GONE);
        } else {
            loginOut.setVisibility(View.VISIBLE);
        }
        versionName.setText(String.format("当前版本：%s", VersionUtils.getVersionName()));
        // The checkbox starts from the stored flag, which its click case in onViewClicked writes.
        wifiOnly.setChecked(PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI));
        // If measuring the cache directory throws, the error is only printed and the size text
        // keeps its layout value.
        try {
            cacheSize.setText(FileUtil.FormetFileSize(FileUtil.getFolderSize(this.getCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // About-us and its divider are shown, while platform switch and its divider are hidden, so
        // a tap cannot reach the platform-switch case in onViewClicked while that row stays
        // hidden.
        sysAboutUsLine.setVisibility(View.VISIBLE);
        sysAboutUs.setVisibility(View.VISIBLE);
        sysPlatformSwitchLine.setVisibility(View.GONE);
        sysPlatformSwitch.setVisibility(View.GONE);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // The startup check passes false, while the manual check button passes true;
        // versionChecked shows its 'already latest' toast only when its tip argument is true.
        mPresenter.checkVersion(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public void versionChecked(boolean hasNewVersionFlag, String remark, String url, boolean forceFlag, boolean tip) {
        if (hasNewVersionFlag) {
            //有新版本则更新对话框
            hasNewVersion.setVisibility(View.VISIBLE);
            UpdateDialog dialog = UpdateDialog.create(remark, forceFlag);
            dialog.setOnUpdateListener(() -> {
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("downloadUrl", url);
                startService(intent);
            });
            dialog.show(getSupportFragmentManager(), "UpdateDialog");
        } else {
            hasNewVersion.setVisibility(View.GONE);
            if (tip) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.sys_setting_back, R.id.sys_setting_wifi_download_only, R.id.sys_setting_cache_clear,
            R.id.sys_setting_version_check, R.id.sys_setting_about_us, R.id.sys_setting_user_policy,
            R.id.sys_setting_user_privacy, R.id.sys_setting_platform_switch, R.id.sys_setting_account_clear,
            R.id.sys_setting_log_upload, R.id.sys_setting_login_out
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_setting_back:
                //返回
                finish();
                break;
            case R.id.sys_setting_wifi_download_only://仅wifi缓存
                // A CheckBox toggles its own state before the click callback runs, so isChecked
                // already holds the new value; both branches store that value and set the box to
                // it again.
                boolean chosed = wifiOnly.isChecked();
                if (chosed) {
                    PreferencesUtils.putBoolean(SysSettingActivity.this, Constant.ONLY_WIFI, true);
                    wifiOnly.setChecked(true);
                } else {
                    PreferencesUtils.putBoolean(SysSettingActivity.this, Constant.ONLY_WIFI, false);
                    wifiOnly.setChecked(false);
                }
                break;
            case R.id.sys_setting_cache_clear://清除缓存
                ClearCachePop pop = new ClearCachePop(SysSettingActivity.this);
                // On confirm it deletes the cache directory's contents and blanks the size text
                // instead of measuring again; the popup is dismissed only on this path.
                pop.setOnClearCacheListener(() -> {
                    FileUtil.deleteFolderFile(SysSettingActivity.this.getCacheDir().getAbsolutePath(), true);
                    cacheSize.setText("");
                    pop.dismiss();
                });
                pop.showPopupWindow();
                break;
            case R.id.sys_setting_account_clear://注销账号
                LoginOutActivity.start(this);
                break;
            case R.id.sys_setting_version_check://检查更新
                mPresenter.checkVersion(true);
                break;
            case R.id.sys_setting_about_us://关于我们
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_setting_user_policy://用户协议
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.sys_setting_user_privacy://隐私政策
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
                break;
            case R.id.sys_setting_log_upload://上传日志
                // Looks for one fixed log file, Documents/bokecc_log/bokecc_sdk.log under the
                // app's external files directory; when no file is there, only a toast is shown.
                File path = new File(getExternalFilesDir("") + File.separator + "Documents" + File.separator
                        + "bokecc_log"
                        + File.separator + "bokecc_sdk.log");
                if (path.exists()) {
                    UsualDialog dialog = new UsualDialog();
                    dialog.setMessage("日志仅包含程序运行过程中出现的异常信息，无任何用户隐私信息。");
                    dialog.setPositiveColor(R.color.main_color);
                    dialog.setOnNegativeClickListener("取消", null);
                    dialog.setOnPositiveClickListener("上报", () -> {
                        // The loading view stays up until uploadListener reports the result and
                        // calls showContentView.
                        showLoadingView();
                        LogUploadUtils.getInstance().uploadLog(path);
                    });
                    dialog.show(getSupportFragmentManager(), "UploadDialog");
                } else {
                    Toast.makeText(context, "暂无异常日志", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sys_setting_platform_switch://平台切换
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("确定要切换当前平台吗？\n" + "选择切换后将退出当前登录!");
                dialog.setOnNegativeClickListener("取消", null);
                // Confirming only opens the platform selection screen; this handler itself clears
                // no login data.
                dialog.setOnPositiveClickListener("确定", () -> startActivity(ScannerSelectionPlatformActivity.class));
                dialog.setPositiveColor(R.color.main_color);
                dialog.show(getSupportFragmentManager(), "UsualDialog");
                break;
            case R.id.sys_setting_login_out://注销登录
                ExitLoginPop loginPop = new ExitLoginPop(SysSettingActivity.this);
                // The popup closes first, then the stored user id goes back to the default that
                // initView treats as logged out. The token, name and ID number become empty,
                // currentTime and the in-memory token are reset, and the external cache directory
                // is emptied.
                loginPop.setOnExitClickListener(() -> {
                    loginPop.dismiss();
                    PreferencesUtils.putLong(SysSettingActivity.this, Constant.USERIDKEY, Constant.USERDEFAULTID);//重置用户id
                    PreferencesUtils.putString(SysSettingActivity.this, Constant.USER_LOGIN_TOKEN, "");//清空用户userLoginToken
                    PreferencesUtils.putString(SysSettingActivity.this, Constant.REAL_NAME, "");//清空用户真实姓名
                    PreferencesUtils.putString(SysSettingActivity.this, Constant.ID_NO, "");//清空用户身份证号
                    PreferencesUtils.putLong(SysSettingActivity.this, "currentTime", 0);
                    DemoApplication.userLoginToken = "";
                    //清空缓存
                    FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
                    // Subscribers match on what UPDATE_USERINFO and arg1 RESET_USERINFO, so these
                    // values must stay in step with them.
                    Message reload = new Message();
                    reload.what = Constant.UPDATE_USERINFO;
                    reload.arg1 = Constant.RESET_USERINFO;
                    EventBus.getDefault().post(reload);
                    // The LoginEvent is posted after the user-info Message, and finish runs only
                    // after both posts.
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                });
                loginPop.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Receives upload results from LogUploadUtils and always hides the loading view first. On
     * success it deletes the file it is given and only logs whether the delete worked, then thanks
     * the user. On failure it toasts the message it was given.
     */
    private final LogUploadUtils.OnUploadListener uploadListener = (success, message, path) -> {
        showContentView();
        if (success) {
            if (path.delete()) {
                LogUtils.i("日志上报成功，本地已删除");
            } else {
                LogUtils.e("日志上报成功，本地删除失败");
            }
            Toast.makeText(context, "上报成功，感谢您的支持", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView; the lambda refers to this activity, so the
        // shared instance would otherwise keep a finished activity reachable.
        LogUploadUtils.getInstance().removeOnUploadListener(uploadListener);
    }
}
