/*
 * Runs both password operations as a two-step RxJava chain: fetch an RSA public key and sign, then
 * encrypt the passwords with that key and send them with the sign. Both steps build their
 * parameters through ParameterUtils's static calls. Each step resets the parameters and builds its
 * own map before reading that map's sign and timestamp. Results and errors both end at the view's
 * callback, after the content view is restored.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.v2.login.AccountModel;

import java.util.TreeMap;

public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter{

    private final AccountModel mModel = new AccountModel();
    @Override
    public void resetPassword(String mobile, String code, String newPassword, String confirmPwd) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The key request carries no business fields; only this map's sign and timestamp are sent
        // with it.
        ParameterUtils.noParams();
        TreeMap<String, String> resMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getRsaSign("APP_ID_PLACEHOLDER",
                ParameterUtils.getSign(resMap),
                resMap.get(Constant.TIME_STAMP))
                .flatMap(entity -> {
                    // A reply without an entity fails the chain: the thrown exception goes to the
                    // error handler below, which shows its message.
                    if (entity.getEntity() == null) {
                        throw new Exception(entity.getMessage());
                    }

                    // Both passwords are encrypted with the key from this response, and the sign
                    // from the same response is sent alongside as rsaSign.
                    String encodePwd = RSAUtils.encodePwd(newPassword,entity.getEntity().getPublicKey());
                    String encodeConfirmPwd = RSAUtils.encodePwd(confirmPwd,entity.getEntity().getPublicKey());

                    // The parameters are reset so the second map is built from scratch; its sign
                    // then covers mobile, code, both encrypted passwords and rsaSign.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("mobile",mobile);
                    ParameterUtils.putParams("mobileCode",code);
                    ParameterUtils.putParams("password",encodePwd);
                    ParameterUtils.putParams("confirmPwd",encodeConfirmPwd);
                    //参数传入
                    ParameterUtils.putParams("rsaSign",entity.getEntity().getSign());
                    TreeMap<String, String> resetMap = ParameterUtils.getParamsMap();

                    // The same values placed in the signed map are also passed as request
                    // arguments, so the two lists must be kept in step when fields change.
                    return mModel.findPassword("APP_ID_PLACEHOLDER",
                            ParameterUtils.getSign(resetMap),
                            resetMap.get(Constant.TIME_STAMP),
                            mobile,
                            code,
                            encodePwd,
                            encodeConfirmPwd,
                            entity.getEntity().getSign());
                }).subscribe(entity -> {
                    mView.showContentView();
                    // The message is forwarded either way; only the flag differs.
                    if(entity.isSuccess()){
                        mView.passwordReset(true,entity.getMessage());
                    }else{
                        mView.passwordReset(false,entity.getMessage());
                    }
                },throwable -> {
                    mView.showContentView();
                    mView.passwordReset(false,throwable.getMessage());
                    Log.e("demoError","重置密码异常:"+throwable.getMessage());
                }));
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd, String confirmPwd) {
        mView.showLoadingView();
        // The user id is read from preferences before the chain starts and turned into a string;
        // the same value goes into both the signed map and the request.
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(),Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> resMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getRsaSign("APP_ID_PLACEHOLDER",
                ParameterUtils.getSign(resMap),
                resMap.get(Constant.TIME_STAMP))
                .flatMap(entity -> {
                    if (entity.getEntity() == null) {
                        throw new Exception(entity.getMessage());
                    }

                    // nowPwd holds the encrypted current password and newPwd the encrypted new
                    // one; all three values use the key fetched just above.
                    String encodePwd = RSAUtils.encodePwd(oldPwd,entity.getEntity().getPublicKey());
                    String encodeNow = RSAUtils.encodePwd(newPwd,entity.getEntity().getPublicKey());
                    String encodeConfirmPwd = RSAUtils.encodePwd(confirmPwd,entity.getEntity().getPublicKey());

                    // The parameters are reset before the second map, whose sign covers userId,
                    // the three encrypted passwords and rsaSign.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("userId",userId);
                    ParameterUtils.putParams("nowPwd",encodePwd);
                    ParameterUtils.putParams("newPwd",encodeNow);
                    ParameterUtils.putParams("confirmPwd",encodeConfirmPwd);
                    //参数传入
                    ParameterUtils.putParams("rsaSign",entity.getEntity().getSign());
                    TreeMap<String, String> resetMap = ParameterUtils.getParamsMap();

                    return mModel.updatePassword("APP_ID_PLACEHOLDER",
                            ParameterUtils.getSign(resetMap),
                            resetMap.get(Constant.TIME_STAMP),
                            userId,
                            encodePwd,
                            encodeNow,
                            encodeConfirmPwd,
                            entity.getEntity().getSign());
                }).subscribe(entity -> {
                    mView.showContentView();
                    // Unlike the reset path, the success flag is passed straight through.
                    mView.passwordUpdate(entity.isSuccess(),entity.getMessage());
                },throwable -> {
                    mView.showContentView();
                    // A key reply without an entity or a network error ends here as a failed
                    // update.
                    mView.passwordUpdate(false,throwable.getMessage());
                    Log.e("demoError","重置密码异常:"+throwable.getMessage());
                }));
    }
}
