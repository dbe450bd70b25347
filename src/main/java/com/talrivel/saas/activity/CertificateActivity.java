/*
 * Identity check screen: the user types a name and an ID number, and confirm sends them to the
 * presenter. applyResult then either posts an update Message and closes, or starts a face check.
 * initData attaches the presenter and requests the user's info, which showUserInfo stores in
 * userEntity. The face check needs that info, plus camera and storage permissions requested
 * through EasyPermissions. Both the face-check callbacks and the direct path close the screen.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.CertificateContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.CertificatePresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 身份认证页面
 */
public class CertificateActivity extends BaseActivity<CertificatePresenter, PublicEntity> implements CertificateContract.View {

    private static final int REQUEST_CODE_PERMISSION_CAMERA = 10001;
    @BindView(R.id.card_name)
    EditText nameText;
    @BindView(R.id.card_idno)
    EditText cardNoText;

    private CertificatePresenter certificatePresenter;
    /**
     * One Message reused for the posts. Only its what field is set.
     */
    private Message message;
    private PublicEntity userEntity;
    /**
     * Read from the intent in applyResult, with 0 as the default. Only 1 leads to the face check.
     */
    private int needCheckFace = 0;

    @Override
    protected void initData() {
        message = new Message();
        // certificatePresenter comes from getPresenter, which must have run before this.
        certificatePresenter.attachView(this, this);
        certificatePresenter.getUserInfo();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.certificate_stateView);
    }

    @Override
    public CertificatePresenter getPresenter() {
        certificatePresenter = new CertificatePresenter(this);
        return certificatePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showUserInfo(PublicEntity entity) {
        userEntity = entity;
    }

    @OnClick(R.id.confirm)
    public void confirmClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard of the focused window before sending the check.
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        // The presenter takes the ID number first and the name second.
        certificatePresenter.checkVertifyResult(cardNoText.getText().toString(), nameText.getText().toString());
    }

    @OnClick({R.id.cancel, R.id.cancel_tv})
    public void cancelClick() {
        finish();
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CAMERA)
    public void requestCamera() {
        // Both permissions are needed. If either is missing, both are requested, and this method
        // runs again after they are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(CertificateActivity.this, perms)) {
            startFaceService();
        } else {
            EasyPermissions.requestPermissions(this, "人脸识别需要以下权限:\n\n" + "1.访问您的拍照功能",
                    REQUEST_CODE_PERMISSION_CAMERA, perms);
        }
    }

    /**
     * showUserInfo only stores the entity, so when it is missing here nothing restarts the face
     * check by itself. The user has to confirm again after the info arrives.
     */
    private void startFaceService(){
        if (userEntity!=null){
            WbCloudFaceVerifyHelper helper = new WbCloudFaceVerifyHelper(this) {

                // Success and failure both close the screen. Failure shows errorReason first.
                @Override
                protected void onResponse(String result) {
                    message.what = Constant.UPDATE_CHECK_FACE;
                    EventBus.getDefault().post(result);
                    CertificateActivity.this.finish();
                }

                @Override
                protected void onFailure(String errorReason) {
                    Toast.makeText(context, errorReason, Toast.LENGTH_SHORT).show();
                    CertificateActivity.this.finish();
                }
            };
            // 启动刷脸
            helper.checkFaceVerify(false,false);
        }else {
            certificatePresenter.getUserInfo();
        }
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void applyResult() {
        // A face check runs only when Address.kOpenCheckFace is on and needCheckFace is 1. Every
        // other case posts what UPDATE_CHECK_FACE and closes.
        if (Address.kOpenCheckFace) {
            needCheckFace = getIntent().getIntExtra("needCheckFace", 0);
            if (needCheckFace == 1) {
                // Copies the typed name and ID number into the stored user info before asking for
                // permissions. If the info has not arrived yet, the copy is skipped.
                if (userEntity != null) {
                    userEntity.getEntity().setRealName(nameText.getText().toString());
                    userEntity.getEntity().setIdCardNo(cardNoText.getText().toString());
                }
                requestCamera();
            } else {
                message.what = Constant.UPDATE_CHECK_FACE;
                EventBus.getDefault().post(message);
                CertificateActivity.this.finish();
            }
        }else {
            message.what = Constant.UPDATE_CHECK_FACE;
            EventBus.getDefault().post(message);
            CertificateActivity.this.finish();
        }

    }
}
