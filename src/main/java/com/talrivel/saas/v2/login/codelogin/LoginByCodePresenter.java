/*
 * Runs the code-login screen's requests and reports each result back to the View. Every server
 * request resets the shared ParameterUtils builder, adds its fields, signs the map and subscribes
 * through AccountModel, registering the Disposable with addSubscription. Third-party login
 * authorizes through ShareSDK, posts each callback onto the main thread through deliver, caches
 * the platform user data and sends it to the binding request. tryLoginBinding replays that binding
 * request with the cached values.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.v2.login.AccountModel;

import java.util.HashMap;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginByCodePresenter extends BasePresenter<LoginByCodeContract.View> implements LoginByCodeContract.Presenter {
    /**
     * All three server requests in this presenter go through this model.
     */
    private final AccountModel mModel = new AccountModel();

    /**
     * ShareSDK listener callbacks are posted through this main-looper handler, so View methods run
     * on the main thread whatever thread the callback arrives on.
     */
    private final Handler deliver = new Handler(Looper.getMainLooper());

    /**
     * Written in onComplete and read by tryLoginBinding; they stay null until an authorization
     * completes.
     */
    private String bindingWays;
    private String AppId;
    private String nickName;
    private String avatarUrl;

    @Override
    public void getLoginWays() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String SDKId = "YOUR_SDK_ID";
        String sign = ParameterUtils.getSign(map);
        // The timestamp is read from the same map that was passed to getSign.
        String timeStamp = map.get(Constant.TIME_STAMP);
        Disposable subscribe = mModel.getLoginWays(SDKId, sign, timeStamp)
                .subscribe(entity -> {
                    // Only the exact string "ON" enables a button: "on" or null gives false. A
                    // failed response is only logged, so the buttons keep their current
                    // visibility.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        String QQ = entity.getEntity().getQQ();
                        String WeChat = entity.getEntity().getWX();
                        mView.setLoginWays("ON".equals(QQ),"ON".equals(WeChat));
                    } else {
                        Log.e("demoError", "获取登陆方式失败：" + entity.getMessage());
                    }
                }, throwable -> Log.e("demoError", "获取登陆方式异常：" + throwable.getMessage()));
        addSubscription(subscribe);
    }

    @Override
    public void loginByThirdParty(String type) {
        // The loading view is cleared in each outcome: onError and onCancel clear it directly, and
        // onComplete clears it through the binding request's callbacks.
        mView.showLoadingView();

        //获取第三方平台的实例
        Platform platform = ShareSDK.getPlatform(type);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                deliver.post(() -> {
                    Log.i("wtf", "getUserName" + platform.getDb().getUserName());
                    Log.i("wtf", "getUserIcon" + platform.getDb().getUserIcon());
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    // The platform's "unionid" value is sent as the appId of the binding request.
                    String appId = platform.getDb().get("unionid");
                    // The values are cached before the request so that tryLoginBinding can resend
                    // the same data later.
                    bindingWays = type;
                    AppId = appId;
                    nickName = userName;
                    avatarUrl = userIcon;
                    bindingWithThirdParty(type, appId, userName, userIcon);
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                deliver.post(() -> {
                    String msg = "登录失败:" + throwable.getMessage();
                    mView.showContentView();
                    // Failures pass null type and entity, and the View then only shows msg.
                    mView.thirdPartyLogin(false, msg, null, null);
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("wtf", "用户取消第三方登陆");
                // A cancel shows no message; it only removes the loading view.
                deliver.post(() -> mView.showContentView());
            }
        });
        // The listener is set before authorize, so every outcome of this authorization reaches it.
        platform.authorize();
    }

    @Override
    public void sendMobileCode(String mobile) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The same mobile and status "7" go both into the signed map and into the model call.
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("status", "7");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String SDKId = "YOUR_SDK_ID";
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        Disposable subscribe = mModel.sendMobileCode(SDKId, sign, timeStamp, mobile, "7").subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // Only a successful response passes the mobile back, which the View
                        // forwards to code entry; failures pass null.
                        mView.codeMobileSend(true, entity.getMessage(), mobile);
                    } else {
                        mView.codeMobileSend(false, entity.getMessage(), null);
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showContentView();
                        mView.codeMobileSend(false, throwable.getMessage(), null);
                        Log.e("demoError：", "获取验证码异常:" + throwable.getMessage());
                    }
                });
        addSubscription(subscribe);
    }

    private void bindingWithThirdParty(String type, String appId, String userName, String avatar) {
        String appType;
        // Every type other than QQ.NAME maps to "WEIXIN", so Wechat.NAME gives "WEIXIN".
        if (TextUtils.equals(type, QQ.NAME))
            appType = "QQ";
        else
            appType = "WEIXIN";

        // The five fields added here are the same values passed to the model call below, so the
        // signed map matches the request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", userName);
        ParameterUtils.putParams("avatar", avatar);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String SDKId = "YOUR_SDK_ID";
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        Disposable subscription = mModel.bindingWithThirdParty(SDKId, sign, timeStamp, appType, appId, userName, avatar, "1")
                .subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // The whole entity goes to the View, which reads its status and session ID to
                // choose the next screen.
                mView.thirdPartyLogin(true, entity.getMessage(), type, entity);
            } else {
                mView.thirdPartyLogin(false, entity.getMessage(), null, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showContentView();
                mView.thirdPartyLogin(false, throwable.getMessage(), null, null);
                Log.e("demoError", "第三方登录异常:" + throwable.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * Resends the last binding request with the values cached in onComplete, which are null if no
     * authorization has completed.
     */
    public void tryLoginBinding() {
        bindingWithThirdParty(bindingWays, AppId, nickName, avatarUrl);
    }
}
