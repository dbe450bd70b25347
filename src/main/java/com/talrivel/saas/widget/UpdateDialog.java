/*
 * Asks the user to install an app update, showing a scrollable change log, and can force the
 * update. The log and force flag travel in the arguments Bundle built by create, from which
 * initComponent reads them. In forced mode the back-key and outside-touch hooks answer false, and
 * cancelling turns into a second step that exits the app. Confirming checks storage write
 * permission first and only then calls the listener and closes.
 */
package com.talrivel.saas.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseDialogFragment;

public class UpdateDialog extends BaseDialogFragment {
    @BindView(R.id.update_log)
    TextView updateLog;
    @BindView(R.id.update_tips)
    TextView updateTips;
    @BindView(R.id.update_cancel)
    TextView updateCancel;

    /**
     * Defaults used when no arguments are set, such as when the no-argument constructor is used
     * alone.
     */
    private String log = "";
    private boolean force = false;
    private final int PERMISSIONS_REQUEST_CODE = 100;
    private OnUpdateListener onUpdateListener;

    public UpdateDialog() {
    }

    public static UpdateDialog create(String log, boolean force) {
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("LOG", log);
        bundle.putBoolean("FORCE", force);
        updateDialog.setArguments(bundle);
        return updateDialog;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_update_layout;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return !force;
    }

    @Override
    protected boolean onKeyBack() {
        return !force;
    }

    @Override
    protected void initComponent(View viewDialog, Bundle savedInstanceState) {
        if (getArguments() != null) {
            log = getArguments().getString("LOG");
            force = getArguments().getBoolean("FORCE", false);
        }

        updateLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateLog.setText(log);
    }

    @OnClick({R.id.update_cancel, R.id.update_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_cancel:
                // The cancel button works in two steps keyed on its own text: in forced mode the
                // first tap of "暂不更新" reveals the tips and relabels the button "退出", so the next
                // tap falls to the else branch, cancels and exits the app. Without force the first
                // tap just cancels.
                if (updateCancel.getText().equals("暂不更新")) {
                    if (force) {
                        updateTips.setVisibility(View.VISIBLE);
                        updateCancel.setText("退出");
                    } else {
                        cancel();
                    }
                } else {
                    cancel();
                    AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                }
                break;
            case R.id.update_confirm:
                // With no listener set, confirm does nothing and the dialog stays open.
                if (onUpdateListener != null) {
                    checkPermission();
                }
                break;
        }
    }

    /**
     * 权限结果回调函数
     *
     * @param requestCode  自定义权限请求码
     * @param permissions  权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission is requested; a denial, an
        // empty result or another request code all show the toast and leave the dialog open.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onUpdateListener.onUpdate();
            cancel();
        } else {
            Toast.makeText(requireActivity(), "下载应用更新需要授权相关权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkPermission() {
        // Below Android 6.0 permissions are granted at install time, so the check is skipped and
        // the update starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //请求存储权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        } else {
            onUpdateListener.onUpdate();
            cancel();
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
