/*
 * Drives the login screen. ThirdPartySign fetches which third-party logins are on, login chains
 * the key request into the password login, and loginWith starts a ShareSDK authorization. That
 * authorization's result is stored in four fields and passed to bindingWithThirdParty. The fields
 * are written only inside tasks posted to the main looper through deliver. tryLoginBinding does
 * nothing until a completed authorization has set them. Outcomes reach the view through
 * onLoginSuccess, onLoginBindingUser or onLoginFailure for the password, and through
 * onLoginWithSuccess or onLoginWithFailure for a platform. failure builds a PublicEntity that
 * carries only a message.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.login.AccountModel;

import java.util.HashMap;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 账号密码登录和 QQ / 微信登录。The password goes out RSA-encrypted with the key from
 * api/user/getKeyMap. A third-party login authorizes through ShareSDK and then binds the platform
 * account (api/user/bindingApp); the account is kept so tryLoginBinding can bind again after the
 * user has bound a phone.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Sent as the app key on all four requests made here.
     */
    private static final String APP_KEY = "APP_ID_PLACEHOLDER";

    private final AccountModel mModel = new AccountModel();
    /** ShareSDK calls back off the main thread. */
    private final Handler deliver = new Handler(Looper.getMainLooper());

    /**
     * Platform name of the last completed authorization; null until then, which is what
     * tryLoginBinding checks.
     */
    private String bindingWays;
    /**
     * The platform's unionid, sent as appId when binding.
     */
    private String appId;
    private String nickName;
    private String avatarUrl;

    /**
     * The context is not kept.
     */
    public LoginPresenter(Context context) {
    }

    @Override
    public void ThirdPartySign() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getLoginWays(APP_KEY, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Only a successful reply with a payload reaches the view; otherwise the
                        // result is logged and the view gets no call.
                        mView.thridPartySign(entity);
                    } else {
                        Log.e("demoError", "获取第三方登录开关失败：" + entity.getMessage());
                    }
                }, throwable -> Log.e("demoError", "获取第三方登录开关异常：" + throwable.getMessage())));
    }

    @Override
    public void login(String account, String password) {
        // Both checks run before any request, so a blank field never fetches a key;
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showDataError("请输入密码");
            return;
        }
        // The loading view stays up across both requests of the chain below.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        // The key request's reply supplies the public key and its sign, and flatMap starts the
        // login only once that reply has arrived.
        addSubscription(mModel.getRsaSign(APP_KEY, ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsa -> {
                    if (rsa.getEntity() == null) {
                        // Throwing here ends the chain in the error handler below, so a missing
                        // key reaches the view as a login failure carrying the server's message.
                        throw new Exception(rsa.getMessage());
                    }
                    // Only this encrypted form of the password is signed and sent.
                    String encodePwd = RSAUtils.encodePwd(password, rsa.getEntity().getPublicKey());
                    // A new reset, so the key request's parameters are not signed again.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("account", account);
                    ParameterUtils.putParams("userPassword", encodePwd);
                    ParameterUtils.putParams("rsaSign", rsa.getEntity().getSign());
                    TreeMap<String, String> loginMap = ParameterUtils.getParamsMap();
                    // The inner call sets its own io and main-thread schedulers because it is
                    // built here rather than by the model; the account, encrypted password and
                    // rsaSign match the signed values.
                    return RetrofitUtil.getDemoApi().gotoLogin(APP_KEY, ParameterUtils.getSign(loginMap), loginMap.get(Constant.TIME_STAMP),
                            account, encodePwd, rsa.getEntity().getSign())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(entity -> {
                    // The content view returns before any branch, so the loading view never stays
                    // up after an outcome.
                    mView.showContentView();
                    // An account that still has to be bound to a phone completes its profile.
                    if (entity.isSuccess() && "MOBILE".equals(entity.getStatus())) {
                        mView.onLoginBindingUser(entity);
                    } else if (entity.isSuccess()) {
                        mView.onLoginSuccess(entity);
                    } else {
                        mView.onLoginFailure(entity);
                    }
                }, throwable -> {
                    mView.showContentView();
                    // The exception is wrapped in a message-only entity so the view's failure path
                    // takes the same type as a failed reply.
                    mView.onLoginFailure(failure(throwable.getMessage()));
                    Log.e("demoError", "登录异常：" + throwable.getMessage());
                }));
    }

    /**
     * The view has checked that the platform's client is installed and shows a progress dialog,
     * which loginWithCallback closes once the login has an outcome.
     */
    @Override
    public void loginWith(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The four fields are written inside the posted task, on the main thread, where
                // bindingWithThirdParty and tryLoginBinding also read them.
                deliver.post(() -> {
                    bindingWays = platformName;
                    // appId is read from the platform database's unionid entry, not from res.
                    appId = platform.getDb().get("unionid");
                    nickName = platform.getDb().getUserName();
                    avatarUrl = platform.getDb().getUserIcon();
                    bindingWithThirdParty();
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                deliver.post(() -> {
                    // The dialog closes first; the failure entity carries only the message.
                    mView.loginWithCallback();
                    mView.onLoginWithFailure(failure("登录失败:" + throwable.getMessage()));
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i("demoError", "用户取消第三方登录");
                // A cancel only closes the dialog and reports no failure to the view.
                deliver.post(() -> mView.loginWithCallback());
            }
        });
        // The outcome arrives later through one of the three listener callbacks above.
        platform.authorize();
    }

    /**
     * Binds the last authorized platform account again, e.g. after the user bound a phone. Does
     * nothing before a third-party authorization.
     */
    @Override
    public void tryLoginBinding() {
        // Before any completed authorization there is nothing to bind, so the call is ignored.
        if (TextUtils.isEmpty(bindingWays)) {
            return;
        }
        bindingWithThirdParty();
    }

    private void bindingWithThirdParty() {
        // bindingWays is copied so the success callback reports the platform this request was made
        // for, even if a later authorization changes the field.
        String type = bindingWays;
        // Any platform other than QQ.NAME is sent as "WEIXIN".
        String appType = TextUtils.equals(type, QQ.NAME) ? "QQ" : "WEIXIN";
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", nickName);
        ParameterUtils.putParams("avatar", avatarUrl);
        // The same "1" is signed under from and passed as the last argument.
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.bindingWithThirdParty(APP_KEY, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                appType, appId, nickName, avatarUrl, "1")
                .subscribe(entity -> {
                    // loginWithCallback runs first on every outcome, so the dialog opened for
                    // loginWith closes whether binding succeeds or fails.
                    mView.loginWithCallback();
                    if (entity.isSuccess()) {
                        mView.onLoginWithSuccess(entity, type);
                    } else {
                        mView.onLoginWithFailure(entity);
                    }
                }, throwable -> {
                    mView.loginWithCallback();
                    mView.onLoginWithFailure(failure("登录失败:" + throwable.getMessage()));
                    Log.e("demoError", "第三方登录异常：" + throwable.getMessage());
                }));
    }

    /**
     * Only the message is set; every other field keeps what PublicEntity's no-argument constructor
     * leaves.
     */
    private static PublicEntity failure(String message) {
        PublicEntity entity = new PublicEntity();
        entity.setMessage(message);
        return entity;
    }
}
