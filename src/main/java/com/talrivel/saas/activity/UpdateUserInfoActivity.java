package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.UpdateUserInfoContract;
import com.talrivel.saas.entity.UpdateUserInfoEvent;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.presenter.UpdateUserInfoPresenter;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户信息
 */
public class UpdateUserInfoActivity extends BaseActivity<UpdateUserInfoPresenter, UserInfoEntity> implements UpdateUserInfoContract.View {
	@BindView(R.id.update_basic_info_title)
	TextView titleTv; //标题
	@BindView(R.id.update_basic_info_nickname)
	EditText nicknameEdit; //修改昵称
	@BindView(R.id.update_basic_info_password_layout)
	LinearLayout passwordLayout; //修改密码的布局
	@BindView(R.id.update_basic_info_old_password)
	EditText oldPasswordEdit; //旧密码
	@BindView(R.id.update_basic_info_new_password)
	EditText newPasswordEdit; //新密码
	@BindView(R.id.update_basic_info_confirm_password)
	EditText confirmPasswordEdit; //确认密码
	@BindView(R.id.update_basic_info_phone_layout)
	LinearLayout phoneLayout; //修改手机的布局
	@BindView(R.id.update_basic_info_phone)
	EditText phoneEdit; //手机号
	@BindView(R.id.update_basic_info_mobile_code)
	EditText phoneCodeEdit; //短信验证码
	@BindView(R.id.update_basic_info_send_mobile_code)
	TextView phoneCodeSendTv; //发送短信验证码
	@BindView(R.id.update_basic_info_email_layout)
	LinearLayout emailLayout; //修改邮箱的布局
	@BindView(R.id.update_basic_info_email)
	EditText emailEdit; //邮箱地址
	@BindView(R.id.update_basic_info_email_code)
	EditText emailCodeEdit; //邮箱验证码
	@BindView(R.id.update_basic_info_send_email_code)
	TextView emailCodeSendTv; //发送邮箱验证码
	@BindView(R.id.update_basic_info_motto)
	EditText mottoEdit; //个性签名
	@BindView(R.id.update_basic_info_confirm)
	TextView confirmTv; //确定
	private CountDownTimer downTimer; //验证码发送计时器
	private int updateType; //更新类型
	private String updatePhoneOldCode; //修改手机时验证旧手机的验证码
	private String updateEmailOldCode; //修改邮箱时验证旧邮箱的验证码

	/**
	 * 启动页面
	 *
	 * @param context 入下文
	 * @param type    更新类型：1：修改昵称 ；2：修改密码；3：修改签名；4：绑定手机号；5：修改手机号；6：绑定邮箱；7、修改邮箱
	 */
	public static void start(Context context, int type) {
		Intent starter = new Intent(context, UpdateUserInfoActivity.class);
		starter.putExtra("UPDATE_TYPE", type);
		context.startActivity(starter);
	}

