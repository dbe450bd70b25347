/*
 * Handles the real-name certification screen: getUserInfo loads the user's personal data, and
 * checkVertifyResult checks and submits an ID number and name, then stores both locally on
 * success. Each request follows the same order: reset the shared ParameterUtils set, put the
 * request's keys, take the map, sign it, and give the model the sign plus the timestamp read back
 * from that map. Each subscription's disposable goes to addSubscription, and results reach the
 * view through mView.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CertificateContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.CertificateModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PhoneUtil;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CertificatePresenter extends BasePresenter<CertificateContract.View> implements CertificateContract.Presenter {

    /**
     * Read once in the constructor from the stored user id, so checkVertifyResult always submits
     * the id that was stored when this presenter was built.
     */
    private final String userId;
    private Context mContext;
    private CertificateModel model;

    public CertificatePresenter(Context mContext) {
        this.mContext = mContext;
        model = new CertificateModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getUserInfo() {
        // Unlike checkVertifyResult, this reads the stored user id again on each call, once for
        // the signed map and once for the model argument.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getPersonalData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY))).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.showUserInfo(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only a log line is written and the content view is restored; the view
                // gets no error text.
                Log.e("zqerror", "获取个人数据异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void checkVertifyResult(String certNo, final String realName) {
        // Both checks run before showLoadingView, so an invalid ID number or an empty name returns
        // with only an error message and no loading state to clear. The ID check comes first, so
        // input that fails both reports only the ID error.
        if (!PhoneUtil.judgeIdentityStringValid(certNo)) {
            mView.showDataError("身份证号不合法");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            mView.showDataError("身份证姓名不能空");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("certNo", certNo);
        ParameterUtils.putParams("realName", realName);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.submitCertificate("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, realName, certNo).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // The content view is restored before the result is inspected, so both success and
                // server rejection leave the loading state.
                mView.showContentView();
                if (publicEntity.isSuccess()) {
                    // Name and ID number are saved through the application context only after the
                    // server accepts them, and before applyResult tells the view.
                    PreferencesUtils.putString(DemoApplication.getAppContext(), Constant.REAL_NAME, realName);
                    PreferencesUtils.putString(DemoApplication.getAppContext(), Constant.ID_NO, certNo);
                    mView.applyResult();
                }else{
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Without a network the network message is shown. Otherwise the error text is
                // shown. The content view is restored in both cases.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                    mView.showContentView();
                } else {
                    mView.showDataError("实名认证异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "实名认证异常:" + throwable.getMessage());
                }
            }
        }));
    }
}
