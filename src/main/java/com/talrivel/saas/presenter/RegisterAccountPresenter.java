/*
 * Registers an account in two chained requests. The first, through AccountModel, fetches a public
 * key and an rsaSign. flatMap then encrypts the password with that key, rebuilds the shared
 * ParameterUtils map with the mobile, code, encrypted password, client mark and rsaSign, signs it
 * and sends the registration. Success passes the entity to showDataSuccess, and both a refused
 * reply and a thrown error go to VerificationCodeError.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.RegisterAccountContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.login.AccountModel;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册P层：先取RSA公钥和rsaSign，加密密码后注册
 */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter {

    private final Context mContext;
    private final AccountModel mModel = new AccountModel();

    public RegisterAccountPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void registerAccountId(String mobile, String code, String password, boolean showLoading) {
        // showLoading only decides whether the loading view appears; the content view is restored
        // in every outcome.
        if (showLoading) {
            mView.showLoadingView();
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getRsaSign("YOUR_APP_KEY", ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    // A key reply without an entity is turned into an exception, so the error
                    // branch shows 注册失败： followed by the server's message.
                    if (rsaEntity.getEntity() == null) {
                        throw new Exception(rsaEntity.getMessage());
                    }
                    // Only the encrypted password goes into the signed map and the request.
                    String encodePwd = RSAUtils.encodePwd(password, rsaEntity.getEntity().getPublicKey());
                    String rsaSign = rsaEntity.getEntity().getSign();
                    // The key request's params are still in the shared map, so it is reset again.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("mobile", mobile);
                    ParameterUtils.putParams("code", code);
                    ParameterUtils.putParams("userPassword", encodePwd);
                    // "1" marks an app client, as in the third-party binding.
                    ParameterUtils.putParams("from", "1");
                    ParameterUtils.putParams("rsaSign", rsaSign);
                    TreeMap<String, String> registerMap = ParameterUtils.getParamsMap();
                    // Only this inner request is moved to an io thread and back to the main
                    // thread; the key request runs on whatever schedulers the model gives it.
                    return RetrofitUtil.getDemoApi()
                            .registerAccount("YOUR_APP_KEY", ParameterUtils.getSign(registerMap), registerMap.get(Constant.TIME_STAMP),
                                    mobile, code, encodePwd, "1", rsaSign)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.VerificationCodeError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.VerificationCodeError("注册失败：" + throwable.getMessage());
                    Log.e("demoError", "注册异常：" + throwable.getMessage());
                }));
    }
}