	/**
	 * 启动页面
	 *
	 * @param context     入下文
	 * @param currentInfo 当前详情 ：1：当前昵称 ；3：当前签名；5：当前手机号；7：当前邮箱
	 * @param type        更新类型：1：修改昵称 ；3：修改签名；5：修改手机号；7：修改邮箱
	 */
	public static void start(Context context, String currentInfo, int type) {
		Intent starter = new Intent(context, UpdateUserInfoActivity.class);
		starter.putExtra("UPDATE_TYPE", type);
		starter.putExtra("CURRENT_INFO", currentInfo);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_update_user_info_layout;
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.update_basic_info_content);
	}

	@Override
	protected void initData() {
	}

	@Override
	public UpdateUserInfoPresenter getPresenter() {
		return new UpdateUserInfoPresenter();
	}

	@Override
	protected void initView() {
		mPresenter.attachView(this, this);
		updateType = getIntent().getIntExtra("UPDATE_TYPE", 0);
		String currentInfo = getIntent().getStringExtra("CURRENT_INFO");
		switch (updateType) {
			case 1: //昵称
				titleTv.setText("修改昵称");
				nicknameEdit.setVisibility(View.VISIBLE);
				nicknameEdit.setFilters(new InputFilter[]{inputFilter});
				if (!TextUtils.isEmpty(currentInfo)) {
					nicknameEdit.setText(currentInfo);
					nicknameEdit.setSelection(currentInfo.length());
				}
				break;
			case 2: //密码
				titleTv.setText("修改密码");
				passwordLayout.setVisibility(View.VISIBLE);
				oldPasswordEdit.setFilters(new InputFilter[]{inputFilter});
				newPasswordEdit.setFilters(new InputFilter[]{inputFilter});
				confirmPasswordEdit.setFilters(new InputFilter[]{inputFilter});
				break;
			case 3: //签名
				titleTv.setText("修改签名");
				mottoEdit.setVisibility(View.VISIBLE);
				mottoEdit.setFilters(new InputFilter[]{inputFilter});
				if (!TextUtils.isEmpty(currentInfo)) {
					mottoEdit.setText(currentInfo);
					mottoEdit.setSelection(currentInfo.length());
				}
				break;
			case 4: //绑定手机号
				titleTv.setText("绑定手机号");
				confirmTv.setText("绑定");
				phoneLayout.setVisibility(View.VISIBLE);
				phoneEdit.setFilters(new InputFilter[]{inputFilter});
				phoneCodeEdit.setFilters(new InputFilter[]{inputFilter});
				break;
			case 5: //修改手机号
				titleTv.setText("验证原手机号");
				confirmTv.setText("下一步");
				phoneCodeEdit.requestFocus();
				phoneLayout.setVisibility(View.VISIBLE);
				phoneEdit.setFilters(new InputFilter[]{inputFilter});
				phoneCodeEdit.setFilters(new InputFilter[]{inputFilter});
				if (!TextUtils.isEmpty(currentInfo)) {
					phoneEdit.setText(currentInfo);
					phoneEdit.setSelection(currentInfo.length());
				}
				break;
			case 6: //绑定邮箱
				titleTv.setText("绑定邮箱");
				confirmTv.setText("绑定");
				emailLayout.setVisibility(View.VISIBLE);
				emailEdit.setFilters(new InputFilter[]{inputFilter});
				emailCodeEdit.setFilters(new InputFilter[]{inputFilter});
				break;
			case 7: //修改邮箱
				titleTv.setText("验证原邮箱");
				confirmTv.setText("下一步");
				emailCodeEdit.requestFocus();
				emailLayout.setVisibility(View.VISIBLE);
				emailEdit.setFilters(new InputFilter[]{inputFilter});
				emailCodeEdit.setFilters(new InputFilter[]{inputFilter});
				if (!TextUtils.isEmpty(currentInfo)) {
					emailEdit.setText(currentInfo);
					emailEdit.setSelection(currentInfo.length());
				}
				break;
			default:
				confirmTv.setVisibility(View.GONE);
				break;
		}
		downTimer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				String time = String.valueOf(millisUntilFinished / 1000);
				switch (updateType) {
					case 4:
					case 5:
						setSendButtonTick(phoneCodeSendTv, time);
						break;
					case 6:
					case 7:
						setSendButtonTick(emailCodeSendTv, time);
						break;
				}
			}

			@Override
			public void onFinish() {
				switch (updateType) {
					case 4:
					case 5:
						setSendButtonEnabled(phoneCodeSendTv, true);
						break;
					case 6:
					case 7:
						setSendButtonEnabled(emailCodeSendTv, true);
						break;
				}
			}
		};
	}

	@Override
	protected void reloadActivity() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		downTimer.cancel();
	}

	@Override
	public void userInfoUpdated(boolean success, String msg, String content) {
		if (success) {
			if (!TextUtils.isEmpty(content)) {
				EventBus.getDefault().post(new UpdateUserInfoEvent(content, updateType));
			}
			finish();
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void phoneCodeSent(boolean success, String msg) {
		if (success) { //发送验证码成功
			setSendButtonEnabled(phoneCodeSendTv, false);
			downTimer.start();
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void phoneCodeChecked(boolean success, String msg) {
		if (success) {// 验证手机验证码成功
			titleTv.setText("绑定新手机号");
			confirmTv.setText("绑定");
			phoneEdit.setText("");
			phoneEdit.requestFocus();
			phoneCodeEdit.setText("");
			downTimer.cancel();
			setSendButtonEnabled(phoneCodeSendTv, true);
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void emailCodeSent(boolean success, String msg) {
		if (success) { //发送邮箱验证码成功
			setSendButtonEnabled(emailCodeSendTv, false);
			downTimer.start();
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void emailCodeChecked(boolean success, String msg) {
		if (success) {// 验证邮箱验证码成功
			titleTv.setText("绑定新邮箱");
			confirmTv.setText("绑定");
			emailEdit.setText("");
			emailEdit.requestFocus();
			emailCodeEdit.setText("");
			downTimer.cancel();
			setSendButtonEnabled(emailCodeSendTv, true);
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@OnClick({R.id.update_basic_info_back, R.id.update_basic_info_send_mobile_code, R.id.update_basic_info_send_email_code, R.id.update_basic_info_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.update_basic_info_back: //返回
				finish();
				break;
			case R.id.update_basic_info_confirm: //确定
				updateUserInfo(updateType);
				break;
			case R.id.update_basic_info_send_email_code: //发送邮箱验证码
				String email = emailEdit.getText().toString().trim();
				if (TextUtils.isEmpty(email)) {
					Toast.makeText(this, "请输入邮箱地址", Toast.LENGTH_SHORT).show();
					return;
				}
				VerCodeDialog emailCodeDialog = new VerCodeDialog();
				emailCodeDialog.setOnSuccessListener(() -> {
					if (confirmTv.getText().equals("下一步")) { //下一步
						mPresenter.getEmailCode(email, 4);
					} else { //绑定
						mPresenter.getEmailCode(email, 3);
					}
				});
				emailCodeDialog.show(getSupportFragmentManager(), "EmailCodeDialog");
				break;
			case R.id.update_basic_info_send_mobile_code: //发送短信验证码
				String phone = phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				VerCodeDialog phoneCodeDialog = new VerCodeDialog();
				phoneCodeDialog.setOnSuccessListener(() -> {
					if (confirmTv.getText().equals("下一步")) { //下一步
						mPresenter.getPhoneCode(phone, 4);
					} else { //绑定
						mPresenter.getPhoneCode(phone, 3);
					}
				});
				phoneCodeDialog.show(getSupportFragmentManager(), "PhoneCodeDialog");
				break;
		}
	}

	/**
	 * 更新用户信息
	 *
	 * @param updateType 更新类型：1：修改昵称 ；2：修改密码；3：修改签名；4：绑定手机号；5：修改手机号；6：绑定邮箱；7、修改邮箱
	 */
	private void updateUserInfo(int updateType) {
		switch (updateType) {
			case 1: //昵称
				String nickname = nicknameEdit.getText().toString().trim();
				mPresenter.updateNickname(nickname);
				break;
			case 2: //密码
				String oldPassword = oldPasswordEdit.getText().toString().trim();
				String newPassword = newPasswordEdit.getText().toString().trim();
				String confirmPassword = confirmPasswordEdit.getText().toString().trim();
				if (TextUtils.isEmpty(oldPassword)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入原密码", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!TextUtils.equals(newPassword, confirmPassword)) {
					Toast.makeText(UpdateUserInfoActivity.this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
				mPresenter.updatePassword(oldPassword, newPassword, confirmPassword);
				break;
			case 3: //签名
				String motto = mottoEdit.getText().toString().trim();
				if (TextUtils.isEmpty(motto)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入个性签名", Toast.LENGTH_SHORT).show();
					return;
				}
				mPresenter.updateMotto(motto);
				break;
			case 4: //绑定手机号
				String phone = phoneEdit.getText().toString().trim();
				String phoneCode = phoneCodeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(phoneCode)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				mPresenter.bindingPhone(phone, phoneCode);
				break;
			case 5: //修改手机号
				String updatePhone = phoneEdit.getText().toString().trim();
				String updatePhoneCode = phoneCodeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(updatePhone)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(updatePhoneCode)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				if (confirmTv.getText().equals("下一步")) { //验证旧手机验证码
					updatePhoneOldCode = updatePhoneCode;
					mPresenter.checkPhoneCode(updatePhone, updatePhoneCode);
				} else { //修改手机号
					mPresenter.updatePhone(updatePhone, updatePhoneOldCode, updatePhoneCode);
				}
				break;
			case 6: //绑定邮箱
				String email = emailEdit.getText().toString().trim();
				String emailCode = emailCodeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(email)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入邮箱地址", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(emailCode)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				mPresenter.bindingEmail(email, emailCode);
				break;
			case 7: //修改邮箱
				String updateEmail = emailEdit.getText().toString().trim();
				String updateEmailCode = emailCodeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(updateEmail)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入邮箱地址", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(updateEmailCode)) {
					Toast.makeText(UpdateUserInfoActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				if (confirmTv.getText().equals("下一步")) { //验证旧邮箱验证码
					updateEmailOldCode = updateEmailCode;
					mPresenter.checkEmailCode(updateEmail, updateEmailCode);
				} else { //修改邮箱
					mPresenter.updateEmail(updateEmail, updateEmailOldCode, updateEmailCode);
				}
				break;
		}
	}

	/**
	 * 限制不能输入表情
	 */
	InputFilter inputFilter = new InputFilter() {
		final Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Matcher emojiMatcher = emoji.matcher(source);
			if (emojiMatcher.find()) {
				LogUtils.e("不支持输入表情");
				return "";
			}
			return null;
		}
	};
	
	/**
	 * 设置校验按钮是否可点击
	 * @param view	按钮
	 * @param enable	是否可点击
	 */
	private void setSendButtonEnabled(TextView view, boolean enable) {
		if (enable) {
			view.setTextColor(ContextCompat.getColor(this, R.color.main_color));
			view.setBackgroundResource(R.drawable.stroke_blue_fillet);
			view.setText(getString(R.string.getverification));
		} else {
			view.setTextColor(ContextCompat.getColor(this, R.color.col_999999));
			view.setBackgroundResource(R.drawable.stroke_gray_fillet);
			view.setText("60秒后重试");
		}
		view.setEnabled(enable);
	}

	private void setSendButtonTick(TextView view, String time) {
		view.setText(String.format("%s秒后重试", time));
	}

}
