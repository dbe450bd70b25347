/*
 * Drives the question-and-answer gains screen: getQaGainsList fetches one page of gains for the
 * logged-in user and updates isLoadMore, and getQaGains asks the backend to withdraw the gains.
 * Both read the user id from preferences, rebuild the shared ParameterUtils map, sign it, send the
 * same values as arguments, and handle the reply on the main thread. List failures go to
 * showDataError; withdrawal failures only show a toast over the content.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.QaGainsContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 问答收益P层：收益列表分页与提取收益
 */
public class QaGainsPresenter extends BasePresenter<QaGainsContract.View> implements QaGainsContract.Presenter {

    /**
     * Read by the screen before it asks for the next page. The reply has no page count, so it
     * stays true while the last page that came back was not empty.
     */
    public boolean isLoadMore;

    /**
     * Used both to read the stored user id and to show toasts.
     */
    private final Context mContext;

    public QaGainsPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getQaGainsList(int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // The user id and page go both into the signed map and, as the same strings, into the
        // request arguments.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .getQaGainsList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(currentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Example: a reply for page 3 with ten items sets isLoadMore true, so the
                        // screen may ask for page 4; an empty or missing list sets it false and
                        // paging stops.
                        isLoadMore = entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty();
                        // The view shows its content itself.
                        mView.setQaGainsList(entity.getEntity());
                    } else {
                        // A refused reply or a missing entity also stops paging.
                        isLoadMore = false;
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    isLoadMore = false;
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取问答收益列表异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getQaGains() {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .getQaGains("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // On success the reply's message text, not an entity, is handed to the
                        // view.
                        mView.setQaGains(entity.getMessage());
                    } else {
                        // Not through showDataError: that swaps the list for the retry view.
                        mView.showContentView();
                        Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    mView.showContentView();
                    // A thrown error shows a fixed text rather than the error's message, which
                    // goes only to the log.
                    Toast.makeText(mContext, "提取收益失败", Toast.LENGTH_SHORT).show();
                    Log.e("demoError", "提取问答收益异常：" + throwable.getMessage());
                }));
    }
}
