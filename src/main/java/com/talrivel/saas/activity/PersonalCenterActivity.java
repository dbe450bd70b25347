/*
 * Shows and edits the signed-in user's profile screen. The presenter's getUserInfo fills every row
 * through setUserInfo. That call also caches the nickname, phone, email and signature strings and
 * three flags (birthday set, real-name verified, face check done), which the click handlers
 * consult. A row click opens UpdateUserInfoActivity with a type code, shows a dialog, or starts a
 * multi-step flow. Results come back through the presenter callbacks (avatarUpdated,
 * genderUpdated, birthdayUpdated) or through EventBus events. The avatar flow runs a permission
 * request, the photo picker, Luban compression, a square crop and then the presenter upload,
 * chained through onActivityResult and the compression listener.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.UpdateUserInfoEvent;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.presenter.PersonalCenterPresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.CertificatePopView;
import com.talrivel.saas.widget.ChangeGenderDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, UserInfoEntity> implements PersonalCenterContract.View {
    @BindView(R.id.personal_center_avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.personal_user_nickname)
    TextView nickNameTv;
    @BindView(R.id.personal_center_certification)
    TextView certificationState;
    @BindView(R.id.personal_center_name)
    TextView realNameTv;
    @BindView(R.id.personal_center_gender)
    TextView genderTv;
    @BindView(R.id.personal_center_birthday)
    TextView birthdayTv;
    @BindView(R.id.personal_center_mobile)
    TextView mobilePhoneTv;
    @BindView(R.id.personal_center_email)
    TextView emailAddressTv;
    @BindView(R.id.personal_center_sign)
    TextView userSignTv;
    @BindView(R.id.personal_center_face_layout)
    LinearLayout checkFaceLayout;
    @BindView(R.id.personal_checkface)
    TextView checkFaceState;

    /**
     * Request code for the photo picker. onActivityResult sends a RESULT_OK with this code into
     * compression, while the crop result arrives under Crop.REQUEST_CROP.
     */
    private final int AVATAR_IMAGE_REQUEST_CODE = 1;

    /**
     * Cached copies of the current values, refreshed by setUserInfo and onUserInfoUpdated, so
     * onViewClicked can pass the existing text to the editor. An empty string means not set, and
     * for phone and email it selects the bind code instead of the change code.
     */
    private String nickName = "";
    private String mobilePhone = "";
    private String emailAddress = "";
    private String userSign = "";

    /**
     * These flags gate one-time actions: birthday editing, the certification popup and the face
     * check entry. They start false and are set by setUserInfo, and birthdayUpdated also sets
     * birthdayReady after a successful save.
     */
    private boolean birthdayReady = false;//是否已经设置生日
    private boolean certificationReady = false;//是否已经实名认证
    private boolean faceCheckReady = false;//是否已经人脸核身

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.personal_center_content);
    }

    @Override
    protected void initView() {
        super.initView();

        // Attaches this activity as the presenter's view, so presenter callbacks such as
        // setUserInfo have a target.
        mPresenter.attachView(this, this);

        //是否打开人脸核身入口
        if (Address.kOpenCheckFace) {
            checkFaceLayout.setVisibility(View.VISIBLE);
        } else {
            checkFaceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Loads the profile; the result arrives asynchronously through setUserInfo.
        mPresenter.getUserInfo();
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void reloadActivity() {
        // Same request as initData, so a reload redraws every row and refreshes all cached fields
        // and flags.
        mPresenter.getUserInfo();
    }

    /**
     * 初始化用户信息
     *
     * @param user 用户个人中心数据实体
     */
    @Override
    public void setUserInfo(UserInfoEntity.EntityBean user) {
        //绑定数据，方便直接调用修改
        this.nickName = user.getNickname();
        this.mobilePhone = user.getMobile();
        this.emailAddress = user.getEmail();
        this.userSign = user.getUserInfo();
        // Only a value of exactly 1 counts as done for both status flags; any other number,
        // including 0, leaves the matching action available.
        this.certificationReady = user.getIsVerified() == 1;//是否实名
        this.faceCheckReady = user.getFaceAuthIsabalible() == 1;//是否核身
        // A null or empty birthday leaves birthdayReady false, so the birthday row opens the date
        // picker; any non-empty value locks it.
        this.birthdayReady = !TextUtils.isEmpty(user.getBirthday());//是否设置生日

        avatar.setImageURI(user.getAvatar());//头像

        nickNameTv.setText(user.getNickname());//昵称

        //真实姓名
        if (!TextUtils.isEmpty(user.getRealName())) {
            realNameTv.setText(user.getRealName());
        } else {
            realNameTv.setText("未实名");
        }

        //实名认证状态
        if (user.getIsVerified() == 1) {
            certificationState.setText("已实名");
        } else {
            certificationState.setText("未实名");
        }

        //人脸识别状态
        if (user.getFaceAuthIsabalible() == 1) {
            checkFaceState.setText("已核身");
        } else {
            checkFaceState.setText("未核身");
        }

        //性别
        switch (user.getGender()) {
            // Gender codes: 1 shows male, 2 shows female, and every other value, including 0,
            // shows as undisclosed.
            case 1:
                genderTv.setText("男");
                break;
            case 2:
                genderTv.setText("女");
                break;
            default:
                genderTv.setText("保密");
                break;
        }

        //生日
        if (!TextUtils.isEmpty(user.getBirthday())) {
            // Keeps only the first ten characters, so a value such as "1990-05-12 00:00:00" shows
            // as "1990-05-12".
            birthdayTv.setText(user.getBirthday().substring(0, 10));
        } else {
            birthdayTv.setText("填写生日有惊喜哦");
        }

        //手机
        if (!TextUtils.isEmpty(user.getMobile())) {
            // Shows the cached field, which was assigned from user.getMobile() above.
            mobilePhoneTv.setText(mobilePhone);
        } else {
            mobilePhoneTv.setText("未绑定");
        }

        //邮箱
        if (!TextUtils.isEmpty(user.getEmail())) {
            emailAddressTv.setText(user.getEmail());
        } else {
            emailAddressTv.setText("未绑定");
        }

        //个性签名
        if (!TextUtils.isEmpty(user.getUserInfo())) {
            userSignTv.setText(user.getUserInfo());
        } else {
            userSignTv.setText("这个人很懒，什么也没有留下~");
        }
    }

    /**
     * 头像修改状态
     *
     * @param state 修改状态
     * @param msg   返回描述
     * @param url   头像地址
     */
    @Override
    public void avatarUpdated(boolean state, String msg, String url) {
        if (state) {
            // On success the new URL is also saved to preferences under USER_HEAD_URL. The toast
            // shows the returned message whether or not the update succeeded.
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, url);
            avatar.setImageURI(url);
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void genderUpdated(boolean state, String msg, String gender) {
        if (state) {
            // The label shows the gender string passed back by the presenter, not the numeric code
            // used in setUserInfo.
            genderTv.setText(gender);
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void birthdayUpdated(boolean state, String msg, String birthday) {
        if (state) {
            birthdayTv.setText(birthday);
            // Locks further birthday edits on this screen once the save succeeds.
            birthdayReady = true;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 普通消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeUserInfoMsg(Message msg) {
        // Only UPDATE_CHECK_FACE triggers a reload. Every other Message posted on the bus is ignored
        // here.
        if (msg.what == Constant.UPDATE_CHECK_FACE) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * 更新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(UpdateUserInfoEvent event) {
        // Type codes match those passed to UpdateUserInfoActivity.start in onViewClicked. Type 2,
        // used for the password change, has no case and is ignored.
        switch (event.getType()) {
            case 1://昵称
                nickName = event.getInfo();
                nickNameTv.setText(event.getInfo());
                // Only the nickname is also persisted to preferences, under USER_NAME.
                PreferencesUtils.putString(PersonalCenterActivity.this, Constant.USER_NAME, event.getInfo());
                break;
            case 3://签名
                userSign = event.getInfo();
                userSignTv.setText(event.getInfo());
                break;
            // Bind and change share one branch. After binding, the cached mobilePhone is
            // non-empty, so the next click opens the change flow with code 5.
            case 4://绑定手机
            case 5://修改手机
                mobilePhone = event.getInfo();
                mobilePhoneTv.setText(event.getInfo());
                break;
            case 6://绑定邮箱
            case 7://修改邮箱
                emailAddress = event.getInfo();
                emailAddressTv.setText(event.getInfo());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.personal_center_back, R.id.personal_center_avatar_layout, R.id.personal_center_nickname_layout, R.id.personal_center_certificate_layout,
            R.id.personal_center_change_pwd, R.id.personal_center_studies, R.id.personal_center_address_layout, R.id.personal_center_gender_layout,
            R.id.personal_center_birthday_layout, R.id.personal_center_mobile_layout, R.id.personal_center_email_layout, R.id.personal_center_sign_layout,
            R.id.personal_center_face_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_center_back://返回
                finish();
                break;

            case R.id.personal_center_avatar_layout://头像
                selectAvatar();
                break;

            case R.id.personal_center_face_layout://人脸核身
                checkRealFace();
                break;

            case R.id.personal_center_nickname_layout://昵称
                UpdateUserInfoActivity.start(PersonalCenterActivity.this, nickName, 1);
                break;

            case R.id.personal_center_certificate_layout://个人认证
                showCertificateView();
                break;

            case R.id.personal_center_mobile_layout://绑定手机号
                // An empty cached number means nothing is bound yet, so code 4 opens binding
                // without a current value; otherwise code 5 passes the existing number.
                if (TextUtils.isEmpty(mobilePhone)) {
                    UpdateUserInfoActivity.start(PersonalCenterActivity.this, 4);
                } else {
                    UpdateUserInfoActivity.start(PersonalCenterActivity.this, mobilePhone, 5);
                }
                break;

            case R.id.personal_center_email_layout://绑定邮箱
                if (TextUtils.isEmpty(emailAddress)) {
                    UpdateUserInfoActivity.start(PersonalCenterActivity.this, 6);
                } else {
                    UpdateUserInfoActivity.start(PersonalCenterActivity.this, emailAddress, 7);
                }
                break;

            case R.id.personal_center_change_pwd://修改密码
                UpdateUserInfoActivity.start(PersonalCenterActivity.this, 2);
                break;

            case R.id.personal_center_sign_layout://修改签名
                UpdateUserInfoActivity.start(PersonalCenterActivity.this, userSign, 3);
                break;

            case R.id.personal_center_gender_layout://修改性别
                ChangeGenderDialog changeGenderDialog = new ChangeGenderDialog();
                // The dialog only reports the choice. The presenter saves it, and the label
                // changes later in genderUpdated.
                changeGenderDialog.setOnGenderChangedListener(gender -> {
                    mPresenter.updateGender(gender);
                });
                changeGenderDialog.show(getSupportFragmentManager(), "ChangeGenderDialog");
                break;

            case R.id.personal_center_birthday_layout://修改生日
                // A birthday can be set only once; after that, clicking the row only shows a
                // toast.
                if (birthdayReady) {
                    Toast.makeText(this, "生日不可二次修改", Toast.LENGTH_SHORT).show();
                } else {
                    datePickerDialog();
                }
                break;

            case R.id.personal_center_studies://我的学习
                startActivity(LearningActivity.class);
                break;

            case R.id.personal_center_address_layout://收货地址
                // The page URL is the H5 base address joined with the address path.
                String address = Address.H5URL + Address.ADDRESS_URL;
                WebFunctionActivity.start(this, address, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选取头像
        if (resultCode == RESULT_OK && requestCode == AVATAR_IMAGE_REQUEST_CODE) {
            // Both branches require RESULT_OK, so a cancelled picker or crop does nothing. The
            // picker returns a list of paths, which goes on to compression.
            compressImage(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {//头像裁切
            Uri imageUri = Crop.getOutput(data);
            String avatar = imageUri.toString().replace("file://", "");
            File file = new File(avatar);
            mPresenter.updateAvatar(file);
        }
    }

    /**
     * 日期选择弹窗
     */
    private void datePickerDialog() {
        // Today's date is read once when the dialog opens. It is both the picker's initial date
        // and the upper bound for the choice.
        final Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        final int currentMonth = calendar.get(Calendar.MONTH);
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, selectYear, selectMonth, selectDay) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            try {
                // Calendar months are zero-based, hence the +1. Choosing 12 May 1990 gives
                // selectMonth 4 and the string "1990-5-12", which the yyyy-MM-dd pattern still
                // parses.
                Date currentDate = sdf.parse(currentYear + "-" + (currentMonth + 1) + "-" + currentDay);
                Date selectDate = sdf.parse(selectYear + "-" + (selectMonth + 1) + "-" + selectDay);

                // before is strict and both dates fall at midnight, so picking today is rejected.
                // Only earlier dates reach the presenter, in the same unpadded form.
                if (selectDate.before(currentDate)) {
                    mPresenter.updateBirthday(selectYear + "-" + (selectMonth + 1) + "-" + selectDay);
                } else {
                    Toast.makeText(PersonalCenterActivity.this, "生日时间应在当前日期之前", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse failure is only logged, so nothing is saved and no message appears.
                e.printStackTrace();
            }
        }, currentYear, currentMonth, currentDay);

        dialog.show();
    }

    /**
     * 显示个人实名认证弹框
     */
    private void showCertificateView() {
        // An already verified user gets a toast instead of the popup.
        if (certificationReady) {
            Toast.makeText(context, "您已实名，请不要重复操作", Toast.LENGTH_SHORT).show();
            return;
        }

        CertificatePopView certificatePopView = new CertificatePopView(PersonalCenterActivity.this);
        certificatePopView.showPopupWindow();
        certificatePopView.setTitleString("您还未实名认证,请进行实名认证！");
        // Confirming in the popup opens CertificateActivity.
        certificatePopView.setOnCertificateClickListener(() -> startActivity(CertificateActivity.class));
    }

    /**
     * 人脸核身实名认证
     */
    private void checkRealFace() {
        //是否已核身
        if (faceCheckReady) {
            Toast.makeText(context, "您已核身，请不要重复操作", Toast.LENGTH_SHORT).show();
            return;
        }

        //是否已实名认证
        if (!certificationReady) {
            // Without real-name verification the face check cannot start directly, so
            // CertificateActivity is opened with needCheckFace set to 1.
            Intent intent = new Intent(this, CertificateActivity.class);
            intent.putExtra("needCheckFace", 1);
            startActivity(intent);
        } else {
            // Camera and storage are requested together, and the single boolean is true only when
            // every requested permission is granted.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            startFaceService();
                        } else {
                            Toast.makeText(this, "人脸核身需要授权相关权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * 启用人脸核身服务
     */
    private void startFaceService() {
        // The loading view stays up until the helper reports back through onResponse or onFailure,
        // and each of them restores the content view.
        showLoadingView();
        WbCloudFaceVerifyHelper verifyHelper = new WbCloudFaceVerifyHelper(this) {
            @Override
            protected void onResponse(String msg) {
                PersonalCenterActivity.this.showContentView();
                // Reloading the profile takes faceCheckReady and the status label from the server
                // rather than assuming the check passed.
                mPresenter.getUserInfo();
            }

            @Override
            protected void onFailure(String msg) {
                PersonalCenterActivity.this.showContentView();
                Toast.makeText(PersonalCenterActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        };
        //启动活体人脸核身服务
        verifyHelper.checkFaceVerify(false, false);
    }

    /**
     * 选取头像
     */
    private void selectAvatar() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Photos taken inside the picker are stored under "268pic/image" on
                        // external storage.
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
                        // The picker is limited to one image, and its result returns to
                        // onActivityResult under AVATAR_IMAGE_REQUEST_CODE.
                        Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null, false);
                        startActivityForResult(photoPickerIntent, AVATAR_IMAGE_REQUEST_CODE);
                    } else {
                        Toast.makeText(this, "修改头像需要授权相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 压缩图片
     *
     * @param paths 图片路径集合
     */
    private void compressImage(List<String> paths) {
        //使用文件压缩库
        Luban.with(this)
                .load(paths)                                    //传入要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getLocalPath())                   //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each compressed file is cropped to a square and written to avatar.jpg in
                        // the Downloads folder. The picker allows one image, so one crop starts,
                        // and its result comes back under Crop.REQUEST_CROP.
                        Crop.of(Uri.parse("file://" + file.getAbsolutePath()), Uri.fromFile(new File(getLocalPath(), "avatar.jpg"))).asSquare().start(PersonalCenterActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the flow with a toast; no crop or upload
                        // follows.
                        ToastUtil.showShort("图片出错了：" + e.getLocalizedMessage());
                    }
                }).launch();                                    //启动压缩
    }

    /**
     * 获取本地存放位置
     *
     * @return path
     */
    private String getLocalPath() {
        // Both the Luban target directory and the crop output use this public Downloads path.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
