/*
 * Loads the stored user's settlement account with one direct API call and reports it to the view.
 * The loading view shows first and the content view returns on every outcome. Failures therefore
 * appear as a data error rather than a retry screen.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PreSettlementAccountContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算账户P层
 */
public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View> implements PreSettlementAccountContract.Presenter {

    /**
     * Needed only to read the stored user id.
     */
    private final Context mContext;

    public PreSettlementAccountPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void queryAgentUserAccount() {
        mView.showLoadingView();
        // The stored id in decimal, e.g. 1024 becomes "1024", is signed under userId and also
        // passed as the argument.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .queryAgentUserAccount("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The content view returns before either branch, so the loading view is
                    // dismissed on every reply.
                    mView.showContentView();
                    // A successful reply with no entity means no account is bound; the view handles it.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error is shown the same way as a failed reply, plus a log line.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "查询结算账户异常：" + throwable.getMessage());
                }));
    }
}
