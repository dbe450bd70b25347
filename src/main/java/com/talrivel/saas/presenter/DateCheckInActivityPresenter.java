/*
 * Backs the daily check-in page. It loads one month's check-in records, the running total and
 * whether today is already checked in, and performs the check-in itself. Every request signs the
 * stored user id (plus year and month for the records) through the shared static ParameterUtils,
 * resetting it first so one request's fields never enter the next sign. Only the month query and
 * the manual check-in show and clear the loading view. The total, today's status and the automatic
 * check-in update the view without it, and the last two only log their failures.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DateCheckInActivityContract;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 每日签到：当月签到记录、累计天数、今日状态和签到。No model exists for these calls, so the
 * presenter posts to DemoApi itself.
 */
public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements DateCheckInActivityContract.Presenter {

    /**
     * Used only to read the stored user id.
     */
    private final Context mContext;

    public DateCheckInActivityPresenter(Context context) {
        mContext = context;
    }

    /**
     * Turns the long stored under Constant.USERIDKEY into decimal text, e.g. 10234 becomes
     * "10234".
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getDataSignIn(String year, String month) {
        // year and month are strings that are signed and sent as given; no range check is made
        // here.
        mView.showLoadingView();
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getCheckInData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, year, month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.getSignInSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取签到记录异常:" + throwable.getMessage());
                    Log.e("demoError", "获取签到记录异常：" + throwable.getMessage());
                }));
    }

    /**
     * Shares saveSignIn with checkIn2; this variant shows the loading view and reports failures to
     * the user.
     */
    @Override
    public void checkIn() {
        mView.showLoadingView();
        addSubscription(saveSignIn().subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.signIn(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("签到异常:" + throwable.getMessage());
            Log.e("demoError", "签到异常：" + throwable.getMessage());
        }));
    }

    /**
     * The automatic check-in when the page finds today unsigned: no loading view, and a failure is
     * only logged.
     */
    @Override
    public void checkIn2() {
        // Nothing is shown on failure; both the server's refusal and an exception go only to the
        // log.
        addSubscription(saveSignIn().subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.signIn(entity);
            } else {
                Log.e("demoError", "自动签到失败：" + entity.getMessage());
            }
        }, throwable -> Log.e("demoError", "自动签到异常：" + throwable.getMessage())));
    }

    /**
     * Builds the signed parameters and the request when called, not at subscription, so each
     * caller gets its own freshly signed request. The returned Observable is already set to
     * subscribe on io and deliver on the main thread.
     */
    private Observable<DateCheckSaveSingInEntity> saveSignIn() {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().saveSignIn("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No loading view is shown here, so showContentView is not called on either path.
     */
    @Override
    public void getDataAccumulative() {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getCheckInTotalData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The view checks success itself.
                    mView.getAccumulativeSuccess(entity);
                }, throwable -> {
                    // Unlike the status query below, a failed request here is shown to the user.
                    mView.showDataError("获取累计签到异常:" + throwable.getMessage());
                    Log.e("demoError", "获取累计签到异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getDataRecord() {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Errors here are only logged; the view is not told, so it does not start checkIn2 after a
        // failed status query.
        addSubscription(RetrofitUtil.getDemoApi().getIsCheckIn("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // success means today is already checked in; the view starts checkIn2 otherwise.
                    mView.getDataRecordSuccess(entity);
                }, throwable -> Log.e("demoError", "获取今日签到状态异常：" + throwable.getMessage())));
    }
}
