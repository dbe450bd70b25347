/*
 * Drives the user-settings screen. Each public method shows a loading state, builds a signed
 * parameter set through the static ParameterUtils calls, starts the matching UpdateUserInfoModel
 * request and reports the outcome back to the view. Because those parameters are built by a
 * sequence of static calls, each request first resets them and then reads both the sign and the
 * timestamp from the same map. A password change chains two requests: the first fetches an RSA
 * public key and sign, and the second sends the encrypted passwords. Each result and error handler
 * restores the content view before notifying the view, and errors are also logged.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.UpdateUserInfoContract;
import com.talrivel.saas.model.UpdateUserInfoModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;

import java.util.TreeMap;

/**
 * @Package: com.talrivel.saas.presenter
 * @Description: 用户信息设置逻辑（完善密码、手机号，邮箱信息）
 **/
public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoContract.View>
        implements UpdateUserInfoContract.Presenter {

    /**
     * Created once in the constructor and shared by every request method; each observable it
     * returns is passed to addSubscription before subscribing.
     */
    private final UpdateUserInfoModel mModel;

    public UpdateUserInfoPresenter() {
        mModel = new UpdateUserInfoModel();
    }

    @Override
    public void updateNickname(String nickname) {
        mView.showLoadingView();
        // The user id is read from preferences on each call rather than kept in a field, so it is
        // whatever id is stored at that moment. It is signed as a string and passed to the model
        // as a long.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        // Discards whatever the previous request put in. Without it, keys such as mobile or email
        // from an earlier call would be signed along with the nickname.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("nickname", nickname);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // This map is both what gets signed and where the timestamp comes from, so the sign and
        // timestamp sent below describe exactly these entries.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.updateNickname("YOUR_APP_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), nickname, userId)
                .subscribe(result -> {
                    mView.showContentView();
                    // Whenever a response arrives, the third argument is the submitted nickname,
                    // even if isSuccess is false. A transport error sends an empty string instead.
                    mView.userInfoUpdated(result.isSuccess(), result.getMessage(), nickname);
                }, throwable -> {
                    // Both handlers restore the content view first, so the loading state started
                    // above is cleared whichever way the request ends.
                    mView.showContentView();
                    mView.userInfoUpdated(false, throwable.getMessage(), "");
                    LogUtils.e("更新昵称异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void updatePassword(String nowPwd, String newPwd, String confirmPwd) {
        mView.showLoadingView();

        ParameterUtils.resetParams();
        // The first request only fetches the RSA key and carries no business fields. Only the sign
        // and timestamp read from this map are sent with it.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // concatMap starts the update only after the key response has been emitted. The single
        // subscription covers both requests, so a failure in either one ends in the same error
        // handler.
        addSubscription(mModel.getRsaSign("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP)).concatMap(rsaResult -> {
            // A response without an entity has no public key to encrypt with. Throwing its message
            // routes the chain to the error handler, which passes that message to the view.
            if (rsaResult.getEntity() == null) {
                throw new Exception(rsaResult.getMessage());
            }
            // All three passwords are encrypted with the same freshly fetched public key. Only the
            // encrypted forms are put into the signed map and passed to the model.
            String encodedNowPwd = RSAUtils.encodePwd(nowPwd, rsaResult.getEntity().getPublicKey());
            String encodedNewPwd = RSAUtils.encodePwd(newPwd, rsaResult.getEntity().getPublicKey());
            String encodedConfirmPwd = RSAUtils.encodePwd(confirmPwd, rsaResult.getEntity().getPublicKey());

            long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
            // A second reset is needed because the first request's entries are still present. This
            // map is signed on its own and includes the key response's sign as rsaSign, alongside
            // the encrypted values and the user id.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("nowPwd", encodedNowPwd);
            ParameterUtils.putParams("newPwd", encodedNewPwd);
            ParameterUtils.putParams("confirmPwd", encodedConfirmPwd);
            ParameterUtils.putParams("rsaSign", rsaResult.getEntity().getSign());
            ParameterUtils.putParams("userId", String.valueOf(userId));
            // This map is separate from params above. Its sign and timestamp are the ones sent
            // with the update.
            TreeMap<String, String> rsaParams = ParameterUtils.getParamsMap();

            return mModel.updatePassword("YOUR_APP_KEY", ParameterUtils.getSign(rsaParams),
                    rsaParams.get(Constant.TIME_STAMP), encodedNowPwd, encodedNewPwd, encodedConfirmPwd, rsaResult.getEntity().getSign(), userId);
        }).subscribe(result -> {
            mView.showContentView();
            // A password change has no new value to display, so an empty string is passed even on
            // success.
            mView.userInfoUpdated(result.isSuccess(), result.getMessage(), "");
        }, throwable -> {
            mView.showContentView();
            mView.userInfoUpdated(false, throwable.getMessage(), "");
            LogUtils.e("更新密码异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void getPhoneCode(String mobile, int status) {
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // status is signed as its decimal string but passed to the model as an int; for example, 1
        // is signed as "1" and sent as 1.
        ParameterUtils.putParams("status", String.valueOf(status));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.getPhoneCode("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), mobile, status)
                .subscribe(result -> {
                    mView.showContentView();
                    // Code requests report through phoneCodeSent, which takes no value argument,
                    // rather than through userInfoUpdated.
                    mView.phoneCodeSent(result.isSuccess(), result.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.phoneCodeSent(false, throwable.getMessage());
                    LogUtils.e("发送手机验证码异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void checkPhoneCode(String mobile, String mobileCode) {
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        // No user id is added here. The signed set for this check is only the mobile and the code.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.checkPhoneCode("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), mobile, mobileCode)
                .subscribe(result -> {
                    mView.showContentView();
                    mView.phoneCodeChecked(result.isSuccess(), result.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.phoneCodeChecked(false, throwable.getMessage());
                    LogUtils.e("检查绑定手机号验证码异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void updatePhone(String mobile, String oldCode, String code) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("oldCode", oldCode);
        ParameterUtils.putParams("code", code);
        // Both oldCode and code are signed and sent. When a response arrives, the new mobile is
        // echoed to the view.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.updatePhone("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), mobile, oldCode, code, userId)
                .subscribe(result -> {
                    mView.showContentView();
                    mView.userInfoUpdated(result.isSuccess(), result.getMessage(), mobile);
                }, throwable -> {
                    mView.showContentView();
                    mView.userInfoUpdated(false, throwable.getMessage(), "");
                    LogUtils.e("更新手机号异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void bindingPhone(String mobile, String code) {
        mView.showLoadingView();
        // Same flow as updatePhone but without oldCode, so the signed set is mobile, code and
        // userId.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.bindingPhone("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), mobile, code, userId)
                .subscribe(result -> {
                    mView.showContentView();
                    // The bound mobile is echoed back whenever a response arrives; a transport
                    // error sends an empty string.
                    mView.userInfoUpdated(result.isSuccess(), result.getMessage(), mobile);
                }, throwable -> {
                    mView.showContentView();
                    mView.userInfoUpdated(false, throwable.getMessage(), "");
                    LogUtils.e("绑定手机号异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getEmailCode(String email, int status) {
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        // Mirrors getPhoneCode: status is signed as a string and sent as an int.
        ParameterUtils.putParams("status", String.valueOf(status));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.getEmailCode("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), email, status)
                .subscribe(result -> {
                    mView.showContentView();
                    // Reports through emailCodeSent, with only the success flag and the message.
                    mView.emailCodeSent(result.isSuccess(), result.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.emailCodeSent(false, throwable.getMessage());
                    LogUtils.e("发送邮箱验证码异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void checkEmailCode(String email, String emailCode) {
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("emailCode", emailCode);
        // Like checkPhoneCode, this carries no user id; only the email and emailCode are signed.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.checkEmailCode("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), email, emailCode)
                .subscribe(result -> {
                    mView.showContentView();
                    mView.emailCodeChecked(result.isSuccess(), result.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.emailCodeChecked(false, throwable.getMessage());
                    LogUtils.e("检查邮箱验证码异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void updateEmail(String email, String oldCode, String code) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("oldCode", oldCode);
        ParameterUtils.putParams("code", code);
        // Same parameter shape as updatePhone, with email in place of mobile.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.updateEmail("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), email, oldCode, code, userId)
                .subscribe(result -> {
                    mView.showContentView();
                    // The submitted email is echoed on any server response, whether or not
                    // isSuccess is true.
                    mView.userInfoUpdated(result.isSuccess(), result.getMessage(), email);
                }, throwable -> {
                    mView.showContentView();
                    mView.userInfoUpdated(false, throwable.getMessage(), "");
                    LogUtils.e("更新邮箱异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void bindingEmail(String email, String code) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", code);
        // Same flow as bindingPhone, with email in place of mobile.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.bindingEmail("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), email, code, userId)
                .subscribe(result -> {
                    mView.showContentView();
                    mView.userInfoUpdated(result.isSuccess(), result.getMessage(), email);
                }, throwable -> {
                    mView.showContentView();
                    mView.userInfoUpdated(false, throwable.getMessage(), "");
                    LogUtils.e("绑定邮箱异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void updateMotto(String userInfo) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        // The text is signed under the key userInfo, which differs from the method name.
        ParameterUtils.putParams("userInfo", userInfo);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(mModel.updateMotto("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userInfo, userId)
                .subscribe(result -> {
                    mView.showContentView();
                    // The submitted text is echoed to the view on any server response, so the view
                    // receives exactly what was sent.
                    mView.userInfoUpdated(result.isSuccess(), result.getMessage(), userInfo);
                }, throwable -> {
                    mView.showContentView();
                    mView.userInfoUpdated(false, throwable.getMessage(), "");
                    LogUtils.e("更新个性签名异常：" + throwable.getMessage());
                }));
    }
}
