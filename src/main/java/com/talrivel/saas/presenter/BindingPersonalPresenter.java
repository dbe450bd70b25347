/*
 * Handles the requests for binding or changing a phone number or email address and for setting the
 * login password. Each public method first checks its inputs and, if one is missing, shows a
 * prompt and returns. Otherwise it shows the loading view, builds a signed parameter set and posts
 * the request, with the reply delivered to the view on the main thread. Parameters go through the
 * static ParameterUtils, whose state is shared by every request. Each method therefore resets it,
 * puts exactly the fields it sends, then reads the map once for both the sign and the timestamp.
 * Every reply path (success, server failure or exception) calls showContentView first to end the
 * loading state.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定或修改手机号、邮箱（含第三方首次登录绑定手机号），以及设置登录密码。No model exists for
 * these calls, so the presenter posts to DemoApi itself. Optional fields that are null are left out
 * of the signature, as Retrofit leaves them out of the body.
 */
public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {

    /**
     * Used only to read the stored user id and session id from preferences.
     */
    private final Context mContext;

    public BindingPersonalPresenter(Context context) {
        mContext = context;
    }

    /**
     * Reads the user id stored under Constant.USERIDKEY as a long and turns it into decimal text,
     * e.g. 10234 becomes "10234", the form in which it is both signed and sent.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void sendMobileCode(String mobile, String status) {
        // The check comes before showLoadingView, so an empty number returns with only a prompt
        // and no loading state to clear.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // status is signed and sent alongside mobile but is not validated; whatever the caller
        // passes, null included, goes in as is.
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Key, sign and timestamp come first, then the business fields. The sign map is a TreeMap,
        // so its entries are ordered by key, not by the order of the put calls.
        addSubscription(RetrofitUtil.getDemoApi().sendMobileCode("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), mobile, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // On success the view gets the whole reply; the email variant passes only
                        // the message.
                        mView.sendCodeNum(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // throwable.getMessage() can be null, in which case string concatenation makes
                    // the shown text end in "null".
                    mView.showDataError("获取验证码异常:" + throwable.getMessage());
                    Log.e("demoError", "获取手机验证码异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void sendEmailCode(String email, String status) {
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("请输入邮箱地址");
            return;
        }
        mView.showLoadingView();
        // Follows the same reset, put, read sequence as sendMobileCode, with the email address as
        // the signed field.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().sendEmailCode("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), email, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // Only the reply's message reaches the view here.
                        mView.sendEmailCodeNum(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取验证码异常:" + throwable.getMessage());
                    Log.e("demoError", "获取邮箱验证码异常：" + throwable.getMessage());
                }));
    }

    /**
     * Binds a phone to the account of a pending login. An administrator must then set a login
     * password; anyone else gets the reply's status ("SUBJECT" when subjects are still to be
     * chosen), or its message when there is none.
     */
    @Override
    public void bindingPhoneNum(String sessionId, String mobileCode, String mobile) {
        // The checks run mobile first, then code, so when both are empty only the phone prompt is
        // shown.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("请输入验证码");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // sessionId is signed and sent even if null or empty; it is not validated here.
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().bindingPhoneNum("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sessionId, mobileCode, mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // The administrator flag is read before status, so an administrator reply
                        // goes to setLoginPwd whatever its status holds.
                        if (entity.isAdministrator()) {
                            mView.setLoginPwd();
                        } else {
                            mView.applyResult(resultOf(entity));
                        }
                    } else {
                        // A failed reply shows the server's message whether or not the account is
                        // an administrator.
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定手机号异常:" + throwable.getMessage());
                    Log.e("demoError", "绑定手机号异常：" + throwable.getMessage());
                }));
    }

    /**
     * A non-empty status wins; otherwise the message is used, with null mapped to "". For example,
     * status "SUBJECT" with message "ok" gives "SUBJECT", and an empty status with a null message
     * gives "".
     */
    private static String resultOf(PublicEntity entity) {
        if (!TextUtils.isEmpty(entity.getStatus())) {
            return entity.getStatus();
        }
        return entity.getMessage() == null ? "" : entity.getMessage();
    }

    /**
     * Step one of changing the phone: checks the code sent to the current number. status names the
     * kind of code and is not sent.
     */
    @Override
    public void checkBindingPhoneNum(String mobile, String mobileCode, String status) {
        // Only the code is validated; mobile is signed and sent as passed, even if empty.
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("请输入验证码");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The endpoint is checkBindingPhoneNumUser. Only mobile and mobileCode are signed,
        // matching the two business fields it sends.
        addSubscription(RetrofitUtil.getDemoApi().checkBindingPhoneNumUser("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), mobile, mobileCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // On success the view gets only the message text.
                        mView.applyResult(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("验证手机号异常:" + throwable.getMessage());
                    Log.e("demoError", "验证原手机号异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void bindingPhoneNumNew(String mobile, String code, String oldCode) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("请输入验证码");
            return;
        }
        mView.showLoadingView();
        // The user id is read once, so the same string is both signed and sent.
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        // A null oldCode stays out of the sign, but an empty string is still signed: oldCode ""
        // adds an oldCode entry, while null adds none.
        if (oldCode != null) {
            ParameterUtils.putParams("oldCode", oldCode);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().bindingPhoneNumNew("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), mobile, code, oldCode, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定手机号异常:" + throwable.getMessage());
                    Log.e("demoError", "绑定新手机号异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void bindingEmailNum(String email, String code, String oldCode) {
        // Works like bindingPhoneNumNew with email in place of mobile: the same check order, the
        // same optional oldCode and the stored user id.
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("请输入邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("请输入验证码");
            return;
        }
        mView.showLoadingView();
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", code);
        if (oldCode != null) {
            ParameterUtils.putParams("oldCode", oldCode);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().bindingEmailNum("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), email, code, oldCode, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定邮箱异常:" + throwable.getMessage());
                    Log.e("demoError", "绑定邮箱异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void checkBindingEmailNum(String email, String emailCode) {
        // As with the phone check, only the code is required and email is sent as given. The field
        // is named emailCode here, not code as in bindingEmailNum.
        if (TextUtils.isEmpty(emailCode)) {
            mView.showDataError("请输入验证码");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("emailCode", emailCode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().checkBindingEmailNum("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), email, emailCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("验证邮箱异常:" + throwable.getMessage());
                    Log.e("demoError", "验证原邮箱异常：" + throwable.getMessage());
                }));
    }

    /**
     * Sets the login password of the signed-in account: fetches the RSA key, encrypts both
     * passwords with it, then sends them with the key's sign. token is the login session id.
     */
    @Override
    public void setPerfectPwd(String password, String confirmPassword) {
        // Both fields must be non-empty before they are compared. The comparison is exact and
        // case-sensitive, so "Abc1" and "abc1" are rejected as different.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            mView.showDataError("请输入密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            mView.showDataError("两次输入的密码不一致");
            return;
        }
        mView.showLoadingView();
        // userId and token are read here on the calling thread and captured by the flatMap lambda,
        // so later changes to preferences do not affect this request.
        String userId = userId();
        String token = PreferencesUtils.getString(mContext, Constant.SESSIONID);
        ParameterUtils.resetParams();
        // The key request signs no business fields: the set is reset, noParams is called, and only
        // the sign and timestamp of the resulting map are sent.
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getSignKey("YOUR_APP_KEY", ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsa -> {
                    // A reply without an entity becomes an Exception carrying the server message.
                    // This ends the chain in the error handler below, which shows "设置密码异常:"
                    // followed by that message.
                    if (rsa.getEntity() == null) {
                        throw new Exception(rsa.getMessage());
                    }
                    // Each password is encrypted separately with the same public key from this
                    // reply, and that reply's sign is both signed and sent as rsaSign.
                    String encodePwd = RSAUtils.encodePwd(password, rsa.getEntity().getPublicKey());
                    String encodeConfirmPwd = RSAUtils.encodePwd(confirmPassword, rsa.getEntity().getPublicKey());
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("userId", userId);
                    ParameterUtils.putParams("token", token);
                    ParameterUtils.putParams("userPassword", encodePwd);
                    ParameterUtils.putParams("confirmPassword", encodeConfirmPwd);
                    ParameterUtils.putParams("rsaSign", rsa.getEntity().getSign());
                    TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
                    return RetrofitUtil.getDemoApi().setPerfectPwd("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                            userId, token, encodePwd, encodeConfirmPwd, rsa.getEntity().getSign());
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // subscribeOn covers the whole chain, so the key request is subscribed on the
                    // io scheduler. observeOn brings only the final password reply back to the
                    // main thread.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // Success passes only the reply's message to the view.
                        mView.setPerfectPwdSuccess(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("设置密码异常:" + throwable.getMessage());
                    Log.e("demoError", "设置登录密码异常：" + throwable.getMessage());
                }));
    }
}
